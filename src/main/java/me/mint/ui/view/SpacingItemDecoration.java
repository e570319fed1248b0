/*
 * Adds horizontal space before the first item and after the last item of a RecyclerView, sized
 * from a dimension resource.
 */
package me.mint.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A dimension resource id, resolved to pixels on each offset query.
     */
    private final int spacing;

    public SpacingItemDecoration(final int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Because of the else-if, a sole item is both first and last but gets only the left
        // spacing.
        if (isFirstItem(parent, view)) {
            outRect.left = view.getContext().getResources().getDimensionPixelSize(spacing);
        } else if (isLastItem(parent, view, state)) {
            outRect.right = view.getContext().getResources().getDimensionPixelSize(spacing);
        }
    }

    private boolean isFirstItem(final RecyclerView parent, final View view) {
        return parent.getChildAdapterPosition(view) == 0;
    }

    private boolean isLastItem(final RecyclerView parent, final View view, final RecyclerView.State state) {
        return state.getItemCount() > 0 && parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

}
