package support;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/** Draws extra content under a RecyclerView's items. */
public abstract class ItemDecoration {
    public void onDraw(Canvas canvas, RecyclerView parent) {
    }
}
