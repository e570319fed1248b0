package me.mint.utils;

import android.content.Context;

public class DimenUtils {

  /**
   * Rounded to the nearest pixel: 50 dp on a 1.5 density screen gives 75 px.
   */
  public static int dpToPx(Context context, int dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
