/*
 * Shows a user's interests in a RecyclerView grid that scrolls vertically or horizontally,
 * following the adapter's getProgressPosition flag. bindAdapter attaches the adapter, records that
 * flag in vertical and installs a GridLayoutManager plus spacing decoration for the chosen
 * orientation. It also starts a prefetch subscription bound to the fragment lifecycle.
 * setupRecyclerView rebuilds the grid only when the flag differs from the recorded one.
 * verticalSpacing and horizontalSpacing track the spacing currently attached so a rebuild can
 * remove it first.
 */
package me.mint.ui.profile.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;

import me.mint.R;
import me.mint.rx.EmptySubscriber;
import me.mint.ui.ListPrefetcher;
import me.mint.ui.adapter.InterestsAdapter;
import me.mint.ui.view.GridEdgeSpacingDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InterestsLayout extends LinearLayout {
    @Bind(R.id.interests_recycler)
    RecyclerView recyclerView;
    /**
     * True when the vertical grid is the one currently applied.
     */
    private boolean vertical;
    private GridEdgeSpacingDecoration verticalSpacing;
    private GridEdgeSpacingDecoration horizontalSpacing;

    public InterestsLayout(Context context) {
        super(context);
        init();
    }

    public InterestsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InterestsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InterestsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_user_interests, this);
        ButterKnife.bind(this);
    }

    private void subscribePhotos(RxFragment lifecycle, ListPrefetcher.PrefetchListener listener) {
        // The stream is subscribed on the main thread and observed on the io scheduler, and
        // bindToLifecycle unsubscribes it when the fragment's lifecycle ends.
        ListPrefetcher.prefetch(listener, recyclerView, 6)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new EmptySubscriber());
    }

    /**
     * Detaches any spacing decoration and clears its field, so switching orientation does not keep
     * the old spacing alongside the new one.
     */
    private void removeDecorations() {
        if (verticalSpacing != null) {
            recyclerView.removeItemDecoration(verticalSpacing);
            verticalSpacing = null;
        }
        if (horizontalSpacing != null) {
            recyclerView.removeItemDecoration(horizontalSpacing);
            horizontalSpacing = null;
        }
    }

    private void setupHorizontalRecyclerLayout(GridLayoutManager.SpanSizeLookup s_lookup) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.setLayoutParams(layoutParams);
        // Horizontal grids treat the span count as the number of rows, hence interests_per_column;
        // the width matches the parent so the list scrolls sideways within it.
        int spanCount = getResources().getInteger(R.integer.interests_per_column);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, HORIZONTAL, false);
        layoutManager.setSpanSizeLookup(s_lookup);
        recyclerView.setLayoutManager(layoutManager);
        removeDecorations();

        horizontalSpacing = new GridEdgeSpacingDecoration(HORIZONTAL, (int) getResources().getDimension(R.dimen.profile_details_horizontal_scroller_margin));
        recyclerView.addItemDecoration(horizontalSpacing);
    }

    private void setupVerticalRecyclerLayout(GridLayoutManager.SpanSizeLookup s_lookup) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(layoutParams);
        // Here the span count is the number of columns and the width wraps its content.
        int spanCount = getResources().getInteger(R.integer.interests_per_row);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, VERTICAL, false);
        layoutManager.setSpanSizeLookup(s_lookup);
        recyclerView.setLayoutManager(layoutManager);
        removeDecorations();

        verticalSpacing = new GridEdgeSpacingDecoration(VERTICAL, (int) getResources().getDimension(R.dimen.profile_details_horizontal_scroller_margin));
        recyclerView.addItemDecoration(verticalSpacing);
    }

    private void setupRecyclerViewInternal(final InterestsAdapter adapter) {
        recyclerView.removeAllViews();
        // Span sizes are asked of the adapter at layout time; with 4 spans a type-101 item uses 2
        // and leaves 2 for the items after it in that line.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 101 take two spans
                return adapter.getItemViewType(position) == 101
                        ? 2
                        : 1;
            }
        };

        // True builds the vertical grid, false the horizontal one.
        if (adapter.getProgressPosition()) {
            setupVerticalRecyclerLayout(spanSizeLookup);
        } else {
            setupHorizontalRecyclerLayout(spanSizeLookup);
        }
    }

    public void bindAdapter(RxFragment lifecycle, InterestsAdapter adapter, ListPrefetcher.PrefetchListener listener) {
        recyclerView.setAdapter(adapter);
        // Recording the flag here makes a later setupRecyclerView call with an unchanged flag do
        // nothing.
        vertical = adapter.getProgressPosition();
        setupRecyclerViewInternal(adapter);
        subscribePhotos(lifecycle, listener);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setupRecyclerView(InterestsAdapter adapter) {
        boolean newVertical = adapter.getProgressPosition();
        // Only a changed flag triggers a rebuild; otherwise the existing layout manager and
        // decoration stay in place.
        if (newVertical != vertical) {
            vertical = newVertical;
            setupRecyclerViewInternal(adapter);
        }
    }
}
