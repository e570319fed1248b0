/*
 * Holds a user's linked external accounts as read from JSON. Only an Instagram connection is
 * modelled, with a username and a profile picture URL. Jackson builds the InstagramConnection from
 * the nested instagram object and passes it into the outer constructor.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Connections {

    public static class InstagramConnection {
        @JsonProperty("username")
        private final String username;
        @JsonProperty("profile_picture_url")
        private final String profilePictureUrl;

        @JsonCreator
        public InstagramConnection(@JsonProperty("username") String username,
                @JsonProperty("profile_picture_url") String profilePictureUrl) {
            this.username = username;
            this.profilePictureUrl = profilePictureUrl;
        }

        public String getProfilePictureUrl() {
            return profilePictureUrl;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * Null when the JSON has no instagram key, so callers must check it before reading the
     * username or picture URL.
     */
    @JsonProperty("instagram")
    private final InstagramConnection instagramConnection;

    @JsonCreator
    public Connections(@JsonProperty("instagram") InstagramConnection instagramConnection) {
        this.instagramConnection = instagramConnection;
    }

    public InstagramConnection getInstagramConnection() {
        return instagramConnection;
    }
}
