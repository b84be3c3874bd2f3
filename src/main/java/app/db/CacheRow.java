package app.db;

/** One stored log entry: its time, tag (title), level (rank), score and message (label). */
public final class CacheRow {
    public long id;
    public long time;
    public String title;
    public int rank;
    public int score;
    public String label;
}
