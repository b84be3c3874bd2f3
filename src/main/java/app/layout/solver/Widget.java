package app.layout.solver;

import engine.Measurer;

/** A laid-out element: four anchors, its sizes and the settings that the group's solver reads. */
public class Widget {
    public final Anchor leftAnchor = new Anchor(this);
    public final Anchor topAnchor = new Anchor(this);
    public final Anchor rightAnchor = new Anchor(this);
    public final Anchor bottomAnchor = new Anchor(this);
    /** Horizontal and vertical size behavior. */
    public FlowTask[] behaviors = {FlowTask.ANCHORED, FlowTask.ANCHORED};
    /** The parent, or null at the top. */
    public Widget head;
    public int width;
    public int height;
    public int flag;
    public float weight;
    public boolean changed;
    public boolean needsSolve;
    public int visibility;
    public int horizontalMode;
    public int verticalMode;
    public float horizontalRatio;
    public float verticalRatio;
    public float ratio;
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public float horizontalBiasPercent = 0.5f;
    public float verticalBiasPercent = 0.5f;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Takes the measured horizontal size. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Takes the measured vertical size. */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void connect(Anchor from, Anchor to, int margin) {
        from.target = to;
        from.margin = margin;
    }

    public void resetAnchors() {
        for (Anchor anchor : new Anchor[] {leftAnchor, topAnchor, rightAnchor, bottomAnchor}) {
            anchor.target = null;
            anchor.margin = 0;
        }
    }

    /** Base measuring: the widget counts as solved. */
    public void measure(Measurer measurer, boolean recursive) {
        needsSolve = false;
    }
}
