package com.belbevio.muse.desktop;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up the even gaps of a grid: the gap and the column count, then attachTo adds them to the
 * grid (replacing gaps it added before).
 */
public class GridSpacingHelper {
    private int spacing;
    private int columns = 1;
    private boolean includeEdge;
    private SpacingItemDecoration decoration;

    public GridSpacingHelper setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public GridSpacingHelper setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public GridSpacingHelper setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
        return this;
    }

    public void attachTo(RecyclerView recyclerView) {
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }
        decoration = new SpacingItemDecoration(columns, spacing, includeEdge);
        recyclerView.addItemDecoration(decoration);
    }
}
