/*
 * Dagger factory that produces UserFeatures through FeaturesModule.provideUserFeatures, passing it
 * the Application taken from its provider.
 */
package me.mint.data.user.features;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturesModule_ProvideUserFeaturesFactory implements Factory<UserFeatures> {
  private final FeaturesModule module;
  private final Provider<Application> provider;
  public FeaturesModule_ProvideUserFeaturesFactory(FeaturesModule module, Provider<Application> provider) {  
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  @Override
  public UserFeatures get() {  
    // The module constructs a new UserFeatures on each call, and that constructor runs injection,
    // so every get() returns a distinct, already injected object.
    UserFeatures result = module.provideUserFeatures(provider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<UserFeatures> create(FeaturesModule module, Provider<Application> provider) {  
    return new FeaturesModule_ProvideUserFeaturesFactory(module, provider);
  }
}
