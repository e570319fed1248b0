/*
 * An image button that acts as a checkable toggle and stores its checked state as the view's
 * selected state. Each click flips the state before normal click handling runs. Every setChecked
 * call notifies the single registered listener.
 */
package me.mint.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageButton;

import me.mint.AppResources;

public class ToggleImageButton extends ImageButton implements Checkable
{
    private OnCheckedChangeListener onCheckedChangeListener;

    /**
     * Starts unchecked because no attributes are read.
     */
    public ToggleImageButton(Context context) {
        super(context);
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(attrs);
    }

    public ToggleImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChecked(attrs);
    }

    private void setChecked(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.ToggleImageButton);

        // Index 0 holds the initial checked value, defaulting to false. This runs during
        // construction, before any listener can be set.
        boolean isChecked = a.getBoolean(0, false);
        setChecked(isChecked);

        a.recycle();
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    @Override
    public boolean isChecked() {
        return isSelected();
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick, so click listeners already see the new state.
        toggle();

        return super.performClick();
    }

    @Override
    public void setChecked(boolean isChecked) {
        setSelected(isChecked);

        // Fires even when the value is unchanged.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, isChecked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    public interface OnCheckedChangeListener
    {
        void onCheckedChanged(ToggleImageButton view, boolean isChecked);
    }
}
