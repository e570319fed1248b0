/*
 * Turns app-level actions into MintService calls, each returned as an Observable, supplying the
 * stored auth token and, for profile and photo requests, image sizes read from injected value
 * holders. The constructor hands the instance to the app component for field injection. Every
 * method reads those fields when it is called, not when its Observable is subscribed, so an
 * Observable built early carries the token and sizes current at build time. Every method returning
 * Observable<Void> passes the service result through ResponseMapper, which emits the body or fails
 * with HttpException; every other method returns what the service gives, at most reduced with map.
 */
package me.mint.data.api;

import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;

import com.google.common.base.Joiner;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import java.util.List;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.api.rest.v1.MintService;
import me.mint.api.rest.v1.model.DiscoveredProfile;
import me.mint.api.rest.v1.model.NearbyProfiles;
import me.mint.api.rest.v1.model.NewAdmirersSeen;
import me.mint.api.rest.v1.model.NewAuth;
import me.mint.api.rest.v1.model.NewChat;
import me.mint.api.rest.v1.model.NewChatMessage;
import me.mint.api.rest.v1.model.NewDevice;
import me.mint.api.rest.v1.model.NewPhoto;
import me.mint.api.rest.v1.model.NewUser;
import me.mint.api.rest.v1.model.NewUserChatRead;
import me.mint.api.rest.v1.model.NewUserChatsSeen;
import me.mint.api.rest.v1.model.Profile;
import me.mint.api.rest.v1.model.ProfileInterestsPage;
import me.mint.api.rest.v1.model.ProfilesWithPhotos;
import me.mint.api.rest.v1.model.UserAlerts;
import me.mint.api.rest.v2.model.Configuration;
import me.mint.api.rest.v2.model.MeProfileV2;
import me.mint.api.rest.v2.model.NearbyActiveProfiles;
import me.mint.api.rest.v2.model.NewSpotifyApiToken;
import me.mint.api.rest.v2.model.NewSync;
import me.mint.api.rest.v2.model.ProfileInstagramMedia;
import me.mint.api.rest.v2.model.ProfileInstagramMediaPage;
import me.mint.api.rest.v2.model.ProfileMutualFriends;
import me.mint.api.rest.v2.model.ProfileSpotifyTracksPage;
import me.mint.api.rest.v2.model.SystemConfiguration;
import me.mint.api.rest.v2.model.SystemVersions;
import me.mint.api.rest.v3.model.DiscoveryFilterV3;
import me.mint.api.rest.v3.model.UserSettingsV3;
import me.mint.api.rest.v4.model.ChatPhoto;
import me.mint.api.rest.v4.model.UserChatV4;
import me.mint.api.rest.v4.model.UserChatsPageV4;
import me.mint.api.rest.v4.model.UserFeaturesV4;
import me.mint.api.rest.v5.model.ChatMessagesPageV5;
import me.mint.api.rest.v5.model.ChatStickerCatalogue;
import me.mint.api.rest.v5.model.MeV5;
import me.mint.api.rest.v5.model.NewLikeV5;
import me.mint.api.rest.v5.model.SyncV5;

import rx.Observable;
import rx.functions.Func1;

public class MintApiRepository {

    /**
     * Guava's skipNulls drops null ids instead of throwing, so a, null, b joins to a,b.
     */
    private static final Joiner COMMA_JOINER = Joiner.on(",").skipNulls();
    Resources resources;
    ObservableValue<String> instagramTokenProvider;
    ObservableValue<Integer> interestAvatarSizeProvider;
    ObservableValue<Integer> spotifyAvatarSizeProvider;
    ObservableValue<Integer> avatarSizeProvider;
    ObservableValue<Integer> mutualFriendAvatarSizeProvider;
    ObservableValue<Integer> pictureHeightProvider;
    ObservableValue<Integer> pictureWidthProvider;
    MintService mintService;
    /**
     * Read afresh in each method; only deleteDevice checks the result for null before calling the
     * service.
     */
    Preference<String> tokenProvider;
    Preference<Float> latitudeProvider;
    Preference<Float> longitudeProvider;


