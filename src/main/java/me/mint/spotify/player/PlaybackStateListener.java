/*
 * Callback through which both inner players push their state changes to MusicPlayer.
 */
package me.mint.spotify.player;

import me.mint.spotify.player.MusicPlayer.PlayerState;

interface PlaybackStateListener {
  void onStateChanged(PlayerState state);
}
