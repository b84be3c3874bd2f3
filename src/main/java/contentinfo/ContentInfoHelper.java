/*
 * Thin static wrappers over ContentInfo.Builder: create makes a builder from a clip and a source,
 * and the setters change that builder in place, so callers create it once and then set the link
 * URI, extras and flags on it.
 */
package contentinfo;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** The platform ContentInfo.Builder calls. */
public final class ContentInfoHelper {
    private ContentInfoHelper() {
    }

    public static ContentInfo.Builder create(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setData(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
