/*
 * Base fragment for a search screen, in which two circles repeatedly grow and fade around a round
 * avatar image. Subclasses supply the query stream, the visibility check and what happens on a
 * result or at the end of a fade-out. onViewCreated binds views, builds the two springs, starts
 * loading the avatar and starts the looping circle animators. onResume attaches the spring
 * listeners and subscribes to the query stream until onPause, and onPause detaches the listeners.
 * onDestroyView stops the animators and drops the spring listeners. fadeInSearchLayout drives both
 * springs from 1 to 0, which the listeners turn into a grow from zero to full size.
 */
package me.mint.ui;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.facebook.CallbackManager;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import java.lang.ref.WeakReference;

import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.gtm.Analytics;
import me.mint.location.LocationPermissionHelper;
import me.mint.rx.ErrorAction;
import me.mint.ui.animation.AnimationEndListener;
import me.mint.ui.view.CircleView;
import me.mint.ui.view.transform.CircleTransformation;

import rx.android.schedulers.AndroidSchedulers;

public abstract class SearchStateFragment extends com.trello.rxlifecycle.components.support.RxFragment {

    @Inject Preference<Boolean> pendingSearchFlag;
    @Inject Preference<Boolean> pendingResultFlag;
    @Inject Preference<String> searchQueryState;
    @Inject Preference<String> searchResultState;
    @Inject Preference<String> locationState;
    @Inject LocationPermissionHelper searchTracker;
    @Inject ObservableValue<Boolean> shouldShowSplashAnimation;
    @Inject ObservableValue<Boolean> searchEnabledFlag;
    @Inject ObservableValue<Boolean> shouldShowSplashFlag;
    @Inject ObservableValue<Boolean> searchActiveFlag;
    @Inject Handler handler;
    @Inject LocalBroadcastManager localBroadcastManager;
    @Inject ContentResolver contentResolver;
    @Inject Resources resources;
    @Inject RefWatcher refWatcher;
    @Inject Picasso picasso;
    @Inject Analytics analyticsTracker;

    /**
     * Created in onViewCreated, so it is null before then, and resetLabelSpring relies on that
     * having happened.
     */
    protected com.facebook.rebound.Spring labelSpring;
    @Inject SpringSystem springSystem;
    @Inject CallbackManager springConfigHolder;
    @Bind(R.id.search_layout) View mSearchLayout;
    @Bind(R.id.circle_view1) CircleView mCircleView1;
    @Bind(R.id.circle_view2) CircleView mCircleView2;

    private ObjectAnimator circle1Animator;
    private ObjectAnimator circle2Animator;
    /**
     * Created in onViewCreated. Its listener is attached only between onResume and onPause, so
     * values set outside that window move the spring without rescaling the image.
     */
    private com.facebook.rebound.Spring avatarSpring;
    /**
     * Both listeners are kept as final fields so the same instance added in onResume can be
     * removed in onPause.
     */
    private final com.facebook.rebound.SpringListener avatarScaleListener = new AvatarScaleListener();
    private final com.facebook.rebound.SpringListener labelScaleListener = new LabelScaleListener();
    @Bind(R.id.avatar_image) ImageView mAvatarImage;
    @Bind(R.id.looking_for_people_label) TextView mLookingForPeopleLabel;

