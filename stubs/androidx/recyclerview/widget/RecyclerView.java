// Stand-in for androidx.recyclerview.widget.RecyclerView (library not available here).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

import support.ScrollHelper;

public class RecyclerView extends ViewGroup {
    /** The layout manager (mLayout). */
    public ScrollHelper ۦۣۡۢ;
    /** The adapter (mAdapter). */
    public Adapter ۥ۠۟ۦ;
    /** The adapter helper (mAdapterHelper). */
    public final AdapterHelper ۥۣۢۨ = new AdapterHelper();
    /** The recycler (mRecycler). */
    public final Recycler ۥۥۤۡ = new Recycler();
    /** The layout state (mState). */
    public final Object e = new Object();

    public RecyclerView(Context context) {
        super(context);
    }

    public ScrollHelper getLayoutManager() {
        return ۦۣۡۢ;
    }

    /** hasPendingAdapterUpdates(). */
    public boolean ۥۤۥۧ() {
        return ۥۣۢۨ.ۦۧۥ();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public abstract static class Adapter {
        /** getItemCount(). */
        public abstract int ۥۣۤۢ();
    }

    public static class AdapterHelper {
        public boolean pendingUpdates;

        /** hasPendingUpdates(). */
        public boolean ۦۧۥ() {
            return pendingUpdates;
        }
    }

    public final class Recycler {
        public int viewCacheMax = 2;

        /** updateViewCacheSize(): the default cache of 2 plus the layout's largest prefetch count. */
        public void ۦۡ۟ۤ() {
            viewCacheMax = 2 + (ۦۣۡۢ != null ? ۦۣۡۢ.maxCount : 0);
        }
    }
}
