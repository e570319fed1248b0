/*
 * Hands out the Preference<Integer> for the required-invites count. On every get it calls
 * InvitesModule.provideRequiredInvitesCount with the current RxSharedPreferences and refuses a
 * null result.
 */
package me.mint.data.user.invites;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

public final class RequiredInvitesCountFactory implements dagger.internal.Factory<Preference<Integer>> {
  private final InvitesModule module;

  private final javax.inject.Provider<RxSharedPreferences> storeProvider;

  public RequiredInvitesCountFactory(InvitesModule module,
      javax.inject.Provider<RxSharedPreferences> storeProvider) {
    // Active only when assertions are enabled; otherwise a null module or provider breaks at get.
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public Preference<Integer> get() {
    // The module reads key requiredInvitesCount with default 3.
    Preference<Integer> provided = module.provideRequiredInvitesCount(storeProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Preference<Integer>> create(InvitesModule module,
      javax.inject.Provider<RxSharedPreferences> storeProvider) {
    return new RequiredInvitesCountFactory(module, storeProvider);
  }
}
