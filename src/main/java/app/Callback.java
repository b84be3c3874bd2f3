package app;

/**
 * Runs when a state is invalidated: kind 1 detaches a resolver from its binding and invalidates
 * the binding, kind 2 refreshes a controller; kind 0 belongs to a binding's own state.
 */
public final class Callback implements Runnable {
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                OffsetResolver resolver = (OffsetResolver) target;
                StateHolder holder = (StateHolder) resolver.binding.value;
                holder.remove(new Observer(resolver, 0));
                holder.signal();
                return;
            }
            case 2:
                ((RefreshController) target).refresh(true);
                return;
            default:
        }
    }
}
