package com.spotify.sdk.android.player;

/* Stand-in for the Spotify player SDK's Metadata: the track the player has loaded. */

public class Metadata {
    public final Track currentTrack;

    Metadata(Track currentTrack) {
        this.currentTrack = currentTrack;
    }

    public static class Track {
        public final String uri;
        public final long durationMs;

        Track(String uri, long durationMs) {
            this.uri = uri;
            this.durationMs = durationMs;
        }
    }
}
