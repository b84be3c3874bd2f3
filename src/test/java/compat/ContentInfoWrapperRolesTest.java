/*
 * Checks the role ContentInfoWrapper takes on for each kind of wrapped object. The roles are
 * submenu presenter callbacks, menu item and menu change routing, a delayed hover-close of
 * cascading popups, swipe dismissal, app bar insets, list update and profile result forwarding,
 * emoji metadata loading, and roles picked by a number with a byte argument. recorder builds a
 * dynamic proxy that logs each call's method name and arguments into calls, and each test compares
 * that log with the expected order.
 */
package compat;

import static org.junit.Assert.*;

import accessibility.NodeProviderApi26;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import androidx.appcompat.widget.*;
import androidx.emoji2.text.MetadataRepoLoader;
import androidx.fragment.app.*;
import androidx.profileinstaller.ProfileInstallReceiver;
import appbar.ToolbarClickHandler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import events.UpdateCallback;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import menu.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import profiler.ProfileLogger;
import recycler.ItemAdapter;
import strings.StringDecoder;
import viewcompat.WindowInsetsWrapper;
import widget.*;

@RunWith(RobolectricTestRunner.class)
public class ContentInfoWrapperRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
                (p, m, a) -> calls.add(m.getName() + Arrays.toString(a))));
    }

    @Test
    public void presenterOpensAndClosesSubmenus() {
        var presenter = new ActionPresenter();
        var root = presenter.root = new MenuModel();
        root.presenter = recorder(PresenterCallback.class);
        var wrapper = new ContentInfoWrapper(0, presenter);
        var sub = new SubMenuModel(root, new RoboMenuItem());
        // With no presenter callback set, the wrapper declines the submenu.
        assertFalse(wrapper.onOpenSubMenu(sub));
        presenter.callback = recorder(PresenterCallback.class);
        // The root is not a submenu, so it is declined without any call, while the submenu reaches
        // the callback.
        assertFalse(wrapper.onOpenSubMenu(root));
        assertTrue(wrapper.onOpenSubMenu(sub));
        // Closing the submenu first logs the root closing with false, then the submenu close with
        // its own flag. Closing the root afterwards logs just that one call.
        wrapper.onCloseMenu(sub, true);
        wrapper.onCloseMenu(root, false);
        assertEquals(List.of("onOpenSubMenu" + List.of(sub), "onCloseMenu" + List.of(root, false),
                "onCloseMenu" + List.of(sub, true), "onCloseMenu" + List.of(root, false)), calls);
    }

    @Test
    public void menuItemGoesToProvidersThenClickListener() {
        var toolbar = new Toolbar();
        var menuView = new ActionMenuView();
        var wrapper = new ContentInfoWrapper(0, menuView);
        var item = new RoboMenuItem();
        var menu = new MenuModel();
        // With no click listener on the menu view, the item is not handled.
        assertFalse(wrapper.onMenuItemSelected(menu, item));
        menuView.onMenuItemClickListener = new ToolbarMenuListener(toolbar);
        toolbar.menuHostHelper.listeners.add(new MenuProvider(i -> !calls.add("provider")));
        // The provider logs and returns false, and the toolbar has no click listener yet, so the
        // item is still unhandled.
        assertFalse(wrapper.onMenuItemSelected(menu, item));
        toolbar.onMenuItemClickListener = new ToolbarClickHandler(new ToolbarClickHandler.ActionBar(recorder(Window.Callback.class)));
        // The toolbar's handler now passes the item to the window callback as feature 0. The proxy
        // returns true from calls.add, so the item counts as handled.
        assertTrue(wrapper.onMenuItemSelected(menu, item));
        toolbar.menuHostHelper.listeners.add(0, new MenuProvider(i -> true));
        // A provider placed first that returns true stops the chain, so nothing more is logged.
        assertTrue(wrapper.onMenuItemSelected(menu, item));
        // With no builder callback the change goes nowhere. Once a callback is set, the change is
        // logged.
        wrapper.onMenuChanged(menu);
        menuView.menuBuilderCallback = recorder(MenuCallback.class);
        wrapper.onMenuChanged(menu);
        assertEquals(List.of("provider", "provider", "onMenuItemSelected" + List.of(0, item),
                "onMenuChanged" + List.of(menu)), calls);
    }

    @Test
    public void hoverClosesNextPopup200msLater() {
        var popup = new CascadingPopup();
        var first = new MenuModel();
        var second = new MenuModel();
        second.presenter = recorder(PresenterCallback.class);
        popup.items.add(new PopupInfo(first));
        popup.items.add(new PopupInfo(second));
        var wrapper = new ContentInfoWrapper(0, popup);
        // Hovering an entry of the first popup schedules closing the popup after it. Nothing runs
        // at 199 ms, and the close fires at 200 ms.
        wrapper.enqueue(first, new MenuEntry());
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
        assertTrue(calls.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("onCloseMenu" + List.of(second, false)), calls);
        wrapper.enqueue(first, new MenuEntry());
        // Cancelling for the same menu drops the pending close, so a full second later nothing new
        // is logged.
        wrapper.cancelPending(first, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // An unshown menu posts nothing and drops pending posts.
        wrapper.enqueue(first, new MenuEntry());
        wrapper.enqueue(new MenuModel(), new MenuEntry());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Only the first close was ever logged.
        assertEquals(1, calls.size());
    }

    @Test
    public void swipeSlidesViewOffByItsWidth() {
        var behavior = new SwipeDismissBehavior();
        var wrapper = new ContentInfoWrapper(0, behavior);
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        // {direction, RTL, left}
        for (int[] c : new int[][] {{0, 0, 100}, {0, 1, -100}, {1, 0, -100}, {1, 1, 100}}) {
            var view = new View(context);
            view.setLayoutDirection(c[1]);
            view.layout(0, 0, 100, 10);
            behavior.swipeDirection = c[0];
            // The 100 px view moves by its width. For direction 0 it goes right in left-to-right
            // and left in right-to-left, for direction 1 the reverse, and alpha ends at 0.
            assertTrue(wrapper.onSwipe(view));
            assertEquals(c[2], view.getLeft());
            assertEquals(0f, view.getAlpha(), 0f);
        }
        var kept = new View(context);
        // A behaviour that refuses dismissal makes onSwipe return false and leaves the view
        // opaque.
        assertFalse(new ContentInfoWrapper(0, new SwipeDismissBehavior() {
            public boolean canSwipeDismissView(View v) { return false; }
        }).onSwipe(kept));
        assertEquals(1f, kept.getAlpha(), 0f);
    }

    @Test
    public void appBarKeepsInsetsWhenFitting() {
        var bar = new AppBarLayout(context);
        var wrapper = new ContentInfoWrapper(0, bar);
        var insets = new WindowInsetsWrapper(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        bar.setFitsSystemWindows(true);
        bar.statusBarForeground = new ColorDrawable();
        bar.layout(0, 0, 10, 10);
        // A fitting bar keeps the same insets object, and its status-bar foreground makes it draw
        // and request layout. When it no longer fits, the stored insets are cleared and it stops
        // drawing.
        assertSame(insets, wrapper.onApplyInsets(bar, insets));
        assertSame(insets, bar.lastInsets);
        assertFalse(bar.willNotDraw());
        assertTrue(bar.isLayoutRequested());
        bar.setFitsSystemWindows(false);
        wrapper.onApplyInsets(bar, insets);
        assertNull(bar.lastInsets);
        assertTrue(bar.willNotDraw());
    }

    @Test
    public void updatesReachAdapterAndProfileLogger() {
        var adapter = new ItemAdapter();
        adapter.db.add(recorder(UpdateCallback.class));
        var wrapper = new ContentInfoWrapper(7, adapter);
        // Each call reaches the registered callback with the same name and arguments, in call
        // order.
        wrapper.insertRange(1, 2);
        wrapper.removeRange(3, 4);
        wrapper.setItem(5, 6, "p");
        wrapper.setSpanCount(7, 8);
        assertEquals("[insertRange[1, 2], removeRange[3, 4], setItem[5, 6, p], setSpanCount[7, 8]]",
                calls.toString());
        var receiver = new ProfileInstallReceiver();
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        wrapper = new ContentInfoWrapper(0, receiver);
        // The result code goes to the receiver and the data goes to the shared ProfileLogger,
        // which clearCache then empties.
        wrapper.setResult(3, "data");
        assertEquals(3, receiver.getResultCode());
        assertEquals("data", ProfileLogger.instance.resultData);
        wrapper.clearCache();
        assertNull(ProfileLogger.instance.resultData);
    }

    @Test
    public void emojiLoadsOnItsOwnThread() throws Exception {
        var result = new CompletableFuture<String>();
        // onFailed completes the future with the current thread's name, so the check shows which
        // thread reported the failure. The get call waits up to 5 seconds.
        new ContentInfoWrapper(context).load(new MetadataRepoLoader.LoaderCallback() {
            public void onLoaded(Object r) { result.complete("loaded"); }
            public void onFailed(Throwable t) { result.complete(Thread.currentThread().getName()); }
        });
        // No font provider is installed.
        assertEquals(StringDecoder.decode(5404847990198770557L), result.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void byteRolesListenersAndCancel() {
        // With a byte argument, 16 gives no target and 17 gives one. For 24 the target is a
        // NodeProviderApi26 whose compat points back to the wrapper.
        assertNull(new ContentInfoWrapper(16, (byte) 0).target);
        assertNotNull(new ContentInfoWrapper(17, (byte) 0).target);
        var nodes = new ContentInfoWrapper(24, (byte) 0);
        assertSame(nodes, ((NodeProviderApi26) nodes.target).compat);
        // notifyListeners runs the holder's listener once.
        new ContentInfoWrapper(0, new ListenersHolder(() -> calls.add("notified"))).notifyListeners();
        assertEquals(List.of("notified"), calls);
        var operation = new Operation();
        // onCancel marks the wrapped operation as cancelled.
        new ContentInfoWrapper(0, operation).onCancel();
        assertTrue(operation.canceled);
    }
}