    /**
     * All fields are filled here by the app component; since every method dereferences them, an
     * instance is usable only after this injection completes.
     */
    public MintApiRepository(MintApp app) {
        app.getAppComponent().inject(this);
    }

    /**
     * Returns a fresh mapper per call. The type parameter only serves inference, since
     * ResponseMapper implements raw Func1 and casts each item to Response.
     */
    private <T> ResponseMapper<T> newResponseMapper() {
        return new ResponseMapper<>();
    }

    public Observable<NewLikeV5> addFavorite(String profileId) {
        // Unlike the Void methods, the service's typed Observable is returned as is, with no
        // ResponseMapper step.
        return mintService.postMeFavoritesV5(tokenProvider.get(), profileId);
    }

    public Observable<Void> sendInvites(String invite) {
        // A Void response always has a null body, so success here is one null item followed by
        // completion.
        return mintService.postMeInvites(tokenProvider.get(), invite).flatMap(newResponseMapper());
    }

    public Observable<NewPhoto> addFacebookPhoto(String facebookPhotoId) {
        return mintService.postMeProfilePhotosFacebookV2(tokenProvider.get(), facebookPhotoId);
    }

    public Observable<NewPhoto> addInstagramPhoto(String instagramMediaId) {
        // Sends both the app auth token and the Instagram token held in instagramTokenProvider.
        return mintService.postMeProfilePhotosInstagramV2(tokenProvider.get(), instagramTokenProvider.getValue(), instagramMediaId);
    }

    public Observable<Void> addSpotifyTracks(String spotifyTrackId) {
        return mintService.postMeProfileTracksSpotifyV2(tokenProvider.get(), spotifyTrackId).flatMap(newResponseMapper());
    }

    public Observable<NewAuth> loginWithFacebook(String facebookAccessToken) {
        // Takes no app auth token; only the fixed string fb and the Facebook access token are
        // passed.
        return mintService.postOauth("fb", facebookAccessToken);
    }

    public Observable<NewUser> signUpWithFacebook(String facebookAccessToken) {
        // Same two arguments as loginWithFacebook, sent to the users endpoint instead.
        return mintService.postUsers("fb", facebookAccessToken);
    }

    public Observable<Void> connectInstagram(String code) {
        return mintService.postMeConnectionsInstagramV2(tokenProvider.get(), code).flatMap(newResponseMapper());
    }

    public Observable<Void> updateProfile(String json) {
        return mintService.putMeProfile(tokenProvider.get(), json).flatMap(newResponseMapper());
    }

    public Observable<Void> updateEducation(String work) {
        return mintService.putMeProfileEducationPublicV2(tokenProvider.get(), work).flatMap(newResponseMapper());
    }

    public Observable<Void> updatePhotos(String json) {
        return mintService.putMeProfilePhotos(tokenProvider.get(), json).flatMap(newResponseMapper());
    }

    public Observable<Void> deleteAccount() {
        return mintService.deleteMe(tokenProvider.get()).flatMap(newResponseMapper());
    }

    public Observable<Void> updateFilter(int ageMin, int ageMax, String lookingFor, String distance) {
        // No range check happens here: an ageMin above ageMax is sent as given.
        return mintService.patchMeFilterV3(tokenProvider.get(),ageMin,ageMax,lookingFor,distance).flatMap(newResponseMapper());
    }

    public Observable<SyncV5> getSync(long sinceVersion) {
        // Passes sinceVersion, then the width, height, avatar, interest-avatar and Spotify-avatar
        // sizes, then a fixed 1. getMe and getMeProfile pass the same five sizes and 1 in the same
        // order.
        return mintService.getMeSyncV5(tokenProvider.get(), sinceVersion, pictureWidthProvider.getValue(), pictureHeightProvider.getValue(),
                avatarSizeProvider.getValue(), interestAvatarSizeProvider.getValue(), spotifyAvatarSizeProvider.getValue(), 1);
    }

    public Observable<Void> updateSettingsToggles(Boolean hideMe, Boolean hideMyAge, Boolean hideMyLocation) {
        // Only the fifth, sixth and seventh value slots are set here. The boxed Booleans also let
        // a caller leave any single toggle null.
        return mintService.patchMeSettingsV3(tokenProvider.get(),null,null,null,
                null,hideMe,hideMyAge,hideMyLocation,
                null).flatMap(newResponseMapper());
    }

