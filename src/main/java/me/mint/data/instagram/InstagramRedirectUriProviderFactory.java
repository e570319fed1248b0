package me.mint.data.instagram;

import android.content.res.Resources;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstagramRedirectUriProviderFactory implements Factory<g_2<String>> {
  private final InstagramModule module;

  private final Provider<h_2> storeProvider;

  private final Provider<Resources> resourcesProvider;

  public InstagramRedirectUriProviderFactory(
      InstagramModule module,
      Provider<h_2> storeProvider,
      Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public g_2<String> get() {
    // Store and resources are taken from their providers on every get(), and the module call is
    // repeated each time.
    g_2<String> redirectUri = module.provideRedirectUri(storeProvider.get(), resourcesProvider.get());
    // A null from the module fails here with an NPE rather than reaching the caller.
    if (redirectUri == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return redirectUri;
  }

  public static Factory<g_2<String>> create(
      InstagramModule module,
      Provider<h_2> storeProvider,
      Provider<Resources> resourcesProvider) {
    return new InstagramRedirectUriProviderFactory(module, storeProvider, resourcesProvider);
  }
}
