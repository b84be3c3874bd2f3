/*
 * Runs one of two single-statement database operations keyed by a row id against a connection
 * passed to apply, with the type field choosing which. Type 0 reads a row into a CacheRow or
 * yields null when nothing matches. Any other type executes a statement bound to the id and
 * returns the changed-row count taken from the connection. Exceptions from either path, checked
 * ones included, are rethrown unchanged without being declared.
 */
package app.db;

import sql.CursorColumns;
import app.function.FlowCollector;
import app.media.FlowLauncher;
import app.db3.SqlBinder;
import app.db3.SqlStatement;
import strings.StringDecoder;

public final class BlockingFunction implements FlowCollector {
   /**
    * Chooses the operation in apply: 0 reads a row, and any other value runs the changing
    * statement.
    */
   public final int type;
   public final long rowId;

   public BlockingFunction(int type, long rowId) {
      this.type = type;
      this.rowId = rowId;
   }

   @Override
   public final Object apply(Object value) {
      try {
         switch(this.type) {
         case 0: {
            // Reads a single row for the id, or null when there is none.
            long id = this.rowId;
            SqlStatement statement = ((SqlBinder)value).prepare(StringDecoder.decode(5405168197190556541L));
            Object found;
            try {
               statement.bindLong(1, id);
               // Column positions are looked up by name once, before stepping, so each getter
               // below reads its named column whatever order the query returns them in.
               int idIndex = CursorColumns.columnIndex(statement, StringDecoder.decode(5405168334629510013L));
               int timeIndex = CursorColumns.columnIndex(statement, StringDecoder.decode(5405168321744608125L));
               int titleIndex = CursorColumns.columnIndex(statement, StringDecoder.decode(5405168283089902461L));
               int rankIndex = CursorColumns.columnIndex(statement, StringDecoder.decode(5405168265910033277L));
               int scoreIndex = CursorColumns.columnIndex(statement, StringDecoder.decode(5405168502133234557L));
               int labelIndex = CursorColumns.columnIndex(statement, StringDecoder.decode(5405168472068463485L));
               // Only the first result row is read; step returns false when no row matches the id,
               // which leaves found as null.
               boolean hasRow = statement.step();
               String label = null;
               found = null;
               if(hasRow) {
                  CacheRow row = new CacheRow();
                  row.id = statement.getLong(idIndex);
                  row.time = statement.getLong(timeIndex);
                  row.title = statement.isNull(titleIndex) ? null : statement.getString(titleIndex);
                  // Rank and score are read as longs and narrowed to int, so stored values outside
                  // the int range wrap.
                  row.rank = (int)statement.getLong(rankIndex);
                  row.score = (int)statement.getLong(scoreIndex);
                  if(!statement.isNull(labelIndex)) {
                     label = statement.getString(labelIndex);
                  }

                  row.label = label;
                  found = row;
               }
            } finally {
               statement.close();
            }

            return found;
         }
         default: {
            long id = this.rowId;
            SqlBinder connection = (SqlBinder)value;
            SqlStatement statement = connection.prepare(StringDecoder.decode(5405168076931472253L));
            try {
               statement.bindLong(1, id);
               statement.step();
               // The count is asked of the connection right after step runs the statement, while
               // the statement is still open.
               return FlowLauncher.changedRows(connection);
            } finally {
               statement.close();
            }
         }
         }
      } catch (Throwable thrown) {
         // Passing through sneakyThrow lets checked exceptions leave apply, which declares none;
         // the throw keyword only satisfies flow analysis, since sneakyThrow itself always throws.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
      // it is.
      throw (T) thrown;
   }
}
