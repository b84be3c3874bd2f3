/*
 * Lays out a group of child widgets as a grid, as several flow lines or as one line, by wiring
 * anchor connections when measure runs. In grid mode, two header arrays form a horizontal chain
 * and a vertical chain inside the group's own anchors, and each cell is then pinned to the edges
 * of its column header and row header. resolveHorizontal and resolveVertical turn constrained
 * sizes into numbers. When a ratio-based size changes, they call addToChain, which re-measures the
 * widget through the shared Measure object and the measurer.
 */
package app.layout.solver;

import java.util.ArrayList;

import android.view.View;

import analysis.Measure;
import engine.Measurer;
import measuring.Guide;

public final class ChainGroup extends WidgetGroup {
    public int bottomMargin;
    public int bottomPadding;
    public int cellCount;
    /**
     * Grid cells, read by position from gridSize; null or gone entries are skipped.
     */
    public Widget[] cells;
    /**
     * Vertical chain heads indexed by row j; a cell in row j takes its top and bottom from
     * columns[j].
     */
    public Widget[] columns;
    /**
     * Cleared at the end of measure.
     */
    public boolean dirty;
    public int endPadding;
    public int firstMargin;
    public float firstHorizontalBias;
    public float firstVerticalBias;
    public float horizontalBias;
    public int horizontalGap;
    public int horizontalGravity;
    /**
     * Scratch object reused by every addToChain call, so its inputs are overwritten each time and
     * its results must be read before the next call.
     */
    public Measure measure = new Measure();
    /**
     * 1 stores cells column by column; any other value stores them row by row.
     */
    public int fillOrder;
    public Guide pool;
    public int maxRows;
    public int maxInAction;
    /**
     * Horizontal chain heads indexed by column i; a cell in column i takes its left and right
     * edges from rows[i].
     */
    public Widget[] rows;
    public int horizontalSpacing;
    public int stackDepth;
    public int rightMargin;
    public int startPadding;
    public ArrayList widgets;
    public float horizontalWeight;
    public int leftMargin;
    public int lastMargin;
    public float verticalWeight;
    public int verticalGap;
    public int wrapCount;
    /**
     * 2 builds the grid, 1 applies every flow line, 0 applies only the first line; any other value
     * wires nothing.
     */
    public int layoutMode;
    public int topMargin;
    public int gravity;
    public int verticalSpacing;
    public float verticalBias;
    /**
     * [0] is the column count walked over rows, [1] the row count walked over columns.
     */
    public int[] gridSize;

    @Override
    public final void invalidate() {
        // Flags each non-null child among the first childCount slots for solving again.
        for (int i = 0; i < this.childCount; i++) {
            Widget widget = this.children[i];
            if (widget != null) {
                widget.needsSolve = true;
            }
        }
    }

    /**
     * Packs the two behaviors and sizes into the shared measure and lets the measurer fill it in,
     * then copies position and offset into the widget's width and height, along with weight and
     * flag.
     */
    public final void addToChain(Widget widget, FlowTask horizontalBehavior, int width, FlowTask verticalBehavior, int height) {
        Measure measureObj = this.measure;
        Guide guide = this.pool;
        // Without an own measurer, take the one of the parent container.
        while (guide == null) {
            guide = this.pool;
            if (guide == null) {
                if (head == null) {
                    break;
                } else {
                    pool = ((Container) head).next;
                }
            }
        }
        measureObj.from = horizontalBehavior;
        measureObj.to = verticalBehavior;
        measureObj.size = width;
        measureObj.margin = height;
        guide.push(widget, measureObj);
        widget.setWidth(measureObj.position);
        widget.setHeight(measureObj.offset);
        widget.weight = measureObj.weight;
        widget.setFlag(measureObj.flag);
    }

