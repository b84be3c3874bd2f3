// Stand-in for androidx.appcompat.widget.SearchView (library not available here).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public final AutoCompleteTextView mSearchSrcTextView;
    public final View mSearchPlate;
    public final View mDropDownAnchor;
    public boolean mIconifiedByDefault = true;

    public SearchView(Context context) {
        super(context);
        // Unlike the library's SearchView, which inflates its layout so that these views are its
        // children, this stub creates them detached, so none of them has a parent or is drawn.
        mSearchSrcTextView = new AutoCompleteTextView(context);
        mSearchPlate = new LinearLayout(context);
        mDropDownAnchor = new View(context);
    }
}
