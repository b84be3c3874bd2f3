/*
 * A coroutine-style state machine whose single class serves three independent bodies, selected by
 * caseIndex and typed by how first, second and third are cast. A caller runs it through invoke,
 * which uses create to build a fresh instance bound to the new completion and then runs
 * invokeSuspend on it. Each body does its work up to one suspending call and records label and
 * savedState beforehand. If that call returns SuspendState.SUSPENDED, the body returns that
 * marker, and the later re-entry through invokeSuspend continues in the label 1 branch. Every body
 * ends by returning UnitValue.INSTANCE.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import units.UnitValue;
import checks.Preconditions;
import com.example.automator.App;
import coroutines.Continuation;
import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.Dispatcher;
import coroutines.ExecutionContext;
import app.db.EntrySync;
import db.WriterCallback;
import app.coroutine.SuspendingCollector;
import functions.BinaryFunction;
import intrinsics.SuspendState;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import app.media.ConflatedState;
import app.media.FlowLauncher;
import app.media.KeyHolder;
import provider.ProviderPaths;
import scope.ScopeHolder;
import scope.StateHolder;
import strings.StringDecoder;
import continuations.ContinuationBase;
import text.Encodings;
import threads.ThreadElement;
import util.Helpers;

// Suspend body shared by three callers, chosen by caseIndex: 0 resolves a request and launches the follow-up,
// 1 collects on the scope's dispatcher and resumes the waiting continuation, 2 writes device details into a file
// and shares it through a chooser.
public final class LogShareSuspend extends ContinuationBase implements BinaryFunction {

    /**
     * Fixed at construction and passed on unchanged by create, so a resumed instance always
     * re-enters the same body it started in.
     */
    public final int caseIndex;

    public Object savedState;    // scope, continuation or open writer kept across the suspension point

    /**
     * Resume point within the chosen body: 0 before the suspending call, 1 after it. Any other
     * value reaches an IllegalStateException.
     */
    public int label;
    public final Object first;  // ResolveController, ConflatedState, or File
    public final Object second; // LoadRequest, StateHolder, or Activity
    public final Object third; // Logger, SuspendingCollector, or App
    /**
     * Takes three untyped arguments whose real types depend on caseIndex. create and invokeSuspend
     * cast them back, so a mismatch fails with a ClassCastException only when they run.
     */
    public LogShareSuspend(Object first, Object second, Object third, Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds the instance that actually runs. Cases 0 and 1 keep the incoming value, the scope
     * passed by invoke, in savedState because their label 0 branch reads it from there. Case 2
     * never uses the scope, so it drops it.
     */
    @Override
    public final Continuation create(Continuation completion, Object value) {
        switch (this.caseIndex) {
            case 0:
                LogShareSuspend logShareSuspend = new LogShareSuspend((ResolveController) this.first, (LoadRequest) this.second, (Logger) this.third, completion, 0);
                logShareSuspend.savedState = value;
                return logShareSuspend;
            case 1:
                LogShareSuspend shareSuspend = new LogShareSuspend((ConflatedState) this.first, (StateHolder) this.second, (SuspendingCollector) this.third, completion, 1);
                shareSuspend.savedState = value;
                return shareSuspend;
            default:
                return new LogShareSuspend((File) this.first, (Activity) this.second, (App) this.third, completion, 2);
        }
    }

    /**
     * Every branch does the same thing: it clones through create with the given scope and
     * completion, then starts the body with UnitValue.INSTANCE as the first result.
     */
    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        int index = this.caseIndex;
        ScopeHolder scope = (ScopeHolder) scopeArg;
        Continuation completion = (Continuation) completionArg;
        switch (index) {
            case 0:
                return ((LogShareSuspend) create(completion, scope)).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                return ((LogShareSuspend) create(completion, scope)).invokeSuspend(UnitValue.INSTANCE);
            default:
                return ((LogShareSuspend) create(completion, scope)).invokeSuspend(UnitValue.INSTANCE);
        }

    }

    /**
     * Returns either SuspendState.SUSPENDED, meaning the call will resume later through the same
     * method, or UnitValue.INSTANCE once the body has finished.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object suspended;
            switch (caseIndex) {
                case 0:
                    suspended = SuspendState.SUSPENDED;

                    ResolveController controller = (ResolveController) this.first;
                    ResolverBase resolver = controller.resolver;
                    switch (this.label) {
                        case 0:
                            // Raises a failure that was delivered as the resume value before any
                            // work begins.
                            Helpers.throwOnFailure(result);
                            ScopeHolder scope = (ScopeHolder) this.savedState;
                            this.savedState = scope;
                            this.label = 1;
                            // Label is set to 1 before the call so that, if load suspends, the
                            // resumption reads the LoadResult in the case 1 branch instead of
                            // loading again.
                            result = resolver.load((LoadRequest) this.second, this);
                            if (result == suspended) {
                                return suspended;
                            }

                            LoadResult resolved = (LoadResult) result;
                            // When the resolver's state is enabled, only the finished flag is set
                            // and no follow-up block is launched. Otherwise a LaunchBlock carrying
                            // the result, controller and logger is started on the controller's
                            // dispatcher.
                            if (resolver.state.enabled) {
                                controller.finished.set(true);
                            } else {
                                FlowLauncher.launch(scope, controller.dispatcher, new LaunchBlock(resolved, controller, (Logger) this.third, null), 2);
                            }

                            return UnitValue.INSTANCE;
                        case 1:
                            // The same decision as the label 0 path, made on the value delivered
                            // by the resumption. Both copies must be changed together.
                            ScopeHolder resumedScope = (ScopeHolder) this.savedState;
                            Helpers.throwOnFailure(result);
                            LoadResult resumedResult = (LoadResult) result;
                            if (resolver.state.enabled) {
                                controller.finished.set(true);
                            } else {
                                FlowLauncher.launch(resumedScope, controller.dispatcher, new LaunchBlock(resumedResult, controller, (Logger) this.third, null), 2);
                            }

                            return UnitValue.INSTANCE;
                        default:
                            throw new IllegalStateException(StringDecoder.decode(5405339802608868221L));
                    }
                case 1:
                    suspended = SuspendState.SUSPENDED;

                    Continuation continuation;
                    switch (this.label) {
                        case 0:
                            Helpers.throwOnFailure(result);
                            // The dispatcher is read from the scope's context under
                            // ContextKey.INSTANCE. checkNotNull makes a scope without one fail
                            // here, before any collection starts.
                            ExecutionContext context = ((ScopeHolder) this.savedState).scope();
                            ContextKey key = ContextKey.INSTANCE;
                            ContextElement dispatcherElement = context.get(key);
                            Preconditions.checkNotNull(dispatcherElement);
                            Dispatcher dispatcher = (Dispatcher) dispatcherElement;
                            ExecutionContext wrapped = Helpers.wrap(dispatcher, new KeyHolder(dispatcher));
                            // The wrapped dispatcher context is extended with a ThreadElement
                            // built from the ConflatedState's local, so the collection runs with
                            // that value attached.
                            ExecutionContext dispatcherForFlow = wrapped.plus(new ThreadElement(wrapped, ((ConflatedState) this.first).local));
                            continuation = (StateHolder) this.second;
                            // The StateHolder is stored as the continuation to resume once collect
                            // completes, whether it completes at once or after a suspension.
                            this.savedState = continuation;
                            this.label = 1;
                            result = FlowLauncher.collect(dispatcherForFlow, (SuspendingCollector) this.third, this);
                            if (result == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:
                            // After a suspension, the continuation comes back from savedState,
                            // because the local variable did not survive the return.
                            continuation = (Continuation) this.savedState;
                            Helpers.throwOnFailure(result);
                            break;
                        default:
                            throw new IllegalStateException(StringDecoder.decode(5405229155661388669L));
                    }

                    // Whatever collect produced, direct or resumed, is handed to the waiting
                    // StateHolder unchanged.
                    continuation.resumeWith(result);
                    return UnitValue.INSTANCE;
                default:
                    suspended = SuspendState.SUSPENDED;

                    BufferedWriter writer;
                    switch (this.label) {
                        case 0:
                            Helpers.throwOnFailure(result);
                            Charset charset = Encodings.UTF_8;
                            FileOutputStream stream = new FileOutputStream((File) this.first);
                            // The file is opened for overwrite, not append, and wrapped in an
                            // 8192-character UTF-8 buffered writer. Earlier contents of the file
                            // are lost.
                            writer = new BufferedWriter(new OutputStreamWriter(stream, charset), 8192);
                            App application = (App) this.third;

                            try {
                                writer.append(StringDecoder.decode(5406967191487126397L) + new Date()).append('\n');
                                writer.append(StringDecoder.decode(5406967440595229565L)).append('\n');
                                writer.append(StringDecoder.decode(5406967406235491197L) + Build.VERSION.RELEASE).append('\n');
                                writer.append(StringDecoder.decode(5406967389055622013L) + Build.BRAND + StringDecoder.decode(5406967358990850941L) + Build.MODEL + StringDecoder.decode(5406967346105949053L) + Build.PRODUCT).append('\n');
                                EntrySync entrySync = EntrySync.INSTANCE;
                                WriterCallback callback = new WriterCallback(4, writer);
                                // The open writer is parked in savedState so the resumed branch
                                // can keep writing and close it after EntrySync.load finishes.
                                this.savedState = writer;
                                this.label = 1;
                                // EntrySync.load receives the application and a WriterCallback
                                // around the same writer, so its output follows the header lines
                                // written above in the same file.
                                Object runResult = entrySync.load(application, callback, this);
                                if (runResult == suspended) {
                                    return suspended;
                                }
                            } catch (Throwable failure) {
                                // On any failure while writing, Helpers.closeFinally receives the
                                // writer together with the failure before the failure leaves the
                                // method.
                                try {
                                    throw failure;
                                } finally {
                                    Helpers.closeFinally(writer, failure);
                                }
                            }
                            break;
                        case 1:
                            // Resumed after EntrySync.load suspended. A failed load is raised here
                            // and the writer is handed to closeFinally, as on the first pass.
                            writer = (BufferedWriter) this.savedState;

                            try {
                                Helpers.throwOnFailure(result);
                            } catch (Throwable failure) {
                                try {
                                    throw failure;
                                } finally {
                                    Helpers.closeFinally(writer, failure);
                                }
                            }
                            break;
                        default:
                            throw new IllegalStateException(StringDecoder.decode(5406967809962417021L));
                    }

                    // The writer is closed before the file is shared, so buffered text is written
                    // out before another app opens the file.
                    Helpers.closeFinally(writer, null);
                    Intent intent = new Intent(StringDecoder.decode(5406967333221047165L));
                    intent.setType(StringDecoder.decode(5406967492134837117L));
                    String extraKey = StringDecoder.decode(5406967474954967933L);
                    App app = App.instance;
                    if (app == null) {
                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(5406972581671082877L));
                        throw null;
                    }

                    StringBuilder builder = new StringBuilder();
                    Context appContext = App.instance;
                    if (appContext == null) {
                        Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(5406967629573790589L));
                        throw null;
                    }

                    // The provider authority is the package name followed by a fixed suffix.
                    // getPathStrategy returns the configured roots and authority used below.
                    ProviderPaths strategy = FileProvider.getPathStrategy(app, builder.append(appContext.getPackageName()).append(StringDecoder.decode(5406967608098954109L)).toString());
                    String path;
                    try {
                        path = ((File) this.first).getCanonicalPath();
                    } catch (IOException ioException) {
                        // The canonical path is needed for the prefix comparison against the
                        // roots. If it cannot be resolved, the I/O error becomes an
                        // IllegalArgumentException naming the file.
                        throw new IllegalArgumentException(StringDecoder.decode(5404454712928377725L) + this.first);
                    }

                    // Pick the most specific configured root that contains the file
                    Map.Entry mostSpecific = null;
                    for (Map.Entry root : (Set<Map.Entry>) strategy.roots.entrySet()) {
                        String rootPath = ((File) root.getValue()).getPath();
                        // A trailing "/" is appended to the root, so root /a/b matches /a/b/c.txt
                        // but not /a/bc/c.txt, and never the root directory itself.
                        if (FileProvider.removeTrailingSlash(path).startsWith(FileProvider.removeTrailingSlash(rootPath) + "/")) {
                            // With roots /a and /a/b both containing /a/b/c.txt, the longer /a/b
                            // wins.
                            if (mostSpecific == null || rootPath.length() > ((File) mostSpecific.getValue()).getPath().length()) {
                                mostSpecific = root;
                            }
                        }
                    }

                    // A file outside every configured root cannot be shared, so this fails with
                    // the path in the message.
                    if (mostSpecific == null) {
                        throw new IllegalArgumentException(androidx.activity.result.HiddenStringBuilder.appendKeyThenValueAndBuild(5404454824597527421L, new StringBuilder(), path));
                    }

                    String rootPath = ((File) mostSpecific.getValue()).getPath();
                    String encodedPath;
                    // Strips the root from the path. For root /a/b (length 4) and path /a/b/c.txt,
                    // the else branch takes substring(5) and gives c.txt, skipping the separator.
                    // A root ending in the checked suffix is cut at its own length.
                    if (rootPath.endsWith(StringDecoder.decode(5404455176784845693L))) {
                        encodedPath = path.substring(rootPath.length());
                    } else {
                        encodedPath = path.substring(rootPath.length() + 1);
                    }

                    // The URI path is the root's name followed by "/" and the relative path. Both
                    // parts are encoded, and the relative path keeps the characters allowed by the
                    // second argument of Uri.encode.
                    String appendedPath = Uri.encode((String) mostSpecific.getKey()) + "/" + Uri.encode(encodedPath, StringDecoder.decode(5404455168194911101L));
                    Uri builtUri = new Uri.Builder().scheme(StringDecoder.decode(5404455159604976509L)).authority(strategy.authority).encodedPath(appendedPath).build();
                    intent.putExtra(extraKey, builtUri);
                    // The receiving app is allowed to read the URI only through this intent's
                    // grant.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Activity hostActivity = (Activity) second;
                    // The intent is wrapped in a chooser so the user picks the target app. second
                    // must be an Activity for this call to work.
                    hostActivity.startActivity(Intent.createChooser(intent, StringDecoder.decode(5406967822847318909L)));
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Every failure leaves through rethrow, so checked exceptions such as the IOException
            // from FileOutputStream surface unchanged, without being wrapped.
            throw rethrow(thrown);
        }

    }

    // Rethrows checked exceptions (such as I/O errors) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
