/*
 * Keeps the app's Spotify session and track data in step. It runs the OAuth code login, stores the
 * resulting tokens in preferences, calls the Spotify web API with an Authorization header built
 * from them, and copies a user's profile tracks from the app's own API into the local content
 * provider. Login runs startLogin, then handleLoginResult, which exchanges the code and saves the
 * token; saving then loads the profile to store the product. A 401 or 403 from Spotify, or a
 * failed refresh, clears the token preferences through logout.
 */
package me.mint.data.spotify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;
import com.google.common.base.Joiner;
import com.google.common.collect.Sets;
import com.google.common.collect.Lists;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;

import retrofit2.adapter.rxjava.HttpException;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.api.rest.v2.model.NewSpotifyApiToken;
import me.mint.api.rest.v2.model.ProfileSpotifyTrack;
import me.mint.api.rest.v2.model.ProfileSpotifyTracksPage;
import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;
import me.mint.db.MintDbContract;
import me.mint.rx.ErrorAction;
import me.mint.spotify.api.SpotifyService;
import me.mint.spotify.api.model.SpotifyUserPrivate;
import me.mint.spotify.api.model.response.SavedTracksResponse;
import me.mint.spotify.api.model.response.SearchTrackResponse;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import rx.Completable;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SpotifyRepository {
  private final Context context;
  MintApiRepository apiClient;
  SpotifyService spotifyService;
  ErrorHandler crashReporter;
  Preference<String> accessToken;
  ObservableValue<String> clientId;
  Preference<String> refreshToken;
  Preference<String> tokenType;
  Preference<Long> tokenExpiration;
  Preference<String> product;
  Resources resources;
  ContentStore database;
  ContentResolver contentResolver;

  /**
   * Injection runs first, so every injected field is set before the constructor returns. The
   * context field is final and is therefore assigned here instead of being injected.
   */
  public SpotifyRepository(MintApp app) {
    app.getAppComponent().inject(this);
    this.context = app;
  }

  /**
   * Builds the row that links a user to a track, keyed by the Spotify track id and keeping the
   * time the track was added.
   */
  public static ContentValues buildUserTrackValues(String userId, ProfileSpotifyTrack track) {
    ContentValues cv = new ContentValues();

    cv.put("user_id", userId);
    cv.put("spotify_media_id", track.getSpotifyTrackId());
    cv.put("added_time", track.getAddedTime());

    return cv;
  }

  public static ContentValues buildTrackValues(ProfileSpotifyTrack track) {
    ContentValues cv = new ContentValues();

    cv.put("id", track.getSpotifyTrackId());
    cv.put("album", track.getSpotifyTrack().getAlbum());
    cv.put("album_image", track.getSpotifyTrack().getAlbumImage());
    cv.put("preview_url", track.getSpotifyTrack().getPreviewUrl());
    cv.put("uri", track.getSpotifyTrack().getUri());
    cv.put("artist", track.getSpotifyTrack().getArtist());
    cv.put("name", track.getSpotifyTrack().getName());
    cv.put("duration_ms", track.getSpotifyTrack().getDurationMs());
    cv.put("uri", track.getSpotifyTrack().getUri());

    return cv;
  }

  /**
   * A null list emits one empty list rather than an error, so the bulkInsert that follows still
   * runs.
   */
  private Observable<List<ContentValues>> buildTrackValuesList(String userId, List<ProfileSpotifyTrack> tracks) {
    if (tracks == null) {
      return Observable.just(Collections.emptyList());
    } else {
      return Observable.from(tracks)
          .map(changeTrack -> buildUserTrackValues(userId, changeTrack))
          .toList();
    }
  }

  /**
   * Media rows are inserted before the user link rows. The result is the page's track count, not
   * the number of rows inserted, and an empty page emits 0 without touching the database.
   */
  private Observable<Integer> saveTracksPage(String userId, ProfileSpotifyTracksPage tracks) {
    List<ProfileSpotifyTrack> trackList = tracks.getSpotifyTracks();
    int count = trackList.size();
    if (count == 0) {
      return Observable.just(count);
    }

    return filterNewTracks(trackList)
        .flatMap(trackValues ->
            database.bulkInsert(MintDbContract.SpotifyMediaTable.contentUri,
                trackValues))
        .flatMap(___ -> buildTrackValuesList(userId, trackList))
        .flatMap(changeValues ->
            database.bulkInsert(MintDbContract.ProfileSpotifyMediaTable.contentUri, changeValues))
        .map(___ -> count)
    ;
  }

  /**
   * Expiry is now plus expiresIn seconds, stored as epoch milliseconds, so an expiresIn of 3600
   * stores a time one hour ahead. If the response has an empty refresh token, the stored one is
   * kept. The profile is loaded only after the new token is saved, so its request uses the new
   * header.
   */
  private void saveToken(NewSpotifyApiToken api) {
    accessToken.set(api.getAccessToken());
    tokenType.set(api.getTokenType());
    if (!TextUtils.isEmpty(api.getRefreshToken())) {
      refreshToken.set(api.getRefreshToken());
    }
    ZonedDateTime expiration = LocalDateTime.now().atZone(ZoneId.systemDefault())
        .plusSeconds(api.getExpiresIn());
    tokenExpiration.set(expiration.toInstant().toEpochMilli());
    loadUserProfile();
  }

  private void saveProduct(SpotifyUserPrivate user) {
    product.set(user.getProduct());
  }

  // Drops the stored session when Spotify rejects the token.
  private Observable handleError(Throwable e) {
    // Only 401 and 403 clear the session, but every error, those two included, is still passed on
    // unchanged.
    if (e instanceof HttpException) {
      final int responseCode = ((HttpException) e).code();
      if (responseCode == 403 || responseCode == 401) {
        this.logout();
      }
    }
    return Observable.error(e);
  }

  // Builds content values only for tracks not yet stored in the local media table.
  private Observable<List<ContentValues>> filterNewTracks(List<ProfileSpotifyTrack> changeTracks) {
    if (changeTracks == null || changeTracks.isEmpty()) {
      return Observable.just(Collections.emptyList());
    } else {
      // Each track gets one ? placeholder, which keeps the ids out of the SQL text; the ids
      // themselves go in as selection arguments.
      Joiner joiner = Joiner.on(",").skipNulls();
      List<String> questionMarks = Lists.transform(changeTracks,
          input -> "?");
      Set<String> inputIds = Sets.newHashSet(Lists.transform(changeTracks, ProfileSpotifyTrack::getSpotifyTrackId));
      Set<String> filteredIds = Sets.newHashSet();
      String[] projection = {"id"};
      String selection = "id IN (" + joiner.join(questionMarks) + ")";
      String[] selectionArgs = inputIds.toArray(new String[inputIds.size()]);
      Cursor c = contentResolver.query(MintDbContract.SpotifyMediaTable.contentUri,
          projection, selection, selectionArgs, null);
      // A null cursor leaves filteredIds empty, so every track counts as new. Example: ids a, b
      // and c, with b already stored, yield rows for a and c only.
      if (c != null) {
        c.moveToFirst();
        while (!c.isAfterLast()) {
          filteredIds.add(c.getString(c.getColumnIndex("id")));
          c.moveToNext();
        }
        c.close();
      }
      Set<String> newTrackIds = Sets.difference(inputIds, filteredIds);
      return Observable.from(changeTracks)
          .filter(track -> newTrackIds.contains(track.getSpotifyTrackId()))
          .map(SpotifyRepository::buildTrackValues)
          .toList();
    }
  }

  /**
   * This runs on the io scheduler and nothing waits for it; a failure goes to ErrorAction and
   * nothing is saved.
   */
  private void exchangeCode(String code) {
    apiClient.swapSpotifyToken(code)
        .subscribeOn(Schedulers.io())
        .subscribe(this::saveToken, new ErrorAction());
  }

  /**
   * Gives the stored type and token separated by a space, such as "Bearer abc", or an empty string
   * when no access token is stored.
   */
  private String authHeader() {
    if (isLoggedIn()) {
      return String.format("%s %s", tokenType.get(), accessToken.get());
    } else {
      return "";
    }
  }

  /**
   * A 401 or 403 here logs out through errorHandler before ErrorAction receives the error.
   */
  private void loadUserProfile() {
    spotifyService.getMe(authHeader())
        .onErrorResumeNext(errorHandler())
        .subscribeOn(Schedulers.io())
        .subscribe(this::saveProduct, new ErrorAction());
  }

  public Observable<SavedTracksResponse> getSavedTracks(int offset, int limit) {
    return spotifyService.getMeTracks(authHeader(), offset, limit)
        .onErrorResumeNext(errorHandler());
  }

  public Observable<Void> getTrackInfo(String userId) {
    return apiClient.addSpotifyTracks(userId);
  }

  /**
   * Emits one count for each page fetched from the app API, after that page's tracks have been
   * stored locally.
   */
  public Observable<Integer> getTracksPage(String userId, int offset, int limit) {
    return apiClient.getProfileSpotifyTracks(userId, offset, limit)
        .flatMap(tracks -> saveTracksPage(userId, tracks));
  }

  public void handleLoginResult(int requestCode, Intent callbackIntent) {
    AuthenticationResponse result = AuthenticationClient.getResponse(requestCode, callbackIntent);

    timber.log.Timber.d("got spotify login callback %s", result.getError());
    // Only CODE and ERROR are acted on; any other response type is logged and then ignored.
    switch (result.getType()) {
      case CODE:
        exchangeCode(result.getCode());
        break;
      case ERROR:
        crashReporter.showSomethingWentWrong(new Exception("Got and error while trying to login to spotify: " + result.getError()));
        break;
    }
  }

  /**
   * Asks for a one-time code rather than a token. The scopes allow streaming, reading the user's
   * private profile and reading their saved tracks.
   */
  public void startLogin(Activity activity) {
    AuthenticationRequest.Builder builder = new AuthenticationRequest.Builder(
        clientId.getValue(),
        AuthenticationResponse.Type.CODE,
        context.getString(R.string.spotify_redirect_uri));
    builder.setScopes(new String[]{"streaming", "user-read-private", "user-library-read"});
    AuthenticationClient.openLoginActivity(activity, 837, builder.build());
  }

  /**
   * This only checks that a token is stored. An expired token still counts as logged in, which is
   * why refreshIfNeeded also calls isTokenExpired.
   */
  public boolean isLoggedIn() {
    return !TextUtils.isEmpty(accessToken.get());
  }

  public Observable<Boolean> observeLoggedIn() {
    // The preference emits the current token and then each change, so a logout pushes false to
    // every subscriber.
    return accessToken.asObservable()
        .map(token -> !TextUtils.isEmpty(token))
        ;
  }

  public Observable<Void> deleteTrack(String trackId) {
    return apiClient.removeSpotifyTrack(trackId);
  }

  @SuppressLint("DefaultLocale")
  public Observable<SearchTrackResponse> searchTracks(String query, int page, int size) {
    // An empty query becomes a year range covering the current year and the two before it, which
    // gives the search a default result set.
    if (TextUtils.isEmpty(query)) {
      int year = Calendar.getInstance().get(Calendar.YEAR);
      query = String.format("year:%d-%d", year - 2, year);
    }
    return spotifyService.searchTracks(query, "track", page, size)
        .onErrorResumeNext(errorHandler());
  }

  /**
   * Resetting the expiration to 0 makes isTokenExpired report true until a new token is saved.
   */
  public void logout() {
    accessToken.set(null);
    refreshToken.set(null);
    tokenType.set(null);
    product.set(null);
    tokenExpiration.set(0L);
  }

  public boolean isTokenExpired() {
    ZonedDateTime now = LocalDateTime.now().atZone(ZoneId.systemDefault());
    ZonedDateTime expiration = ZonedDateTime.ofInstant(Instant.ofEpochMilli(tokenExpiration.get()), ZoneId.systemDefault());
    return now.isAfter(expiration);
  }

  public Observable<NewSpotifyApiToken> refreshAccessToken() {
    // On success, saveToken stores the new values and reloads the profile. On any failure the
    // whole session is cleared, and the error still reaches the subscriber.
    return apiClient.refreshSpotifyToken(refreshToken.get())
        .doOnNext(this::saveToken)
        .doOnError(e -> logout());
  }

  /**
   * A refresh happens only when a token exists and has expired; otherwise this completes at once
   * with no network call.
   */
  public Completable refreshIfNeeded() {
    if (isLoggedIn() && isTokenExpired()) {
      return refreshAccessToken().toCompletable();
    } else {
      return Completable.complete();
    }
  }

  /**
   * This is generic so the same handler fits onErrorResumeNext for any result type; it returns a
   * method reference bound to this repository.
   */
  public <T> Func1<Throwable, Observable<T>> errorHandler() {
    return this::handleError;
  }
}
