/*
 * Binds the views of MeEditFragment's layout to its fields and wires its one click handler. bind
 * finds each required view by id in the source, casts it to the field's type and stores it on the
 * target. unbind sets the same fields back to null. The sync button gets a debounced click
 * listener that calls onSynchronizeFacebookClicked on the target.
 */
package me.mint.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class MeEditFragment$$ViewBinder<T extends MeEditFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup runs before its cast. The description string names the field, and the method for
   * the sync button, in the error raised when a required id is absent from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar must be assigned here, because onCreateView passes it to setSupportActionBar
    // right after ButterKnife.bind returns.
    view = finder.findRequiredView(source, R.id.user_profile_edit_toolbar, "field 'mActionBarToolbar'");
    target.mActionBarToolbar = finder.castView(view, R.id.user_profile_edit_toolbar, "field 'mActionBarToolbar'");
    view = finder.findRequiredView(source, R.id.user_profile_photo_recycler_view, "field 'mUserProfilePhotosRecyclerView'");
    target.mUserProfilePhotosRecyclerView = finder.castView(view, R.id.user_profile_photo_recycler_view, "field 'mUserProfilePhotosRecyclerView'");
    view = finder.findRequiredView(source, R.id.counter_text, "field 'mCounterText'");
    target.mCounterText = finder.castView(view, R.id.counter_text, "field 'mCounterText'");
    view = finder.findRequiredView(source, R.id.about_edit_text, "field 'mAboutEditText'");
    target.mAboutEditText = finder.castView(view, R.id.about_edit_text, "field 'mAboutEditText'");
    view = finder.findRequiredView(source, R.id.work_button, "field 'mWorkButton'");
    target.mWorkButton = finder.castView(view, R.id.work_button, "field 'mWorkButton'");
    view = finder.findRequiredView(source, R.id.education_button, "field 'mEducationButton'");
    target.mEducationButton = finder.castView(view, R.id.education_button, "field 'mEducationButton'");
    // The sync button is bound both as a field and as the click target of
    // onSynchronizeFacebookClicked, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.me_edit_sync_fb_button, "field 'mSyncFbButton' and method 'onSynchronizeFacebookClicked'");
    // The field is declared as a plain View, so no cast is needed.
    target.mSyncFbButton = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not start
    // two Facebook sync chains.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onSynchronizeFacebookClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.me_edit_name_text, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.me_edit_name_text, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.me_edit_age_text, "field 'mAgeText'");
    target.mAgeText = finder.castView(view, R.id.me_edit_age_text, "field 'mAgeText'");
    view = finder.findRequiredView(source, R.id.me_edit_gender_text, "field 'mGenderText'");
    target.mGenderText = finder.castView(view, R.id.me_edit_gender_text, "field 'mGenderText'");
    view = finder.findRequiredView(source, R.id.progress_overlay, "field 'mProgressOverlay'");
    target.mProgressOverlay = finder.castView(view, R.id.progress_overlay, "field 'mProgressOverlay'");
    view = finder.findRequiredView(source, R.id.dont_show_my_age_switch, "field 'mDontShowMyAgeSwitch'");
    target.mDontShowMyAgeSwitch = finder.castView(view, R.id.dont_show_my_age_switch, "field 'mDontShowMyAgeSwitch'");
    view = finder.findRequiredView(source, R.id.dont_show_my_distance_switch, "field 'mDontShowMyDistanceSwitch'");
    target.mDontShowMyDistanceSwitch = finder.castView(view, R.id.dont_show_my_distance_switch, "field 'mDontShowMyDistanceSwitch'");
    view = finder.findRequiredView(source, R.id.instagram_connection_switch, "field 'mInstagramConnectionSwitch'");
    target.mInstagramConnectionSwitch = finder.castView(view, R.id.instagram_connection_switch, "field 'mInstagramConnectionSwitch'");
    view = finder.findRequiredView(source, R.id.spotify_connection_switch, "field 'mSpotifyConnectionSwitch'");
    target.mSpotifyConnectionSwitch = finder.castView(view, R.id.spotify_connection_switch, "field 'mSpotifyConnectionSwitch'");
    view = finder.findRequiredView(source, R.id.instagram_photos_recycler, "field 'mInstagramPhotosRecyclerView'");
    target.mInstagramPhotosRecyclerView = finder.castView(view, R.id.instagram_photos_recycler, "field 'mInstagramPhotosRecyclerView'");
    view = finder.findRequiredView(source, R.id.spotify_tracks_recycler, "field 'mSpotifyTracksRecyclerView'");
    target.mSpotifyTracksRecyclerView = finder.castView(view, R.id.spotify_tracks_recycler, "field 'mSpotifyTracksRecyclerView'");
  }

  /**
   * Nulls every field that bind assigned, so the fragment holds no views after ButterKnife.unbind
   * in onDestroy. The null checks in hideProgress, applyWork and clearEducationText depend on
   * this.
   */
  @Override public void unbind(T target) {
    target.mActionBarToolbar = null;
    target.mUserProfilePhotosRecyclerView = null;
    target.mCounterText = null;
    target.mAboutEditText = null;
    target.mWorkButton = null;
    target.mEducationButton = null;
    target.mSyncFbButton = null;
    target.mNameText = null;
    target.mAgeText = null;
    target.mGenderText = null;
    target.mProgressOverlay = null;
    target.mDontShowMyAgeSwitch = null;
    target.mDontShowMyDistanceSwitch = null;
    target.mInstagramConnectionSwitch = null;
    target.mSpotifyConnectionSwitch = null;
    target.mInstagramPhotosRecyclerView = null;
    target.mSpotifyTracksRecyclerView = null;
  }
}
