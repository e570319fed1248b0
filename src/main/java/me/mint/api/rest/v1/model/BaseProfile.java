/*
 * Carries the profile fields that profile payloads share, bound from JSON by Jackson through the
 * annotated constructor into final fields. MeProfile extends it and forwards the first fourteen of
 * its own constructor arguments here, so the two parameter lists must stay in step. The work,
 * education and connections types come from the v2 model package.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v2.model.Connections;
import me.mint.api.rest.v2.model.Education;
import me.mint.api.rest.v2.model.Work;

public class BaseProfile {
    /**
     * Each field annotation names the same JSON key as its constructor parameter; keep the two
     * identical so one JSON key maps to one property.
     */
    @JsonProperty("id")
    private final String userId;

    @JsonProperty("bio")
    private final String bio;

    /**
     * Birthday is kept as the raw JSON string; nothing here parses it as a date.
     */
    @JsonProperty("birthday")
    private final String birthday;

    /**
     * Counts and times use boxed types, so a key absent from the JSON leaves null rather than 0,
     * and callers can tell "not sent" from zero.
     */
    @JsonProperty("fb_mutual_friends_count")
    private final Integer fbMutualFriendsCount;

    @JsonProperty("first_name")
    private final String firstName;

    @JsonProperty("gender")
    private final String gender;

    @JsonProperty("work")
    private final List<Work> workList;

    @JsonProperty("education")
    private final List<Education> educationList;

    @JsonProperty("connections")
    private final Connections connections;

    @JsonProperty("interests_time")
    private final Long interestsTime;

    @JsonProperty("instagram_media_count")
    private final Integer instagramMediaCount;

    @JsonProperty("instagram_media_time")
    private final Long instagramMediaTime;

    @JsonProperty("spotify_tracks_count")
    private final Integer spotifyTracksCount;

    @JsonProperty("spotify_tracks_time")
    private final Long spotifyTracksTime;

    /**
     * Jackson matches these parameters by name, but Java callers such as MeProfile's super call
     * pass them by position. fbMutualFriendsCount, instagramMediaCount and spotifyTracksCount are
     * all Integer, and the three times are all Long. Swapping two of them still compiles but moves
     * each value into the wrong field.
     */
    @JsonCreator
    public BaseProfile(@JsonProperty("id") String userId,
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
                       @JsonProperty("spotify_tracks_time") Long spotifyTracksTime) {
        this.userId = userId;
        this.bio = bio;
        this.birthday = birthday;
        this.fbMutualFriendsCount = fbMutualFriendsCount;
        this.firstName = firstName;
        this.gender = gender;
        this.workList = workList;
        this.educationList = educationList;
        this.connections = connections;
        this.interestsTime = interestsTime;
        this.instagramMediaCount = instagramMediaCount;
        this.instagramMediaTime = instagramMediaTime;
        this.spotifyTracksCount = spotifyTracksCount;
        this.spotifyTracksTime = spotifyTracksTime;
    }

    public String getBio() {
        return bio;
    }

    public String getBirthday() {
        return birthday;
    }

    public Connections getConnections() {
        return connections;
    }

    public List<Education> getEducationList() {
        return educationList;
    }

    public Integer getFbMutualFriendsCount() {
        return fbMutualFriendsCount;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public Integer getInstagramMediaCount() {
        return instagramMediaCount;
    }

    public Long getInstagramMediaTime() {
        return instagramMediaTime;
    }

    public Long getInterestsTime() {
        return interestsTime;
    }

    public Integer getSpotifyTracksCount() {
        return spotifyTracksCount;
    }

    public Long getSpotifyTracksTime() {
        return spotifyTracksTime;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Lists are returned as the same instances the constructor received, so a caller that changes
     * a mutable list also changes this profile.
     */
    public List<Work> getWorkList() {
        return workList;
    }
}
