package app.loader;

import android.database.Cursor;

/** The rows of a page query, read through its cursor. */
public final class EntryRow {
    public final Cursor cursor;

    public EntryRow(Cursor cursor) {
        this.cursor = cursor;
    }

    public String getString(int index) {
        return cursor.getString(index);
    }
}
