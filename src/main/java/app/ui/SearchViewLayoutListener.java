/*
 * Responds to layout changes by sizing and offsetting a SearchView's suggestion dropdown so it
 * lines up with the dropdown anchor view, with the type field given at construction choosing the
 * behaviour.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.example.automator.R;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {
   public final int type;
   public final Object target;

   public SearchViewLayoutListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      switch(this.type) {
      case 0:
         throw null;
      default:
         // Sizes and positions the suggestion dropdown against its anchor view.
         SearchView searchView = (SearchView)this.target;
         AutoCompleteTextView textView = searchView.mSearchSrcTextView;
         View anchor = searchView.mDropDownAnchor;
         boolean rtl;
         // Nothing is adjusted until the anchor is wider than one pixel, so a layout pass before
         // the anchor has a real width leaves the dropdown unchanged.
         if(anchor.getWidth() > 1) {
            Resources resources = searchView.getContext().getResources();
            int paddingLeft = searchView.mSearchPlate.getPaddingLeft();
            Rect rect = new Rect();
            if(searchView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
               rtl = true;
            } else {
               rtl = false;
            }

            int iconOffset = 0;
            // When the view is iconified by default, the icon width plus the text left padding
            // form an offset that shifts the dropdown left and widens it by the same amount.
            if(searchView.mIconifiedByDefault) {
               iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
               iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + iconOffset;
            }

            // The background's padding is read into rect so the dropdown can be shifted out by its
            // left padding and widened by both paddings, lining its content up with the anchor.
            textView.getDropDownBackground().getPadding(rect);
            if(rtl) {
               textView.setDropDownHorizontalOffset(-rect.left);
            } else {
               // Example: plate padding 16, background left padding 8 and icon offset 0 give an
               // offset of 16 - 8 = 8; in RTL the offset is just minus the left padding.
               textView.setDropDownHorizontalOffset(paddingLeft - (rect.left + iconOffset));
            }

            // Example: anchor width 300, background paddings 8 and 8, icon offset 0 and plate
            // padding 16 give 8 + 300 + 8 + 0 - 16 = 300.
            textView.setDropDownWidth(rect.left + anchor.getWidth() + rect.right + iconOffset - paddingLeft);
            return;
         }
      }

   }
}
