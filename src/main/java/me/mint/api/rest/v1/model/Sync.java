/*
 * Models one sync response as an immutable Jackson object, with every top-level key passed into
 * the @JsonCreator constructor and then exposed unchanged through getters. Most collections use
 * SyncList, which pairs an 'added' array of records with a 'deleted_ids' array of ids. Each typed
 * subclass of SyncList fixes its record type. UpdatedProfilesSyncList carries an extra
 * 'updated_ids' array, and SyncProfile extends BaseProfile with the profile's avatar and photos.
 * Scalar times and unseen counters sit beside these collections.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v2.model.Connections;
import me.mint.api.rest.v2.model.Education;
import me.mint.api.rest.v2.model.Work;

/**
 * On serialization, any reference field that is null, such as a collection the server left out, is
 * omitted rather than written as null. The primitive long and int fields are always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Sync {

    /**
     * Primitive long, so when the key is missing from the JSON, Jackson's default leaves it at 0
     * instead of failing. The same holds for the other primitive long and int fields below.
     */
    @JsonProperty("t")
    private final long t;

    /**
     * Shares the LikesSyncList type with favorites. The two are parsed the same way and differ
     * only in the JSON key they come from.
     */
    @JsonProperty("admirers")
    private final LikesSyncList admirers;

    @JsonProperty("alerts")
    private final UserAlerts userAlerts;

    @JsonProperty("blocks")
    private final UserBlocksSyncList userBlocks;

    @JsonProperty("chats")
    private final UserChatsSyncList userChats;

    @JsonProperty("discovered")
    private final DiscoveredProfilesSyncList discoveredProfiles;

    @JsonProperty("favorites")
    private final LikesSyncList favorites;

    @JsonProperty("features")
    private final UserFeatures userFeatures;

    @JsonProperty("filter")
    private final DiscoveryFilter discoveryFilter;

    @JsonProperty("invites")
    private final UserInvitesCount userInvitesCount;

    @JsonProperty("last_seen_admirers_time")
    private final long lastSeenAdmirersTime;

    @JsonProperty("last_seen_chats_time")
    private final long lastSeenChatsTime;

    /**
     * Boxed Long, unlike the other times, so an absent key stays null and, under NON_NULL, is left
     * out again when the object is written. Callers of the getter must check for null before
     * unboxing.
     */
    @JsonProperty("new_chats_blocked_until_time")
    private final Long newChatsBlockedUntilTime;

    @JsonProperty("profile")
    private final SyncProfile profile;

    @JsonProperty("profile_interests")
    private final ProfileInterestsSyncList profileInterests;

    /**
     * Uses UpdatedProfilesSyncList rather than a SyncList subclass, so its JSON shape has the
     * extra 'updated_ids' array.
     */
    @JsonProperty("profiles")
    private final UpdatedProfilesSyncList updatedProfiles;

    @JsonProperty("settings")
    private final UserSettings userSettings;

    @JsonProperty("server_time")
    private final long serverTime;

    @JsonProperty("unseen_admirers_count")
    private final int unseenAdmirersCount;

    @JsonProperty("unseen_chats_count")
    private final int unseenChatsCount;

    /**
     * Jackson builds the object through this constructor, matching each parameter to the key in
     * its annotation. That key must stay identical to the one on the matching field, or reading
     * and writing would use different names. Values are stored as given, with no null checks or
     * copying.
     */
    @JsonCreator
    public Sync(@JsonProperty("t") long t,
                @JsonProperty("admirers") LikesSyncList admirers,
                @JsonProperty("alerts") UserAlerts userAlerts,
                @JsonProperty("blocks") UserBlocksSyncList userBlocks,
                @JsonProperty("chats") UserChatsSyncList userChats,
                @JsonProperty("discovered") DiscoveredProfilesSyncList discoveredProfiles,
                @JsonProperty("favorites") LikesSyncList favorites,
                @JsonProperty("features") UserFeatures userFeatures,
                @JsonProperty("filter") DiscoveryFilter discoveryFilter,
                @JsonProperty("invites") UserInvitesCount userInvitesCount,
                @JsonProperty("last_seen_admirers_time") long lastSeenAdmirersTime,
                @JsonProperty("last_seen_chats_time") long lastSeenChatsTime,
                @JsonProperty("new_chats_blocked_until_time") Long newChatsBlockedUntilTime,
                @JsonProperty("profile") SyncProfile profile,
                @JsonProperty("profile_interests") ProfileInterestsSyncList profileInterests,
                @JsonProperty("profiles") UpdatedProfilesSyncList updatedProfiles,
                @JsonProperty("settings") UserSettings userSettings,
                @JsonProperty("server_time") long serverTime,
                @JsonProperty("unseen_admirers_count") int unseenAdmirersCount,
                @JsonProperty("unseen_chats_count") int unseenChatsCount) {
        this.t = t;
        this.admirers = admirers;
        this.userAlerts = userAlerts;
        this.userBlocks = userBlocks;
        this.userChats = userChats;
        this.discoveredProfiles = discoveredProfiles;
        this.favorites = favorites;
        this.userFeatures = userFeatures;
        this.discoveryFilter = discoveryFilter;
        this.userInvitesCount = userInvitesCount;
        this.lastSeenAdmirersTime = lastSeenAdmirersTime;
        this.lastSeenChatsTime = lastSeenChatsTime;
        this.newChatsBlockedUntilTime = newChatsBlockedUntilTime;
        this.profile = profile;
        this.profileInterests = profileInterests;
        this.updatedProfiles = updatedProfiles;
        this.userSettings = userSettings;
        this.serverTime = serverTime;
        this.unseenAdmirersCount = unseenAdmirersCount;
        this.unseenChatsCount = unseenChatsCount;
    }

    public LikesSyncList getAdmirers() {
        return admirers;
    }

    public DiscoveredProfilesSyncList getDiscoveredProfiles() {
        return discoveredProfiles;
    }

    public DiscoveryFilter getDiscoveryFilter() {
        return discoveryFilter;
    }

    public LikesSyncList getFavorites() {
        return favorites;
    }

    public long getLastSeenAdmirersTime() {
        return lastSeenAdmirersTime;
    }

    public long getLastSeenChatsTime() {
        return lastSeenChatsTime;
    }

    public Long getNewChatsBlockedUntilTime() {
        return newChatsBlockedUntilTime;
    }

    public SyncProfile getProfile() {
        return profile;
    }

    public ProfileInterestsSyncList getProfileInterests() {
        return profileInterests;
    }

    public long getServerTime() {
        return serverTime;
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

    public UpdatedProfilesSyncList getUpdatedProfiles() {
        return updatedProfiles;
    }

    public UserAlerts getUserAlerts() {
        return userAlerts;
    }

    public UserBlocksSyncList getUserBlocks() {
        return userBlocks;
    }

    public UserChatsSyncList getUserChats() {
        return userChats;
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
     * Each subclass fixes SyncList's type parameter to one record class, so the declared field
     * type alone tells Jackson which class to build for the 'added' array. The constructor only
     * forwards both lists to SyncList.
     */
    public static class UserChatsSyncList extends SyncList<UserChat> {

        @JsonCreator
        public UserChatsSyncList(@JsonProperty("added") List<UserChat> added, @JsonProperty("deleted_ids") List<String> deletedIds) {
            super(added, deletedIds);
        }
    }

    /**
     * Serves both the admirers and favorites keys, whose arrays both hold Like records.
     */
    public static class LikesSyncList extends SyncList<Like> {

        @JsonCreator
        public LikesSyncList(@JsonProperty("added") List<Like> added, @JsonProperty("deleted_ids") List<String> deletedIds) {
            super(added, deletedIds);
        }
    }

    public static class UserBlocksSyncList extends SyncList<UserBlock> {

        @JsonCreator
        public UserBlocksSyncList(@JsonProperty("added") List<UserBlock> added, @JsonProperty("deleted_ids") List<String> deletedIds) {
            super(added, deletedIds);
        }
    }

    public static class DiscoveredProfilesSyncList extends SyncList<DiscoveredProfile> {

        @JsonCreator
        public DiscoveredProfilesSyncList(@JsonProperty("added") List<DiscoveredProfile> added, @JsonProperty("deleted_ids") List<String> deletedIds) {
            super(added, deletedIds);
        }
    }

    public static class ProfileInterestsSyncList extends SyncList<ProfileInterest> {

        @JsonCreator
        public ProfileInterestsSyncList(@JsonProperty("added") List<ProfileInterest> added, @JsonProperty("deleted_ids") List<String> deletedIds) {
            super(added, deletedIds);
        }
    }

    /**
     * Holds three independent lists: updated ids, full ProfileWithPhotos records and deleted ids.
     * Nothing here checks that 'updated_ids' and 'updated' line up, so callers cannot assume equal
     * lengths or matching order.
     */
    public static class UpdatedProfilesSyncList {

        @JsonProperty("updated_ids")
        private final List<String> updatedIds;

        @JsonProperty("updated")
        private final List<ProfileWithPhotos> updated;

        @JsonProperty("deleted_ids")
        private final List<String> deletedIds;

        @JsonCreator
        public UpdatedProfilesSyncList(@JsonProperty("updated_ids") List<String> updatedIds, @JsonProperty("updated") List<ProfileWithPhotos> updated, @JsonProperty("deleted_ids") List<String> deletedIds) {
            this.updatedIds = updatedIds;
            this.updated = updated;
            this.deletedIds = deletedIds;
        }

        public List<String> getDeletedIds() {
            return deletedIds;
        }

        public List<ProfileWithPhotos> getUpdated() {
            return updated;
        }

        public List<String> getUpdatedIds() {
            return updatedIds;
        }
    }

    /**
     * Binds a subset of the profile keys and hands them to BaseProfile, keeping 'avatar_url' and
     * 'photos' itself.
     */
    public static class SyncProfile extends BaseProfile {

        @JsonProperty("avatar_url")
        private final String avatarUrl;

        @JsonProperty("photos")
        private final List<ProfilePhoto> photos;

        @JsonCreator
        public SyncProfile(@JsonProperty("id") String id,
                           @JsonProperty("avatar_url") String avatarUrl,
                           @JsonProperty("bio") String bio,
                           @JsonProperty("birthday") String birthday,
                           @JsonProperty("first_name") String firstName,
                           @JsonProperty("gender") String gender,
                           @JsonProperty("work") List<Work> work,
                           @JsonProperty("education") List<Education> education,
                           @JsonProperty("connections") Connections connections,
                           @JsonProperty("interests_time") Long interestsTime,
                           @JsonProperty("instagram_media_time") Long instagramMediaTime,
                           @JsonProperty("spotify_tracks_time") Long spotifyTracksTime,
                           @JsonProperty("photos") List<ProfilePhoto> photos) {
            // Argument order must match BaseProfile's constructor. The fourth, eleventh and
            // thirteenth slots always receive null because this constructor binds no key for them,
            // so those base values are null for every SyncProfile.
            super(id, bio, birthday, null, firstName, gender, work, education,
                    connections, interestsTime, null, instagramMediaTime, null,
                    spotifyTracksTime);
            this.avatarUrl = avatarUrl;
            this.photos = photos;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public List<ProfilePhoto> getPhotos() {
            return photos;
        }
    }

    /**
     * Generic change set for one collection: 'added' holds records of type T and 'deleted_ids'
     * holds the ids of records to remove. Either list is null when its key is absent, so callers
     * should check before iterating.
     */
    public static class SyncList<T> {

        @JsonProperty("added")
        private final List<T> addedRecords;

        @JsonProperty("deleted_ids")
        private final List<String> deletedIds;

        /**
         * Stores both lists by reference as given. T is resolved only through the concrete
         * subclasses, which is why Sync's fields are declared with those subclasses.
         */
        @JsonCreator
        public SyncList(@JsonProperty("added") List<T> addedRecords,
                        @JsonProperty("deleted_ids") List<String> deletedIds) {
            this.addedRecords = addedRecords;
            this.deletedIds = deletedIds;
        }

        public List<T> getAddedRecords() {
            return addedRecords;
        }

        public List<String> getDeletedIds() {
            return deletedIds;
        }
    }
}
