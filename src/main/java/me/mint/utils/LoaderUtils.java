package me.mint.utils;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

public class LoaderUtils {

  public static <T> void reinitLoader(LoaderManager manager, int loaderId, Bundle args, LoaderManager.LoaderCallbacks<T> callbacks) {
    // The extra call runs only when this lookup returns non-null.
    if (manager.b(loaderId) != null) {
      manager.a(loaderId);
    }
    manager.b(loaderId, args, callbacks);
  }
}
