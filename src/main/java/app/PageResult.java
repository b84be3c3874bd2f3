package app;

import java.util.List;

/** A loaded page of rows and the key of the next page (null at the end). */
public final class PageResult extends LoadResult {
    public final List rows;

    public PageResult(List rows, Object next) {
        super(rows, null, next, 0, 0);
        this.rows = rows;
    }
}
