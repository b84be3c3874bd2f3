/*
 * Robolectric tests of the release action bound to ConflatedState. With a loader, release clears
 * the scope's handle, disconnects the controller token, and tells the callback once. It also
 * unbinds the service connection and closes the session's store and resource. Repeating release,
 * even through a fresh bound action, adds nothing. The tests also cover a remote failure, no
 * loader at all, and a scope lacking a handle or missing.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.RemoteException;
import app.Loader;
import app.db2.Store;
import app.media.ConflatedState;
import app.media.ControllerStub;
import app.media.ControllerToken;
import app.media.MediaBinder;
import app.media.MediaItemCallback;
import app.media.ServiceConnectionStub;
import app.media.Session;
import coroutines.ExecutionContext;
import data.Settings;
import e3.Scope;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import n.Resource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import units.UnitValue;
import z2.Handle;

@RunWith(RobolectricTestRunner.class)
public class MediaReleaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConflatedState state = new ConflatedState();
    private final Handle handle = new Handle("job");
    private final Store subscriptions = new Store();
    private final Resource audio = new Resource();
    private final ControllerStub controller = new ControllerStub();
    private final ControllerToken token = new ControllerToken();
    private final MediaBinder binder = new MediaBinder();
    private final ServiceConnectionStub connection = new ServiceConnectionStub();
    private final List<Object> told = new ArrayList<>();

    private BoundAction release() {
        // Each call builds a new bound action. The first test invokes a fresh one too, to show the
        // once-only release does not hang on the action object.
        return new BoundAction(0, state, ConflatedState.class, "release", "release()V", 0, 0, 2);
    }

    /**
     * Puts a loader built from stubs into the state's holder. The scope wraps handle, so the tests
     * can see release clear it.
     */
    private void withLoader(MediaItemCallback callback) {
        state.scope = new Scope(handle);
        state.session = new Session(subscriptions, audio);
        Loader loader = new Loader(app, "media", new Settings(new String[0], () -> new Object()));
        loader.released = new AtomicBoolean();
        loader.controller = controller;
        loader.token = token;
        loader.callback = callback;
        loader.binder = binder;
        loader.mediaId = "item";
        loader.context = app;
        loader.connection = connection;
        state.getHolder().loader = loader;
    }

    @Test
    public void releaseClearsHandleReleasesLoaderOnceAndClosesSession() {
        // The callback records its two arguments, so told shows exactly one call carrying the
        // binder and the media id.
        withLoader((b, id) -> {
            told.add(b);
            told.add(id);
        });
        BoundAction release = release();

        assertEquals(UnitValue.UNIT, release.invoke());
        assertNull(handle.value);
        assertEquals(List.of(token), controller.disconnected);
        assertEquals(List.of(binder, "item"), told);
        // The Robolectric shadow of the application lists the service connections that were
        // unbound.
        assertEquals(List.of(connection), Shadows.shadowOf(app).getUnboundServiceConnections());
        assertTrue(subscriptions.closed);
        assertTrue(audio.closed);

        release.invoke();
        release().invoke();
        assertEquals(1, controller.disconnected.size());
        assertEquals(2, told.size());
        assertEquals(1, Shadows.shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void remoteFailureIsOnlyLoggedAndTheServiceStillUnbound() {
        // This callback throws RemoteException. Release must still return normally, unbind the
        // service and close the store.
        withLoader((b, id) -> {
            throw new RemoteException("gone");
        });
        release().invoke();
        assertEquals(List.of(connection), Shadows.shadowOf(app).getUnboundServiceConnections());
        assertTrue(subscriptions.closed);
    }

    @Test
    public void withoutLoaderOnlyTheSessionCloses() {
        state.scope = new Scope(handle);
        // No resource and no loader: only the store closes, and no connection is unbound.
        state.session = new Session(subscriptions, null);
        release().invoke();
        assertTrue(subscriptions.closed);
        assertTrue(Shadows.shadowOf(app).getUnboundServiceConnections().isEmpty());
    }

    @Test
    public void scopeWithoutHandleIsAnErrorNamingIt() {
        // This scope's context has no Handle. Release must throw IllegalStateException whose
        // message ends with the scope's text, and close nothing.
        Scope scope = new Scope(ExecutionContext.EMPTY);
        state.scope = scope;
        state.session = new Session(subscriptions, audio);
        try {
            release().invoke();
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().endsWith(scope.toString()));
        }
        assertFalse(subscriptions.closed);
    }

    @Test(expected = IllegalStateException.class)
    public void missingScopeFails() {
        // With no scope set at all, release also fails with IllegalStateException.
        release().invoke();
    }
}
