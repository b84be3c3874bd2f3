package flows;

import coroutines.Continuation;
import functions.BinaryFunction;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import units.UnitValue;

/** A stream of values shared by its collectors: collect(value) hands value to each of them. */
public final class CollectLoop {
    public final List<BinaryFunction> collectors = new CopyOnWriteArrayList<>();

    public Object collect(Object value, Continuation continuation) {
        for (BinaryFunction collector : collectors) {
            collector.invoke(value, continuation);
        }
        return UnitValue.INSTANCE;
    }
}
