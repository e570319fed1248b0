package me.mint.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the horizontal strip of Giphy results: a gap of SPACING_DP between neighbouring GIFs
 * and none before the first or after the last.
 */
public class GiphyPickerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACING_DP = 4;

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = Math.round(SPACING_DP * parent.getResources().getDisplayMetrics().density);
        }
    }
}
