package app.db;

/**
 * Stores one log call as a row of the tree's database; first, once the clean-up's refresh interval has
 * passed since the last clean-up, it evicts the entries older than the expiry interval.
 */
public final class LogWriteTask implements Runnable {
    public final BufferedLogTree tree;
    public final int level;
    public final String tag;
    public final String message;

    public LogWriteTask(BufferedLogTree tree, int level, String tag, String message) {
        this.tree = tree;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        CacheExpiryManager expiry = tree.expiryManager;
        if (now - CacheExpiryManager.lastCleanup >= expiry.refreshMillis) {
            CacheExpiryManager.lastCleanup = now;
            expiry.evict(now - expiry.expiryMillis);
        }
        CacheRow row = new CacheRow();
        row.time = now;
        row.title = tag;
        row.rank = level;
        row.label = message;
        ((CacheDao) tree.database.cacheDao()).insert(row);
    }
}
