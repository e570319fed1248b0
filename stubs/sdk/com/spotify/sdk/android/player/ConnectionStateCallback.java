package com.spotify.sdk.android.player;

/* Stand-in for the Spotify player SDK's ConnectionStateCallback: hears of the player's login state. */

public interface ConnectionStateCallback {
    void onLoggedIn();

    void onLoggedOut();

    void onLoginFailed(Error error);

    void onTemporaryError();

    void onConnectionMessage(String message);
}
