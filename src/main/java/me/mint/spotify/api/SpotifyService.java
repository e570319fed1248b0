/*
 * Retrofit declarations of Web API GET calls for a track, a search, the user's saved tracks and
 * the current user, each returned as an rx Observable of a parsed response model. The
 * Authorization header is passed per call, except in one search overload that sends none.
 */
package me.mint.spotify.api;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import me.mint.spotify.api.model.SpotifyUserPrivate;
import me.mint.spotify.api.model.response.GetTrackResponse;
import me.mint.spotify.api.model.response.SavedTracksResponse;
import me.mint.spotify.api.model.response.SearchTrackResponse;

import rx.Observable;

public interface SpotifyService {
  /**
   * Values meant for the type query parameter of the search calls.
   */
  String RESPONSE_TYPE_TRACK    = "track";
  String RESPONSE_TYPE_ALBUM    = "album";
  String RESPONSE_TYPE_PLAYLIST = "playlist";
  String RESPONSE_TYPE_ARTIST   = "artist";

  @GET("/v1/tracks/{id}")
  Observable<GetTrackResponse> getTrack(@Path("id") String trackId, @Query("market") String market,
      @Header("Authorization") String token);

  @GET("/v1/search")
  Observable<SearchTrackResponse> searchTracks(
      @Query("q") String query, @Query("type") String responseType, @Query("limit") int limit,
      @Query("offset") int offset, @Header("Authorization") String token);

  /**
   * Same endpoint and query parameters as the overload above, but the request carries no
   * Authorization header.
   */
  @GET("/v1/search")
  Observable<SearchTrackResponse> searchTracks(
      @Query("q") String query, @Query("type") String responseType, @Query("limit") int limit,
      @Query("offset") int offset);

  /**
   * count is sent as the limit query parameter, and offset pages through the saved list.
   */
  @GET("/v1/me/tracks")
  Observable<SavedTracksResponse> getMeTracks(
      @Header("Authorization") String accessToken, @Query("limit") int count,
      @Query("offset") int offset);

  @GET("/v1/me")
  Observable<SpotifyUserPrivate> getMe(@Header("Authorization") String accessToken);
}
