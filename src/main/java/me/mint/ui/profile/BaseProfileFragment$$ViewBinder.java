/*
 * Looks up the seven views of the profile screen by resource id in the given source and stores
 * them in the matching BaseProfileFragment fields, and clears those fields again on unbind.
 * ButterKnife.bind(this, view) in the fragment finds this binder by the fragment's class name and
 * calls bind. Each findRequiredView call throws IllegalStateException when the id is missing from
 * the layout, and castView casts to the field's declared type, so the layout must contain every id
 * with a compatible view class.
 */
package me.mint.ui.profile;

import android.support.v4.widget.OverScrollNestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;
import me.mint.ui.profile.view.DetailsLayout;
import me.mint.ui.profile.view.InstagramPhotosLayout;
import me.mint.ui.profile.view.InterestsLayout;
import me.mint.ui.profile.view.PhotosLayout;
import me.mint.ui.profile.view.SpotifyTracksLayout;

public class BaseProfileFragment$$ViewBinder<T extends BaseProfileFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string names the field in the exception message when a view is missing or has
   * the wrong type; the lookups are independent, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_profile_toolbar, "field 'mActionBarToolbar'");
    target.mActionBarToolbar = finder.castView(view, R.id.user_profile_toolbar, "field 'mActionBarToolbar'");
    view = finder.findRequiredView(source, R.id.layout_user_photos, "field 'mPhotosLayout'");
    target.mPhotosLayout = finder.castView(view, R.id.layout_user_photos, "field 'mPhotosLayout'");
    view = finder.findRequiredView(source, R.id.layout_user_details, "field 'mDetailsLayout'");
    target.mDetailsLayout = finder.castView(view, R.id.layout_user_details, "field 'mDetailsLayout'");
    view = finder.findRequiredView(source, R.id.layout_user_interests, "field 'mProfileInterestsLayout'");
    target.mProfileInterestsLayout = finder.castView(view, R.id.layout_user_interests, "field 'mProfileInterestsLayout'");
    view = finder.findRequiredView(source, R.id.layout_instagram_photos, "field 'mInstagramPhotosLayout'");
    target.mInstagramPhotosLayout = finder.castView(view, R.id.layout_instagram_photos, "field 'mInstagramPhotosLayout'");
    view = finder.findRequiredView(source, R.id.layout_spotify_tracks, "field 'mSpotifyTracksLayout'");
    target.mSpotifyTracksLayout = finder.castView(view, R.id.layout_spotify_tracks, "field 'mSpotifyTracksLayout'");
    view = finder.findRequiredView(source, R.id.profile_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.profile_scrollview, "field 'mScrollView'");
  }

  /**
   * Nulling the fields releases the fragment's view references; later callbacks such as
   * setPhotosHeight in the fragment check mPhotosLayout for null because of this.
   */
  @Override public void unbind(T target) {
    target.mActionBarToolbar = null;
    target.mPhotosLayout = null;
    target.mDetailsLayout = null;
    target.mProfileInterestsLayout = null;
    target.mInstagramPhotosLayout = null;
    target.mSpotifyTracksLayout = null;
    target.mScrollView = null;
  }
}
