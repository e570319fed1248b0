/*
 * Shows the nearby-active tutorial as a dialog whose OK button dismisses it. The window is styled
 * in onCreateView before the layout is inflated, then set again in onStart to full width and
 * wrapped height. Views are bound in onViewCreated and unbound in onDestroy, where the leak
 * watcher, when injected, is told to watch the instance.
 */
package me.mint.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.leakcanary.RefWatcher;

import me.mint.MintApp;
import me.mint.R;
import me.mint.ui.dialog.DismissableDialogFragment;

public class NearbyActiveTutorialDialogFragment extends DismissableDialogFragment {

  RefWatcher refWatcher;
  @Bind(R.id.ok_button) Button mOpenSearchButton;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    configureWindow();
    return inflater.inflate(R.layout.fragment_dialog_nearby_active_tutorial, container, false);
  }

  /**
   * Returns early when the dialog has no window. The transparent background leaves only the
   * inflated layout visible, and 0.75 dims the screen behind three quarters of the way.
   */
  private void configureWindow() {
    Window window = getDialog().getWindow();
    if (window == null) {
      return;
    }
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setDimAmount(0.75f);
    WindowManager.LayoutParams layout = window.getAttributes();
    layout.width = WindowManager.LayoutParams.MATCH_PARENT;
    layout.gravity = Gravity.CENTER;
    window.setAttributes(layout);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before any view is created, so refWatcher is set by the time onDestroy reads
    // it.
    MintApp.from(getActivity()).getAppComponent().inject(this);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  @Override public void onStart() {
    super.onStart();
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
  }

  @Override public void onDestroy() {
    timber.log.Timber.d("onDestroy");
    super.onDestroy();
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  /**
   * Bound through the view binder, which wraps it in a debouncing click listener.
   */
  @OnClick(R.id.ok_button) void onOkClicked() {
    dismiss();
  }
}
