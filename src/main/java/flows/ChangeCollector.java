/*
 * Reloads the owner's loader on each table change, but throws CancellationException instead once
 * the loader's lifecycle is marked invalid.
 */
package flows;

import app.loader.ResourceLoader;
import coroutines.Continuation;
import java.util.concurrent.CancellationException;
import units.UnitValue;

/** Takes table changes for a ResourceLoader (kind 2): each one invalidates its loader. */
public final class ChangeCollector {
    public final int kind;
    public final ResourceLoader owner;

    public ChangeCollector(int kind, ResourceLoader owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public Object emit(Object changed, Continuation continuation) {
        if (owner.loader.lifecycle.invalid) {
            throw new CancellationException("loader is invalid");
        }
        owner.loader.reload();
        return UnitValue.INSTANCE;
    }
}
