/*
 * Connects the three header views of an AdmirerHeaderInviteFriendsViewHolder to their layout ids:
 * bind looks up each required view in source and casts it to the field's type, and unbind clears
 * the same fields so the holder drops its view references.
 */
package me.mint.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class AdmirersAdapter$AdmirerHeaderInviteFriendsViewHolder$$ViewBinder<T extends AdmirersAdapter.AdmirerHeaderInviteFriendsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing from source,
    // so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.people_likes_text, "field 'peopleLikesText'");
    target.peopleLikesText = finder.castView(view, R.id.people_likes_text, "field 'peopleLikesText'");
    view = finder.findRequiredView(source, R.id.admirers_will_be_unlocked_when_text, "field 'admirersWillBeUnlockedWhenText'");
    target.admirersWillBeUnlockedWhenText = finder.castView(view, R.id.admirers_will_be_unlocked_when_text, "field 'admirersWillBeUnlockedWhenText'");
    view = finder.findRequiredView(source, R.id.invite_friends_button, "field 'inviteFriendsButton'");
    target.inviteFriendsButton = finder.castView(view, R.id.invite_friends_button, "field 'inviteFriendsButton'");
  }

  @Override public void unbind(T target) {
    target.peopleLikesText = null;
    target.admirersWillBeUnlockedWhenText = null;
    target.inviteFriendsButton = null;
  }
}
