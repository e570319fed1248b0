/*
 * Supplies the Preference<Boolean> for anonymous mode. Each get pulls RxSharedPreferences and
 * Resources from their providers, passes both to SettingsModule.provideAnonymousMode and fails
 * fast if that returns null.
 */
package me.mint.data.user.settings;

import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

public final class AnonymousModeFactory implements dagger.internal.Factory<Preference<Boolean>> {
  private final SettingsModule module;

  private final javax.inject.Provider<RxSharedPreferences> storeProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  public AnonymousModeFactory(SettingsModule module,
      javax.inject.Provider<RxSharedPreferences> storeProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    // With assertions disabled these checks are skipped, and a null argument surfaces as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Preference<Boolean> get() {
    // Resources are needed on every call because the module reads the default from
    // R.bool.default_premium_anonymous_mode each time it builds the Preference under key
    // pref_premium_anonymous_mode.
    Preference<Boolean> provided = module.provideAnonymousMode(storeProvider.get(), resourcesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Preference<Boolean>> create(SettingsModule module,
      javax.inject.Provider<RxSharedPreferences> storeProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new AnonymousModeFactory(module, storeProvider, resourcesProvider);
  }
}
