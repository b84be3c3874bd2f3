package channels;

/** What a full channel does with a value sent to it. */
public enum SlotMode {
    DEFAULT
}
