/*
 * Supplies the Preference<String> holding the stored GCM registration ID, obtained from
 * GcmModule.provideRegistrationId with RxSharedPreferences fetched from the provider on each get()
 * call.
 */
package me.mint.data.gcm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmRegistrationIdFactory implements Factory<com.f2prateek.rx.preferences.Preference<String>> {
  private final GcmModule module;
  private final Provider<com.f2prateek.rx.preferences.RxSharedPreferences> preferencesProvider;

  public GcmRegistrationIdFactory(
      GcmModule module, Provider<com.f2prateek.rx.preferences.RxSharedPreferences> preferencesProvider) {
    // Assertions are checked only when enabled at runtime, so a null argument may pass unnoticed
    // until get().
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public com.f2prateek.rx.preferences.Preference<String> get() {
    // The returned preference is for the gcmRegistrationId key; a null result is rejected because
    // the binding is not @Nullable.
    com.f2prateek.rx.preferences.Preference<String> result = module.provideRegistrationId(preferencesProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<com.f2prateek.rx.preferences.Preference<String>> create(
      GcmModule module, Provider<com.f2prateek.rx.preferences.RxSharedPreferences> preferencesProvider) {
    return new GcmRegistrationIdFactory(module, preferencesProvider);
  }
}
