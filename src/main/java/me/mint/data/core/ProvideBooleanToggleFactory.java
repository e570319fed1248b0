/*
 * Gives out a Boolean Preference built by CoreModule.provideIsDirtyProfilePhotos from the
 * RxSharedPreferences that helperProvider supplies. A null return is rejected with a
 * NullPointerException, and the factory keeps no state beyond the module and that provider.
 */
package me.mint.data.core;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideBooleanToggleFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvideBooleanToggleFactory(CoreModule coreModule, Provider<com.f2prateek.rx.preferences.RxSharedPreferences> helperProvider)
  {
    if (!assertionsOff && coreModule == null) {
      throw new AssertionError();
    }
    this.module = coreModule;
    if (!assertionsOff && helperProvider == null) {
      throw new AssertionError();
    }
    this.helperProvider = helperProvider;
  }
  
  public static Factory<com.f2prateek.rx.preferences.Preference<Boolean>> create(CoreModule coreModule, Provider<com.f2prateek.rx.preferences.RxSharedPreferences> helperProvider)
  {
    return new ProvideBooleanToggleFactory(coreModule, helperProvider);
  }
  
  /**
   * Untyped bridge to provideBooleanToggle. Repeated calls each run the module method rather than
   * reusing an earlier preference.
   */
  @Override
  public Object get()
  {
    return provideBooleanToggle();
  }
  
  public com.f2prateek.rx.preferences.Preference<Boolean> provideBooleanToggle()
  {
    // Reading helperProvider inside the call, not in the constructor, defers creation of the
    // RxSharedPreferences until a preference is first needed.
    com.f2prateek.rx.preferences.Preference<Boolean> preference = module.provideIsDirtyProfilePhotos(helperProvider.get());
    // Fails fast with a fixed message if the module hands back null.
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
  private final Provider<com.f2prateek.rx.preferences.RxSharedPreferences> helperProvider;
}
