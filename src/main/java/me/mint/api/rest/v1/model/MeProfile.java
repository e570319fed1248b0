/*
 * Extends BaseProfile with the avatar URL, the interest list and the photo list that the user's
 * own profile carries, all bound by Jackson through one annotated constructor. The first fourteen
 * parameters are forwarded unchanged to the BaseProfile constructor, and the last three fill this
 * class's own fields.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v2.model.Connections;
import me.mint.api.rest.v2.model.Education;
import me.mint.api.rest.v2.model.Work;

public class MeProfile extends BaseProfile {
    @JsonProperty("avatar_url")
    private final String avatarUrl;

    /**
     * The JSON key is likes, not interests, so a payload that sends an interests key leaves this
     * field null.
     */
    @JsonProperty("likes")
    private final List<ProfileInterest> interests;

    @JsonProperty("photos")
    private final List<ProfilePhoto> photos;

    @JsonCreator
    public MeProfile(@JsonProperty("id") String userId,
                     @JsonProperty("bio") String bio,
                     @JsonProperty("birthday") String birthday,
                     @JsonProperty("fb_mutual_friends_count") Integer fbMutualFriendsCount,
                     @JsonProperty("first_name") String firstName,
                     @JsonProperty("gender") String gender,
                     @JsonProperty("work") List<Work> workList,
                     @JsonProperty("education") List<Education> educationList,
                     @JsonProperty("connections") Connections connections,
                     @JsonProperty("interests_time") Long interestsTime,
                     @JsonProperty("instagram_media_count") Integer instagramMediaCount,
                     @JsonProperty("instagram_media_time") Long instagramMediaTime,
                     @JsonProperty("spotify_tracks_count") Integer spotifyTracksCount,
                     @JsonProperty("spotify_tracks_time") Long spotifyTracksTime,
                     @JsonProperty("avatar_url") String avatarUrl,
                     @JsonProperty("likes") List<ProfileInterest> interests,
                     @JsonProperty("photos") List<ProfilePhoto> photos) {
        // Arguments must stay in the BaseProfile constructor's order. Neighbours such as
        // instagramMediaCount and spotifyTracksCount share the Integer type, and the times share
        // Long, so a swap compiles but stores a count or a time under the wrong field.
        super(userId, bio, birthday, fbMutualFriendsCount, firstName, gender, workList, educationList,
                connections, interestsTime, instagramMediaCount, instagramMediaTime, spotifyTracksCount,
                spotifyTracksTime);
        this.avatarUrl = avatarUrl;
        this.interests = interests;
        this.photos = photos;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<ProfileInterest> getInterests() {
        return interests;
    }

    public List<ProfilePhoto> getPhotos() {
        return photos;
    }
}
