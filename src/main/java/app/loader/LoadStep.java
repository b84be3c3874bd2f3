/*
 * Adapts a page query to the function shape that CursorColumns.queryPage takes as its step: given
 * a page and an index, it queries the receiving LeafPageLoader's holder source through a cursor
 * positioned at 0 on that page.
 */
package app.loader;

import callbacks.Invokable;

import continuations.ContinuationImpl;

import app.db.LeafPageLoader;
import db.PageCursor;

import functions.Lambda;

import media.Page;

import sql.CursorColumns;

public final class LoadStep extends Lambda implements Invokable {
    @Override
    public final Object invoke(Object page, Object index, ContinuationImpl continuation) {
        Page current = (Page) page;
        ((Number) index).intValue();
        return CursorColumns.query(((LeafPageLoader) receiver).holder.source, true,
                new PageCursor(current, 0), continuation);
    }

    public LoadStep(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags, variant);
    }
}
