package me.mint.data.spotify;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

/**
 * Each get calls provideAccessToken again; this class keeps no result between calls.
 */
public final class SpotifyModule_ProvideAccessTokenFactory implements dagger.a.a_2 {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final SpotifyModule module;
  private final javax.a.a_2<h_2> authProvider;

  public SpotifyModule_ProvideAccessTokenFactory(
      SpotifyModule module,
      javax.a.a_2<h_2> authProvider) {
    // assertionsOff is always true, so these checks are skipped and nulls are stored as given.
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && authProvider == null) {
      throw new AssertionError();
    }
    this.authProvider = authProvider;
  }

  public static dagger.a.a_2<g_2<String>> create(
      SpotifyModule module,
      javax.a.a_2<h_2> authProvider) {
    return new SpotifyModule_ProvideAccessTokenFactory(module, authProvider);
  }

  public g_2<String> get() {
    g_2<String> provided = module.provideAccessToken(authProvider.a());
    // The provider is not @Nullable, so a null result is rejected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  @Override
  public Object a() {
    return get();
  }
}
