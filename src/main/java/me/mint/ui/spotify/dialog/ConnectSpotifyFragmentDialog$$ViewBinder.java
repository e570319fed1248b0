/*
 * Connects the connect dialog's views after inflation: it stores the header image view in
 * mGifHeaderView and routes taps on the connect button to onConnectSpotifyClicked.
 */
package me.mint.ui.spotify.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class ConnectSpotifyFragmentDialog$$ViewBinder<T extends ConnectSpotifyFragmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_image, "field 'mGifHeaderView'");
    target.mGifHeaderView = finder.castView(view, R.id.header_image, "field 'mGifHeaderView'");
    view = finder.findRequiredView(source, R.id.connect_spotify, "method 'onConnectSpotifyClicked'");
    // A debouncing listener drops rapid repeat taps, so the handler normally runs once per burst
    // of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConnectSpotifyClicked();
      }
    });
  }

  /**
   * Only the image field is cleared here; the click listener stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.mGifHeaderView = null;
  }
}
