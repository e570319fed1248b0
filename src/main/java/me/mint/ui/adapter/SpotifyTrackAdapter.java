/*
 * Shows an in-memory list of Spotify tracks in a RecyclerView, one row per track with album art,
 * track name and joined artist names. Tracks are appended page by page through addTracks or
 * dropped with clear. Two optional id sets change how each row looks: a track in the highlighted
 * set is dimmed and its image stops reacting to clicks, and a track in the saved set shows a
 * progress view. Tapping a row's image sends a local broadcast carrying the track's fields, with
 * the intent built by the library fragment's receiver helper.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.collect.ImmutableSet;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.mint.R;
import me.mint.spotify.api.model.SpotifyAlbum;
import me.mint.spotify.api.model.SpotifyArtist;
import me.mint.spotify.api.model.SpotifyTrackFull;
import me.mint.ui.spotify.SpotifyLibraryFragment;
import me.mint.utils.ImagePrefetcher;

public class SpotifyTrackAdapter extends RecyclerView.Adapter {
  private final LayoutInflater layoutInflater;
  private final Picasso picasso;
  private final LocalBroadcastManager broadcastManager;
  /**
   * Backing list; RecyclerView positions are indexes into it.
   */
  private List<SpotifyTrackFull> tracks = new ArrayList<>();
  /**
   * Both id sets stay null until set, and isHighlighted and isSaved treat null as empty.
   */
  private ImmutableSet<String> highlightedIds;
  private ImmutableSet<String> savedIds;
  private final int imageSize;

  public SpotifyTrackAdapter(Context context,
      LocalBroadcastManager broadcastManager,
      Picasso picasso,
      int imageSize) {
    this.picasso = picasso;
    this.broadcastManager = broadcastManager;
    this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.imageSize = imageSize;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createTrackViewHolder(parent, viewType);
  }

  public TrackViewHolder createTrackViewHolder(ViewGroup parent, int viewType) {
    final View v = layoutInflater.inflate(R.layout.list_item_spotify_track_big, parent, false);
    return new TrackViewHolder(v, broadcastManager);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    bindTrack((TrackViewHolder) viewHolder, position);
  }

  /**
   * The highlighted flag is passed as the holder's disabled argument and the saved flag as its
   * processing argument.
   */
  public void bindTrack(TrackViewHolder viewHolder, int position) {
    final SpotifyTrackFull trackFull = tracks.get(position);
    viewHolder.trackNameText.setText(trackFull.getName());
    viewHolder.artistNameText.setText(joinArtistNames(trackFull.getArtists()));

    // An album with no images gives a null URL, so no image is loaded.
    final String imageUrl =  albumImageUrl(trackFull.getAlbum());
    // The request is tagged with the key the prefetcher helper builds from this adapter and the
    // row position.
    picasso.load(imageUrl)
        .centerCrop()
        .resize(imageSize, imageSize)
        .tag(ImagePrefetcher.cacheKey(this, position))
        .into(viewHolder.spotifyTrackImage);
    applyImageSize(viewHolder.spotifyTrackImage);

    final String id = trackFull.getId();
    viewHolder.bind(trackFull, imageUrl, isHighlighted(id), isSaved(id));
  }

  private void applyImageSize(ImageView image) {
    ViewGroup.LayoutParams params = image.getLayoutParams();
    params.width = imageSize;
    params.height = imageSize;
    image.setLayoutParams(params);
  }

  /**
   * Joins the names with a comma and a space: artists named A and B give "A, B", and an empty list
   * gives an empty string.
   */
  private static String joinArtistNames(List<SpotifyArtist> artists) {
    return Joiner.on(", ").join(Lists.transform(artists, SpotifyArtist::getName));
  }

  private static String albumImageUrl(SpotifyAlbum album) {
    return album.getImages().isEmpty() ? null : album.getImages().get(0).getUrl();
  }

  private boolean isHighlighted(String id) {
    return highlightedIds != null && highlightedIds.contains(id);
  }

  private boolean isSaved(String id) {
    return savedIds != null && savedIds.contains(id);
  }


  /**
   * The id is the position itself, so it follows the list index rather than the track.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getItemCount() {
    return tracks.size();
  }

  public void clear() {
    tracks.clear();
    notifyDataSetChanged();
  }

  /**
   * The start is read before addAll so the insert range begins at the old size: with 10 tracks and
   * 5 new ones, positions 10 to 14 are reported. The parameter shadows the field, so tracks.size()
   * in the notify call is the number added.
   */
  public void addTracks(List<SpotifyTrackFull> tracks) {
    final int startPosition = this.tracks.size();
    this.tracks.addAll(tracks);
    notifyItemRangeInserted(startPosition, tracks.size());
  }

  /**
   * Every row is redrawn because a change in membership can affect any position.
   */
  public void setHighlightedIds(ImmutableSet<String> highlightedIds) {
    this.highlightedIds = highlightedIds;
    notifyDataSetChanged();
  }

  public void setSavedIds(ImmutableSet<String> savedIds) {
    this.savedIds = savedIds;
    notifyDataSetChanged();
  }

  static final class TrackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final LocalBroadcastManager broadcastManager;

    private String imageUrl;
    private SpotifyTrackFull track;

    @Bind(R.id.spotify_track_root) View rootView;
    @Bind(R.id.spotify_track_image) ImageView spotifyTrackImage;
    @Bind(R.id.spotify_track_name_text) TextView trackNameText;
    @Bind(R.id.spotify_artist_name_text) TextView artistNameText;
    @Bind(R.id.processing_progress) View processingProgress;


    TrackViewHolder(View itemView,
        LocalBroadcastManager broadcastManager) {
      super(itemView);
      this.broadcastManager = broadcastManager;
      ButterKnife.bind(this, itemView);
    }

    /**
     * The click listener is attached only here, so onClick always sees the track and image URL of
     * the last bind. A disabled row gets no listener and half opacity.
     */
    void bind(SpotifyTrackFull track, String imageUrl,
        boolean disabled, boolean isProcessing) {
      this.track = track;
      this.imageUrl = imageUrl;

      spotifyTrackImage.setOnClickListener(disabled ? null : this);
      rootView.setAlpha(disabled ? 0.5f : 1.0f);
      processingProgress.setVisibility(isProcessing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
      final Intent intent = SpotifyLibraryFragment.OpenAddSpotifyTrackBroadcastReceiver
          .createIntent(track.getId(),
              track.getName(),
              joinArtistNames(track.getArtists()),
              imageUrl,
              track.getPreviewUrl(),
              track.getUri());
      broadcastManager.sendBroadcast(intent);
    }
  }
}
