/*
 * Provides Android SharedPreferences by handing the Application from applicationProvider to
 * CoreModule.provideDefaultSharedPreferences. The result type matches the input that
 * ProvidePreferenceHelperFactory expects from its provider.
 */
package me.mint.data.core;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidePreferencesFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvidePreferencesFactory(CoreModule coreModule, Provider<Application> applicationProvider)
  {
    if (!assertionsOff && coreModule == null) {
      throw new AssertionError();
    }
    this.module = coreModule;
    if (!assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
  }
  
  public static Factory<SharedPreferences> create(CoreModule coreModule, Provider<Application> applicationProvider)
  {
    return new ProvidePreferencesFactory(coreModule, applicationProvider);
  }
  
  /**
   * Untyped Factory entry returning providePreferences' result. No value is cached, so each call
   * reaches the module.
   */
  @Override
  public Object get()
  {
    return providePreferences();
  }
  
  public SharedPreferences providePreferences()
  {
    // The Application is read from its provider every time and is the module's only argument.
    SharedPreferences sharedPreferences = module.provideDefaultSharedPreferences(applicationProvider.get());
    // Rejects a null SharedPreferences with a NullPointerException before it can be injected.
    if (sharedPreferences == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return sharedPreferences;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
  private final Provider<Application> applicationProvider;
}
