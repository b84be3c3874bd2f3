package app.slots;

/** A place a state holder is kept in. */
public final class Slot {
}
