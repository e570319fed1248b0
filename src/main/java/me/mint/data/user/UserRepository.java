/*
 * Keeps the signed-in user's local data in step with the server. REST payloads such as sync
 * deltas, the "me" snapshot and profile lists become ContentProvider operation batches, or row
 * values grouped by table for bulk inserts, while session values live in injected preferences.
 * performSync drives the incremental path through applySync, which gathers per-table operation
 * lists into one batch, applies it, refetches whatever the dirty flags mark and then sends change
 * notifications. Profiles referenced by id but absent from the profiles table are found with
 * findExistingUserIds and downloaded in chunks by applyProfiles. Most public methods return lazy
 * RxJava 1 Observables, yet several helpers write preferences or query the provider as soon as
 * they are called, and clearUserData undoes all of it on logout or account deletion.
 */
package me.mint.data.user;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;
import com.facebook.login.LoginManager;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.api.rest.v1.model.BaseProfile;
import me.mint.api.rest.v1.model.DiscoveredProfile;
import me.mint.api.rest.v1.model.Like;
import me.mint.api.rest.v1.model.NearbyProfile;
import me.mint.api.rest.v1.model.NewAuth;
import me.mint.api.rest.v1.model.NewUser;
import me.mint.api.rest.v1.model.Profile;
import me.mint.api.rest.v1.model.ProfileInterest;
import me.mint.api.rest.v1.model.ProfileInterestsPage;
import me.mint.api.rest.v1.model.ProfilePhoto;
import me.mint.api.rest.v1.model.ProfileWithAvatar;
import me.mint.api.rest.v1.model.ProfileWithPhotos;
import me.mint.api.rest.v1.model.ProfilesWithPhotos;
import me.mint.api.rest.v1.model.Sync;
import me.mint.api.rest.v1.model.UserBlock;
import me.mint.api.rest.v2.model.Connections;
import me.mint.api.rest.v2.model.InstagramMedia;
import me.mint.api.rest.v2.model.MeProfileV2;
import me.mint.api.rest.v2.model.NearbyActiveProfile;
import me.mint.api.rest.v2.model.ProfileInstagramMedia;
import me.mint.api.rest.v2.model.ProfileMutualFriends;
import me.mint.api.rest.v2.model.ProfileSpotifyTrack;
import me.mint.api.rest.v2.model.SyncV2;
import me.mint.api.rest.v4.model.ChatPhoto;
import me.mint.api.rest.v4.model.SyncV4;
import me.mint.api.rest.v4.model.UserChatV4;
import me.mint.api.rest.v5.model.MeV5;
import me.mint.api.rest.v5.model.SyncV5;
import me.mint.data.api.MintApiRepository;
import me.mint.data.billing.SkuDetailsManager;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.chat.ChatStickerRepository;
import me.mint.data.chat.ChatStore;
import me.mint.data.core.ElapsedClock;
import me.mint.data.db.ContentStore;
import me.mint.data.db.UriValuesPair;
import me.mint.data.instagram.InstagramRepository;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.data.system.configuration.SystemConfigurationUpdater;
import me.mint.data.user.alerts.AlertsManager;
import me.mint.data.user.configuration.ConfigurationSync;
import me.mint.data.user.debug.DebugSettings;
import me.mint.data.user.features.UserFeatures;
import me.mint.data.user.filter.FilterState;
import me.mint.data.user.invites.InvitesCountStore;
import me.mint.data.user.settings.UserSettingsStore;
import me.mint.db.MintDbContract;
import me.mint.db.MintDbContract.AdmirersTable;
import me.mint.db.MintDbContract.BlocksTable;
import me.mint.db.MintDbContract.ChatMessagesTable;
import me.mint.db.MintDbContract.ChatPhotosTable;
import me.mint.db.MintDbContract.ChatsTable;
import me.mint.db.MintDbContract.DiscoveredTable;
import me.mint.db.MintDbContract.FavoritesTable;
import me.mint.db.MintDbContract.InstagramMediaTable;
import me.mint.db.MintDbContract.InterestsTable;
import me.mint.db.MintDbContract.MutualFriendsTable;
import me.mint.db.MintDbContract.NearbyActiveTable;
import me.mint.db.MintDbContract.ProfileInterestsTable;
import me.mint.db.MintDbContract.ProfilePhotosTable;
import me.mint.db.MintDbContract.ProfileSpotifyMediaTable;
import me.mint.db.MintDbContract.ProfilesTable;
import me.mint.db.MintDbContract.SpotifyMediaTable;
import me.mint.service.MqttService;
import me.mint.utils.ImageFiles;
import me.mint.utils.StringUtils;

import rx.Observable;

public class UserRepository {
    /**
     * None of these fields has an initializer; the inject call in the constructor assigns all of
     * them, so nothing here may be used before construction completes. Preference fields are read
     * with get and written with set, ObservableValue fields with getValue and setValue.
     */
    Preference<String> firstName;
    ObservableValue<String> pendingChatId;
    Preference<Long> lastSeenAdmirersTime;
    Preference<Long> lastSeenChatsTime;
    Preference<String> mqttClientId;
    Preference<Long> newChatsBlockedUntilTime;
    Preference<Long> newLikesBlockedUntilTime;
    ObservableValue<String> currentTab;
    ObservableValue<String> likesTab;
    Preference<Boolean> pushEnabled;
    ContentResolver contentResolver;
    Picasso picasso;
    ElapsedClock elapsedClock;
    Resources resources;
    ObservableValue<Long> lastAppOpenTime;
    UserSettingsStore userSettings;
    ConfigurationSync userConfiguration;
    DebugSettings debugSettings;
    SystemConfigurationUpdater systemConfiguration;
    /**
     * Holds one of not_synced, syncing, synced or error in this class: performSync sets syncing on
     * subscription and synced or error when it ends, and clearUserData puts it back to not_synced.
     */
    ObservableValue<String> syncState;
    ObservableValue<String> nearbySearchState;
    ObservableValue<String> discoverySearchState;
    ObservableValue<Boolean> showNearbyTips;
    ObservableValue<Boolean> showDiscoveryTips;
    ObservableValue<Boolean> tutorialCompleted;
    ObservableValue<Long> lastLocationUpdateTime;
    Preference<String> accessToken;
    ObservableValue<Boolean> profileCompleted;
    ObservableValue<Integer> appLaunchCount;
    ObservableValue<Boolean> rateDialogShown;
    Preference<Long> syncTimestamp;
    Preference<Integer> unseenAdmirersCount;
    Preference<Integer> unseenChatsCount;
    Preference<String> lastKnownLocation;
    Preference<String> gender;
    Preference<String> userId;
    SharedPreferences sharedPreferences;
    LocalBroadcastManager localBroadcastManager;
    ObservableValue<Boolean> onboardingCompleted;
    ObservableValue<String> referralCode;
    ObservableValue<Boolean> invitePromptShown;
    ObservableValue<Boolean> pushPromptShown;
    InstagramRepository instagramRepository;
    SpotifyRepository spotifyRepository;
    ObservableValue<Uri> imageCacheDir;
    ObservableValue<String> refreshToken;
    ObservableValue<String> installReferrer;
    AlertsManager alertsManager;
    MintApiRepository api;
    ContentStore contentStore;
    ChatStore chatStore;
    ChatStickerRepository chatStickerRepository;
    Preference<String> deviceToken;
    UserFeatures userFeatures;
    FilterState filterState;
    SkuDetailsManager skuDetailsManager;
    InvitesCountStore invitesCountStore;
    Preference<Integer> billingVariant;
    /**
     * Dirty flags: after the sync batch, applySync refetches filter, settings, features, chats or
     * stickers when the matching flag reads true, and refetches the me profile when any of the
     * profile, photos, interests, bio or Instagram flags does. Only those five profile flags are
     * cleared in this class, and interestsDirty also decides whether persistMeProfile rewrites
     * interests.
     */
    Preference<Boolean> profileDirty;
    Preference<Boolean> interestsDirty;
    Preference<Boolean> photosDirty;
    Preference<Boolean> instagramDirty;
    Preference<Boolean> bioDirty;
    Preference<Boolean> locationDirty;
    Preference<Boolean> featuresDirty;
    Preference<Boolean> settingsDirty;
    Preference<Boolean> filterDirty;
    Preference<Boolean> chatsDirty;
    Preference<Boolean> stickersDirty;
    Preference<String> avatarUrl;

    /**
     * Every field stays null until inject returns, so the app component must already exist when a
     * repository is built.
     */
    public UserRepository(MintApp mintApp) {
        mintApp.getAppComponent().inject(this);
    }

    /**
     * Resolves the avatar URL synchronously, blocking the calling thread until
     * getProfileWithAvatar emits. Any failure, including interruption of the wait, is logged and
     * yields null, the same result as an unknown user.
     */
    private String fetchAvatarUrl(String s) {
        ProfileWithAvatar profileWithAvatar;
        try {
            profileWithAvatar = getProfileWithAvatar(s).toBlocking().toFuture().get();
        } catch (Throwable ex) {
            timber.log.Timber.e(ex, "getUserAvatarUrl");
            profileWithAvatar = null;
        }
        if (profileWithAvatar == null) {
            return null;
        }
        return profileWithAvatar.getAvatarUrl();
    }

