/*
 * Deepest profile variant, adding a list of ProfilePhoto objects under photos on top of
 * ProfileWithAvatar. Its Jackson constructor takes all twenty properties and passes the first
 * nineteen unchanged to ProfileWithAvatar. That constructor passes eighteen to Profile, which in
 * turn passes fourteen to BaseProfile, and this class stores only the photo list itself.
 * ProfilesWithPhotos holds lists of this type.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v2.model.Connections;
import me.mint.api.rest.v2.model.Education;
import me.mint.api.rest.v2.model.Work;

public class ProfileWithPhotos extends ProfileWithAvatar {

    @JsonProperty("photos")
    private final List<ProfilePhoto> photos;

    @JsonCreator
    public ProfileWithPhotos(@JsonProperty("id") String id,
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
                             @JsonProperty("avatar_url") String avatarUrl,
                             @JsonProperty("photos") List<ProfilePhoto> photos) {
        // The arguments must follow ProfileWithAvatar's constructor order exactly, with avatarUrl
        // last. A new parent property has to be added at every level of this chain.
        super(id, bio, birthday, fbMutualFriendsCount, firstName, gender, work, education, connections, interestsTime,
                instagramMediaCount, instagramMediaTime, spotifyTracksCount, spotifyTracksTime,
                distance, distanceNew, lastActive, activeNow, avatarUrl);
        // The photo list is kept as Jackson built it, in the order the JSON gives, and it is null
        // when photos is absent.
        this.photos = photos;
    }

    public List<ProfilePhoto> getPhotos() {
        return photos;
    }

}
