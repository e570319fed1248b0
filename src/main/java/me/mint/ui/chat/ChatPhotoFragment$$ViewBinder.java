/*
 * Binds a ChatPhotoFragment's photo image and countdown text by id, failing if either is absent,
 * and unbind sets both fields back to null.
 */
package me.mint.ui.chat;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class ChatPhotoFragment$$ViewBinder<T extends ChatPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_image, "field 'mPhotoImage'");
    target.mPhotoImage = finder.castView(view, R.id.photo_image, "field 'mPhotoImage'");
    view = finder.findRequiredView(source, R.id.chat_photo_timer_text, "field 'mTimerText'");
    target.mTimerText = finder.castView(view, R.id.chat_photo_timer_text, "field 'mTimerText'");
  }

  @Override public void unbind(T target) {
    target.mPhotoImage = null;
    target.mTimerText = null;
  }
}
