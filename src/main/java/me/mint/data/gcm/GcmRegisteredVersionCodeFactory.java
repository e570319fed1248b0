package me.mint.data.gcm;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() calls the module again with the current preferences to produce the stored
 * version-code entry. A null result throws.
 */
public final class GcmRegisteredVersionCodeFactory implements Factory<com.a.a.a.g_2<Integer>> {
  private final GcmModule module;
  private final Provider<com.a.a.a.h_2> preferencesProvider;

  public GcmRegisteredVersionCodeFactory(
      GcmModule module, Provider<com.a.a.a.h_2> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public com.a.a.a.g_2<Integer> get() {
    com.a.a.a.g_2<Integer> result = module.provideRegisteredVersionCode(preferencesProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<com.a.a.a.g_2<Integer>> create(
      GcmModule module, Provider<com.a.a.a.h_2> preferencesProvider) {
    return new GcmRegisteredVersionCodeFactory(module, preferencesProvider);
  }
}
