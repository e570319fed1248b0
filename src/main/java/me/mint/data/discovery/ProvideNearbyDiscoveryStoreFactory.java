/*
 * A Dagger factory for NearbyDiscoveryManager. Each get() takes the Application from its provider
 * and passes it to DiscoveryModule.provideNearbyDiscoveryStore, which casts it to MintApp and
 * constructs the manager.
 */
package me.mint.data.discovery;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideNearbyDiscoveryStoreFactory implements Factory<NearbyDiscoveryManager> {
  private static final boolean $assertionsOff;
  private final DiscoveryModule module;
  private final Provider<Application> applicationProvider;

  public ProvideNearbyDiscoveryStoreFactory(DiscoveryModule module, Provider<Application> applicationProvider) {  
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NearbyDiscoveryManager get() {  
    // Builds a new manager on every call; an Application that is not a MintApp fails with
    // ClassCastException inside the module.
    NearbyDiscoveryManager result = module.provideNearbyDiscoveryStore(applicationProvider.get());
    // A null module result becomes a NullPointerException rather than being returned.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static creation point that stores the module and application provider in a new factory.
   */
  public static Factory<NearbyDiscoveryManager> create(DiscoveryModule module, Provider<Application> applicationProvider) {  
    return new ProvideNearbyDiscoveryStoreFactory(module, applicationProvider);
  }

  static {
    $assertionsOff = true;
  }
}
