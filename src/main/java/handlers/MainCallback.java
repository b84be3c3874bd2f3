package handlers;

import android.os.Handler;
import android.os.Message;

import compat.ContentInfoWrapper;

/** The callback of a main-looper handler; it leaves every message to the handler. */
public final class MainCallback implements Handler.Callback {
    public final ContentInfoWrapper owner;

    public MainCallback(ContentInfoWrapper owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
