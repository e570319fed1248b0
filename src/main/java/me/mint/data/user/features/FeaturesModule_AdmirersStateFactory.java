/*
 * Adapts FeaturesModule.provideAdmirersState into a Dagger Factory, so the generated component can
 * supply the admirers-state preference wherever a Preference<String> of that binding is requested.
 */
package me.mint.data.user.features;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls FeaturesModule.provideAdmirersState with a fresh value from the RxSharedPreferences provider on every
 * get().
 */
public final class FeaturesModule_AdmirersStateFactory implements Factory<Preference<String>> {
  private final FeaturesModule module;
  private final Provider<RxSharedPreferences> provider;
  public FeaturesModule_AdmirersStateFactory(FeaturesModule module, Provider<RxSharedPreferences> provider) {  
    // These asserts run only when Java assertions are enabled; with them off, a null argument is
    // stored and fails later, as a NullPointerException, on the first get().
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  @Override
  public Preference<String> get() {  
    Preference<String> result = module.provideAdmirersState(provider.get());
    // Enforces the non-null contract of the @Provides method, so a null from the module is caught
    // here rather than by whatever receives it.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<Preference<String>> create(FeaturesModule module, Provider<RxSharedPreferences> provider) {  
    return new FeaturesModule_AdmirersStateFactory(module, provider);
  }
}
