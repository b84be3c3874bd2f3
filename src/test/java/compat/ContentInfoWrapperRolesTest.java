package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.u6e5u6e0u6dfu6e6_2;
import androidx.fragment.app.u6e5u6e7u6e8u6e1_2;
import androidx.fragment.app.u6e5u6e8u6e5u6e6_2;
import androidx.fragment.app.u6e6u6e0u6e3u6e8_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import accessibility.NodeProviderApi26;
import appbar.ToolbarClickHandler;
import events.UpdateCallback;
import menu.CascadingPopup;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupInfo;
import menu.PresenterCallback;
import menu.SubMenuModel;
import profiler.ProfileLogger;
import recycler.ItemAdapter;
import strings.StringDecoder;
import viewcompat.WindowInsetsWrapper;
import widget.ActionPresenter;
import widget.ToolbarMenuListener;

@RunWith(RobolectricTestRunner.class)
public class ContentInfoWrapperRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /** Records what a presenter's callback is told; opens submenus when asked to. */
    private PresenterCallback presenterProbe(String name) {
        return new PresenterCallback() {
            public boolean onOpenSubMenu(MenuModel subMenu) { calls.add(name + " open"); return true; }
            public void onCloseMenu(MenuModel menu, boolean all) { calls.add(name + " close " + all); }
        };
    }

    @Test
    public void presenterCallbackOpensAndClosesSubmenus() {
        ActionPresenter presenter = new ActionPresenter();
        presenter.root = new MenuModel();
        presenter.root.presenter = presenterProbe("root");
        ContentInfoWrapper wrapper = new ContentInfoWrapper(0, presenter);
        SubMenuModel sub = new SubMenuModel(presenter.root, new RoboMenuItem());

        assertFalse(wrapper.onOpenSubMenu(sub));
        presenter.callback = presenterProbe("callback");
        assertFalse(wrapper.onOpenSubMenu(presenter.root));
        assertTrue(wrapper.onOpenSubMenu(sub));

        wrapper.onCloseMenu(sub, true);
        wrapper.onCloseMenu(presenter.root, false);
        assertEquals(Arrays.asList("callback open", "root close false", "callback close true",
                "callback close false"), calls);
    }

    @Test
    public void menuItemGoesToTheToolbarsProvidersThenItsClickListener() {
        Toolbar toolbar = new Toolbar();
        ActionMenuView menuView = new ActionMenuView();
        ContentInfoWrapper wrapper = new ContentInfoWrapper(0, menuView);
        MenuItem item = new RoboMenuItem(5);
        assertFalse(wrapper.onMenuItemSelected(new MenuModel(), item));

        menuView.ۦۣ۟۠ = new ToolbarMenuListener(toolbar);
        toolbar.ۦۦۥۧ.listeners.add(new u6e5u6e7u6e8u6e1_2(i -> { calls.add("provider " + i.getItemId()); return false; }));
        assertFalse(wrapper.onMenuItemSelected(new MenuModel(), item));

        Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + " " + args[0]);
                    return true;
                });
        toolbar.ۦۣۢۡ = new ToolbarClickHandler(new ToolbarClickHandler.ActionBar(window));
        assertTrue(wrapper.onMenuItemSelected(new MenuModel(), item));

        toolbar.ۦۦۥۧ.listeners.add(0, new u6e5u6e7u6e8u6e1_2(i -> true));
        assertTrue(wrapper.onMenuItemSelected(new MenuModel(), item));
        assertEquals(Arrays.asList("provider 5", "provider 5", "onMenuItemSelected 0"), calls);

        MenuModel menu = new MenuModel();
        wrapper.onMenuChanged(menu);
        menuView.ۦۣ۠۟ = new MenuCallback() {
            public boolean onMenuItemSelected(MenuModel m, MenuItem i) { return false; }
            public void onMenuChanged(MenuModel m) { calls.add(m == menu ? "changed" : "other"); }
        };
        wrapper.onMenuChanged(menu);
        assertEquals("changed", calls.get(calls.size() - 1));
    }

    @Test
    public void hoverClosesTheNextPopup200msLaterUnlessCancelled() {
        CascadingPopup popup = new CascadingPopup();
        MenuModel first = new MenuModel();
        MenuModel second = new MenuModel();
        second.presenter = presenterProbe("second");
        popup.items.add(new PopupInfo(first));
        popup.items.add(new PopupInfo(second));
        ContentInfoWrapper wrapper = new ContentInfoWrapper(0, popup);

        wrapper.enqueue(first, new MenuEntry());
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
        assertTrue(calls.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("second close false"), calls);

        wrapper.enqueue(first, new MenuEntry());
        wrapper.cancelPending(first, new RoboMenuItem());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, calls.size());

        // A menu that is not shown posts nothing, and what was pending is dropped.
        wrapper.enqueue(first, new MenuEntry());
        wrapper.enqueue(new MenuModel(), new MenuEntry());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, calls.size());
    }

    @Test
    public void swipeDismissSlidesTheViewOffByItsWidth() {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        ContentInfoWrapper wrapper = new ContentInfoWrapper(0, behavior);
        int[][] cases = {{0, View.LAYOUT_DIRECTION_LTR, 100}, {0, View.LAYOUT_DIRECTION_RTL, -100},
                {1, View.LAYOUT_DIRECTION_LTR, -100}, {1, View.LAYOUT_DIRECTION_RTL, 100},
                {2, View.LAYOUT_DIRECTION_LTR, 100}};
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        for (int[] c : cases) {
            View view = new View(context);
            view.setLayoutDirection(c[1]);
            view.measure(0, 0);
            view.layout(0, 0, 100, 10);
            behavior.ۥۤۥۣ = c[0];
            assertTrue(wrapper.onSwipe(view));
            assertEquals(Arrays.toString(c), c[2], view.getLeft());
            assertEquals(0f, view.getAlpha(), 0f);
        }
        View kept = new View(context);
        kept.layout(0, 0, 100, 10);
        ContentInfoWrapper refusing = new ContentInfoWrapper(0, new SwipeDismissBehavior() {
            @Override
            public boolean ۦ۟۟ۥ(View view) { return false; }
        });
        assertFalse(refusing.onSwipe(kept));
        assertEquals(0, kept.getLeft());
        assertEquals(1f, kept.getAlpha(), 0f);
    }

    @Test
    public void appBarKeepsInsetsWhenItFitsSystemWindows() {
        AppBarLayout bar = new AppBarLayout(context);
        ContentInfoWrapper wrapper = new ContentInfoWrapper(0, bar);
        WindowInsetsWrapper insets = new WindowInsetsWrapper(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        assertSame(insets, wrapper.onApplyInsets(bar, insets));
        assertNull(bar.ۦۤ۠ۤ);

        bar.setFitsSystemWindows(true);
        bar.ۦۧ۠ۨ = new ColorDrawable();
        bar.measure(0, 0);
        bar.layout(0, 0, 10, 10);
        assertFalse(bar.isLayoutRequested());
        assertSame(insets, wrapper.onApplyInsets(bar, insets));
        assertSame(insets, bar.ۦۤ۠ۤ);
        assertFalse(bar.willNotDraw());
        assertTrue(bar.isLayoutRequested());

        bar.setFitsSystemWindows(false);
        wrapper.onApplyInsets(bar, insets);
        assertNull(bar.ۦۤ۠ۤ);
        assertTrue(bar.willNotDraw());
    }

    @Test
    public void listUpdatesReachTheAdaptersObservers() {
        ItemAdapter adapter = new ItemAdapter();
        adapter.db.add(new UpdateCallback() {
            public void insertRange(int p, int c) { calls.add("insert " + p + "," + c); }
            public void removeRange(int p, int c) { calls.add("remove " + p + "," + c); }
            public void setItem(int p, int c, Object o) { calls.add("change " + p + "," + c + "," + o); }
            public void setSpanCount(int f, int t) { calls.add("move " + f + "," + t); }
        });
        ContentInfoWrapper wrapper = new ContentInfoWrapper(7, adapter);
        wrapper.insertRange(1, 2);
        wrapper.removeRange(3, 4);
        wrapper.setItem(5, 6, "p");
        wrapper.setSpanCount(7, 8);
        wrapper.insert(0, 3, null);
        wrapper.delete(2, 1);
        assertEquals(Arrays.asList("insert 1,2", "remove 3,4", "change 5,6,p", "move 7,8",
                "insert 0,3", "remove 2,1"), calls);
    }

    @Test
    public void profileResultsReachTheLoggerAndTheReceiver() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        ContentInfoWrapper wrapper = new ContentInfoWrapper(0, receiver);
        wrapper.setResult(3, "data");
        assertEquals(3, receiver.getResultCode());
        assertEquals(3, ProfileLogger.instance.resultCode);
        assertEquals("data", ProfileLogger.instance.resultData);
        wrapper.clearCache();
        assertEquals(-1, ProfileLogger.instance.resultCode);
        assertNull(ProfileLogger.instance.resultData);
    }

    @Test
    public void emojiLoadingRunsOnItsOwnTimedOutThreadAndReportsTheMissingProvider() throws Exception {
        ContentInfoWrapper loader = new ContentInfoWrapper(context);
        assertSame(context, loader.target);
        CountDownLatch done = new CountDownLatch(1);
        List<Object> seen = new ArrayList<>();
        loader.ۦۣۡۢ(new u6e5u6e0u6dfu6e6_2.LoaderCallback() {
            public void onLoaded(Object repo) { seen.add(repo); done.countDown(); }
            public void onFailed(Throwable t) {
                seen.add(Thread.currentThread().getName());
                seen.add(t);
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(StringDecoder.decode(5404847990198770557L), seen.get(0));
        assertTrue(seen.get(1) instanceof RuntimeException);
    }

    @Test
    public void byteConstructorRolesAndListenersAndCancel() {
        assertNull(new ContentInfoWrapper(16, (byte) 0).target);
        assertTrue(new ContentInfoWrapper(17, (byte) 0).target != null);
        assertNull(new ContentInfoWrapper(3, (byte) 0).target);
        ContentInfoWrapper nodes = new ContentInfoWrapper(24, (byte) 0);
        NodeProviderApi26 provider = (NodeProviderApi26) nodes.target;
        assertSame(nodes, provider.compat);
        assertNull(provider.createAccessibilityNodeInfo(1));
        assertFalse(provider.performAction(1, 2, null));

        new ContentInfoWrapper(0, new u6e6u6e0u6e3u6e8_2(() -> calls.add("notified"))).notifyListeners();
        assertEquals(Arrays.asList("notified"), calls);

        u6e5u6e8u6e5u6e6_2 operation = new u6e5u6e8u6e5u6e6_2();
        operation.ۥۣۢۨ.add("signal");
        new ContentInfoWrapper(0, operation).onCancel();
        assertTrue(operation.canceled);
        assertFalse(operation.complete);
        u6e5u6e8u6e5u6e6_2 idle = new u6e5u6e8u6e5u6e6_2();
        new ContentInfoWrapper(0, idle).onCancel();
        assertTrue(idle.complete);
    }
}
