package me.mint.utils;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {

  /**
   * True when an installed activity takes the intent, so starting it will not throw
   * ActivityNotFoundException.
   */
  public static boolean canHandle(Context context, Intent intent) {
    return intent.resolveActivity(context.getPackageManager()) != null;
  }
}