    /**
     * Emits a partial profile holding only the id, first name and avatar URL of the first matching
     * row, or null when no row matches. The query runs on subscription, and the cursor is closed
     * on both branches.
     */
    private Observable<ProfileWithAvatar> loadCachedProfile(String s) {
        return Observable.fromCallable(() -> {
            Cursor query = contentResolver.query(ProfilesTable.contentUri, new String[]{"first_name", "avatar_url"},
                    "user_id = ?", new String[]{s}, null);
            String name;
            String avatar;
            if (query != null && query.moveToNext()) {
                int columnIndex = query.getColumnIndex("first_name");
                int columnIndex2 = query.getColumnIndex("avatar_url");
                name = query.getString(columnIndex);
                avatar = query.getString(columnIndex2);
                query.close();
            } else {
                if (query != null) {
                    query.close();
                }
                name = null;
                avatar = null;
            }
            // A row whose first_name is null counts as not cached, so getProfileWithAvatar falls
            // back to the API for it.
            if (name != null) {
                return new ProfileWithAvatar(s, null, null, 0, name, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, avatar);
            }
            return null;
        });
    }

    /**
     * The single operation removes only user s's rows from the profile photos table;
     * photoOperations puts it before its inserts so a sync replaces the photo set instead of
     * adding to it.
     */
    private Observable<ContentProviderOperation> deleteUserOperation(String s) {
        return Observable.just(ContentProviderOperation.newDelete(ProfilePhotosTable.contentUri)
                .withSelection("user_id = ?", new String[]{s}).build());
    }

    /**
     * Counts the Instagram media rows stored under user s; syncUserData compares this with the
     * count the server reports.
     */
    private Observable<Integer> countUserMedia(String s) {
        return contentStore.count(InstagramMediaTable.contentUri, "user_id = ?", new String[]{String.valueOf(s)});
    }

    /**
     * Same work as syncUserData; syncFeed calls it before loading feed pages.
     */
    private Observable<Void> refreshUser(String s) {
        return syncUserData(s);
    }

    /**
     * Fetches the profile, decides from the stored Instagram media time and count whether to
     * resync Instagram, then drops stale interest and Spotify join rows, and only last rewrites
     * the profile row. That order matters: the change checks compare stored interests_time and
     * spotify_media_time with the server values, and saveProfile overwrites those columns.
     * Example: stored interests_time 100 and server 120 make the row match "interests_time !=
     * 120", the user's profile-interest rows are deleted, and then 120 is saved.
     */
    private Observable<Void> syncUserData(String s) {
        return api.getProfile(s).flatMap(profile -> getInstagramMediaTime(s).flatMap(mediaTime -> countUserMedia(s).flatMap(mediaCount -> {
            Connections connections = profile.getConnections();
            boolean hasConnection = connections != null && connections.getInstagramConnection() != null;
            boolean mediaTimeChanged = !Objects.equal(mediaTime, profile.getInstagramMediaTime());
            // Example: no media stored locally (count 0) while the server reports 5 gives true,
            // which forces a resync even when the media times agree.
            boolean missingMedia = mediaCount == 0 && profile.getInstagramMediaCount() != null
                    && profile.getInstagramMediaCount() > 0;
            // With a connection, resync when the time or the count disagrees; without one, stored
            // media leads to a countMedia call instead.
            if (hasConnection) {
                if (mediaTimeChanged || missingMedia) {
                    return instagramRepository.sync(s);
                }
            } else if (mediaCount > 0) {
                return instagramRepository.countMedia(s);
            }
            // The null item matters: the following flatMap steps run once per emitted item, so an
            // empty stream would skip the interest and Spotify checks and the profile save.
            return Observable.just(null);
        })).flatMap(result -> Observable.merge(hasChangedInterestsFor(profile.getUserId(), profile.getInterestsTime()),
                hasChangedSpotifyTracksFor(profile.getUserId(), profile.getSpotifyTracksTime())).toList())
                .flatMap(list -> saveProfile(profile)));
    }

    /**
     * The extract helpers read one part of a SyncV5 delta; a missing part contributes no ids, and
     * the result is a lazy Guava view over the added records rather than a copy.
     */
    private List<String> extractDiscoveredIds(Sync.DiscoveredProfilesSyncList list) {
        if (list == null) {
            return Collections.emptyList();
        }
        return Lists.transform(list.getAddedRecords(), DiscoveredProfile::getUserId);
    }

    private List<String> extractLikeIds(Sync.LikesSyncList list) {
        if (list == null) {
            return Collections.emptyList();
        }
        return Lists.transform(list.getAddedRecords(), Like::getUserId);
    }

    private List<String> extractUpdatedIds(Sync.UpdatedProfilesSyncList list) {
        if (list == null) {
            return Collections.emptyList();
        }
        // Here the ids come straight from getUpdatedIds, not from the updated profile records.
        return list.getUpdatedIds();
    }

    private List<String> extractBlockIds(Sync.UserBlocksSyncList list) {
        if (list == null) {
            return Collections.emptyList();
        }
        return Lists.transform(list.getAddedRecords(), UserBlock::getUserId);
    }

    private List<String> extractChatIds(SyncV4.UserChatsSyncListV4 userChatsSyncListV4) {
        if (userChatsSyncListV4 == null) {
            return Collections.emptyList();
        }
        // Collects the other participant's user id, not the chat id, because collectSyncIds feeds
        // these ids to the profile fetch.
        return Lists.transform(userChatsSyncListV4.getAddedRecords(), UserChatV4::getParticipantUserId);
    }

    /**
     * Emits true when the stored row for s has an interests_time other than n and deleting that
     * user's profile-interest rows removed at least one row; an empty id from the query deletes
     * nothing and gives false. Both s and n are bound as text, n through String.valueOf.
     */
    private Observable<Boolean> hasChangedInterestsFor(String s, Long n) {
        return contentStore.queryString(ProfilesTable.contentUri, "user_id", "user_id = ? AND interests_time != ?",
                new String[]{s, String.valueOf(n)}).flatMap(changedUserId -> {
            if (!TextUtils.isEmpty(changedUserId)) {
                return contentStore.deleteIn(ProfileInterestsTable.contentUri, "user_id", ImmutableList.of(changedUserId));
            }
            return Observable.just(0);
        }).map(count -> count > 0);
    }

    /**
     * Emits the number of interests given, not the number of rows written. An empty list emits 0
     * without touching the database; otherwise interests not yet stored are inserted first and the
     * user's join rows second. interestRows queries the provider right here, on the calling
     * thread, before any subscription.
     */
    private Observable<Integer> saveInterests(String s, List<ProfileInterest> list) {
        int size = list.size();
        if (size == 0) {
            return Observable.just(size);
        }
        return interestRows(list).flatMap(rows -> contentStore.bulkInsert(InterestsTable.contentUri, rows))
                .flatMap(count -> interestValues(s, list))
                .flatMap(rows -> contentStore.bulkInsert(ProfileInterestsTable.contentUri, rows)).map(count -> size);
    }

    /**
     * Applies one update through applyBatchWithoutNotify and then notifies the nearby-active URI
     * explicitly; no notification for the profiles URI is sent from this path.
     */
    private Observable<Void> saveProfile(Profile profile) {
        return profileUpdateOperation(profile)
                .flatMap(operation -> contentStore.applyBatchWithoutNotify(Lists.newArrayList(new ContentProviderOperation[]{operation})))
                .doOnNext(result -> contentResolver.notifyChange(NearbyActiveTable.contentUri, null));
    }

    /**
     * Builds favorites-table inserts for added likes and deletes for removed ids, skipping any
     * removal whose id was also added in the same delta. Example: added a and b, deleted b and c,
     * gives inserts for a and b and a delete for c only, so b stays.
     */
    private Observable<List<ContentProviderOperation>> likeOperations(Sync.SyncList<Like> list) {
        if (list == null) {
            return Observable.just(Collections.emptyList());
        }
        List<Like> addedRecords = list.getAddedRecords();
        Set<String> addedIds = Sets.newHashSet(Lists.transform(addedRecords, Like::getUserId));
        return Observable.merge(Observable.from(addedRecords)
                .map(like -> ContentProviderOperation.newInsert(FavoritesTable.contentUri).withValues(likeValues(like)).build()),
                Observable.from(list.getDeletedIds()).filter(s -> !addedIds.contains(s))
                .map(s -> ContentProviderOperation.newDelete(FavoritesTable.contentUri)
                .withSelection("user_id = ?", new String[]{s}).build())).toList();
    }

    /**
     * Calling this method sets the avatarUrl and firstName preferences immediately, before the
     * batch it returns is applied. The operations replace the current user's photos and update the
     * profile row selected by the stored userId, not by any id inside syncProfile.
     */
    private Observable<List<ContentProviderOperation>> profileOperations(Sync.SyncProfile syncProfile) {
        if (syncProfile == null) {
            return Observable.just(Collections.emptyList());
        }
        String currentUserId = userId.get();
        avatarUrl.set(syncProfile.getAvatarUrl());
        firstName.set(syncProfile.getFirstName());
        return Observable.merge(photoOperations(currentUserId, syncProfile.getPhotos()).flatMap(Observable::from),
                Observable.just(ContentProviderOperation.newUpdate(ProfilesTable.contentUri)
                .withValues(ProfileValues.syncProfileToValues(syncProfile))
                .withSelection("user_id = ?", new String[]{currentUserId}).build())).toList();
    }

    /**
     * Only removals are handled here; added nearby-active records produce no operations.
     */
    private Observable<List<ContentProviderOperation>> nearbyActiveOperations(SyncV2.NearbyActiveSyncListV2 nearbyActiveSyncListV2) {
        if (nearbyActiveSyncListV2 == null) {
            return Observable.just(Collections.emptyList());
        }
        return Observable.from(nearbyActiveSyncListV2.getDeletedIds())
                .map(s -> ContentProviderOperation.newDelete(NearbyActiveTable.contentUri)
                .withSelection("user_id = ?", new String[]{s}).build()).toList();
    }

