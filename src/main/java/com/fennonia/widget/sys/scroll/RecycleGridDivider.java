/*
 * Sets each item's offsets from its column and row. The outer columns get the horizontal edge,
 * neighbouring columns are separated by space, and every item gives up the same total width. The
 * offset area around each child is then painted in the colour. Columns come from position modulo
 * span count, and a layout that is not a grid is treated as one column.
 */
package com.fennonia.widget.sys.scroll;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: space between columns and rows painted in color, plus a horizontal edge margin
 * on the outer columns and a vertical edge margin above the first and below the last row.
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {

    private final int space;
    private final int edgeHorizontal;
    private final int edgeVertical;
    private final Paint paint = new Paint();

    public RecycleGridDivider(int space, int color, int edgeHorizontal, int edgeVertical) {
        this.space = space;
        this.edgeHorizontal = edgeHorizontal;
        this.edgeVertical = edgeVertical;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Views without an adapter position are skipped.
        if (position < 0) return;
        int column = position % spanCount;
        // Horizontal offset per item. With 3 spans, space 12 and edge 12, this is 16, giving
        // left/right offsets of 12/4, 8/8 and 4/12, so each gap between columns adds up to 12.
        int per = (space * (spanCount - 1) + edgeHorizontal * 2) / spanCount;
        outRect.left = edgeHorizontal + column * (space - per);
        outRect.right = per - outRect.left;
        outRect.top = position < spanCount ? edgeVertical : space;
        // First position of the last row: 8 items in 3 spans give 7 - 1 = 6, so items 6 and 7 get
        // the bottom edge.
        int lastRowStart = count - 1 - (count - 1) % spanCount;
        outRect.bottom = position >= lastRowStart ? edgeVertical : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Fills the four strips between the child and its decorated bounds: above, below, and
            // left and right across the child's height.
            c.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), paint);
            c.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), paint);
        }
    }
}
