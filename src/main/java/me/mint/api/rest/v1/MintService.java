/*
 * Describes the client side of a versioned REST backend as Retrofit annotations, which a Retrofit
 * instance turns into a runtime proxy; no method has a body. Each method maps its arguments onto
 * one request: the X-Access-Token header carries the session token, @Path values fill URL
 * segments, @Query values build the query string, and @Field values become an
 * application/x-www-form-urlencoded body. Every call returns an RxJava 1 Observable, so nothing is
 * sent until something subscribes. Replies are parsed into model classes from the v1 through v5
 * packages, and many resources appear at several versions, with the older variants marked
 * @Deprecated. Methods returning Response<Void> discard the body and expose only the status and
 * headers.
 */
package me.mint.api.rest.v1;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import me.mint.api.rest.v1.model.AdmirersPage;
import me.mint.api.rest.v1.model.ChatMessagesPage;
import me.mint.api.rest.v1.model.DiscoveredProfile;
import me.mint.api.rest.v1.model.DiscoveredProfiles;
import me.mint.api.rest.v1.model.DiscoveryFilter;
import me.mint.api.rest.v1.model.FavoritesPage;
import me.mint.api.rest.v1.model.Me;
import me.mint.api.rest.v1.model.MeProfile;
import me.mint.api.rest.v1.model.NearbyProfiles;
import me.mint.api.rest.v1.model.NewAdmirersSeen;
import me.mint.api.rest.v1.model.NewAuth;
import me.mint.api.rest.v1.model.NewChat;
import me.mint.api.rest.v1.model.NewChatMessage;
import me.mint.api.rest.v1.model.NewDevice;
import me.mint.api.rest.v1.model.NewLike;
import me.mint.api.rest.v1.model.NewPhoto;
import me.mint.api.rest.v1.model.NewUser;
import me.mint.api.rest.v1.model.NewUserChatRead;
import me.mint.api.rest.v1.model.NewUserChatsSeen;
import me.mint.api.rest.v1.model.Profile;
import me.mint.api.rest.v1.model.ProfileInterestsPage;
import me.mint.api.rest.v1.model.ProfilePhotos;
import me.mint.api.rest.v1.model.ProfilesWithPhotos;
import me.mint.api.rest.v1.model.ServerTime;
import me.mint.api.rest.v1.model.Sync;
import me.mint.api.rest.v1.model.UserAlerts;
import me.mint.api.rest.v1.model.UserBlocksPage;
import me.mint.api.rest.v1.model.UserChat;
import me.mint.api.rest.v1.model.UserChatsPage;
import me.mint.api.rest.v1.model.UserFeatures;
import me.mint.api.rest.v1.model.UserSettings;
import me.mint.api.rest.v2.model.ChatMessagesPageV2;
import me.mint.api.rest.v2.model.Configuration;
import me.mint.api.rest.v2.model.MeProfileV2;
import me.mint.api.rest.v2.model.MeV2;
import me.mint.api.rest.v2.model.NearbyActiveProfiles;
import me.mint.api.rest.v2.model.NearbyActiveProfilesCount;
import me.mint.api.rest.v2.model.NewSpotifyApiToken;
import me.mint.api.rest.v2.model.NewSync;
import me.mint.api.rest.v2.model.ProfileInstagramMediaList;
import me.mint.api.rest.v2.model.ProfileInstagramMediaPage;
import me.mint.api.rest.v2.model.ProfileMutualFriends;
import me.mint.api.rest.v2.model.ProfileSpotifyTracks;
import me.mint.api.rest.v2.model.ProfileSpotifyTracksPage;
import me.mint.api.rest.v2.model.SyncV2;
import me.mint.api.rest.v2.model.SystemConfiguration;
import me.mint.api.rest.v2.model.SystemTime;
import me.mint.api.rest.v2.model.SystemVersions;
import me.mint.api.rest.v2.model.UserChatV2;
import me.mint.api.rest.v2.model.UserChatsPageV2;
import me.mint.api.rest.v2.model.UserConnections;
import me.mint.api.rest.v3.model.DiscoveryFilterV3;
import me.mint.api.rest.v3.model.MeV3;
import me.mint.api.rest.v3.model.SyncV3;
import me.mint.api.rest.v3.model.UserFeaturesV3;
import me.mint.api.rest.v3.model.UserSettingsV3;
import me.mint.api.rest.v4.model.ChatMessagesPageV4;
import me.mint.api.rest.v4.model.ChatPhoto;
import me.mint.api.rest.v4.model.MeV4;
import me.mint.api.rest.v4.model.SyncV4;
import me.mint.api.rest.v4.model.UserChatV4;
import me.mint.api.rest.v4.model.UserChatsPageV4;
import me.mint.api.rest.v4.model.UserFeaturesV4;
import me.mint.api.rest.v5.model.ChatMessagesPageV5;
import me.mint.api.rest.v5.model.ChatStickerCatalogue;
import me.mint.api.rest.v5.model.MeV5;
import me.mint.api.rest.v5.model.NewLikeV5;
import me.mint.api.rest.v5.model.SyncV5;

import rx.Observable;

public interface MintService {

    /**
     * Like postUsers, postSpotifySwap and postSpotifyRefresh, this method declares no
     * X-Access-Token header, so the caller needs no session token. The provider name and the
     * provider's token go as two form fields, and the reply is parsed as NewAuth.
     */
    @FormUrlEncoded
    @POST("/v1/oauth")
    Observable<NewAuth> postOauth(@Field("oauth_provider") String oauthProvider,
                                  @Field("oauth_token") String oauthToken);

    /**
     * Sends the same two form fields as postOauth. The two methods differ only in the path,
     * /v1/users here, and in the result type, NewUser.
     */
    @FormUrlEncoded
    @POST("/v1/users")
    Observable<NewUser> postUsers(@Field("oauth_provider") String oauthProvider,
                                  @Field("oauth_token") String oauthToken);

    /**
     * All five sizes are primitive ints, so each is always sent, converted with toString. For
     * example (token, 640, 480, 100, 50, 2) yields
     * ?picture_width=640&picture_height=480&avatar_size=100&interest_avatar_size=50&scale=2. The
     * later getMeV2 through getMeV5 add spotify_avatar_size before scale, and getMeV5 is the only
     * one of them not deprecated.
     */
    @GET("/v1/me")
    @Deprecated
    Observable<Me> getMe(@Header("X-Access-Token") String accessToken,
                         @Query("picture_width") int pictureWidth,
                         @Query("picture_height") int pictureHeight,
                         @Query("avatar_size") int avatarSize,
                         @Query("interest_avatar_size") int interestAvatarSize,
                         @Query("scale") int scale);

