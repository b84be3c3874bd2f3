/*
 * Pages through cache rows and hands each one to a caller-supplied function, as a suspendable call
 * driven by a LoadContinuation state machine. load builds an EntryPager over the cache DAO from
 * WoodDatabase, requests pages with a timeout value of 3000, and for each non-empty page applies
 * the function to every row before following the page's next key. Between pages the working values
 * are saved on the continuation so a suspended load can resume at label 1. bind copies a
 * CacheRow's six fields into statement parameters 1 to 6.
 */
package app.db;

import app.ErrorResult;
import app.KeyedRequest;
import app.LoadRequest;
import app.LoadResult;
import app.NoOpResult;
import app.PageResult;
import app.ResolverBase;
import app.UnkeyedRequest;
import checks.Preconditions;
import continuations.ContinuationImpl;
import app.function.FlowCollector;
import app.media.CacheHolder;
import app.media.ConflatedState;
import app.media.SqlQuery;
import results.Results;
import app.db3.SqlStatement;
import intrinsics.SuspendState;
import strings.StringDecoder;
import units.UnitValue;

import android.content.Context;

import com.tonytangandroid.wood.WoodDatabase;

import java.util.List;

public final class EntrySync {
   public static final EntrySync INSTANCE;
   public static CacheHolder holder;

   static {
      EntrySync sync = new EntrySync();
      INSTANCE = sync;
   }

   /**
    * Parameter order is id, time, title, rank, score, label; a null title or label is bound as
    * NULL, and rank and score are widened to long. bindString takes the value before the index,
    * unlike bindLong.
    */
   public static void bind(SqlStatement statement, Object value) {
      CacheRow row = (CacheRow)value;
      statement.bindLong(1, row.id);
      statement.bindLong(2, row.time);
      String title = row.title;
      if(title == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(title, 3);
      }

      statement.bindLong(4, (long)row.rank);
      statement.bindLong(5, (long)row.score);
      String label = row.label;
      if(label == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(label, 6);
      }

   }

   public Object load(Context context, Function function, ContinuationImpl continuation) throws Exception {
      FlowCollector collector = function;
      LoadContinuation state;
      // Resume the given continuation if it belongs to this call, otherwise start a new one.
      resume: {
         if(continuation instanceof LoadContinuation) {
            state = (LoadContinuation)continuation;
            int label = state.label;
            // The sign bit of label marks a resumed call; this method only clears it, and a state
            // without the bit is treated as a new call wrapping the caller's continuation.
            if((label & Integer.MIN_VALUE) != 0) {
               state.label = label - Integer.MIN_VALUE;
               break resume;
            }
         }

         state = new LoadContinuation(this, continuation);
      }

      Object result = state.result;
      SuspendState suspended = SuspendState.SUSPENDED;
      int label = state.label;
      int timeout;
      ResolverBase pager;
      int count;
      // Label 0 starts the load, while label 1 resumes after a suspended pager.load and restores
      // the saved timeout, count, pager and collector; any other label is an illegal state.
      if(label != 0) {
         if(label != 1) {
            throw new IllegalStateException(StringDecoder.decode(5405163979532671869L));
         }

         timeout = state.timeout;
         count = state.count;
         pager = state.resolver;
         collector = state.collector;
         // On resume, result holds the outcome of the suspended load, so a failure stored there is
         // rethrown before the loop looks at it.
         Results.throwOnFailure(result);
      } else {
         Results.throwOnFailure(result);
         CacheDao dao = (CacheDao)WoodDatabase.getInstance(context).cacheDao();
         StringDecoder.decode(5405166075476712317L);
         String queryText = StringDecoder.decode(5405166195735796605L);
         StringDecoder.decode(5405236083443637117L);
         RowBinder binder = new RowBinder(2);
         SqlQuery query = new SqlQuery(queryText, binder);
         ConflatedState database = dao.database;
         String[] tables = new String[]{StringDecoder.decode(5405166315994880893L)};
         pager = new EntryPager(dao, query, database, tables);
         timeout = 3000;
         count = 0;
         Object key = null;
         // The first request carries no key, so it asks for the first page.
         LoadRequest request = key == null ? new UnkeyedRequest(null, timeout, false) : new KeyedRequest(key, timeout, false);
         // State is saved and label set to 1 before calling load, so that if load suspends, the
         // later resume continues with these same values.
         state.collector = function;
         state.resolver = pager;
         state.count = count;
         state.timeout = timeout;
         state.label = 1;
         result = pager.load(request, state);
         // Returning the SUSPENDED marker hands control back to the caller; the page arrives later
         // through the continuation.
         if(result == suspended) {
            return suspended;
         }
      }

      while(true) {
         LoadResult loadResult = (LoadResult)result;
         if(loadResult instanceof PageResult) {
            PageResult page = (PageResult)loadResult;
            List rows = page.rows;
            // An empty page ends the load even if it carries a next key.
            if(!rows.isEmpty()) {
               for(CacheRow row : (List<CacheRow>)rows) {
                  Preconditions.checkNotNull(row);
                  collector.apply(row);
               }

               // count accumulates the rows delivered so far and is carried across suspensions;
               // for example, pages of 20 and 15 rows give 35.
               count += rows.size();
               Integer next = (Integer)page.next;
               // A null next key means the last page has been read, so the loop ends and Unit is
               // returned.
               if(next != null) {
                  LoadRequest request = next == null ? new UnkeyedRequest(null, timeout, false) : new KeyedRequest(next, timeout, false);
                  state.collector = collector;
                  state.resolver = pager;
                  state.count = count;
                  state.timeout = timeout;
                  state.label = 1;
                  result = pager.load(request, state);
                  if(result == suspended) {
                     break;
                  }
                  // When load finishes without suspending, the loop goes straight on to handle the
                  // new page.
                  continue;
               }
            }
         } else {
            // An error result rethrows its stored error, NoOpResult ends the load with Unit, and
            // any other result type throws NoBranchMatchedException.
            if(loadResult instanceof ErrorResult) {
               throw ((ErrorResult)loadResult).error;
            }

            if(!(loadResult instanceof NoOpResult)) {
               throw new androidx.fragment.app.NoBranchMatchedException();
            }
         }

         return UnitValue.INSTANCE;
      }

      // Reached only through the break taken when a follow-up page load suspends.
      return suspended;
   }
}
