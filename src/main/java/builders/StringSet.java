package builders;

import java.util.LinkedHashSet;

/** A set of names being built, in the order they are added. */
public final class StringSet extends LinkedHashSet<String> {
}
