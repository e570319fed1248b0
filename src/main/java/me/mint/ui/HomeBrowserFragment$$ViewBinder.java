/*
 * Binds the eight views that the home browser fragment reads. bind looks each one up by resource
 * id in the given source and stores it in the matching field of the target, casting it to the
 * field's type where that type is more specific than View. The description string names the field
 * in the error that findRequiredView raises when an id is missing from the layout. unbind sets
 * every one of those fields back to null so the target no longer holds the views.
 */
package me.mint.ui;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class HomeBrowserFragment$$ViewBinder<T extends me.mint.ui.HomeBrowserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_viewpager, "field 'mPersonViewPager'");
    target.mPersonViewPager = finder.castView(view, R.id.person_viewpager, "field 'mPersonViewPager'");
    view = finder.findRequiredView(source, R.id.previous_button, "field 'mPreviousButton'");
    target.mPreviousButton = finder.castView(view, R.id.previous_button, "field 'mPreviousButton'");
    // bottomLayout and the parent layout are declared as plain View, so the found view is stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = view;
    view = finder.findRequiredView(source, R.id.next_button, "field 'mNextButton'");
    target.mNextButton = finder.castView(view, R.id.next_button, "field 'mNextButton'");
    view = finder.findRequiredView(source, R.id.chat_button, "field 'mChatButton'");
    target.mChatButton = finder.castView(view, R.id.chat_button, "field 'mChatButton'");
    view = finder.findRequiredView(source, R.id.like_button, "field 'mLikeButton'");
    target.mLikeButton = finder.castView(view, R.id.like_button, "field 'mLikeButton'");
    view = finder.findRequiredView(source, R.id.like_unlike_user_image, "field 'mLikeUnlikePersonImage'");
    target.mLikeUnlikePersonImage = finder.castView(view, R.id.like_unlike_user_image, "field 'mLikeUnlikePersonImage'");
    view = finder.findRequiredView(source, R.id.home_browser_parent_layout, "field 'mHomeBrowserParentLayout'");
    target.mHomeBrowserParentLayout = view;
  }

  /**
   * Mirrors bind field for field, so any new binding needs its matching null reset here.
   */
  @Override public void unbind(T target) {
    target.mPersonViewPager = null;
    target.mPreviousButton = null;
    target.bottomLayout = null;
    target.mNextButton = null;
    target.mChatButton = null;
    target.mLikeButton = null;
    target.mLikeUnlikePersonImage = null;
    target.mHomeBrowserParentLayout = null;
  }
}
