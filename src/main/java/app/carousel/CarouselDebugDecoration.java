/*
 * Draws one line per entry of keylines across a RecyclerView as a debug overlay for a
 * CarouselLayoutManager. onDraw sets the stroke width from a dimension resource, then for each
 * keyline sets a blended paint color and draws along the cross axis. The layout manager's
 * orientation picks the line's direction, and its orientationHelper type and paddings pick the
 * span.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.example.automator.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import support.ItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// An item decoration that draws the keylines of a CarouselLayoutManager for debugging.
public final class CarouselDebugDecoration extends ItemDecoration {

    public final Paint paint = new Paint();
    public List keylines = Collections.unmodifiableList(new ArrayList<>());

    public CarouselDebugDecoration() {
        paint.setStrokeWidth(5.0f);
        // Magenta is the end of the blend below, and 5 is only an initial width.
        paint.setColor(Color.MAGENTA);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent) {
        // The width is read from a resource on every draw and replaces the initial 5 set in the
        // constructor.
        float strokeWidth = parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint paint = this.paint;
        paint.setStrokeWidth(strokeWidth);

        // keylines starts as an empty unmodifiable list, so nothing is drawn until another list is
        // assigned.
        for (Keyline keyline : (List<Keyline>) keylines) {
            // Blends magenta towards blue at a fraction of 0.
            float inverse = 1.0f - 0.0f;
            // With a fraction of 0 each channel takes the magenta value: alpha 255, red 255, green
            // 0, blue 255, so the paint ends up plain magenta.
            float alpha = Color.alpha(Color.BLUE) * 0.0f + Color.alpha(Color.MAGENTA) * inverse;
            float red = Color.red(Color.BLUE) * 0.0f + Color.red(Color.MAGENTA) * inverse;
            float green = Color.green(Color.BLUE) * 0.0f + Color.green(Color.MAGENTA) * inverse;
            float blue = Color.blue(Color.BLUE) * 0.0f + Color.blue(Color.MAGENTA) * inverse;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));

            if (((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal()) {
                KeylineState startState = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                // Horizontal carousels get a vertical line at x 0. Type 0 spans from 0 to the full
                // height, and other types run from paddingTop to height minus paddingBottom.
                float start = startState.type == 0 ? 0 : startState.layoutManager.getPaddingTop();
                KeylineState keylineState = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                canvas.drawLine(0.0f, start, 0.0f, keylineState.type == 0 ? keylineState.layoutManager.height : (keylineState.layoutManager.height - keylineState.layoutManager.getPaddingBottom()), paint);
            } else {
                KeylineState startState = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                // For type 0 the start comes from getPaddingLeft(), other types start at 0.
                float start = startState.type == 0 ? startState.layoutManager.getPaddingLeft() : 0;
                KeylineState keylineState = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                // Other carousels get a horizontal line at y 0. For type 0 with width 1080 and
                // padding 16 on each side, it runs from x 16 to 1064, and other types span 0 to
                // width.
                canvas.drawLine(start, 0.0f, keylineState.type == 0 ? keylineState.layoutManager.width - keylineState.layoutManager.getPaddingRight() : keylineState.layoutManager.width, 0.0f, paint);
            }
        }
    }
}
