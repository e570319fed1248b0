package me.mint.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds space on the left of the grid's first column and on the right of its last column, so the
 * outer cells line up with the content margin while the grid itself may span the full width.
 * Cells inside the grid get no offset. Needs a GridLayoutManager.
 */
public class GridEdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int spacing;

    /**
     * orientation is the grid's own (HORIZONTAL 0 or VERTICAL 1): a horizontal grid's columns are
     * its span groups, a vertical grid's columns are its spans. spacing is in pixels.
     */
    public GridEdgeSpacingDecoration(final int orientation, final int spacing) {
        this.orientation = orientation;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        final GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        final int spanCount = layoutManager.getSpanCount();

        final boolean firstColumn;
        final boolean lastColumn;
        if (orientation == GridLayoutManager.HORIZONTAL) {
            final int column = lookup.getSpanGroupIndex(position, spanCount);
            firstColumn = column == 0;
            lastColumn = column == lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        } else {
            final int spanIndex = lookup.getSpanIndex(position, spanCount);
            firstColumn = spanIndex == 0;
            lastColumn = spanIndex + lookup.getSpanSize(position) == spanCount;
        }
        if (firstColumn) {
            outRect.left = spacing;
        }
        if (lastColumn) {
            outRect.right = spacing;
        }
    }
}
