package compat;

import coordinator.Behavior;

/** Base of the app bar behaviors. */
public abstract class HeaderBehavior extends Behavior {
    public HeaderBehavior() {
    }

    public HeaderBehavior(int ignored) {
    }
}
