package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/** Builds a content payload (like ContentInfoCompat.BuilderCompat). */
public interface ContentBuilder {
    ContentPayload build();

    void setData(Uri linkUri);

    void setExtras(Bundle extras);

    void setFlags(int flags);
}
