package util;

import functions.FlowCollector;
import java.util.Iterator;
import java.util.List;

/** List checks. */
public final class Assertions {
    private Assertions() {
    }

    /** Removes every entry for which the check answers true. */
    public static boolean check(List list, FlowCollector test) {
        boolean removed = false;
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            if (Boolean.TRUE.equals(test.apply(it.next()))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
