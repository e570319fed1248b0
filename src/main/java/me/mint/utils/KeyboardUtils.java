/*
 * Controls how the activity window reacts to the soft keyboard, and hides the keyboard from
 * whichever view has focus.
 */
package me.mint.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

  public static void setAdjustResize(Activity activity) {
    // The window resizes to leave room for the keyboard.
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  public static void setAdjustNothing(Activity activity) {
    // The window layout stays unchanged when the keyboard appears.
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
  }

  public static void hideKeyboard(Activity activity) {
    if (activity != null) {
      InputMethodManager inputManager =
          (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      hideKeyboardWith(activity, inputManager);
    }
  }

  /**
   * Hide the keyboard if there is a window with focus.
   */
  public static void hideKeyboardWith(Activity activity, InputMethodManager inputManager) {
    // A null activity or input manager makes the call do nothing.
    if (activity != null && inputManager != null) {
      View currentFocus = activity.getCurrentFocus();

      // With no focused view, or a focused view that is not attached to a window, there is no
      // token, and the keyboard is left alone.
      if (currentFocus != null) {
        IBinder token = currentFocus.getWindowToken();

        if (token != null) {
          inputManager.hideSoftInputFromWindow(token, 0);
        }
      }
    }
  }
}
