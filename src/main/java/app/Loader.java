/*
 * Loader keeps a loading session's collaborators in untyped fields, and its two constructors fill
 * those fields with different kinds of object. The Context and Settings constructor stores the
 * settings, the application context, a store session, a task scope on the main dispatcher, and
 * three handlers that each receive this loader. The Database constructor builds a listener list,
 * loader tasks and a callback. It also wraps the database as the sink returned by getSink and
 * attaches a two-thread executor shared by all such loaders. notifyListeners passes each change
 * pair to every listener in the session list.
 */
package app;

import android.content.Context;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import base.FlowTask;
import checks.Preconditions;
import compat.ContentInfoWrapper;
import compat.ExecutorConfig;
import data.ErrorHandler;
import data.PlayerHandler;
import data.Settings;
import data.TrackHandler;
import defaults.TaskDefaults;
import dispatch.Dispatchers;
import scope.TaskScope;
import storage.Database;
import strings.StringDecoder;
import support.ExecutorHolder;
import support.Sink;

public final class Loader {

    public final Object config;
    public final Serializable running;
    public final Object session;
    public final Object trackHandler;
    public final Object playerHandler;
    public final Object errorHandler;
    public final Object appContext;
    public final Object name;
    public Object holder;
    public int retryCount;
    public Object extra;
    // Read when a media connection is released (androidx.activity.BoundAction).
    public Object released, controller, token, callback, binder, context, connection;
    public String mediaId;

    /**
     * Returns the same object as getSink, so it either yields a non-null sink or does not return.
     */
    public Object firstHandler() {
        return getSink();
    }

                            /**
                             * Rejects a null context or name. It keeps the application context
                             * rather than the given one, so a shorter-lived context is not held by
                             * this object.
                             */
                            public Loader(Context context, String name, Settings settings) {
                                Preconditions.requireNonNullParameter(context, StringDecoder.decode(5405199735135411069L));
                                Preconditions.requireNonNullParameter(name, StringDecoder.decode(5405199975653579645L));
                                StringDecoder.decode(5405199954178743165L);
                                this.name = name;
                                this.config = settings;
                                this.appContext = context.getApplicationContext();
                                this.session = settings.store.openSession();
                                // running starts true and is an AtomicBoolean, so other threads
                                // can read and flip it without a lock.
                                this.running = new AtomicBoolean(true);
                                Dispatchers dispatcher = Dispatchers.MAIN;
                                this.holder = new TaskScope(0, dispatcher);
                                String[] names = settings.names;
                                // Each handler gets this before construction ends. TrackHandler
                                // runs while playerHandler and errorHandler are still null, so it
                                // must not read them during construction.
                                this.trackHandler = new TrackHandler(this, names);
                                this.playerHandler = new PlayerHandler(this);
                                this.errorHandler = new ErrorHandler(this);
                            }

                            public Sink getSink() {
                                ContentInfoWrapper contentInfoWrapper = (ContentInfoWrapper) this.name;
                                if (contentInfoWrapper != null) {
                                    return contentInfoWrapper;
                                }
                                Preconditions.fail(StringDecoder.decode(5405425994012564349L));
                                // If Preconditions.fail returns, throw null raises a
                                // NullPointerException, so this method never returns null.
                                throw null;
                            }

                            public void notifyListeners(Change previous, Change current) {
                                // session is read as a CopyOnWriteArrayList, which is how the
                                // Database constructor creates it. Iteration walks a snapshot, so
                                // listeners added or removed during a callback do not affect this
                                // pass.
                                for (Listener listener : (CopyOnWriteArrayList<Listener>) this.session) {
                                    listener.sink.onChanged(previous, current);
                                }
                            }

                            public Loader(Database database, androidx.emoji2.text.Symbol scheduler) {
                                StringDecoder.decode(5405426135746485117L);
                                Preconditions.requireNonNullParameter(scheduler, StringDecoder.decode(5405426101386746749L));
                                FlowTask flowTask = TaskDefaults.DEFAULT_TASK;
                                StringDecoder.decode(5405426320430078845L);
                                // In this mode appContext holds the default FlowTask rather than a
                                // Context.
                                this.appContext = flowTask;
                                this.session = new CopyOnWriteArrayList<>();
                                this.trackHandler = new LoaderTask(0, this);
                                // playerHandler wraps the LoaderTask just stored in trackHandler,
                                // so trackHandler must be assigned first.
                                this.playerHandler = new FunctionRef(2, trackHandler,
                                        LoaderTask.class,
                                        StringDecoder.decode(5405425560220867453L),
                                        StringDecoder.decode(5405425796444068733L), 0, 0, 0);
                                // Here running is a separate, initially empty list, unlike the
                                // AtomicBoolean set by the other constructor.
                                this.running = new CopyOnWriteArrayList<>();
                                this.errorHandler = new LoaderCallback(this);
                                ContentInfoWrapper contentInfoWrapper = new ContentInfoWrapper(7, database);
                                StringDecoder.decode(5405426204465961853L);
                                // Storing the wrapped database in name is what lets getSink and
                                // firstHandler return it for loaders built this way.
                                this.name = contentInfoWrapper;
                                // The pool is created lazily under a shared lock, so concurrent
                                // constructions create at most one two-thread pool, and every
                                // loader built this way then uses it.
                                synchronized (ExecutorHolder.lock) {
                                    if (ExecutorHolder.pool == null) {
                                        ExecutorHolder.pool = Executors.newFixedThreadPool(2);
                                    }
                                }
                                ExecutorService executorService = ExecutorHolder.pool;
                                ExecutorConfig executorConfig = new ExecutorConfig(executorService, scheduler, 7, false);
                                StringDecoder.decode(5405426217350863741L);
                                this.config = executorConfig;
                            }
                        }
