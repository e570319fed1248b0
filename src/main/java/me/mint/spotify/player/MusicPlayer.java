/*
 * Routes each track to either the Spotify SDK player or a local MediaPlayer-based player and
 * forwards both through one ProgressListener. Both inner players report back to this object;
 * handleState falls back to the local URI when Spotify fails, starts progress polling on PLAYING
 * and sends a final progress report on COMPLETED before passing the state on. Polling runs on a
 * Handler that posts itself again for as long as playback continues. release has to be the last
 * call, because it nulls both players.
 */
package me.mint.spotify.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;

import java.lang.ref.WeakReference;

public class MusicPlayer implements PlaybackStateListener {
  private final ProgressListener listener;
  private final String premiumTier;
  private final Handler progressHandler;

  private LocalPlayer localPlayer;
  private SpotifySdkPlayer spotifyPlayer;

  /**
   * Decides which player every query and control call goes to; it is set by each play and by the
   * fallback.
   */
  private boolean usingLocalPlayer;

  /**
   * Stored so that resume can reload the track and a Spotify failure can fall back to this URI.
   */
  private String localUri;
  private String spotifyUri;

  public enum PlayerState {
    PREPARING, PREPARED, PLAYING, FAILED, COMPLETED
  }

  public interface ProgressListener {
    void onStateChanged(PlayerState state);

    void onProgress(long duration, long position);
  }

  public MusicPlayer(Context context, ProgressListener listener, String spotifyClientId,
      Preference<String> spotifyTokenProvider, String premiumTier) {
    this.listener = listener;
    this.premiumTier = premiumTier;
    progressHandler = new ProgressHandler(this);
    spotifyPlayer = new SpotifySdkPlayer(this, context, spotifyClientId, spotifyTokenProvider);
    localPlayer = new LocalPlayer(this);
  }

  private void playLocal(String localUri) {
    usingLocalPlayer = true;
    localPlayer.load(localUri);
  }

  public void play(String localUri, String spotifyUri) {
    // Both players are paused first, so switching from one to the other does not leave the
    // previous one playing.
    localPlayer.pause();
    spotifyPlayer.pause();
    this.localUri = localUri;
    this.spotifyUri = spotifyUri;
    // Premium accounts play through the Spotify SDK, all others through the local player.
    if (!TextUtils.isEmpty(premiumTier) && "premium".equals(premiumTier)) {
      usingLocalPlayer = false;
      spotifyPlayer.play(spotifyUri);
    } else {
      playLocal(localUri);
    }
  }

  @Override public void onStateChanged(PlayerState state) {
    handleState(state);
  }

  public boolean isPlaying() {
    if (usingLocalPlayer) {
      return localPlayer.isPlaying();
    } else {
      return spotifyPlayer.isPlaying();
    }
  }

  public void resume() {
    if (usingLocalPlayer) {
      if (localPlayer.isPrepared()) {
        localPlayer.start();
      } else if (!localPlayer.isPreparing()) {
        localPlayer.load(localUri);
      }
    } else {
      // During login, resume only clears a pending pause; an SDK player that is neither ready nor
      // logging in starts the stored URI from the beginning.
      if (spotifyPlayer.isReady() || spotifyPlayer.isLoggingIn()) {
        spotifyPlayer.resume();
      } else {
        spotifyPlayer.play(spotifyUri);
      }
    }
    startProgressUpdates();
  }

  public void pause() {
    if (usingLocalPlayer) {
      localPlayer.pause();
    } else {
      spotifyPlayer.pause();
    }
    stopProgressUpdates();
  }

  public void release() {
    pause();
    localPlayer.release();
    localPlayer = null;
    spotifyPlayer.shutdown();
    spotifyPlayer = null;
  }

  public boolean isReady() {
    if (usingLocalPlayer) {
      return localPlayer.isPrepared();
    } else {
      return spotifyPlayer.isReady();
    }
  }

  public boolean isPreparing() {
    if (usingLocalPlayer) {
      return localPlayer.isPreparing();
    } else {
      return spotifyPlayer.isLoggingIn();
    }
  }

  private void handleState(PlayerState state) {
    switch (state) {
      case COMPLETED:
        reportProgress();
        break;

      case FAILED:
        // Fall back to the local player when Spotify playback fails.
        if (!usingLocalPlayer) {
          // For example, a premium play whose login fails becomes playLocal(localUri), and FAILED
          // is still forwarded to the listener afterwards.
          playLocal(localUri);
        }
        break;

      case PLAYING:
        startProgressUpdates();
        break;
    }
    listener.onStateChanged(state);
  }

  private void startProgressUpdates() {
    // Message 1 is the progress tick; sendEmptyMessage runs the first report at once on the
    // handler's looper.
    progressHandler.sendEmptyMessage(1);
  }

  private void stopProgressUpdates() {
    progressHandler.removeMessages(1);
  }

  private long reportProgress() {
    long duration = 0;
    long position = 0;
    if (usingLocalPlayer) {
      if (localPlayer.isPrepared()) {
        position = localPlayer.getPosition();
        duration = localPlayer.getDuration();
      }
    } else {
      if (spotifyPlayer.isReady()) {
        position =  spotifyPlayer.getPosition();
        duration = spotifyPlayer.getDuration();
      }
    }
    listener.onProgress(duration, position);
    return position;
  }

  private static class ProgressHandler extends Handler {
    /**
     * The weak reference keeps queued delayed messages from holding the MusicPlayer in memory.
     */
    private final WeakReference<MusicPlayer> playerRef;

    private ProgressHandler(MusicPlayer player) {
      playerRef = new WeakReference<>(player);
    }

    @Override public void handleMessage(Message msg) {
      MusicPlayer player = playerRef.get();
      if (player != null) {
        switch (msg.what) {
          case 1:
            long position = player.reportProgress();
            if (player.isPlaying()) {
              // The delay lines the next tick up with the next half second of track position: at
              // position 1230 ms the wait is 500 - 230 = 270 ms.
              sendMessageDelayed(obtainMessage(1),  500 - position % 500);
            }
            break;
        }
      }
    }
  }
}
