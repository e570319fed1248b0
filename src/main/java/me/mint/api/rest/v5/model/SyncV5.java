/*
 * Immutable Jackson model for one sync response. The @JsonCreator constructor receives every JSON
 * key by its snake_case name, the fields carry the same names when the object is written back, and
 * plain getters return the stored values. Most sections reuse list and record types from earlier
 * API model packages, while chat messages use the nested ChatMessagesSyncListV5. Class-level
 * NON_NULL leaves null references out of written JSON, including the two boxed Long fields. The
 * primitive long and int fields are never null, so they are always written.
 */
package me.mint.api.rest.v5.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.Sync;
import me.mint.api.rest.v1.model.UserAlerts;
import me.mint.api.rest.v1.model.UserInvitesCount;
import me.mint.api.rest.v2.model.Configuration;
import me.mint.api.rest.v2.model.Debug;
import me.mint.api.rest.v2.model.SyncV2;
import me.mint.api.rest.v2.model.UserConnections;
import me.mint.api.rest.v3.model.DiscoveryFilterV3;
import me.mint.api.rest.v3.model.UserSettingsV3;
import me.mint.api.rest.v4.model.SyncV4;
import me.mint.api.rest.v4.model.UserFeaturesV4;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SyncV5 {

    /**
     * Read and written under the single-letter key "t" and returned by getT; nothing else in this
     * class uses it.
     */
    @JsonProperty(value = "t")
    private final long t;
    /**
     * Shares the Sync.LikesSyncList type with favorites, so both sections have the same shape and
     * only the JSON key tells them apart.
     */
    @JsonProperty(value = "admirers")
    private final Sync.LikesSyncList admirers;
    @JsonProperty(value = "alerts")
    private final UserAlerts userAlerts;
    @JsonProperty(value = "blocks")
    private final Sync.UserBlocksSyncList userBlocks;
    @JsonProperty(value = "chats")
    private final SyncV4.UserChatsSyncListV4 userChats;
    @JsonProperty(value = "chat_messages")
    private final ChatMessagesSyncListV5 chatMessages;
    @JsonProperty(value = "configuration")
    private final Configuration configuration;
    @JsonProperty(value = "connections")
    private final UserConnections userConnections;
    @JsonProperty(value = "discovered")
    private final Sync.DiscoveredProfilesSyncList discoveredProfiles;
    @JsonProperty(value = "favorites")
    private final Sync.LikesSyncList favorites;
    @JsonProperty(value = "features")
    private final UserFeaturesV4 userFeatures;
    @JsonProperty(value = "filter")
    private final DiscoveryFilterV3 discoveryFilter;
    @JsonProperty(value = "invites")
    private final UserInvitesCount userInvitesCount;
    /**
     * Primitive long: under Jackson's default settings a missing key yields 0, which a reader
     * cannot tell apart from a real value of 0.
     */
    @JsonProperty(value = "last_seen_admirers_time")
    private final long lastSeenAdmirersTime;
    @JsonProperty(value = "last_seen_chats_time")
    private final long lastSeenChatsTime;
    @JsonProperty(value = "nearby_active")
    private final SyncV2.NearbyActiveSyncListV2 nearbyActiveProfiles;
    /**
     * Boxed Long, unlike the other times, so an absent or null key stays null and is omitted on
     * output; callers that unbox the getter's result must check for null first.
     */
    @JsonProperty(value = "new_chats_blocked_until_time")
    private final Long newChatsBlockedUntilTime;
    @JsonProperty(value = "new_likes_blocked_until_time")
    private final Long newLikesBlockedUntilTime;
    @JsonProperty(value = "profile")
    private final Sync.SyncProfile profile;
    @JsonProperty(value = "profile_interests")
    private final Sync.ProfileInterestsSyncList profileInterests;
    @JsonProperty(value = "profile_instagram_media")
    private final SyncV2.ProfileInstagramMediaSyncListV2 profileInstagramMedia;
    @JsonProperty(value = "profile_spotify_tracks")
    private final SyncV2.ProfileSpotifyTracksSyncListV2 profileSpotifyTracks;
    @JsonProperty(value = "profiles")
    private final Sync.UpdatedProfilesSyncList updatedProfiles;
    @JsonProperty(value = "settings")
    private final UserSettingsV3 userSettings;
    @JsonProperty(value = "system_time")
    private final long systemTime;
    /**
     * Plain int like unseenChatsCount below, so a missing key reads as 0 under Jackson's default
     * settings and the count is always serialized.
     */
    @JsonProperty(value = "unseen_admirers_count")
    private final int unseenAdmirersCount;
    @JsonProperty(value = "unseen_chats_count")
    private final int unseenChatsCount;
    /**
     * Omitted from written JSON whenever it is null, because of the class-level NON_NULL rule.
     */
    @JsonProperty(value = "debug")
    private final Debug debug;

    /**
     * Jackson builds instances only through this constructor, because every field is final. A new
     * field therefore needs a matching parameter with the same JSON key, or it is never filled on
     * read. Each argument is stored as given, with no checks and no copying of the referenced
     * objects.
     */
    @JsonCreator
    public SyncV5(
            @JsonProperty(value = "t") final long t,
            @JsonProperty(value = "admirers") final Sync.LikesSyncList admirers,
            @JsonProperty(value = "alerts") final UserAlerts userAlerts,
            @JsonProperty(value = "blocks") final Sync.UserBlocksSyncList userBlocks,
            @JsonProperty(value = "chats") final SyncV4.UserChatsSyncListV4 userChats,
            @JsonProperty(value = "chat_messages") final ChatMessagesSyncListV5 chatMessages,
            @JsonProperty(value = "configuration") final Configuration configuration,
            @JsonProperty(value = "connections") final UserConnections userConnections,
            @JsonProperty(value = "discovered") final Sync.DiscoveredProfilesSyncList discoveredProfiles,
            @JsonProperty(value = "favorites") final Sync.LikesSyncList favorites,
            @JsonProperty(value = "features") final UserFeaturesV4 userFeatures,
            @JsonProperty(value = "filter") final DiscoveryFilterV3 discoveryFilter,
            @JsonProperty(value = "invites") final UserInvitesCount userInvitesCount,
            @JsonProperty(value = "last_seen_admirers_time") final long lastSeenAdmirersTime,
            @JsonProperty(value = "last_seen_chats_time") final long lastSeenChatsTime,
            @JsonProperty(value = "nearby_active") final SyncV2.NearbyActiveSyncListV2 nearbyActiveProfiles,
            @JsonProperty(value = "new_chats_blocked_until_time") final Long newChatsBlockedUntilTime,
            @JsonProperty(value = "new_likes_blocked_until_time") final Long newLikesBlockedUntilTime,
            @JsonProperty(value = "profile") final Sync.SyncProfile profile,
            @JsonProperty(value = "profile_interests") final Sync.ProfileInterestsSyncList profileInterests,
            @JsonProperty(value = "profile_instagram_media") final SyncV2.ProfileInstagramMediaSyncListV2 profileInstagramMedia,
            @JsonProperty(value = "profile_spotify_tracks") final SyncV2.ProfileSpotifyTracksSyncListV2 profileSpotifyTracks,
            @JsonProperty(value = "profiles") final Sync.UpdatedProfilesSyncList updatedProfiles,
            @JsonProperty(value = "settings") final UserSettingsV3 userSettings,
            @JsonProperty(value = "system_time") final long systemTime,
            @JsonProperty(value = "unseen_admirers_count") final int unseenAdmirersCount,
            @JsonProperty(value = "unseen_chats_count") final int unseenChatsCount,
            @JsonProperty(value = "debug") final Debug debug) {
        this.t = t;
        this.admirers = admirers;
        this.userAlerts = userAlerts;
        this.userBlocks = userBlocks;
        this.userChats = userChats;
        this.chatMessages = chatMessages;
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

    /**
     * Getters return the stored references directly, so a caller that mutates a returned object
     * changes what this instance holds.
     */
    public Sync.LikesSyncList getAdmirers() {
        return admirers;
    }

    public ChatMessagesSyncListV5 getChatMessages() {
        return chatMessages;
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

    public long getLastSeenAdmirersTime() {
        return lastSeenAdmirersTime;
    }

    public long getLastSeenChatsTime() {
        return lastSeenChatsTime;
    }

    public SyncV2.NearbyActiveSyncListV2 getNearbyActiveProfiles() {
        return nearbyActiveProfiles;
    }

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

    /**
     * Returns the raw value read from key "t"; see the field for its default when absent.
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

    public SyncV4.UserChatsSyncListV4 getUserChats() {
        return userChats;
    }

    public UserConnections getUserConnections() {
        return userConnections;
    }

    public UserFeaturesV4 getUserFeatures() {
        return userFeatures;
    }

    public UserInvitesCount getUserInvitesCount() {
        return userInvitesCount;
    }

    public UserSettingsV3 getUserSettings() {
        return userSettings;
    }

    /**
     * Carries two lists for chat messages: full records read from "updated" and string ids read
     * from "deleted_ids". Either list is null when its key is missing.
     */
    public static class ChatMessagesSyncListV5 {

        @JsonCreator
        public ChatMessagesSyncListV5(
                @JsonProperty(value = "updated") final List<ChatMessageV5> updatedRecords,
                @JsonProperty(value = "deleted_ids") final List<String> deletedIds) {
            this.updatedRecords = updatedRecords;
            this.deletedIds = deletedIds;
        }

        /**
         * Both lists are kept as the exact instances passed in. An empty JSON array gives an empty
         * list, whereas a missing key gives null.
         */
        @JsonProperty(value = "deleted_ids")
        private final List<String> deletedIds;

        @JsonProperty(value = "updated")
        private final List<ChatMessageV5> updatedRecords;

        public List<String> getDeletedIds() {
            return deletedIds;
        }

        public List<ChatMessageV5> getUpdatedRecords() {
            return updatedRecords;
        }
    }
}