    /**
     * DELETE with no body. Because the result is Response<Void>, a rejected deletion still arrives
     * through onNext with its error status rather than as an error.
     */
    @DELETE("/v1/me")
    Observable<Response<Void>> deleteMe(@Header("X-Access-Token") String accessToken);

    /**
     * offset and limit are primitive ints, so both are always present. For example, (token, 20,
     * 20) asks for ?offset=20&limit=20. Moving to the next page is left to the caller.
     */
    @GET("/v1/me/admirers")
    Observable<AdmirersPage> getMeAdmirers(@Header("X-Access-Token") String accessToken,
                                           @Query("offset") int offset, @Query("limit") int limit);

    @POST("/v1/me/admirers/seen")
    Observable<NewAdmirersSeen> postMeAdmirersSeen(@Header("X-Access-Token") String accessToken);

    /**
     * The header argument is named authorization here, but it is still sent as X-Access-Token like
     * everywhere else.
     */
    @GET("/v1/me/alerts")
    Observable<UserAlerts> getMeAlerts(@Header("X-Access-Token") String authorization);

    @PATCH("/v1/me/alerts")
    @FormUrlEncoded
    Observable<Response<Void>> patchMeAlerts(
            @Header("X-Access-Token") String authorization,
            @Field("add_spotify_track") String spotify,
            @Field("admirers_trial_unlocked") String admirersTrialUnlocked,
            @Field("connect_instagram") String instagram,
            @Field("close_nearby_active") String closeNearbyActive,
            @Field("get_premium_for_unlimited_chats") String getPremiumForUnlimitedChats,
            @Field("get_premium_to_unlock_admirers") String getPremiumToUnlockAdmirers,
            @Field("invite_friends") String inviteFriends,
            @Field("nearby_active") String nearbyActive,
            @Field("open_nearby_active") String openNearbyActive,
            @Field("premium_trial") String premiumTrial,
            @Field("rate_app") String rateApp,
            @Field("send_gif_in_chat") String sendGifInChat,
            @Field("send_photo_in_chat") String sendPhotoInChat,
            @Field("send_sticker_in_chat") String stickerInChat);