    @Override
    public void onResume() {
        super.onResume();
        timber.log.Timber.d("onResume %s,parent %s", this, getParentFragment());
        avatarSpring.addListener(avatarScaleListener);
        labelSpring.addListener(labelScaleListener);
        // Subscribed anew on each onResume. On a fragment, bindToLifecycle subscribed in onResume
        // ends the chain at onPause, so subscriptions do not pile up across resumes. Results are
        // handled on the main thread because subclasses touch views.
        getSearchObservable()
            .getObservable()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(query -> {
                // Results that arrive after onDestroy has unbound the views are skipped.
                if (mSearchLayout == null) {
                    return;
                }

                SearchStateFragment.this.onSearchResult(query);
            }, new ErrorAction());
        searchTracker.broadcastLocationState(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so spring motion while the fragment is paused does not touch the
        // views.
        avatarSpring.removeListener(avatarScaleListener);
        labelSpring.removeListener(labelScaleListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls all five view fields, and RefWatcher then checks that the fragment
        // itself gets garbage collected.
        ButterKnife.unbind(this);
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_search, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Both springs share the same tension and friction, so the avatar and the label move alike
        // when driven together.
        avatarSpring = springSystem.createSpring().setSpringConfig(com.facebook.rebound.SpringConfig.fromOrigamiTensionAndFriction(100, 8));
        labelSpring = springSystem.createSpring().setSpringConfig(com.facebook.rebound.SpringConfig.fromOrigamiTensionAndFriction(100, 8));

        // Each locationState value is loaded through Picasso into the avatar. A placeholder shows
        // until loading finishes, and the image is cropped to fill and clipped to a circle with a
        // white stroke of radar_avatar_stroke_width. The chain is bound from onViewCreated, so it
        // ends when the view is destroyed. The null check covers values that arrive after
        // unbinding.
        locationState.asObservable()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(gender -> {
                if (mAvatarImage != null) {
                    picasso.load(gender).placeholder(R.drawable.shape_circle_photo_placeholder_with_border).fit().centerCrop()
                        .noFade().transform(new CircleTransformation(Color.WHITE,
                            (int) resources.getDimension(R.dimen.radar_avatar_stroke_width))).into(mAvatarImage);
                }
            }, new ErrorAction());

        // The cast applies before the division. For example, a large_avatar_size of 80px gives
        // minRadius 40 (half the size) and maxRadius 100 (1.25 times the full size), so the rings
        // grow from the avatar's edge to 2.5 times its radius.
        int minRadius = (int) (resources.getDimension(R.dimen.large_avatar_size)) / 2;
        int maxRadius = (int) (resources.getDimension(R.dimen.large_avatar_size) * 1.25);

        /* ---------------------- circle 1 ---------------------- */
        Keyframe keyframe1 = Keyframe.ofFloat(0f, 1.0f);
        // The alpha keyframes hold full opacity up to 0.7 of the animated fraction, then fade to
        // zero by the end of each cycle.
        Keyframe keyframe2 = Keyframe.ofFloat(0.7f, 1.0f);
        Keyframe keyframe3 = Keyframe.ofFloat(1.0f, 0.0f);
        keyframe2.setInterpolator(new DecelerateInterpolator());
        // ObjectAnimator applies "radius" and "alpha" to the CircleView each frame through its
        // matching setters.
        PropertyValuesHolder pvhRadius = PropertyValuesHolder.ofInt("radius",
            minRadius, maxRadius);
        PropertyValuesHolder pvhF  = PropertyValuesHolder.ofKeyframe("alpha", keyframe1, keyframe2, keyframe3);
        circle1Animator = ObjectAnimator.ofPropertyValuesHolder(mCircleView1, pvhRadius, pvhF);

        // The start delays of 500 and 2500 ms put the second ring 2000 ms behind the first. The
        // delay applies only to the first start, so the rings stay offset while repeating forever.
        circle1Animator.setStartDelay(500);
        circle1Animator.setDuration(4600);
        circle1Animator.setInterpolator(new DecelerateInterpolator());
        circle1Animator.setRepeatCount(ObjectAnimator.INFINITE);
        // Invalidating on every update makes the circle redraw with its new radius and alpha.
        circle1Animator.addUpdateListener(new InvalidateOnUpdateListener(new WeakReference<View>(mCircleView1)));

        /* ---------------------- circle 2 ---------------------- */
        Keyframe keyframe12 = Keyframe.ofFloat(0f, 1.0f);
        Keyframe keyframe22 = Keyframe.ofFloat(0.7f, 1.0f);
        Keyframe keyframe32 = Keyframe.ofFloat(1.0f, 0.0f);
        keyframe22.setInterpolator(new DecelerateInterpolator());
        PropertyValuesHolder pvhRadius2 =
            PropertyValuesHolder.ofInt("radius", minRadius, maxRadius);
        PropertyValuesHolder pvhF2 =
            PropertyValuesHolder.ofKeyframe("alpha", keyframe12, keyframe22, keyframe32);
        circle2Animator = ObjectAnimator.ofPropertyValuesHolder(mCircleView2, pvhRadius2, pvhF2);
        circle2Animator.setStartDelay(2500);
        circle2Animator.setDuration(4600);
        circle2Animator.setInterpolator(new DecelerateInterpolator());
        circle2Animator.setRepeatCount(ObjectAnimator.INFINITE);
        circle2Animator.addUpdateListener(new InvalidateOnUpdateListener(new WeakReference<View>(mCircleView2)));

        circle1Animator.start();
        circle2Animator.start();
    }

    /**
     * Supplies the query stream subscribed in onResume. Each value is passed to onSearchResult on
     * the main thread.
     */
    protected abstract ObservableValue<String> getSearchObservable();

    protected void fadeOutSearchLayout() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_slow);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation1) {
                // By the time the animation ends, the views may be unbound or the subclass may no
                // longer show search. The layout is hidden, and onFadeOutEnd called, only when
                // neither is the case. INVISIBLE keeps the layout's space.
                if (mSearchLayout != null) {
                    if (isSearchVisible()) {
                        mSearchLayout.setVisibility(View.INVISIBLE);
                        onFadeOutEnd();
                    }
                }
            }
        });
        // This must be called while the views are bound, because mSearchLayout is used directly
        // here.
        mSearchLayout.startAnimation(animation);
    }

    protected abstract boolean isSearchVisible();

    /**
     * Starts the fade, makes the layout visible and snaps both springs to 1 heading to 0, so the
     * avatar and label grow back from nothing. The splash flag is cleared even when the views are
     * unbound.
     */
    public void fadeInSearchLayout() {
        if (mSearchLayout != null) {
            mSearchLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_slow));
            showSearchLayout();
            avatarSpring.setCurrentValue(1.0f);
            avatarSpring.setEndValue(0.0f);
            resetLabelSpring();
        }

        timber.log.Timber.d("startSearchLayoutFadeInAndAvatarScaleAnimation mShouldShowSplashAnimationOnRadar %s "
                + "...setting to false", shouldShowSplashAnimation.getValue());
        shouldShowSplashAnimation.setValue(false);
    }

    /**
     * True while the avatar spring is still moving toward its end value. False before
     * onViewCreated creates it.
     */
    protected boolean isAvatarSpringActive() {
        return avatarSpring != null && !avatarSpring.isAtRest();
    }

    protected abstract void onFadeOutEnd();

    public void showSearchLayout() {
        if (mSearchLayout != null) {
            mSearchLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void resetLabelSpring() {
        labelSpring.setCurrentValue(1.0f);
        labelSpring.setEndValue(0.0f);
    }

    private class AvatarScaleListener extends SimpleSpringListener {
        @Override
        public void onSpringUpdate(com.facebook.rebound.Spring spring) {
            double currentValue = spring.getCurrentValue();
            // Maps 0..1 onto 1..0, that is, scale = 1 − value. A value of 1 gives scale 0, 0.25
            // gives 0.75, and 0 gives full size.
            float scale = (float) SpringUtil.mapValueFromRangeToRange(currentValue, 0, 1, 1, 0);
            mAvatarImage.setScaleX(scale);
            mAvatarImage.setScaleY(scale);
        }
    }

    private class LabelScaleListener extends SimpleSpringListener {
        @Override
        public void onSpringUpdate(com.facebook.rebound.Spring spring) {
            double currentValue = spring.getCurrentValue();
            // Uses the same inverse mapping as the avatar, so the label grows while
            // resetLabelSpring's spring falls from 1 to 0.
            float scale = (float) SpringUtil.mapValueFromRangeToRange(currentValue, 0, 1, 1, 0);
            mLookingForPeopleLabel.setScaleX(scale);
            mLookingForPeopleLabel.setScaleY(scale);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling ends the infinite repeat, so the circles stop animating once the view is
        // gone. Clearing the spring listeners stops later spring motion from touching the views.
        // onViewCreated builds fresh springs and animators if a new view is created.
        super.onDestroyView();
        if (circle1Animator != null) {
            circle1Animator.cancel();
            circle1Animator.removeAllListeners();
        }

        if (circle2Animator != null) {
            circle2Animator.cancel();
            circle2Animator.removeAllListeners();
        }

        if (avatarSpring != null) {
            avatarSpring.removeAllListeners();
        }

        if (labelSpring != null) {
            labelSpring.removeAllListeners();
        }
    }

    protected abstract void onSearchResult(String query);

    /**
     * Static, and holding the view only weakly, so the running animator keeps neither the view nor
     * the fragment alive. Once the view is collected, updates do nothing.
     */
    private static class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private WeakReference<View> viewRef;
        InvalidateOnUpdateListener(WeakReference<View> view) {
            viewRef = view;
        }
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }
}
