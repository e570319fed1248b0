/*
 * A grid layout manager that, when built with a scroll cap, turns a long smooth scroll back to one
 * of the first two positions into an instant jump. It also swallows index errors raised while
 * laying out children. Without a cap, scrolling behaves as in a plain GridLayoutManager.
 */
package me.mint.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import me.mint.utils.Logger;

public class ScrollingRecyclerViewGridLayoutManager extends GridLayoutManager
{
    /**
     * Null unless the five-argument constructor sets it. smoothScrollToPosition checks only
     * whether it is set.
     */
    private Integer       scrollCap;

    public ScrollingRecyclerViewGridLayoutManager(final Context context, final int spanCount)
    {
        super(context, spanCount);
    }

    public ScrollingRecyclerViewGridLayoutManager(
        final Context context,
        final int spanCount,
        final int orientation,
        final boolean reverseLayout)
    {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ScrollingRecyclerViewGridLayoutManager(
        final Context context,
        final int spanCount,
        final int orientation,
        final boolean reverseLayout,
        final int scrollCap)
    {
        super(context, spanCount, orientation, reverseLayout);

        this.scrollCap = scrollCap;
    }


    public ScrollingRecyclerViewGridLayoutManager(
        final Context context,
        final AttributeSet attrs,
        final int defStyleAttr,
        final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView layout, RecyclerView.State state, int position) {
        if(scrollCap != null && position <= 1) {
            final View firstChild = layout.getChildAt(0);
            if (firstChild == null)
            {
                return;
            }
            final int itemHeight = firstChild.getHeight();

            final int currentPosition = layout.getChildLayoutPosition(firstChild);
            // The distance is estimated from the first visible child's height, so rows of uneven
            // height give only a rough figure.
            final int distanceInPixels = Math.abs((currentPosition - position) * itemHeight);

            int pixelsFarFromTop = distanceInPixels;

            if (pixelsFarFromTop == 0) // if scrolled fully into an item
            {
                pixelsFarFromTop = (int) Math.abs(firstChild.getY());
            }

            // Example: with items 200 px tall, the first child at position 500 and a target of 0,
            // the distance is 100000 px. A 1000 px tall view sets the limit at 30000, so the list
            // jumps.
            if (pixelsFarFromTop > (30 * layout.getMeasuredHeight()))
            {
                // remove the scroll animation
                layout.stopScroll();
                // An offset of 0 puts the target item at the start edge. stopScroll first ends any
                // scroll already running.
                super.scrollToPositionWithOffset(position, 0);

                return;
            }
        }

        super.smoothScrollToPosition(layout, state, position);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException here is logged and dropped, leaving this layout pass
            // unfinished instead of ending in a crash.
            super.onLayoutChildren(recycler, state);
        }
        catch (IndexOutOfBoundsException ex)
        {
            Logger.logDebug("met a IOOBE in RecyclerView");
        }
    }

}
