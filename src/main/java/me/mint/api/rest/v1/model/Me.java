/*
 * Models the full state JSON for the signed-in user as Jackson reads it. It holds the user's
 * profile, settings, features, alerts, discovery filter and invite count, plus lists of admirers,
 * favorites, discovered profiles, chats and blocks, and the seen times and unseen counts that go
 * with them. The annotated constructor is the only way in, so every field is final and set once.
 * Admirers and favorites share the Like type used by the paged lists, and profile is a MeProfile,
 * which adds the avatar URL, the likes list and the photos to BaseProfile.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Me {
    /**
     * Bound from the one-letter JSON key t; as a primitive long it reads as 0 when absent.
     */
    @JsonProperty("t")
    private final long t;

    @JsonProperty("id")
    private final String userId;

    /**
     * Each list is stored as the instance Jackson built and is null, not empty, when its key is
     * missing.
     */
    @JsonProperty("admirers")
    private final List<Like> admirers;

    @JsonProperty("alerts")
    private final UserAlerts userAlerts;

    @JsonProperty("blocks")
    private final List<UserBlock> userBlocks;

    @JsonProperty("chats")
    private final List<UserChat> userChats;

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
     * The last-seen times and the unseen counts are primitives, so a missing key gives 0 rather
     * than null. A time of 0 therefore cannot be told apart from an absent one.
     */
    @JsonProperty("last_seen_admirers_time")
    private final long lastSeenAdmirersTime;

    @JsonProperty("last_seen_chats_time")
    private final long lastSeenChatsTime;

    /**
     * Boxed Long so an absent new_chats_blocked_until_time stays null, unlike the primitive times
     * around it.
     */
    @JsonProperty("new_chats_blocked_until_time")
    private final Long newChatsBlockedUntilTime;

    @JsonProperty("profile")
    private final MeProfile profile;

    @JsonProperty("settings")
    private final UserSettings userSettings;

    /**
     * Stored as sent, with no conversion and no comparison against the local clock.
     */
    @JsonProperty("server_time")
    private final long serverTime;

    @JsonProperty("unseen_admirers_count")
    private final int unseenAdmirersCount;

    @JsonProperty("unseen_chats_count")
    private final int unseenChatsCount;

    /**
     * Jackson matches these arguments by JSON name, but Java callers pass them by position.
     * lastSeenAdmirersTime, lastSeenChatsTime and serverTime are all long, and the two unseen
     * counts are both int, so swapping two of them compiles and silently puts values in the wrong
     * fields. The same holds for admirers and favorites, which are both List<Like>.
     */
    @JsonCreator
    public Me(@JsonProperty("t") long t,
              @JsonProperty("id") String userId,
              @JsonProperty("admirers") List<Like> admirers,
              @JsonProperty("alerts") UserAlerts userAlerts,
              @JsonProperty("blocks") List<UserBlock> userBlocks,
              @JsonProperty("chats") List<UserChat> userChats,
              @JsonProperty("discovered") List<DiscoveredProfile> discoveredProfiles,
              @JsonProperty("favorites") List<Like> favorites,
              @JsonProperty("features") UserFeatures userFeatures,
              @JsonProperty("filter") DiscoveryFilter discoveryFilter,
              @JsonProperty("invites") UserInvitesCount userInvitesCount,
              @JsonProperty("last_seen_admirers_time") long lastSeenAdmirersTime,
              @JsonProperty("last_seen_chats_time") long lastSeenChatsTime,
              @JsonProperty("new_chats_blocked_until_time") Long newChatsBlockedUntilTime,
              @JsonProperty("profile") MeProfile profile,
              @JsonProperty("settings") UserSettings userSettings,
              @JsonProperty("server_time") long serverTime,
              @JsonProperty("unseen_admirers_count") int unseenAdmirersCount,
              @JsonProperty("unseen_chats_count") int unseenChatsCount) {
        this.t = t;
        this.userId = userId;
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
        this.userSettings = userSettings;
        this.serverTime = serverTime;
        this.unseenAdmirersCount = unseenAdmirersCount;
        this.unseenChatsCount = unseenChatsCount;
    }

    public List<Like> getAdmirers() {
        return admirers;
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

    public Long getNewChatsBlockedUntilTime() {
        return newChatsBlockedUntilTime;
    }

    public MeProfile getProfile() {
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

    public List<UserChat> getUserChats() {
        return userChats;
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
