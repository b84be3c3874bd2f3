/*
 * Runnable that signals its resolver's state when run. Two instances are equal when they hold the
 * same resolver object and the same kind.
 */
package app;

/** Invalidates a resolver when its binding is invalidated; equal for the same resolver. */
public final class Observer implements Runnable {
    public final OffsetResolver resolver;
    public final int kind;

    public Observer(OffsetResolver resolver, int kind) {
        this.resolver = resolver;
        this.kind = kind;
    }

    @Override
    public void run() {
        resolver.state.signal();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Observer && ((Observer) other).resolver == resolver && ((Observer) other).kind == kind;
    }

    @Override
    public int hashCode() {
        // Identity hash matches the reference comparison that equals makes on resolver.
        return System.identityHashCode(resolver) * 31 + kind;
    }
}
