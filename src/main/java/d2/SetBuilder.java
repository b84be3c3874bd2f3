package d2;

import java.util.LinkedHashSet;

/** Builds a set in insertion order. */
public final class SetBuilder extends LinkedHashSet<Object> {
}