    public Observable<NearbyActiveProfiles> getNearbyActiveProfiles(Long aTime) {
        // Latitude and longitude come from their Preferences at call time. aTime is passed last
        // and may be null, as getNearbyActive passes it.
        return mintService.getMeNearbyActiveV3(tokenProvider.get(),latitudeProvider.get(),longitudeProvider.get(),pictureWidthProvider.getValue(),
                pictureHeightProvider.getValue(),avatarSizeProvider.getValue(),1,null,aTime);
    }

    public Observable<Void> unblockUser(String userId) {
        return mintService.deleteMeBlocksUserId(tokenProvider.get(), userId).flatMap(newResponseMapper());
    }

    public Observable<ProfileInterestsPage> getProfileInterests(String profileId, int pageSize, int interestsPage) {
        // interestAvatarSizeProvider's value and a fixed 1 come before the caller's pageSize and interestsPage.
        return mintService.getProfilesUserIdInterests(tokenProvider.get(), profileId, interestAvatarSizeProvider.getValue(), 1, pageSize, interestsPage);
    }

    public Observable<NewChatMessage> sendGiphyMessage(String chatId, long localId, String giphy) {
        // localId travels with chatId; the same pair leads sendPhotoMessage, sendStickerMessage
        // and sendTextMessage.
        return mintService.postMeChatsChatIdMessagesGiphyV2(tokenProvider.get(), chatId, localId, giphy);
    }

    public Observable<NewChatMessage> sendPhotoMessage(String chatId, long localId, String photo, int chatPhotoId) {
        // The int photo id is sent as its decimal string; for example 42 becomes 42 as text.
        return mintService.postMeChatsChatIdMessagesPhotoV4(tokenProvider.get(), chatId, localId, photo, String.valueOf(chatPhotoId));
    }

    public Observable<ChatMessagesPageV5> getChatMessages(String userChatId, Integer limit, Integer offset, String since, String until) {
        // The service takes one more slot than this method exposes, and null fills it between
        // since and until.
        return mintService.getMeChatsChatIdMessagesV5(tokenProvider.get(),userChatId,limit,offset,since,null,until);
    }

    public Observable<Void> updateAlertsMatchesAndMessages(String newMatch, String newChatMessage) {
        // patchMeAlerts takes fourteen values after the token. This call puts newMatch in the
        // second slot and newChatMessage in the seventh, leaving the rest null.
        return mintService.patchMeAlerts(tokenProvider.get(), null, newMatch, null,
                null, null, null, newChatMessage, null,
                null, null, null, null, null, null).flatMap(newResponseMapper());
    }

    public Observable<ProfilesWithPhotos> getProfilesByIds(List<String> ids) {
        // The ids are joined before the service is called, so a null list throws
        // NullPointerException right here rather than on subscribe.
        return mintService.getProfilesV3(tokenProvider.get(), COMMA_JOINER.join(ids), pictureWidthProvider.getValue(), pictureHeightProvider.getValue(),
                avatarSizeProvider.getValue(), 1);
    }

    public Observable<Void> updateSettings(boolean notificationMessages, boolean notificationLikes, boolean notificationInAppVibration, String distanceUnit) {
        // Sends null in the three positions where updateSettingsToggles sends its toggles, and
        // false, not null, in the final position.
        return mintService.patchMeSettingsV3(tokenProvider.get(), notificationMessages, notificationLikes, notificationInAppVibration, distanceUnit,
                null, null, null, false).flatMap(newResponseMapper());
    }

    public Observable<Void> disconnectInstagram() {
        return mintService.deleteMeConnectionsInstagramV2(tokenProvider.get()).flatMap(newResponseMapper());
    }

    public Observable<Void> deleteChat(String chatId) {
        return mintService.deleteMeChatsChatId(tokenProvider.get(), chatId).flatMap(newResponseMapper());
    }

