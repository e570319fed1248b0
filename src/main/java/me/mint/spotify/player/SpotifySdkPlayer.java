/*
 * Drives the Spotify SDK player for premium playback and maps its callbacks to PlayerState values
 * for the listener. The first play builds a Config from the stored access token and asks
 * Spotify.getPlayer for a player. Until onLoggedIn arrives, play, pause and resume only record a
 * pending URI and a pending pause, which onLoggedIn then applies. Initialization, login, operation
 * and playback errors are all reported as FAILED, and shutdown removes the callbacks and destroys
 * the SDK player, so a later play starts a fresh login.
 */
package me.mint.spotify.player;

import android.content.Context;
import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;
import com.spotify.sdk.android.player.Config;
import com.spotify.sdk.android.player.ConnectionStateCallback;
import com.spotify.sdk.android.player.Metadata;
import com.spotify.sdk.android.player.PlaybackState;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.PlayerEvent;
import com.spotify.sdk.android.player.Spotify;
import com.spotify.sdk.android.player.SpotifyPlayer;

import me.mint.spotify.player.MusicPlayer.PlayerState;

class SpotifySdkPlayer
    implements ConnectionStateCallback, Player.NotificationCallback,
    SpotifyPlayer.InitializationObserver {
  private final PlaybackStateListener listener;
  private final Context context;
  private final String clientId;
  private final Preference<String> accessTokenProvider;

  private SpotifyPlayer spotifyPlayer;
  /**
   * URI to start once login completes; the most recent play during login replaces it.
   */
  private String pendingUri = null;
  private boolean loggingIn = false;
  /**
   * Set by pause during login, so that the track is paused right after onLoggedIn starts it.
   */
  private boolean pausePending = false;

  /**
   * Shared by every player command; only failures are reported, and success is signalled through
   * playback events instead.
   */
  private final Player.OperationCallback operationCallback = new Player.OperationCallback() {
    @Override public void onSuccess() {}

    @Override public void onError(com.spotify.sdk.android.player.Error error) {
      listener.onStateChanged(PlayerState.FAILED);
    }
  };

  SpotifySdkPlayer(PlaybackStateListener listener, Context context, String clientId,
      Preference<String> accessTokenProvider) {
    this.listener = listener;
    this.context = context;
    this.clientId = clientId;
    this.accessTokenProvider = accessTokenProvider;
  }

  void pause() {
    if (isReady()) {
      spotifyPlayer.pause(operationCallback);
    } else if (loggingIn) {
      pausePending = true;
    }
  }

  void play(String spotifyUri) {
    if (TextUtils.isEmpty(spotifyUri)) {
      listener.onStateChanged(PlayerState.FAILED);
      return;
    }
    // Another play during login replaces the queued URI and drops any queued pause, instead of
    // requesting a second player.
    if (loggingIn) {
      pendingUri = spotifyUri;
      pausePending = false;
      return;
    }
    listener.onStateChanged(PlayerState.PREPARING);
    if (spotifyPlayer == null) {
      loggingIn = true;
      pausePending = false;
      pendingUri = spotifyUri;
      // The token is read each time a player is created, so the next login uses the current
      // preference value.
      final Config playerConfig = new Config(context, accessTokenProvider.get(), clientId);
      Spotify.getPlayer(playerConfig, this, this);
    } else if (spotifyPlayer.isInitialized() && spotifyPlayer.isLoggedIn()) {
      spotifyPlayer.playUri(operationCallback, spotifyUri, 0, 0);
    }
  }

  void resume() {
    if (isReady()) {
      spotifyPlayer.resume(operationCallback);
    } else if (loggingIn) {
      pausePending = false;
    }
  }

  boolean isPlaying() {
    return isReady()
        && spotifyPlayer.getPlaybackState() != null
        && spotifyPlayer.getPlaybackState().isPlaying;
  }

  boolean isReady() {
    return spotifyPlayer != null
        && spotifyPlayer.isInitialized()
        && spotifyPlayer.isLoggedIn();
  }

  boolean isLoggingIn() {
    return loggingIn;
  }

  void shutdown() {
    if (spotifyPlayer != null) {
      spotifyPlayer.removeConnectionStateCallback(this);
      spotifyPlayer.removeNotificationCallback(this);
      spotifyPlayer.shutdown();
      spotifyPlayer = null;
    }
    Spotify.destroyPlayer(this);
  }

  long getDuration() {
    if (spotifyPlayer == null) {
      return 1;
    }
    Metadata metadata = spotifyPlayer.getMetadata();
    Metadata.Track currentTrack = metadata != null ? metadata.currentTrack : null;
    // Returns 0 while no track metadata is available.
    return currentTrack != null ? currentTrack.durationMs : 0;
  }

  long getPosition() {
    if (spotifyPlayer == null) {
      return 0;
    }
    PlaybackState playbackState = spotifyPlayer.getPlaybackState();
    return playbackState != null ? playbackState.positionMs : 0;
  }

  @Override public void onConnectionMessage(String message) {
    timber.log.Timber.i("Spotify ConnectionMessage: %s", message);
  }

  @Override public void onError(Throwable throwable) {
    // Initialization failed: the queued request is discarded, and spotifyPlayer is still null, so
    // a later play starts over.
    loggingIn = false;
    pendingUri = null;
    listener.onStateChanged(PlayerState.FAILED);
  }

  @Override public void onInitialized(SpotifyPlayer player) {
    spotifyPlayer = player;
    spotifyPlayer.addNotificationCallback(this);
    spotifyPlayer.addConnectionStateCallback(this);
  }

  @Override public void onLoggedIn() {
    timber.log.Timber.i("Spotify LoggedIn");
    loggingIn = false;
    if (pendingUri != null) {
      spotifyPlayer.playUri(operationCallback, pendingUri, 0, 0);
      if (pausePending) {
        // Pausing straight after the start carries out a pause that was requested during login.
        spotifyPlayer.pause(operationCallback);
      }
      pendingUri = null;
    }
    // Cleared in every case, so a stale pending pause cannot affect a later play.
    pausePending = false;
  }

  @Override public void onLoggedOut() {
    timber.log.Timber.i("Spotify LoggedOut");
  }

  @Override public void onLoginFailed(com.spotify.sdk.android.player.Error error) {
    timber.log.Timber.i("Spotify LoginFailed");
    // Only a login that play started tears the player down, so the next play calls
    // Spotify.getPlayer again.
    if (loggingIn) {
      loggingIn = false;
      shutdown();
    }
    listener.onStateChanged(PlayerState.FAILED);
  }

  @Override public void onPlaybackError(com.spotify.sdk.android.player.Error error) {
    listener.onStateChanged(PlayerState.FAILED);
  }

  @Override public void onPlaybackEvent(PlayerEvent event) {
    switch (event) {
      // A pause is reported as PREPARED, the same state the local player reports when paused.
      case kSpPlaybackNotifyPause:
        listener.onStateChanged(PlayerState.PREPARED);
        break;

      case kSpPlaybackNotifyPlay:
        listener.onStateChanged(PlayerState.PLAYING);
        break;

      // Reported as COMPLETED, which makes MusicPlayer send one last progress update.
      case kSpPlaybackNotifyTrackDelivered:
        listener.onStateChanged(PlayerState.COMPLETED);
        break;
    }
  }

  @Override public void onTemporaryError() {
    timber.log.Timber.i("Spotify TemporaryError");
  }
}
