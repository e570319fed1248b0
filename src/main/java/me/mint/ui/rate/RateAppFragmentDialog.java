/*
 * Rating dialog in which the user picks stars and taps rate. onCreate injects the analytics
 * tracker, onCreateView styles the window and inflates the layout, and onViewCreated binds the
 * rating bar and the button. A rate tap logs the star count and sends ratings of 4 or more to the
 * app's store listing and lower ones to the feedback dialog, then dismisses. Cancelling logs a
 * cancel tap.
 */
package me.mint.ui.rate;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.mint.MintApp;
import me.mint.R;
import me.mint.data.gtm.Analytics;
import me.mint.ui.dialog.DismissableDialogFragment;
import me.mint.utils.IntentUtils;

public class RateAppFragmentDialog extends DismissableDialogFragment {
	@Bind(R.id.rating_bar) AppCompatRatingBar mRatingBar;
	Analytics analyticsTracker;

	public static void show(FragmentManager fragmentManager) {
		RateAppFragmentDialog dialog = new RateAppFragmentDialog();
		dialog.show(fragmentManager, dialog.getClass().getName());
	}

	@OnClick(R.id.rate_btn) void onRateClick(View v) {
		// The cast truncates toward zero, so a half-star value such as 3.5 counts as 3 and goes to
		// feedback.
		handleRating((int) mRatingBar.getRating());
	}

	private void trackCancelTap() {
		analyticsTracker.trackEvent("RateAppDialog", "CancelTap");
	}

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

	/**
	 * For example, 4 or 5 opens the store, while 0 to 3 opens the feedback dialog. The rating is
	 * logged before branching, and dismiss runs after either branch.
	 */
	private void handleRating(int rating) {
		analyticsTracker.trackEventWithValue("RateAppDialog", "RateAppDialogRateTap", rating);
		if (rating >= 4) {
			openPlayStore();
		} else {
			openFeedbackDialog();
		}
		dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		styleWindow();
		return inflater.inflate(R.layout.fragment_dialog_rate, container, false);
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

	/**
	 * The package name comes from the application context, so it names the installed app. The
	 * market scheme is tried first; when IntentUtils.canHandle reports no handler, the https store
	 * page opens instead.
	 */
	public void openPlayStore() {
		String appPackageName = getContext().getApplicationContext().getPackageName();
		Uri uri = Uri.parse("market://details?id=" + appPackageName);
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
		if (IntentUtils.canHandle(getActivity(), marketIntent)) {
			startActivity(marketIntent);
		} else {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	public void openFeedbackDialog() {
		// Uses this fragment's manager, so the feedback dialog is shown in the same host.
		RateAppFeedbackFragmentDialog.show(getFragmentManager());
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs as the dialog is shown, so this full-width, content-height size is applied
		// after the styling done in onCreateView.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A back press or outside touch is logged as a cancel, and no rating event is sent.
		trackCancelTap();
	}
}
