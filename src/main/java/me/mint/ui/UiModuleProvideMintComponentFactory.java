/*
 * Dagger factory that calls UiModule.appDependencies() on every get(), with no caching, and hands
 * out the result.
 */
package me.mint.ui;

import me.mint.AppDependencies;

public final class UiModuleProvideMintComponentFactory
    implements dagger.internal.Factory {
  private final UiModule uiModule;

  public UiModuleProvideMintComponentFactory(UiModule uiModule) {
    assert uiModule != null;
    this.uiModule = uiModule;
  }

  /**
   * The raw-typed get returns Object, while create exposes the same object as
   * Factory<AppDependencies>.
   */
  @Override
  public Object get() {
    return provideMintComponent();
  }

  public static dagger.internal.Factory<AppDependencies> create(UiModule module) {
    return new UiModuleProvideMintComponentFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException here, so callers never receive null.
   */
  public AppDependencies provideMintComponent() {
    final AppDependencies provided = uiModule.appDependencies();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
