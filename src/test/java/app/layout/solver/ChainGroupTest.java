/*
 * Tests how ChainGroup.measure connects widget anchors in grid mode (2) and flow mode (1). Grid
 * mode chains the row and column headers and places cells by fill order, reversed layouts and gone
 * widgets included. The tests also check how resolveVertical and resolveHorizontal derive sizes
 * from mode and ratio, and how invalidate and collect walk the children up to childCount.
 */
package app.layout.solver;

import static org.junit.Assert.*;

import analysis.CollectorState;
import engine.Measurer;
import java.util.ArrayList;
import java.util.Arrays;
import measuring.Guide;
import org.junit.Test;

public class ChainGroupTest {
    private final Container parent = new Container();
    private final ChainGroup group = new ChainGroup();
    private final Widget h0 = new Widget(), h1 = new Widget(), v0 = new Widget(), v1 = new Widget();

    /**
     * Sets up a 2 by 2 grid with h0 and h1 as rows, v0 and v1 as columns, and cellCount fresh
     * cells, and marks the group dirty so measure rebuilds the connections.
     */
    private Widget[] grid(int cellCount) {
        group.head = parent;
        group.layoutMode = 2;
        group.gridSize = new int[] {2, 2};
        group.rows = new Widget[] {h0, h1};
        group.columns = new Widget[] {v0, v1};
        group.cells = new Widget[cellCount];
        for (int i = 0; i < cellCount; i++) group.cells[i] = new Widget();
        group.cellCount = cellCount;
        group.dirty = true;
        return group.cells;
    }

    @Test
    public void gridMeasureChainsHeadersAndConnectsCells() {
        Widget[] cells = grid(4);
        // cells[3] is gone (visibility 8) and already has a left connection, which measure must
        // clear.
        cells[3].visibility = 8;
        cells[3].connect(cells[3].leftAnchor, new Widget().leftAnchor, 5);
        group.measure(new Measurer(), true);
        // Row headers chain left to right from the group's left anchor to its right anchor; the
        // last column header ends at the group's bottom.
        assertSame(group.leftAnchor, h0.leftAnchor.target);
        assertSame(h0.rightAnchor, h1.leftAnchor.target);
        assertSame(group.rightAnchor, h1.rightAnchor.target);
        assertSame(group.bottomAnchor, v1.bottomAnchor.target);
        // cells[1] is column 1, row 0 when filled row by row
        assertSame(h1.rightAnchor, cells[1].rightAnchor.target);
        assertSame(v0.bottomAnchor, cells[1].bottomAnchor.target);
        // The gone cell's old connection was removed, not kept.
        assertNull(cells[3].leftAnchor.target);
        // A measure pass clears the dirty flag.
        assertFalse(group.dirty);
    }

    @Test
    public void reversedAndGoneHeaders() {
        grid(4);
        // With the head reversed, the row headers chain from h1 to h0, and the first bias 0.25 is
        // applied to h1 as 1 - 0.25 = 0.75.
        parent.reversed = true;
        group.firstHorizontalBias = 0.25f;
        group.measure(new Measurer(), false);
        assertSame(group.leftAnchor, h1.leftAnchor.target);
        assertEquals(0.75f, h1.horizontalBiasPercent, 0f);
        assertSame(h1.rightAnchor, h0.leftAnchor.target);

        parent.reversed = false;
        h0.resetAnchors();
        h1.resetAnchors();
        // With h0 gone, neither h0's left nor h1's left is connected, but h1's right still reaches
        // the group's right.
        h0.visibility = 8;
        group.measure(new Measurer(), false);
        assertNull(h0.leftAnchor.target);
        assertNull(h1.leftAnchor.target);
        assertSame(group.rightAnchor, h1.rightAnchor.target);
    }

    @Test
    public void fillOrderOneTakesCellsColumnByColumnAndSkipsMissingPositions() {
        Widget[] cells = grid(3);
        // Fill order 1 fills column by column over 2 rows: index 1 is column 0 row 1, index 2 is
        // column 1 row 0, and the fourth position has no cell.
        group.fillOrder = 1;
        group.measure(new Measurer(), false);
        assertSame(h1.leftAnchor, cells[2].leftAnchor.target);
        assertSame(v0.topAnchor, cells[2].topAnchor.target);
        assertSame(v1.topAnchor, cells[1].topAnchor.target);
    }

