package com.belbevio.muse.desktop;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cards of a grid of columnCount columns: itemSpacing px between two
 * columns and between two rows, none at the outer edges.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int itemSpacing = 0;
    private int columnCount = 1;

    public ItemSpacingDecoration setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        return this;
    }

    public ItemSpacingDecoration setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
        return this;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % columnCount;
        // Each column gives up the same total width: with 4 columns and 20px, 15px each.
        outRect.left = column * itemSpacing / columnCount;
        outRect.right = itemSpacing - (column + 1) * itemSpacing / columnCount;
        outRect.top = position >= columnCount ? itemSpacing : 0;
        outRect.bottom = 0;
    }
}
