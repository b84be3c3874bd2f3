// Stand-in for com.tonytangandroid.wood.WoodDatabase (library not available here).
package com.tonytangandroid.wood;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.CacheDao;
import app.media.ConflatedState;
import app.media.SuspendableFlow;
import components.AppComponent;
import coroutines.ExecutionContext;
import media.Dispatcher;
import storage.ConnectionSource;
import storage.TableStates;

/**
 * The app's log database (one per application): a table of CacheRows behind its CacheDao, whose
 * state carries the component that loaders run on and the change tracking of the table.
 */
public class WoodDatabase {
    private static WoodDatabase instance;
    public final Context context;
    public final SQLiteDatabase sqlite;
    private final CacheDao dao;

    private WoodDatabase(Context context) {
        this.context = context;
        this.sqlite = new SQLiteOpenHelper(context, "wood.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + CacheDao.TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " time INTEGER NOT NULL, title TEXT, rank INTEGER NOT NULL, score INTEGER NOT NULL, label TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        ConflatedState state = new ConflatedState();
        state.connection = new m.SqliteConnection(sqlite);
        state.component = new AppComponent(ExecutionContext.EMPTY);
        state.tracker = new Dispatcher(new SuspendableFlow(new TableStates(new ConnectionSource(sqlite), CacheDao.TABLE)));
        this.dao = new CacheDao(state);
    }

    /** The database of context's application. */
    public static synchronized WoodDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new WoodDatabase(app);
        }
        return instance;
    }

    public Object cacheDao() {
        return dao;
    }
}
