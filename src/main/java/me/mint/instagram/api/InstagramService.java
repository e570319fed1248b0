package me.mint.instagram.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import me.mint.instagram.api.model.response.AccessTokenResponse;
import me.mint.instagram.api.model.response.GetMediaResponse;
import me.mint.instagram.api.model.response.GetTagMediaResponse;
import me.mint.instagram.api.model.response.GetUserFollowedByResponse;
import me.mint.instagram.api.model.response.GetUserMediaResponse;
import me.mint.instagram.api.model.response.GetUserResponse;

import rx.Observable;

/**
 * Each method maps to one endpoint path given in its annotation and returns an rx Observable of
 * the parsed response.
 */
public interface InstagramService {

  /**
   * Requests the access token for a given user connected through oauth
   *
   * @param client_id client id assigned by instagram
   * @param client_secret client secret assigned by instagram
   * @param grant_type grant type of the request
   * @param redirect_uri redirect_uri passed to user
   * @param code assigned code by instagram
   * @return AccessTokenResponse
   */
  @GET("/oauth/access_token")
  Observable<AccessTokenResponse> getOauthAccessToken(
      @Query("client_id") String client_id,
      @Query("client_secret") String client_secret,
      @Query("grant_type") String grant_type,
      @Query("redirect_uri") String redirect_uri,
      @Query("code") String code);

  /**
   * Provided a auth token and a user id returns an observable with information about the user
   *
   * @param id instagram user id
   * @param access_token access token retrieved from the request authorization oauth flow
   * @return user data
   */
  @GET("/v1/users/{id}")
  Observable<GetUserResponse> getUsersUserId(
      @Path("id") String id,
      @Query("access_token") String access_token);

  /**
   * Provided an access token and user id returns an observable with the most recent posts
   * by the given user
   *
   * @param id instagram user id
   * @param access_token access token passed from authorization flow
   * @param max_id pagination: max id to be retrieved
   * @param min_id pagination: min id to be retrieved
   * @param count optional number of posts to retrieve
   */
  @GET("/v1/users/{id}/media/recent")
  Observable<GetUserMediaResponse> getUsersUserIdMediaRecent(
      @Path("id") String id,
      @Query("access_token") String access_token,
      @Query("max_id") String max_id,
      @Query("min_id") String min_id,
      @Query("count") Integer count);

  /**
   * Provided an access token and a media id an observable with a promise of the media object
   *
   * @param id instagram media id
   * @param access_token access token passed from authorization flow
   */
  @GET("/v1/media/{id}")
  Observable<GetMediaResponse> getMediaMediaId(
      @Path("id") String id,
      @Query("access_token") String access_token);

  /**
   * Provided an access token this call will get the recent media with the hashtag specified in the
   * "tag" path variable
   */
  @GET("/v1/tags/{tag}/media/recent")
  Observable<GetTagMediaResponse> getTagTagNameMediaResponse(
      @Path("tag") String tag,
      @Query("access_token") String access_token,
      @Query("max_tag_id") String max_tag_id,
      @Query("min_tag_id") String min_tag_id,
      @Query("count") Integer count);

  /**
   * Provided an access token and user id this call will return the users that follow the given
   * user_id
   */
  @GET("/v1/users/{userId}/followed-by")
  Observable<GetUserFollowedByResponse> getUsersUserIdFollowedBy(
      @Path("userId") String userId,
      @Query("access_token") String access_token,
      @Query("cursor") String cursor);
}
