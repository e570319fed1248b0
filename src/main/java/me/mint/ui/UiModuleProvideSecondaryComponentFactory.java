/*
 * Dagger factory that calls UiModule.contentViewFinder() on every get(), with no caching, and
 * hands out the result.
 */
package me.mint.ui;

import me.mint.ContentViewFinder;

public final class UiModuleProvideSecondaryComponentFactory
    implements dagger.internal.Factory {
  private final UiModule uiModule;

  public UiModuleProvideSecondaryComponentFactory(UiModule uiModule) {
    assert uiModule != null;
    this.uiModule = uiModule;
  }

  /**
   * The raw-typed get returns Object, while create exposes the same object as
   * Factory<ContentViewFinder>.
   */
  @Override
  public Object get() {
    return provideSecondaryComponent();
  }

  public static dagger.internal.Factory<ContentViewFinder> create(UiModule module) {
    return new UiModuleProvideSecondaryComponentFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException here, so callers never receive null.
   */
  public ContentViewFinder provideSecondaryComponent() {
    final ContentViewFinder provided = uiModule.contentViewFinder();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
