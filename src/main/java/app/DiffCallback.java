package app;

/** Gives what changed between an old item and the new item it became (null: no detail). */
public interface DiffCallback {
    Object payload(int oldPos, int newPos);
}
