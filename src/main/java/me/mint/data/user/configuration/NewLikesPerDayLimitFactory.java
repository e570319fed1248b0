/*
 * Supplies the preference holding the daily new-likes limit. Each get asks the RxSharedPreferences
 * provider anew, passes the result to ConfigurationModule.provideNewLikesPerDayLimit, and rejects
 * a null return with NullPointerException. The module reads key newLikesPerDayLimit with a null
 * default.
 */
package me.mint.data.user.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class NewLikesPerDayLimitFactory implements Factory<Preference<Integer>> {
  private final ConfigurationModule module;

  private final Provider<RxSharedPreferences> preferencesProvider;

  public NewLikesPerDayLimitFactory(ConfigurationModule module, Provider<RxSharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<Integer> get() {  
    return provideNewLikesPerDayLimit();
  }

  public static Factory<Preference<Integer>> create(ConfigurationModule module, Provider<RxSharedPreferences> preferencesProvider) {  
    return new NewLikesPerDayLimitFactory(module, preferencesProvider);
  }

  public Preference<Integer> provideNewLikesPerDayLimit() {  
    // No caching here: a new call into the module happens every time get runs.
    Preference<Integer> result = module.provideNewLikesPerDayLimit(preferencesProvider.get());
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
