/*
 * Checks DeferredAction, whose constructors each bind a different target that run() then acts on:
 * a processor with a search term, a bottom sheet and view with a state, or a text view with a
 * typeface and style. It also checks how HighlightStyle changes a TextPaint. Robolectric supplies
 * the application context that the views need.
 */
package app.db;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeferredActionTest {
    @Test
    public void processorRunsWithValueThreeThenFour() {
        SearchTerm term = new SearchTerm();
        int[] seen = new int[1];
        // A one-element array lets the processor, built before the action, read the action's value
        // while run() calls it.
        DeferredAction[] action = new DeferredAction[1];
        Processor processor = given -> {
            assertSame(term, given);
            seen[0] = action[0].value;
        };
        action[0] = new DeferredAction(term, processor);
        // The constructor leaves value at 1.
        assertEquals(1, action[0].value);
        action[0].run();
        // The processor saw 3, and value is 4 afterwards, so run() sets 3 before calling the
        // processor and 4 after it.
        assertEquals(3, seen[0]);
        assertEquals(4, action[0].value);
    }

    @Test
    public void bottomSheetSettlesToTheState() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        new DeferredAction(behavior, new View(RuntimeEnvironment.getApplication()), 4).run();
        // The sheet is settled into exactly the state passed to the constructor.
        assertEquals(4, behavior.state);
    }

    @Test
    public void typefaceAndStyleAreSet() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        new DeferredAction(text, Typeface.SERIF, Typeface.BOLD).run();
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
    }

    @Test
    public void highlightSetsBackgroundOnlyWhenGivenAndNeverUnderlines() {
        TextPaint paint = new TextPaint();
        paint.bgColor = 0x11111111;
        paint.setUnderlineText(true);
        // A color of 0 leaves the existing bgColor in place but still clears underlining.
        new HighlightStyle(0).updateDrawState(paint);
        assertEquals(0x11111111, paint.bgColor);
        assertFalse(paint.isUnderlineText());
        int color = paint.getColor();
        new HighlightStyle(0xFF00FF00).updateDrawState(paint);
        assertEquals(0xFF00FF00, paint.bgColor);
        // A non-zero color replaces only bgColor; the text color is untouched.
        assertEquals(color, paint.getColor());
    }
}
