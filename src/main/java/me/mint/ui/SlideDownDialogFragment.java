/*
 * Dialog fragment whose dialogs open with the SlideDownAnimation window style and have no title
 * bar.
 */
package me.mint.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import me.mint.R;

public class SlideDownDialogFragment extends com.trello.rxlifecycle.components.support.RxDialogFragment {

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.getWindow().getAttributes().windowAnimations = R.style.SlideDownAnimation;
    // requestFeature must run before the dialog gets its content view.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }
}
