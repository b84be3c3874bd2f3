package androidx.lifecycle;

import android.content.ClipDescription;
import android.net.Uri;

/** Input content held as plain fields, below SDK 25: content URI, description and link URI. */
public class u6e5u6e8u6e5u6e6_2 {
    public Uri ۥۣۤۢ;
    public ClipDescription ۦ۟ۦۥ;
    public Uri ۥۥۤۡ;
}
