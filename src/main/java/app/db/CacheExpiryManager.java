/*
 * Turns an Interval into an expiry age and a refresh period, and deletes old cache rows through
 * the WoodDatabase cache DAO. The constructor derives both periods once; evict runs a
 * timestamp-based query inside the DAO's database and logs how many rows it removed.
 */
package app.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tonytangandroid.wood.WoodDatabase;

import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

public final class CacheExpiryManager {
    public static long lastCleanup;
    public final SharedPreferences prefs;
    public final long refreshMillis;
    public final WoodDatabase database;
    public final long expiryMillis;

    static {
        StringDecoder.decode(5405170838595443581L);
        StringDecoder.decode(5405170765580999549L);
    }

    public CacheExpiryManager(Context context, Interval interval) {
        this.database = WoodDatabase.getInstance(context);

        // The expiry follows the interval.
        switch (interval) {
            case FREQUENT:
                // FREQUENT keeps entries for one hour, which is 3,600,000 ms.
                expiryMillis = TimeUnit.HOURS.toMillis(1);
                break;
            case STANDARD:
                expiryMillis = TimeUnit.DAYS.toMillis(1);
                break;
            case INFREQUENT:
                expiryMillis = TimeUnit.DAYS.toMillis(7);
                break;
            // Any other interval leaves an expiry of 0 ms.
            default:
                expiryMillis = 0;
        }

        this.prefs = context.getSharedPreferences(
                StringDecoder.decode(5405170194350349181L), Context.MODE_PRIVATE
        );
        // Refreshes every 30 minutes when FREQUENT, every 2 hours otherwise.
        this.refreshMillis = interval == Interval.FREQUENT ?
                TimeUnit.MINUTES.toMillis(30) : TimeUnit.HOURS.toMillis(2);
    }

    /**
     * since is passed unchanged into a TimestampQuery built with mode 1, so the caller decides the
     * cutoff.
     */
    public final void evict(long since) {
        CacheDao dao = (CacheDao) this.database.cacheDao();
        StringDecoder.decode(5405167552945462141L);
        // Runs the query and logs the number of rows it deleted.
        long count = ((Integer) c2.Transactions.run(dao.database, new TimestampQuery(1, since))).intValue();
        String message = androidx.activity.result.HiddenStringBuilder.appendKeyAndBuild(5405170658206817149L,
                new StringBuilder().append(count));
        Log.i(StringDecoder.decode(5405169399781399421L), message);
    }
}
