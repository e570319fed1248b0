/*
 * Defines the immutable body of a sync response: one object bundling time values, unseen counters,
 * profile data and a set of per-section change lists. Jackson builds it through the annotated
 * constructor, matching each JSON key to a parameter, and writes it back through the getters. Each
 * getter's name lines up with its field, so both share one key. The two nested types describe the
 * chat and chat-message change lists, with UserChatV4 and UserFeaturesV4 supplying element and
 * feature shapes.
 */
package me.mint.api.rest.v4.model;

import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.Sync.DiscoveredProfilesSyncList;
import me.mint.api.rest.v1.model.Sync.LikesSyncList;
import me.mint.api.rest.v1.model.Sync.ProfileInterestsSyncList;
import me.mint.api.rest.v1.model.Sync.SyncList;
import me.mint.api.rest.v1.model.Sync.SyncProfile;
import me.mint.api.rest.v1.model.Sync.UpdatedProfilesSyncList;
import me.mint.api.rest.v1.model.Sync.UserBlocksSyncList;
import me.mint.api.rest.v1.model.UserAlerts;
import me.mint.api.rest.v1.model.UserInvitesCount;
import me.mint.api.rest.v2.model.Configuration;
import me.mint.api.rest.v2.model.Debug;
import me.mint.api.rest.v2.model.SyncV2.NearbyActiveSyncListV2;
import me.mint.api.rest.v2.model.SyncV2.ProfileInstagramMediaSyncListV2;
import me.mint.api.rest.v2.model.SyncV2.ProfileSpotifyTracksSyncListV2;
import me.mint.api.rest.v2.model.UserConnections;
import me.mint.api.rest.v3.model.DiscoveryFilterV3;
import me.mint.api.rest.v3.model.UserSettingsV3;

/**
 * NON_NULL drops every null reference field when writing, so absent sections and null
 * blocked-until times are left out of the JSON; the long and int fields can never be null and are
 * always written, as 0 when unset.
 */
@JsonInclude(NON_NULL)
public class SyncV4 {
  /**
   * A primitive long under the bare key t, so a payload missing t reaches the constructor as 0
   * under Jackson's default settings rather than failing.
   */
  @JsonProperty("t")
  private final long t;

  /**
   * admirers and favorites share the LikesSyncList type but map to separate keys, so they stay two
   * independent lists.
   */
  @JsonProperty("admirers")
  private final LikesSyncList admirers;

  @JsonProperty("alerts")
  private final UserAlerts userAlerts;

  @JsonProperty("blocks")
  private final UserBlocksSyncList userBlocks;

  @JsonProperty("chats")
  private final UserChatsSyncListV4 userChats;

  @JsonProperty("chat_messages")
  private final ChatMessagesSyncListV4 chatMessages;

  @JsonProperty("configuration")
  private final Configuration configuration;

  @JsonProperty("connections")
  private final UserConnections userConnections;

  @JsonProperty("discovered")
  private final DiscoveredProfilesSyncList discoveredProfiles;

  @JsonProperty("favorites")
  private final LikesSyncList favorites;

  @JsonProperty("features")
  private final UserFeaturesV4 userFeatures;

  @JsonProperty("filter")
  private final DiscoveryFilterV3 discoveryFilter;

  @JsonProperty("invites")
  private final UserInvitesCount userInvitesCount;

  /**
   * The last-seen times are primitive longs, so a missing key yields 0 and the getter cannot tell
   * a missing value from an explicit zero.
   */
  @JsonProperty("last_seen_admirers_time")
  private final long lastSeenAdmirersTime;

  @JsonProperty("last_seen_chats_time")
  private final long lastSeenChatsTime;

  @JsonProperty("nearby_active")
  private final NearbyActiveSyncListV2 nearbyActiveProfiles;

  /**
   * Boxed Long, unlike the other time fields, so null stays distinct from 0, and under NON_NULL
   * the key is omitted entirely when null.
   */
  @JsonProperty("new_chats_blocked_until_time")
  private final Long newChatsBlockedUntilTime;

  /**
   * Same nullable handling as the chat blocked-until time above.
   */
  @JsonProperty("new_likes_blocked_until_time")
  private final Long newLikesBlockedUntilTime;

  @JsonProperty("profile")
  private final SyncProfile profile;

  @JsonProperty("profile_interests")
  private final ProfileInterestsSyncList profileInterests;

  @JsonProperty("profile_instagram_media")
  private final ProfileInstagramMediaSyncListV2 profileInstagramMedia;

  @JsonProperty("profile_spotify_tracks")
  private final ProfileSpotifyTracksSyncListV2 profileSpotifyTracks;

  @JsonProperty("profiles")
  private final UpdatedProfilesSyncList updatedProfiles;

  @JsonProperty("settings")
  private final UserSettingsV3 userSettings;

  /**
   * Set only from the constructor argument; nothing here reads a clock, so whoever builds the
   * object decides this value.
   */
  @JsonProperty("system_time")
  private final long systemTime;

  @JsonProperty("unseen_admirers_count")
  private final int unseenAdmirersCount;

  @JsonProperty("unseen_chats_count")
  private final int unseenChatsCount;

  /**
   * A reference like the other sections, so a null debug is simply omitted from the output under
   * NON_NULL.
   */
  @JsonProperty("debug")
  private final Debug debug;

