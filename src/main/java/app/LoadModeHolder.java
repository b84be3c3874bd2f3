package app;

import android.content.IntentFilter;

/** The binding of the placeholder source: it loads no items, and has no key for an item. */
public final class LoadModeHolder extends ReceiverBinding {
    public LoadModeHolder(LoadMode loadMode) {
        super(loadMode);
    }

    @Override
    public Object load(Page page, CoroutineBody coroutineBody) {
        return new StateSnapshot(java.util.Collections.emptyList(), null, null, 0, 0);
    }

    @Override
    public Object transform(Object object) {
        throw new UnsupportedOperationException("no key for an item of an empty source");
    }

    @Override
    public void reset() {
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public IntentFilter createFilter() {
        return new IntentFilter();
    }
}