    /**
     * Media rows are written under the current user's id, and removals match the id column against
     * media ids, skipping ids that are re-added in the same delta.
     */
    private Observable<List<ContentProviderOperation>> instagramMediaOperations(SyncV2.ProfileInstagramMediaSyncListV2 profileInstagramMediaSyncListV2) {
        if (profileInstagramMediaSyncListV2 == null) {
            return Observable.just(Collections.emptyList());
        }
        String currentUserId = userId.get();
        List<ProfileInstagramMedia> addedRecords = profileInstagramMediaSyncListV2.getAddedRecords();
        Set<String> addedIds = Sets.newHashSet(Lists.transform(addedRecords, InstagramMedia::getMediaId));
        return Observable.merge(Observable.from(addedRecords)
                .map(media -> ContentProviderOperation.newInsert(InstagramMediaTable.contentUri)
                .withValues(InstagramRepository.toContentValues(currentUserId, media)).build()),
                Observable.from(profileInstagramMediaSyncListV2.getDeletedIds()).filter(s -> !addedIds.contains(s))
                .map(s -> ContentProviderOperation.newDelete(InstagramMediaTable.contentUri)
                .withSelection("id=?", new String[]{s}).build())).toList();
    }

    /**
     * Each added track yields two inserts, one into the track table and one join row for the
     * current user; removals delete only the join row, so the track row itself is left in place.
     */
    private Observable<List<ContentProviderOperation>> spotifyTrackOperations(SyncV2.ProfileSpotifyTracksSyncListV2 profileSpotifyTracksSyncListV2) {
        if (profileSpotifyTracksSyncListV2 == null) {
            return Observable.just(Collections.emptyList());
        }
        String currentUserId = userId.get();
        List<ProfileSpotifyTrack> addedRecords = profileSpotifyTracksSyncListV2.getAddedRecords();
        Set<String> addedIds = Sets.newHashSet(Lists.transform(addedRecords, ProfileSpotifyTrack::getSpotifyTrackId));
        return Observable.merge(Observable.from(addedRecords)
                .map(track -> ContentProviderOperation.newInsert(SpotifyMediaTable.contentUri)
                .withValues(SpotifyRepository.buildTrackValues(track)).build()),
                Observable.from(addedRecords)
                .map(track -> ContentProviderOperation.newInsert(ProfileSpotifyMediaTable.contentUri)
                .withValues(SpotifyRepository.buildUserTrackValues(currentUserId, track)).build()),
                Observable.from(profileSpotifyTracksSyncListV2.getDeletedIds()).filter(s -> !addedIds.contains(s))
                .map(s -> ContentProviderOperation.newDelete(ProfileSpotifyMediaTable.contentUri)
                .withSelection("user_id = ? AND spotify_media_id = ?", new String[]{currentUserId, s}).build())).toList();
    }

    /**
     * Only updates and deletes are produced, so an updated message whose id has no stored row
     * changes nothing. Photos are taken from the bodies of updated messages and written to the
     * chat photos table by photo id.
     */
    private Observable<List<ContentProviderOperation>> chatMessageOperations(SyncV5.ChatMessagesSyncListV5 chatMessagesSyncListV5) {
        if (chatMessagesSyncListV5 == null) {
            return Observable.just(Collections.emptyList());
        }
        // A lazy view: the lambda runs each time the merge below walks the list, and its null
        // entries mark messages without a photo so the filter can drop them.
        List<ChatPhoto> photos = Lists.transform(chatMessagesSyncListV5.getUpdatedRecords(), message -> {
            if (message != null && message.getChatMessageBody() != null && message.getChatMessageBody().getChatPhoto() != null) {
                return message.getChatMessageBody().getChatPhoto();
            }
            return null;
        });
        return Observable.merge(Observable.from(chatMessagesSyncListV5.getUpdatedRecords())
                .map(message -> ContentProviderOperation.newUpdate(ChatMessagesTable.contentUri)
                .withValues(ChatMessageRepository.messageBodyValuesFrom(message))
                .withSelection("id = ?", new String[]{message.getChatMessageId()}).build()),
                Observable.from(photos).filter(chatPhoto -> chatPhoto != null)
                .map(chatPhoto -> ContentProviderOperation.newUpdate(ChatPhotosTable.contentUri)
                .withValues(ChatMessageRepository.photoRowValues(chatPhoto))
                .withSelection("id = ?", new String[]{chatPhoto.getChatPhotoId()}).build()),
                Observable.from(chatMessagesSyncListV5.getDeletedIds())
                .map(s -> ContentProviderOperation.newDelete(ChatMessagesTable.contentUri)
                .withSelection("id = ?", new String[]{s}).build())).toList();
    }

    /**
     * -1 is the marker for an unset integer; any other value, zero included, counts as set.
     */
    public static boolean isSet(int n) {
        return n != -1;
    }

    /**
     * Expects a cursor positioned on a row with a sync_state column; states 0 and 2 count as not
     * pending, any other value such as 1, 3 or 4 as pending.
     */
    public static boolean isPendingSync(Cursor cursor) {
        int syncState = cursor.getInt(cursor.getColumnIndex("sync_state"));
        return 2 != syncState && syncState != 0;
    }

    /**
     * Same pattern as hasChangedInterestsFor, applied to spotify_media_time and the
     * profile-Spotify join table.
     */
    private Observable<Boolean> hasChangedSpotifyTracksFor(String s, Long n) {
        return contentStore.queryString(ProfilesTable.contentUri, "user_id", "user_id = ? AND spotify_media_time != ?",
                new String[]{s, String.valueOf(n)}).flatMap(changedUserId -> {
            if (!TextUtils.isEmpty(changedUserId)) {
                return contentStore.deleteIn(ProfileSpotifyMediaTable.contentUri, "user_id", ImmutableList.of(changedUserId));
            }
            return Observable.just(0);
        }).map(count -> count > 0);
    }

    /**
     * A null list gives an empty list; each interest becomes join-row values tied to user s.
     */
    private Observable<List<ContentValues>> interestValues(String s, List<ProfileInterest> list) {
        if (list == null) {
            return Observable.just(Collections.emptyList());
        }
        return Observable.from(list).map(profileInterest -> ProfileValues.profileInterestToValues(s, profileInterest)).toList();
    }

    /**
     * Wraps each row from MutualFriendsMapper with the mutual friends table URI so
     * saveMutualFriends can group rows by table; null input yields no rows.
     */
    private Observable<List<UriValuesPair>> mutualFriendValues(String s, ProfileMutualFriends profileMutualFriends) {
        List<UriValuesPair> pairs;
        if (profileMutualFriends == null) {
            pairs = Collections.emptyList();
        } else {
            pairs = Lists.transform(MutualFriendsMapper.toContentValuesList(s, profileMutualFriends),
                    contentValues -> new UriValuesPair(MutualFriendsTable.contentUri, contentValues));
        }
        return Observable.just(pairs);
    }

    /**
     * One update of the profiles row whose user_id is the profile's own id.
     */
    private Observable<ContentProviderOperation> profileUpdateOperation(Profile profile) {
        return Observable.just(ContentProviderOperation.newUpdate(ProfilesTable.contentUri)
                .withValues(ProfileValues.profileToValues(profile))
                .withSelection("user_id = ?", new String[]{profile.getUserId()}).build());
    }

    /**
     * Discovered-table inserts for added profiles, and deletes for removed ids not re-added in the
     * same delta.
     */
    private Observable<List<ContentProviderOperation>> discoveredOperations(Sync.DiscoveredProfilesSyncList list) {
        if (list == null) {
            return Observable.just(Collections.emptyList());
        }
        List<DiscoveredProfile> addedRecords = list.getAddedRecords();
        Set<String> addedIds = Sets.newHashSet(Lists.transform(addedRecords, DiscoveredProfile::getUserId));
        return Observable.merge(Observable.from(addedRecords)
                .map(discoveredProfile -> ContentProviderOperation.newInsert(DiscoveredTable.contentUri)
                .withValues(ProfileValues.discoveredToValues(discoveredProfile)).build()),
                Observable.from(list.getDeletedIds()).filter(s -> !addedIds.contains(s))
                .map(s -> ContentProviderOperation.newDelete(DiscoveredTable.contentUri)
                .withSelection("user_id = ?", new String[]{s}).build())).toList();
    }

    /**
     * Same shape as likeOperations but for the admirers table; both tables receive identical
     * values from likeValues.
     */
    private Observable<List<ContentProviderOperation>> likesSyncOperations(Sync.LikesSyncList list) {
        if (list == null) {
            return Observable.just(Collections.emptyList());
        }
        List<Like> addedRecords = list.getAddedRecords();
        Set<String> addedIds = Sets.newHashSet(Lists.transform(addedRecords, Like::getUserId));
        return Observable.merge(Observable.from(addedRecords)
                .map(like -> ContentProviderOperation.newInsert(AdmirersTable.contentUri).withValues(likeValues(like)).build()),
                Observable.from(list.getDeletedIds()).filter(s -> !addedIds.contains(s))
                .map(s -> ContentProviderOperation.newDelete(AdmirersTable.contentUri)
                .withSelection("user_id = ?", new String[]{s}).build())).toList();
    }

