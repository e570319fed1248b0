package me.mint.data.user.invites;

import android.app.Application;

public final class InvitesCountStoreFactory implements dagger.a.a_2 {
  private final InvitesModule module;

  private final javax.a.a_2<Application> applicationProvider;

  public InvitesCountStoreFactory(InvitesModule module,
      javax.a.a_2<Application> applicationProvider) {
    // These are checked only with assertions enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object a() {
    return get();
  }

  /**
   * Every call builds a new InvitesCountStore, and its constructor runs member injection.
   */
  public InvitesCountStore get() {
    InvitesCountStore provided = module.provideInvitesCountStore(applicationProvider.a());
    // A null from the module stops here, so consumers never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.a.a_2<InvitesCountStore> create(InvitesModule module,
      javax.a.a_2<Application> applicationProvider) {
    return new InvitesCountStoreFactory(module, applicationProvider);
  }
}
