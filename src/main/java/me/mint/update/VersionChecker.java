/*
 * Compares the app's version string with the minimal and recommended versions fetched from the
 * API. For each response it shows a required-update fragment or a recommended-update dialog in a
 * weakly held activity. The required check runs on every response. The recommended check runs only
 * when no check time is stored or the stored time plus the interval has passed, and the time is
 * saved only when the dialog is actually shown. Versions compare as dot-separated major, minor and
 * patch integers, and any parse failure counts as no update.
 */
package me.mint.update;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.f2prateek.rx.preferences.Preference;

import java.lang.ref.WeakReference;

import timber.log.Timber;
import me.mint.MintApp;
import me.mint.R;
import me.mint.data.api.MintApiRepository;
import me.mint.ui.UpdateToRecommendedVersionDialogFragment;
import me.mint.ui.UpdateToRequiredVersionFragment;

import rx.Observable;

public class VersionChecker {

	MintApiRepository api;

	String appVersion;

	Preference<Integer> checkIntervalSeconds;

	Preference<Long> lastCheckTime;

	public VersionChecker(MintApp context) {
		context.getAppComponent().inject(this);
	}

	/**
	 * The checks run as each response passes through doOnNext; subscribers receive only null, so
	 * callers use the result purely for completion or errors.
	 */
	public Observable<Void> checkVersions(WeakReference<FragmentActivity> activity) {
		return api.getSystemVersions().doOnNext((response) -> {
			String minimalVersion = response.getAndroidClientVersions().getMinimalVersion();
			if (isUpdateRequired(minimalVersion)) {
				showRequiredUpdate(activity);
			} else if (isCheckDue()) {
				if (isUpdateRecommended(response.getAndroidClientVersions().getRecommendedVersion())) {
					showRecommendedUpdate(activity);
				}
			}
		}).map((response) -> null);
	}

	private void showRequiredUpdate(WeakReference<FragmentActivity> activityWeakReference) {
		FragmentActivity activity = activityWeakReference.get();
		// If the activity has been collected, nothing is shown and the response is dropped.
		if (activity != null) {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out, R.anim.fade_in_slow, R.anim.fade_out);
			// commitAllowingStateLoss lets the replace happen even after the activity saved its
			// state, at the risk of the fragment not surviving a restore.
			fragmentTransaction.replace(R.id.main, new UpdateToRequiredVersionFragment(), UpdateToRequiredVersionFragment.class.getName()).commitAllowingStateLoss();
		}
	}

	private boolean isCheckDue() {
		return isNeverChecked() || isCheckIntervalElapsed();
	}

	private boolean isNeverChecked() {
		// A stored time of 0 is read as never checked.
		return lastCheckTime.get() == 0;
	}

	private boolean isCheckIntervalElapsed() {
		return System.currentTimeMillis() >= lastCheckTime.get() + checkIntervalMillis();
	}

	private int checkIntervalMillis() {
		// Converts the stored seconds to milliseconds in int arithmetic, e.g. 86400 gives
		// 86,400,000.
		return checkIntervalSeconds.get() * 1000;
	}

	/**
	 * Compares major, then minor, then patch, stopping at the first difference; equal versions
	 * give false. Example: recommended "2.4.0" against current "2.3.9" has equal majors and minor
	 * 4 > 3, so it returns true.
	 */
	private boolean isUpdateRecommended(String recommendedVersion) {
		try {
			int recommendedMajorVersion = parseMajorVersion(recommendedVersion);
			int currentMajorVersion = currentMajorVersion();
			if (recommendedMajorVersion > currentMajorVersion) {
				return true;
			} else if (currentMajorVersion > recommendedMajorVersion) {
				return false;
			}
			int recommendedMinorVersion = parseMinorVersion(recommendedVersion);
			int currentMinorVersion = currentMinorVersion();
			if (recommendedMinorVersion > currentMinorVersion) {
				return true;
			} else if (currentMinorVersion > recommendedMinorVersion) {
				return false;
			}
			int recommendedPatchVersion = parsePatchVersion(recommendedVersion);
			int currentPatchVersion = currentPatchVersion();
			if (recommendedPatchVersion > currentPatchVersion()) {
				return true;
			}
			Timber.d("isUpdateRecommended recommendedMajorVersion %s, recommendedMinorVersion %s, recommendedPatchVersion %s", recommendedMajorVersion, recommendedMinorVersion, recommendedPatchVersion);
			return false;
		} catch (Throwable error) {
			Timber.e(error, "isUpdateRecommended");
			// toss it
			return false;
		}
	}

	/**
	 * Same field-by-field order as the recommended check; e.g. minimal "3.0.0" against current
	 * "2.9.9" returns true on the major field alone.
	 */
	private boolean isUpdateRequired(String minimalVersion) {
		try {
			int minimalMajorVersion = parseMajorVersion(minimalVersion);
			int currentMajorVersion = currentMajorVersion();
			if (minimalMajorVersion > currentMajorVersion) {
				return true;
			} else if (currentMajorVersion > minimalMajorVersion) {
				return false;
			}
			int minimalMinorVersion = parseMinorVersion(minimalVersion);
			int currentMinorVersion = currentMinorVersion();
			if (minimalMinorVersion > currentMinorVersion) {
				return true;
			} else if (currentMinorVersion > minimalMinorVersion) {
				return false;
			}
			int minimalPatchVersion = parsePatchVersion(minimalVersion);
			int currentPatchVersion = currentPatchVersion();
			if (minimalPatchVersion > currentPatchVersion) {
				return true;
			}
			Timber.d("isUpdateRequired minimalMajorVersion %s, minimalMinorVersion %s, minimalPatchVersion %s", minimalMajorVersion, minimalMinorVersion, minimalPatchVersion);
			return false;
		} catch (Throwable error) {
			Timber.e(error, "isUpdateRequired");
			// toss it
			return false;
		}
	}

	private int parseMinorVersion(String version) {
		// Takes the text between the first and second dot, e.g. "2.4.1" gives 4; a version without
		// a second dot throws, which the callers treat as no update.
		int lastDot = version.indexOf('.', 0) + 1;
		return Integer.parseInt(version.substring(lastDot, version.indexOf('.', lastDot)));
	}

	private int parseMajorVersion(String version) {
		// Takes the text before the first dot, e.g. "2.4.1" gives 2.
		return Integer.parseInt(version.substring(0, version.indexOf('.')));
	}

	// the patch part runs to the next dot, or to the end when there is none
	private int parsePatchVersion(String version) {
		int lastDot = version.indexOf('.', 0) + 1;
		lastDot = version.indexOf('.', lastDot) + 1;
		int nextDot = version.indexOf('.', lastDot);
		return Integer.parseInt(version.substring(lastDot, nextDot == -1 ? version.length() : nextDot));
	}

	private void showRecommendedUpdate(WeakReference<FragmentActivity> activityWeakReference) {
		FragmentActivity activity = activityWeakReference.get();
		if (activity != null) {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			UpdateToRecommendedVersionDialogFragment dialog = new UpdateToRecommendedVersionDialogFragment();
			dialog.show(fragmentManager, dialog.getClass().getName());
			// The check time is saved only after the dialog is shown, so a collected activity
			// leaves the check due on the next response.
			saveLastCheckTime();
		}
	}

	private void saveLastCheckTime() {
		lastCheckTime.set(System.currentTimeMillis());
	}

	private int currentPatchVersion() {
		return parsePatchVersion(appVersion);
	}

	private int currentMinorVersion() {
		return parseMinorVersion(appVersion);
	}

	private int currentMajorVersion() {
		return parseMajorVersion(appVersion);
	}

}