    /**
     * Paged like getMeAdmirers: offset and limit are primitive ints and are always sent.
     */
    @GET("/v1/me/blocks")
    Observable<UserBlocksPage> getMeBlocks(
            @Header("X-Access-Token") String accessToken,
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Retrofit URL-encodes the id into the path segment. A null id makes Retrofit throw
     * IllegalArgumentException while building the request, before anything is sent.
     */
    @DELETE("/v1/me/blocks/{id}")
    Observable<Response<Void>> deleteMeBlocksUserId(
            @Header("X-Access-Token") String accessToken,
            @Path("id") String id);

    /**
     * id and reason go as form fields; a null reason is dropped, leaving only id. postMeReports
     * sends the same pair to /v1/me/reports.
     */
    @POST("/v1/me/blocks")
    @FormUrlEncoded
    Observable<Response<Void>> postMeBlocks(
            @Header("X-Access-Token") String accessToken,
            @Field("id") String id,
            @Field("reason") String reason);

    /**
     * postMeChatsV3 and postMeChatsV4 post the same single id field to /v3/me/chats and
     * /v4/me/chats and parse the same NewChat type. Of the three, only the V4 method is not
     * deprecated.
     */
    @FormUrlEncoded
    @Deprecated
    @POST("/v1/me/chats")
    Observable<NewChat> postMeChats(@Header("X-Access-Token") String accessToken,
                                    @Field("id") String userId);

    /**
     * This is the only chat-list call with paging parameters. getMeChatsV2 through getMeChatsV5
     * send no offset or limit.
     */
    @GET("/v1/me/chats")
    @Deprecated
    Observable<UserChatsPage> getMeChats(@Header("X-Access-Token") String accessToken,
                                         @Query("offset") int offset,
                                         @Query("limit") int limit);

    /**
     * The chat id fills the {id} segment. The newer single-chat reads are getMeChatsChatIdV2, V4
     * and V5, and each parses a different model type.
     */
    @GET("/v1/me/chats/{id}")
    @Deprecated
    Observable<UserChat> getMeChatsChatId(@Header("X-Access-Token") String accessToken,
                                          @Path("id") String chatId);

    /**
     * Targets the chat resource itself. deleteMeChatsChatIdHistory below targets its /history
     * subresource instead. Both report only a status.
     */
    @DELETE("/v1/me/chats/{id}")
    Observable<Response<Void>> deleteMeChatsChatId(@Header("X-Access-Token") String accessToken,
                                                   @Path("id") String chatId);

    /**
     * Same path prefix and id handling as deleteMeChatsChatId, but with the /history segment
     * appended.
     */
    @DELETE("/v1/me/chats/{id}/history")
    Observable<Response<Void>> deleteMeChatsChatIdHistory(@Header("X-Access-Token") String accessToken,
                                                          @Path("id") String chatId);

    /**
     * packet_id is a primitive long, so it is always sent as decimal text; a null message is left
     * out of the form. postMeChatsChatIdMessagesTextV2 sends the identical field pair to the
     * /messages/text path.
     */
    @POST("/v1/me/chats/{id}/messages")
    @FormUrlEncoded
    Observable<NewChatMessage> postMeChatsChatIdMessages(@Header("X-Access-Token") String accessToken,
                                                                    @Path("id") String chatId,
                                                                    @Field("packet_id") long packetId,
                                                                    @Field("message") String message);

    /**
     * offset and limit are always sent, while before, after and since are Strings that Retrofit
     * omits when null. For example (token, "c1", 0, 30, null, null, null) requests
     * /v1/me/chats/c1/messages?offset=0&limit=30. The V2, V4 and V5 variants repeat this exact
     * parameter list and change only the path version and the result type.
     */
    @GET("/v1/me/chats/{id}/messages")
    @Deprecated
    Observable<ChatMessagesPage> getMeChatsChatIdMessages(@Header("X-Access-Token") String accessToken,
                                                          @Path("id") String chatId,
                                                          @Query("offset") int offset,
                                                          @Query("limit") int limit,
                                                          @Query("before") String before,
                                                          @Query("after") String after,
                                                          @Query("since") String since);

    /**
     * Marks one chat by putting its id in the path; no form fields are sent.
     */
    @POST("/v1/me/chats/{id}/read")
    Observable<NewUserChatRead> postMeChatsChatIdRead(@Header("X-Access-Token") String accessToken,
                                                      @Path("id") String chatId);

    /**
     * Takes no chat id, unlike postMeChatsChatIdRead, and sends an empty body.
     */
    @POST("/v1/me/chats/seen")
    Observable<NewUserChatsSeen> postMeChatsSeen(@Header("X-Access-Token") String accessToken);

    /**
     * The platform is fixed in the path, and the push token travels as the single token form
     * field.
     */
    @FormUrlEncoded
    @POST("/v1/me/devices/android")
    Observable<NewDevice> postMeDevicesAndroid(@Header("X-Access-Token") String accessToken,
                               @Field("token") String token);

    /**
     * Removes a device by the id placed in the path. The parameter name device_id has no effect on
     * the request; only the {id} placeholder matters.
     */
    @DELETE("/v1/me/devices/{id}")
    Observable<Response<Void>> deleteMeDevicesDeviceId(@Header("X-Access-Token") String accessToken,
                                                       @Path("id") String device_id
    );

    /**
     * Plain GET whose only input is the access token.
     */
    @GET("/v1/me/discovered")
    Observable<DiscoveredProfiles> getMeDiscovered(@Header("X-Access-Token") String accessToken);

    /**
     * Sends the target user id as the id form field and parses the reply as DiscoveredProfile.
     */
    @FormUrlEncoded
    @POST("/v1/me/discovered")
    Observable<DiscoveredProfile> postMeDiscovered(@Header("X-Access-Token") String accessToken,
                                           @Field("id") String userId);

    /**
     * Unlike the other paged calls, offset and limit here are boxed Integers, so null removes that
     * parameter from the query string. For example (token, null, 50) sends only ?limit=50.
     */
    @GET("/v1/me/favorites")
    Observable<FavoritesPage> getMeFavorites(@Header("X-Access-Token") String accessToken,
                                             @Query("offset") Integer offset,
                                             @Query("limit") Integer limit);

    @DELETE("/v1/me/favorites/{id}")
    Observable<Response<Void>> deleteMeFavoritesUserId(@Header("X-Access-Token") String accessToken,
                                                       @Path("id") String id);

    /**
     * Favorites are posted at v1, v3, v4 and v5 with the same single id field. Only
     * postMeFavoritesV5 is not deprecated, and it parses NewLikeV5 instead of NewLike.
     */
    @FormUrlEncoded
    @POST("/v1/me/favorites")
    @Deprecated
    Observable<NewLike> postMeFavorites(@Header("X-Access-Token") String accessToken,
                                        @Field("id") String userId);

    /**
     * Features are read at v1, v3 and v4; getMeFeaturesV4 is the only undeprecated one.
     */
    @GET("/v1/me/features")
    @Deprecated
    Observable<UserFeatures> getMeFeatures(@Header("X-Access-Token") String accessToken);

    @GET("/v1/me/filter")
    @Deprecated
    Observable<DiscoveryFilter> getMeFilter(@Header("X-Access-Token") String accessToken);

    /**
     * Every field is boxed, so null leaves it out and this acts as a partial update. For example
     * (token, 25, null, null, null, null) sends only age_from=25. A Boolean is written through
     * toString as true or false.
     */
    @FormUrlEncoded
    @PATCH("/v1/me/filter")
    @Deprecated
    Observable<Response<Void>> patchMeFilter(@Header("X-Access-Token") String accessToken,
                               @Field("age_from") Integer ageFrom,
                               @Field("age_to") Integer ageTo,
                               @Field("looking_for") String lookingFor,
                               @Field("distance") String distance,
                               @Field("hide_me") Boolean hideMe);

    /**
     * Mirrors patchMeFilter but with primitive int and boolean, so every field is always sent and
     * none can be left out.
     */
    @FormUrlEncoded
    @PUT("/v1/me/filter")
    @Deprecated
    Observable<Response<Void>> putMeFilter(@Header("X-Access-Token") String accessToken,
                               @Field("age_from") int ageFrom,
                               @Field("age_to") int ageTo,
                               @Field("looking_for") String lookingFor,
                               @Field("distance") String distance,
                               @Field("hide_me") boolean hideMe);

    /**
     * lat and lng are converted with toString, so very small magnitudes switch to exponent form.
     * For example, a lng of 0.0001 is sent as 1.0E-4, while 13.4 stays 13.4. getMeNearbyV3 takes
     * the same parameters and result type without the deprecation.
     */
    @GET("/v1/me/nearby")
    @Deprecated
    Observable<NearbyProfiles> getMeNearby(@Header("X-Access-Token") String accessToken,
                                           @Query("lat") double lat,
                                           @Query("lng") double lng,
                                           @Query("picture_width") int pictureWidth,
                                           @Query("picture_height") int pictureHeight,
                                           @Query("avatar_size") int avatarSize,
                                           @Query("scale") int scale);

    /**
     * Coordinates are form fields rather than query parameters, but they go through the same
     * toString conversion, so the exponent form for tiny values applies here too.
     */
    @FormUrlEncoded
    @PUT("/v1/me/location")
    Observable<Response<Void>> putMeLocation(@Header("X-Access-Token") String accessToken,
                                 @Field("lat") double lat,
                                 @Field("lng") double lng);

    /**
     * Same five size parameters as getMe. getMeProfileV2 adds spotify_avatar_size before scale.
     */
    @GET("/v1/me/profile")
    @Deprecated
    Observable<MeProfile> getMeProfile(@Header("X-Access-Token") String accessToken,
                                       @Query("picture_width") int pictureWidth,
                                       @Query("picture_height") int pictureHeight,
                                       @Query("avatar_size") int avatarSize,
                                       @Query("interest_avatar_size") int interestAvatarSize,
                                       @Query("scale") int scale);

    /**
     * Sends a single bio field; if bio is null, Retrofit omits it from the form.
     */
    @FormUrlEncoded
    @PUT("/v1/me/profile")
    Observable<Response<Void>> putMeProfile(@Header("X-Access-Token") String accessToken,
                                @Field("bio") String bio);

    /**
     * postMeProfilePhotosFacebookV2 posts the same fb_id field to /v2/me/profile/photos/facebook
     * and parses the same NewPhoto type.
     */
    @FormUrlEncoded
    @POST("/v1/me/profile/photos")
    @Deprecated
    Observable<NewPhoto> postMeProfilePhotos(@Header("X-Access-Token") String accessToken,
                                             @Field("fb_id") String fbId);

    /**
     * The form keys here are access_token and media_id. The v2 counterpart,
     * postMeProfilePhotosInstagramV2, uses instagram_access_token and instagram_media_id for the
     * same two values.
     */
    @FormUrlEncoded
    @POST("/v1/me/profile/photos/ig")
    @Deprecated
    Observable<NewPhoto> postMeProfilePhotosIg(@Header("X-Access-Token") String accessToken,
                                               @Field("access_token") String instagramAccessToken,
                                               @Field("media_id") String mediaId);

    /**
     * The whole id list travels as one string, and the interface does no joining. The caller must
     * build the string in the form the server expects.
     */
    @FormUrlEncoded
    @PUT("/v1/me/profile/photos")
    Observable<Response<Void>> putMeProfilePhotos(@Header("X-Access-Token") String accessToken,
                                                  @Field("ids") String ids);

    @GET("/v1/me/settings")
    @Deprecated
    Observable<UserSettings> getMeSettings(@Header("X-Access-Token") String accessToken);

    /**
     * Boxed fields make this a partial update, as with patchMeFilter. The v3 variant drops
     * language and adds hide_me together with three other hide flags.
     */
    @FormUrlEncoded
    @PATCH("/v1/me/settings")
    @Deprecated
    Observable<Response<Void>> patchMeSettings(@Header("X-Access-Token") String accessToken,
                                 @Field("notification_messages") Boolean notificationMessages,
                                 @Field("notification_likes") Boolean notificationLikes,
                                 @Field("notification_in_app_vibration") Boolean notificationInAppVibration,
                                 @Field("distance_unit") String distanceUnit,
                                 @Field("language") String language);

    /**
     * Primitive booleans mean all five fields are always sent, unlike patchMeSettings.
     */
    @FormUrlEncoded
    @PUT("/v1/me/settings")
    Observable<Response<Void>> putMeSettings(@Header("X-Access-Token") String accessToken,
                                 @Field("notification_messages") boolean notificationMessages,
                                 @Field("notification_likes") boolean notificationLikes,
                                 @Field("notification_in_app_vibration") boolean notificationInAppVibration,
                                 @Field("distance_unit") String distanceUnit,
                                 @Field("language") String language);

    /**
     * t is a primitive long and is always sent. This v1 sync lacks spotify_avatar_size, which
     * getMeSyncV2 through getMeSyncV5 add before scale; only getMeSyncV5 is not deprecated.
     */
    @GET("/v1/me/sync")
    @Deprecated
    Observable<Sync> getMeSync(@Header("X-Access-Token") String accessToken,
                               @Query("t") long timestamp,
                               @Query("picture_width") int pictureWidth,
                               @Query("picture_height") int pictureHeight,
                               @Query("avatar_size") int avatarSize,
                               @Query("interest_avatar_size") int interestAvatarSize,
                               @Query("scale") int scale);

    /**
     * Sends the id as a form field and returns only a status.
     */
    @FormUrlEncoded
    @POST("/v1/me/invites")
    Observable<Response<Void>> postMeInvites(@Header("X-Access-Token") String authorization,
                               @Field("id") String id);

    /**
     * Same id and reason pair as postMeBlocks, posted to /v1/me/reports.
     */
    @FormUrlEncoded
    @POST("/v1/me/reports")
    Observable<Response<Void>> postMeReports(
            @Header("X-Access-Token") String accessToken,
            @Field("id") String id,
            @Field("reason") String reason);

    /**
     * Deprecated. getProfilesV3 takes the same parameters and returns the same ProfilesWithPhotos
     * type from /v3/profiles. As with putMeProfilePhotos, ids is passed through as one string.
     */
    @GET("/v1/profiles")
    @Deprecated
    Observable<ProfilesWithPhotos> getProfiles(@Header("X-Access-Token") String accessToken,
                                               @Query("ids") String ids,
                                               @Query("picture_width") int pictureWidth,
                                               @Query("picture_height") int pictureHeight,
                                               @Query("avatar_size") int avatarSize,
                                               @Query("scale") int scale);

    /**
     * getProfilesUserIdV3 has the identical signature at /v3/profiles/{id}.
     */
    @GET("/v1/profiles/{id}")
    @Deprecated
    Observable<Profile> getProfilesUserId(@Header("X-Access-Token") String accessToken,
                                          @Path("id") String id);

    /**
     * Despite the method name, the request goes to the /likes subpath. The reply is parsed as
     * ProfileInterestsPage, the same type getProfilesUserIdInterestsV2 reads from
     * /v2/profiles/{id}/interests with the same parameters.
     */
    @GET("/v1/profiles/{id}/likes")
    Observable<ProfileInterestsPage> getProfilesUserIdInterests(@Header("X-Access-Token") String accessToken,
                                                                @Path("id") String id,
                                                                @Query("interest_avatar_size") int interestAvatarSize,
                                                                @Query("scale") int scale,
                                                                @Query("offset") int offset,
                                                                @Query("limit") int limit);

    /**
     * Takes only picture dimensions and scale, with no avatar_size, unlike the profile calls.
     */
    @GET("/v1/profiles/{id}/photos")
    Observable<ProfilePhotos> getProfilesUserIdPhotos(
            @Header("X-Access-Token") String accessToken,
            @Path("id") String id,
            @Query("picture_width") int pictureWidth,
            @Query("picture_height") int pictureHeight,
            @Query("scale") int scale
    );

    /**
     * Same query parameters as getProfiles, with null-safe primitives for every size.
     */
    @GET("/v3/profiles")
    Observable<ProfilesWithPhotos> getProfilesV3(@Header("X-Access-Token") String accessToken,
                                                 @Query("ids") String ids,
                                                 @Query("picture_width") int pictureWidth,
                                                 @Query("picture_height") int pictureHeight,
                                                 @Query("avatar_size") int avatarSize,
                                                 @Query("scale") int scale);

    @GET("/v3/profiles/{id}")
    Observable<Profile> getProfilesUserIdV3(@Header("X-Access-Token") String accessToken,
                                            @Path("id") String id);

    /**
     * data and signature are forwarded unchanged as two form fields; a null in either one drops
     * that field.
     */
    @FormUrlEncoded
    @POST("/v1/me/purchases/android")
    Observable<Response<Void>> postMePurchasesAndroid(@Header("X-Access-Token") String accessToken,
                                      @Field("data") String data,
                                      @Field("signature") String signature);

    /**
     * The iOS variant sends a single receipt field instead of data and signature.
     */
    @FormUrlEncoded
    @POST("/v1/me/purchases/ios")
    Observable<Response<Void>> postMePurchasesIos(@Header("X-Access-Token") String accessToken,
                                 @Field("receipt") String receipt);

    /**
     * getSystemTimeV2 reads /v2/system/time and parses SystemTime instead of ServerTime.
     */
    @GET("/v1/system/time")
    @Deprecated
    Observable<ServerTime> getSystemTime(@Header("X-Access-Token") String accessToken);

    /**
     * Adds spotify_avatar_size to the getMe parameter list, placed before scale.
     */
    @GET("/v2/me")
    @Deprecated
    Observable<MeV2> getMeV2(@Header("X-Access-Token") String authorization,
                             @Query("picture_width") int pictureWidth,
                             @Query("picture_height") int pictureHeight,
                             @Query("avatar_size") int avatarSize,
                             @Query("interest_avatar_size") int interestAvatarSize,
                             @Query("spotify_avatar_size") int spotifyAvatarSize,
                             @Query("scale") int scale);

    /**
     * Not deprecated, unlike getMeProfile. It adds spotify_avatar_size before scale.
     */
    @GET("/v2/me/profile")
    Observable<MeProfileV2> getMeProfileV2(@Header("X-Access-Token") String authorization,
                                     @Query("picture_width") int pictureWidth,
                                     @Query("picture_height") int pictureHeight,
                                     @Query("avatar_size") int avatarSize,
                                     @Query("interest_avatar_size") int interestAvatarSize,
                                     @Query("spotify_avatar_size") int spotifyAvatarSize,
                                     @Query("scale") int scale);

    /**
     * Same parameter order as getMeSync, with spotify_avatar_size inserted before scale; V3, V4
     * and V5 keep this order.
     */
    @GET("/v2/me/sync")
    @Deprecated
    Observable<SyncV2> getMeSyncV2(@Header("X-Access-Token") String accessToken,
                                   @Query("t") long timestamp,
                                   @Query("picture_width") int pictureWidth,
                                   @Query("picture_height") int pictureHeight,
                                   @Query("avatar_size") int avatarSize,
                                   @Query("interest_avatar_size") int interestAvatarSize,
                                   @Query("spotify_avatar_size") int spotifyAvatarSize,
                                   @Query("scale") int scale);

    /**
     * Text messages at v2 have their own /messages/text path but the same packet_id and message
     * fields as the v1 post.
     */
    @FormUrlEncoded
    @POST("/v2/me/chats/{id}/messages/text")
    Observable<NewChatMessage> postMeChatsChatIdMessagesTextV2(@Header("X-Access-Token") String accessToken,
                                                                    @Path("id") String chatId,
                                                                    @Field("packet_id") long packetId,
                                                                    @Field("message") String message);

    /**
     * Identical to the text variant except that the payload key is giphy_id instead of message.
     */
    @FormUrlEncoded
    @POST("/v2/me/chats/{id}/messages/giphy")
    Observable<NewChatMessage> postMeChatsChatIdMessagesGiphyV2(@Header("X-Access-Token") String accessToken,
                                                                    @Path("id") String chatId,
                                                                    @Field("packet_id") long packetId,
                                                                    @Field("giphy_id") String giphyId);

    /**
     * Same paging rules as getMeChatsChatIdMessages: offset and limit are always sent, and null
     * before, after and since are omitted.
     */
    @GET("/v2/me/chats/{id}/messages")
    @Deprecated
    Observable<ChatMessagesPageV2> getMeChatsChatIdMessagesV2(@Header("X-Access-Token") String accessToken,
                                                                  @Path("id") String chatId,
                                                                  @Query("offset") int offset,
                                                                  @Query("limit") int limit,
                                                                  @Query("before") String before,
                                                                  @Query("after") String after,
                                                                  @Query("since") String since);

    /**
     * Sends no paging parameters. getMeChatsV3 below parses the same UserChatsPageV2 type from
     * /v3/me/chats.
     */
    @GET("/v2/me/chats")
    @Deprecated
    Observable<UserChatsPageV2> getMeChatsV2(@Header("X-Access-Token") String accessToken);

    @GET("/v3/me/chats")
    @Deprecated
    Observable<UserChatsPageV2> getMeChatsV3(@Header("X-Access-Token") String accessToken);

    @FormUrlEncoded
    @POST("/v3/me/chats")
    @Deprecated
    Observable<NewChat> postMeChatsV3(@Header("X-Access-Token") String accessToken,
                                      @Field("id") String userId);

    /**
     * Single-chat read at v2, parsed as UserChatV2.
     */
    @GET("/v2/me/chats/{id}")
    @Deprecated
    Observable<UserChatV2> getMeChatsChatIdV2(@Header("X-Access-Token") String accessToken,
                                              @Path("id") String chatId);

    /**
     * Same parameters as getMeSyncV2, parsed as SyncV3.
     */
    @GET("/v3/me/sync")
    @Deprecated
    Observable<SyncV3> getMeSyncV3(@Header("X-Access-Token") String accessToken,
                               @Query("t") long timestamp,
                               @Query("picture_width") int pictureWidth,
                               @Query("picture_height") int pictureHeight,
                               @Query("avatar_size") int avatarSize,
                               @Query("interest_avatar_size") int interestAvatarSize,
                               @Query("spotify_avatar_size") int spotifyAvatarSize,
                               @Query("scale") int scale);

    @GET("/v3/me")
    @Deprecated
    Observable<MeV3> getMeV3(@Header("X-Access-Token") String authorization,
                             @Query("picture_width") int pictureWidth,
                             @Query("picture_height") int pictureHeight,
                             @Query("avatar_size") int avatarSize,
                             @Query("interest_avatar_size") int interestAvatarSize,
                             @Query("spotify_avatar_size") int spotifyAvatarSize,
                             @Query("scale") int scale);

    /**
     * Same parameters and NearbyProfiles result as the deprecated getMeNearby, only at /v3.
     */
    @GET("/v3/me/nearby")
    Observable<NearbyProfiles> getMeNearbyV3(@Header("X-Access-Token") String accessToken,
                                                   @Query("lat") double lat,
                                                   @Query("lng") double lng,
                                                   @Query("picture_width") int pictureWidth,
                                                   @Query("picture_height") int pictureHeight,
                                                   @Query("avatar_size") int avatarSize,
                                                   @Query("scale") int scale);

    /**
     * Plain GET; the filter edited by patchMeFilterV3 has no hide_me field, which moves to
     * patchMeSettingsV3.
     */
    @GET("/v3/me/filter")
    Observable<DiscoveryFilterV3> getMeFilterV3(@Header("X-Access-Token") String accessToken);

    @GET("/v3/me/settings")
    Observable<UserSettingsV3> getMeSettingsV3(@Header("X-Access-Token") String accessToken);

    @GET("/v3/me/features")
    @Deprecated
    Observable<UserFeaturesV3> getMeFeaturesV3(@Header("X-Access-Token") String accessToken);

    /**
     * Partial update like patchMeFilter, minus hide_me. For example (token, null, 40, null, null)
     * sends only age_to=40.
     */
    @FormUrlEncoded
    @PATCH("/v3/me/filter")
    Observable<Response<Void>> patchMeFilterV3(@Header("X-Access-Token") String accessToken,
                                 @Field("age_from") Integer ageFrom,
                                 @Field("age_to") Integer ageTo,
                                 @Field("looking_for") String lookingFor,
                                 @Field("distance") String distance);

    /**
     * All eight fields are boxed, so only non-null ones are sent. For example (token, null, false,
     * null, null, null, true, null, null) sends notification_likes=false&hide_my_age=true.
     * Compared with the v1 settings patch, language is gone, and hide_me plus three other hide
     * flags are added.
     */
    @FormUrlEncoded
    @PATCH("/v3/me/settings")
    Observable<Response<Void>> patchMeSettingsV3(@Header("X-Access-Token") String accessToken,
                                   @Field("notification_messages") Boolean notificationMessages,
                                   @Field("notification_likes") Boolean notificationLikes,
                                   @Field("notification_in_app_vibration") Boolean notificationInAppVibration,
                                   @Field("distance_unit") String distanceUnit,
                                   @Field("hide_me") Boolean hideMe,
                                   @Field("hide_my_age") Boolean hideMyAge,
                                   @Field("hide_my_location") Boolean hideMyLocation,
                                   @Field("hide_my_last_active_time") Boolean hideMyLastActiveTime);

    @FormUrlEncoded
    @POST("/v3/me/favorites")
    @Deprecated
    Observable<NewLike> postMeFavoritesV3(@Header("X-Access-Token") String accessToken,
                                          @Field("id") String userId);

    /**
     * Same parameter list as getMeSyncV3, parsed as SyncV4.
     */
    @GET("/v4/me/sync")
    @Deprecated
    Observable<SyncV4> getMeSyncV4(@Header("X-Access-Token") String accessToken,
                                   @Query("t") long timestamp,
                                   @Query("picture_width") int pictureWidth,
                                   @Query("picture_height") int pictureHeight,
                                   @Query("avatar_size") int avatarSize,
                                   @Query("interest_avatar_size") int interestAvatarSize,
                                   @Query("spotify_avatar_size") int spotifyAvatarSize,
                                   @Query("scale") int scale);

    /**
     * Same parameter list as getMeV2, parsed as MeV4.
     */
    @GET("/v4/me")
    @Deprecated
    Observable<MeV4> getMeV4(@Header("X-Access-Token") String authorization,
                             @Query("picture_width") int pictureWidth,
                             @Query("picture_height") int pictureHeight,
                             @Query("avatar_size") int avatarSize,
                             @Query("interest_avatar_size") int interestAvatarSize,
                             @Query("spotify_avatar_size") int spotifyAvatarSize,
                             @Query("scale") int scale);

    /**
     * Chat read at v4, parsed as UserChatV4. getMeChatsChatIdV5 reuses that same model type.
     */
    @GET("/v4/me/chats/{id}")
    @Deprecated
    Observable<UserChatV4> getMeChatsChatIdV4(@Header("X-Access-Token") String accessToken,
                                              @Path("id") String chatId);

    @GET("/v4/me/chats")
    @Deprecated
    Observable<UserChatsPageV4> getMeChatsV4(@Header("X-Access-Token") String accessToken);

    /**
     * Not deprecated. It reads from /v5 but parses the same UserChatsPageV4 type as getMeChatsV4.
     */
    @GET("/v5/me/chats")
    Observable<UserChatsPageV4> getMeChatsV5(@Header("X-Access-Token") String accessToken);

    /**
     * The only features read that is not deprecated.
     */
    @GET("/v4/me/features")
    Observable<UserFeaturesV4> getMeFeaturesV4(@Header("X-Access-Token") String accessToken);

    /**
     * The only undeprecated chat-creation call; it still sends the single id field and returns
     * NewChat.
     */
    @FormUrlEncoded
    @POST("/v4/me/chats")
    Observable<NewChat> postMeChatsV4(@Header("X-Access-Token") String accessToken,
                                      @Field("id") String userId);

    /**
     * Same paging rules as the v1 message read, parsed as ChatMessagesPageV4.
     */
    @GET("/v4/me/chats/{id}/messages")
    @Deprecated
    Observable<ChatMessagesPageV4> getMeChatsChatIdMessagesV4(@Header("X-Access-Token") String accessToken,
                                                              @Path("id") String chatId,
                                                              @Query("offset") int offset,
                                                              @Query("limit") int limit,
                                                              @Query("before") String before,
                                                              @Query("after") String after,
                                                              @Query("since") String since);

    /**
     * Refers to a photo by its chat_photo_id string and does not upload any bytes. packet_id is
     * always sent, and a null ttl is left out of the form.
     */
    @FormUrlEncoded
    @POST("/v4/me/chats/{id}/messages/photos")
    Observable<NewChatMessage> postMeChatsChatIdMessagesPhotoV4(
            @Header("X-Access-Token") String accessToken,
            @Path("id") String chatId,
            @Field("packet_id") long packetId,
            @Field("chat_photo_id") String photoId,
            @Field("ttl") String photoTtl);

    /**
     * The two path parameters match the {chat_id} and {chat_photo_id} placeholders by name. The
     * POST has no form fields, and the reply is parsed as ChatPhoto.
     */
    @POST("/v4/me/chats/{chat_id}/photos/{chat_photo_id}/view")
    Observable<ChatPhoto> postMeChatsChatIdPhotosChatPhotoIdViewV4(@Header("X-Access-Token") String accessToken,
                                                                    @Path("chat_id") String chatId,
                                                                    @Path("chat_photo_id") String chatPhotoId);

    @FormUrlEncoded
    @POST("/v4/me/favorites")
    @Deprecated
    Observable<NewLike> postMeFavoritesV4(@Header("X-Access-Token") String accessToken,
                                      @Field("id") String userId);

    /**
     * Current profile read. Its six primitive size parameters are always sent in the order
     * picture_width, picture_height, avatar_size, interest_avatar_size, spotify_avatar_size,
     * scale.
     */
    @GET("/v5/me")
    Observable<MeV5> getMeV5(@Header("X-Access-Token") String authorization,
                             @Query("picture_width") int pictureWidth,
                             @Query("picture_height") int pictureHeight,
                             @Query("avatar_size") int avatarSize,
                             @Query("interest_avatar_size") int interestAvatarSize,
                             @Query("spotify_avatar_size") int spotifyAvatarSize,
                             @Query("scale") int scale);

    /**
     * The only sync call that is not deprecated. t and all size parameters are primitives and are
     * always sent.
     */
    @GET("/v5/me/sync")
    Observable<SyncV5> getMeSyncV5(@Header("X-Access-Token") String accessToken,
                                   @Query("t") long timestamp,
                                   @Query("picture_width") int pictureWidth,
                                   @Query("picture_height") int pictureHeight,
                                   @Query("avatar_size") int avatarSize,
                                   @Query("interest_avatar_size") int interestAvatarSize,
                                   @Query("spotify_avatar_size") int spotifyAvatarSize,
                                   @Query("scale") int scale);

    /**
     * Reads from /v5, but the reply is parsed into the v4 model UserChatV4.
     */
    @GET("/v5/me/chats/{id}")
    Observable<UserChatV4> getMeChatsChatIdV5(@Header("X-Access-Token") String accessToken,
                                              @Path("id") String chatId);

    /**
     * Same paging rules as the earlier message reads, parsed as ChatMessagesPageV5.
     */
    @GET("/v5/me/chats/{id}/messages")
    Observable<ChatMessagesPageV5> getMeChatsChatIdMessagesV5(@Header("X-Access-Token") String accessToken,
                                                              @Path("id") String chatId,
                                                              @Query("offset") int offset,
                                                              @Query("limit") int limit,
                                                              @Query("before") String before,
                                                              @Query("after") String after,
                                                              @Query("since") String since);

    /**
     * Sends a sticker by its sticker_id; packet_id is always present, as in the other message
     * posts.
     */
    @FormUrlEncoded
    @POST("/v5/me/chats/{id}/messages/stickers")
    Observable<NewChatMessage> postMeChatsChatIdMessagesStickersV5(
            @Header("X-Access-Token") String accessToken,
            @Path("id") String chatId,
            @Field("packet_id") long packetId,
            @Field("sticker_id") String stickerId);

    /**
     * Fetches the sticker catalogue with only the access token.
     */
    @GET("/v5/stickers")
    Observable<ChatStickerCatalogue> getStickersV5(@Header("X-Access-Token") String accessToken);

    /**
     * Same id field as the older favorites posts, but the reply is parsed as NewLikeV5.
     */
    @FormUrlEncoded
    @POST("/v5/me/favorites")
    Observable<NewLikeV5> postMeFavoritesV5(@Header("X-Access-Token") String accessToken,
                                      @Field("id") String userId);

    @GET("/v2/system/time")
    Observable<SystemTime> getSystemTimeV2(@Header("X-Access-Token") String accessToken);

    /**
     * The platform is fixed in the path. The result types are nested classes of
     * SystemConfiguration, one per platform, so the Android and iOS calls cannot share a result
     * type.
     */
    @GET("/v2/system/configuration/android")
    Observable<SystemConfiguration.AndroidConfiguration> getSystemConfigurationAndroidV2(@Header("X-Access-Token") String accessToken);

    @GET("/v2/system/configuration/ios")
    Observable<SystemConfiguration.IosConfiguration> getSystemConfigurationIosV2(@Header("X-Access-Token") String accessToken);

    /**
     * Plain GET parsed as SystemVersions.
     */
    @GET("/v2/system/versions")
    Observable<SystemVersions> getSystemVersionsV2(@Header("X-Access-Token") String accessToken);

    /**
     * Per-user configuration, separate from the platform-wide system configuration calls above.
     */
    @GET("/v2/me/configuration")
    Observable<Configuration> getMeConfigurationV2(@Header("X-Access-Token") String accessToken);

    /**
     * Sends fb_id and display_format; either is dropped when null. The matching DELETE takes no
     * id, so it clears whatever work entry is currently set.
     */
    @FormUrlEncoded
    @PUT("/v2/me/profile/work/public")
    Observable<Response<Void>> putMeProfileWorkPublicV2(
            @Header("X-Access-Token") String accessToken,
            @Field("fb_id") String fbId,
            @Field("display_format") String displayFormat);

    /**
     * Same shape as the work call but without display_format.
     */
    @FormUrlEncoded
    @PUT("/v2/me/profile/education/public")
    Observable<Response<Void>> putMeProfileEducationPublicV2(
            @Header("X-Access-Token") String accessToken,
            @Field("fb_id") String fbId);

    @DELETE("/v2/me/profile/work/public")
    Observable<Response<Void>> deleteMeProfileWorkPublicV2(@Header("X-Access-Token") String accessToken);

    @DELETE("/v2/me/profile/education/public")
    Observable<Response<Void>> deleteMeProfileEducationPublicV2(@Header("X-Access-Token") String accessToken);

    /**
     * Needs a profile id in the path plus avatar_size and scale, both always sent.
     */
    @GET("/v2/profiles/{id}/mutual_friends/fb")
    Observable<ProfileMutualFriends> getProfilesUserIdMutualFriendsFbV2(@Header("X-Access-Token") String accessToken,
                                                                        @Path("id") String id,
                                                                        @Query("avatar_size") int avatarSize,
                                                                        @Query("scale") int scale);

    @GET("/v2/me/connections")
    Observable<UserConnections> getMeConnectionsV2(@Header("X-Access-Token") String accessToken);

    /**
     * Takes only the coordinates, with no picture sizes, and returns just a count.
     */
    @GET("/v2/me/nearby/active/count")
    Observable<NearbyActiveProfilesCount> getMeNearbyActiveCountV2(@Header("X-Access-Token") String accessToken,
                                                                   @Query("lat") double lat,
                                                                   @Query("lng") double lng);

    /**
     * DELETE with no id, reporting only a status.
     */
    @DELETE("/v2/me/nearby/active")
    Observable<Response<Void>> deleteMeNearbyActiveV2(@Header("X-Access-Token") String accessToken);

    /**
     * after_time and before_time are boxed Longs and are omitted when null. For example afterTime
     * 1000 with beforeTime null sends after_time=1000 and no before_time. getMeNearbyActiveV3 has
     * the identical parameter list.
     */
    @GET("/v2/me/nearby/active")
    @Deprecated
    Observable<NearbyActiveProfiles> getMeNearbyActiveV2(@Header("X-Access-Token") String accessToken,
                                                         @Query("lat") double lat,
                                                         @Query("lng") double lng,
                                                         @Query("picture_width") int pictureWidth,
                                                         @Query("picture_height") int pictureHeight,
                                                         @Query("avatar_size") int avatarSize,
                                                         @Query("scale") int scale,
                                                         @Query("after_time") Long afterTime,
                                                         @Query("before_time") Long beforeTime);

    @GET("/v3/me/nearby/active")
    Observable<NearbyActiveProfiles> getMeNearbyActiveV3(@Header("X-Access-Token") String accessToken,
                                                   @Query("lat") double lat,
                                                   @Query("lng") double lng,
                                                   @Query("picture_width") int pictureWidth,
                                                   @Query("picture_height") int pictureHeight,
                                                   @Query("avatar_size") int avatarSize,
                                                   @Query("scale") int scale,
                                                   @Query("after_time") Long afterTime,
                                                   @Query("before_time") Long beforeTime);

    /**
     * Reads from /interests, whereas the v1 method reads from /likes, but both parse the reply as
     * ProfileInterestsPage.
     */
    @GET("/v2/profiles/{id}/interests")
    Observable<ProfileInterestsPage> getProfilesUserIdInterestsV2(@Header("X-Access-Token") String accessToken,
                                                                @Path("id") String id,
                                                                @Query("interest_avatar_size") int interestAvatarSize,
                                                                @Query("scale") int scale,
                                                                @Query("offset") int offset,
                                                                @Query("limit") int limit);

    @GET("/v2/me/profile/media/instagram")
    Observable<ProfileInstagramMediaList> getMeProfileMediaInstagramV2(@Header("X-Access-Token") String accessToken);

    /**
     * Paged with primitive offset and limit, so both are always sent.
     */
    @GET("/v2/profiles/{id}/media/instagram")
    Observable<ProfileInstagramMediaPage> getProfileUserIdMediaInstagramV2(@Header("X-Access-Token") String accessToken,
                                                               @Path("id") String id,
                                                               @Query("offset") int offset,
                                                               @Query("limit") int limit);

    /**
     * Returns a NewSync body, whereas the Facebook sync below returns only a status.
     */
    @POST("/v2/me/profile/sync/instagram")
    Observable<NewSync> postMeProfileSyncInstagramV2(@Header("X-Access-Token") String authorization);

    @POST("/v2/me/profile/sync/facebook")
    Observable<Response<Void>> postMeProfileSyncFacebookV2(@Header("X-Access-Token") String authorization);

    /**
     * Deprecated path ending in /fb. postMeProfileSyncFacebookV2 targets /facebook instead.
     */
    @POST("/v2/me/profile/sync/fb")
    @Deprecated
    Observable<Response<Void>> postMeProfileSyncFbV2(@Header("X-Access-Token") String authorization);

    /**
     * The user's own track list, sized by spotify_avatar_size and scale.
     */
    @GET("/v2/me/profile/tracks/spotify")
    Observable<ProfileSpotifyTracks> getMeProfileTracksSpotifyV2(
            @Header("X-Access-Token") String accessToken,
            @Query("spotify_avatar_size") int spotifyAvatarSize,
            @Query("scale") int scale);

    /**
     * The track id goes into the path and is URL-encoded by Retrofit.
     */
    @DELETE("/v2/me/profile/tracks/spotify/{id}")
    Observable<Response<Void>> deleteMeProfileTracksSpotifySpotifyTrackId(
            @Header("X-Access-Token") String accessToken,
            @Path("id") String spotifyTrackId);

    /**
     * Adds a track by sending its id as the spotify_track_id form field.
     */
    @FormUrlEncoded
    @POST("/v2/me/profile/tracks/spotify")
    Observable<Response<Void>> postMeProfileTracksSpotifyV2(
            @Header("X-Access-Token") String accessToken,
            @Field("spotify_track_id") String spotifyTrackId);

    /**
     * Another user's tracks, paged with always-sent offset and limit, and parsed as
     * ProfileSpotifyTracksPage.
     */
    @GET("/v2/profiles/{id}/tracks/spotify")
    Observable<ProfileSpotifyTracksPage> getProfileUserIdTracksSpotifyV2(
            @Header("X-Access-Token") String accessToken,
            @Path("id") String id,
            @Query("spotify_avatar_size") int spotifyAvatarSize,
            @Query("scale") int scale,
            @Query("offset") int offset,
            @Query("limit") int limit);

    @FormUrlEncoded
    @POST("/v2/me/profile/photos/facebook")
    Observable<NewPhoto> postMeProfilePhotosFacebookV2(@Header("X-Access-Token") String authorization,
                                                       @Field("fb_id") String fbId);

    /**
     * Sends the two values under instagram_-prefixed keys, unlike the deprecated
     * postMeProfilePhotosIg.
     */
    @FormUrlEncoded
    @POST("/v2/me/profile/photos/instagram")
    Observable<NewPhoto> postMeProfilePhotosInstagramV2(@Header("X-Access-Token") String authorization,
                                       @Field("instagram_access_token") String instagramAccessToken,
                                       @Field("instagram_media_id") String instagramMediaId);

    /**
     * Sends one token field and returns only a status. The matching DELETE below needs no field.
     */
    @FormUrlEncoded
    @POST("/v2/me/connections/instagram")
    Observable<Response<Void>> postMeConnectionsInstagramV2(
            @Header("X-Access-Token") String accessToken,
            @Field("instagram_access_token") String instagramAccessToken);

    @DELETE("/v2/me/connections/instagram")
    Observable<Response<Void>> deleteMeConnectionsInstagramV2(@Header("X-Access-Token") String accessToken);

    /**
     * Declares no X-Access-Token header. It exchanges a code form field for a NewSpotifyApiToken.
     */
    @FormUrlEncoded
    @POST("/v2/spotify/swap")
    Observable<NewSpotifyApiToken> postSpotifySwap(@Field("code") String code);

    /**
     * Also declares no session header. It sends the refresh_token field and parses the same
     * NewSpotifyApiToken type as postSpotifySwap.
     */
    @FormUrlEncoded
    @POST("/v2/spotify/refresh")
    Observable<NewSpotifyApiToken> postSpotifyRefresh(@Field("refresh_token") String refreshToken);
}
