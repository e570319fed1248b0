/*
 * Shows a centered, full-width dialog built from the fragment_dialog_send_chat_sticker layout,
 * whose only action, OK, dismisses it. Injection happens in onCreate, window styling in
 * onCreateView and view binding in onViewCreated. onDestroy unbinds and passes the fragment to the
 * RefWatcher when one was injected.
 */
package me.mint.ui.chat.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.leakcanary.RefWatcher;

import me.mint.MintApp;
import me.mint.R;
import me.mint.ui.dialog.DismissableDialogFragment;

public class SendChatStickerDialogFragment extends DismissableDialogFragment {

  /**
   * Tags the dialog with its class name.
   */
  public static void show(FragmentManager fm) {
    SendChatStickerDialogFragment dialog = new SendChatStickerDialogFragment();
    dialog.show(fm, dialog.getClass().getName());
  }

  RefWatcher refWatcher;

  private void configureWindow() {
    Window window = getDialog().getWindow();

    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // The area behind the dialog is dimmed at 0.75, while the dialog's own background stays
      // transparent.
      window.setDimAmount(0.75f);
      WindowManager.LayoutParams windowParams = window.getAttributes();
      // -1 is MATCH_PARENT: the dialog fills the screen width and is centered.
      windowParams.width = -1;
      windowParams.gravity = Gravity.CENTER;
      window.setAttributes(windowParams);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    configureWindow();
    return inflater.inflate(R.layout.fragment_dialog_send_chat_sticker, container, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MintApp.from(getActivity())
        .getAppComponent()
        .inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  @Override
  public void onStart() {
    super.onStart();
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, applied once the dialog window exists.
    getDialog().getWindow().setLayout(-1, -2);
  }

  @OnClick(R.id.ok_button)
  void onOkClicked() {
    dismiss();
  }
}
