/*
 * Pages through Spotify track search results into trackAdapter. loadMore emits the adapter's item
 * count as an offset, the pipeline built in onViewCreated fetches 20 results from that offset on
 * the io scheduler, and the main-thread subscriber appends them, records the total and picks
 * placeholder or list. Each page request catches its own error inside flatMap, so one failed page
 * does not end the pipeline, and isLoading and hasMoreItems read the fields it updates.
 */
package me.mint.ui.spotify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.mint.MintApp;
import me.mint.R;
import me.mint.rx.ErrorAction;
import me.mint.spotify.api.model.response.SearchTrackResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class SearchTracksFragment extends ASpotifyTracksFragment {

    /**
     * Offsets sent before the subscription in onViewCreated exists are lost, since a
     * PublishSubject does not replay.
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
        MintApp.from(getActivity()).getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Each emitted offset requests the next page of 20 search results.
        pageRequests.doOnNext(offset -> loading = true)
                .observeOn(Schedulers.io())
                .flatMap(nextOffset -> spotifyDataSource.searchTracks("", 20, nextOffset)
                        .onErrorResumeNext(error -> {
                            // A failed page ends only that request, so later pages can still load.
                            loading = false;
                            new ErrorAction().call(error);
                            // An empty inner observable completes without an item, so the
                            // subscriber is not called and totalCount and the adapter stay as they
                            // were.
                            return Observable.empty();
                        }))
                .subscribeOn(Schedulers.io())
                .compose(this.<SearchTrackResponse>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
            loading = false;
            // The count and items come from the nested tracks page of the search response.
            totalCount = response.getTracks().getTotal();
            trackAdapter.addTracks(response.getTracks().getItems());

            if (totalCount == 0) {
                showPlaceholder();
            } else {
                showRecycler();
            }
        }, new ErrorAction());

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean hasMoreItems() {
        // -1 means no page has been loaded yet.
        return totalCount == -1 || trackAdapter.getItemCount() != totalCount;
    }

    @Override
    public void loadMore() {
        // The offset equals the items already shown, e.g. 20 after the first page, so each request
        // continues where the adapter ends.
        emitPage(trackAdapter.getItemCount());
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
