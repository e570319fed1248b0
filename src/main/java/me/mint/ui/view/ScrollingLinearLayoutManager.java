package me.mint.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * A {@link android.support.v7.widget.LinearLayoutManager} that uses an override of {@link LinearSmoothScroller} to
 * allow control of scrolling speed between children.
 * <p/>
 */
public class ScrollingLinearLayoutManager extends LinearLayoutManager
{
    private final int scrollDuration;

    /**
     * Default constructor for ScrollingLinearLayoutManager
     *
     * @param context          A context
     * @param orientation      The layout orientation
     * @param reverseLayout    If the contents of this manager should be in reverse.
     * @param scrollDuration   The time to scroll between positions in milliseconds
     */
    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int scrollDuration)
    {
        super(context, orientation, reverseLayout);
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView layout, RecyclerView.State state, int position) {
        // With no laid-out children there is nothing to estimate from, so the request is dropped.
        final View firstChild = layout.getChildAt(0);
        if (firstChild == null)
        {
            return;
        }
        final int itemHeight = firstChild.getHeight();

        final int currentPosition = layout.getChildPosition(firstChild);
        // Assumes every item is as tall as the first child. Example: positions 2 and 7 with 100 px
        // items give 500 px.
        final int distanceInPixels = Math.abs((currentPosition - position) * itemHeight);

        int pixelsFarFromTop = distanceInPixels;
        if (pixelsFarFromTop == 0) // if scrolled fully into an item
        {
            // The target is the first child's own position, so only its current offset remains to
            // scroll.
            pixelsFarFromTop = (int) Math.abs(firstChild.getY());
        }

        final ScrollingSmoothScroller smoothScroller = new ScrollingSmoothScroller(layout.getContext(), pixelsFarFromTop,
            scrollDuration);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * An override of {@link LinearSmoothScroller} which allows for the control of each scroll speed over a duration of
     * time.
     */
    private class ScrollingSmoothScroller extends LinearSmoothScroller
    {

        private final float pixelDistance;
        private final float scrollSpeed;

        /**
         * Default constuctor
         * <p/>
         * Distances below 10000 pixels use the scroller's per-pixel speed, longer ones use the smoothScrollDuration.
         *
         * @param context            A context to use to get the scrolling display metrics.
         * @param pixelDistance      The distance in pixels to scroll.
         * @param smoothScrollDuration The time to scroll between positions in milliseconds
         */
        public ScrollingSmoothScroller(Context context, int pixelDistance, int smoothScrollDuration)
        {
            super(context);
            this.pixelDistance = pixelDistance;

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            float speedPerPixel = calculateSpeedPerPixel(metrics);

            if (pixelDistance < 10000) // less than 10 thousand pixels - just extend the duration
            {
                // calculateSpeedPerPixel gives milliseconds per pixel, so this is the total time
                // for the whole distance.
                int calculatedTime = (int) (speedPerPixel * Math.abs(pixelDistance));
                scrollSpeed = calculatedTime;
            }
            else
            {
                // Beyond 10000 px the total time is fixed at the given duration.
                scrollSpeed = smoothScrollDuration;
            }
        }

        @Override
        protected int calculateTimeForScrolling(int dx)
        {
            // Each step gets a share of the total time proportional to its size. Example: total
            // 2000 px over 500 ms, step 400 px, gets 100 ms.
            float distanceInPercent = (float) dx / pixelDistance; // distance in percent
            return (int) (scrollSpeed * distanceInPercent); // share of the total scroll time for this distance
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition)
        {
            // Delegates to the enclosing layout manager's d().
            return ScrollingLinearLayoutManager.this
                .computeScrollVectorForPosition(targetPosition);
        }

    }
}
