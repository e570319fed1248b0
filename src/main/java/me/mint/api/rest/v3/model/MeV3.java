/*
 * Collects in one object the many parts of a single user-centred response, such as profile, chats,
 * admirers, favorites, blocks, settings, filter, connections and counters. Each part sits under
 * its own JSON key, and Jackson binds them all through the one annotated constructor. Most parts
 * reuse model types from the v1 and v2 packages, while features, filter and settings use v3 types;
 * chats are UserChatV2 and connections are UserConnections. Every field is final and only getters
 * are exposed, so any change means building a new instance. List and object fields are null when
 * their key is absent.
 */
package me.mint.api.rest.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.DiscoveredProfile;
import me.mint.api.rest.v1.model.Like;
import me.mint.api.rest.v1.model.UserAlerts;
import me.mint.api.rest.v1.model.UserBlock;
import me.mint.api.rest.v1.model.UserInvitesCount;
import me.mint.api.rest.v2.model.Configuration;
import me.mint.api.rest.v2.model.Debug;
import me.mint.api.rest.v2.model.MeProfileV2;
import me.mint.api.rest.v2.model.NearbyActiveProfileWithoutProfile;
import me.mint.api.rest.v2.model.UserChatV2;
import me.mint.api.rest.v2.model.UserConnections;

public class MeV3 {

    /**
     * Kept under its short key t as it stands. It is a primitive long, so under Jackson's default
     * settings a response without t gives 0.
     */
    @JsonProperty("t")
    private final long t;

    @JsonProperty("id")
    private final String userId;

    /**
     * admirers and favorites share the element type Like but come from separate keys and are kept
     * as separate lists.
     */
    @JsonProperty("admirers")
    private final List<Like> admirers;

    @JsonProperty("alerts")
    private final UserAlerts userAlerts;

    @JsonProperty("blocks")
    private final List<UserBlock> userBlocks;

    /**
     * Each element is the same UserChatV2 used by the chat list wrappers, so the parsing rules
     * there apply here too.
     */
    @JsonProperty("chats")
    private final List<UserChatV2> userChats;

    @JsonProperty("configuration")
    private final Configuration configuration;

    @JsonProperty("connections")
    private final UserConnections userConnections;

    @JsonProperty("discovered")
    private final List<DiscoveredProfile> discoveredProfiles;

    @JsonProperty("favorites")
    private final List<Like> favorites;

    @JsonProperty("features")
    private final UserFeaturesV3 userFeatures;

    @JsonProperty("filter")
    private final DiscoveryFilterV3 discoveryFilter;

    @JsonProperty("invites")
    private final UserInvitesCount userInvitesCount;

    /**
     * These two times and system_time are primitive longs, so a missing key reads as 0 under
     * Jackson's defaults. The two blocked-until times below are boxed and read as null instead.
     */
    @JsonProperty("last_seen_admirers_time")
    private final long lastSeenAdmirersTime;

    @JsonProperty("last_seen_chats_time")
    private final long lastSeenChatsTime;

    @JsonProperty("nearby_active")
    private final List<NearbyActiveProfileWithoutProfile> nearbyActiveProfiles;

    /**
     * Boxed Long, so omitting this key yields null, while omitting last_seen_chats_time yields 0.
     * Callers of getNewChatsBlockedUntilTime must check for null before unboxing.
     */
    @JsonProperty("new_chats_blocked_until_time")
    private final Long newChatsBlockedUntilTime;

    @JsonProperty("new_likes_blocked_until_time")
    private final Long newLikesBlockedUntilTime;

    @JsonProperty("profile")
    private final MeProfileV2 profile;

    @JsonProperty("settings")
    private final UserSettingsV3 userSettings;

    @JsonProperty("system_time")
    private final long systemTime;

    /**
     * Both counts arrive as sent; the class does not derive them from the admirers or chats lists,
     * so they can differ from those lists' sizes.
     */
    @JsonProperty("unseen_admirers_count")
    private final int unseenAdmirersCount;

    @JsonProperty("unseen_chats_count")
    private final int unseenChatsCount;

