package me.mint.data.location;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() calls the module again with whatever preferencesProvider supplies,
 * and nothing is cached.
 */
public final class LongitudeFactory implements Factory<g_2<Float>> {
  private final LocationModule module;
  private final Provider<h_2> preferencesProvider;

  public LongitudeFactory(LocationModule module, Provider<h_2> preferencesProvider) {  
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public g_2<Float> get() {  
    g_2<Float> longitude = module.provideLocationLongitude(preferencesProvider.get());
    // A non-@Nullable @Provides result must not be null, so a null result fails here rather than
    // where it is used.
    if (longitude == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return longitude;
  }

  public static Factory<g_2<Float>> create(LocationModule module, Provider<h_2> preferencesProvider) {  
    return new LongitudeFactory(module, preferencesProvider);
  }
  
}
