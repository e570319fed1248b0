/*
 * Binds the fragment's mViewPager to the view with id pager when ButterKnife binds the fragment,
 * failing if that view is missing, and clears the field again on unbind.
 */
package me.mint.ui.spotify;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class SpotifyTrackViewerFragment$$ViewBinder<T extends me.mint.ui.spotify.SpotifyTrackViewerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroy.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
