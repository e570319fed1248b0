/*
 * Dagger factory for the last-location holder: each get() asks LocationModule for it and rejects a
 * null result. The module builds a new empty ObservableValue on every call, so this factory hands
 * out a fresh holder each time.
 */
package me.mint.data.location;

import me.mint.ObservableValue;

import android.location.Location;

import dagger.internal.Factory;

public final class LastLocationHolderFactory implements Factory<ObservableValue<Location>> {
  private final LocationModule module;

  public LastLocationHolderFactory(LocationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Location> get() {  
    ObservableValue<Location> lastLocationHolder = module.provideLastLocationHolder();
    if (lastLocationHolder == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return lastLocationHolder;
  }

  public static Factory<ObservableValue<Location>> create(LocationModule module) {  
    return new LastLocationHolderFactory(module);
  }
  
}
