package androidx.lifecycle;

import android.content.ClipDescription;
import android.net.Uri;

/** Input content held as plain fields, below SDK 25: content URI, description and link URI. */
public class InputContentFields {
    public Uri contentUri;
    public ClipDescription description;
    public Uri linkUri;
}
