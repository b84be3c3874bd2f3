/*
 * Character span that paints a background colour and turns off underlining; as UpdateAppearance it
 * changes drawing only, not text layout.
 */
package app.db;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class HighlightStyle extends CharacterStyle implements UpdateAppearance {
    public final boolean hasBackground;
    public final int color;
    public final boolean foregroundSet;

    public HighlightStyle(final int color) {
        super();
        this.color = color;
        // A colour of 0 disables the background, so HighlightStyle(0) leaves the paint's existing
        // bgColor untouched.
        this.hasBackground = (color != 0);
        this.foregroundSet = false;
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        if (this.foregroundSet) {
            textPaint.setColor(0);
        }
        if (this.hasBackground) {
            textPaint.bgColor = this.color;
        }
        textPaint.setUnderlineText(false);
    }
}
