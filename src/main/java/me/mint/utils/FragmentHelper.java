package me.mint.utils;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

public abstract class FragmentHelper {

  @SuppressLint("NewApi")
  public static <L> L findListener(Fragment f, Class<L> clazz) {
    // Tries f.t() first, then f.o(); returns null if neither is assignable to clazz.
    if (f.t() != null && clazz.isAssignableFrom(f.t().getClass())) {
      return (L)f.t();
    } else if (f.o() != null && clazz.isAssignableFrom(f.o().getClass())) {
      return (L)f.o();
    } else {
      return null;
    }
  }

}
