/*
 * Runs the carousel debug decoration, layout listener and keyline state against a RecyclerView
 * whose CarouselLayoutManager gets fixed sizes. A recording Canvas turns each drawLine call into a
 * string, so tests compare exact coordinates and colour. Drawing runs through the manager's type
 * and the view's padding. Layout changes are checked through the main looper, since any refresh is
 * posted, not immediate. Start offsets depend on type and right-to-left together.
 */
package app.carousel;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.automator.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CarouselTest {
    private final List<String> lines = new ArrayList<>();
    /**
     * Collects each line as "x0,y0,x1,y1 colour" in hex, so the order and values of drawn lines
     * can be compared as one list.
     */
    private final Canvas canvas = new Canvas() {
        @Override
        public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
            lines.add(x0 + "," + y0 + "," + x1 + "," + y1 + " " + Integer.toHexString(paint.getColor()));
        }
    };

    /**
     * Padding is left 3, top 4, right 5, bottom 6 on a 300 by 200 manager; the expected line ends
     * below come from these numbers.
     */
    private static RecyclerView recycler(int type) {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        view.setPadding(3, 4, 5, 6);
        CarouselLayoutManager manager = new CarouselLayoutManager(type);
        manager.recyclerView = view;
        manager.width = 300;
        manager.height = 200;
        view.layoutManager = manager;
        return view;
    }

    @Test
    public void onDrawSetsKeylineWidthAndDrawsNothingWithoutKeylines() {
        CarouselDebugDecoration decoration = new CarouselDebugDecoration();
        RecyclerView view = recycler(1);
        // With no keylines set, onDraw still sets the stroke width from the dimension resource but
        // draws no line.
        decoration.onDraw(canvas, view);
        float width = view.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        assertEquals(width, decoration.paint.getStrokeWidth(), 0f);
        assertNotEquals(5f, width, 0f);
        assertTrue(lines.isEmpty());
    }

    @Test
    public void onDrawDrawsOneLinePerKeylineAcrossTheOrientation() {
        CarouselDebugDecoration decoration = new CarouselDebugDecoration();
        decoration.keylines = Arrays.asList(new Keyline() {}, new Keyline() {});
        decoration.onDraw(canvas, recycler(1));
        decoration.onDraw(canvas, recycler(0));
        // Type 1 draws from top padding 4 to 200 minus bottom 6, giving 194; type 0 draws from
        // left padding 3 to 300 minus right 5, giving 295; each keyline draws once per call.
        assertEquals(Arrays.asList("0.0,4.0,0.0,194.0 ffff00ff", "0.0,4.0,0.0,194.0 ffff00ff",
                "3.0,0.0,295.0,0.0 ffff00ff", "3.0,0.0,295.0,0.0 ffff00ff"), lines);
    }

    @Test
    public void layoutListenerRefreshesKeylinesOnResizeOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View host = new View(activity);
        activity.setContentView(host);
        RecyclerView managed = recycler(1);
        CarouselLayoutListener listener = new CarouselLayoutListener((CarouselLayoutManager) managed.getLayoutManager());
        managed.measure(0, 0);
        managed.layout(0, 0, 300, 200);

        // Bounds move from 0,0,100,50 to 10,10,110,60, keeping width 100 and height 50, so no
        // layout is requested.
        listener.onLayoutChange(host, 10, 10, 110, 60, 0, 0, 100, 50);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(managed.isLayoutRequested());
        // Height changes from 50 to 80; the layout request appears only after the main looper runs
        // its posted work.
        listener.onLayoutChange(host, 0, 0, 100, 80, 0, 0, 100, 50);
        assertFalse(managed.isLayoutRequested());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(managed.isLayoutRequested());
    }

    @Test
    public void startOffsetIsWidthOnlyForRightToLeftNonZeroTypes() {
        CarouselLayoutManager manager = (CarouselLayoutManager) recycler(1).getLayoutManager();
        assertEquals(0, new KeylineState(manager, 1).getStartOffset());
        manager.rtl = true;
        // Only right-to-left with type 1 gives the manager's width, 300; type 0 stays 0 even
        // right-to-left.
        assertEquals(300, new KeylineState(manager, 1).getStartOffset());
        assertEquals(0, new KeylineState(manager, 0).getStartOffset());
    }
}
