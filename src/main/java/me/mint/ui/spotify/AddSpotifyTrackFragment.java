/*
 * Shows one Spotify track with album art, previews it through a MusicPlayer, and lets the user add
 * it or dismiss the screen. newInstance packs the track data into arguments, and onCreate unpacks
 * them and builds the player. The player plays on resume, pauses on pause and is released on
 * destroy. The player reports back through onStateChanged and onProgress, which switch between the
 * preparing spinner and the play/pause icon and update the progress bar and remaining time.
 */
package me.mint.ui.spotify;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.spotify.player.MusicPlayer;

public class AddSpotifyTrackFragment extends RxFragment
    implements MusicPlayer.ProgressListener {
  private String trackId;
  private String trackName;
  private String artistName;
  private String previewUrl;
  private String trackUri;
  private String albumImageUrl;

  RefWatcher refWatcher;
  Picasso picasso;
  ObservableValue<String> spotifyClientId;
  Preference<String> spotifyAccessToken;
  Preference<String> spotifyProduct;
  ObservableValue<Integer> imageSizeSupplier;
  LocalBroadcastManager localBroadcastManager;

  @Bind(R.id.spotify_track_image) ImageView mSpotifyTrackImage;
  @Bind(R.id.spotify_track_name_text) TextView mTrackNameText;
  @Bind(R.id.spotify_artist_name_text) TextView mArtistNameText;
  @Bind(R.id.play_pause_btn) ImageView mPlayPauseBtn;
  @Bind(R.id.playback_progress_bar) ProgressBar mPlaybackProgress;
  @Bind(R.id.remaining_time_text) TextView mRemainingTimeText;
  @Bind(R.id.add_spotify_track_btn) View mAddToLibraryButton;
  @Bind(R.id.add_spotify_track_container) View mAddSpotifyContainer;
  @Bind(R.id.media_preparation_progress) View mMediaPreparationProgress;

  private MusicPlayer playbackController;

  /**
   * The argument keys must match the ones read back in onCreate. Storing the values as arguments
   * lets them be restored when the fragment is recreated.
   */
  public static AddSpotifyTrackFragment newInstance(String trackId, String trackName,
      String artistName, String albumImageUrl, String previewUrl, String trackUri) {
    AddSpotifyTrackFragment fragment = new AddSpotifyTrackFragment();
    Bundle args = new Bundle();
    args.putString("TRACK_ID", trackId);
    args.putString("TRACK_NAME", trackName);
    args.putString("ARTIST_NAME", artistName);
    args.putString("ALBUM_IMAGE_URL", albumImageUrl);
    args.putString("PREVIEW_URL", previewUrl);
    args.putString("TRACK_URI", trackUri);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Sets both dimensions to the same size, making the image view a square the same size as the
   * Picasso resize.
   */
  private void applyImageSize(View v, int size) {
    final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
    layoutParams.width = size;
    layoutParams.height = size;
    v.setLayoutParams(layoutParams);
  }

  private void updateTrackViews() {
    mTrackNameText.setText(trackName);
    mArtistNameText.setText(artistName);
    picasso.load(albumImageUrl)
        .centerCrop()
        .resize(imageSizeSupplier.getValue(), imageSizeSupplier.getValue())
        .placeholder(R.drawable.shape_photo_placeholder)
        .into(mSpotifyTrackImage);

    applyImageSize(mSpotifyTrackImage, imageSizeSupplier.getValue());

    // The container animates in only while it is still INVISIBLE. A later call, after it has been
    // shown, updates the content without replaying the animation.
    if (mAddSpotifyContainer.getVisibility() == View.INVISIBLE) {
      Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in_slower);
      mAddSpotifyContainer.setVisibility(View.VISIBLE);
      mAddSpotifyContainer.startAnimation(fadeIn);
    }
  }

  private void showPreparing() {
    mMediaPreparationProgress.setVisibility(View.VISIBLE);
    mPlayPauseBtn.setVisibility(View.GONE);
  }

  private void showPlayButton() {
    mMediaPreparationProgress.setVisibility(View.GONE);
    mPlayPauseBtn.setVisibility(View.VISIBLE);
  }

  @Override public void onResume() {
    super.onResume();
    // Playback starts again on every resume, after pausing in onPause.
    playbackController.play(previewUrl, trackUri);
  }

  @Override public void onPause() {
    super.onPause();
    playbackController.pause();
  }

  @Override public void onDestroy() {
    // The player is released before super.onDestroy and before views are unbound.
    playbackController.release();
    super.onDestroy();
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_add_spotify_track, container, false);
  }

  @Override public void onProgress(long duration, long playbackPosition) {
    // For example, position 1500 ms of 30000 ms gives 0.05 × 100 = 5. The ceiling rounds partial
    // percents up, so 1501 ms gives 6. With a duration of 0, the float division gives NaN, which
    // casts to 0, or Infinity, which casts to Integer.MAX_VALUE.
    int proportionalProgress = (int) Math.ceil(playbackPosition / (float) duration * 100);
    mPlaybackProgress.setProgress(proportionalProgress);
    long remainingTime = duration - playbackPosition;
    // Milliseconds are divided down to whole seconds, so 28500 ms remaining gives 28, which is
    // shown as "00:28".
    String formatted = DateUtils.formatElapsedTime(remainingTime / 1000);
    mRemainingTimeText.setText(formatted);
  }

  @OnClick(R.id.spotify_track_image) public void onImageClick() {
    // A tap toggles between pause and resume. When the player is neither playing nor ready, the
    // tap does nothing.
    if (playbackController.isPlaying()) {
      playbackController.pause();
    } else if (playbackController.isReady()) {
      playbackController.resume();
    }
  }

  @OnClick(R.id.add_spotify_track_btn) void onAddClick(View view) {
    // The track id is handed to the library screen by local broadcast, and then this screen is
    // popped.
    localBroadcastManager.sendBroadcast(
        SpotifyLibraryFragment.AddSpotifyTrackBroadcastReceiver.createIntent(trackId));
    getFragmentManager().popBackStack();
  }

  @OnClick(R.id.add_spotify_track_root) void onRootClick(View view) {
    getFragmentManager().popBackStack();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must run before the injected preferences and client id are read when building the
    // player below.
    MintApp.from(getActivity()).getAppComponent().inject(this);
    Bundle extras = getArguments();
    // Without arguments every track field stays null.
    if (extras != null) {
      trackId = extras.getString("TRACK_ID");
      trackName = extras.getString("TRACK_NAME");
      artistName = extras.getString("ARTIST_NAME");
      albumImageUrl = extras.getString("ALBUM_IMAGE_URL");
      previewUrl = extras.getString("PREVIEW_URL");
      trackUri = extras.getString("TRACK_URI");
    }

    // The player is created here, not in onViewCreated, so it already exists for onResume, onPause
    // and onDestroy.
    playbackController =
        new MusicPlayer(getContext(), this, spotifyClientId.getValue(), spotifyAccessToken,
            spotifyProduct.get());
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    updateTrackViews();
  }

  @Override public void onStateChanged(MusicPlayer.PlayerState playerState) {
    switch (playerState) {
      // While preparing, the spinner replaces the play button. Completed, failed and prepared all
      // show a play icon, and playing shows a pause icon.
      case PREPARING:
        showPreparing();
        break;
      case COMPLETED:
      case FAILED:
      case PREPARED:
        showPlayButton();
        mPlayPauseBtn.setImageResource(R.drawable.ic_play);
        break;
      case PLAYING:
        showPlayButton();
        mPlayPauseBtn.setImageResource(R.drawable.ic_pause);
        break;
    }
  }
}
