/*
 * Holds one sync payload as an immutable object that Jackson builds through the annotated
 * constructor and writes back out from the annotated fields. Each section of the payload is a
 * separate final field bound to a fixed JSON key, and a getter only reads it. The list-like
 * sections use Sync.SyncList subclasses, each built from an added list and a deleted_ids list. The
 * nested V2 list classes exist only to pin those lists to concrete element types.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.DiscoveryFilter;
import me.mint.api.rest.v1.model.Sync;
import me.mint.api.rest.v1.model.UserAlerts;
import me.mint.api.rest.v1.model.UserFeatures;
import me.mint.api.rest.v1.model.UserInvitesCount;
import me.mint.api.rest.v1.model.UserSettings;

/**
 * On serialization, null reference fields are left out of the output. The long and int fields can
 * never be null, so keys such as t, server_time and the two unseen counts are always written, as 0
 * if they were absent when read.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class SyncV2 {

    /**
     * The JSON name on each field must match the name on its constructor parameter so Jackson
     * treats them as one property for reading and writing. Keep both sides in step when renaming a
     * key.
     */
    @JsonProperty("t")
    private final long t;

    /**
     * Shares its list type with favorites, so both sections are read and written the same way and
     * differ only by key.
     */
    @JsonProperty("admirers")
    private final Sync.LikesSyncList admirers;

    @JsonProperty("alerts")
    private final UserAlerts userAlerts;

    @JsonProperty("blocks")
    private final Sync.UserBlocksSyncList userBlocks;

    @JsonProperty("chats")
    private final UserChatsSyncListV2 userChats;

    @JsonProperty("configuration")
    private final Configuration configuration;

    @JsonProperty("connections")
    private final UserConnections userConnections;

    @JsonProperty("discovered")
    private final Sync.DiscoveredProfilesSyncList discoveredProfiles;

    @JsonProperty("favorites")
    private final Sync.LikesSyncList favorites;

    @JsonProperty("features")
    private final UserFeatures userFeatures;

    @JsonProperty("filter")
    private final DiscoveryFilter discoveryFilter;

    @JsonProperty("invites")
    private final UserInvitesCount userInvitesCount;

    /**
     * Primitive, so an absent last_seen_admirers_time reads as 0 and is still written back as 0,
     * unlike new_chats_blocked_until_time below.
     */
    @JsonProperty("last_seen_admirers_time")
    private final long lastSeenAdmirersTime;

    @JsonProperty("last_seen_chats_time")
    private final long lastSeenChatsTime;

    @JsonProperty("nearby_active")
    private final NearbyActiveSyncListV2 nearbyActiveProfiles;

    /**
     * Boxed Long, unlike the other time fields. It stays null when the key is absent, is then
     * omitted on output, and must be checked before unboxing.
     */
    @JsonProperty("new_chats_blocked_until_time")
    private final Long newChatsBlockedUntilTime;

    @JsonProperty("profile")
    private final Sync.SyncProfile profile;

    @JsonProperty("profile_interests")
    private final Sync.ProfileInterestsSyncList profileInterests;

    @JsonProperty("profile_instagram_media")
    private final ProfileInstagramMediaSyncListV2 profileInstagramMedia;

    @JsonProperty("profile_spotify_tracks")
    private final ProfileSpotifyTracksSyncListV2 profileSpotifyTracks;

    @JsonProperty("profiles")
    private final Sync.UpdatedProfilesSyncList updatedProfiles;

    @JsonProperty("settings")
    private final UserSettings userSettings;

    @JsonProperty("server_time")
    private final long serverTime;

    /**
     * Plain int counts: a missing key gives 0, which cannot be told apart from a real count of
     * zero.
     */
    @JsonProperty("unseen_admirers_count")
    private final int unseenAdmirersCount;

    @JsonProperty("unseen_chats_count")
    private final int unseenChatsCount;

    /**
     * Null unless the input carried a debug section, and dropped from the output when null.
     */
    @JsonProperty("debug")
    private final Debug debug;

    /**
     * Jackson calls this constructor with each parameter filled from the key in its annotation. A
     * missing object key arrives as null and a missing numeric key as 0.
     */
    @JsonCreator
    public SyncV2(@JsonProperty(value = "t") long t,
                  @JsonProperty(value = "admirers") Sync.LikesSyncList admirers,
                  @JsonProperty(value = "alerts") UserAlerts userAlerts,
                  @JsonProperty(value = "blocks") Sync.UserBlocksSyncList userBlocks,
                  @JsonProperty(value = "chats") UserChatsSyncListV2 userChats,
                  @JsonProperty(value = "configuration") Configuration configuration,
                  @JsonProperty(value = "connections") UserConnections userConnections,
                  @JsonProperty(value = "discovered") Sync.DiscoveredProfilesSyncList discoveredProfiles,
                  @JsonProperty(value = "favorites") Sync.LikesSyncList favorites,
                  @JsonProperty(value = "features") UserFeatures userFeatures,
                  @JsonProperty(value = "filter") DiscoveryFilter discoveryFilter,
                  @JsonProperty(value = "invites") UserInvitesCount userInvitesCount,
                  @JsonProperty(value = "last_seen_admirers_time") long lastSeenAdmirersTime,
                  @JsonProperty(value = "last_seen_chats_time") long lastSeenChatsTime,
                  @JsonProperty(value = "nearby_active") NearbyActiveSyncListV2 nearbyActiveProfiles,
                  @JsonProperty(value = "new_chats_blocked_until_time") Long newChatsBlockedUntilTime,
                  @JsonProperty(value = "profile") Sync.SyncProfile profile,
                  @JsonProperty(value = "profile_interests") Sync.ProfileInterestsSyncList profileInterests,
                  @JsonProperty(value = "profile_instagram_media") ProfileInstagramMediaSyncListV2 profileInstagramMedia,
                  @JsonProperty(value = "profile_spotify_tracks") ProfileSpotifyTracksSyncListV2 profileSpotifyTracks,
                  @JsonProperty(value = "profiles") Sync.UpdatedProfilesSyncList updatedProfiles,
                  @JsonProperty(value = "settings") UserSettings userSettings,
                  @JsonProperty(value = "server_time") long serverTime,
                  @JsonProperty(value = "unseen_admirers_count") int unseenAdmirersCount,
                  @JsonProperty(value = "unseen_chats_count") int unseenChatsCount,
                  @JsonProperty(value = "debug") Debug debug) {

        // Every argument is stored as given, with no validation, defaulting or copying, so null
        // sections pass straight through to the getters.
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
        this.profile = profile;
        this.profileInterests = profileInterests;
        this.profileInstagramMedia = profileInstagramMedia;
        this.profileSpotifyTracks = profileSpotifyTracks;
        this.updatedProfiles = updatedProfiles;
        this.userSettings = userSettings;
        this.serverTime = serverTime;
        this.unseenAdmirersCount = unseenAdmirersCount;
        this.unseenChatsCount = unseenChatsCount;
        this.debug = debug;
    }

    /**
     * Like every getter here, returns the stored reference itself rather than a copy, and returns
     * null when the section was absent.
     */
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

    public DiscoveryFilter getDiscoveryFilter() {
        return discoveryFilter;
    }

    public Sync.LikesSyncList getFavorites() {
        return favorites;
    }

    /**
     * Returns 0 when last_seen_admirers_time was missing from the input.
     */
    public long getLastSeenAdmirersTime() {
        return lastSeenAdmirersTime;
    }

    public long getLastSeenChatsTime() {
        return lastSeenChatsTime;
    }

    public NearbyActiveSyncListV2 getNearbyActiveProfiles() {
        return nearbyActiveProfiles;
    }

    /**
     * May return null when the key was absent; assigning the result to a long then throws
     * NullPointerException.
     */
    public Long getNewChatsBlockedUntilTime() {
        return newChatsBlockedUntilTime;
    }

    public Sync.SyncProfile getProfile() {
        return profile;
    }

    public ProfileInstagramMediaSyncListV2 getProfileInstagramMedia() {
        return profileInstagramMedia;
    }

    public Sync.ProfileInterestsSyncList getProfileInterests() {
        return profileInterests;
    }

    public ProfileSpotifyTracksSyncListV2 getProfileSpotifyTracks() {
        return profileSpotifyTracks;
    }

    public long getServerTime() {
        return serverTime;
    }

    /**
     * Returns the value bound to key t, which is 0 when that key was missing.
     */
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

    public UserChatsSyncListV2 getUserChats() {
        return userChats;
    }

    public UserConnections getUserConnections() {
        return userConnections;
    }

    public UserFeatures getUserFeatures() {
        return userFeatures;
    }

    public UserInvitesCount getUserInvitesCount() {
        return userInvitesCount;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    /**
     * Concrete subclass that fixes the element type to UserChatV2. Java erases generic arguments,
     * so this named type and its creator are what let Jackson build the chats section with typed
     * elements instead of generic maps.
     */
    public static class UserChatsSyncListV2 extends Sync.SyncList<UserChatV2> {

        @JsonCreator
        public UserChatsSyncListV2(@JsonProperty(value = "added") List<UserChatV2> added,
                                   @JsonProperty(value = "deleted_ids") List<String> deletedIds) {

            // Hands both lists unchanged to the Sync.SyncList constructor, so its handling of null
            // or empty lists applies here too.
            super(added, deletedIds);
        }
    }

    /**
     * Same pattern as the chats list, binding nearby_active elements to
     * NearbyActiveProfileWithoutProfile.
     */
    public static class NearbyActiveSyncListV2 extends Sync.SyncList<NearbyActiveProfileWithoutProfile> {

        @JsonCreator
        public NearbyActiveSyncListV2(@JsonProperty(value = "added") List<NearbyActiveProfileWithoutProfile> added,
                                      @JsonProperty(value = "deleted_ids") List<String> deletedIds) {

            super(added, deletedIds);
        }
    }

    /**
     * Same pattern again, binding profile_instagram_media elements to ProfileInstagramMedia.
     */
    public static class ProfileInstagramMediaSyncListV2 extends Sync.SyncList<ProfileInstagramMedia> {

        @JsonCreator
        public ProfileInstagramMediaSyncListV2(@JsonProperty(value = "added") List<ProfileInstagramMedia> added,
                                             @JsonProperty(value = "deleted_ids") List<String> deletedIds) {

            super(added, deletedIds);
        }
    }

    /**
     * Same pattern again, binding profile_spotify_tracks elements to ProfileSpotifyTrack. Adding
     * another list section means another subclass like these.
     */
    public static class ProfileSpotifyTracksSyncListV2 extends Sync.SyncList<ProfileSpotifyTrack> {

        @JsonCreator
        public ProfileSpotifyTracksSyncListV2(@JsonProperty(value = "added") List<ProfileSpotifyTrack> added,
                                              @JsonProperty(value = "deleted_ids") List<String> deletedIds) {

            super(added, deletedIds);
        }
    }
}
