/*
 * Checks how SearchViewLayoutListener positions and sizes a SearchView's drop-down. The inputs are
 * the anchor width, the search plate's left padding, the background's horizontal padding and, when
 * iconified by default, the icon width plus text padding. setUp fixes 4 and 6 px background
 * padding, 12 px plate padding and a 300 px anchor, and layout fires one layout change.
 */
package app.ui;

import static org.junit.Assert.*;

import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.example.automator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchViewLayoutListenerTest {
    private SearchView searchView;
    private AutoCompleteTextView text;
    private int iconOffset;

    @Before
    public void setUp() {
        searchView = new SearchView(RuntimeEnvironment.getApplication());
        text = searchView.mSearchSrcTextView;
        ShapeDrawable background = new ShapeDrawable();
        background.setPadding(4, 0, 6, 0);
        text.setDropDownBackgroundDrawable(background);
        searchView.mSearchPlate.setPadding(12, 0, 0, 0);
        searchView.mDropDownAnchor.layout(0, 0, 300, 10);
        iconOffset = searchView.getResources().getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width)
                + searchView.getResources().getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
    }

    private void layout() {
        new SearchViewLayoutListener(1, searchView).onLayoutChange(searchView, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    @Test
    public void dropDownIsPlacedAgainstTheAnchor() {
        layout();
        // The offset is the plate padding minus the background's left padding minus the icon
        // offset, 12 - 4 - iconOffset. The width adds both background paddings and the icon offset
        // to the anchor, then removes the plate padding.
        assertEquals(12 - 4 - iconOffset, text.getDropDownHorizontalOffset());
        assertEquals(4 + 300 + 6 + iconOffset - 12, text.getDropDownWidth());
    }

    @Test
    public void rules() {
        searchView.mIconifiedByDefault = false;
        // The manifest does not declare RTL support; the test application opts in.
        searchView.getContext().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL;
        searchView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        layout();
        // In right-to-left with no icon, the offset is just the negated background left padding,
        // -4, and the width is 300 + 4 + 6 - 12 = 298.
        assertEquals(-4, text.getDropDownHorizontalOffset());
        assertEquals(4 + 300 + 6 - 12, text.getDropDownWidth());

        // An anchor of 1 px or less leaves the drop-down alone.
        searchView.mDropDownAnchor.layout(0, 0, 1, 10);
        // A marker width that must survive the layout below.
        text.setDropDownWidth(77);
        layout();
        assertEquals(77, text.getDropDownWidth());
    }
}
