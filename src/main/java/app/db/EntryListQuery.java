/*
 * Turns every remaining row of a query cursor into a CacheRow, serving as the row reader of an
 * EntryQueryBase set up with the given database, callback and tables. Column positions are
 * resolved by name first, and then readRows walks the cursor to its end, collecting one row object
 * per step.
 */
package app.db;

import android.database.Cursor;

import sql.CursorColumns;
import app.loader.EntryQueryBase;
import app.loader.EntryRow;
import app.media.ConflatedState;
import app.media.QueryCallback;
import strings.StringDecoder;

import java.util.ArrayList;

public final class EntryListQuery extends EntryQueryBase {
   @Override
   public final ArrayList readRows(EntryRow source) {
      Cursor cursor = source.cursor;
      int idIndex = CursorColumns.columnIndex(source, StringDecoder.decode(5405165371102075773L));
      int timeIndex = CursorColumns.columnIndex(source, StringDecoder.decode(5405165358217173885L));
      int titleIndex = CursorColumns.columnIndex(source, StringDecoder.decode(5405165594440375165L));
      int rankIndex = CursorColumns.columnIndex(source, StringDecoder.decode(5405165577260505981L));
      int scoreIndex = CursorColumns.columnIndex(source, StringDecoder.decode(5405165538605800317L));
      int labelIndex = CursorColumns.columnIndex(source, StringDecoder.decode(5405165508541029245L));
      ArrayList rows = new ArrayList();

      // moveToNext returns false once past the last row, so an empty result yields an empty list
      // rather than null.
      while(cursor.moveToNext()) {
         CacheRow row = new CacheRow();
         row.id = cursor.getLong(idIndex);
         row.time = cursor.getLong(timeIndex);
         String text;
         // Nullable text columns are checked with isNull first, so an SQL NULL becomes a Java null
         // instead of being read as text.
         if(cursor.isNull(titleIndex)) {
            text = null;
         } else {
            text = source.getString(titleIndex);
         }

         row.title = text;
         // Rank and score are narrowed from long to int, so out-of-range values wrap.
         row.rank = (int)cursor.getLong(rankIndex);
         row.score = (int)cursor.getLong(scoreIndex);
         if(cursor.isNull(labelIndex)) {
            text = null;
         } else {
            text = source.getString(labelIndex);
         }

         row.label = text;
         rows.add(row);
      }

      return rows;
   }

   public EntryListQuery(ConflatedState database, QueryCallback callback, String[] tables) {
      super(database, callback, tables);
   }
}
