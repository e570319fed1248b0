/*
 * Supplies InvitesCountStore instances: each get takes the Application from applicationProvider
 * and hands it to InvitesModule.provideInvitesCountStore.
 */
package me.mint.data.user.invites;

import android.app.Application;

public final class InvitesCountStoreFactory implements dagger.internal.Factory<InvitesCountStore> {
  private final InvitesModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public InvitesCountStoreFactory(InvitesModule module,
      javax.inject.Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InvitesCountStore get() {
    // The module constructs a new store on every call, so this factory returns a different
    // instance each time. That store's constructor then calls the app component's inject on
    // itself.
    InvitesCountStore provided = module.provideInvitesCountStore(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<InvitesCountStore> create(InvitesModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new InvitesCountStoreFactory(module, applicationProvider);
  }
}
