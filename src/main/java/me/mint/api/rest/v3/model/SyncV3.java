/*
 * Holds one sync response as an immutable value object. Jackson builds it through the annotated
 * constructor and writes it back out through the field annotations. Its fields combine nested list
 * and settings types from the v1 Sync, v2 SyncV2 and v3 model packages with a few timestamps and
 * counters. Every field is final and set only in the constructor, and each of the 27 fields has
 * one getter that returns it as stored, with no computation or validation anywhere.
 */
package me.mint.api.rest.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import me.mint.api.rest.v1.model.Sync;
import me.mint.api.rest.v1.model.UserAlerts;
import me.mint.api.rest.v1.model.UserInvitesCount;
import me.mint.api.rest.v2.model.Configuration;
import me.mint.api.rest.v2.model.Debug;
import me.mint.api.rest.v2.model.SyncV2;
import me.mint.api.rest.v2.model.UserConnections;

/**
 * Applies to this class's own properties on output. Reference fields that hold null are left out
 * of the JSON. The primitive long and int fields are always written, so a timestamp or counter
 * that was never supplied comes out as 0 instead of being dropped.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SyncV3 {

    /**
     * Primitive long, so it can never be null and is always serialized, even under the class-level
     * NON_NULL rule.
     */
    @JsonProperty("t")
    private final long t;

    @JsonProperty("admirers")
    private final Sync.LikesSyncList admirers;

    /**
     * The JSON key here differs from the Java field name. The annotation value, not the field
     * name, is what appears on the wire, and it must match the key on the matching constructor
     * parameter or reading and writing will use different keys.
     */
    @JsonProperty("alerts")
    private final UserAlerts userAlerts;

    @JsonProperty("blocks")
    private final Sync.UserBlocksSyncList userBlocks;

    /**
     * Chats, nearby-active and profile media lists use the v2 SyncV2 list types, while admirers,
     * blocks, discovered and updated profiles use v1 Sync types. Changing a type here means
     * changing the constructor parameter to match.
     */
    @JsonProperty("chats")
    private final SyncV2.UserChatsSyncListV2 userChats;

    @JsonProperty("configuration")
    private final Configuration configuration;

    @JsonProperty("connections")
    private final UserConnections userConnections;

    @JsonProperty("discovered")
    private final Sync.DiscoveredProfilesSyncList discoveredProfiles;

    @JsonProperty("favorites")
    private final Sync.LikesSyncList favorites;

    /**
     * Uses the v3 subclass of the features object, so the premium values it adds are read and
     * written as part of this response.
     */
    @JsonProperty("features")
    private final UserFeaturesV3 userFeatures;

    @JsonProperty("filter")
    private final DiscoveryFilterV3 discoveryFilter;

    @JsonProperty("invites")
    private final UserInvitesCount userInvitesCount;

    /**
     * Primitive long: if the key is missing when the JSON is read, Jackson passes 0 here.
     */
    @JsonProperty("last_seen_admirers_time")
    private final long lastSeenAdmirersTime;

    @JsonProperty("last_seen_chats_time")
    private final long lastSeenChatsTime;

    @JsonProperty("nearby_active")
    private final SyncV2.NearbyActiveSyncListV2 nearbyActiveProfiles;

    /**
     * Boxed Long, unlike the other time fields, so an absent value stays null. Under NON_NULL it
     * is then omitted on output instead of being written as 0.
     */
    @JsonProperty("new_chats_blocked_until_time")
    private final Long newChatsBlockedUntilTime;

    @JsonProperty("new_likes_blocked_until_time")
    private final Long newLikesBlockedUntilTime;

    @JsonProperty("profile")
    private final Sync.SyncProfile profile;

    @JsonProperty("profile_interests")
    private final Sync.ProfileInterestsSyncList profileInterests;

    @JsonProperty("profile_instagram_media")
    private final SyncV2.ProfileInstagramMediaSyncListV2 profileInstagramMedia;

    @JsonProperty("profile_spotify_tracks")
    private final SyncV2.ProfileSpotifyTracksSyncListV2 profileSpotifyTracks;

    @JsonProperty("profiles")
    private final Sync.UpdatedProfilesSyncList updatedProfiles;

    @JsonProperty("settings")
    private final UserSettingsV3 userSettings;

    @JsonProperty("system_time")
    private final long systemTime;

    @JsonProperty("unseen_admirers_count")
    private final int unseenAdmirersCount;

    /**
     * Primitive int like the admirers counter, so both are written even when 0.
     */
    @JsonProperty("unseen_chats_count")
    private final int unseenChatsCount;

    /**
     * Null unless the input carried a debug object, in which case NON_NULL omits it from the
     * output entirely.
     */
    @JsonProperty("debug")
    private final Debug debug;

    @JsonCreator
    public SyncV3(
        @JsonProperty("t") final long t,
        @JsonProperty("admirers") final Sync.LikesSyncList admirers,
        @JsonProperty("alerts") final UserAlerts userAlerts,
        @JsonProperty("blocks") final Sync.UserBlocksSyncList userBlocks,
        @JsonProperty("chats") final SyncV2.UserChatsSyncListV2 userChats,
        @JsonProperty("configuration") final Configuration configuration,
        @JsonProperty("connections") final UserConnections userConnections,
        @JsonProperty("discovered") final Sync.DiscoveredProfilesSyncList discoveredProfiles,
        @JsonProperty("favorites") final Sync.LikesSyncList favorites,
        @JsonProperty("features") final UserFeaturesV3 userFeatures,
        @JsonProperty("filter") final DiscoveryFilterV3 discoveryFilter,
        @JsonProperty("invites") final UserInvitesCount userInvitesCount,
        @JsonProperty("last_seen_admirers_time") final long lastSeenAdmirersTime,
        @JsonProperty("last_seen_chats_time") final long lastSeenChatsTime,
        @JsonProperty("nearby_active") final SyncV2.NearbyActiveSyncListV2 nearbyActiveProfiles,
        @JsonProperty("new_chats_blocked_until_time") final Long newChatsBlockedUntilTime,
        @JsonProperty("new_likes_blocked_until_time") final Long newLikesBlockedUntilTime,
        @JsonProperty("profile") final Sync.SyncProfile profile,
        @JsonProperty("profile_interests") final Sync.ProfileInterestsSyncList profileInterests,
        @JsonProperty("profile_instagram_media") final SyncV2.ProfileInstagramMediaSyncListV2 profileInstagramMedia,
        @JsonProperty("profile_spotify_tracks") final SyncV2.ProfileSpotifyTracksSyncListV2 profileSpotifyTracks,
        @JsonProperty("profiles") final Sync.UpdatedProfilesSyncList updatedProfiles,
        @JsonProperty("settings") final UserSettingsV3 userSettings,
        @JsonProperty("system_time") final long systemTime,
        @JsonProperty("unseen_admirers_count") final int unseenAdmirersCount,
        @JsonProperty("unseen_chats_count") final int unseenChatsCount,
        @JsonProperty("debug") final Debug debug
    ) {
        // Each parameter is assigned directly with no null checks, so the nested list objects held
        // here are the same instances the caller passed in.
        this.t = t;
        this.admirers = admirers;
        this.userAlerts = userAlerts;
        this.userBlocks = userBlocks;
        this.userChats = userChats;
        this.configuration = configuration;
        this.userConnections = userConnections;
        this.discoveredProfiles = discoveredProfiles;
        this.favorites = favorites;
        this.userFeatures = userFeatures;
        this.discoveryFilter = discoveryFilter;
        this.userInvitesCount = userInvitesCount;
        this.lastSeenAdmirersTime = lastSeenAdmirersTime;
        this.lastSeenChatsTime = lastSeenChatsTime;
        this.nearbyActiveProfiles = nearbyActiveProfiles;
        this.newChatsBlockedUntilTime = newChatsBlockedUntilTime;
        this.newLikesBlockedUntilTime = newLikesBlockedUntilTime;
        this.profile = profile;
        this.profileInterests = profileInterests;
        this.profileInstagramMedia = profileInstagramMedia;
        this.profileSpotifyTracks = profileSpotifyTracks;
        this.updatedProfiles = updatedProfiles;
        this.userSettings = userSettings;
        this.systemTime = systemTime;
        this.unseenAdmirersCount = unseenAdmirersCount;
        this.unseenChatsCount = unseenChatsCount;
        this.debug = debug;
    }

    public Sync.LikesSyncList getAdmirers() {
        return admirers;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public Debug getDebug() {
        return debug;
    }

    public Sync.DiscoveredProfilesSyncList getDiscoveredProfiles() {
        return discoveredProfiles;
    }

    public DiscoveryFilterV3 getDiscoveryFilter() {
        return discoveryFilter;
    }

    public Sync.LikesSyncList getFavorites() {
        return favorites;
    }

    /**
     * Returns 0 rather than null when the key was absent, so 0 cannot be told apart from an
     * explicit zero.
     */
    public long getLastSeenAdmirersTime() {
        return lastSeenAdmirersTime;
    }

    public long getLastSeenChatsTime() {
        return lastSeenChatsTime;
    }

    public SyncV2.NearbyActiveSyncListV2 getNearbyActiveProfiles() {
        return nearbyActiveProfiles;
    }

    /**
     * Can return null. Unboxing the result straight into a long would throw a NullPointerException
     * when the key was absent.
     */
    public Long getNewChatsBlockedUntilTime() {
        return newChatsBlockedUntilTime;
    }

    public Long getNewLikesBlockedUntilTime() {
        return newLikesBlockedUntilTime;
    }

    public Sync.SyncProfile getProfile() {
        return profile;
    }

    public SyncV2.ProfileInstagramMediaSyncListV2 getProfileInstagramMedia() {
        return profileInstagramMedia;
    }

    public Sync.ProfileInterestsSyncList getProfileInterests() {
        return profileInterests;
    }

    public SyncV2.ProfileSpotifyTracksSyncListV2 getProfileSpotifyTracks() {
        return profileSpotifyTracks;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public long getT() {
        return t;
    }

    public int getUnseenAdmirersCount() {
        return unseenAdmirersCount;
    }

    public int getUnseenChatsCount() {
        return unseenChatsCount;
    }

    public Sync.UpdatedProfilesSyncList getUpdatedProfiles() {
        return updatedProfiles;
    }

    public UserAlerts getUserAlerts() {
        return userAlerts;
    }

    public Sync.UserBlocksSyncList getUserBlocks() {
        return userBlocks;
    }

    public SyncV2.UserChatsSyncListV2 getUserChats() {
        return userChats;
    }

    public UserConnections getUserConnections() {
        return userConnections;
    }

    public UserFeaturesV3 getUserFeatures() {
        return userFeatures;
    }

    public UserInvitesCount getUserInvitesCount() {
        return userInvitesCount;
    }

    public UserSettingsV3 getUserSettings() {
        return userSettings;
    }
}
