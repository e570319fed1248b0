/*
 * Builds an AlertsManager on each get by first pulling the Application from its provider, then
 * passing it to AlertsModule.provideAlertsManager, and throwing NullPointerException if the module
 * returns null. The static create method is only shorthand for the constructor.
 */
package me.mint.data.user.alerts;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AlertsManagerFactory implements Factory<AlertsManager> {
  private final AlertsModule module;

  private final Provider<Application> applicationProvider;

  public AlertsManagerFactory(AlertsModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AlertsManager get() {  
    return provideAlertsManager();
  }

  public static Factory<AlertsManager> create(AlertsModule module, Provider<Application> applicationProvider) {  
    return new AlertsManagerFactory(module, applicationProvider);
  }

  public AlertsManager provideAlertsManager() {  
    // The provider is asked for the Application on every call rather than once at construction.
    AlertsManager result = module.provideAlertsManager(applicationProvider.get());
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