  /**
   * Each parameter carries the same key as its field; Jackson matches by those keys, not by
   * position, so parameter order may change but a key must change in both places together. Every
   * value is stored as passed with no null checks or copying, so lists inside the sections stay
   * shared with whoever supplied them.
   */
  @JsonCreator
  public SyncV4(
      @JsonProperty("t") long t,
      @JsonProperty("admirers") LikesSyncList admirers,
      @JsonProperty("alerts") UserAlerts userAlerts,
      @JsonProperty("blocks") UserBlocksSyncList userBlocks,
      @JsonProperty("chats") UserChatsSyncListV4 userChats,
      @JsonProperty("chat_messages") ChatMessagesSyncListV4 chatMessages,
      @JsonProperty("configuration") Configuration configuration,
      @JsonProperty("connections") UserConnections userConnections,
      @JsonProperty("discovered") DiscoveredProfilesSyncList discoveredProfiles,
      @JsonProperty("favorites") LikesSyncList favorites,
      @JsonProperty("features") UserFeaturesV4 userFeatures,
      @JsonProperty("filter") DiscoveryFilterV3 discoveryFilter,
      @JsonProperty("invites") UserInvitesCount userInvitesCount,
      @JsonProperty("last_seen_admirers_time") long lastSeenAdmirersTime,
      @JsonProperty("last_seen_chats_time") long lastSeenChatsTime,
      @JsonProperty("nearby_active") NearbyActiveSyncListV2 nearbyActiveProfiles,
      @JsonProperty("new_chats_blocked_until_time") Long newChatsBlockedUntilTime,
      @JsonProperty("new_likes_blocked_until_time") Long newLikesBlockedUntilTime,
      @JsonProperty("profile") SyncProfile profile,
      @JsonProperty("profile_interests") ProfileInterestsSyncList profileInterests,
      @JsonProperty("profile_instagram_media")
          ProfileInstagramMediaSyncListV2 profileInstagramMedia,
      @JsonProperty("profile_spotify_tracks")
          ProfileSpotifyTracksSyncListV2 profileSpotifyTracks,
      @JsonProperty("profiles") UpdatedProfilesSyncList updatedProfiles,
      @JsonProperty("settings") UserSettingsV3 userSettings,
      @JsonProperty("system_time") long systemTime,
      @JsonProperty("unseen_admirers_count") int unseenAdmirersCount,
      @JsonProperty("unseen_chats_count") int unseenChatsCount,
      @JsonProperty("debug") Debug debug) {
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
   * Getter names match their field names, which lets Jackson merge each getter with its annotated
   * field under one key; renaming only one side could expose the same value under a second key.
   */
  public LikesSyncList getAdmirers() {
    return admirers;
  }

  public ChatMessagesSyncListV4 getChatMessages() {
    return chatMessages;
  }

  public Configuration getConfiguration() {
    return configuration;
  }

  public Debug getDebug() {
    return debug;
  }

  public DiscoveredProfilesSyncList getDiscoveredProfiles() {
    return discoveredProfiles;
  }

  public DiscoveryFilterV3 getDiscoveryFilter() {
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

  public NearbyActiveSyncListV2 getNearbyActiveProfiles() {
    return nearbyActiveProfiles;
  }

  /**
   * Returns null when no value was given, so unbox it to long only after a null check.
   */
  public Long getNewChatsBlockedUntilTime() {
    return newChatsBlockedUntilTime;
  }

  public Long getNewLikesBlockedUntilTime() {
    return newLikesBlockedUntilTime;
  }

  public SyncProfile getProfile() {
    return profile;
  }

  public ProfileInstagramMediaSyncListV2 getProfileInstagramMedia() {
    return profileInstagramMedia;
  }

  public ProfileInterestsSyncList getProfileInterests() {
    return profileInterests;
  }

  public ProfileSpotifyTracksSyncListV2 getProfileSpotifyTracks() {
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

  public UpdatedProfilesSyncList getUpdatedProfiles() {
    return updatedProfiles;
  }

  public UserAlerts getUserAlerts() {
    return userAlerts;
  }

  public UserBlocksSyncList getUserBlocks() {
    return userBlocks;
  }

  public UserChatsSyncListV4 getUserChats() {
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
   * Holds chat-message changes under updated and deleted_ids; unlike UserChatsSyncListV4 it does
   * not extend SyncList, so code written against SyncList cannot take it, and SyncV4's class-level
   * NON_NULL does not reach it, so null lists follow the mapper's default inclusion.
   */
  public static class ChatMessagesSyncListV4 {
    @JsonProperty("updated")
    private final List<ChatMessageV4> updatedRecords;

    @JsonProperty("deleted_ids")
    private final List<String> deletedIds;

    /**
     * Both lists are stored by reference with no null check, so either getter returns null when
     * its key is missing.
     */
    @JsonCreator
    public ChatMessagesSyncListV4(
        @JsonProperty("updated") List<ChatMessageV4> updatedRecords,
        @JsonProperty("deleted_ids") List<String> deletedIds) {
      this.updatedRecords = updatedRecords;
      this.deletedIds = deletedIds;
    }

    public List<String> getDeletedIds() {
      return deletedIds;
    }

    public List<ChatMessageV4> getUpdatedRecords() {
      return updatedRecords;
    }
  }

  /**
   * Chat changes reuse SyncList with UserChatV4 elements, and new records arrive under added
   * rather than the updated key used for chat messages above.
   */
  public static class UserChatsSyncListV4 extends SyncList<UserChatV4> {
    /**
     * Only maps the two JSON keys to arguments and hands both straight to the SyncList
     * constructor.
     */
    @JsonCreator
    public UserChatsSyncListV4(
        @JsonProperty("added") List<UserChatV4> addedRecords,
        @JsonProperty("deleted_ids") List<String> deletedIds) {
      super(addedRecords, deletedIds);
    }
  }
}
