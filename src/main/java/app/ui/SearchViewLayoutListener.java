package app.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.example.automator.R;

import app.widget.ViewUtils;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {
   public final int type;
   public final Object target;

   public SearchViewLayoutListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onLayoutChange(View view0, int i0, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
      switch(this.type) {
      case 0:
         throw null;
      default:
         // Sizes and positions the suggestion dropdown against its anchor view.
         SearchView searchView = (SearchView)this.target;
         AutoCompleteTextView textView = searchView.mSearchSrcTextView;
         View view1 = searchView.mDropDownAnchor;
         boolean rtl;
         if(view1.getWidth() > 1) {
            Resources resources = searchView.getContext().getResources();
            int paddingLeft = searchView.mSearchPlate.getPaddingLeft();
            Rect rect = new Rect();
            boolean flag = ViewUtils.SDK_SUPPORTED;
            if(searchView.getLayoutDirection() == 1) {
               rtl = true;
            } else {
               rtl = false;
            }

            int iconOffset = 0;
            if(searchView.mIconifiedByDefault) {
               iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
               iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + iconOffset;
            }

            textView.getDropDownBackground().getPadding(rect);
            if(rtl) {
               textView.setDropDownHorizontalOffset(-rect.left);
            } else {
               textView.setDropDownHorizontalOffset(paddingLeft - (rect.left + iconOffset));
            }

            textView.setDropDownWidth(rect.left + view1.getWidth() + rect.right + iconOffset - paddingLeft);
            return;
         }
      }

   }
}
