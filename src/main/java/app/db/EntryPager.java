package app.db;

import app.loader.EntryQueryBase;
import app.loader.EntryRow;
import app.media.ConflatedState;
import app.media.SqlQuery;

import java.util.ArrayList;

/** Pages through the stored entries of dao's query; rows are read as EntryListQuery reads them. */
public final class EntryPager extends EntryQueryBase {
    public final CacheDao dao;

    public EntryPager(CacheDao dao, SqlQuery query, ConflatedState database, String[] tables) {
        super(database, query, tables);
        this.dao = dao;
    }

    @Override
    public ArrayList readRows(EntryRow source) {
        return new EntryListQuery(database, query, tables).readRows(source);
    }
}
