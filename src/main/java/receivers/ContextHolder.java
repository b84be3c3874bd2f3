package receivers;

import android.content.Context;

/** The context a binding registers its receiver on. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
