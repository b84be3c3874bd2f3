/*
 * Runs on a pool thread and builds the font loader from the wrapper's context. It starts the load
 * and forwards the outcome to the callback. Whichever path ends the work shuts the executor down
 * once the result is delivered.
 */
package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

import compat.ContentInfoWrapper;

/** The loading run on the loader's pool: the font loader's result goes to the callback, then the pool shuts down. */
public final class MetadataLoadRunnable implements Runnable {
    public final ContentInfoWrapper loader;
    public final MetadataRepoLoader.LoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public MetadataLoadRunnable(ContentInfoWrapper loader, MetadataRepoLoader.LoaderCallback callback, ThreadPoolExecutor executor) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            // The cast requires the wrapper's target to be a Context. A failed cast lands in the
            // catch and is reported through onFailed.
            MetadataRepoLoader fontLoader = DefaultEmojiCompatConfig.create((Context) loader.target);
            if (fontLoader == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            fontLoader.load(new MetadataRepoLoader.LoaderCallback() {
                @Override
                public void onLoaded(Object metadataRepo) {
                    try {
                        callback.onLoaded(metadataRepo);
                    } finally {
                        // Sits in finally, so a callback that throws still shuts the executor
                        // down.
                        executor.shutdown();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    try {
                        callback.onFailed(throwable);
                    } finally {
                        executor.shutdown();
                    }
                }
            });
        } catch (Throwable t) {
            // Failures in building or starting the loader, including the missing-provider case,
            // are reported here.
            callback.onFailed(t);
            executor.shutdown();
        }
    }
}
