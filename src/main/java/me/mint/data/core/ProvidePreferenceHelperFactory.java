/*
 * Wraps Android SharedPreferences into rx-preferences' RxSharedPreferences via
 * CoreModule.provideRxSharedPreferences. The SharedPreferences come from
 * sharedPreferencesProvider. Its output type is the one the Boolean and Long preference factories
 * in this package take through their helperProvider.
 */
package me.mint.data.core;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidePreferenceHelperFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvidePreferenceHelperFactory(CoreModule coreModule, Provider<SharedPreferences> sharedPreferencesProvider)
  {
    if (!assertionsOff && coreModule == null) {
      throw new AssertionError();
    }
    this.module = coreModule;
    if (!assertionsOff && sharedPreferencesProvider == null) {
      throw new AssertionError();
    }
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
  
  public static Factory<com.f2prateek.rx.preferences.RxSharedPreferences> create(CoreModule coreModule, Provider<SharedPreferences> sharedPreferencesProvider)
  {
    return new ProvidePreferenceHelperFactory(coreModule, sharedPreferencesProvider);
  }
  
  /**
   * The raw Factory get returns providePreferenceHelper's result. Each call fetches
   * SharedPreferences and runs the module method again.
   */
  @Override
  public Object get()
  {
    return providePreferenceHelper();
  }
  
  public com.f2prateek.rx.preferences.RxSharedPreferences providePreferenceHelper()
  {
    // The SharedPreferences instance is looked up per call and passed straight to the module.
    com.f2prateek.rx.preferences.RxSharedPreferences preferences = module.provideRxSharedPreferences(sharedPreferencesProvider.get());
    // A null wrapper would break every preference built from it, so it is rejected here with a
    // NullPointerException.
    if (preferences == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preferences;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
  /**
   * Source of the SharedPreferences that the module wraps.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;
}
