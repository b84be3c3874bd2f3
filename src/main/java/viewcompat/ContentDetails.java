package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/** What a content payload reports (like ContentInfoCompat.Compat). */
public interface ContentDetails {
    ClipData getClipData();

    int getFlags();

    int getSource();

    ContentInfo getContentInfo();
}
