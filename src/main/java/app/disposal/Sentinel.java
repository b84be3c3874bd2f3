package app.disposal;

import app.disposables.Node;

/** Marks a reference whose resource has been disposed for good. */
public enum Sentinel implements Node {
    DISPOSED;

    @Override
    public void dispose() {
    }
}
