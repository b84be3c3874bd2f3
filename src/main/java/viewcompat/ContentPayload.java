package viewcompat;

/** Content moved into a view (like ContentInfoCompat). */
public final class ContentPayload {
    public final ContentDetails details;

    public ContentPayload(ContentDetails details) {
        this.details = details;
    }
}
