/*
 * Dagger factory that builds the access-token preference by passing the RxSharedPreferences from
 * its provider to SpotifyModule.provideAccessToken on every get, with no caching.
 */
package me.mint.data.spotify;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

public final class SpotifyModule_ProvideAccessTokenFactory implements dagger.internal.Factory<Preference<String>> {
  /**
   * The static block sets this to true, so the constructor's null checks on the module and the
   * provider never throw.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final SpotifyModule module;
  private final javax.inject.Provider<RxSharedPreferences> authProvider;

  public SpotifyModule_ProvideAccessTokenFactory(
      SpotifyModule module,
      javax.inject.Provider<RxSharedPreferences> authProvider) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && authProvider == null) {
      throw new AssertionError();
    }
    this.authProvider = authProvider;
  }

  public static dagger.internal.Factory<Preference<String>> create(
      SpotifyModule module,
      javax.inject.Provider<RxSharedPreferences> authProvider) {
    return new SpotifyModule_ProvideAccessTokenFactory(module, authProvider);
  }

  @Override
  public Preference<String> get() {
    // A null result would break the non-null contract of the provider method, so it becomes a
    // NullPointerException here instead of being passed on.
    Preference<String> provided = module.provideAccessToken(authProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
