/*
 * Connects the view fields of HomeProfileFragment to views in a given root, and disconnects them
 * again. bind finds each id with findRequiredView, which fails if the view is missing. castView
 * converts each found view to the field's declared type. The three connection-icon fields are
 * plain View, so they take the found view directly. unbind sets all eight fields back to null, so
 * the fragment's later null checks on mPhotoViewPager see the view as gone.
 */
package me.mint.ui;

import butterknife.ButterKnife;

import me.mint.R;

public class HomeProfileFragment$$ViewBinder<T extends HomeProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mPhotoViewPager = finder.castView(finder.findRequiredView(source, R.id.photo_viewpager, "field 'mPhotoViewPager'"), R.id.photo_viewpager, "field 'mPhotoViewPager'");
    target.mPhotoViewPagerIndicator = finder.castView(finder.findRequiredView(source, R.id.photo_viewpager_indicator, "field 'mPhotoViewPagerIndicator'"), R.id.photo_viewpager_indicator, "field 'mPhotoViewPagerIndicator'");
    target.mNameText = finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'mNameText'"), R.id.name_text, "field 'mNameText'");
    target.mAgeText = finder.castView(finder.findRequiredView(source, R.id.age_text, "field 'mAgeText'"), R.id.age_text, "field 'mAgeText'");
    target.mAgeTextCommaAfterName = finder.castView(finder.findRequiredView(source, R.id.name_comma_text, "field 'mAgeTextCommaAfterName'"), R.id.name_comma_text, "field 'mAgeTextCommaAfterName'");
    // These icon fields are declared as View, so no castView step is needed.
    target.mHasConnectedInstagram = finder.findRequiredView(source, R.id.has_instagram_img, "field 'mHasConnectedInstagram'");
    target.mHasMutualFriends = finder.findRequiredView(source, R.id.has_mutual_friends_img, "field 'mHasMutualFriends'");
    target.mHasConnectedSpotify = finder.findRequiredView(source, R.id.has_spotify_img, "field 'mHasConnectedSpotify'");
  }

  @Override public void unbind(T target) {
    // ButterKnife.unbind calls this from the fragment's onDestroyView, so none of these fields
    // hold views once the view is destroyed.
    target.mPhotoViewPager = null;
    target.mPhotoViewPagerIndicator = null;
    target.mNameText = null;
    target.mAgeText = null;
    target.mAgeTextCommaAfterName = null;
    target.mHasConnectedInstagram = null;
    target.mHasMutualFriends = null;
    target.mHasConnectedSpotify = null;
  }
}
