/*
 * Looks for a listener that the fragment can call back: it checks the parent fragment first, then
 * the host activity, and returns whichever one can be assigned to the requested type, or null if
 * neither can.
 */
package me.mint.utils;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

public abstract class FragmentHelper {

  @SuppressLint("NewApi")
  public static <L> L findListener(Fragment f, Class<L> clazz) {
    // The parent fragment wins over the activity, so a nested fragment reports to its container
    // even when the activity also implements the type.
    if (f.getParentFragment() != null && clazz.isAssignableFrom(f.getParentFragment().getClass())) {
      return (L)f.getParentFragment();
    } else if (f.getActivity() != null && clazz.isAssignableFrom(f.getActivity().getClass())) {
      return (L)f.getActivity();
    } else {
      return null;
    }
  }

}
