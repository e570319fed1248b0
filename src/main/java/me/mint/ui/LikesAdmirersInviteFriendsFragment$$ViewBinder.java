/*
 * Looks up the fragment's three views inside a source view and stores them in its package-visible
 * fields, then clears them again. Each lookup goes through findRequiredView, which fails with the
 * quoted field description when the id is missing. The text and button views are then cast with
 * castView, while the layout is kept as a plain View.
 */
package me.mint.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;

public class LikesAdmirersInviteFriendsFragment$$ViewBinder<T extends me.mint.ui.LikesAdmirersInviteFriendsFragment> implements
    ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.admirers_invite_friends_layout, "field 'mAdmirersInviteFriendsLayout'");
    target.mAdmirersInviteFriendsLayout = view;
    view = finder.findRequiredView(source, R.id.admirers_invite_friends_text, "field 'mAdmirersInviteFriendsText'");
    target.mAdmirersInviteFriendsText = finder.castView(view, R.id.admirers_invite_friends_text, "field 'mAdmirersInviteFriendsText'");
    view = finder.findRequiredView(source, R.id.invite_friends_button, "field 'mInviteFriendsButton'");
    target.mInviteFriendsButton = finder.castView(view, R.id.invite_friends_button, "field 'mInviteFriendsButton'");
  }

  /**
   * Called through ButterKnife.unbind, which clears the three references so the fragment no longer
   * holds the destroyed views.
   */
  @Override public void unbind(T target) {
    target.mAdmirersInviteFriendsLayout = null;
    target.mAdmirersInviteFriendsText = null;
    target.mInviteFriendsButton = null;
  }
}
