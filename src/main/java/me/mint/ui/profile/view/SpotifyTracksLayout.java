/*
 * Vertical linear view that inflates a track list layout and turns its RecyclerView into a
 * horizontal scroller. The constructors only inflate and bind. The caller then calls bindTracks
 * with an adapter, a fragment lifecycle and a prefetch listener. That call sets the adapter,
 * configures the width, layout manager and spacing, and starts a prefetch stream tied to the
 * fragment's lifecycle.
 */
package me.mint.ui.profile.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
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
import me.mint.ui.adapter.SpotifyTracksProfileAdapter;
import me.mint.ui.view.SpacingItemDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpotifyTracksLayout extends LinearLayout {
	@Bind(R.id.spotify_tracks) RecyclerView recyclerView;

	/**
	 * Holds the decoration most recently added by setupRecyclerView.
	 */
	private SpacingItemDecoration itemDecoration;

	public SpotifyTracksLayout(Context context) {
		super(context);
		init();
	}

	public SpotifyTracksLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SpotifyTracksLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SpotifyTracksLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// Children inflated from the layout below stack vertically.
		setOrientation(VERTICAL);
		inflate(getContext(), R.layout.layout_user_spotify_in_profile, this);
		ButterKnife.bind(this);
	}

	/**
	 * Wires ListPrefetcher to the list, passing 6 along with the listener. The subscription is
	 * made on the main thread and items are observed on the io scheduler. bindToLifecycle ends the
	 * stream on the fragment's matching lifecycle event, so it does not outlive the fragment.
	 */
	private void subscribeTracks(RxFragment lifecycle, ListPrefetcher.PrefetchListener prefetchListener) {
		ListPrefetcher.prefetch(prefetchListener, recyclerView, 6)
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(Schedulers.io())
				.compose(lifecycle.bindToLifecycle())
				.subscribe(new EmptySubscriber());
	}

	/**
	 * Forces full width whatever width the inflated layout gave the list, then installs a
	 * horizontal, non-reversed linear layout manager and the spacing decoration.
	 */
	private void setupRecyclerView() {
		ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		recyclerView.setLayoutParams(layoutParams);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);
		// The decoration is given a dimension resource id rather than a pixel size.
		itemDecoration = new SpacingItemDecoration(R.dimen.profile_details_horizontal_scroller_margin);
		recyclerView.addItemDecoration(itemDecoration);
	}

	/**
	 * The adapter is set before layout setup and prefetch, so the prefetcher starts on a list that
	 * already has both its adapter and its layout manager.
	 */
	public void bindTracks(RxFragment lifecycle, SpotifyTracksProfileAdapter spotifyTracksProfileAdapter, ListPrefetcher.PrefetchListener prefetchListener) {
		recyclerView.setAdapter(spotifyTracksProfileAdapter);
		setupRecyclerView();
		subscribeTracks(lifecycle, prefetchListener);
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}
}
