// Stand-in for androidx.emoji2.text.DefaultEmojiCompatConfig (library not available here).
package androidx.emoji2.text;

import android.content.Context;

public final class DefaultEmojiCompatConfig {
    private DefaultEmojiCompatConfig() {
    }

    /** The font provider's metadata loader, or null when there is none: without the library there is none. */
    public static MetadataRepoLoader create(Context context) {
        return null;
    }
}
