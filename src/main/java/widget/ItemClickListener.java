package widget;

/** An action menu view's item click listener. */
public interface ItemClickListener {
}
