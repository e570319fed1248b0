package me.mint.data.user.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Asks the module on every get() with the current preferences from the provider. Nothing is cached
 * here.
 */
@SuppressWarnings("all")
public final class NewChatsPerDayLimitFactory implements Factory<g_2<Integer>> {
  private final ConfigurationModule module;

  private final Provider<h_2> preferencesProvider;

  public NewChatsPerDayLimitFactory(ConfigurationModule module, Provider<h_2> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public g_2<Integer> get() {  
    return provideNewChatsPerDayLimit();
  }

  public static Factory<g_2<Integer>> create(ConfigurationModule module, Provider<h_2> preferencesProvider) {  
    return new NewChatsPerDayLimitFactory(module, preferencesProvider);
  }

  public g_2<Integer> provideNewChatsPerDayLimit() {  
    g_2<Integer> result = module.provideNewChatsPerDayLimit(preferencesProvider.get());
    // The module passes a null second argument, but this check covers only the returned object,
    // which must be non-null.
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
