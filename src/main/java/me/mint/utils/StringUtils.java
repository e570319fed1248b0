package me.mint.utils;

import android.util.DisplayMetrics;

public final class StringUtils {

  public static String densityBucket(DisplayMetrics displayMetrics) {
    // Only exact bucket densities match; in-between values such as 420 or 560 return "unknown".
    switch (displayMetrics.densityDpi) {
      case DisplayMetrics.DENSITY_TV:
        return "tvdpi";

      case DisplayMetrics.DENSITY_LOW:
        return "ldpi";

      case DisplayMetrics.DENSITY_MEDIUM:
        return "mdpi";

      case DisplayMetrics.DENSITY_HIGH:
        return "hdpi";

      case DisplayMetrics.DENSITY_XHIGH:
        return "xhdpi";

      case DisplayMetrics.DENSITY_XXHIGH:
        return "xxhdpi";

      case DisplayMetrics.DENSITY_XXXHIGH:
        return "xxxhdpi";

      default:
        return "unknown";
    }
  }

  /**
   * Inserts a ZERO WIDTH NO-BREAK SPACE character after all forward-slashes in the given string.
   * @param text The text to wrap
   * @return A String with zero width whitespace characters after each '/' in the given text.
   */
  public static String insertZeroWidthSpaceAfterSlashes(String text) {
    return text.replace("/", "/\uFEFF");
  }

  /**
   * Returns at most the first maxLength characters of the given string.
   */
  public static String truncate(String string, int maxLength) {
    // A maxLength of 0 yields "", and a negative maxLength makes substring throw.
    return string.length() > maxLength ? string.substring(0, maxLength) : string;
  }

  public static boolean isBlank(CharSequence string) {
    // trim() strips only chars up to U+0020, so a string of no-break spaces is not blank.
    return string == null || string.toString().trim().length() == 0;
  }
}
