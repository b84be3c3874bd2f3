/*
 * A single shared store with no entries, used as the source of an empty StateBundle.
 */
package app.state4;

public final class EmptyState extends StateStore {

    public static final EmptyState INSTANCE = new EmptyState();
}
