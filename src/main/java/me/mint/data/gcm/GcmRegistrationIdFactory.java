package me.mint.data.gcm;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() calls the module for the stored registration id entry. A null result throws instead
 * of reaching GcmRegistrar.
 */
public final class GcmRegistrationIdFactory implements Factory<com.a.a.a.g_2<String>> {
  private final GcmModule module;
  private final Provider<com.a.a.a.h_2> preferencesProvider;

  public GcmRegistrationIdFactory(
      GcmModule module, Provider<com.a.a.a.h_2> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public com.a.a.a.g_2<String> get() {
    com.a.a.a.g_2<String> result = module.provideRegistrationId(preferencesProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<com.a.a.a.g_2<String>> create(
      GcmModule module, Provider<com.a.a.a.h_2> preferencesProvider) {
    return new GcmRegistrationIdFactory(module, preferencesProvider);
  }
}
