/*
 * Dagger module that binds the Spotify session state, the repository and a few layout sizes. The
 * five session values are RxSharedPreferences entries under separate keys; SpotifyRepository
 * reads, writes and clears them, and the token expiration defaults to 0 when unset. The size
 * providers read the default display's pixel width and resource values, then wrap one computed int
 * in an ObservableValue, so each value reflects the display at the moment of injection.
 */
package me.mint.data.spotify;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.common.collect.ImmutableSet;

import dagger.Provides;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;

@dagger.Module
public class SpotifyModule {
  @Provides Preference<String> provideAccessToken(RxSharedPreferences auth) {
    return auth.getString("spotifyAccessToken");
  }

  @Provides SpotifyRepository provideRepository(Application app) {
    // The cast requires the bound Application to be a MintApp, because the repository constructor
    // uses it to reach the app component and inject its own fields.
    return new SpotifyRepository((MintApp) app);
  }

  @Provides ObservableValue<ImmutableSet<String>> provideEmptyTokens() {
    // With no scope annotation, Dagger calls this on every injection, so each consumer gets its
    // own ObservableValue that starts as an empty immutable set.
    return new ObservableValue<>(ImmutableSet.of());
  }

  // Width of one track cell: screen width minus the margins, split over the tracks per row.
  @Provides ObservableValue<Integer> provideTracksPerRow(Application application, Resources resources) {
    WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    int screenWidth = metrics.widthPixels;
    int perRow = resources.getInteger(R.integer.spotify_tracks_per_row);
    int margin = (int) resources.getDimension(R.dimen.spotify_photo_margin);
    // There is one margin left of each cell plus one after the last, hence perRow + 1 gutters, and
    // integer division drops any leftover pixels. Example: a 1080 px wide screen with 3 per row
    // and a 12 px margin gives (1080 - 48) / 3 = 344.
    int width = (screenWidth - (perRow + 1) * margin) / perRow;
    return new ObservableValue<>(width);
  }

  @Provides ObservableValue<String> provideClientId(Resources resources) {
    return new ObservableValue<>(resources.getString(R.string.spotify_client_id));
  }

  @Provides Preference<String> provideProduct(RxSharedPreferences auth) {
    return auth.getString("spotifyProduct");
  }

  @Provides ObservableValue<Integer> provideTrackWidth(Application application) {
    WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    int width = metrics.widthPixels;
    int playerMargin = application.getResources().getDimensionPixelSize(R.dimen.instagram_viewpager_side_margin);
    // The side margin is taken off both edges, so a 1080 px screen with a 24 px margin gives 1032.
    width = width - playerMargin * 2;
    return new ObservableValue<>(width);
  }

  // Same as provideTracksPerRow, using the search layout's resources.
  @Provides ObservableValue<Integer> provideSearchTracksPerRow(Application application, Resources resources) {
    WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    int screenWidth = metrics.widthPixels;
    int perRow = resources.getInteger(R.integer.spotify_tracks_per_row_search);
    int margin = (int) resources.getDimension(R.dimen.spotify_photo_margin_search);
    int width = (screenWidth - (perRow + 1) * margin) / perRow;
    return new ObservableValue<>(width);
  }

  @Provides Preference<String> provideRefreshToken(RxSharedPreferences auth) {
    return auth.getString("spotifyRefreshToken");
  }

  @Provides Preference<Long> provideTokenExpiration(RxSharedPreferences auth) {
    // Defaulting to 0 makes a missing expiration read as the epoch, which isTokenExpired treats as
    // already past.
    return auth.getLong("spotifyTokenExpirationDate", 0L);
  }

  @Provides Preference<String> provideTokenType(RxSharedPreferences auth) {
    return auth.getString("spotifyTokenType");
  }
}
