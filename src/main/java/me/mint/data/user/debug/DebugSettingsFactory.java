/*
 * Makes a new DebugSettings on each get: it takes the Application from its provider, hands it to
 * DebugModule.provideDebugSettings, and throws NullPointerException if that returns null. Since
 * the DebugSettings constructor calls the app component's inject, every get also runs that inject
 * on the new object.
 */
package me.mint.data.user.debug;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DebugSettingsFactory implements Factory<DebugSettings> {
  private final DebugModule module;

  private final Provider<Application> applicationProvider;

  public DebugSettingsFactory(DebugModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DebugSettings get() {  
    return provideDebugSettings();
  }

  public static Factory<DebugSettings> create(DebugModule module, Provider<Application> applicationProvider) {  
    return new DebugSettingsFactory(module, applicationProvider);
  }

  public DebugSettings provideDebugSettings() {  
    // The Application lookup is deferred to this point rather than done at construction.
    DebugSettings result = module.provideDebugSettings(applicationProvider.get());
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
