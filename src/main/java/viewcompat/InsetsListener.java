package viewcompat;

import android.view.View;

/** Told of the window insets that reach a view (like OnApplyWindowInsetsListener). */
public interface InsetsListener {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);
}