    /**
     * Bound like every other part, and null when the key is absent.
     */
    @JsonProperty("debug")
    private final Debug debug;


    /**
     * All 24 parameters are bound by name, so the order of keys in the JSON does not matter. A
     * direct Java call must keep this order, and adjacent same-typed parameters such as
     * unseen_admirers_count and unseen_chats_count can be swapped without a compile error.
     */
    @JsonCreator
    public MeV3(
            @JsonProperty("t") long t,
            @JsonProperty("id") String userId,
            @JsonProperty("admirers") List<Like> admirers,
            @JsonProperty("alerts") UserAlerts userAlerts,
            @JsonProperty("blocks") List<UserBlock> userBlocks,
            @JsonProperty("chats") List<UserChatV2> userChats,
            @JsonProperty("configuration") Configuration configuration,
            @JsonProperty("connections") UserConnections userConnections,
            @JsonProperty("discovered") List<DiscoveredProfile> discoveredProfiles,
            @JsonProperty("favorites") List<Like> favorites,
            @JsonProperty("features") UserFeaturesV3 userFeatures,
            @JsonProperty("filter") DiscoveryFilterV3 discoveryFilter,
            @JsonProperty("invites") UserInvitesCount userInvitesCount,
            @JsonProperty("last_seen_admirers_time") long lastSeenAdmirersTime,
            @JsonProperty("last_seen_chats_time") long lastSeenChatsTime,
            @JsonProperty("nearby_active") List<NearbyActiveProfileWithoutProfile> nearbyActiveProfiles,
            @JsonProperty("new_chats_blocked_until_time") Long newChatsBlockedUntilTime,
            @JsonProperty("new_likes_blocked_until_time") Long newLikesBlockedUntilTime,
            @JsonProperty("profile") MeProfileV2 profile,
            @JsonProperty("settings") UserSettingsV3 userSettings,
            @JsonProperty("system_time") long systemTime,
            @JsonProperty("unseen_admirers_count") int unseenAdmirersCount,
            @JsonProperty("unseen_chats_count") int unseenChatsCount,
            @JsonProperty("debug") Debug debug
    ) {
        // List arguments are stored as passed, not copied, so each list getter returns the very
        // list given here.
        this.t = t;
        this.userId = userId;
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
        this.userSettings = userSettings;
        this.systemTime = systemTime;
        this.unseenAdmirersCount = unseenAdmirersCount;
        this.unseenChatsCount = unseenChatsCount;
        this.debug = debug;
    }

    public List<Like> getAdmirers() {
        return admirers;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public Debug getDebug() {
        return debug;
    }

    public List<DiscoveredProfile> getDiscoveredProfiles() {
        return discoveredProfiles;
    }

    public DiscoveryFilterV3 getDiscoveryFilter() {
        return discoveryFilter;
    }

    public List<Like> getFavorites() {
        return favorites;
    }

    public long getLastSeenAdmirersTime() {
        return lastSeenAdmirersTime;
    }

    public long getLastSeenChatsTime() {
        return lastSeenChatsTime;
    }

    public List<NearbyActiveProfileWithoutProfile> getNearbyActiveProfiles() {
        return nearbyActiveProfiles;
    }

    /**
     * May return null; unboxing the result straight into a long throws NullPointerException when
     * the key was absent.
     */
    public Long getNewChatsBlockedUntilTime() {
        return newChatsBlockedUntilTime;
    }

    public Long getNewLikesBlockedUntilTime() {
        return newLikesBlockedUntilTime;
    }

    public MeProfileV2 getProfile() {
        return profile;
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

    public UserAlerts getUserAlerts() {
        return userAlerts;
    }

    public List<UserBlock> getUserBlocks() {
        return userBlocks;
    }

    public List<UserChatV2> getUserChats() {
        return userChats;
    }

    public UserConnections getUserConnections() {
        return userConnections;
    }

    public UserFeaturesV3 getUserFeatures() {
        return userFeatures;
    }

    public String getUserId() {
        return userId;
    }

    public UserInvitesCount getUserInvitesCount() {
        return userInvitesCount;
    }

    public UserSettingsV3 getUserSettings() {
        return userSettings;
    }
}
