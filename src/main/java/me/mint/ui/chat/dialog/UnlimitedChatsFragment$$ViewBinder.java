/*
 * Looks up the countdown TextView and the unlimited-chats Button in the bound view and stores them
 * in the fragment's fields; unbind sets both back to null.
 */
package me.mint.ui.chat.dialog;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class UnlimitedChatsFragment$$ViewBinder<T extends UnlimitedChatsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.unlimited_chats_timer_text, "field 'mUnlimitedChatsTimerText'");
    target.mUnlimitedChatsTimerText = finder.castView(view, R.id.unlimited_chats_timer_text, "field 'mUnlimitedChatsTimerText'");
    view = finder.findRequiredView(source, R.id.unlimited_chats_button, "field 'mUnlimitedChatsButton'");
    target.mUnlimitedChatsButton = finder.castView(view, R.id.unlimited_chats_button, "field 'mUnlimitedChatsButton'");
  }

  /**
   * After unbind both fields are null, which is what the fragment's timer subscriber checks before
   * it writes any text.
   */
  @Override public void unbind(T target) {
    target.mUnlimitedChatsTimerText = null;
    target.mUnlimitedChatsButton = null;
  }
}
