/*
 * Reports whether Google Play services can be used, based on the status code of the availability
 * check.
 */
package me.mint.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class PlayServicesUtils {

  // Status codes returned by the Play services availability check.
  public static boolean isPlayServicesAvailable(Activity fragmentActivity) {
    // Codes 0, 1, 2, 3 and 9 count as available, and every other code does not.
    switch (GooglePlayServicesUtil.isGooglePlayServicesAvailable(fragmentActivity)) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 9:
        return true;
      default:
        return false;
    }
  }

  public static boolean isPlayServicesUsable(Context context) {
    // This check is stricter: only codes 0 and 2 count as usable.
    switch (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)) {
      case 0:
      case 2:
        return true;
      default:
        return false;
    }
  }
}
