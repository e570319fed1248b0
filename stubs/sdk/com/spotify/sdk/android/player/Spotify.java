package com.spotify.sdk.android.player;

/* Stand-in for the Spotify player SDK's Spotify: hands out the one player its owners share, and shuts it down when the last owner lets go. */

import java.util.HashSet;
import java.util.Set;

public class Spotify {
    private static final Set<Object> owners = new HashSet<>();
    private static SpotifyPlayer player;

    private Spotify() {
    }

    public static synchronized SpotifyPlayer getPlayer(Config config, Object owner, SpotifyPlayer.InitializationObserver observer) {
        if (player == null) {
            player = new SpotifyPlayer(config);
        }
        owners.add(owner);
        player.initialize(observer);
        return player;
    }

    public static synchronized void destroyPlayer(Object owner) {
        owners.remove(owner);
        if (owners.isEmpty() && player != null) {
            player.shutdown();
            player = null;
        }
    }
}
