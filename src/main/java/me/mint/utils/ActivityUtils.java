/*
 * Checks whether an Activity, or the Activity of a Fragment, is still usable for UI work.
 */
package me.mint.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;

public class ActivityUtils {

  public static boolean isActivityAlive(Activity activity) {
    return activity != null && !activity.isFinishing() && !hasBeenDestroyed(activity);
  }

  public static boolean isFragmentAlive(Fragment fragment) {
    // The fragment itself must not be null, because isAdded is called on it first.
    return fragment.isAdded() && isActivityAlive(fragment.getActivity());
  }

  private static boolean hasBeenDestroyed(Activity activity) {
    // Activity.isDestroyed exists only from API 17, so on older versions this always reports that
    // the activity is not destroyed.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
  }
}
