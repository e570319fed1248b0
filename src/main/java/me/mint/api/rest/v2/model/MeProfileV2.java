/*
 * Models a profile read from JSON, extending BaseProfile with an avatar URL and four lists:
 * interests, photos, Instagram media and Spotify tracks. Jackson supplies a value for each key to
 * the annotated constructor. The first fourteen values go to the BaseProfile constructor and the
 * remaining five are kept in this class's own immutable fields.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.BaseProfile;
import me.mint.api.rest.v1.model.ProfileInterest;
import me.mint.api.rest.v1.model.ProfilePhoto;

public class MeProfileV2 extends BaseProfile {

    @JsonProperty("avatar_url")
    private final String avatarUrl;

    /**
     * The lists are stored and returned as the same references Jackson built, with no copy. A
     * missing key gives null and an empty array gives an empty list.
     */
    @JsonProperty("interests")
    private final List<ProfileInterest> interests;

    @JsonProperty("photos")
    private final List<ProfilePhoto> photos;

    @JsonProperty("instagram_media")
    private final List<ProfileInstagramMedia> instagramMedia;

    @JsonProperty("spotify_tracks")
    private final List<ProfileSpotifyTrack> spotifyTracks;

    /**
     * Work, Education, Connections, ProfileInstagramMedia and ProfileSpotifyTrack carry no import,
     * so they resolve from this package, while ProfileInterest and ProfilePhoto come from the v1
     * models.
     */
    @JsonCreator
    public MeProfileV2(@JsonProperty("id") String id, @JsonProperty("bio") String bio,
            @JsonProperty("birthday") String birthday,
            @JsonProperty("fb_mutual_friends_count") Integer fbMutualFriendsCount,
            @JsonProperty("first_name") String firstName, @JsonProperty("gender") String gender,
            @JsonProperty("work") List<Work> work, @JsonProperty("education") List<Education> education,
            @JsonProperty("connections") Connections connections,
            @JsonProperty("interests_time") Long interestsTime,
            @JsonProperty("instagram_media_count") Integer instagramMediaCount,
            @JsonProperty("instagram_media_time") Long instagramMediaTime,
            @JsonProperty("spotify_tracks_count") Integer spotifyTracksCount,
            @JsonProperty("spotify_tracks_time") Long spotifyTracksTime,
            @JsonProperty("avatar_url") String avatarUrl,
            @JsonProperty("interests") List<ProfileInterest> interests,
            @JsonProperty("photos") List<ProfilePhoto> photos,
            @JsonProperty("instagram_media") List<ProfileInstagramMedia> instagramMedia,
            @JsonProperty("spotify_tracks") List<ProfileSpotifyTrack> spotifyTracks) {
        // The fourteen values are passed to super by position, so they must follow the order of
        // BaseProfile's constructor. Swapping two of the same type, such as interestsTime and
        // instagramMediaTime, would still compile but would store each under the other's name.
        super(id, bio, birthday, fbMutualFriendsCount, firstName, gender, work, education, connections,
                interestsTime, instagramMediaCount, instagramMediaTime, spotifyTracksCount, spotifyTracksTime);
        this.avatarUrl = avatarUrl;
        this.interests = interests;
        this.photos = photos;
        this.instagramMedia = instagramMedia;
        this.spotifyTracks = spotifyTracks;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<ProfileInstagramMedia> getInstagramMedia() {
        return instagramMedia;
    }

    public List<me.mint.api.rest.v1.model.ProfileInterest> getInterests() {
        return interests;
    }

    public List<ProfilePhoto> getPhotos() {
        return photos;
    }

    public List<ProfileSpotifyTrack> getSpotifyTracks() {
        return spotifyTracks;
    }
}
