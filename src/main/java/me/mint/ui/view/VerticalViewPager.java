package me.mint.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages up and down. The pager still works horizontally inside: a page
 * transformer moves every page from its horizontal slot to the matching vertical one, and touches
 * are handed to the pager with x and y swapped, so a vertical drag pages while a horizontal drag is
 * left to the parent.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(false, new VerticalPageTransformer());
        // The horizontal edge glow would show on the wrong sides.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Maps the event into the pager's horizontal frame: y becomes x and x becomes y, each scaled to
     * the other axis. Applying it twice restores the event.
     */
    private MotionEvent swapXY(MotionEvent event) {
        final float width = getWidth();
        final float height = getHeight();
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // The children get the event as it came.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }

    /**
     * Cancels the horizontal offset of each page and moves it by the same fraction of the height.
     */
    private static final class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }
}
