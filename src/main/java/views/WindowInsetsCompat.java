/*
 * Holds four fixed inset values, left, top, right and bottom in constructor order, and returns
 * each unchanged through its getter.
 */
package views;

/** The system window insets last dispatched to a view. */
public final class WindowInsetsCompat {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public WindowInsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getSystemWindowInsetLeft() {
        return left;
    }

    public int getSystemWindowInsetTop() {
        return top;
    }

    public int getSystemWindowInsetRight() {
        return right;
    }

    public int getSystemWindowInsetBottom() {
        return bottom;
    }
}