    @Test
    public void flowModesApplyLinesWithIndexReverseAndLastFlags() {
        group.head = parent;
        parent.reversed = true;
        Widget a = new Widget(), b = new Widget(), c = new Widget();
        FlowLine first = new FlowLine(group), second = new FlowLine(group);
        first.widgets.addAll(Arrays.asList(a, b));
        second.widgets.add(c);
        group.widgets = new ArrayList(Arrays.asList(first, second));
        group.layoutMode = 1;
        // In flow mode 1 with the head reversed, the first line's first widget takes the top, b
        // takes the left, and the last line's widget is tied to the bottom but not the top.
        group.measure(new Measurer(), false);
        assertSame(group.topAnchor, a.topAnchor.target);
        assertSame(group.leftAnchor, b.leftAnchor.target);
        assertNull(c.topAnchor.target);
        assertSame(group.bottomAnchor, c.bottomAnchor.target);

        ChainGroup single = new ChainGroup();
        FlowLine only = new FlowLine(single), ignored = new FlowLine(single);
        only.widgets.add(a);
        ignored.widgets.add(c);
        single.widgets = new ArrayList(Arrays.asList(only, ignored));
        a.resetAnchors();
        c.resetAnchors();
        // With the default mode only the first line is applied: a reaches the bottom anchor and c
        // in the second line stays unconnected.
        single.measure(new Measurer(), false);
        assertSame(single.bottomAnchor, a.bottomAnchor.target);
        assertNull(c.leftAnchor.target);
    }

    @Test
    public void resolvePercentRemeasuresThroughTheGuide() {
        group.head = parent;
        parent.next = new Guide();
        Widget w = new Widget();
        // In vertical mode 2 the height is the ratio times the given size, 0.25 × 400 = 100,
        // remeasured through the guide set as the head's next.
        w.behaviors = new FlowTask[] {FlowTask.ANCHORED, FlowTask.CONSTRAINED};
        w.width = 20;
        w.verticalMode = 2;
        w.verticalRatio = 0.25f;
        assertEquals(100, group.resolveVertical(w, 400));
        assertTrue(w.changed);
        assertEquals(100, w.getHeight());
        w.changed = false;
        // Resolving to the height the widget already has leaves changed false.
        assertEquals(100, group.resolveVertical(w, 400));
        assertFalse(w.changed);
        w.behaviors[0] = FlowTask.CONSTRAINED;
        w.horizontalMode = 2;
        w.horizontalRatio = 0.5f;
        // Horizontal mode 2 gives 0.5 × 80 = 40, which becomes the widget's width.
        assertEquals(40, group.resolveHorizontal(w, 80));
        assertEquals(40, w.getWidth());
    }

    @Test
    public void resolveModes() {
        Widget w = new Widget();
        w.width = 101;
        w.height = 30;
        // A null widget resolves to 0; with no behaviors the current height, 30, is returned.
        assertEquals(0, group.resolveVertical(null, 10));
        assertEquals(30, group.resolveVertical(w, 10));
        w.behaviors = new FlowTask[] {FlowTask.CONSTRAINED, FlowTask.CONSTRAINED};
        w.ratio = 0.5f;
        w.verticalMode = 3;
        // Mode 3 derives one side from the other: 0.5 × width 101 = 50.5, rounded to 51; then 1.5
        // × height 30 = 45.
        assertEquals(51, group.resolveVertical(w, 10));
        w.ratio = 1.5f;
        w.horizontalMode = 3;
        assertEquals(45, group.resolveHorizontal(w, 10));
        w.verticalMode = 0;
        w.horizontalMode = 1;
        // With CONSTRAINED behaviors, vertical mode 0 yields 0 and horizontal mode 1 keeps the
        // width, 101.
        assertEquals(0, group.resolveVertical(w, 10));
        assertEquals(101, group.resolveHorizontal(w, 10));
    }

    @Test
    public void invalidateMarksChildrenWithinCount() {
        Widget a = new Widget(), outside = new Widget();
        group.children = new Widget[] {a, null, outside};
        group.childCount = 2;
        // Only the first childCount slots are visited, the null slot is skipped, and the widget
        // past the count is left unmarked.
        group.invalidate();
        assertTrue(a.needsSolve);
        assertFalse(outside.needsSolve);
    }

    @Test
    public void collectRegistersAllChildrenOnceBeforeFollowingAnchors() {
        Widget a = new Widget(), b = new Widget(), x = new Widget();
        a.connect(a.rightAnchor, x.leftAnchor, 0);
        group.children = new Widget[] {a, b};
        group.childCount = 2;
        CollectorState state = new CollectorState();
        ArrayList list = new ArrayList();
        // The second call with the same state adds nothing: a and b are registered first, then x
        // is reached through a's right anchor, and the list holds the state once.
        group.collect(0, list, state);
        group.collect(0, list, state);
        assertEquals(Arrays.asList(a, b, x), state.nodes);
        assertEquals(Arrays.asList(state), list);
    }
}
