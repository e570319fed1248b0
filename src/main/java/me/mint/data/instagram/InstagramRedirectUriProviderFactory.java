/*
 * Builds the redirect URI Preference by taking RxSharedPreferences and Resources from their
 * providers and passing both to InstagramModule.provideRedirectUri. Both providers are read on
 * every get call. Each call therefore yields a preference built from whatever store and resources
 * the providers supply at that moment.
 */
package me.mint.data.instagram;

import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstagramRedirectUriProviderFactory implements Factory<Preference<String>> {
  private final InstagramModule module;

  private final Provider<RxSharedPreferences> storeProvider;

  private final Provider<Resources> resourcesProvider;

  public InstagramRedirectUriProviderFactory(
      InstagramModule module,
      Provider<RxSharedPreferences> storeProvider,
      Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Preference<String> get() {
    Preference<String> redirectUri = module.provideRedirectUri(storeProvider.get(), resourcesProvider.get());
    // The module's result is checked for null. A null fails with a NullPointerException, so the
    // non-nullable contract holds for every caller.
    if (redirectUri == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return redirectUri;
  }

  public static Factory<Preference<String>> create(
      InstagramModule module,
      Provider<RxSharedPreferences> storeProvider,
      Provider<Resources> resourcesProvider) {
    return new InstagramRedirectUriProviderFactory(module, storeProvider, resourcesProvider);
  }
}
