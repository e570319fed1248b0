/*
 * Profile model that adds distance, a distance_new string, a last_active time and an active_now
 * flag to the fields kept by BaseProfile. Jackson builds it through the annotated constructor,
 * which takes every JSON property, hands the first fourteen to BaseProfile's constructor and
 * stores the last four itself. ProfileWithAvatar and ProfileWithPhotos extend it by repeating this
 * same parameter list and appending their own properties.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v2.model.Connections;
import me.mint.api.rest.v2.model.Education;
import me.mint.api.rest.v2.model.Work;

public class Profile extends BaseProfile {

    /**
     * All four added fields are boxed, so a profile that arrives without distance or activity data
     * keeps them null. Callers must check for null before unboxing them.
     */
    @JsonProperty("distance")
    private final Integer distance;

    @JsonProperty("distance_new")
    private final String distanceNew;

    @JsonProperty("last_active")
    private final Long lastActive;

    @JsonProperty("active_now")
    private final Boolean activeNow;

    @JsonCreator
    public Profile(@JsonProperty("id") String id,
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
                   @JsonProperty("active_now") Boolean activeNow) {
        // The argument order must match BaseProfile's constructor exactly. Several neighbouring
        // arguments share a type, such as the Integer counts and the Long times, so a swap would
        // still compile and would silently mix up values.
        super(id, bio, birthday, fbMutualFriendsCount, firstName, gender, work, education, connections,
                interestsTime, instagramMediaCount, instagramMediaTime, spotifyTracksCount, spotifyTracksTime);
        this.distance = distance;
        this.distanceNew = distanceNew;
        this.lastActive = lastActive;
        this.activeNow = activeNow;
    }

    public Boolean getActiveNow() {
        return activeNow;
    }

    public Integer getDistance() {
        return distance;
    }

    public String getDistanceNew() {
        return distanceNew;
    }

    public Long getLastActive() {
        return lastActive;
    }
}
