/*
 * Cancelling detaches a back-press callback: it leaves the dispatcher's queue, stops being the
 * in-progress callback if it was, and loses this cancellable; then its enabled-changed hook runs
 * once and is cleared.
 */
package androidx.activity;

import androidx.fragment.app.OnBackPressedCallback;
import strings.StringDecoder;
import q2.ResultHolder;
import checks.Preconditions;
import r2.Reference;

public final class OnBackPressedCancellable implements Cancellable {
    public final OnBackPressedCallback callback;
    public final OnBackPressedDispatcher dispatcher;

    public OnBackPressedCancellable(OnBackPressedDispatcher dispatcher, OnBackPressedCallback callback) {
        // A null callback fails here, before either field is set.
        Preconditions.checkNotNullParameter(callback, StringDecoder.decode(5404795192165800829L));
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override // androidx.activity.Cancellable
    public final void cancel() {
        dispatcher.callbacks.remove(this.callback);
        if (Preconditions.areEqual(dispatcher.inProgressCallback, this.callback)) {
            dispatcher.inProgressCallback = null;
        }
        // The decoded value is not used.
        StringDecoder.decode(5404794242978028413L);
        this.callback.cancellables.remove(this);
        Reference reference = this.callback.enabledChangedCallback;
        if (reference != null) {
            ((ResultHolder) reference).invoke();
        }
        // Clearing after the invoke means a second cancel finds no hook and runs nothing.
        this.callback.enabledChangedCallback = null;
    }
}
