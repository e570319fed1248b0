package me.mint.ui.endless;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Reads the correct span size from {@link GridLayoutManager}, otherwise it is always one.
 */
public class GridSpanCounter implements SpanCountProvider {

    /**
     * Read once at construction and never refreshed; any non-grid layout manager yields 1.
     */
    private final int spanCount;

    public GridSpanCounter(RecyclerView.LayoutManager layoutManager) {
        spanCount = layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }
}
