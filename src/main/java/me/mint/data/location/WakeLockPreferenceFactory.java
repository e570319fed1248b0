/*
 * Builds a Preference<Boolean> through LocationModule.provideShowLocationPermissionsNotGranted,
 * passing it the RxSharedPreferences that the settings provider returns at call time. Nothing is
 * cached, so each get() queries both the provider and the module again.
 */
package me.mint.data.location;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WakeLockPreferenceFactory implements Factory<Preference<Boolean>> {
  private final LocationModule module;

  private final Provider<RxSharedPreferences> settingsProvider;

  public WakeLockPreferenceFactory(
      LocationModule module, Provider<RxSharedPreferences> settingsProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Preference<Boolean> get() {
    Preference<Boolean> preference = module.provideShowLocationPermissionsNotGranted(settingsProvider.get());
    // A null preference from the module triggers this exception instead of being injected.
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  public static Factory<Preference<Boolean>> create(
      LocationModule module, Provider<RxSharedPreferences> settingsProvider) {
    return new WakeLockPreferenceFactory(module, settingsProvider);
  }
}
