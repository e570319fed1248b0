package me.mint.ui.animation;

import android.view.animation.Animation;

/**
 * Animation listener for callers that only act when the animation ends. Start and repeat do
 * nothing; onAnimationEnd does nothing either until it is overridden.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
