package app.media;

import android.os.RemoteException;

/** Told the binder and media id of an item when its connection is released. */
public interface MediaItemCallback {
    void onResult(MediaBinder binder, String mediaId) throws RemoteException;
}
