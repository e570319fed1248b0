package com.spotify.sdk.android.player;

/* Stand-in for the Spotify player SDK's PlayerEvent: the playback events the stand-in player reports. */

public enum PlayerEvent {
    kSpPlaybackNotifyPlay,
    kSpPlaybackNotifyPause,
    kSpPlaybackNotifyTrackDelivered
}
