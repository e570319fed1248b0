package com.spotify.sdk.android.player;

/* Stand-in for the Spotify player SDK's PlaybackState: whether the player plays, and where in the track. */

public class PlaybackState {
    public final boolean isPlaying;
    public final long positionMs;

    PlaybackState(boolean isPlaying, long positionMs) {
        this.isPlaying = isPlaying;
        this.positionMs = positionMs;
    }
}
