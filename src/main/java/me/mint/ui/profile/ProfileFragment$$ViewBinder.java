/*
 * Binds the profile screen's views onto a ProfileFragment. The base binder fills the inherited
 * views first. Then six required views are looked up by id and assigned to the fragment's fields.
 * unbind nulls those same fields after the base unbind.
 */
package me.mint.ui.profile;

import android.view.View;

import butterknife.ButterKnife;

public class ProfileFragment$$ViewBinder<T extends me.mint.ui.profile.ProfileFragment> extends me.mint.ui.profile.BaseProfileFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    // findRequiredView throws, naming the quoted field, when the id is missing from the layout.
    // castView then converts the found View to the field's declared type.
    target.mMutualFriendsLayout = finder.castView(finder.<View>findRequiredView(source, me.mint.R.id.layout_mutual_friends, "field 'mMutualFriendsLayout'"), me.mint.R.id.layout_mutual_friends, "field 'mMutualFriendsLayout'");
    target.mChatButton = finder.castView(finder.<View>findRequiredView(source, me.mint.R.id.chat_button, "field 'mChatButton'"), me.mint.R.id.chat_button, "field 'mChatButton'");
    target.mLikeButton = finder.castView(finder.<View>findRequiredView(source, me.mint.R.id.like_button, "field 'mLikeButton'"), me.mint.R.id.like_button, "field 'mLikeButton'");
    // No castView here because the field is typed as a plain View.
    target.mPhotoTransparentWindow = finder.<View>findRequiredView(source, me.mint.R.id.photo_transparent_window, "field 'mPhotoTransparentWindow'");
    target.mProfileContainerLayout = finder.castView(finder.<View>findRequiredView(source, me.mint.R.id.profile_container_layout, "field 'mProfileContainerLayout'"), me.mint.R.id.profile_container_layout, "field 'mProfileContainerLayout'");
    target.mMutualLikeEmitterAnchorView = finder.<View>findRequiredView(source, me.mint.R.id.mutual_like_emitter_anchor_view, "field 'mMutualLikeEmitterAnchorView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each bound field drops the fragment's references to the views once they are unbound.
    target.mMutualFriendsLayout = null;
    target.mChatButton = null;
    target.mLikeButton = null;
    target.mPhotoTransparentWindow = null;
    target.mProfileContainerLayout = null;
    target.mMutualLikeEmitterAnchorView = null;
  }
}
