/*
 * Binds the library fragment's views and click handlers to its fields, after the base tracks
 * binder has bound its own. bind looks up each view by id through the Finder from the given source
 * and casts it when the field has a narrower type than View. For three buttons it also attaches a
 * debounced listener that calls the matching click method on the fragment. unbind undoes the base
 * first, then nulls each field that bind set.
 */
package me.mint.ui.spotify;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class SpotifyLibraryFragment$$ViewBinder<T extends SpotifyLibraryFragment> extends me.mint.ui.spotify.ASpotifyTracksFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited fields are set before this class's fields;
    // findRequiredView throws, naming the field in the given text, if the layout lacks that id.
    super.bind(finder, target, source);

    View view;
    // Fields typed as plain View take the found view as is; narrower fields go through castView,
    // whose text names the field if the cast fails.
    view = finder.findRequiredView(source, R.id.empty_placeholder, "field 'mEmptyPlaceholder'");
    target.mEmptyPlaceholder = view;
    view = finder.findRequiredView(source, R.id.open_search_button, "field 'mOpenSearchButton' and method 'openSearchClicked'");
    target.mOpenSearchButton = finder.castView(view, R.id.open_search_button, "field 'mOpenSearchButton'");
    // The same view object is both stored in the field and given the listener, which is why the
    // lookup text names both the field and the method; the debouncing wrapper drops a repeat click
    // that arrives right after one it has just handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.openSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'backButtonClicked'");
    target.mBackButton = finder.castView(view, R.id.back_button, "field 'mBackButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.backButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.close_search_button, "field 'mCloseSearchButton' and method 'closeSearchClicked'");
    target.mCloseSearchButton = finder.castView(view, R.id.close_search_button, "field 'mCloseSearchButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.closeSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
    target.mSearchLayout = view;
    view = finder.findRequiredView(source, R.id.opened_search_layout, "field 'mOpenedSearchLayout'");
    target.mOpenedSearchLayout = view;
    view = finder.findRequiredView(source, R.id.search_edit_text, "field 'mSearchEditText'");
    target.mSearchEditText = finder.castView(view, R.id.search_edit_text, "field 'mSearchEditText'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.tabs_container, "field 'mTabsContainer'");
    target.mTabsContainer = view;
    view = finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'");
    view = finder.findRequiredView(source, R.id.spotify_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.spotify_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.spotify_tracks_recycler, "field 'mSpotifyTracksRecyclerView'");
    target.mSpotifyTracksRecyclerView = finder.castView(view, R.id.spotify_tracks_recycler, "field 'mSpotifyTracksRecyclerView'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on the views and go
    // away with them.
    super.unbind(target);

    target.mEmptyPlaceholder = null;
    target.mOpenSearchButton = null;
    target.mBackButton = null;
    target.mCloseSearchButton = null;
    target.mSearchLayout = null;
    target.mOpenedSearchLayout = null;
    target.mSearchEditText = null;
    target.mTitleView = null;
    target.mTabsContainer = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mSpotifyTracksRecyclerView = null;
  }
}
