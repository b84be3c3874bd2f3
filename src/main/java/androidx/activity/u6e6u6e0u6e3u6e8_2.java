package androidx.activity;

import androidx.fragment.app.u6e6u6e8u6e7u6e7_2;
import strings.StringDecoder;
import q2.ResultHolder;
import checks.Preconditions;
import r2.Reference;

public final class u6e6u6e0u6e3u6e8_2 implements Cancellable {
    public final u6e6u6e8u6e7u6e7_2 ۦ۟ۦۥ;
    public final u6e6u6e7u6e0u6e8_2 ۥۥۤۡ;

    public u6e6u6e0u6e3u6e8_2(u6e6u6e7u6e0u6e8_2 callbackOwner, u6e6u6e8u6e7u6e7_2 callback) {
        Preconditions.checkNotNullParameter(callback, StringDecoder.decode(5404795192165800829L));
        this.ۥۥۤۡ = callbackOwner;
        this.ۦ۟ۦۥ = callback;
    }

    @Override // androidx.activity.Cancellable
    public final void cancel() {
        u6e6u6e7u6e0u6e8_2 callbackOwner = this.ۥۥۤۡ;
        callbackOwner.ۦ۟ۦۥ.remove(this.ۦ۟ۦۥ);
        // The owner's field is cleared only when it still holds this callback.
        if (Preconditions.areEqual(callbackOwner.ۥۥۤۡ, this.ۦ۟ۦۥ)) {
            callbackOwner.ۥۥۤۡ = null;
        }
        // The decoded value is not used.
        StringDecoder.decode(5404794242978028413L);
        this.ۦ۟ۦۥ.ۦ۟ۦۥ.remove(this);
        Reference reference = this.ۦ۟ۦۥ.ۥۥۤۡ;
        if (reference != null) {
            ((ResultHolder) reference).invoke();
        }
        // Clearing the reference after invoking it means a second cancel() finds null and does not
        // invoke it again.
        this.ۦ۟ۦۥ.ۥۥۤۡ = null;
    }
}
