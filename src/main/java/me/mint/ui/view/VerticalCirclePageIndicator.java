/*
 * Draws one circle per pager page and a filled circle at the pager's current, possibly fractional,
 * position. setViewPager subscribes to page and adapter changes on the pager. watchAdapter keeps a
 * data-set observer on the current adapter, so page-count changes trigger a relayout. Page
 * callbacks update currentPage and pageOffset, which onDraw turns into the filled circle's place,
 * and are then forwarded. onMeasure and onDraw share one geometry: circles of radius r whose
 * centres are 3r apart.
 */
package me.mint.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of circles, one per page of a ViewPager, laid out vertically unless setOrientation says
 * otherwise. The filled circle follows the pager while it scrolls. The indicator listens to the
 * pager itself and passes every page event on to the listener given to setOnPageChangeListener.
 */
public class VerticalCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final float RADIUS_DP = 3;
    private static final int PAGE_COLOR = 0x66FFFFFF;
    private static final int FILL_COLOR = 0xFFFFFFFF;

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In pixels, fixed at construction from RADIUS_DP and the screen density; at density 2 it is 6
     * px.
     */
    private final float radius;
    private int orientation = LinearLayout.VERTICAL;

    private ViewPager viewPager;
    private PagerAdapter adapter;
    private ViewPager.OnPageChangeListener listener;
    /**
     * The filled circle sits at currentPage + pageOffset in page units, so 1 and 0.5 put it
     * halfway between the second and third circles.
     */
    private int currentPage;
    private float pageOffset;
    /**
     * Kept only so onPageSelected can tell a jump from a drag or settle.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * Adding or removing pages changes the indicator's length.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    /**
     * Moves the data-set observer to the pager's new adapter, so the circle count follows adapter
     * swaps.
     */
    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            watchAdapter(newAdapter);
        }
    };

    public VerticalCirclePageIndicator(Context context) {
        this(context, null);
    }

    public VerticalCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(PAGE_COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(FILL_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        // The pager must not be null; it is dereferenced right after being stored.
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        // Seeds the position from the pager, so the fill is right before any scroll callback
        // arrives.
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
        watchAdapter(viewPager.getAdapter());
    }

    private void watchAdapter(PagerAdapter newAdapter) {
        // Unregistering first stops the old adapter from relaying out this view. It also lets the
        // same adapter be passed again without a duplicate registration.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        // A new adapter can change the page count and so the measured length.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one listener is forwarded to; a later call replaces it, and null stops forwarding.
        this.listener = listener;
    }

    /**
     * LinearLayout.VERTICAL or LinearLayout.HORIZONTAL.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // Measurement swaps which axis gets the length and which the thickness.
        requestLayout();
    }

    private int getPageCount() {
        // With no adapter the count is 0: onMeasure then yields just the thickness and padding,
        // and onDraw draws nothing.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the leading edge and positionOffset its fraction toward the
        // next, so the fill slides continuously during a drag.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager scrolls, onPageScrolled already moves the circle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // An idle pager means a jump without scrolling, such as a non-smooth setCurrentItem,
            // which sends no scroll callbacks.
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored before forwarding so the next onPageSelected sees the current state.
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getPageCount();
        // Circle centres are 3 radii apart: a diameter plus a one-radius gap.
        final int length = (int) Math.ceil(count * 2 * radius + Math.max(count - 1, 0) * radius);
        final int thickness = (int) Math.ceil(2 * radius);
        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        final int verticalPadding = getPaddingTop() + getPaddingBottom();
        if (orientation == LinearLayout.VERTICAL) {
            setMeasuredDimension(resolveSize(thickness + horizontalPadding, widthMeasureSpec),
                    resolveSize(length + verticalPadding, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(length + horizontalPadding, widthMeasureSpec),
                    resolveSize(thickness + verticalPadding, heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int count = getPageCount();
        if (count == 0) {
            return;
        }
        final float step = 3 * radius;
        final float start;
        final float cross;
        // The circles are centred along the long axis and across the short one.
        if (orientation == LinearLayout.VERTICAL) {
            final int space = getHeight() - getPaddingTop() - getPaddingBottom();
            // Worked case: space 100, 4 pages, radius 6 gives content 66, so start is paddingTop +
            // 17 + 6 = paddingTop + 23. The centres then fall at 23, 41, 59 and 77 past the
            // padding.
            start = getPaddingTop() + (space - (count * 2 * radius + (count - 1) * radius)) / 2 + radius;
            cross = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        } else {
            final int space = getWidth() - getPaddingLeft() - getPaddingRight();
            start = getPaddingLeft() + (space - (count * 2 * radius + (count - 1) * radius)) / 2 + radius;
            cross = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        }
        for (int i = 0; i < count; i++) {
            drawCircle(canvas, start + i * step, cross, pagePaint);
        }
        // Drawn after the empty circles so it covers the one it sits on. At page 1 with offset 0.5
        // its centre is start + 27.
        drawCircle(canvas, start + (currentPage + pageOffset) * step, cross, fillPaint);
    }

    /**
     * along is the long-axis coordinate and across the short-axis one; only the vertical case
     * swaps them into canvas y and x.
     */
    private void drawCircle(Canvas canvas, float along, float across, Paint paint) {
        if (orientation == LinearLayout.VERTICAL) {
            canvas.drawCircle(across, along, radius, paint);
        } else {
            canvas.drawCircle(along, across, radius, paint);
        }
    }
}
