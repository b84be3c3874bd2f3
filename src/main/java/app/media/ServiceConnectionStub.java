package app.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The connection a media service is bound with. */
public final class ServiceConnectionStub implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
