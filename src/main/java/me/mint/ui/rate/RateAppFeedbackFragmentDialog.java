/*
 * Follow-up dialog that asks whether the user wants to send improvement feedback. onCreate injects
 * the feedback address preference, app version, gtm id, user id and analytics tracker.
 * onCreateView then styles the window and inflates the layout, and onViewCreated binds the click
 * handlers. Yes logs a feedback tap and opens an email chooser prefilled with account and device
 * details. No, or backing out, logs a cancel. Either button then dismisses the dialog.
 */
package me.mint.ui.rate;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.rx.preferences.Preference;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.gtm.Analytics;
import me.mint.ui.SlideDownDialogFragment;
import me.mint.utils.StringUtils;

public class RateAppFeedbackFragmentDialog extends SlideDownDialogFragment {
	/**
	 * Its value is parsed directly as the SENDTO uri, so it must hold a full uri with a scheme,
	 * not a bare address.
	 */
	Preference<String> feedbackEmail;
	String appVersion;
	ObservableValue<String> gtmId;
	Preference<String> userId;
	Analytics analyticsTracker;

	/**
	 * The fragment is tagged with its class name, so a lookup by that tag finds it.
	 */
	public static void show(FragmentManager fragmentManager) {
		RateAppFeedbackFragmentDialog dialog = new RateAppFeedbackFragmentDialog();
		dialog.show(fragmentManager, dialog.getClass().getName());
	}

	/**
	 * Both known buttons dismiss the dialog afterwards. An unknown id throws before dismiss, so
	 * the dialog stays open.
	 */
	@OnClick({ R.id.btn_yes, R.id.btn_no }) void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btn_yes:
				analyticsTracker.trackEvent("RateAppImproveSuggestionsDialog", "FeedbackTap");
				sendFeedbackEmail();
				break;
			case R.id.btn_no:
				trackCancelTap();
				break;
			default:
				throw new IllegalArgumentException("Unexpected view id: " + id);
		}
		dismiss();
	}

	private void trackCancelTap() {
		analyticsTracker.trackEvent("RateAppImproveSuggestionsDialog", "CancelTap");
	}

	private void sendFeedbackEmail() {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse(feedbackEmail.get()));
		DisplayMetrics dm = getResources().getDisplayMetrics();
		String densityBucket = StringUtils.densityBucket(dm);
		// Builds a one-line device summary, with manufacturer and model each passed through
		// truncate with a limit of 20. Height comes before width: a screen 1080 wide and 1920 tall
		// at 420 dpi gives 1920x1080 420dpi, followed by the density bucket in parentheses.
		String deviceInfo = StringUtils.truncate(Build.MANUFACTURER, 20) +
				" " + StringUtils.truncate(Build.MODEL, 20) +
				" " + dm.heightPixels + "x" + dm.widthPixels +
				" " + dm.densityDpi + "dpi (" + densityBucket + ")" +
				" " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")";
		// The body starts with a localized notice string, then has one line each for the user id,
		// the app version with the gtm id, and the device info. It ends with two newlines.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				getResources().getString(R.string.user_info_do_not_delete)
						+ "\nUser ID: " + userId.get()
						+ "\nApp version: Example-Android/" + appVersion + " (gtm: " + gtmId.getValue() + ")"
						+ "\nDevice information: " + deviceInfo
						+ "\n\n");
		// The chooser lets the user pick which app handles the email; its title is empty.
		startActivity(Intent.createChooser(emailIntent, ""));
	}

	/**
	 * Called from onCreateView, when the dialog already exists; the null check covers a dialog
	 * without a window. The transparent background leaves only the inflated layout visible, and
	 * 0.75 dims the screen behind it.
	 */
	private void styleWindow() {
		Window window = getDialog().getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setDimAmount(0.75f);
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.gravity = Gravity.CENTER;
			window.setAttributes(params);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		styleWindow();
		return inflater.inflate(R.layout.fragment_dialog_rate_feedback, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs in onCreate, before onCreateView and before any click, so every field the
		// handlers read is set by then.
		MintApp.from(getActivity()).getAppComponent().inject(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Attaches the click listeners to the inflated view; until this runs, the buttons do
		// nothing.
		ButterKnife.bind(this, view);
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs as the dialog is shown, so this size (full width, content height) is
		// applied after the window setup done in onCreateView.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A back press or outside touch closes the dialog without a button and is logged the same
		// way as a no tap.
		trackCancelTap();
	}
}
