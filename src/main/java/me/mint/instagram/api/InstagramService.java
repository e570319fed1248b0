package me.mint.instagram.api;

import g.c.f_2;
import g.c.s;
import g.c.t;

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
  @f_2(a = "/oauth/access_token")
  Observable<AccessTokenResponse> getOauthAccessToken(
      @t(a = "client_id") String client_id,
      @t(a = "client_secret") String client_secret,
      @t(a = "grant_type") String grant_type,
      @t(a = "redirect_uri") String redirect_uri,
      @t(a = "code") String code);

  /**
   * Provided a auth token and a user id returns an observable with information about the user
   *
   * @param id instagram user id
   * @param access_token access token retrieved from the request authorization oauth flow
   * @return user data
   */
  @f_2(a = "/v1/users/{id}")
  Observable<GetUserResponse> getUsersUserId(
      @s(a = "id") String id,
      @t(a = "access_token") String access_token);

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
  @f_2(a = "/v1/users/{id}/media/recent")
  Observable<GetUserMediaResponse> getUsersUserIdMediaRecent(
      @s(a = "id") String id,
      @t(a = "access_token") String access_token,
      @t(a = "max_id") String max_id,
      @t(a = "min_id") String min_id,
      @t(a = "count") Integer count);

  /**
   * Provided an access token and a media id an observable with a promise of the media object
   *
   * @param id instagram media id
   * @param access_token access token passed from authorization flow
   */
  @f_2(a = "/v1/media/{id}")
  Observable<GetMediaResponse> getMediaMediaId(
      @s(a = "id") String id,
      @t(a = "access_token") String access_token);

  /**
   * Provided an access token this call will get the recent media with the hashtag specified in the
   * "tag" path variable
   */
  @f_2(a = "/v1/tags/{tag}/media/recent")
  Observable<GetTagMediaResponse> getTagTagNameMediaResponse(
      @s(a = "tag") String tag,
      @t(a = "access_token") String access_token,
      @t(a = "max_id") String max_tag_id,
      @t(a = "min_id") String min_tag_id,
      @t(a = "count") Integer count);

  /**
   * Provided an access token and user id this call will return the users that follow the given
   * user_id
   */
  @f_2(a = "/v1/users/{userId}/followed-by")
  Observable<GetUserFollowedByResponse> getUsersUserIdFollowedBy(
      @s(a = "userId") String userId,
      @t(a = "access_token") String access_token,
      @t(a = "cursor") String cursor);
}
