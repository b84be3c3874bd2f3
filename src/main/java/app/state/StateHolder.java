/*
 * Pairs a fixed Target with a Slot that stays null until it is assigned from outside.
 */
package app.state;

import app.slots.Slot;

public final class StateHolder {

    public Slot slot;
    public final Target target;

    public StateHolder(Target target) {
        this.target = target;
    }

}
