/*
 * Hands out the Preference<Boolean> that records whether an invite acceptance was sent. On every
 * get it calls InvitesModule.provideInviteAcceptSent with the RxSharedPreferences from
 * storeProvider.
 */
package me.mint.data.user.invites;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

public final class InviteAcceptSentFactory implements dagger.internal.Factory<Preference<Boolean>> {
  private final InvitesModule module;

  private final javax.inject.Provider<RxSharedPreferences> storeProvider;

  public InviteAcceptSentFactory(InvitesModule module,
      javax.inject.Provider<RxSharedPreferences> storeProvider) {
    // Checked only with assertions enabled; without them, a null argument shows up as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public Preference<Boolean> get() {
    // Nothing is cached: each call gets a Preference built anew over key inviteAcceptSent, with
    // default false.
    Preference<Boolean> provided = module.provideInviteAcceptSent(storeProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Preference<Boolean>> create(InvitesModule module,
      javax.inject.Provider<RxSharedPreferences> storeProvider) {
    return new InviteAcceptSentFactory(module, storeProvider);
  }
}
