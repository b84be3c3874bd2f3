package app.layout.solver;

/** One side of a widget; connect points it at a side of another widget with a margin. */
public final class Anchor {
    public final Widget owner;
    public Anchor target;
    public int margin;

    public Anchor(Widget owner) {
        this.owner = owner;
    }
}
