/*
 * Wraps an Android MediaPlayer that streams a URL and reports each transition to its listener as a
 * PlayerState. load resumes a player already prepared for the same URL; otherwise it resets the
 * player and prepares it asynchronously, and onPrepared then starts playback. The prepared and
 * preparing flags gate pause and start and answer callers' queries. Errors reset the MediaPlayer
 * so that a later load can begin again.
 */
package me.mint.spotify.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

import me.mint.spotify.player.MusicPlayer.PlayerState;

class LocalPlayer implements
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
  private final PlaybackStateListener listener;

  private MediaPlayer mediaPlayer;
  private String currentUri = null;
  private boolean prepared;
  private boolean preparing;

  LocalPlayer(PlaybackStateListener listener) {
    this.listener = listener;
  }

  void load(String url) {
    // Same URL already prepared: it resumes playback without buffering again.
    if (com.google.common.base.Objects.equal(currentUri, url) && prepared) {
      start();
      return;
    }
    if (mediaPlayer == null) {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setOnPreparedListener(this);
      mediaPlayer.setOnCompletionListener(this);
      mediaPlayer.setOnErrorListener(this);
    } else if (prepared) {
      mediaPlayer.stop();
      mediaPlayer.reset();
      prepared = false;
    } else if (preparing) {
      mediaPlayer.reset();
      prepared = false;
      preparing = false;
    }
    // An empty or null URL fails after the old source has been cleared, which leaves the player
    // idle.
    if (TextUtils.isEmpty(url)) {
      listener.onStateChanged(PlayerState.FAILED);
      return;
    }
    try {
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      currentUri = url;
      mediaPlayer.setDataSource(url);
      mediaPlayer.prepareAsync();
      // preparing stays true until onPrepared or onError clears it, and MusicPlayer.resume checks
      // it so that it does not start a second load.
      preparing = true;
      listener.onStateChanged(PlayerState.PREPARING);
    } catch (IOException e) {
      listener.onStateChanged(PlayerState.FAILED);
    }
  }

  boolean isPlaying() {
    return mediaPlayer != null && mediaPlayer.isPlaying();
  }

  void pause() {
    if (mediaPlayer != null && prepared) {
      mediaPlayer.pause();
      listener.onStateChanged(PlayerState.PREPARED);
    }
  }

  void start() {
    if (mediaPlayer != null && prepared) {
      mediaPlayer.start();
      listener.onStateChanged(PlayerState.PLAYING);
    }
  }

  void release() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }
  }

  long getDuration() {
    return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
  }

  long getPosition() {
    return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
  }

  boolean isPrepared() {
    return prepared;
  }

  boolean isPreparing() {
    return preparing;
  }

  @Override public void onCompletion(MediaPlayer mp) {
    listener.onStateChanged(PlayerState.COMPLETED);
  }

  @Override public boolean onError(MediaPlayer mp, int what, int extra) {
    listener.onStateChanged(PlayerState.FAILED);
    if (preparing) {
      preparing = false;
    }
    mp.reset();
    prepared = false;
    // Returning true marks the error as handled, so the MediaPlayer does not also call
    // onCompletion.
    return true;
  }

  @Override public void onPrepared(MediaPlayer mp) {
    preparing = false;
    prepared = true;
    // pause does nothing while preparing because it requires prepared, so a finished preparation
    // goes straight into playback.
    mediaPlayer.start();
    listener.onStateChanged(PlayerState.PLAYING);
  }
}