    public Observable<ProfileSpotifyTracksPage> getProfileSpotifyTracks(String userId, int tracksPage, int pageSize) {
        // spotifyAvatarSizeProvider's value and a fixed 1 come first. The caller's tracksPage then pageSize
        // follow, the reverse of getProfileInterests' pageSize, page order.
        return mintService.getProfileUserIdTracksSpotifyV2(tokenProvider.get(), userId, spotifyAvatarSizeProvider.getValue(), 1, tracksPage, pageSize);
    }

    public Observable<NewChatMessage> sendStickerMessage(String chatId, long localId, String link) {
        return mintService.postMeChatsChatIdMessagesStickersV5(tokenProvider.get(), chatId, localId, link);
    }

    public Observable<Void> blockUser(String userId, String transId) {
        // Sends the same userId and transId pair as reportUser, to the blocks endpoint.
        return mintService.postMeBlocks(tokenProvider.get(), userId, transId).flatMap(newResponseMapper());
    }

    public Observable<Void> deleteEducation() {
        return mintService.deleteMeProfileEducationPublicV2(tokenProvider.get()).flatMap(newResponseMapper());
    }

    public Observable<Void> clearChatHistory(String chatId) {
        return mintService.deleteMeChatsChatIdHistory(tokenProvider.get(), chatId).flatMap(newResponseMapper());
    }

    public Observable<NewChatMessage> sendTextMessage(String chatId, long localId, String text) {
        return mintService.postMeChatsChatIdMessagesTextV2(tokenProvider.get(), chatId, localId, text);
    }

    public Observable<ChatPhoto> markChatPhotoViewed(String userChatId, String chatPhotoId) {
        return mintService.postMeChatsChatIdPhotosChatPhotoIdViewV4(tokenProvider.get(), userChatId, chatPhotoId);
    }

    public Observable<Void> deleteWork() {
        return mintService.deleteMeProfileWorkPublicV2(tokenProvider.get()).flatMap(newResponseMapper());
    }

    public Observable<Void> deleteDevice(String deviceToken) {
        // Without a device token or a stored auth token, no request is made. The result is then
        // one null item and completion, the same as a successful delete.
        if (deviceToken == null) return Observable.just(null);
        // Read once into a local so that the null check and the request see the same token.
        String authToken = tokenProvider.get();
        if (authToken == null) return Observable.just(null);
        return mintService.deleteMeDevicesDeviceId(authToken, deviceToken)
                .flatMap(newResponseMapper());
    }

    public Observable<Void> postPurchase(String data, String signature) {
        // data and signature are forwarded unchanged; nothing here parses or checks them.
        return mintService.postMePurchasesAndroid(tokenProvider.get(), data, signature).flatMap(newResponseMapper());
    }

    public Observable<MeV5> getMe() {
        return mintService.getMeV5(tokenProvider.get(), pictureWidthProvider.getValue(), pictureHeightProvider.getValue(),
                avatarSizeProvider.getValue(), interestAvatarSizeProvider.getValue(), spotifyAvatarSizeProvider.getValue(), 1);
    }

    public Observable<Void> removeFavorite(String profileId) {
        return mintService.deleteMeFavoritesUserId(tokenProvider.get(), profileId).flatMap(newResponseMapper());
    }

    public Observable<Void> reportUser(String userId, String transId) {
        return mintService.postMeReports(tokenProvider.get(), userId, transId).flatMap(newResponseMapper());
    }

    public Observable<List<UserChatV4>> getChats() {
        // getMeChatsV5 emits a UserChatsPageV4, and only its chat list is passed on.
        return mintService.getMeChatsV5(tokenProvider.get()).map(UserChatsPageV4::getUserChats);
    }

    public Observable<Void> removeSpotifyTrack(String trackId) {
        return mintService.deleteMeProfileTracksSpotifySpotifyTrackId(tokenProvider.get(),trackId).flatMap(newResponseMapper());
    }

    public Observable<Void> updateWork(String work, String contact) {
        return mintService.putMeProfileWorkPublicV2(tokenProvider.get(), work, contact).flatMap(newResponseMapper());
    }

    public Observable<Configuration> getConfiguration() {
        return mintService.getMeConfigurationV2(tokenProvider.get());
    }

    public Observable<UserChatV4> getChat(String chatId) {
        return mintService.getMeChatsChatIdV5(tokenProvider.get(),chatId);
    }

