package me.mint.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import me.mint.R;
import me.mint.ui.animation.AnimationEndListener;

public class FadeUtils {

  /**
   * Fades the passed-in view out. After the animation has run, the view visibility will be changed to View.INVISIBLE.
   *
   * @param view              The view to fade out.
   * @param animationListener If not null, this callback will be invoked at the end of the animation.
   * @return the animation that will run to fade the view out.
   */
  public static Animation fadeOut(final View view, final Animation.AnimationListener animationListener) {

    // A null view still invokes the listener, with a null animation, and returns null, so callers'
    // end logic runs either way.
    if (view != null) {
      Context context = view.getContext();

      Animation fadeViewAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_slow);
      fadeViewAnimation.setAnimationListener(new AnimationEndListener() {
        @Override public void onAnimationEnd(Animation animation) {

          if (view != null) {
            // INVISIBLE rather than GONE, so the view keeps its layout space. It is hidden before
            // the caller's listener runs.
            view.setVisibility(View.INVISIBLE);
          }

          if (animationListener != null) {
            animationListener.onAnimationEnd(animation);
          }
        }
      });

      view.startAnimation(fadeViewAnimation);
      return fadeViewAnimation;
    } else {
      if (animationListener != null) {
        animationListener.onAnimationEnd(null);
      }
      return null;
    }
  }

  /**
   * Fades the passed-in view in.
   *
   * @param view The view to fade in.
   */
  public static void fadeIn(final View view) {
    if (view != null) {
      // Made visible before the animation starts, because an invisible view draws nothing while
      // animating.
      view.setVisibility(View.VISIBLE);
      Animation fadeViewAnimation =
          AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in_slower);
      fadeViewAnimation.setAnimationListener(new AnimationEndListener() {
        @Override public void onAnimationEnd(Animation animation) {

          if (view != null) {
            view.setVisibility(View.VISIBLE);
          }
        }
      });
      view.startAnimation(fadeViewAnimation);
    }
  }
}
