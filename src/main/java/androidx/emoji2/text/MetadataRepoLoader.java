package androidx.emoji2.text;

/** Loads the emoji metadata and reports to a callback (like EmojiCompat.MetadataRepoLoader). */
public interface MetadataRepoLoader {
    void load(LoaderCallback loaderCallback);

    /** Told once the loading ends, with its result or its failure. */
    abstract class LoaderCallback {
        public abstract void onLoaded(Object metadataRepo);

        public abstract void onFailed(Throwable throwable);
    }
}