    public Observable<DiscoveryFilterV3> getFilter() {
        return mintService.getMeFilterV3(tokenProvider.get());
    }

    public Observable<ProfileMutualFriends> getMutualFriends(String userId) {
        // The only method that reads mutualFriendAvatarSizeProvider; the size is followed by a
        // fixed 1.
        return mintService.getProfilesUserIdMutualFriendsFbV2(tokenProvider.get(), userId, mutualFriendAvatarSizeProvider.getValue(), 1);
    }

    public Observable<UserFeaturesV4> getFeatures() {
        return mintService.getMeFeaturesV4(tokenProvider.get());
    }

    public Observable<Profile> getProfile(String userId) {
        return mintService.getProfilesUserIdV3(tokenProvider.get(), userId);
    }

    public Observable<NearbyProfiles> getNearbyProfiles() {
        // Same arguments as getNearbyActiveProfiles, without its trailing null and time values.
        return mintService.getMeNearbyV3(tokenProvider.get(), latitudeProvider.get(), longitudeProvider.get(),
                pictureWidthProvider.getValue(), pictureHeightProvider.getValue(), avatarSizeProvider.getValue(), 1);
    }

    public Observable<List<ProfileInstagramMedia>> getInstagramMedia(String instagramUserId) {
        // The fixed values 0 and 29 are sent whatever the caller wants, and the page is reduced to
        // its media list.
        return mintService.getProfileUserIdMediaInstagramV2(tokenProvider.get(), instagramUserId, 0, 29)
                .map(ProfileInstagramMediaPage::getInstagramMedia);
    }

    public Observable<NearbyActiveProfiles> getNearbyActive() {
        // Delegates with a null time value.
        return getNearbyActiveProfiles(null);
    }

    public Observable<NewSpotifyApiToken> swapSpotifyToken(String swapCode) {
        // Neither Spotify token call sends the app auth token; each passes only its code or
        // refresh token.
        return mintService.postSpotifySwap(swapCode);
    }

    public Observable<MeProfileV2> getMeProfile() {
        // Same six size-and-flag arguments as getMe, sent to the profile endpoint.
        return mintService.getMeProfileV2(tokenProvider.get(), pictureWidthProvider.getValue(), pictureHeightProvider.getValue(),
                avatarSizeProvider.getValue(), interestAvatarSizeProvider.getValue(), spotifyAvatarSizeProvider.getValue(), 1);
    }

    public Observable<NewSpotifyApiToken> refreshSpotifyToken(String refreshToken) {
        return mintService.postSpotifyRefresh(refreshToken);
    }

    public Observable<UserSettingsV3> getSettings() {
        return mintService.getMeSettingsV3(tokenProvider.get());
    }

    public Observable<Void> updateAlertsChats(String push) {
        // Fills only the fifth of the fourteen alert slots, with push.
        return mintService.patchMeAlerts(tokenProvider.get(), null, null, null, null,
                push, null, null, null, null, null,
                null, null, null, null).flatMap(newResponseMapper());
    }

    public Observable<ChatStickerCatalogue> getStickers() {
        return mintService.getStickersV5(tokenProvider.get());
    }

    public Observable<Void> updateAlertsFavorites(String push) {
        // Fills only the sixth slot, with push.
        return mintService.patchMeAlerts(tokenProvider.get(), null, null, null,
                null, null, push, null, null,
                null, null, null, null, null, null).flatMap(newResponseMapper());
    }

    public Observable<SystemConfiguration.AndroidConfiguration> getAndroidConfiguration() {
        return mintService.getSystemConfigurationAndroidV2(tokenProvider.get());
    }

    public Observable<Void> updateAlertsViews(String push) {
        // Fills only the third slot, with push.
        return mintService.patchMeAlerts(tokenProvider.get(), null, null, push, null,
                null, null, null, null, null, null,
                null, null, null, null).flatMap(newResponseMapper());
    }

    public Observable<SystemVersions> getSystemVersions() {
        return mintService.getSystemVersionsV2(tokenProvider.get());
    }

