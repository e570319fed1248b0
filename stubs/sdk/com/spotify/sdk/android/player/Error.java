package com.spotify.sdk.android.player;

/* Stand-in for the Spotify player SDK's Error: the errors the stand-in player reports. */

public enum Error {
    kSpErrorLoginBadCredentials
}
