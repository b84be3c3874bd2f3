package d2;

import java.util.LinkedHashSet;

/** Builds a set in insertion order. */
public final class u6e5u6e5_2 extends LinkedHashSet<Object> {
}
