package app.ui2;

/** Marks what builds a clip's content. */
public interface ClipBuilder {
}
