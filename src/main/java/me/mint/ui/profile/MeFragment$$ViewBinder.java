/*
 * Binds MeFragment's edit button and its Instagram and Spotify connect containers from the source
 * view, then attaches debounced click listeners that call the fragment's connect handlers. The
 * parent binder runs first in both bind and unbind, so the fields inherited from
 * BaseProfileFragment are handled before this class's own.
 */
package me.mint.ui.profile;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class MeFragment$$ViewBinder<T extends me.mint.ui.profile.MeFragment> extends BaseProfileFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_button, "field 'mEditButton'");
    target.mEditButton = finder.castView(view, R.id.edit_button, "field 'mEditButton'");
    view = finder.findRequiredView(source, R.id.instagram_connect_container, "field 'mInstagramConnectContainer'");
    target.mInstagramConnectContainer = view;
    view = finder.findRequiredView(source, R.id.spotify_connect_container, "field 'mSpotifyConnectContainer'");
    target.mSpotifyConnectContainer = view;
    view = finder.findRequiredView(source, R.id.instagram_connect, "method 'onConnectInstagramClick'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap does not open
    // two login flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onConnectInstagramClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.spotify_connect, "method 'onConnectSpotifyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onConnectSpotifyClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the three fields are cleared here; the click listeners stay attached to their views.
    target.mEditButton = null;
    target.mInstagramConnectContainer = null;
    target.mSpotifyConnectContainer = null;

  }
}
