/*
 * Dagger factory that resolves RxSharedPreferences from its provider and asks LocationModule for
 * the latitude Preference<Float>, stored under the locationLatitude key.
 */
package me.mint.data.location;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LatitudeFactory implements Factory<Preference<Float>> {
  private final LocationModule module;
  private final Provider<RxSharedPreferences> preferencesProvider;

  public LatitudeFactory(LocationModule module, Provider<RxSharedPreferences> preferencesProvider) {  
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<Float> get() {  
    // The preferences provider is consulted on every get(), so its own scoping decides whether the
    // same RxSharedPreferences instance is reused.
    Preference<Float> latitude = module.provideLocationLatitude(preferencesProvider.get());
    // A null preference becomes a NullPointerException here, because the binding is not declared
    // nullable.
    if (latitude == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return latitude;
  }

  public static Factory<Preference<Float>> create(LocationModule module, Provider<RxSharedPreferences> preferencesProvider) {  
    return new LatitudeFactory(module, preferencesProvider);
  }
  
}
