// Stand-in for androidx.recyclerview.widget.RecyclerView (library not available here).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

import support.ScrollHelper;

public class RecyclerView extends ViewGroup {
    /** The layout manager (mLayout). */
    public ScrollHelper layoutManager;
    /** The adapter (mAdapter). */
    public Adapter adapter;
    /** The adapter helper (mAdapterHelper). */
    public final AdapterHelper adapterHelper = new AdapterHelper();
    /** The recycler (mRecycler). */
    public final Recycler recycler = new Recycler();
    /** The layout state (mState). */
    public final Object state = new Object();

    public RecyclerView(Context context) {
        super(context);
    }

    public ScrollHelper getLayoutManager() {
        return layoutManager;
    }

    public boolean hasPendingAdapterUpdates() {
        return adapterHelper.hasPendingUpdates();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public abstract static class Adapter {
        public abstract int getItemCount();
    }

    public static class AdapterHelper {
        public boolean pendingUpdates;

        public boolean hasPendingUpdates() {
            return pendingUpdates;
        }
    }

    public final class Recycler {
        public int viewCacheMax = 2;

        /** updateViewCacheSize(): the default cache of 2 plus the layout's largest prefetch count. */
        public void updateViewCacheSize() {
            viewCacheMax = 2 + (layoutManager != null ? layoutManager.maxCount : 0);
        }
    }
}
