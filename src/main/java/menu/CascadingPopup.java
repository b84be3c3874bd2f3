package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Popups shown one beside the other, in the order of items; hovers post on handler. */
public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<PopupInfo> items = new ArrayList<>();
}
