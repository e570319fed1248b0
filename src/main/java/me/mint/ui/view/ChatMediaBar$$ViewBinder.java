/*
 * Finds the button container view by id and stores it in mChatMediaButtonsContainer; unbind sets
 * the field back to null.
 */
package me.mint.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class ChatMediaBar$$ViewBinder<T extends ChatMediaBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_media_buttons_container, "field 'mChatMediaButtonsContainer'");
    target.mChatMediaButtonsContainer = finder.castView(view, R.id.chat_media_buttons_container, "field 'mChatMediaButtonsContainer'");
  }

  @Override public void unbind(T target) {
    target.mChatMediaButtonsContainer = null;
  }
}
