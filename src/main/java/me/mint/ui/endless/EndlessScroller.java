/*
 * Adds infinite loading to a RecyclerView: the builder checks that an adapter and layout manager
 * are set and fills defaults, then the constructor wraps the adapter in a FooterAdapter that
 * appends a loading footer, gives the footer a full row in a grid, and hooks scroll and
 * data-change listeners. Each scroll and each change reported by the original adapter re-runs the
 * threshold check, which asks the callback for more items when the user nears the end and no load
 * is running. The footer is shown only while the callback reports more items.
 */
package me.mint.ui.endless;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class EndlessScroller {

    private final RecyclerView recyclerView;
    private final LoadMoreCallback loadMoreCallback;
    /**
     * Items left beyond the visible ones at which the next load starts; the builder only passes
     * values above zero, 5 by default.
     */
    private final int visibleThreshold;

    private FooterAdapter wrapperAdapter;
    private FooterSpanSizeLookup spanSizeLookup;

    EndlessScroller(RecyclerView recyclerView, LoadMoreCallback loadMoreCallback,
                    int visibleThreshold, FooterFactory footerFactory,
                    SpanCountProvider spanCountProvider) {
        this.recyclerView = recyclerView;
        this.loadMoreCallback = loadMoreCallback;
        this.visibleThreshold = visibleThreshold;

        recyclerView.addOnScrollListener(scrollListener);
        setupAdapter(footerFactory, spanCountProvider);
        // Checking once at construction starts the first load for an empty or short list, where no
        // scroll event would trigger it.
        loadMoreIfNeeded();
    }

    public void setFooterEnabled(boolean enabled) {
        if (wrapperAdapter != null) {
            wrapperAdapter.setShowFooter(enabled);
        }
    }

    /**
     * Loads more items if the visibleThreshold is reached.
     */
    private void loadMoreIfNeeded() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // The laid-out child count stands in for visible items; the total comes from the wrapper
        // adapter, so it includes the footer while shown.
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        int firstVisibleItem = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) layoutManager;
            // With no children the first position stays 0; otherwise the first span's first
            // visible position is used, and the null array lets the layout manager allocate one.
            if (staggeredGridLayoutManager.getChildCount() > 0) {
                int[] into = null;
                firstVisibleItem =
                        staggeredGridLayoutManager.findFirstVisibleItemPositions(into)[0];
            }
        } else {
            // GridLayoutManager extends LinearLayoutManager, so grids take the first branch.
            throw new IllegalStateException("LayoutManager has to subclass LinearLayoutManager "
                    + "or StaggeredGridLayoutManager");
        }

        // Example: 30 items in the adapter, 10 views on screen, threshold 5: loading starts once
        // the first visible position reaches 15, since 30 - 10 <= 15 + 5. An empty list always
        // qualifies; either way nothing happens while a load runs or when the callback reports no
        // more items.
        if (((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)
                || totalItemCount == 0)
                  && !loadMoreCallback.isLoading()
                  && loadMoreCallback.hasMoreItems()) {
            loadMoreCallback.loadMore();
        }
    }

    /**
     * Sets up the {@link FooterAdapter} and, if the {@link GridLayoutManager} is used, the
     * {@link FooterSpanSizeLookup}.
     *
     * @param footerFactory the footer factory
     * @param spanCountProvider the span count provider
     */
    private void setupAdapter(FooterFactory footerFactory,
                              SpanCountProvider spanCountProvider) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        wrapperAdapter = new FooterAdapter(adapter, footerFactory);
        // The observer sits on the original adapter and relays its notifications to the wrapper;
        // positions need no shift because the footer follows all wrapped items.
        adapter.registerAdapterDataObserver(adapterObserver);
        recyclerView.setAdapter(wrapperAdapter);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a grid needs a span lookup; the existing lookup becomes the delegate, so non-footer
        // items keep their span sizes.
        if (layoutManager != null && (layoutManager instanceof GridLayoutManager)) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanSizeLookup = new FooterSpanSizeLookup(gridLayoutManager.getSpanSizeLookup(),
                                                      spanCountProvider, wrapperAdapter);
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        }
    }

    /**
     * Refreshes the loading status.
     */
    private void refreshLoadingState() {
        // Hides the footer when nothing more can load, then rechecks the threshold, which can
        // request another load right away when the new items did not fill the screen.
        wrapperAdapter.setShowFooter(loadMoreCallback.hasMoreItems());
        loadMoreIfNeeded();
    }

    /**
     * Needed to update the loading state.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            loadMoreIfNeeded();
        }
    };

    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            // Each relay notifies the wrapper first, so its item count matches the data before the
            // loading state is recomputed.
            wrapperAdapter.notifyDataSetChanged();
            refreshLoadingState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
            refreshLoadingState();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapperAdapter.notifyItemMoved(fromPosition, toPosition);
            refreshLoadingState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            refreshLoadingState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
            refreshLoadingState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            refreshLoadingState();
        }
    };

    public static class Builder {

        private final RecyclerView recyclerView;
        private final LoadMoreCallback loadMoreCallback;

        private int visibleThreshold = 5;
        private FooterFactory footerFactory;
        private SpanCountProvider spanCountProvider;

        public Builder(RecyclerView recyclerView, LoadMoreCallback loadMoreCallback) {
            this.recyclerView = recyclerView;
            this.loadMoreCallback = loadMoreCallback;
        }

        /**
         * Sets the threshold to indicate when the next set of items needs to be loaded.
         *
         * @param visibleThreshold Values greater than zero set a fixed threshold. Default is five
         *                         items.
         * @return the builder
         */
        public Builder setVisibleThreshold(int visibleThreshold) {
            if (visibleThreshold > 0) {
                this.visibleThreshold = visibleThreshold;
            }
            return this;
        }

        public Builder setFooterFactory(FooterFactory footerFactory) {
            this.footerFactory = footerFactory;
            return this;
        }

        /**
         * Builds the {@link EndlessScroller} instance.
         *
         * @return the endless scroller
         */
        public EndlessScroller build() {

            // Both checks are needed because the constructor wraps the current adapter and reads
            // the layout manager immediately.
            if (recyclerView.getAdapter() == null) {
                throw new IllegalStateException("Adapter should have been set to RecyclerView.");
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                throw new IllegalStateException("LayoutManager should have been set to "
                        + "RecyclerView.");
            }

            if (footerFactory == null) {
                // Without a factory the footer is a plain ProgressBar.
                footerFactory = FooterFactory.DEFAULT;
            }

            if (spanCountProvider == null) {
                // The span count is captured once here, from a grid or as 1 for other layouts, and
                // becomes the footer's span size.
                spanCountProvider = new GridSpanCounter(layoutManager);
            }

            return new EndlessScroller(recyclerView, loadMoreCallback,
                                       visibleThreshold, footerFactory, spanCountProvider);
        }
    }

    /**
     * A callback used by {@link EndlessScroller} to load more items.
     */
    public interface LoadMoreCallback {

        /**
         * Called by {@link EndlessScroller} when
         * more items are needed.
         */
        void loadMore();

        /**
         * Indicates whether currently the data is loading.
         *
         * @return true if currently loading, otherwise false
         */
        boolean isLoading();

        /**
         * Indicates whether more items are available for loading.
         *
         * @return true if it has more, otherwise false
         */
        boolean hasMoreItems();
    }
}
