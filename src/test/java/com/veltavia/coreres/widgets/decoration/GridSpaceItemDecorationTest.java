/*
 * Measures the offsets GridSpaceItemDecoration gives items in a two-column RecyclerView grid.
 * Position 0 is a full-width header, then come half-width cells and optional full-width rows at
 * the end. The offsets helper builds and lays out a real RecyclerView 400 by 2000 px so every item
 * is attached. It then asks the layout manager for each child's decoration insets, which the tests
 * compare with the spacing and edge settings.
 */
package com.veltavia.coreres.widgets.decoration;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Offsets of the goods grids: a full-width header, then two columns (as the recommendation lists
 * under bag, search and order lay them out).
 */
@RunWith(RobolectricTestRunner.class)
public class GridSpaceItemDecorationTest {

    /** Lays out a header plus {@code cells} cells (and {@code footers} full-width rows) and returns each item's offsets. */
    private static Rect[] offsets(GridSpaceItemDecoration decoration, int cells, int footers) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // One header, then the cells, then the footers: with 4 cells and 1 footer, position 0 is
        // the header, 1 to 4 are cells and 5 is the footer.
        int count = 1 + cells + footers;
        GridLayoutManager manager = new GridLayoutManager(list.getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 and every position past the last cell span both columns; positions 1
                // to cells take one column each.
                return position == 0 || position > cells ? 2 : 1;
            }
        });
        list.setLayoutManager(manager);
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                // Each row is 50 px high, so the few rows a test builds fit well inside 2000 px
                // and every position has a view to find.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        Rect[] result = new Rect[count];
        for (int i = 0; i < count; i++) {
            result[i] = new Rect();
            // findViewByPosition finds only laid-out views, so the list must be measured and laid
            // out first. calculateItemDecorationsForChild then fills the Rect with that view's
            // decoration offsets.
            manager.calculateItemDecorationsForChild(manager.findViewByPosition(i), result[i]);
        }
        return result;
    }

    @Test
    public void withoutEdgeOnlyGapsBetweenCellsAndHeaderSkipped() {
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(10, false);
        // One item is skipped at the start and none at the end, so the header gets no offsets.
        decoration.setNoShowSpace(1, 0);
        Rect[] r = offsets(decoration, 4, 0);
        assertEquals(new Rect(0, 0, 0, 0), r[0]);
        // Without edges, a spacing of 10 splits into 5 on each column's inner side and 0 on its
        // outer side. The first cell row gets no top, while the second row gets the full 10 on
        // top.
        assertEquals(new Rect(0, 0, 5, 0), r[1]);
        assertEquals(new Rect(5, 0, 0, 0), r[2]);
        assertEquals(new Rect(0, 10, 5, 0), r[3]);
        assertEquals(new Rect(5, 10, 0, 0), r[4]);
    }

    @Test
    public void withEdgeOuterSidesAndRowsSpacedButNoTopEdgeWhenVerticalEdgeOff() {
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(12, true, false);
        decoration.setNoShowSpace(1, 1);
        Rect[] r = offsets(decoration, 4, 1);
        // With edges, each column gets 12 on its outer side, 6 on its inner side and 12 below
        // every cell. The third constructor argument, false, leaves every top at 0, the second
        // cell row included.
        assertEquals(new Rect(12, 0, 6, 12), r[1]);
        assertEquals(new Rect(6, 0, 12, 12), r[2]);
        assertEquals(new Rect(12, 0, 6, 12), r[3]);
        // the footer row after the cells is left alone
        assertEquals(new Rect(0, 0, 0, 0), r[5]);

        GridSpaceItemDecoration withTop = new GridSpaceItemDecoration(12, true);
        // setStartFrom(1) makes position 1 the first cell. Built with the two-argument
        // constructor, that cell also gets 12 above it.
        withTop.setStartFrom(1);
        Rect[] t = offsets(withTop, 2, 0);
        assertEquals(new Rect(12, 12, 6, 12), t[1]);
    }
}
