/*
 * Detects the soft keyboard by comparing this layout's current height with the height available to
 * it on each measure pass. When the gap crosses a 100 px threshold, it flips keyboardVisible,
 * records the height and notifies listeners in the order they were added. Listeners are cleared on
 * detach, so they must be added again after reattaching.
 */
package me.mint.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A mechanism to detecting keyboard showing/hiding events
 */
public class SoftInputDetectingFrameLayout extends FrameLayout {

    /**
     * The pixel gap must pass this value before a show or hide is reported, so small height
     * changes do not toggle the state.
     */
    private int keyboardThreshold = 100;

    private boolean keyboardVisible;

    private List<SoftInputListener> softInputListeners;

    /**
     * Set only when the keyboard is reported shown. It keeps its last value after the keyboard
     * hides.
     */
    private int keyboardHeight;

    public SoftInputDetectingFrameLayout(Context context) {
        this(context, null);
    }

    public SoftInputDetectingFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoftInputDetectingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getVisibleBottom() {
        Rect rectangle= new Rect();
        getWindowVisibleDisplayFrame(rectangle);

        return rectangle.bottom;
    }

    public void addSoftInputListener(SoftInputListener listener) {
        if (softInputListeners == null) {
            softInputListeners = new ArrayList<>();
        }
        softInputListeners.add(listener);
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (softInputListeners != null) {
            softInputListeners.clear();
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Check if the keyboard is visible
        Activity host = (Activity) getContext();
        View decorView = host.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        int maxVisibleHeight;

        // With either flag set, the available height comes from the bottom of the visible window
        // frame instead of from the measure spec.
        boolean stableLayout = (flags & SYSTEM_UI_FLAG_LAYOUT_STABLE) != 0 ||
                (flags & SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        if (stableLayout) {
            maxVisibleHeight = getVisibleBottom();
        } else {
            maxVisibleHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        // A equals B plus C
        // A is the height as determined by the maximum size allowed by OS
        // B is the currently visible content, which will shrink once soft-keyboard is on
        // C is the height of the keyboard
        int keyboardShownHeight = getHeight()-maxVisibleHeight;

        // getHeight() is the size from the previous layout. For example, 1800 px against a new
        // 1100 px spec gives 700, which is reported as the keyboard height.
        if (keyboardShownHeight > keyboardThreshold && !keyboardVisible) {
            keyboardVisible = true;
            keyboardHeight = keyboardShownHeight;

            if (softInputListeners != null && softInputListeners.size() > 0) {
                for (SoftInputListener listener : softInputListeners) {
                    listener.onKeyboardShown(keyboardShownHeight);
                }
            }
        } else if ((stableLayout ? keyboardShownHeight < keyboardThreshold
                : keyboardShownHeight < -keyboardThreshold) && keyboardVisible) {
            // Without the flags, the gap is 0 once this view has shrunk to the spec, so hiding
            // appears as a negative gap: a height of 1100 against an 1800 spec gives -700. With
            // the flags, any gap under 100 counts as hidden.
            keyboardVisible = false;

            if (softInputListeners != null && softInputListeners.size() > 0) {
                for (SoftInputListener listener : softInputListeners) {
                    listener.onKeyboardHidden();
                }
            }
        }

        // Measuring always goes on through FrameLayout after the check, so detection never changes
        // the measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface SoftInputListener {

        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }
}
