package runtime;

/** Base of shared function objects told apart by a tag given at construction. */
public abstract class TaggedEnum {
    public final int tag;

    public TaggedEnum(int tag) {
        this.tag = tag;
    }
}
