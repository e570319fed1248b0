/*
 * Creates a new ConfigurationSync on each get by taking the Application from its provider and
 * passing it to ConfigurationModule.provideConfigurationSync; a null result raises
 * NullPointerException. Because the ConfigurationSync constructor calls the app component's inject
 * on itself, each get also runs that injection.
 */
package me.mint.data.user.configuration;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ConfigurationSyncFactory implements Factory<ConfigurationSync> {
  private final ConfigurationModule module;

  private final Provider<Application> applicationProvider;

  public ConfigurationSyncFactory(ConfigurationModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConfigurationSync get() {  
    return provideConfigurationSync();
  }

  public static Factory<ConfigurationSync> create(ConfigurationModule module, Provider<Application> applicationProvider) {  
    return new ConfigurationSyncFactory(module, applicationProvider);
  }

  public ConfigurationSync provideConfigurationSync() {  
    // The Application is fetched here on each call, so building this factory does no work of its
    // own.
    ConfigurationSync result = module.provideConfigurationSync(applicationProvider.get());
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