    /**
     * For each updated profile the profile row is inserted, its stored photos are deleted and its
     * new photos inserted; as every source here emits synchronously, all photo deletes come before
     * all photo inserts. Removed ids that are not also updated are deleted from the profiles,
     * nearby-active and discovered tables. One final delete clears profile interests for every id
     * in getUpdatedIds and getDeletedIds together through a single IN clause.
     */
    private Observable<List<ContentProviderOperation>> updatedProfileOperations(Sync.UpdatedProfilesSyncList list) {
        if (list == null) {
            return Observable.just(Collections.emptyList());
        }
        List<ProfileWithPhotos> updated = list.getUpdated();
        Set<String> updatedIds = Sets.newHashSet(Lists.transform(updated, BaseProfile::getUserId));
        return Observable.merge(Observable.from(updated)
                .map(profileWithPhotos -> ContentProviderOperation.newInsert(ProfilesTable.contentUri)
                .withValues(ProfileValues.profileWithPhotosToValues(profileWithPhotos)).build()),
                Observable.from(updated)
                .map(profileWithPhotos -> ContentProviderOperation.newDelete(ProfilePhotosTable.contentUri)
                .withSelection("user_id = ?", new String[]{profileWithPhotos.getUserId()}).build()),
                Observable.from(updated)
                .flatMap(profileWithPhotos -> Observable.from(profileWithPhotos.getPhotos())
                .map(profilePhoto -> ContentProviderOperation.newInsert(ProfilePhotosTable.contentUri)
                .withValues(ProfileValues.photoToValues(profileWithPhotos.getUserId(), profilePhoto)).build())),
                Observable.from(list.getDeletedIds()).filter(s -> !updatedIds.contains(s))
                .map(s -> ContentProviderOperation.newDelete(ProfilesTable.contentUri)
                .withSelection("user_id = ?", new String[]{s}).build()),
                Observable.from(list.getDeletedIds()).filter(s -> !updatedIds.contains(s))
                .map(s -> ContentProviderOperation.newDelete(NearbyActiveTable.contentUri)
                .withSelection("user_id = ?", new String[]{s}).build()),
                Observable.from(list.getDeletedIds()).filter(s -> !updatedIds.contains(s))
                .map(s -> ContentProviderOperation.newDelete(DiscoveredTable.contentUri)
                .withSelection("user_id = ?", new String[]{s}).build()),
                Observable.from(new ImmutableList.Builder<String>().addAll(list.getUpdatedIds()).addAll(list.getDeletedIds()).build()).toList()
                .map(ids -> ContentProviderOperation.newDelete(ProfileInterestsTable.contentUri)
                .withSelection(ContentStore.inClause("user_id", ids), ids.toArray(new String[ids.size()])).build()))
                .toList();
    }

    /**
     * Block inserts carry sync_state 0 from blockValues, the state that syncStateOperations keeps
     * in the blocks table.
     */
    private Observable<List<ContentProviderOperation>> blockOperations(Sync.UserBlocksSyncList list) {
        if (list == null) {
            return Observable.just(Collections.emptyList());
        }
        List<UserBlock> addedRecords = list.getAddedRecords();
        Set<String> addedIds = Sets.newHashSet(Lists.transform(addedRecords, UserBlock::getUserId));
        return Observable.merge(Observable.from(addedRecords)
                .map(userBlock -> ContentProviderOperation.newInsert(BlocksTable.contentUri).withValues(blockValues(userBlock)).build()),
                Observable.from(list.getDeletedIds()).filter(s -> !addedIds.contains(s))
                .map(s -> ContentProviderOperation.newDelete(BlocksTable.contentUri)
                .withSelection("user_id = ?", new String[]{s}).build())).toList();
    }

    /**
     * Sets the avatarUrl, firstName and gender preferences as soon as it is called. The rows cover
     * the profile, every interest and its join row, photos and Instagram media, each paired with
     * its table URI so callers can bulk insert per table.
     */
    private Observable<List<UriValuesPair>> meProfileValues(MeProfileV2 meProfileV2) {
        if (meProfileV2 == null) {
            return Observable.just(Collections.emptyList());
        }
        String profileUserId = meProfileV2.getUserId();
        avatarUrl.set(meProfileV2.getAvatarUrl());
        firstName.set(meProfileV2.getFirstName());
        gender.set(meProfileV2.getGender());
        return Observable.merge(Observable.just(new UriValuesPair(ProfilesTable.contentUri, ProfileValues.meProfileV2ToValues(meProfileV2))),
                Observable.from(meProfileV2.getInterests())
                .map(profileInterest -> new UriValuesPair(InterestsTable.contentUri, ProfileValues.interestToValues(profileInterest.getInterest()))),
                Observable.from(meProfileV2.getInterests())
                .map(profileInterest -> new UriValuesPair(ProfileInterestsTable.contentUri, ProfileValues.profileInterestToValues(profileUserId, profileInterest))),
                Observable.from(meProfileV2.getPhotos())
                .map(profilePhoto -> new UriValuesPair(ProfilePhotosTable.contentUri, ProfileValues.photoToValues(profileUserId, profilePhoto))),
                Observable.from(meProfileV2.getInstagramMedia())
                .map(media -> new UriValuesPair(InstagramMediaTable.contentUri, InstagramRepository.toContentValues(profileUserId, media)))).toList();
    }

    /**
     * Inserts each added chat and trims its stored messages: with no last message id every message
     * of the chat is removed, otherwise only those created before the chat's first message time.
     * Example: a first message time of 500 deletes rows with created_time below 500 and keeps 500
     * and later. Removed chats that are not re-added lose both the chat row and all of its
     * messages.
     */
    private Observable<List<ContentProviderOperation>> chatOperations(SyncV4.UserChatsSyncListV4 userChatsSyncListV4) {
        if (userChatsSyncListV4 == null) {
            return Observable.just(Collections.emptyList());
        }
        List<UserChatV4> addedRecords = userChatsSyncListV4.getAddedRecords();
        Set<String> addedIds = Sets.newHashSet(Lists.transform(addedRecords, UserChatV4::getChatId));
        List<String> deletedIds = userChatsSyncListV4.getDeletedIds();
        return Observable.merge(Observable.from(addedRecords)
                .map(userChatV4 -> ContentProviderOperation.newInsert(ChatsTable.contentUri)
                .withValues(ChatStore.toContentValues(userChatV4)).build()),
                Observable.from(addedRecords)
                .map(userChatV4 -> (userChatV4.getLastChatMessageId() == null
                ? ContentProviderOperation.newDelete(ChatMessagesTable.contentUri)
                .withSelection("chat_id = ?", new String[]{userChatV4.getChatId()})
                : ContentProviderOperation.newDelete(ChatMessagesTable.contentUri)
                .withSelection("chat_id = ? AND created_time < ?",
                new String[]{userChatV4.getChatId(), String.valueOf(userChatV4.getFirstChatMessageTime())})).build()),
                Observable.from(deletedIds).filter(s -> !addedIds.contains(s))
                .map(s -> ContentProviderOperation.newDelete(ChatsTable.contentUri)
                .withSelection("id = ?", new String[]{s}).build()),
                Observable.from(deletedIds).filter(s -> !addedIds.contains(s))
                .map(s -> ContentProviderOperation.newDelete(ChatMessagesTable.contentUri)
                .withSelection("chat_id = ?", new String[]{s}).build())).toList();
    }

