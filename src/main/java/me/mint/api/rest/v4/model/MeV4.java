package me.mint.api.rest.v4.model;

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
import me.mint.api.rest.v3.model.DiscoveryFilterV3;
import me.mint.api.rest.v3.model.UserSettingsV3;

/**
 * The v4 account state: the MeV3 layout with the v4 chats and features of SyncV4. Lists and
 * objects are null when their key is absent and primitive times read as 0.
 */
public class MeV4 {

    @JsonProperty("t")
    private final long t;

    @JsonProperty("id")
    private final String userId;

    @JsonProperty("admirers")
    private final List<Like> admirers;

    @JsonProperty("alerts")
    private final UserAlerts userAlerts;

    @JsonProperty("blocks")
    private final List<UserBlock> userBlocks;

    @JsonProperty("chats")
    private final List<UserChatV4> userChats;

    @JsonProperty("configuration")
    private final Configuration configuration;

    @JsonProperty("discovered")
    private final List<DiscoveredProfile> discoveredProfiles;

    @JsonProperty("favorites")
    private final List<Like> favorites;

    @JsonProperty("features")
    private final UserFeaturesV4 userFeatures;

    @JsonProperty("filter")
    private final DiscoveryFilterV3 discoveryFilter;

    @JsonProperty("invites")
    private final UserInvitesCount userInvitesCount;

    @JsonProperty("last_seen_admirers_time")
    private final long lastSeenAdmirersTime;

    @JsonProperty("last_seen_chats_time")
    private final long lastSeenChatsTime;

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

    @JsonProperty("debug")
    private final Debug debug;

    @JsonCreator
    public MeV4(
            @JsonProperty("t") long t,
            @JsonProperty("id") String userId,
            @JsonProperty("admirers") List<Like> admirers,
            @JsonProperty("alerts") UserAlerts userAlerts,
            @JsonProperty("blocks") List<UserBlock> userBlocks,
            @JsonProperty("chats") List<UserChatV4> userChats,
            @JsonProperty("configuration") Configuration configuration,
            @JsonProperty("discovered") List<DiscoveredProfile> discoveredProfiles,
            @JsonProperty("favorites") List<Like> favorites,
            @JsonProperty("features") UserFeaturesV4 userFeatures,
            @JsonProperty("filter") DiscoveryFilterV3 discoveryFilter,
            @JsonProperty("invites") UserInvitesCount userInvitesCount,
            @JsonProperty("last_seen_admirers_time") long lastSeenAdmirersTime,
            @JsonProperty("last_seen_chats_time") long lastSeenChatsTime,
            @JsonProperty("new_chats_blocked_until_time") Long newChatsBlockedUntilTime,
            @JsonProperty("new_likes_blocked_until_time") Long newLikesBlockedUntilTime,
            @JsonProperty("profile") MeProfileV2 profile,
            @JsonProperty("settings") UserSettingsV3 userSettings,
            @JsonProperty("system_time") long systemTime,
            @JsonProperty("debug") Debug debug) {
        this.t = t;
        this.userId = userId;
        this.admirers = admirers;
        this.userAlerts = userAlerts;
        this.userBlocks = userBlocks;
        this.userChats = userChats;
        this.configuration = configuration;
        this.discoveredProfiles = discoveredProfiles;
        this.favorites = favorites;
        this.userFeatures = userFeatures;
        this.discoveryFilter = discoveryFilter;
        this.userInvitesCount = userInvitesCount;
        this.lastSeenAdmirersTime = lastSeenAdmirersTime;
        this.lastSeenChatsTime = lastSeenChatsTime;
        this.newChatsBlockedUntilTime = newChatsBlockedUntilTime;
        this.newLikesBlockedUntilTime = newLikesBlockedUntilTime;
        this.profile = profile;
        this.userSettings = userSettings;
        this.systemTime = systemTime;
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

    public UserAlerts getUserAlerts() {
        return userAlerts;
    }

    public List<UserBlock> getUserBlocks() {
        return userBlocks;
    }

    public List<UserChatV4> getUserChats() {
        return userChats;
    }

    public UserFeaturesV4 getUserFeatures() {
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
