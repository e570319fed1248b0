/*
 * Injects a MeFragment by first running a BaseProfileFragment injector on it, then filling nine
 * MeFragment fields from nine providers. The constructor and create only store the providers.
 * injectMembers rejects a null target, then copies one value from each provider. Because the base
 * injector runs first, the BaseProfileFragment fields are already set when the MeFragment-specific
 * ones are written.
 */
package me.mint.ui.profile;

import android.os.Handler;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.SyncManager;
import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;
import me.mint.data.gtm.Analytics;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.data.user.UserRepository;

public final class MeFragmentMembersInjector implements MembersInjector<MeFragment> {
  private final MembersInjector<BaseProfileFragment> supertypeInjector;
  /**
   * tokenProvider supplies a Preference<String> that goes into userIdSupplier, and flagProvider
   * supplies a Preference<Boolean> that goes into hideBirthdaySupplier. The provider and field
   * names differ, so match by position and type.
   */
  private final Provider<Preference<String>> tokenProvider;
  private final Provider<Preference<Boolean>> flagProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<MintApiRepository> apiProvider;
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<UserRepository> userProvider;
  private final Provider<SpotifyRepository> spotifyProvider;
  private final Provider<ContentStore> dbProvider;
  private final Provider<Analytics> gtmProvider;

  /**
   * Each assert checks a provider only when assertions are enabled. Otherwise a null argument is
   * kept and fails at the first injectMembers call.
   */
  public MeFragmentMembersInjector(MembersInjector<BaseProfileFragment> supertypeInjector, Provider<Preference<String>> tokenProvider, Provider<Preference<Boolean>> flagProvider, Provider<Handler> handlerProvider, Provider<MintApiRepository> apiProvider, Provider<SyncManager> syncManagerProvider, Provider<UserRepository> userProvider, Provider<SpotifyRepository> spotifyProvider, Provider<ContentStore> dbProvider, Provider<Analytics> gtmProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert flagProvider != null;
    this.flagProvider = flagProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert spotifyProvider != null;
    this.spotifyProvider = spotifyProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert gtmProvider != null;
    this.gtmProvider = gtmProvider;
  }

  public static MembersInjector<MeFragment> create(MembersInjector<BaseProfileFragment> supertypeInjector, Provider<Preference<String>> tokenProvider, Provider<Preference<Boolean>> flagProvider, Provider<Handler> handlerProvider, Provider<MintApiRepository> apiProvider, Provider<SyncManager> syncManagerProvider, Provider<UserRepository> userProvider, Provider<SpotifyRepository> spotifyProvider, Provider<ContentStore> dbProvider, Provider<Analytics> gtmProvider) {
    return new MeFragmentMembersInjector(supertypeInjector, tokenProvider, flagProvider, handlerProvider, apiProvider, syncManagerProvider, userProvider, spotifyProvider, dbProvider, gtmProvider);
  }

  @Override
  public void injectMembers(MeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs the base injection before any MeFragment field is set. Each provider below is then
    // called once per injectMembers call.
    supertypeInjector.injectMembers(instance);
    instance.userIdSupplier = tokenProvider.get();
    instance.hideBirthdaySupplier = flagProvider.get();
    instance.uiHandler = handlerProvider.get();
    instance.profileApi = apiProvider.get();
    // syncManagerProvider fills syncService, spotifyProvider fills spotifyManager, dbProvider
    // fills dbManager and gtmProvider fills analyticsTracker.
    instance.syncService = syncManagerProvider.get();
    instance.userRepository = userProvider.get();
    instance.spotifyManager = spotifyProvider.get();
    instance.dbManager = dbProvider.get();
    instance.analyticsTracker = gtmProvider.get();
  }
}
