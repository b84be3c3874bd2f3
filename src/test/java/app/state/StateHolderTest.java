package app.state;

import static org.junit.Assert.assertSame;

import app.slots.Slot;
import org.junit.Test;

public class StateHolderTest {
    @Test
    public void keepsTargetAndSlot() {
        Target target = new Target();
        Slot slot = new Slot();
        StateHolder holder = new StateHolder(target);
        holder.slot = slot;
        assertSame(target, holder.target);
        assertSame(slot, holder.slot);
    }
}
