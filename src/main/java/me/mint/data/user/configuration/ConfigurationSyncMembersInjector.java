/*
 * Fills the three injected fields of an existing ConfigurationSync: the daily chat limit
 * preference, the daily like limit preference and the API repository. Each injectMembers call asks
 * every provider again, so what the fields receive depends on each provider's own scoping.
 * Construction only stores the providers.
 */
package me.mint.data.user.configuration;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.api.MintApiRepository;

@SuppressWarnings("all")
public final class ConfigurationSyncMembersInjector implements MembersInjector<ConfigurationSync> {
  private final Provider<Preference<Integer>> newChatsPerDayLimitProvider;

  private final Provider<Preference<Integer>> newLikesPerDayLimitProvider;

  private final Provider<MintApiRepository> apiProvider;

  /**
   * The two preference providers share one type, so passing them in swapped order still compiles
   * but puts the chat limit preference in the likes field and the reverse.
   */
  public ConfigurationSyncMembersInjector(Provider<Preference<Integer>> newChatsPerDayLimitProvider, Provider<Preference<Integer>> newLikesPerDayLimitProvider, Provider<MintApiRepository> apiProvider) {
    assert newChatsPerDayLimitProvider != null;
    this.newChatsPerDayLimitProvider = newChatsPerDayLimitProvider;
    assert newLikesPerDayLimitProvider != null;
    this.newLikesPerDayLimitProvider = newLikesPerDayLimitProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(ConfigurationSync instance) {  
    // A null instance fails fast, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.newChatsPerDayLimit = newChatsPerDayLimitProvider.get();
    instance.newLikesPerDayLimit = newLikesPerDayLimitProvider.get();
    instance.api = apiProvider.get();
  }

  public static MembersInjector<ConfigurationSync> create(Provider<Preference<Integer>> newChatsPerDayLimitProvider, Provider<Preference<Integer>> newLikesPerDayLimitProvider, Provider<MintApiRepository> apiProvider) {  
    return new ConfigurationSyncMembersInjector(newChatsPerDayLimitProvider, newLikesPerDayLimitProvider, apiProvider);
  }
}