    @Override
    public final void measure(Measurer measurer, boolean recursive) {
        ArrayList widgets = this.widgets;
        // The inherited measure runs before any anchors are rewired here.
        super.measure(measurer, recursive);
        // With no head, the order is never reversed.
        boolean reverse = head != null && ((Container) head).reversed;
        switch (layoutMode) {
            case 2:
                if (this.gridSize != null && this.rows != null && this.columns != null) {
                    for (int i = 0; i < cellCount; i++) {
                        cells[i].resetAnchors();
                    }
                    int cols = this.gridSize[0];
                    int row = this.gridSize[1];
                    float horizontalBias = this.firstHorizontalBias;
                    // Shared by both chains below; it is not reset between them.
                    Widget previous = null;
                    for (int i = 0; i < cols; i++) {
                        int index = i;
                        if (reverse) {
                            // Reversed, the walk reads headers from the end, so with 3 columns i =
                            // 0, 1, 2 reads 2, 1, 0, and the bias is mirrored, 0.3 becoming 0.7.
                            index = cols - i - 1;
                            horizontalBias = 1.0f - this.firstHorizontalBias;
                        }
                        Widget header = rows[index];
                        // Headers that are gone are skipped while previous stays on the last
                        // shown one, so the chain links across the gap; a skipped first header
                        // leaves the chain without its left connection.
                        if (header == null || header.visibility == View.GONE) {
                            continue;
                        }
                        // Only position 0 sets chain style and bias and ties to the group's left
                        // anchor using rightMargin.
                        if (i == 0) {
                            header.connect(header.leftAnchor, leftAnchor, this.rightMargin);
                            header.horizontalChainStyle = this.firstMargin;
                            header.horizontalBiasPercent = horizontalBias;
                        }
                        if (i == cols - 1) {
                            header.connect(header.rightAnchor, rightAnchor, this.bottomPadding);
                        }
                        // Links the pair both ways, header left to previous right with
                        // horizontalGap and previous right back to header left with no gap, which
                        // makes them a chain.
                        if (i > 0 && previous != null) {
                            Anchor end = previous.rightAnchor;
                            header.connect(header.leftAnchor, end, this.horizontalGap);
                            previous.connect(end, header.leftAnchor, 0);
                        }
                        previous = header;
                    }
                    // The vertical chain is never reversed and uses firstVerticalBias as is.
                    for (int i = 0; i < row; i++) {
                        Widget footer = columns[i];
                        if (footer == null || footer.visibility == View.GONE) {
                            continue;
                        }
                        if (i == 0) {
                            footer.connect(footer.topAnchor, topAnchor, this.topMargin);
                            footer.verticalChainStyle = this.lastMargin;
                            footer.verticalBiasPercent = this.firstVerticalBias;
                        }
                        if (i == row - 1) {
                            footer.connect(footer.bottomAnchor, bottomAnchor, this.bottomMargin);
                        }
                        if (i > 0 && previous != null) {
                            Anchor anchor = previous.bottomAnchor;
                            footer.connect(footer.topAnchor, anchor, this.verticalGap);
                            previous.connect(anchor, footer.topAnchor, 0);
                        }
                        previous = footer;
                    }
                    for (int i = 0 ; i < cols; i++) {
                        for (int j = 0 ; j < row; j++) {
                            // Cells are stored row by row unless fill order 1 stores them column by column.
                            int pos = (j * cols) + i;
                            // With 3 columns and 2 rows, the cell at column 1, row 1 sits at 1*3+1
                            // = 4, or at 1*2+1 = 3 with fill order 1; positions past the array end
                            // are skipped.
                            if(fillOrder == 1) pos = (i * row) + j;
                            if(pos < cells.length) {
                                Widget cell = cells[pos];
                                if(cell != null && cell.visibility != View.GONE) {
                                    Widget header = this.rows[i];
                                    Widget footer = this.columns[j];
                                    // A cell that is itself a header keeps its chain links instead
                                    // of being pinned to itself.
                                    if (cell != header) {
                                        cell.connect(cell.leftAnchor, header.leftAnchor, 0);
                                        cell.connect(cell.rightAnchor, header.rightAnchor, 0);
                                    }
                                    if (cell != footer) {
                                        cell.connect(cell.topAnchor, footer.topAnchor, 0);
                                        cell.connect(cell.bottomAnchor, footer.bottomAnchor, 0);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                // Each line gets its index, the direction and whether it is the last line.
                int size = widgets.size();
                for (int i = 0; i < size; i++) {
                    ((FlowLine) widgets.get(i)).apply(i, reverse, i == size - 1);
                }
                break;
            case 0:
                // An empty list leaves nothing to apply.
                if(widgets.size() > 0) {
                    ((FlowLine) widgets.get(0)).apply(0, reverse, true);
                }
                break;
        }
        dirty = false;
    }

    /**
     * For a vertically constrained widget, mode 0 gives 0, mode 1 keeps the current height, mode 2
     * takes a share of the given height and mode 3 follows the width through ratio. Any other mode
     * or behavior gives the current height, and a null widget gives 0.
     */
    public final int resolveVertical(Widget widget, int height) {
        if(widget == null) return 0;
        if (widget.behaviors[1] == FlowTask.CONSTRAINED) {
            switch(widget.verticalMode) {
                case 0:
                    return 0;
                case 2:
                    // For example, height 400 and ratio 0.25 give 100; the cast drops any
                    // fraction.
                    int newHeight = (int)(height * widget.verticalRatio);
                    // Only a changed size re-measures, with the vertical side anchored at the new
                    // height while the horizontal behavior and width stay.
                    if (newHeight != widget.getHeight()) {
                        widget.changed = true;
                        addToChain(widget, widget.behaviors[0], widget.getWidth(), FlowTask.ANCHORED, newHeight);
                    }
                    return newHeight;
                case 1:
                    return widget.getHeight();
                case 3:
                    // Adding 0.5 before the cast rounds positive values to nearest: width 150 and
                    // ratio 0.75 give 112.5, stored as 113.
                    return (int)(widget.getWidth() * widget.ratio + 0.5f);
            }
        }
        return widget.getHeight();
    }

    /**
     * Mirrors resolveVertical on the horizontal axis, using behaviors[0], horizontalMode and
     * horizontalRatio; mode 3 derives the width from the height.
     */
    public final int resolveHorizontal(Widget widget, int width) {
        if(widget == null) return 0;
        if (widget.behaviors[0] == FlowTask.CONSTRAINED) {
            switch(widget.horizontalMode) {
                case 0:
                    return 0;
                case 2:
                    int newWidth = (int)(width * widget.horizontalRatio);
                    if (newWidth != widget.getWidth()) {
                        widget.changed = true;
                        // Re-measures with the horizontal side anchored at the new width, keeping
                        // the vertical behavior and height.
                        addToChain(widget, FlowTask.ANCHORED, newWidth, widget.behaviors[1], widget.getHeight());
                    }
                    return newWidth;
                case 1:
                    return widget.getWidth();
                case 3:
                    return (int)(widget.getHeight() * widget.ratio + 0.5f);
            }
        }
        return widget.getWidth();
    }
}
