/*
 * Keeps a picker view and the soft keyboard from showing at the same time. The constructor
 * registers the handler with the SoftInputDetectingFrameLayout. When the keyboard appears, the
 * picker is hidden and resized to the keyboard's height, or to a minimum height if that is larger.
 * A show requested while the keyboard is up is held in pendingShow until the keyboard-hidden
 * callback runs.
 */
package me.mint.ui.chat.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import me.mint.R;
import me.mint.ui.view.SoftInputDetectingFrameLayout;
import me.mint.utils.KeyboardUtils;

public class StickerPickerKeyboardHandler implements SoftInputDetectingFrameLayout.SoftInputListener {

    /**
     * Set when showPicker runs with the keyboard up; onKeyboardHidden reads it and clears it.
     */
    private boolean pendingShow;
    private final int minimumHeight;
    private final View pickerView;
    private final SoftInputDetectingFrameLayout softInputLayout;

    public StickerPickerKeyboardHandler(View pickerView, SoftInputDetectingFrameLayout softInputLayout) {
        this.pickerView = pickerView;
        this.softInputLayout = softInputLayout;
        this.softInputLayout.addSoftInputListener(this);
        minimumHeight = pickerView.getContext().getResources().getDimensionPixelSize(R.dimen.minimum_picker_height);
    }

    private void setPickerHeight(int height) {
        ViewGroup.LayoutParams params = pickerView.getLayoutParams();
        // Skips setLayoutParams, which requests a new layout, when the height already matches.
        if (height != params.height) {
            params.height = height;
            pickerView.setLayoutParams(params);
        }
    }

    private void setPickerVisible(boolean visible) {
        pickerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // Example: a 300px keyboard with a 400px minimum gives the picker 400px, while a 700px
        // keyboard gives it 700px.
        setPickerHeight(Math.max(keyboardHeight, minimumHeight));
        setPickerVisible(false);
    }

    @Override
    public void onKeyboardHidden() {
        if (pendingShow) {
            setPickerVisible(true);
            pendingShow = false;
        }
    }

    /**
     * Only a VISIBLE picker changes: with the keyboard up it becomes GONE, otherwise INVISIBLE,
     * which keeps its space in the layout. showPicker does nothing for an INVISIBLE picker.
     */
    public void hidePicker(boolean keyboardVisible) {
        if (pickerView.getVisibility() == View.VISIBLE) {
            if (keyboardVisible) {
                setPickerVisible(false);
            } else {
                pickerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public boolean isPickerVisible() {
        return pickerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides a visible picker (GONE, so the next toggle can show it again) and shows it otherwise.
     */
    public void toggle() {
        if (isPickerVisible()) {
            hidePicker(true);
        } else {
            showPicker();
        }
    }

    public void showPicker() {
        boolean keyboardVisible = softInputLayout.isKeyboardVisible();

        // Acts only on a GONE picker; a VISIBLE or INVISIBLE picker is left as it is.
        if (pickerView.getVisibility() == View.GONE) {
            // While the keyboard is up, the picker is shown once it has been hidden.
            if (keyboardVisible) {
                pendingShow = true;
            } else {
                setPickerVisible(true);
            }

            // Precondition: the picker view's context must be an Activity for this cast.
            KeyboardUtils.hideKeyboard((Activity) pickerView.getContext());
        }
    }
}
