/*
 * Shows the user's saved Spotify tracks in pages, fetched through spotifyDataSource and appended
 * to trackAdapter. loadMore pushes the adapter's current item count into a PublishSubject; the
 * pipeline built in onViewCreated turns each offset into a getSavedTracks call on the io scheduler
 * and handles responses on the main thread. The loading and totalCount fields that pipeline
 * updates answer isLoading and hasMoreItems.
 */
package me.mint.ui.spotify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;

import java.util.List;

import me.mint.MintApp;
import me.mint.R;
import me.mint.rx.ErrorAction;
import me.mint.spotify.api.model.SpotifySavedTrack;
import me.mint.spotify.api.model.response.SavedTracksResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class SavedTracksFragment extends ASpotifyTracksFragment {

    /**
     * A PublishSubject delivers only to current subscribers, so offsets emitted before
     * onViewCreated subscribes are dropped.
     */
    private PublishSubject<Integer> pageRequests = PublishSubject.create();
    private boolean loading;
    private int totalCount = -1;

    private void emitPage(int nextOffset) {
        pageRequests.onNext(nextOffset);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_spotify_library_tracks, container, false);
        return root;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field injection runs after super.onCreate, so spotifyDataSource is set before
        // onViewCreated uses it.
        MintApp.from(getActivity()).getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Each emitted offset requests the next page of 20 saved tracks.
        pageRequests.doOnNext(offset -> loading = true)
                .observeOn(Schedulers.io())
                .flatMap(nextOffset -> spotifyDataSource.getSavedTracks(20, nextOffset))
                .subscribeOn(Schedulers.io())
                .compose(this.<SavedTracksResponse>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
            loading = false;
            totalCount = response.getTotal();
            // Lists.transform returns a lazy view that maps each saved-track item to its track
            // when read.
            List tracks = Lists.transform(response.getItems(), SpotifySavedTrack::getTrack);
            trackAdapter.addTracks(tracks);

            if (totalCount == 0) {
                showPlaceholder();
            } else {
                showRecycler();
            }
        }, new ErrorAction());

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * With a total of 45, pages of 20, 20 and 5 bring the count to 45 and this turns false.
     */
    @Override
    public boolean hasMoreItems() {
        // -1 means no page has been loaded yet.
        return totalCount == -1 || trackAdapter.getItemCount() != totalCount;
    }

    @Override
    public void loadMore() {
        // The item count doubles as the next offset: after two pages of 20 the adapter holds 40,
        // so the request starts at offset 40.
        emitPage(trackAdapter.getItemCount());
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
