/*
 * Each instance holds one target object, and each interface method casts target to the class that
 * method needs before delegating to it. The targets include a ContentInfo or its builder, an
 * OpenHelper that opens database connections, a Statement whose bindings are replayed, an
 * ItemAdapter for list edits, menu presenters and cascading popups, a SwipeDismissBehavior, an
 * AppBarLayout, a CounterFlow of int counters, and an array of view model initializers. The
 * constructor decides both type and target, so callers must only invoke the methods that match the
 * target they built. A call that does not match fails with ClassCastException, or
 * NullPointerException when target is null.
 */
package compat;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.MetadataRepoLoader;
import androidx.emoji2.text.Symbol;
import androidx.emoji2.text.MetadataLoadRunnable;
import androidx.fragment.app.Operation;
import androidx.fragment.app.NoBranchMatchedException;
import androidx.fragment.app.ListenersHolder;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelFactory;
import androidx.profileinstaller.ProfileInstallReceiver;

import flow.CounterFlow;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import events.UpdateCallback;

import collect.CollectContinuation;
import collect.Collector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import widget.ActionPresenter;
import widget.HoverListener;
import widget.ItemClickListener;
import widget.MenuItemClickListener;
import widget.ToolbarMenuListener;
import widget.WidgetCallback;

import menu.BasePresenter;
import menu.CascadingPopup;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupInfo;
import menu.PresenterCallback;
import menu.SubMenuModel;
import menu.SubmenuRunnable;

import viewcompat.ContentBuilder;
import viewcompat.ContentDetails;
import viewcompat.ContentPayload;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsWrapper;

import appbar.ToolbarClickHandler;

import accessibility.NodeInfo;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderBase;
import accessibility.ViewCommand;

import checks.Preconditions;
import contentinfo.ContentInfoHelper;
import continuations.ContinuationImpl;
import driver.Driver;
import driver.DriverConnection;
import handlers.MainCallback;
import inputcontent.InputContentImpl;
import internal.Symbols;
import intrinsics.SuspendState;
import profiler.DiagnosticsCallback;
import profiler.ProfileLogger;
import recycler.ItemAdapter;
import results.Results;
import signals.CancelListener;
import app.ui2.ClipBuilder;
import sqlite.OpenHelper;
import sqlite.Program;
import sqlite.Query;
import statement.Connection;
import statement.Statement;
import strings.StringDecoder;
import textutil.StringHelpers;
import viewmodel.Extras;
import viewmodel.Initializer;

