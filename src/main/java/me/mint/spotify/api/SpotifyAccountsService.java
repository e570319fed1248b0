/*
 * Declares, for Retrofit, a form-encoded POST to /api/token that sends an Authorization header
 * plus grant, redirect, code and refresh-token fields, answered as an Observable token response.
 */
package me.mint.spotify.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import me.mint.spotify.api.model.response.GetApiTokenResponse;

import rx.Observable;

public interface SpotifyAccountsService {
  @FormUrlEncoded @POST("/api/token")
  Observable<GetApiTokenResponse> getApiToken(@Header("Authorization") String authToken,
      @Field("grant_type") String grantType, @Field("redirect_uri") String redirectUri,
      @Field("code") String code, @Field("refresh_token") String refreshToken);
}
