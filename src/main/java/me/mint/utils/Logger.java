/*
 * Thin wrappers over Timber log levels. Each one passes the format and its arguments on, but only
 * while logging is enabled.
 */
package me.mint.utils;

import timber.log.Timber;

public class Logger {

  public static void logInfo(String message, Object... params) {
    if (isLoggingEnabled()) {
      Timber.v(message, params);
    }
  }

  public static void logError(Throwable error, String message, Object... params) {
    if (isLoggingEnabled()) {
      Timber.e(error, message, params);
    }
  }

  private static boolean isLoggingEnabled() {
    // Always false here, so none of the methods reach Timber.
    return false;
  }

  public static void logDebug(String message, Object... params) {
    if (isLoggingEnabled()) {
      Timber.d(message, params);
    }
  }

  public static void logWarning(String message, Object... params) {
    if (isLoggingEnabled()) {
      Timber.w(message, params);
    }
  }
}
