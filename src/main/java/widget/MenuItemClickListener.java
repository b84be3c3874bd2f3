package widget;

/** A toolbar's item click listener. */
public interface MenuItemClickListener {
}
