package me.mint.ui;

import android.support.v7.widget.SwitchCompat;

import rx.functions.Action1;

final class SwitchChecker implements Action1 {
    private final SwitchCompat view;

    private SwitchChecker(SwitchCompat view) {
        this.view = view;
    }

    static Action1 create(SwitchCompat view) {
        return new SwitchChecker(view);
    }

    @Override
    public void call(Object checked) {
        // Unboxing throws NullPointerException for null and ClassCastException for a non-Boolean
        // value.
        view.setChecked((Boolean) checked);
    }
}
