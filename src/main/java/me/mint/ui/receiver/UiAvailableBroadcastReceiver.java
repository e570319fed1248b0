/*
 * Forwards each received broadcast to the subclass's deliverResult only while its host screen is
 * still usable, and drops it otherwise. The host is held through weak references, and which one is
 * set depends on the constructor used. The getters work out the activity either directly or
 * through the fragment. isUiAvailable checks the activity first and falls back to the fragment,
 * logging an exception through Timber whenever delivery is refused.
 */
package me.mint.ui.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import timber.log.Timber;

import java.lang.ref.WeakReference;

import me.mint.utils.ActivityUtils;

/**
 * Broadcast receiver that only delivers a result while its fragment or activity is still
 * available.
 */
public abstract class UiAvailableBroadcastReceiver extends BroadcastReceiver {
  /**
   * Weak references do not keep the activity or fragment from being garbage collected. Exactly one
   * of these two fields is non-null, depending on the constructor that was called.
   */
  protected WeakReference<AppCompatActivity> activityRef;
  protected WeakReference<Fragment> fragmentRef;

  public UiAvailableBroadcastReceiver(Fragment fragment) {
    this.fragmentRef = new WeakReference<>(fragment);
  }

  @SuppressWarnings("unused")
  public UiAvailableBroadcastReceiver(AppCompatActivity activity) {
    this.activityRef = new WeakReference<>(activity);
  }

  protected abstract void deliverResult(Context context, Intent intent);

  /**
   * With an activity reference this returns its referent, which is null once it has been
   * collected. Otherwise it returns the fragment's host cast to AppCompatActivity, so that host
   * must be an AppCompatActivity or the cast throws.
   */
  protected AppCompatActivity getAppCompatActivity() {
    if (activityRef != null) {
      return activityRef.get();
    } else {
      Fragment fragment = getFragment();
      if (fragment == null) {
        return null;
      }
      return (AppCompatActivity) fragment.getActivity();
    }
  }

  /**
   * Checks the fragment before the activity, the reverse of getAppCompatActivity, and returns a
   * plain Activity so no cast is needed.
   */
  protected Activity getHostActivity() {
    Fragment fragment = getFragment();
    if (fragment != null) {
      return fragment.getActivity();
    } else if (activityRef != null) {
      return activityRef.get();
    } else {
      return null;
    }
  }

  protected Fragment getFragment() {
    if (fragmentRef != null) {
      return fragmentRef.get();
    } else {
      return null;
    }
  }

  @Override public void onReceive(Context context, Intent intent) {
    if (isUiAvailable()) {
      deliverResult(context, intent);
    }
  }

  /**
   * A detached fragment has a null activity, so that case falls through to the fragment check. The
   * final log and false are reached only when there is neither an activity nor a fragment.
   */
  private boolean isUiAvailable() {
    AppCompatActivity activity = getAppCompatActivity();
    if (activity != null) {
      return ActivityUtils.isActivityAlive(activity);
    } else {
      Fragment fragment = getFragment();
      if (fragment != null) {
        boolean alive = ActivityUtils.isFragmentAlive(fragment);
        if (!alive) {
          Timber.e(
              new Exception("Could not deliver result because the ui is not available, fragment "
                  + fragment), "isUiAvailable = %s, fragment = %s", alive, fragment);
        }
        return alive;
      }
    }
    Timber.e(new Exception("The fragment is null"),
        "isUiAvailable the fragment is not present ");
    return false;
  }
}
