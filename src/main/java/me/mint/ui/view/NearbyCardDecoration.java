package me.mint.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.mint.R;

/**
 * Keeps the nearby cards off the top and bottom of the list: the first row gets
 * nearby_active_card_side_margin above it and the last row the same below it, matching the side
 * margins that GridItemSpacingDecoration gives the grid. Needs a GridLayoutManager.
 */
public class NearbyCardDecoration extends RecyclerView.ItemDecoration {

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
        final int margin = parent.getResources().getDimensionPixelSize(R.dimen.nearby_active_card_side_margin);

        final int row = lookup.getSpanGroupIndex(position, spanCount);
        if (row == 0) {
            outRect.top = margin;
        }
        if (row == lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount)) {
            outRect.bottom = margin;
        }
    }
}
