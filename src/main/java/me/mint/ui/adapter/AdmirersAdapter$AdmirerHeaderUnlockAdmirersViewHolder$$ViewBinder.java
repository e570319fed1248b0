/*
 * Connects the people-count text, the unlock text and the premium button of an
 * AdmirerHeaderUnlockAdmirersViewHolder to their layout ids; bind finds and casts each view, and
 * unbind sets the same three fields back to null.
 */
package me.mint.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class AdmirersAdapter$AdmirerHeaderUnlockAdmirersViewHolder$$ViewBinder<T extends AdmirersAdapter.AdmirerHeaderUnlockAdmirersViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.people_likes_text, "field 'peopleLikesText'");
    target.peopleLikesText = finder.castView(view, R.id.people_likes_text, "field 'peopleLikesText'");
    view = finder.findRequiredView(source, R.id.unlock_admirers_for_text, "field 'unlockAdmirersForText'");
    target.unlockAdmirersForText = finder.castView(view, R.id.unlock_admirers_for_text, "field 'unlockAdmirersForText'");
    // The cast targets the button field's declared type, so the view under this id must be of that
    // type or the cast fails.
    view = finder.findRequiredView(source, R.id.get_premium_button, "field 'getPremiumButton'");
    target.getPremiumButton = finder.castView(view, R.id.get_premium_button, "field 'getPremiumButton'");
  }

  @Override public void unbind(T target) {
    target.peopleLikesText = null;
    target.unlockAdmirersForText = null;
    target.getPremiumButton = null;
  }
}
