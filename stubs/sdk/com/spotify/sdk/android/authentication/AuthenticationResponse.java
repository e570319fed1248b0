package com.spotify.sdk.android.authentication;

/* Stand-in for the Spotify auth SDK's AuthenticationResponse: the outcome of a login. */

public class AuthenticationResponse {
    private final Type type;
    private final String code;
    private final String error;

    AuthenticationResponse(Type type, String code, String error) {
        this.type = type;
        this.code = code;
        this.error = error;
    }

    public Type getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public enum Type {
        CODE, ERROR, EMPTY
    }
}
