package me.mint.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for a vertical grid: the two side margins, the gaps between columns and the gaps
 * between rows are all spacing wide, so n columns share the width minus (n + 1) * spacing. Each
 * cell takes its share of the side gaps by span index; with 2 columns the left cell gets spacing on
 * its left and spacing / 2 on its right, the right cell the reverse. A full-width cell gets spacing
 * on both sides. Needs a GridLayoutManager.
 */
public class GridItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    /**
     * spacing is in pixels.
     */
    public GridItemSpacingDecoration(final int spanCount, final int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final GridLayoutManager.SpanSizeLookup lookup =
                ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
        final int spanIndex = lookup.getSpanIndex(position, spanCount);
        final int spanEnd = spanIndex + lookup.getSpanSize(position);

        outRect.left = spacing - spanIndex * spacing / spanCount;
        outRect.right = spanEnd * spacing / spanCount;
        // Rows after the first are kept apart by spacing; the edges above and below the grid are
        // left to the list.
        if (lookup.getSpanGroupIndex(position, spanCount) > 0) {
            outRect.top = spacing;
        }
    }
}
