/*
 * Profile variant that adds one avatar_url string. Its Jackson constructor repeats all eighteen
 * Profile properties, so the creator receives every inherited value and can pass it up unchanged
 * to Profile's constructor, keeping only the avatar url itself. ProfileWithPhotos extends this
 * class in the same way.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v2.model.Connections;
import me.mint.api.rest.v2.model.Education;
import me.mint.api.rest.v2.model.Work;

public class ProfileWithAvatar extends Profile {

    @JsonProperty("avatar_url")
    private final String avatarUrl;

    /**
     * Adding a parameter to Profile's constructor means adding it here as well, both in this
     * parameter list and in the super call, or this constructor no longer compiles.
     */
    @JsonCreator
    public ProfileWithAvatar(@JsonProperty("id") String id,
                             @JsonProperty("bio") String bio,
                             @JsonProperty("birthday") String birthday,
                             @JsonProperty("fb_mutual_friends_count") Integer fbMutualFriendsCount,
                             @JsonProperty("first_name") String firstName,
                             @JsonProperty("gender") String gender,
                             @JsonProperty("work") List<Work> work,
                             @JsonProperty("education") List<Education> education,
                             @JsonProperty("connections") Connections connections,
                             @JsonProperty("interests_time") Long interestsTime,
                             @JsonProperty("instagram_media_count") Integer instagramMediaCount,
                             @JsonProperty("instagram_media_time") Long instagramMediaTime,
                             @JsonProperty("spotify_tracks_count") Integer spotifyTracksCount,
                             @JsonProperty("spotify_tracks_time") Long spotifyTracksTime,
                             @JsonProperty("distance") Integer distance,
                             @JsonProperty("distance_new") String distanceNew,
                             @JsonProperty("last_active") Long lastActive,
                             @JsonProperty("active_now") Boolean activeNow,
                             @JsonProperty("avatar_url") String avatarUrl) {
        // The eighteen arguments keep Profile's order. Many neighbouring arguments share a type,
        // such as the Long times and the Integer counts, so a mistaken swap compiles and mixes up
        // values.
        super(id, bio, birthday, fbMutualFriendsCount, firstName, gender, work, education, connections,
                interestsTime, instagramMediaCount, instagramMediaTime, spotifyTracksCount, spotifyTracksTime,
                distance, distanceNew, lastActive, activeNow);
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
