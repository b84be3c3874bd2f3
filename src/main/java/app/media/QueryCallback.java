package app.media;

/** A query that a page source pages over. */
public interface QueryCallback {
    String sql();
}