// One class serving many roles; {@code type} tells which role this instance plays and what {@code target} holds.
public class ContentInfoWrapper implements ContentBuilder, MetadataRepoLoader, CancelListener,
        DiagnosticsCallback, ViewCommand, UpdateCallback, ClipBuilder,
        Driver, Query, PresenterCallback, MenuCallback, WidgetCallback, HoverListener,
        ContentDetails, InsetsListener, ViewModelFactory {
    /**
     * Not final: the constructors assign it, and the (int, byte) constructor with type 16 leaves
     * it at its default of null.
     */
    public Object target;
    public final int type;
    public static ContentInfoWrapper instance;

    /**
     * Nothing checks that target is an instance of the class the methods for this type will cast
     * it to; the caller must pair them correctly.
     */
    public ContentInfoWrapper(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    /**
     * The builder methods build, setExtras, setData and setFlags cast target to
     * ContentInfo.Builder, so whatever ContentInfoHelper.create returns for this clip and int is
     * used as that builder.
     */
    public ContentInfoWrapper(ClipData clipData, int i) {
        this.type = 27;
        this.target = ContentInfoHelper.create(clipData, i);
    }
    public ContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 23;
        // On API 25 and above the platform-backed InputContentImpl is used; below that the three
        // values go into a plain field holder instead. The return keeps the holder from replacing
        // the InputContentImpl.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentImpl(uri, clipDescription, uri2);
            return;
        }
        androidx.lifecycle.InputContentFields holder = new androidx.lifecycle.InputContentFields();
        holder.contentUri = uri;
        holder.description = clipDescription;
        holder.linkUri = uri2;
        this.target = holder;
    }
    public ContentInfoWrapper(OpenHelper openHelper) {
        this.type = 14;
        // A null helper throws here, before target is set, so open never sees a null helper.
        Preconditions.checkNotNullParameter(openHelper, StringDecoder.decode(5405945590566099837L));
        this.target = openHelper;
    }
    public ContentInfoWrapper(Context context) {
        this.type = 1;
        // Keeps getApplicationContext() rather than the context passed in.
        this.target = context.getApplicationContext();
    }
    /**
     * Only the byte parameter's presence matters: it separates this overload from the (int)
     * constructor, and its value is never read. Here type is taken from i as given.
     */
    public ContentInfoWrapper(int i, byte b) {
        this.type = i;
        switch (this.type) {
            case 16:
                return;
            case 17:
                this.target = new Object();
                // The Handler runs MainCallback(this) on the main looper but is not stored in any
                // field.
                new Handler(Looper.getMainLooper(), new MainCallback(this));
                return;
            case 24:
                // API 26 and above get NodeProviderApi26; older versions get NodeProviderBase.
                // Both are bound to this wrapper.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new NodeProviderApi26(this);
                    return;
                }
                this.target = new NodeProviderBase(this);
                return;
            default:
                this.target = null;
                return;
        }
    }
    public ContentInfoWrapper(ContentInfo contentInfo) {
        this.type = 28;
        // getClass() throws NullPointerException on a null contentInfo, so target is never null
        // for type 28.
        contentInfo.getClass();
        this.target = contentInfo;
    }
    public ContentInfoWrapper(Initializer[] initializers) {
        this.type = 29;
        Preconditions.checkNotNullParameter(initializers, StringDecoder.decode(5406551735005617021L));
        this.target = initializers;
    }
    /**
     * Counters start at zero, one per index; a negative i throws NegativeArraySizeException.
     * updateCounts and runState both work on this CounterFlow.
     */
    public ContentInfoWrapper(int i) {
        this.type = 9;
        int[] iArr = new int[i];
        this.target = new CounterFlow(iArr);
    }
    @Override
    public ContentPayload build() {
        // The built ContentInfo is wrapped twice: first in a new type 28 wrapper, so getFlags,
        // getSource and getClipData can read it, then in a ContentPayload.
        return new ContentPayload(new ContentInfoWrapper(((ContentInfo.Builder) this.target).build()));
    }
	@Override
    public boolean onOpenSubMenu(MenuModel menu) {
        // Asking to open the presenter's own root menu returns false without notifying anyone. For
        // any other menu, getClass() on the submenu's item throws if the item is null, and then
        // the outer callback decides. With no callback the result is false.
        BasePresenter presenter = (ActionPresenter) this.target;
        if (menu == presenter.root) {
            return false;
        }
        ((SubMenuModel) menu).item.getClass();
        PresenterCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }
	@Override
    public void apply(Program program) {
        StringDecoder.decode(5405947759524584317L);
        Statement stmt = (Statement) this.target;
        // Binding starts at index 1, so slot 0 of each array is never read. The type codes are 1
        // int, 2 long, 3 text, 4 blob and 5 null; any other code skips that index. For example,
        // types {0,3,1} binds strings[1] at index 1 and ints[2] at index 2.
        int length = stmt.types.length;
        for (int i = 1; i < length; i++) {
            int i1 = stmt.types[i];
            if (i1 == 1) {
                program.onInt(i, stmt.ints[i]);
            } else if (i1 == 2) {
                program.onLong(i, stmt.longs[i]);
            } else if (i1 == 3) {
                // A text or blob slot marked as present must hold a value, or checkNotNull throws
                // partway through, after earlier indices have already been bound.
                String str = stmt.strings[i];
                Preconditions.checkNotNull(str);
                program.onText(str, i);
            } else if (i1 == 4) {
                byte[] bArr = stmt.blobs[i];
                Preconditions.checkNotNull(bArr);
                program.onBlob(i, bArr);
            } else if (i1 == 5) {
                program.onNull(i);
            }
        }
    }
    @Override
    public String toString() {
        switch (this.type) {
            case 28:
                // Only type 28 adds the wrapped ContentInfo's own text between two fixed strings;
                // every other type falls back to Object.toString().
                return StringDecoder.decode(5406445885536607101L) + ((ContentInfo) this.target) + StringDecoder.decode(5406446078810135421L);
            default:
                return super.toString();
        }
    }
		@Override
    public int getFlags() {
        // getFlags, getContentInfo, getSource and getClipData read a plain ContentInfo, so they
        // are valid only for type 28, not for the builder-backed type 27.
        return ((ContentInfo) this.target).getFlags();
    }
		@Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }
		@Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }
	@Override
    public void clearCache() {
        // Ignores target and clears the cache on the shared ProfileLogger instance.
        ProfileLogger.instance.clearCache();
    }
	@Override
    public DriverConnection open(String fileName) {
        Preconditions.checkNotNullParameter(fileName, StringDecoder.decode(5405945543321459581L));
        OpenHelper openHelper = (OpenHelper) this.target;
        String databaseName = openHelper.getDatabaseName();
        // With no database name, only one fixed file name is accepted and any other throws
        // IllegalArgumentException. With a name, an exact match passes, and so do names whose
        // parts after the last '/' agree, such as /a/app.db and /b/app.db.
        if (databaseName == null) {
            if (!fileName.equals(StringDecoder.decode(5405945504666753917L))) {
                StringBuilder builder = new StringBuilder();
                androidx.activity.result.HiddenStringBuilder.appendKeyThenValue(5405945466012048253L, builder, fileName);
                String message = androidx.activity.result.HiddenStringBuilder.appendKeyAndBuild(5405945942753418109L, builder);
                throw new IllegalArgumentException(message.toString());
            }
        } else if (!databaseName.equals(fileName)
                && !StringHelpers.substringAfterLast(databaseName, '/').equals(StringHelpers.substringAfterLast(fileName, '/'))) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(5405945869738974077L));
            builder.append(openHelper.getDatabaseName());
            androidx.activity.result.HiddenStringBuilder.appendKeyThenValue(5405946191861521277L, builder, fileName);
            String message = androidx.activity.result.HiddenStringBuilder.appendKeyAndBuild(5405946157501782909L, builder);
            throw new IllegalArgumentException(message.toString());
        }
        // Each successful call wraps getWritableDatabase() in a new Connection.
        return new Connection(openHelper.getWritableDatabase());
    }
	@Override
    public boolean isReady() {
        return true;
    }
	@Override
    public boolean onSwipe(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        // When the behavior refuses, the view is left untouched and false tells the caller nothing
        // happened.
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        boolean rtl = true;
        if (view.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
            rtl = false;
        }
        int direction = swipeDismissBehavior.swipeDirection;
        // Direction 0 moves the view left in RTL, direction 1 moves it left in LTR, and every
        // other case moves it right. For example, a 300-pixel-wide view with direction 1 in LTR is
        // offset by -300; the same view in RTL is offset by +300.
        int width = (direction == 0 && rtl) ? -view.getWidth() : (direction != 1 || rtl) ? view.getWidth() : -view.getWidth();
        view.offsetLeftAndRight(width);
        // Hides the view after moving it aside, so the dismissal takes effect without any
        // animation.
        view.setAlpha(0.0f);
        return true;
    }
	@Override
    public void onDismiss(int i) {
    }
    @Override
    public void onStart(int i) {
    }

