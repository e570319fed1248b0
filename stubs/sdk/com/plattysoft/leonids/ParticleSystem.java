/*
 * Every call here does nothing: the setters return this unchanged and emit shows no particles,
 * unlike Leonids, which animates particles over the parent view.
 */
package com.plattysoft.leonids;

/* Stand-in for Leonids' ParticleSystem: takes the particle settings and draws nothing. */

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public class ParticleSystem {

    public ParticleSystem(Activity activity, int maxParticles, Drawable drawable, long timeToLive) {
    }

    public ParticleSystem setParentViewGroup(ViewGroup viewGroup) {
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        return this;
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd, Interpolator interpolator) {
        return this;
    }

    public void emit(View emitter, int gravity, int particlesPerSecond, int emittingTime) {
    }
}
