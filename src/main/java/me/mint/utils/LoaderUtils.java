/*
 * Destroys any existing loader with the given id, then restarts it with the new args and
 * callbacks.
 */
package me.mint.utils;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

public class LoaderUtils {

  public static <T> void reinitLoader(LoaderManager manager, int loaderId, Bundle args, LoaderManager.LoaderCallbacks<T> callbacks) {
    if (manager.getLoader(loaderId) != null) {
      manager.destroyLoader(loaderId);
    }
    manager.restartLoader(loaderId, args, callbacks);
  }
}
