/*
 * Supplies UserSettingsStore by handing the Application from applicationProvider to
 * SettingsModule.provideUserSettingsStore on each get.
 */
package me.mint.data.user.settings;

import android.app.Application;

public final class UserSettingsStoreFactory implements dagger.internal.Factory<UserSettingsStore> {
  private final SettingsModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public UserSettingsStoreFactory(SettingsModule module,
      javax.inject.Provider<Application> applicationProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserSettingsStore get() {
    // The module calls new every time, so each get returns a distinct store whose constructor
    // calls inject on the app component. An Application that is not a MintApp fails at the
    // module's cast.
    UserSettingsStore provided = module.provideUserSettingsStore(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<UserSettingsStore> create(SettingsModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new UserSettingsStoreFactory(module, applicationProvider);
  }
}
