/*
 * A callable reference whose invoke() picks its work from an action code fixed at construction.
 * Codes 0 and 1 both refresh the enabled back-press callbacks of an OnBackPressedDispatcher
 * target. Any other code tears down a ConflatedState target: it clears a handle in its scope,
 * releases its loader, then closes its session's subscriptions and audio track. Every throwable is
 * rethrown without wrapping.
 */
package androidx.activity;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.Loader;
import app.db2.Store;
import app.media.ConflatedState;
import app.media.ControllerStub;
import app.media.ControllerToken;
import app.media.MediaBinder;
import app.media.MediaItemCallback;
import app.media.ServiceConnectionStub;
import app.media.Session;
import units.UnitValue;
import e3.Scope;
import strings.StringDecoder;
import n.Resource;
import q2.ResultHolder;
import checks.Preconditions;
import r2.Reference;
import z2.Handle;
import z2.Keys;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The inherited target field must hold the type that the action code expects.
 */
public final class BoundAction extends Reference implements ResultHolder {
    // Selects which action invoke() runs on the target.
    public final int action;

    @Override // q2.ResultHolder
    public final Object invoke() {
        try {
            // If the target does not match the action code, the cast fails with
            // ClassCastException, which the catch below rethrows.
            switch (this.action) {
                case 0:
                    ((OnBackPressedDispatcher) this.target).updateEnabledCallbacks();
                    return UnitValue.UNIT;
                case 1:
                    ((OnBackPressedDispatcher) this.target).updateEnabledCallbacks();
                    return UnitValue.UNIT;
                default:
                    ConflatedState conflatedState = (ConflatedState) this.target;
                    Scope scope = conflatedState.scope;
                    // Teardown needs a scope, so a missing scope fails before any state is
                    // touched.
                    if (scope == null) {
                        Preconditions.fail(StringDecoder.decode(5405223400405212029L));
                        throw null;
                    }
                    // The handle is looked up under Keys.KEY in the scope's context; if it is
                    // absent, the thrown message includes the scope.
                    Handle handle = (Handle) scope.context.get(Keys.KEY);
                    if (handle == null) {
                        throw new IllegalStateException((StringDecoder.decode(5406056563931093885L) + scope).toString());
                    }
                    handle.setValue(null);
                    Loader loader = conflatedState.getHolder().loader;
                    // The compareAndSet from false to true means the disconnect, callback and
                    // unbind run at most once per loader, even when invoke is called again.
                    if (loader != null && ((AtomicBoolean) loader.released).compareAndSet(false, true)) {
                        ControllerStub controllerStub = (ControllerStub) loader.controller;
                        controllerStub.disconnect((ControllerToken) loader.token);
                        // A RemoteException from the callback is only logged, so the service is
                        // still unbound afterwards.
                        try {
                            MediaItemCallback mediaItemCallback = (MediaItemCallback) loader.callback;
                            if (mediaItemCallback != null) {
                                mediaItemCallback.onResult((MediaBinder) loader.binder, loader.mediaId);
                            }
                        } catch (RemoteException e) {
                            Log.w(StringDecoder.decode(5405200383675472765L), StringDecoder.decode(5405200362200636285L), e);
                        }
                        ((Context) loader.context).unbindService((ServiceConnectionStub) loader.connection);
                    }
                    Session session = conflatedState.session;
                    if (session == null) {
                        Preconditions.fail(StringDecoder.decode(5405223610858609533L));
                        throw null;
                    }
                    ((Store) session.subscriptions).close();
                    // The audio track may be null and is closed after the subscriptions.
                    Closeable closeable = (Resource) session.audioTrack;
                    if (closeable != null) {
                        closeable.close();
                    }
                    return UnitValue.UNIT;
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException from close() pass through unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * All arguments except action go to Reference unchanged.
     */
    public BoundAction(int arity, Object target, Class owner, String name, String signature, int flags, int extra, int action) {
        super(arity, target, owner, name, signature, flags, extra);
        this.action = action;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
