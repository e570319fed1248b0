/*
 * Dagger factory for the persisted permission-denied flag: each get() takes RxSharedPreferences
 * from its provider and lets LocationModule return the boolean preference under
 * locationPermissionDenied, which defaults to false.
 */
package me.mint.data.location;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationPermissionDeniedFactory implements Factory<Preference<Boolean>> {
  private final LocationModule module;
  private final Provider<RxSharedPreferences> preferencesProvider;

  public LocationPermissionDeniedFactory(
      LocationModule module, Provider<RxSharedPreferences> preferencesProvider) {  
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<Boolean> get() {  
    // Preferences built for the same key share storage, so separate instances returned by repeated
    // calls see the same value.
    Preference<Boolean> permissionDenied = module.provideLocationPermissionDenied(preferencesProvider.get());
    // Null is rejected because the binding is not declared nullable.
    if (permissionDenied == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return permissionDenied;
  }

  public static Factory<Preference<Boolean>> create(
      LocationModule module, Provider<RxSharedPreferences> preferencesProvider) {  
    return new LocationPermissionDeniedFactory(module, preferencesProvider);
  }
  
}
