/*
 * Wraps another SqlStatement and forwards each call to it unchanged, with two exceptions. The
 * first is close, which does not close the wrapped statement: it only clears that statement's
 * bindings and then resets it. The second is bindString, which checks its string argument for null
 * before forwarding.
 */
package app.db2;

import app.db3.SqlStatement;
import checks.Preconditions;
import strings.StringDecoder;

public final class DelegatingCursor implements SqlStatement {

    public final SqlStatement delegate;

    public DelegatingCursor(SqlStatement delegate) {
        StringDecoder.decode(5405251184548649853L);
        this.delegate = delegate;
    }

    /**
     * Clears the bindings first and then resets the wrapped statement, which stays open. After
     * this, isClosed still reports the wrapped statement's own state.
     */
    @Override public void close() {
        delegate.clearBindings();
        delegate.reset();
    }

    @Override public int getColumnCount() {
        return delegate.getColumnCount();
    }

    @Override public String getColumnName(int i) {
        return delegate.getColumnName(i);
    }

    @Override public long getLong(int i) {
        return delegate.getLong(i);
    }

    @Override public boolean isNull(int i) {
        return delegate.isNull(i);
    }

    @Override public void clearBindings() {
        delegate.clearBindings();
    }

    @Override public void bindString(String string, int i) {
        // The string is checked for null before anything reaches the wrapped statement. The
        // argument order here is string then index, unlike bindLong, which takes the index first.
        Preconditions.requireNotNull(string, StringDecoder.decode(5405251120124140413L));
        delegate.bindString(string, i);
    }

    @Override public void bindNull(int i) {
        delegate.bindNull(i);
    }

    @Override public void reset() {
        delegate.reset();
    }

    @Override public void bindLong(int i, long l) {
        delegate.bindLong(i, l);
    }

    @Override public boolean step() {
        return delegate.step();
    }

    @Override public int getCount() {
        return delegate.getCount();
    }

    @Override public void moveTo(int i) {
        delegate.moveTo(i);
    }

    @Override public String getString(int i) {
        return delegate.getString(i);
    }

    @Override public boolean isClosed() {
        return delegate.isClosed();
    }

}
