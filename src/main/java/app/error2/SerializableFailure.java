/*
 * Holds a Throwable in a Serializable wrapper whose equality and hash follow the wrapped
 * throwable, so two wrappers around equal failures compare equal; toString surrounds the
 * throwable's text with two decoded fragments.
 */
package app.error2;

import java.io.Serializable;

import strings.StringDecoder;

public final class SerializableFailure implements Serializable {
    public final Throwable throwable;

    public SerializableFailure(final Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(final Object another) {
        if (another instanceof SerializableFailure) {
            final Throwable anotherThrowable = ((SerializableFailure) another).throwable;

            final Throwable throwable = this.throwable;
            // The reference test lets two null throwables compare equal, and the null guard keeps
            // equals from being called on null.
            return throwable == anotherThrowable
                    || throwable != null
                    && throwable.equals(anotherThrowable);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return throwable.hashCode();
    }

    @Override
    public final String toString() {
        return StringDecoder.decode(5407337430552943485L)
                + this.throwable
                + StringDecoder.decode(5407337327473728381L);
    }
}
