/*
 * A ViewPager whose touch paging can be switched off with setSwipeEnabled.
 */
package me.mint.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeDisablingViewPager extends ViewPager
{
    private boolean swipeEnabled = true;

    public SwipeDisablingViewPager(Context context)
    {
        super(context);
    }

    public SwipeDisablingViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // When disabled, this returns false without calling ViewPager, so touches are neither
        // taken from children nor used for paging.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    public void setSwipeEnabled(boolean swipeEnabled)
    {
        this.swipeEnabled = swipeEnabled;
    }
}
