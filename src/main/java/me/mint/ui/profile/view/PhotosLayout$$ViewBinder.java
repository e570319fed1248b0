/*
 * Looks up the three child views that PhotosLayout uses by resource id and stores them in its
 * package-private fields; unbind clears them again. findRequiredView fails when an id is absent
 * from the source, so the inflated layout must contain all three.
 */
package me.mint.ui.profile.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import me.mint.R;

public class PhotosLayout$$ViewBinder<T extends PhotosLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found and then cast to the field's declared type. The string argument only names
   * the field in the error raised when the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_viewpager, "field 'userInfoPhotosViewPager'");
    target.userInfoPhotosViewPager = finder.castView(view, R.id.photo_viewpager, "field 'userInfoPhotosViewPager'");
    view = finder.findRequiredView(source, R.id.photo_viewpager_indicator, "field 'photoViewPagerIndicator'");
    target.photoViewPagerIndicator = finder.castView(view, R.id.photo_viewpager_indicator, "field 'photoViewPagerIndicator'");
    view = finder.findRequiredView(source, R.id.like_unlike_user_image, "field 'likeUnlikeUserImage'");
    target.likeUnlikeUserImage = finder.castView(view, R.id.like_unlike_user_image, "field 'likeUnlikeUserImage'");
  }

  /**
   * Nulls every reference set in bind, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.userInfoPhotosViewPager = null;
    target.photoViewPagerIndicator = null;
    target.likeUnlikeUserImage = null;
  }
}
