/*
 * Shows one profile photo full size and, when the argument flag allows, closes the screen on tap.
 * onViewCreated binds the views, injects picasso, the size values and refWatcher, reads url,
 * userId, position and the tap flag from the arguments, then loads the image cropped to the
 * injected size. onCreateAnimation keeps this fragment visible while a parent that is being
 * removed plays its own exit animation. onDestroy unbinds the views and hands the fragment to
 * refWatcher.
 */
package me.mint.ui.profile;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import java.lang.reflect.Field;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.utils.AvatarPrefetchUtils;

public class ProfilePhotoFragment extends Fragment {
  @Bind(R.id.photo_image) ImageView mImageView;
  @Bind(R.id.progress_bar) ProgressBar mProgressBar;

  Picasso picasso;
  ObservableValue<Integer> imageWidth;
  ObservableValue<Integer> imageHeight;
  RefWatcher refWatcher;

  /**
   * Reads the private mNextAnim field of Fragment by reflection and loads that animation to get
   * its duration. If the field is missing, not accessible, or names no loadable animation, it
   * returns defaultDuration instead.
   */
  private static long getNextAnimationDuration(final Fragment fragment, long defaultDuration) {
    try {
      // Attempt to get the resource ID of the next animation that
      // will be applied to the given fragment.
      Field nextAnimField = Fragment.class.getDeclaredField("mNextAnim");
      nextAnimField.setAccessible(true);
      int nextAnimResource = nextAnimField.getInt(fragment);
      // A resource id with no matching animation makes loadAnimation throw
      // Resources.NotFoundException. That lands in the catch below and yields the default.
      Animation nextAnim = AnimationUtils.loadAnimation(fragment.getActivity(), nextAnimResource);

      // ...and if it can be loaded, return that animation's duration
      return (nextAnim == null) ? defaultDuration : nextAnim.getDuration();
    }
    catch (NoSuchFieldException | IllegalAccessException | Resources.NotFoundException ex) {
      timber.log.Timber.e(ex, "Unable to load next animation from parent.");
      return defaultDuration;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    // refWatcher is only set by the injection in onViewCreated. If the view was never created it
    // stays null, and the watch is skipped.
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_profile_photo, container, false);
  }

  @Override public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

    final Fragment parent = getParentFragment();

    // When this child is leaving because its parent is being removed, it returns an alpha
    // animation from 1 to 1. The photo then stays fully visible for as long as the parent's exit
    // runs, instead of disappearing first.
    if (!enter && parent != null && parent.isRemoving()) {
      // A no-op animation that lasts as long as the other fragment's next animation.
      final Animation dummyAnim = new AlphaAnimation(1, 1);
      // Example: if the parent has no readable next animation, the catch path gives 250, so the
      // placeholder animation lasts 250 ms.
      final long duration = getNextAnimationDuration(parent, 250);
      dummyAnim.setDuration(duration);

      return dummyAnim;
    }
    else {
      return super.onCreateAnimation(transit, enter, nextAnim);
    }
  }

  @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The views must be bound and the fields injected before picasso, imageWidth and imageHeight
    // are used below.
    ButterKnife.bind(this, view);

    MintApp.from(getActivity()).getAppComponent().inject(this);

    // A fragment created without arguments makes args null, so callers must always supply a
    // Bundle.
    final Bundle args = getArguments();
    final String url = args.getString("url");
    // The flag defaults to true when missing, and true turns on the tap-to-go-back listener below.
    final boolean doNotCloseOnTap = args.getBoolean("doNotCloseOnTap", true);
    final String userId = args.getString("userId");
    final int position = args.getInt("position");

    picasso.load(url)
        .placeholder(R.drawable.shape_photo_placeholder)
        .resize(imageWidth.getValue(), imageHeight.getValue())
        .centerCrop()
        .noFade()
        .stableKey(AvatarPrefetchUtils.photoCacheKey(userId, position))
        .into(mImageView, new Callback() {
          @Override public void onSuccess() {
            // The callback can arrive after unbind has cleared the view fields, so the null check
            // keeps it from touching a dead view. onError does nothing, so the progress bar stays
            // visible on failure.
            if (mProgressBar != null) {
              mProgressBar.setVisibility(View.GONE);
            }
          }

          @Override public void onError() {
          }
        });

    if (doNotCloseOnTap) {
      mImageView.setOnClickListener(v -> getActivity().onBackPressed());
    }
  }
}