public void notifyListeners() {
        ((ListenersHolder) this.target).listeners.notifyListeners();
    }
	public NodeInfo getSession(int i) {
        return null;
    }
	public NodeInfo getSessionAt(int i) {
        return null;
    }
	public boolean onSpecialAction(int i, int i2, Bundle bundle) {
        return false;
    }
    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.target, bundle);
    }
	@Override
    public void setData(Uri uri) {
        ContentInfoHelper.setData((ContentInfo.Builder) this.target, uri);
    }
	 @Override
    public void onCancel() {
        ((Operation) this.target).cancel();
    }
    @Override
    public String getDescription() {
        // Returns the statement's name field unchanged.
        return ((Statement) this.target).name;
    }
    @Override
    public ClipData getClipData() {
        return ((ContentInfo) this.target).getClip();
    }
	@Override
    public void setFlags(int i) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.target, i);
    }
	@Override
    public void insertRange(int i, int i2) {
        ((ItemAdapter) this.target).db.onInsert(i, i2);
    }
    // An edit forwarded by EditRecorder: an insert carries no data.
    public void insert(int position, int count, Object payload) {
        insertRange(position, count);
    }
    /**
     * Maps onto removeRange, so a delete reaches the adapter's db as onRemove.
     */
    public void delete(int position, int count) {
        removeRange(position, count);
    }
	@Override
    public void removeRange(int i, int i2) {
        ((ItemAdapter) this.target).db.onRemove(i, i2);
    }
	@Override
    public void setItem(int i, int i2, Object obj) {
        ((ItemAdapter) this.target).db.put(i, i2, obj);
    }
	@Override
    public ViewModel create(Class cls, Extras extras) {
        StringDecoder.decode(5406551954048949117L);
        StringDecoder.decode(5406551906804308861L);
        // The loop does not stop at the first match, so each matching initializer's factory is
        // invoked and the last match wins. With no match, an IllegalArgumentException naming the
        // class is thrown.
        Initializer[] initializers = (Initializer[]) this.target;
        ViewModel viewModel = null;
        for (Initializer initializer : initializers) {
            if (Preconditions.equals(initializer.modelClass, cls)) {
                viewModel = (ViewModel) initializer.factory.create(extras);
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalArgumentException(StringDecoder.decode(5406551876739537789L).concat(cls.getName()));
    }
    /**
     * Hand-written suspend state machine. Label 0 is the first entry: it sets label 1 and runs the
     * flow, returning COROUTINE_SUSPENDED if the flow suspends. Label 1 is a resumption that only
     * rethrows a stored failure. Any other label throws IllegalStateException. This method never
     * returns a value normally: completing without suspension, or resuming, ends in
     * NoBranchMatchedException.
     */
    public SuspendState runState(Collector collector, ContinuationImpl continuationImpl) {
        CollectContinuation continuation;
        resume: {
            // A CollectContinuation whose sign bit is set is reused after clearing that bit; any
            // other continuation gets a fresh CollectContinuation wrapping the caller's.
            if (continuationImpl instanceof CollectContinuation) {
                continuation = (CollectContinuation) continuationImpl;
                int i = continuation.label;
                if ((i & Integer.MIN_VALUE) != 0) {
                    continuation.label = i - Integer.MIN_VALUE;
                    break resume;
                }
            }
            continuation = new CollectContinuation(this, continuationImpl);
        }
        Object result = continuation.result;
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        int i2 = continuation.label;
        if (i2 != 0) {
            if (i2 != 1) {
                throw new IllegalStateException(StringDecoder.decode(5405201508956904317L));
            }
            Results.throwOnFailure(result);
        } else {
            Results.throwOnFailure(result);
            CounterFlow counterFlow = (CounterFlow) this.target;
            continuation.label = 1;
            if (counterFlow.run(collector, continuation) == suspendState) {
                return suspendState;
            }
        }
        throw new NoBranchMatchedException();
    }
    // Increments the counter of every index contained in the set, retrying until the swap succeeds.
    public void updateCounts(Set set) {
        Preconditions.checkNotNullParameter(set, StringDecoder.decode(5405201547611609981L));
        // An empty set returns early with no swap, so no copy is made.
        if (set.isEmpty()) {
            return;
        }
        CounterFlow counterFlow = (CounterFlow) this.target;
        Object obj;
        int[] iArr2;
        do {
            counterFlow.getClass();
            Symbol nullSymbol = Symbols.NULL;
            obj = CounterFlow.values.get(counterFlow);
            if (obj == nullSymbol) {
                obj = null;
            }
            int[] iArr = (int[]) obj;
            int length = iArr.length;
            // A fresh array is built rather than changing the current one in place, so no reader
            // ever sees a half-applied update. For example, counts {0,2,5} with set {0,2} become
            // {1,2,6}; set members outside the array's range are ignored.
            iArr2 = new int[length];
            for (int i = 0; i < length; i++) {
                iArr2[i] = set.contains(Integer.valueOf(i)) ? iArr[i] + 1 : iArr[i];
            }
            // Turns null back into the NULL symbol so that compareAndSet compares against the same
            // object that was read.
            if (obj == null) {
                obj = Symbols.NULL;
            }
        } while (!counterFlow.compareAndSet(obj, iArr2));
    }
	@Override
    public void setSpanCount(int i, int i2) {
        ((ItemAdapter) this.target).db.onSpan(i, i2);
    }
	@Override
    public void setResult(int i, Object obj) {
        // Logs the result to ProfileLogger before setting the receiver's result code.
        ProfileLogger.instance.setResult(i, obj);
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }
	@Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // With no click listener on the menu view, the selection is reported as unhandled.
        // Otherwise the listener is assumed to be a ToolbarMenuListener.
        ItemClickListener itemClickListener = ((ActionMenuView) this.target).onMenuItemClickListener;
        if (itemClickListener == null) {
            return false;
        }
        Toolbar toolbar = ((ToolbarMenuListener) itemClickListener).toolbar;
        // Menu providers are asked in list order and the first that handles the item stops the
        // search. The CopyOnWriteArrayList iterator walks a snapshot, so providers added during
        // dispatch are not consulted.
        Iterator it = ((CopyOnWriteArrayList) toolbar.menuHostHelper.listeners).iterator();
        boolean handled;
        while (true) {
            if (!it.hasNext()) {
                MenuItemClickListener clickListener = toolbar.onMenuItemClickListener;
                // Only when no provider handles the item does the toolbar's own click listener get
                // asked; without one the result is false.
                handled = clickListener != null ? ((ToolbarClickHandler) clickListener).target.target.onMenuItemSelected(0, menuItem) : false;
                break;
            }
            if (((androidx.fragment.app.MenuProvider) it.next()).host.onMenuItemSelected(menuItem)) {
                handled = true;
                break;
            }
        }
        if (handled) {
            return true;
        }
        return false;
    }
	@Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Closing a submenu first closes its whole root menu with false. The presenter's callback
        // is then told about the original menu with the original flag.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        PresenterCallback callback = ((ActionPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }
	@Override
    public void enqueue(MenuModel menu, MenuEntry menuEntry) {
        CascadingPopup popup = (CascadingPopup) this.target;
        Handler handler = popup.handler;
        PopupInfo noInfo = null;
        // The null token clears every pending callback and message on the handler, including
        // submenu opens already queued for other menus.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.items;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menu == ((PopupInfo) arrayList.get(i)).menu) {
                break;
            }
            i++;
        }
        // A menu that is not among the shown popups schedules nothing.
        if (i == -1) {
            return;
        }
        i++;
        // The popup shown after this menu, or null when this menu is the last. For example, with
        // items [A,B], menu A yields B and menu B yields null.
        PopupInfo next = i < arrayList.size() ? (PopupInfo) arrayList.get(i) : noInfo;
        // Tagged with the menu so a later hover exit can cancel it.
        handler.postAtTime(new SubmenuRunnable(this, next, menuEntry, menu), menu, SystemClock.uptimeMillis() + 200L);
    }
	@Override
    public void cancelPending(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }
	@Override
    public void onMenuChanged(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) this.target).menuBuilderCallback;
        if (callback != null) {
            callback.onMenuChanged(menu);
        }
    }
	@Override
    public void load(MetadataRepoLoader.LoaderCallback loaderCallback) {
        String decode = StringDecoder.decode(5404847990198770557L);
        androidx.emoji2.text.LowPriorityThreadFactory factory = new androidx.emoji2.text.LowPriorityThreadFactory(decode);
        // No core threads and at most one thread, so loads run one at a time from an unbounded
        // queue, and an idle thread ends after 15 seconds. The executor itself is handed to the
        // runnable along with the callback.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), factory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new MetadataLoadRunnable(this, loaderCallback, threadPoolExecutor));
    }
	@Override
    public void onProgress(int i, float f) {
    }
	@Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        // Insets are kept only when the layout fits system windows; otherwise null is recorded.
        WindowInsetsWrapper newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
        // The layout is redrawn and relaid only when the recorded insets change. Drawing is
        // enabled only when there is a status bar foreground and the top inset is above zero. The
        // incoming insets are returned either way, so nothing is consumed here.
        if (!Objects.equals(appBarLayout.lastInsets, newInsets)) {
            appBarLayout.lastInsets = newInsets;
            boolean drawsForeground = true;
            if (appBarLayout.statusBarForeground == null || appBarLayout.getTopInset() <= 0) {
                drawsForeground = false;
            }
            appBarLayout.setWillNotDraw(!drawsForeground);
            appBarLayout.requestLayout();
        }
        return insets;
    }
}
