/*
 * Supplies a Preference<String> binding by handing the RxSharedPreferences from its provider to
 * SystemConfigurationModule.provideInviteUrl; get() and provideMediaConfig return the same result,
 * nothing is cached, and a null result raises NullPointerException.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaConfigFactory implements Factory<Preference<String>> {
  private final SystemConfigurationModule module;

  private final Provider<RxSharedPreferences> dependencyProvider;

  public MediaConfigFactory(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    // With assertions disabled, a null argument is stored and fails only when provideMediaConfig
    // runs.
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Preference<String> get() {
    return provideMediaConfig();
  }

  public static Factory<Preference<String>> create(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    return new MediaConfigFactory(module, dependencyProvider);
  }

  public Preference<String> provideMediaConfig() {
    // The preferences are fetched before the module runs, so a provider failure skips the module
    // call.
    Preference<String> result = module.provideInviteUrl(dependencyProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
