/*
 * Shows a full-screen, untitled dialog offering a premium trial subscription and, on request,
 * launches the in-app billing purchase flow. onCreate injects the dependencies and onViewCreated
 * binds the button handlers, so both run before any click. A purchase reads the service from
 * billingServiceHolder and requests a buy intent using the stored receipt's orderId and the
 * developer payload. It then saves that receipt to purchaseStore and starts the returned intent
 * from the host activity.
 */
package me.mint.ui.premium.trial;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.rx.preferences.Preference;
import com.android.vending.billing.IInAppBillingService;
import com.squareup.leakcanary.RefWatcher;

import java.util.concurrent.atomic.AtomicBoolean;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.billing.proto.BillingMessages;
import me.mint.ui.dialog.DismissableDialogFragment;

public class PremiumTrialDialogFragment extends DismissableDialogFragment {

  Preference<BillingMessages.Receipt> purchaseSupplier;
  RefWatcher refWatcher;
  Preference<String> developerPayloadSupplier;
  ObservableValue<IInAppBillingService> billingServiceHolder;
  ObservableValue<BillingMessages.Receipt> purchaseStore;
  ErrorHandler errorReporter;
  ObservableValue<AtomicBoolean> dismissFlag;

  public static void showDialog(FragmentManager fragmentManager) {
    PremiumTrialDialogFragment dialog = new PremiumTrialDialogFragment();
    dialog.show(fragmentManager, dialog.getClass().getName());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // getDialog() already exists here because the DialogFragment builds its dialog in
    // onCreateDialog before creating the view; the null check inside configureWindow covers a
    // missing window.
    configureWindow();
    return inflater.inflate(R.layout.fragment_dialog_premium_trial, container, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MintApp.from(getActivity()).getAppComponent().inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // A window feature must be requested before content is set on the window, so this has to
    // happen while the dialog is being created.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);

    // The fragment is handed to LeakCanary only after destruction, so any instance still held
    // afterwards is reported; the null check skips this when no watcher was injected.
    if (refWatcher != null) refWatcher.watch(this);

  }

  private void configureWindow() {
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(0));
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
  }

  @OnClick(R.id.close_button) void onCloseButtonClick() {
    dismiss();
  }

  @OnClick(R.id.get_premium_trial_button) void onGetPremiumTrialButtonClick() {
    // With no service in the holder the click does nothing, and no error is shown.
    IInAppBillingService billingService = billingServiceHolder.getValue();
    if (billingService != null) {
      try {
        // The first argument is the billing API version, and "subs" requests a subscription; a
        // RemoteException from the service is reported by the outer catch.
        Bundle buyIntentBundle = billingService.getBuyIntent(3, "me.mint", purchaseSupplier.get().orderId,
            "subs", developerPayloadSupplier.get());
        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
        if (pendingIntent != null) {
          try {
            // The receipt is stored before launching, so it stays set even if
            // startIntentSenderForResult throws; on any such failure the error is reported and
            // dismiss is skipped, leaving the dialog open.
            purchaseStore.setValue(purchaseSupplier.get());
            // Request code 7 is delivered to the activity's onActivityResult, not to this
            // fragment.
            getActivity().startIntentSenderForResult(
                pendingIntent.getIntentSender(),
                7,
                new Intent(),
                0, 0, 0);
            dismiss();
          } catch (Throwable error) {
            errorReporter.showSomethingWentWrong(error);
          }
        } else {
          errorReporter.showSomethingWentWrong(new Exception("pending intent is null for BUY_INTENT"));
        }
      } catch (RemoteException error) {
        errorReporter.showSomethingWentWrong(error);
      }
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Runs on every dismissal, whichever path caused it, and resets the shared AtomicBoolean to
    // false; dismissFlag must already hold a value here.
    dismissFlag.getValue().set(false);
  }
}