    public Observable<Void> updateAlertsLikes(String newMatch) {
        // Fills only the first slot, with newMatch.
        return mintService.patchMeAlerts(tokenProvider.get(), newMatch, null, null,
                null, null, null, null, null, null,
                null, null, null, null, null).flatMap(newResponseMapper());
    }

    public Observable<UserAlerts> getAlerts() {
        return mintService.getMeAlerts(tokenProvider.get());
    }

    public Observable<Void> updateAlertsEmail(String marketing) {
        // Fills only the thirteenth slot, with marketing.
        return mintService.patchMeAlerts(tokenProvider.get(), null, null, null,
                null, null, null, null, null, null,
                null, null, null, marketing, null).flatMap(newResponseMapper());
    }

    public Observable<NewAdmirersSeen> markAdmirersSeen() {
        return mintService.postMeAdmirersSeen(tokenProvider.get());
    }

    public Observable<Void> updateAlertsPush(String push) {
        // Fills only the fourteenth slot. No update method here fills the fourth or the twelfth
        // slot.
        return mintService.patchMeAlerts(tokenProvider.get(), null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, push).flatMap(newResponseMapper());
    }

    public Observable<NewUserChatsSeen> markChatsSeen() {
        return mintService.postMeChatsSeen(tokenProvider.get());
    }

    public Observable<Void> updateAlertsAdmirers(String newAdmirer) {
        // Fills only the eighth slot, with newAdmirer.
        return mintService.patchMeAlerts(tokenProvider.get(), null, null, null,
                null, null, null, null, newAdmirer, null,
                null, null, null, null, null).flatMap(newResponseMapper());
    }

    public Observable<Void> syncFacebookProfile() {
        return mintService.postMeProfileSyncFacebookV2(tokenProvider.get()).flatMap(newResponseMapper());
    }

    public Observable<Void> updateAlertsBlocks(String newMatch) {
        // Fills only the ninth slot, with newMatch.
        return mintService.patchMeAlerts(tokenProvider.get(), null, null, null,
                null, null, null, null, null, newMatch,
                null, null, null, null, null).flatMap(newResponseMapper());
    }

    public Observable<NewSync> syncInstagramProfile() {
        return mintService.postMeProfileSyncInstagramV2(tokenProvider.get());
    }

    public Observable<Void> updateAlertsPurchases(String newMatch) {
        // Fills only the tenth slot, with newMatch.
        return mintService.patchMeAlerts(tokenProvider.get(), null, null, null,
                null, null, null, null, null, null,
                newMatch, null, null, null, null).flatMap(newResponseMapper());
    }

    public Observable<Void> updateAlertsReports(String newMatch) {
        // Fills only the eleventh slot, with newMatch.
        return mintService.patchMeAlerts(tokenProvider.get(), null, null, null,
                null, null, null, null, null, null,
                null, newMatch, null, null, null).flatMap(newResponseMapper());
    }

    public Observable<NewChat> createChat(String userId) {
        // Returns the service's NewChat as is; markChatRead and markChatsSeen likewise skip
        // ResponseMapper.
        return mintService.postMeChatsV4(tokenProvider.get(), userId);
    }

    public Observable<NewUserChatRead> markChatRead(String chatId) {
        return mintService.postMeChatsChatIdRead(tokenProvider.get(), chatId);
    }

    public Observable<NewDevice> registerDevice(String deviceToken) {
        return mintService.postMeDevicesAndroid(tokenProvider.get(), deviceToken);
    }

    public Observable<DiscoveredProfile> addDiscoveredProfile(String discoveredId) {
        return mintService.postMeDiscovered(tokenProvider.get(), discoveredId);
    }

    // Emits the body of a successful response, otherwise fails with an HttpException.
    private static class ResponseMapper<T> implements Func1 {
        /**
         * isSuccessful covers status codes 200 to 299. So a 204 emits a null body, and a 404
         * becomes an HttpException error that holds the response.
         */
        public Observable<T> toObservable(Response<T> response) {
            if (response.isSuccessful()) {
                return Observable.just(response.body());
            }
            return Observable.error(new HttpException(response));
        }

        @Override
        public Object call(Object o) {
            // An item that is not a Response throws ClassCastException here, and flatMap delivers
            // that to subscribers as onError.
            return toObservable((Response) o);
        }
    }

}
