/*
 * Looks up each of the eight views the nearby-active row holder uses, by resource id inside the
 * source, and stores each one in the matching holder field; unbind clears them again. The lookups
 * are required ones, so a layout that lacks any of these ids makes the bind fail instead of
 * leaving a field null.
 */
package me.mint.ui.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;
import me.mint.ui.view.ToggleImageButton;

public class NearbyActiveAdapter$NearbyActiveViewHolder$$ViewBinder<T extends NearbyActiveAdapter.NearbyActiveViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Typed fields go through castView after the lookup, while avatarContainer and
   * likeButtonContainer are plain View fields and take the found view as is. The quoted field name
   * is the text used in the error when an id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nearby_active_profile_avatar, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, R.id.nearby_active_profile_avatar, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.nearby_active_profile_like_unlike_user_image, "field 'likeUnlikePersonImage'");
    target.likeUnlikePersonImage = finder.castView(view, R.id.nearby_active_profile_like_unlike_user_image, "field 'likeUnlikePersonImage'");
    view = finder.findRequiredView(source, R.id.nearby_active_profile_avatar_container, "field 'avatarContainer'");
    target.avatarContainer = view;
    view = finder.findRequiredView(source, R.id.nearby_active_profile_chat_button, "field 'chatButton'");
    target.chatButton = finder.castView(view, R.id.nearby_active_profile_chat_button, "field 'chatButton'");
    view = finder.findRequiredView(source, R.id.nearby_active_profile_like_button, "field 'likeButton'");
    target.likeButton = finder.castView(view, R.id.nearby_active_profile_like_button, "field 'likeButton'");
    view = finder.findRequiredView(source, R.id.nearby_active_profile_like_button_container, "field 'likeButtonContainer'");
    target.likeButtonContainer = view;
    view = finder.findRequiredView(source, R.id.nearby_active_profile_name_age_view, "field 'nameAgeTextView'");
    target.nameAgeTextView = finder.castView(view, R.id.nearby_active_profile_name_age_view, "field 'nameAgeTextView'");
    view = finder.findRequiredView(source, R.id.nearby_active_card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.nearby_active_card_view, "field 'cardView'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referring to the row's views; the fields
   * must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.avatarImageView = null;
    target.likeUnlikePersonImage = null;
    target.avatarContainer = null;
    target.chatButton = null;
    target.likeButton = null;
    target.likeButtonContainer = null;
    target.nameAgeTextView = null;
    target.cardView = null;
  }
}
