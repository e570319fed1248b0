/*
 * Groups a user's linked accounts on three services, each under its own JSON key and each parsed
 * into a small nested type through its annotated constructor. Any connection whose key is absent
 * or null stays null, so callers check each getter before use. MeV3 carries this object under its
 * connections key.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserConnections {

    /**
     * The facebook, instagram and vkontakte keys are read independently, so a response may carry
     * any subset of them and the rest stay null.
     */
    @JsonProperty("facebook")
    private final FacebookConnection facebookConnection;

    @JsonProperty("instagram")
    private final InstagramConnection instagramConnection;

    @JsonProperty("vkontakte")
    private final VKontakteConnection vkontakteConnection;


    @JsonCreator
    public UserConnections(
            @JsonProperty("facebook") FacebookConnection facebookConnection,
            @JsonProperty("instagram") InstagramConnection instagramConnection,
            @JsonProperty("vkontakte") VKontakteConnection vkontakteConnection
    ) {
        this.facebookConnection = facebookConnection;
        this.instagramConnection = instagramConnection;
        this.vkontakteConnection = vkontakteConnection;
    }

    public FacebookConnection getFacebookConnection() {
        return facebookConnection;
    }

    public InstagramConnection getInstagramConnection() {
        return instagramConnection;
    }

    public VKontakteConnection getVKontakteConnection() {
        return vkontakteConnection;
    }


    /**
     * Holds only the user_id string for the vkontakte entry. FacebookConnection has the same shape
     * and key but is a separate type, so one cannot be passed where the other is expected.
     */
    public static class VKontakteConnection {

        @JsonProperty("user_id")
        private final String userId;

        @JsonCreator
        public VKontakteConnection(
                @JsonProperty("user_id") String userId
        ) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }


    /**
     * Holds the username and profile_picture_url strings, both taken as sent and null when
     * missing.
     */
    public static class InstagramConnection {

        @JsonProperty("username")
        private final String username;

        @JsonProperty("profile_picture_url")
        private final String profilePictureUrl;

        @JsonCreator
        public InstagramConnection(
                @JsonProperty("username") String username,
                @JsonProperty("profile_picture_url") String profilePictureUrl
        ) {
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


    public static class FacebookConnection {

        @JsonProperty("user_id")
        private final String userId;


        @JsonCreator
        public FacebookConnection(
                @JsonProperty("user_id") String userId
        ) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

}
