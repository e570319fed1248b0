/*
 * Supplies the Preference<Integer> that stores the last registered app version code, built by
 * GcmModule.provideRegisteredVersionCode from the provided RxSharedPreferences.
 */
package me.mint.data.gcm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmRegisteredVersionCodeFactory implements Factory<com.f2prateek.rx.preferences.Preference<Integer>> {
  private final GcmModule module;
  private final Provider<com.f2prateek.rx.preferences.RxSharedPreferences> preferencesProvider;

  public GcmRegisteredVersionCodeFactory(
      GcmModule module, Provider<com.f2prateek.rx.preferences.RxSharedPreferences> preferencesProvider) {
    // Assertions are checked only when enabled at runtime.
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public com.f2prateek.rx.preferences.Preference<Integer> get() {
    // Each call asks the provider for the preferences and returns a Preference for the
    // gcmRegisteredAppVersionCode key; null is rejected.
    com.f2prateek.rx.preferences.Preference<Integer> result = module.provideRegisteredVersionCode(preferencesProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<com.f2prateek.rx.preferences.Preference<Integer>> create(
      GcmModule module, Provider<com.f2prateek.rx.preferences.RxSharedPreferences> preferencesProvider) {
    return new GcmRegisteredVersionCodeFactory(module, preferencesProvider);
  }
}
