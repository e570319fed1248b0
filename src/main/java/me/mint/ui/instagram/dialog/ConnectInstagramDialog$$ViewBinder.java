/*
 * ButterKnife binder for ConnectInstagramDialog. It stores the header view in mGifHeaderView and
 * routes debounced clicks on the connect button to onConnectInstagramClicked; unbind clears only
 * the view field.
 */
package me.mint.ui.instagram.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class ConnectInstagramDialog$$ViewBinder<T extends ConnectInstagramDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_image, "field 'mGifHeaderView'");
    target.mGifHeaderView = finder.castView(view, R.id.header_image, "field 'mGifHeaderView'");
    // findRequiredView fails when the id is absent, so the inflated layout must contain both ids.
    view = finder.findRequiredView(source, R.id.connect_instagram, "method 'onConnectInstagramClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConnectInstagramClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGifHeaderView = null;
  }
}
