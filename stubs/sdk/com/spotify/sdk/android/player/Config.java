package com.spotify.sdk.android.player;

/* Stand-in for the Spotify player SDK's Config: the OAuth token and client id a player logs in with. */

import android.content.Context;

public class Config {
    final String oauthToken;
    final String clientId;

    public Config(Context context, String oauthToken, String clientId) {
        this.oauthToken = oauthToken;
        this.clientId = clientId;
    }
}
