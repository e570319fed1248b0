/*
 * Draws a drawable divider between the rows or columns of a RecyclerView run by a
 * LinearLayoutManager, following its orientation. getItemOffsets reserves the divider's intrinsic
 * height (vertical) or width (horizontal) before each item after adapter position 0. onDraw paints
 * the divider into those gaps for the attached children, plus optional dividers before the first
 * and after the last attached child. A null divider leaves both methods to the base behaviour;
 * once a divider is set, any other layout manager makes them throw.
 */
package me.mint.ui.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * Set only by the three-argument constructor; includeFirst draws a divider before the first
     * attached child and includeLast one after the last, and neither reserves offset space for it.
     */
    private boolean includeFirst = false;
    private boolean includeLast = false;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    public DividerItemDecoration(Drawable divider, boolean includeFirstItem, boolean includeLastItem) {
        this(divider);
        this.includeFirst = includeFirstItem;
        this.includeLast = includeLastItem;
    }


    /**
     * GridLayoutManager extends LinearLayoutManager, so it passes this check too.
     */
    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            super.onDraw(c, parent, state);
            return;
        }

        // Only the cross-axis pair is fixed here; the main-axis pair is recomputed for each child
        // in the loops below.
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        int size = 0;

        int orientation = getOrientation(parent);
        int childCount = parent.getChildCount();

        if (orientation == LinearLayoutManager.VERTICAL) {
            size = divider.getIntrinsicHeight();
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else { //horizontal
            size = divider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // Children are the attached views, not adapter items, so index 0 is the first one on
        // screen; skipping it matches getItemOffsets, which reserves no space before adapter
        // position 0 when the list is at its top.
        int start = includeFirst ? 0 : 1;
        for (int i = start; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider ends where the child's top margin begins: with an intrinsic height
                // of 2, a child top of 100 and topMargin 4 it spans 94 to 96, the gap reserved by
                // getItemOffsets.
                top = child.getTop() - params.topMargin - size;
                bottom = top + size;
            } else { //horizontal
                left = child.getLeft() - params.leftMargin;
                right = left + size;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        // with more than one child, also draw the divider after the second-to-last child
        if (childCount > 1) {
            View child = parent.getChildAt(childCount - 2);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + size;
            } else { //horizontal
                left = child.getRight() + params.rightMargin;
                right = left + size;
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        if (includeLast && childCount > 0) {
            // This is the adapter's last item only when the list is scrolled to its end.
            View child = parent.getChildAt(childCount - 1);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + size;
            } else { //horizontal
                left = child.getRight() + params.rightMargin;
                right = left + size;
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (divider == null) {
            return;
        }

        // Position 0 gets no gap, and neither does a view without an adapter position
        // (NO_POSITION, -1).
        if (parent.getChildAdapterPosition(view) < 1) {
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else {
            outRect.left = divider.getIntrinsicWidth();
        }

    }

}
