package z2;

import coroutines.ContextElement;
import coroutines.ContextKey;

/** A scope's handle, under {@link Keys#KEY}, holding a value. */
public final class Handle implements ContextElement {
    public Object value;

    public Handle(Object value) {
        this.value = value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public ContextKey getKey() {
        return Keys.KEY;
    }
}
