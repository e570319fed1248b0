/*
 * Holds one deserialized snapshot of a user's combined state from the v2 API: identity, profile,
 * lists of admirers, favorites, blocks, chats, discovered and nearby profiles, plus settings,
 * counters and timestamps. Jackson builds it in a single step through the annotated constructor,
 * mapping each snake_case JSON key to a final field, and the getters then expose those values
 * unchanged. No field is reassigned and nothing is computed or validated, so whatever the payload
 * held, including nulls, is what callers see. Several element types come from the v1 model
 * package, so a change there changes this shape as well.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.DiscoveredProfile;
import me.mint.api.rest.v1.model.DiscoveryFilter;
import me.mint.api.rest.v1.model.Like;
import me.mint.api.rest.v1.model.UserAlerts;
import me.mint.api.rest.v1.model.UserBlock;
import me.mint.api.rest.v1.model.UserFeatures;
import me.mint.api.rest.v1.model.UserInvitesCount;
import me.mint.api.rest.v1.model.UserSettings;

public class MeV2 {
    /**
     * Primitive long, so a missing "t" key reaches the constructor as 0 under Jackson's default
     * settings rather than failing.
     */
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
    private final UserFeatures userFeatures;
    @JsonProperty("filter")
    private final DiscoveryFilter discoveryFilter;
    @JsonProperty("invites")
    private final UserInvitesCount userInvitesCount;
    /**
     * Both last-seen times are primitive longs and fall back to 0 when absent, so 0 cannot be told
     * apart from a missing key.
     */
    @JsonProperty("last_seen_admirers_time")
    private final long lastSeenAdmirersTime;
    @JsonProperty("last_seen_chats_time")
    private final long lastSeenChatsTime;
    /**
     * Entries here carry only an id and two times; the fuller form with profile data is
     * NearbyActiveProfile, listed by NearbyActiveProfiles.
     */
    @JsonProperty("nearby_active")
    private final List<NearbyActiveProfileWithoutProfile> nearbyActiveProfiles;
    /**
     * Boxed Long, unlike the other time fields, so an absent or null key leaves this null instead
     * of 0.
     */
    @JsonProperty("new_chats_blocked_until_time")
    private final Long newChatsBlockedUntilTime;
    @JsonProperty("profile")
    private final MeProfileV2 profile;
    @JsonProperty("settings")
    private final UserSettings userSettings;
    @JsonProperty("server_time")
    private final long serverTime;
    /**
     * These counters are taken straight from the payload and are not derived from the admirers or
     * chats lists; an absent key gives 0.
     */
    @JsonProperty("unseen_admirers_count")
    private final int unseenAdmirersCount;
    @JsonProperty("unseen_chats_count")
    private final int unseenChatsCount;
    @JsonProperty("debug")
    private final Debug debug;

    /**
     * Jackson matches every parameter by its JSON key; a key missing from the payload arrives as
     * null for object parameters and as 0 for primitive ones under default settings.
     */
    @JsonCreator
    public MeV2(@JsonProperty("t") long t,
                @JsonProperty("id") String userId,
                @JsonProperty("admirers") List<Like> admirers,
                @JsonProperty("alerts") UserAlerts userAlerts,
                @JsonProperty("blocks") List<UserBlock> userBlocks,
                @JsonProperty("chats") List<UserChatV2> userChats,
                @JsonProperty("configuration") Configuration configuration,
                @JsonProperty("connections") UserConnections userConnections,
                @JsonProperty("discovered") List<DiscoveredProfile> discoveredProfiles,
                @JsonProperty("favorites") List<Like> favorites,
                @JsonProperty("features") UserFeatures userFeatures,
                @JsonProperty("filter") DiscoveryFilter discoveryFilter,
                @JsonProperty("invites") UserInvitesCount userInvitesCount,
                @JsonProperty("last_seen_admirers_time") long lastSeenAdmirersTime,
                @JsonProperty("last_seen_chats_time") long lastSeenChatsTime,
                @JsonProperty("nearby_active") List<NearbyActiveProfileWithoutProfile> nearbyActiveProfiles,
                @JsonProperty("new_chats_blocked_until_time") Long newChatsBlockedUntilTime,
                @JsonProperty("profile") MeProfileV2 profile,
                @JsonProperty("settings") UserSettings userSettings,
                @JsonProperty("server_time") long serverTime,
                @JsonProperty("unseen_admirers_count") int unseenAdmirersCount,
                @JsonProperty("unseen_chats_count") int unseenChatsCount,
                @JsonProperty("debug") Debug debug) {
        this.t = t;
        this.userId = userId;
        // Lists are stored by reference, not copied, so every getter hands back the same instance
        // and a change made through one caller is visible to all.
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
        this.userSettings = userSettings;
        this.serverTime = serverTime;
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

    public DiscoveryFilter getDiscoveryFilter() {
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
     * May return null; unboxing the result straight into a long throws NullPointerException.
     */
    public Long getNewChatsBlockedUntilTime() {
        return newChatsBlockedUntilTime;
    }

    public MeProfileV2 getProfile() {
        return profile;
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

    public UserFeatures getUserFeatures() {
        return userFeatures;
    }

    public String getUserId() {
        return userId;
    }

    public UserInvitesCount getUserInvitesCount() {
        return userInvitesCount;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }
}
