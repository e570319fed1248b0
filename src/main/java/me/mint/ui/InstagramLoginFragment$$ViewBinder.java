/*
 * Connects the toolbar, web view and progress bar fields of InstagramLoginFragment to views found
 * by id, casting each view to its field type. unbind clears all three fields again.
 */
package me.mint.ui;

import butterknife.ButterKnife;

import me.mint.R;

public class InstagramLoginFragment$$ViewBinder<T extends InstagramLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mInstagramLoginToolbar = finder.castView(finder.findRequiredView(source, R.id.instagram_login_toolbar, "field 'mInstagramLoginToolbar'"), R.id.instagram_login_toolbar, "field 'mInstagramLoginToolbar'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.instagram_login_webview, "field 'mWebView'"), R.id.instagram_login_webview, "field 'mWebView'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    // The fragment calls ButterKnife.unbind from onDestroy, so these fields are null after that.
    target.mInstagramLoginToolbar = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
