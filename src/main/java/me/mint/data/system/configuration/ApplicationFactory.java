/*
 * Builds the SystemConfigurationUpdater binding for Dagger: get() fetches the Application from its
 * provider, hands it to SystemConfigurationModule.provideSystemConfigurationUpdater, and throws
 * NullPointerException if the module returns null. No result is kept, so each get() calls the
 * module again.
 */
package me.mint.data.system.configuration;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationFactory implements Factory<SystemConfigurationUpdater> {
  private final SystemConfigurationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationFactory(SystemConfigurationModule module,
      Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SystemConfigurationUpdater get() {
    return provideSystemConfiguration();
  }

  public static Factory<SystemConfigurationUpdater> create(SystemConfigurationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationFactory(module, applicationProvider);
  }

  public SystemConfigurationUpdater provideSystemConfiguration() {
    SystemConfigurationUpdater result =
        module.provideSystemConfigurationUpdater(applicationProvider.get());
    // A null from the module becomes an immediate failure here rather than reaching an injected
    // field.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