    /**
     * New block rows start in sync_state 0.
     */
    private ContentValues blockValues(UserBlock userBlock) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_id", userBlock.getUserId());
        contentValues.put("created_time", userBlock.getCreatedTime());
        contentValues.put("sync_state", 0);
        return contentValues;
    }

    /**
     * The photo delete comes first in both branches, so an empty or null list still clears user
     * s's stored photos; otherwise the new photos are inserted after it.
     */
    private Observable<List<ContentProviderOperation>> photoOperations(String s, List<ProfilePhoto> list) {
        return (list != null && !list.isEmpty()
                ? Observable.merge(deleteUserOperation(s),
                Observable.from(list)
                .map(profilePhoto -> ContentProviderOperation.newInsert(ProfilePhotosTable.contentUri)
                .withValues(ProfileValues.photoToValues(s, profilePhoto)).build()))
                : deleteUserOperation(s)).toList();
    }

    /**
     * A null profile emits null. When interestsDirty is true the rows including interests are
     * written; when it is false or null, meProfileRows leaves interests alone. Rows are grouped by
     * table URI so each table gets one bulk insert, and the emitted counts come from those
     * inserts.
     */
    private Observable<Integer> persistMeProfile(MeProfileV2 meProfileV2) {
        if (meProfileV2 == null) {
            return Observable.just(null);
        }
        Boolean interestsChanged = interestsDirty.get();
        return (interestsChanged != null && interestsChanged ? meProfileValues(meProfileV2) : meProfileRows(meProfileV2))
                .flatMap(Observable::from).groupBy(UriValuesPair::getUri, UriValuesPair::getValues)
                .flatMap(group -> group.toList().flatMap(list -> contentStore.bulkInsert(group.getKey(), list)));
    }

    /**
     * Gathers every user id the "me" snapshot refers to through admirers, blocks, chat partners,
     * discovered profiles and favorites; the immutable set drops duplicates and rejects null ids.
     */
    private Set<String> collectRelatedIds(MeV5 meV5) {
        return ImmutableSet.<String>builder().addAll(likeIds(meV5.getAdmirers())).addAll(blockIds(meV5.getUserBlocks()))
                .addAll(chatParticipantIds(meV5.getUserChats())).addAll(discoveredIdList(meV5.getDiscoveredProfiles()))
                .addAll(likeIds(meV5.getFavorites())).build();
    }

    /**
     * Same gathering for a sync delta, adding the updated-profile ids.
     */
    private Set<String> collectSyncIds(SyncV5 syncV5) {
        return ImmutableSet.<String>builder().addAll(extractLikeIds(syncV5.getAdmirers())).addAll(extractBlockIds(syncV5.getUserBlocks()))
                .addAll(extractChatIds(syncV5.getUserChats())).addAll(extractDiscoveredIds(syncV5.getDiscoveredProfiles()))
                .addAll(extractLikeIds(syncV5.getFavorites())).addAll(extractUpdatedIds(syncV5.getUpdatedProfiles())).build();
    }

    /**
     * Like meProfileValues without the interest rows, and it sets only the avatarUrl preference.
     */
    private Observable<List<UriValuesPair>> meProfileRows(MeProfileV2 meProfileV2) {
        if (meProfileV2 == null) {
            return Observable.just(Collections.emptyList());
        }
        String profileUserId = meProfileV2.getUserId();
        avatarUrl.set(meProfileV2.getAvatarUrl());
        return Observable.merge(Observable.just(new UriValuesPair(ProfilesTable.contentUri, ProfileValues.meProfileV2ToValues(meProfileV2))),
                Observable.from(meProfileV2.getPhotos())
                .map(profilePhoto -> new UriValuesPair(ProfilePhotosTable.contentUri, ProfileValues.photoToValues(profileUserId, profilePhoto))),
                Observable.from(meProfileV2.getInstagramMedia())
                .map(media -> new UriValuesPair(InstagramMediaTable.contentUri, InstagramRepository.toContentValues(profileUserId, media)))).toList();
    }

    /**
     * Like rows for both admirers and favorites start in sync_state 4, the state
     * syncStateOperations keeps in those tables.
     */
    private ContentValues likeValues(Like like) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_id", like.getUserId());
        contentValues.put("created_time", like.getCreatedTime());
        contentValues.put("sync_state", 4);
        return contentValues;
    }

    /**
     * Runs in the same batch as the delta operations. Within this list the order matters:
     * favorites in state 2 are first moved to 4, so the following delete of favorites not in 4
     * keeps them. Example: a favorite in state 1 is removed, while one in state 2 survives as 4.
     * Admirers outside 4, and blocks and chats outside 0, are deleted, and chat messages in 1 or 2
     * move to 3.
     */
    private Observable<List<ContentProviderOperation>> syncStateOperations() {
        return Observable.just(ImmutableList.of(ContentProviderOperation.newUpdate(FavoritesTable.contentUri)
                .withSelection("sync_state = ?", new String[]{String.valueOf(2)})
                .withValue("sync_state", 4).build(),
                ContentProviderOperation.newDelete(FavoritesTable.contentUri)
                .withSelection("sync_state != ?", new String[]{String.valueOf(4)}).build(),
                ContentProviderOperation.newDelete(AdmirersTable.contentUri)
                .withSelection("sync_state != ?", new String[]{String.valueOf(4)}).build(),
                ContentProviderOperation.newDelete(BlocksTable.contentUri)
                .withSelection("sync_state != ?", new String[]{String.valueOf(0)}).build(),
                ContentProviderOperation.newDelete(ChatsTable.contentUri)
                .withSelection("sync_state != ?", new String[]{String.valueOf(0)}).build(),
                ContentProviderOperation.newUpdate(ChatMessagesTable.contentUri)
                .withSelection("sync_state IN (?, ?)", new String[]{String.valueOf(1), String.valueOf(2)})
                .withValue("sync_state", 3).build()));
    }

    // Loads and stores the profiles of the given users that are not cached locally yet.
    private Observable<Set<String>> fetchMissingProfiles(Set<String> set) {
        // An empty set emits null rather than an empty set, and callers such as nearbyUsers pass
        // that null on.
        if (set.isEmpty()) {
            return Observable.just(null);
        }
        // Sets.difference is a view of the requested ids minus the stored ones; once applyProfiles
        // has stored them, the emitted set names the ids that had been missing. Example: asking
        // for a, b and c with a stored fetches and emits b and c.
        return findExistingUserIds(set).<Set<String>>map(existing -> Sets.difference(set, existing))
                .flatMap(missing -> applyProfiles(missing).map(count -> missing));
    }

    /**
     * A null photo list counts as no photos; the profile row comes first, then one row per photo.
     */
    private Observable<List<UriValuesPair>> profileRows(ProfileWithPhotos profileWithPhotos) {
        List<ProfilePhoto> photos = profileWithPhotos.getPhotos() == null ? Collections.emptyList() : profileWithPhotos.getPhotos();
        return Observable.merge(Observable.just(new UriValuesPair(ProfilesTable.contentUri, ProfileValues.profileWithPhotosToValues(profileWithPhotos))),
                Observable.from(photos).map(profilePhoto -> {
            ContentValues values = ProfileValues.photoToValues(profileWithPhotos.getUserId(), profilePhoto);
            return new UriValuesPair(ProfilePhotosTable.contentUri, values);
        })).toList();
    }

    /**
     * Applies one delta in three stages: a single batch of every table's operations, then
     * refetches driven by dirty flags, then notifications and per-chat follow-up operations. Each
     * stage starts only after the previous one emits, so the final notifications follow the batch
     * and the refetches.
     */
    private Observable<Void> applySync(SyncV5 syncV5) {
        // Read up front because the last two stages test whether these parts of the delta were
        // present.
        SyncV4.UserChatsSyncListV4 userChats = syncV5.getUserChats();
        Sync.UpdatedProfilesSyncList updatedProfiles = syncV5.getUpdatedProfiles();
        // The thirteen lists are built when applySync is called, which already runs
        // profileOperations' preference writes, and are joined in the order they are emitted. With
        // synchronous sources that is the written order, which puts syncStateOperations last in
        // the batch, after the inserts whose states it keeps.
        Observable operations = Observable.merge(ImmutableList.of(nearbyActiveOperations(syncV5.getNearbyActiveProfiles()),
                likesSyncOperations(syncV5.getAdmirers()), blockOperations(syncV5.getUserBlocks()),
                chatMessageOperations(syncV5.getChatMessages()), chatOperations(userChats),
                discoveredOperations(syncV5.getDiscoveredProfiles()), likeOperations(syncV5.getFavorites()),
                instagramMediaOperations(syncV5.getProfileInstagramMedia()), profileOperations(syncV5.getProfile()),
                profileInterestOperations(syncV5), spotifyTrackOperations(syncV5.getProfileSpotifyTracks()),
                updatedProfileOperations(syncV5.getUpdatedProfiles()), syncStateOperations()))
                .reduce(new ArrayList<ContentProviderOperation>(), (list, list1) -> {
            // The single ArrayList seed collects every operation, and reduce emits it once all
            // sources complete.
            list.addAll(list1);
            return list;
        });
        return operations.flatMap(list -> contentStore.applyBatchWithNotify((List<ContentProviderOperation>) list)).flatMap(result -> {
            // Each refresh reads its flag's current value once; a false or null flag yields an
            // empty stream and sends no request.
            Observable filterRefresh = filterDirty.asObservable().first().filter(Boolean.TRUE::equals)
                    .flatMap(dirty -> api.getFilter().flatMap(filterState::applyFilter));
            Observable settingsRefresh = settingsDirty.asObservable().first().filter(Boolean.TRUE::equals)
                    .flatMap(dirty -> api.getSettings().flatMap(userSettings::updateFromServer));
            Observable featuresRefresh = featuresDirty.asObservable().first().filter(Boolean.TRUE::equals)
                    .flatMap(dirty -> api.getFeatures().flatMap(userFeatures::applyFeatures));
            Observable chatsRefresh = chatsDirty.asObservable().first().filter(Boolean.TRUE::equals)
                    .flatMap(dirty -> api.getChats().flatMap(chatStore::insertChats));
            Observable stickersRefresh = stickersDirty.asObservable().first().filter(Boolean.TRUE::equals)
                    .flatMap(dirty -> api.getStickers())
                    .flatMap(catalogue -> hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Completable(chatStickerRepository.saveCatalogue(catalogue)).toObservable());
            // Zips the first value of the five profile flags into one boolean that is true when
            // any of them is TRUE, and first() keeps that single decision.
            Observable profileRefreshNeeded = Observable.zip(profileDirty.asObservable().first(), photosDirty.asObservable().first(),
                    interestsDirty.asObservable().first(), bioDirty.asObservable().first(), instagramDirty.asObservable().first(),
                    (profile, photos, interests, bio, instagram) -> Boolean.TRUE.equals(profile) || Boolean.TRUE.equals(photos)
                    || Boolean.TRUE.equals(interests) || Boolean.TRUE.equals(instagram) || Boolean.TRUE.equals(bio)).first();
            // lastOrDefault(null) makes this stage emit exactly one item even when no refresh ran,
            // so the notification and chat stages after it still execute.
            return Observable.merge(filterRefresh, settingsRefresh, featuresRefresh, chatsRefresh, stickersRefresh,
                    profileRefreshNeeded.filter(Boolean.TRUE::equals).flatMap(dirty -> api.getMeProfile()
                    .flatMap(this::persistMeProfile).doOnNext(count -> {
                // Cleared only after the fetched profile was stored, so a failed fetch leaves the
                // flags set for the next sync.
                profileDirty.set(false);
                bioDirty.set(false);
                instagramDirty.set(false);
                photosDirty.set(false);
                interestsDirty.set(false);
            }).doOnNext(count -> contentResolver.notifyChange(ProfilePhotosTable.contentUri, null)))).lastOrDefault(null);
        }).map(o -> {
            // These notifications are sent only when the delta carried updated profiles.
            if (updatedProfiles != null) {
                contentResolver.notifyChange(ChatsTable.contentUri, null);
                contentResolver.notifyChange(FavoritesTable.contentUri, null);
                contentResolver.notifyChange(AdmirersTable.contentUri, null);
                contentResolver.notifyChange(ProfilePhotosTable.contentUri, null);
            }
            return o;
        }).flatMap(o -> {
            // Added chats get follow-up operations from chatStore.buildSyncOperation, applied
            // together in one batch and followed by a single chats-table notification; without a
            // chat delta the stage just emits null.
            if (userChats != null) {
                return Observable.from(userChats.getAddedRecords()).map(UserChatV4::getChatId)
                        .flatMap(chatStore::buildSyncOperation).toList()
                        .flatMap(contentStore::applyBatchWithoutNotify).map(saved -> {
                    contentResolver.notifyChange(ChatsTable.contentUri, null);
                    return saved;
                });
            }
            return Observable.just(null);
        });
    }

    /**
     * Queries in chunks of 900 ids, staying below SQLite's default limit of 999 bound parameters
     * per statement, and unions the chunk results. Example: 2000 ids run three queries of 900, 900
     * and 200. An empty set issues no query and emits an empty set.
     */
    private Observable<Set<String>> findExistingUserIds(Set<String> set) {
        return Observable.from(set).buffer(900).flatMap(list -> Observable.fromCallable(() -> {
            Joiner joiner = Joiner.on(",").skipNulls();
            Set<String> existing = Sets.newHashSet();
            Iterable<String> placeholders = Iterables.transform(list, s -> "?");
            Cursor query = contentResolver.query(ProfilesTable.contentUri, new String[]{"user_id"},
                    "user_id IN (" + joiner.join(placeholders) + ")", list.toArray(new String[list.size()]), null);
            if (query != null) {
                if (query.moveToNext()) {
                    do {
                        existing.add(query.getString(query.getColumnIndex("user_id")));
                    } while (query.moveToNext());
                }
                query.close();
            }
            return existing;
        })).collect(Sets::newHashSet, Set::addAll);
    }

    /**
     * Insert operations for one profile and its photos; getProfileWithAvatar uses them when the
     * profile was not stored yet.
     */
    private Observable<List<ContentProviderOperation>> profileWithPhotoOperations(ProfileWithPhotos profileWithPhotos) {
        List<ProfilePhoto> photos = profileWithPhotos.getPhotos() == null ? Collections.emptyList() : profileWithPhotos.getPhotos();
        return Observable.merge(Observable.just(ContentProviderOperation.newInsert(ProfilesTable.contentUri)
                .withValues(ProfileValues.profileWithPhotosToValues(profileWithPhotos)).build()),
                Observable.from(photos)
                .map(profilePhoto -> ContentProviderOperation.newInsert(ProfilePhotosTable.contentUri)
                .withValues(ProfileValues.photoToValues(profileWithPhotos.getUserId(), profilePhoto)).build())).toList();
    }

    /**
     * Nothing is produced without a profile in the delta, nor without a profile-interests list, in
     * which case interestsReset is dropped unused. When the stored profile's interests_time
     * differs from the delta's, interestsReset deletes the profile-interest rows of every user
     * other than the profile's own id. Added interests are inserted into the interests table and
     * as the current user's join rows, and removals skip ids that are re-added.
     */
    private Observable<List<ContentProviderOperation>> profileInterestOperations(SyncV5 syncV5) {
        if (syncV5.getProfile() == null) {
            return Observable.just(Collections.emptyList());
        }
        Observable<ContentProviderOperation> interestsReset = contentStore.count(ProfilesTable.contentUri,
                "user_id = ? AND interests_time != ?",
                new String[]{syncV5.getProfile().getUserId(), String.valueOf(syncV5.getProfile().getInterestsTime())})
                .map(count -> count > 0).flatMap(changed -> {
            if (changed) {
                return Observable.just(ContentProviderOperation.newDelete(ProfileInterestsTable.contentUri)
                        .withSelection("user_id != ?", new String[]{syncV5.getProfile().getUserId()}).build());
            }
            return Observable.empty();
        });
        Sync.ProfileInterestsSyncList profileInterests = syncV5.getProfileInterests();
        if (profileInterests == null) {
            return Observable.just(Collections.emptyList());
        }
        String currentUserId = userId.get();
        List<ProfileInterest> addedRecords = profileInterests.getAddedRecords();
        Set<String> addedIds = Sets.newHashSet(Lists.transform(addedRecords, ProfileInterest::getInterestId));
        return Observable.merge(Observable.from(Lists.transform(addedRecords, ProfileInterest::getInterest))
                .map(interest -> ContentProviderOperation.newInsert(InterestsTable.contentUri)
                .withValues(ProfileValues.interestToValues(interest)).build()), interestsReset,
                Observable.from(addedRecords)
                .map(profileInterest -> ContentProviderOperation.newInsert(ProfileInterestsTable.contentUri)
                .withValues(ProfileValues.profileInterestToValues(currentUserId, profileInterest)).build()),
                Observable.from(profileInterests.getDeletedIds()).filter(s -> !addedIds.contains(s))
                .map(s -> ContentProviderOperation.newDelete(ProfileInterestsTable.contentUri)
                .withSelection("user_id = ? AND interest_id = ?", new String[]{currentUserId, s}).build())).toList();
    }

    /**
     * Null or empty input emits null. Ids go to the API in chunks of 100, and all returned rows
     * are gathered before being regrouped by table URI, so each table gets one bulk insert.
     * Example: 250 ids make three requests of 100, 100 and 50. The emitted count is that of
     * whichever bulk insert finishes last, not a total, or 0 when nothing came back.
     */
    private Observable<Integer> applyProfiles(Set<String> set) {
        if (set != null && set.size() != 0) {
            return Observable.from(set).buffer(100).flatMap(api::getProfilesByIds)
                    .map(ProfilesWithPhotos::getProfileWithPhotos).flatMap(Observable::from)
                    .flatMap(this::profileRows).flatMap(Observable::from).toList().flatMap(Observable::from)
                    .groupBy(UriValuesPair::getUri, UriValuesPair::getValues)
                    .flatMap(group -> group.toList().flatMap(list -> contentStore.bulkInsert(group.getKey(), list)))
                    .lastOrDefault(0);
        }
        return Observable.just(null);
    }

    /**
     * Exact, case-sensitive match; null gives false.
     */
    public static boolean isFemale(String s) {
        return "female".equals(s);
    }

    /**
     * ImmutableSet removes duplicates and rejects null ids, so every nearby profile must carry a
     * user id.
     */
    private Set<String> nearbyIds(List<NearbyProfile> list) {
        return ImmutableSet.copyOf(Lists.transform(list, NearbyProfile::getUserId));
    }

    private Set<String> nearbyActiveIds(List<NearbyActiveProfile> list) {
        return ImmutableSet.copyOf(Lists.transform(list, NearbyActiveProfile::getUserId));
    }

    /**
     * The id helpers for the "me" snapshot mirror the extract helpers but take plain lists, with
     * null meaning no ids.
     */
    private List<String> likeIds(List<Like> list) {
        if (list == null) {
            return Collections.emptyList();
        }
        return Lists.transform(list, Like::getUserId);
    }

    private List<String> blockIds(List<UserBlock> list) {
        if (list == null) {
            return Collections.emptyList();
        }
        return Lists.transform(list, UserBlock::getUserId);
    }

    private List<String> chatParticipantIds(List<UserChatV4> list) {
        if (list == null) {
            return Collections.emptyList();
        }
        // Uses the chat partner's user id, so chats pull in the other person's profile.
        return Lists.transform(list, UserChatV4::getParticipantUserId);
    }

    private List<String> discoveredIdList(List<DiscoveredProfile> list) {
        if (list == null) {
            return Collections.emptyList();
        }
        return Lists.transform(list, DiscoveredProfile::getUserId);
    }

    /**
     * Admirer rows use likeValues, so they start in the same sync_state as favorites.
     */
    private Observable<List<UriValuesPair>> likeRows(List<Like> list) {
        if (list == null) {
            return Observable.just(Collections.emptyList());
        }
        return Observable.from(list).map(like -> new UriValuesPair(AdmirersTable.contentUri, likeValues(like))).toList();
    }

    private Observable<List<UriValuesPair>> blockRows(List<UserBlock> list) {
        if (list == null) {
            return Observable.just(Collections.emptyList());
        }
        return Observable.from(list).map(userBlock -> new UriValuesPair(BlocksTable.contentUri, blockValues(userBlock))).toList();
    }

    private Observable<List<UriValuesPair>> discoveredRows(List<DiscoveredProfile> list) {
        if (list == null) {
            return Observable.just(Collections.emptyList());
        }
        return Observable.from(list)
                .map(discoveredProfile -> new UriValuesPair(DiscoveredTable.contentUri, ProfileValues.discoveredToValues(discoveredProfile)))
                .toList();
    }

    /**
     * Same values as likeRows, written to the favorites table instead.
     */
    private Observable<List<UriValuesPair>> favoriteRows(List<Like> list) {
        if (list == null) {
            return Observable.just(Collections.emptyList());
        }
        return Observable.from(list).map(like -> new UriValuesPair(FavoritesTable.contentUri, likeValues(like))).toList();
    }

    // Returns the values of the interests that are not stored locally yet.
    private Observable<List<ContentValues>> interestRows(List<ProfileInterest> list) {
        // Finds which of the given interests already have rows and returns values only for the
        // others, so existing interests are not inserted twice. The query runs synchronously when
        // this method is called, not on subscription.
        if (list != null && !list.isEmpty()) {
            Joiner joiner = Joiner.on(",").skipNulls();
            List<String> placeholders = Lists.transform(list, profileInterest -> "?");
            Set<String> interestIds = Sets.newHashSet(Lists.transform(list, ProfileInterest::getInterestId));
            Set<String> existing = Sets.newHashSet();
            Cursor query = contentResolver.query(InterestsTable.contentUri, new String[]{"id"},
                    "id IN (" + joiner.join(placeholders) + ")", interestIds.toArray(new String[interestIds.size()]), null);
            if (query != null) {
                if (query.moveToNext()) {
                    do {
                        existing.add(query.getString(query.getColumnIndex("id")));
                    } while (query.moveToNext());
                }
                query.close();
            }
            // Example: interests a and b with only a stored leave b missing, so only b's values
            // are emitted, in the order of the input list.
            Set<String> missing = Sets.difference(interestIds, existing);
            return Observable.from(list).filter(profileInterest -> missing.contains(profileInterest.getInterestId()))
                    .map(profileInterest -> ProfileValues.interestToValues(profileInterest.getInterest())).toList();
        }
        return Observable.just(Collections.emptyList());
    }

    /**
     * Returns a new mutable set, empty for null or empty input, in which duplicate ids collapse.
     */
    public Set<String> nearbyUserIds(Collection<NearbyProfile> collection) {
        if (collection != null && !collection.isEmpty()) {
            Set<String> set = Sets.newHashSet();
            for (NearbyProfile nearbyProfile : collection) {
                set.add(nearbyProfile.getUserId());
            }
            return set;
        }
        return Sets.newHashSet();
    }

    /**
     * Logs out of the login SDK, deletes through the provider authority and resets every store
     * together; lastOrDefault waits for all of them, so the preference resets below happen only
     * after each has completed, and not at all if one fails.
     */
    public Observable<Void> clearUserData() {
        return Observable.merge(Observable.fromCallable(() -> {
            LoginManager.getInstance().logOut();
            // No selection is given, so the provider receives one delete for its whole authority
            // URI.
            contentResolver.delete(MintDbContract.authorityUri, null, null);
            return null;
        }), alertsManager.hideAlerts(), userFeatures.resetDefaults(), filterState.resetDefaults(), invitesCountStore.resetToDefaults(),
                userSettings.resetToDefaults(), debugSettings.resetDebug(), systemConfiguration.resetToDefaults(), userConfiguration.resetLimits())
                .lastOrDefault(null).doOnNext(result -> {
            // Each value is reset through its own wrapper before the whole SharedPreferences file
            // is cleared below.
            onboardingCompleted.setValue(false);
            profileCompleted.setValue(false);
            userId.set(null);
            avatarUrl.set(null);
            deviceToken.set(null);
            syncState.setValue("not_synced");
            nearbySearchState.setValue("first_search");
            discoverySearchState.setValue("first_search");
            showNearbyTips.setValue(true);
            showDiscoveryTips.setValue(true);
            tutorialCompleted.setValue(false);
            lastLocationUpdateTime.setValue(0L);
            appLaunchCount.setValue(0);
            rateDialogShown.setValue(false);
            lastSeenAdmirersTime.set(null);
            lastSeenChatsTime.set(null);
            accessToken.set(null);
            refreshToken.setValue(null);
            installReferrer.setValue(null);
            unseenAdmirersCount.set(0);
            unseenChatsCount.set(0);
            newChatsBlockedUntilTime.set(0L);
            newLikesBlockedUntilTime.set(0L);
            currentTab.setValue("home");
            likesTab.setValue("admirers");
            pendingChatId.setValue(null);
            referralCode.setValue(null);
            invitePromptShown.setValue(false);
            pushPromptShown.setValue(false);
            syncTimestamp.set(null);
            spotifyRepository.logout();
            // commit writes synchronously, so the file is already cleared when the image cache is
            // removed and the Observable emits.
            sharedPreferences.edit().clear().commit();
            // imageCacheDir must hold a value here; the directory is removed together with its
            // contents.
            ImageFiles.deleteRecursively(new File(imageCacheDir.getValue().getPath()));
        });
    }

    /**
     * Each step waits for the one before: the device registration is deleted with the current
     * token, then the account, and only then is MqttService sent command 2 and local data cleared.
     * A failure at either API call ends the chain with local data untouched.
     */
    public Observable<Void> deleteAccount(Context context) {
        return api.deleteDevice(deviceToken.get()).flatMap(result -> api.deleteAccount()).flatMap(result -> {
            Intent intent = new Intent(context, MqttService.class);
            intent.putExtra("mqttCommand", 2);
            context.startService(intent);
            return clearUserData();
        });
    }

    /**
     * Fetches and stores user s's profile only when it is not already in the profiles table.
     */
    public Observable<Void> syncUser(String s) {
        return fetchMissingProfiles(ImmutableSet.of(s)).map(set -> (Void) null);
    }

    /**
     * Refreshes user s first, then loads page 0 through syncManager with n and page 0 of Spotify
     * tracks with n2 at the same time, notifying each table as its counts arrive. The
     * spotifyRepository argument, not the field, serves the tracks.
     */
    public Observable<Integer> syncFeed(String s, int n, SyncManager syncManager, int n2, SpotifyRepository spotifyRepository) {
        return refreshUser(s)
                .flatMap(result -> Observable.merge(syncManager.loadPage(s, 0, n)
                .doOnNext(count -> contentResolver.notifyChange(ProfileInterestsTable.contentUri, null)),
                spotifyRepository.getTracksPage(s, 0, n2)
                .doOnNext(count -> contentResolver.notifyChange(SpotifyMediaTable.contentUri, null))));
    }

    /**
     * The avatarUrl preference holds s2 as soon as this runs, and refreshAvatar(s) then overwrites
     * it with the URL the server reports; if the upload fails, s2 stays.
     */
    public Observable<Void> updateAvatar(String s, String s2) {
        return Observable.fromCallable(() -> {
            avatarUrl.set(s2);
            return null;
        }).flatMap(result -> refreshAvatar(s));
    }

    public Observable<Integer> saveInterestsPage(String s, ProfileInterestsPage profileInterestsPage) {
        return saveInterests(s, profileInterestsPage.getInterests());
    }

    /**
     * Emits the count of the last bulk insert, or 0 when there were no mutual-friend rows.
     */
    public Observable<Integer> saveMutualFriends(String s, ProfileMutualFriends profileMutualFriends) {
        return mutualFriendValues(s, profileMutualFriends).flatMap(Observable::from)
                .groupBy(UriValuesPair::getUri, UriValuesPair::getValues)
                .flatMap(group -> group.toList().flatMap(list -> contentStore.bulkInsert(group.getKey(), list)))
                .lastOrDefault(0);
    }

    /**
     * Emits the ids that had to be fetched, or null for an empty list.
     */
    public Observable<Set<String>> nearbyUsers(List<NearbyProfile> list) {
        return fetchMissingProfiles(nearbyIds(list));
    }

    /**
     * Returns the subset of the ids that have a row in the discovered table, queried in chunks of
     * 900 like findExistingUserIds. Example: asking for a, b and c where only c was discovered
     * emits a set holding c.
     */
    public Observable<Set<String>> filterUserIds(Set<String> set) {
        return Observable.from(set).buffer(900).flatMap(list -> Observable.fromCallable(() -> {
            Joiner joiner = Joiner.on(",").skipNulls();
            Set<String> found = Sets.newHashSet();
            Iterable<String> placeholders = Iterables.transform(list, s -> "?");
            Cursor query = contentResolver.query(DiscoveredTable.contentUri, new String[]{"user_id"},
                    "user_id IN (" + joiner.join(placeholders) + ")", list.toArray(new String[list.size()]), null);
            if (query != null) {
                if (query.moveToNext()) {
                    do {
                        found.add(query.getString(query.getColumnIndex("user_id")));
                    } while (query.moveToNext());
                }
                query.close();
            }
            return found;
        })).collect(Sets::newHashSet, Set::addAll);
    }

    /**
     * Unlike most methods here, the tokens are stored when this is called, not on subscription.
     */
    public Observable<Void> saveAuth(NewAuth newAuth) {
        accessToken.set(newAuth.getAccessToken());
        mqttClientId.set(newAuth.getMqttClientId());
        return Observable.just(null);
    }

    /**
     * Same immediate write, for the new user id.
     */
    public Observable<Void> saveNewUser(NewUser newUser) {
        userId.set(newUser.getUserId());
        return Observable.just(null);
    }

    /**
     * Fetches every referenced profile from the API even when it is already stored, unlike
     * syncUsers, which fetches only the missing ones.
     */
    public Observable<Integer> syncMe(MeV5 meV5) {
        return applyProfiles(collectRelatedIds(meV5));
    }

    /**
     * Ids come from the delta's admirers, blocks, chats, discovered profiles, favorites and
     * updated profiles.
     */
    public Observable<Void> syncUsers(SyncV5 syncV5) {
        return fetchMissingProfiles(collectSyncIds(syncV5)).map(set -> (Void) null);
    }

    /**
     * Blocking: resolves the URL through the cache or the API, then has Picasso download and
     * center-crop the image to the notification avatar size. Picasso's synchronous get must not be
     * called on the main thread. Returns null when no URL is found or the download throws an
     * IOException.
     */
    public Bitmap loadAvatarBitmap(String s) {
        String url = fetchAvatarUrl(s);
        if (url == null) {
            return null;
        }
        try {
            return picasso.load(Uri.parse(url))
                    .resizeDimen(me.mint.R.dimen.push_notification_avatar_size, me.mint.R.dimen.push_notification_avatar_size).centerCrop()
                    .get();
        } catch (IOException ex) {
            timber.log.Timber.e(ex, "getUserAvatar");
            return null;
        }
    }

    /**
     * The LIMIT is appended to the sort clause, so the query yields only the newest admirer's
     * created_time.
     */
    public Observable<Long> latestAdmirersTime() {
        return contentStore.queryLongSorted(AdmirersTable.contentUri, "created_time", null, null,
                "admirers.created_time desc LIMIT 1");
    }

    /**
     * Unlike deleteAccount, a failure to unregister the device is swallowed so local logout still
     * happens; the token is cleared first, then MqttService is sent command 2 and clearUserData
     * runs.
     */
    public Observable<Void> logOutSafely(Context context) {
        return api.deleteDevice(deviceToken.get()).onErrorResumeNext(throwable -> Observable.just(null)).flatMap(result -> {
            deviceToken.set(null);
            Intent intent = new Intent(context, MqttService.class);
            intent.putExtra("mqttCommand", 2);
            context.startService(intent);
            return clearUserData();
        });
    }

    public Observable<Void> syncNearbyActive(List<NearbyActiveProfile> list) {
        return fetchMissingProfiles(nearbyActiveIds(list)).map(set -> (Void) null);
    }

    /**
     * A null snapshot emits null. Otherwise the local rows for admirers, blocks, chats, discovered
     * profiles, favorites and the profile are grouped by table and bulk inserted, while alerts,
     * debug settings, features, filter, invite counts, settings and configuration are applied in
     * parallel. meProfileValues has already set the name, avatar and gender preferences when this
     * method was called.
     */
    public Observable<Void> syncMeProfile(MeV5 meV5) {
        if (meV5 == null) {
            return Observable.just(null);
        }
        // Prices are set only after features are applied, and billingVariant must hold a value for
        // intValue; each lastOrDefault turns its part into a single item so the outer merge can
        // wait for all of them.
        return Observable.merge(ImmutableList.of(Observable.merge(likeRows(meV5.getAdmirers()), blockRows(meV5.getUserBlocks()),
                ChatStore.toChatModels(meV5.getUserChats()), discoveredRows(meV5.getDiscoveredProfiles()),
                favoriteRows(meV5.getFavorites()), meProfileValues(meV5.getProfile()))
                .flatMap(Observable::from).groupBy(UriValuesPair::getUri, UriValuesPair::getValues)
                .flatMap(group -> group.toList().flatMap(list -> contentStore.bulkInsert(group.getKey(), list)))
                .lastOrDefault(null).map(count -> (Void) null), alertsManager.restoreAlerts(meV5.getUserAlerts()),
                debugSettings.applyDebug(meV5.getDebug()),
                userFeatures.applyFeatures(meV5.getUserFeatures()).flatMap(result -> skuDetailsManager.setPrices(billingVariant.get().intValue())),
                filterState.applyFilter(meV5.getDiscoveryFilter()), invitesCountStore.updateFromServer(meV5.getUserInvitesCount()),
                userSettings.updateFromServer(meV5.getUserSettings()), userConfiguration.syncFromConfiguration(meV5.getConfiguration())))
                .lastOrDefault(null).doOnCompleted(() -> {
            // Written in doOnCompleted, so an error anywhere above leaves these preferences at
            // their old values.
            userId.set(meV5.getUserId());
            lastSeenAdmirersTime.set(meV5.getLastSeenAdmirersTime());
            lastSeenChatsTime.set(meV5.getLastSeenChatsTime());
            newChatsBlockedUntilTime.set(meV5.getNewChatsBlockedUntilTime());
            newLikesBlockedUntilTime.set(meV5.getNewLikesBlockedUntilTime());
            syncTimestamp.set(meV5.getT());
        });
    }

    /**
     * Wrapping in just(null).concatMap defers everything to subscription: syncState becomes
     * syncing and applySync builds its operations only then.
     */
    public Observable<Void> performSync(SyncV5 syncV5) {
        return Observable.just(null).concatMap(o -> {
            syncState.setValue("syncing");
            // All parts run in parallel, and lastOrDefault waits for every one to finish before
            // the bookkeeping below.
            return Observable.merge(ImmutableList.of(applySync(syncV5), alertsManager.restoreAlerts(syncV5.getUserAlerts()),
                    debugSettings.applyDebug(syncV5.getDebug()), userFeatures.applyFeatures(syncV5.getUserFeatures()),
                    filterState.applyFilter(syncV5.getDiscoveryFilter()), invitesCountStore.updateFromServer(syncV5.getUserInvitesCount()),
                    userSettings.updateFromServer(syncV5.getUserSettings()), userConfiguration.syncFromConfiguration(syncV5.getConfiguration())))
                    .lastOrDefault(null).doOnCompleted(() -> {
                // Written only on success, so a failed sync keeps the previous timestamp and seen
                // times.
                lastSeenAdmirersTime.set(syncV5.getLastSeenAdmirersTime());
                lastSeenChatsTime.set(syncV5.getLastSeenChatsTime());
                newChatsBlockedUntilTime.set(syncV5.getNewChatsBlockedUntilTime());
                newLikesBlockedUntilTime.set(syncV5.getNewLikesBlockedUntilTime());
                syncTimestamp.set(syncV5.getT());
                // profileDirty is cleared only when the delta carried the user's profile.
                if (syncV5.getProfile() != null) {
                    profileDirty.set(false);
                }
                syncState.setValue("synced");
            }).doOnError(throwable -> syncState.setValue("error"));
        });
    }

    /**
     * Serves from the profiles table when a first name is stored; otherwise asks the API for
     * exactly that user, and any count of returned profiles other than one emits null. A fetched
     * profile and its photos are stored before the partial profile is emitted, so the next call is
     * answered from the table.
     */
    public Observable<ProfileWithAvatar> getProfileWithAvatar(String s) {
        return loadCachedProfile(s).flatMap(profileWithAvatar -> {
            if (profileWithAvatar != null) {
                return Observable.just(profileWithAvatar);
            }
            return api.getProfilesByIds(ImmutableList.of(s)).flatMap(profilesWithPhotos -> {
                List<ProfileWithPhotos> profileWithPhotos = profilesWithPhotos.getProfileWithPhotos();
                if (profileWithPhotos.size() != 1) {
                    return Observable.just(null);
                }
                ProfileWithPhotos profileWithPhotos2 = profileWithPhotos.get(0);
                return profileWithPhotoOperations(profileWithPhotos2).flatMap(contentStore::applyBatchWithNotify)
                        .map(result -> new ProfileWithAvatar(s, null, null, profileWithPhotos2.getFbMutualFriendsCount(),
                        profileWithPhotos2.getFirstName(), null, null, null, null, null, null, null, null, null, null, null,
                        profileWithPhotos2.getLastActive(), profileWithPhotos2.getActiveNow(), profileWithPhotos2.getAvatarUrl()));
            });
        });
    }

    /**
     * unseenAdmirersCount must hold a value; zero or less means there are none.
     */
    public boolean hasUnseenAdmirers() {
        return unseenAdmirersCount.get().intValue() > 0;
    }

    /**
     * The bio is trimmed, cut to the profile_about_chars_count resource, written to the local row
     * and announced before the server update, so the UI shows it even if the API call then fails;
     * the local change is not rolled back.
     */
    public Observable<Void> updateBio(String s) {
        return Observable.fromCallable(() -> {
            String truncated = StringUtils.truncate(s.trim(), resources.getInteger(me.mint.R.integer.profile_about_chars_count));
            ContentValues contentValues = new ContentValues();
            contentValues.put("bio", truncated);
            contentResolver.update(ProfilesTable.contentUri, contentValues, "user_id = ?", new String[]{userId.get()});
            contentResolver.notifyChange(ProfilesTable.contentUri, null);
            return truncated;
        }).flatMap(bio -> api.updateProfile(bio));
    }

    /**
     * Uploads photos s, then refetches the current user's profile and takes the first result's
     * avatar URL, which requires a non-empty response. That URL goes to the profile row and the
     * avatarUrl preference, and is announced through the broadcastProfileChanged local broadcast.
     */
    public Observable<Void> refreshAvatar(String s) {
        return api.updatePhotos(s).flatMap(result -> api.getProfilesByIds(ImmutableList.of(userId.get()))).doOnNext(profilesWithPhotos -> {
            String url = profilesWithPhotos.getProfileWithPhotos().get(0).getAvatarUrl();
            ContentValues contentValues = new ContentValues();
            contentValues.put("avatar_url", url);
            contentResolver.update(ProfilesTable.contentUri, contentValues, "user_id = ?", new String[]{String.valueOf(userId.get())});
            contentResolver.notifyChange(ProfilesTable.contentUri, null);
            avatarUrl.set(url);
            localBroadcastManager.sendBroadcast(new Intent("broadcastProfileChanged"));
        }).map(profilesWithPhotos -> (Void) null);
    }

    /**
     * Removes every mutual-friend row stored for user s.
     */
    public Observable<Integer> deleteMutualFriends(String s) {
        return contentStore.deleteByColumn(MutualFriendsTable.contentUri, "user_id", s);
    }

    public Observable<String> photoUrls(String s) {
        return contentStore.queryString(ProfilePhotosTable.contentUri, "url", "user_id = ?", new String[]{s});
    }

    /**
     * Emits user s's stored first name, or null when no row exists; the cursor is closed either
     * way.
     */
    public Observable<String> getFirstName(String s) {
        return Observable.fromCallable(() -> {
            Cursor query = contentResolver.query(ProfilesTable.contentUri, new String[]{"first_name"}, "user_id = ?",
                    new String[]{s}, null);
            if (query != null && query.moveToNext()) {
                String name = query.getString(query.getColumnIndex("first_name"));
                query.close();
                return name;
            }
            if (query != null) {
                query.close();
            }
            return null;
        });
    }

    /**
     * Reads the stored Instagram media time that syncUserData compares with the server's.
     */
    public Observable<Long> getInstagramMediaTime(String s) {
        return contentStore.queryLong(ProfilesTable.contentUri, "instagram_media_time", "user_id = ?", new String[]{String.valueOf(s)});
    }

    /**
     * Decodes the stored connections blob and emits its Instagram connection, or null when the
     * blob decodes to nothing.
     */
    public Observable<Connections.InstagramConnection> getInstagramConnection(String s) {
        return contentStore.queryBlob(ProfilesTable.contentUri, "connections_blob", "user_id = ?", new String[]{String.valueOf(s)})
                .map(bytes -> {
            Connections connections = ProfileValues.connectionsFromBlob(bytes);
            if (connections != null) {
                return connections.getInstagramConnection();
            }
            return null;
        });
    }
}
