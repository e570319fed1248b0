/*
 * Small modal dialog with a single button leading to the premium purchase dialog. onCreate injects
 * the leak watcher, onCreateView styles the window and inflates the layout, and onViewCreated
 * binds the button, whose click closes this dialog and opens BuyPremiumDialogFragment at feature
 * page 2.
 */
package me.mint.ui.premium;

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

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.R;
import me.mint.ui.dialog.DismissableDialogFragment;
import me.mint.utils.DimenUtils;

public class GetPremiumToCommunicateDialogFragment extends DismissableDialogFragment {

  @Inject
  RefWatcher refWatcher;

  /**
   * Unlike BuyPremiumDialogFragment.showDialog, no activity liveness check is made; the class name
   * is the fragment tag.
   */
  public static void showDialog(FragmentManager fragmentManager) {
    GetPremiumToCommunicateDialogFragment getPremiumToCommunicateDialogFragment = new GetPremiumToCommunicateDialogFragment();
    getPremiumToCommunicateDialogFragment.show(fragmentManager, getPremiumToCommunicateDialogFragment.getClass().getName());
  }

  private void configureDialogWindow() {
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setDimAmount(0.75f);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.gravity = Gravity.CENTER;
      // With centre gravity a negative y offset moves the dialog up, here by 50 dp converted to
      // pixels for the screen density.
      layoutParams.y = -DimenUtils.dpToPx(getContext(), 50);

      window.setAttributes(layoutParams);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);

    if (refWatcher != null) {
      // Lets LeakCanary report the fragment if it stays reachable after destruction.
      refWatcher.watch(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    configureDialogWindow();

    View rootView = inflater.inflate(R.layout.fragment_dialog_get_premium_to_communicate, container, false);

    return rootView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills refWatcher, which onDestroy checks for null.
    MintApp.from(getActivity()).getAppComponent().inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding wires the button click; this fragment has no bound view fields.
    ButterKnife.bind(this, view);

  }

  @OnClick(R.id.get_premium_button)
  void onGetPremiumClicked() {
    // Dismisses first, then uses this fragment's activity and fragment manager to open the
    // purchase dialog, which appears only if the activity is still alive.
    dismiss();
    BuyPremiumDialogFragment.showDialogAtPage(getActivity(), getFragmentManager(), 2);
  }

}
