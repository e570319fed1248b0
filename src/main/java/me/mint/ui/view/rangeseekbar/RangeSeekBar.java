/*
 * A two-thumb range picker. A down touch picks a thumb with pickThumb. Each move runs trackTouch,
 * which turns x into a value through xToValue, keeps minRangeGap from the other thumb and tells
 * the dragging listener. Up or cancel runs endDrag, which tells the change listener once. onDraw
 * maps the selected values back to x with valueToX, so the touch and draw paths share lineLeft and
 * lineWidth. pressedThumb is set on down and cleared in endDrag; it decides which value moves and
 * which thumb draws pressed.
 */
package me.mint.ui.view.rangeseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs that selects a range of whole numbers between an absolute minimum and
 * maximum. The thumbs never come closer than minRangeGap. With showMinKnob false only the max
 * thumb is shown and dragged. Attributes (RangeSeekBarAttrs.Styleable): minValue, maxValue,
 * minRangeGap, showMinKnob, thumb (a drawable; a circle in lineColor without it), lineColor (the
 * selected part of the line), lineBackgroundColor (the rest) and lineHeight.
 */
public class RangeSeekBar extends View {

    /**
     * Receives the selected values: after a drag ends, or on every change during a drag, depending
     * on the setter it was given to.
     */
    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, int minValue, int maxValue);
    }

    /**
     * Values of pressedThumb; NO_THUMB means no drag is in progress.
     */
    private static final int NO_THUMB = 0;
    private static final int MIN_THUMB = 1;
    private static final int MAX_THUMB = 2;

    /**
     * Drawable states swapped onto the thumb drawable so a state-list thumb can look different
     * while dragged.
     */
    private static final int[] PRESSED_STATE = { android.R.attr.state_pressed };
    private static final int[] DEFAULT_STATE = {};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineColor;
    private final int lineBackgroundColor;
    private final float lineHeight;
    private final int minRangeGap;
    private final boolean showMinKnob;
    private final Drawable thumb;
    /**
     * Taken from the drawable's intrinsic size, or 20dp square without one; this size also insets
     * the line.
     */
    private final float thumbWidth;
    private final float thumbHeight;

    /**
     * Only absoluteMaxValue can change after construction, through setAbsoluteMaxValue.
     */
    private int absoluteMinValue;
    private int absoluteMaxValue;
    private int selectedMinValue;
    private int selectedMaxValue;
    private int pressedThumb = NO_THUMB;

    private OnRangeSeekBarChangeListener changeListener;
    private OnRangeSeekBarChangeListener draggingListener;

    /**
     * The only constructor. Defaults are a 0 to 100 range, no gap, both thumbs shown, dark grey
     * over light grey, and a 2dp line.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float density = getResources().getDisplayMetrics().density;
        final TypedArray a = context.obtainStyledAttributes(attrs, RangeSeekBarAttrs.Styleable.RangeSeekBar);
        try {
            absoluteMinValue = a.getInteger(RangeSeekBarAttrs.Styleable.RangeSeekBar_minValue, 0);
            absoluteMaxValue = a.getInteger(RangeSeekBarAttrs.Styleable.RangeSeekBar_maxValue, 100);
            minRangeGap = a.getInteger(RangeSeekBarAttrs.Styleable.RangeSeekBar_minRangeGap, 0);
            showMinKnob = a.getBoolean(RangeSeekBarAttrs.Styleable.RangeSeekBar_showMinKnob, true);
            thumb = a.getDrawable(RangeSeekBarAttrs.Styleable.RangeSeekBar_thumb);
            lineColor = a.getColor(RangeSeekBarAttrs.Styleable.RangeSeekBar_lineColor, Color.DKGRAY);
            lineBackgroundColor = a.getColor(RangeSeekBarAttrs.Styleable.RangeSeekBar_lineBackgroundColor, Color.LTGRAY);
            lineHeight = a.getDimension(RangeSeekBarAttrs.Styleable.RangeSeekBar_lineHeight, 2 * density);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            a.recycle();
        }
        if (thumb != null) {
            thumbWidth = thumb.getIntrinsicWidth();
            thumbHeight = thumb.getIntrinsicHeight();
        } else {
            thumbWidth = 20 * density;
            thumbHeight = thumbWidth;
        }
        // A new bar starts with the whole range selected.
        selectedMinValue = absoluteMinValue;
        selectedMaxValue = absoluteMaxValue;
    }

    public int getSelectedMinValue() {
        return selectedMinValue;
    }

    public int getSelectedMaxValue() {
        return selectedMaxValue;
    }

    /**
     * Values outside the absolute range are clamped to it. No listener is told.
     */
    public void setSelectedMinValue(int value) {
        // clamp limits the value to the absolute range only; minRangeGap is applied during drags,
        // in trackTouch.
        selectedMinValue = clamp(value);
        invalidate();
    }

    public void setSelectedMaxValue(int value) {
        selectedMaxValue = clamp(value);
        invalidate();
    }

    /**
     * The selected values are clamped to the new range.
     */
    public void setAbsoluteMaxValue(int value) {
        absoluteMaxValue = value;
        // Re-clamped against the new maximum: shrinking 100 to 50 with 20 to 80 selected leaves 20
        // to 50.
        selectedMinValue = clamp(selectedMinValue);
        selectedMaxValue = clamp(selectedMaxValue);
        invalidate();
    }

    /**
     * Told once when a drag ends.
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Told on every value change while a thumb is dragged.
     */
    public void setOnRangeSeekBarChangeWhileDraggingListener(OnRangeSeekBarChangeListener listener) {
        draggingListener = listener;
    }

    private int clamp(int value) {
        // With range 0 to 100, -5 becomes 0 and 120 becomes 100.
        return Math.max(absoluteMinValue, Math.min(absoluteMaxValue, value));
    }

    /**
     * The line runs between the centres of the thumbs at their outermost positions.
     */
    private float lineLeft() {
        // Half a thumb inside the padding, so a thumb at either end stays within the view.
        return getPaddingLeft() + thumbWidth / 2;
    }

    private float lineWidth() {
        // Can be zero or negative when the view is narrower than a thumb plus padding; xToValue
        // then returns the absolute minimum.
        return getWidth() - getPaddingLeft() - getPaddingRight() - thumbWidth;
    }

    private float valueToX(int value) {
        final int range = absoluteMaxValue - absoluteMinValue;
        // An empty range maps every value to lineLeft instead of dividing by zero.
        final float fraction = range == 0 ? 0 : (float) (value - absoluteMinValue) / range;
        return lineLeft() + fraction * lineWidth();
    }

    private int xToValue(float x) {
        final float width = lineWidth();
        // Example: lineLeft 10, width 200, range 0 to 100, touch at 110 gives fraction 0.5 and
        // value 50; touches past either end clamp to 0 or 1.
        final float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - lineLeft()) / width));
        return absoluteMinValue + Math.round(fraction * (absoluteMaxValue - absoluteMinValue));
    }

    /**
     * The thumb nearest to x. When both sit at the same place, the side of the touch decides, so
     * the thumbs can always be pulled apart.
     */
    private int pickThumb(float x) {
        if (!showMinKnob) {
            // With one knob every touch moves the max thumb.
            return MAX_THUMB;
        }
        final float minX = valueToX(selectedMinValue);
        final float maxX = valueToX(selectedMaxValue);
        final float toMin = Math.abs(x - minX);
        final float toMax = Math.abs(x - maxX);
        // Example: min at x 50, max at 150, touch at 90 gives 40 against 60, so the min thumb is
        // picked.
        if (toMin != toMax) {
            return toMin < toMax ? MIN_THUMB : MAX_THUMB;
        }
        // Equal distances with the touch off the min thumb: a touch left of it takes the min
        // thumb, a touch right of it takes the max.
        if (x != minX) {
            return x < minX ? MIN_THUMB : MAX_THUMB;
        }
        // A touch exactly on two stacked thumbs: at the absolute minimum only the max thumb can
        // move, so it is taken; otherwise the min thumb is.
        return selectedMaxValue == absoluteMinValue ? MAX_THUMB : MIN_THUMB;
    }

    /**
     * Moves the pressed thumb to x, keeping minRangeGap to the other thumb.
     */
    private void trackTouch(float x) {
        final int value = xToValue(x);
        boolean changed = false;
        if (pressedThumb == MIN_THUMB) {
            // Example: gap 5 and max at 40, a drag to 38 stops the min thumb at 35.
            final int newValue = Math.max(absoluteMinValue, Math.min(value, selectedMaxValue - minRangeGap));
            changed = newValue != selectedMinValue;
            selectedMinValue = newValue;
        } else if (pressedThumb == MAX_THUMB) {
            final int newValue = Math.min(absoluteMaxValue, Math.max(value, selectedMinValue + minRangeGap));
            changed = newValue != selectedMaxValue;
            selectedMaxValue = newValue;
        }
        // Listeners hear only real changes, not moves within the same value.
        if (changed) {
            invalidate();
            if (draggingListener != null) {
                draggingListener.onRangeSeekBarValuesChanged(this, selectedMinValue, selectedMaxValue);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = pickThumb(event.getX());
                setPressed(true);
                // A list around the preference must not take the drag for a scroll.
                if (getParent() != null) {
                    // Held until the gesture ends, so scrolling parents do not cancel the drag
                    // midway.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Tracking on down makes a tap jump the chosen thumb to the touch.
                trackTouch(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                // The final x is applied before endDrag reports the values.
                trackTouch(event.getX());
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel keeps the last tracked values and still reports them.
                endDrag();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without moving a thumb.
                return true;
        }
    }

    private void endDrag() {
        // Reports only when a down started a drag.
        if (pressedThumb == NO_THUMB) {
            return;
        }
        pressedThumb = NO_THUMB;
        setPressed(false);
        invalidate();
        // Told on every completed drag, even one that left the values unchanged.
        if (changeListener != null) {
            changeListener.onRangeSeekBarValuesChanged(this, selectedMinValue, selectedMaxValue);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 200dp only when the width is unspecified; under EXACTLY or AT_MOST the bar takes the
        // full offered size.
        int width = (int) (200 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        // Tall enough for the thumb or the line, whichever is larger, plus vertical padding.
        final int height = (int) Math.ceil(Math.max(thumbHeight, lineHeight)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        final float top = centerY - lineHeight / 2;
        final float bottom = centerY + lineHeight / 2;
        final float minX = valueToX(selectedMinValue);
        final float maxX = valueToX(selectedMaxValue);

        linePaint.setColor(lineBackgroundColor);
        // The background spans the whole line; the selected segment is painted over it between the
        // two thumbs.
        canvas.drawRect(lineLeft(), top, lineLeft() + lineWidth(), bottom, linePaint);
        linePaint.setColor(lineColor);
        canvas.drawRect(minX, top, maxX, bottom, linePaint);

        if (showMinKnob) {
            drawThumb(canvas, minX, centerY, pressedThumb == MIN_THUMB);
        }
        // The max thumb is drawn last, so it lies on top when the thumbs overlap.
        drawThumb(canvas, maxX, centerY, pressedThumb == MAX_THUMB);
    }

    private void drawThumb(Canvas canvas, float centerX, float centerY, boolean pressed) {
        if (thumb != null) {
            thumb.setState(pressed ? PRESSED_STATE : DEFAULT_STATE);
            final int left = Math.round(centerX - thumbWidth / 2);
            final int top = Math.round(centerY - thumbHeight / 2);
            // The top-left is rounded but the size truncated to whole pixels, so the drawable
            // keeps its intrinsic size.
            thumb.setBounds(left, top, left + (int) thumbWidth, top + (int) thumbHeight);
            thumb.draw(canvas);
        } else {
            // The fallback circle reuses linePaint; onDraw sets the colour again before drawing
            // the line on every frame.
            linePaint.setColor(lineColor);
            canvas.drawCircle(centerX, centerY, thumbWidth / 2, linePaint);
        }
    }
}
