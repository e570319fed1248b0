/*
 * Supplies an integer holder by delegating to InstagramModule.provideLimitHolder, which starts it
 * at 3. Each get call returns whatever new holder the module builds.
 */
package me.mint.data.instagram;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class InstagramLimitFactory implements Factory<ObservableValue<Integer>> {
  private final InstagramModule module;

  public InstagramLimitFactory(InstagramModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Integer> get() {
    ObservableValue<Integer> holder = module.provideLimitHolder();
    // A null from the module becomes a NullPointerException instead of being passed on.
    if (holder == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return holder;
  }

  public static Factory<ObservableValue<Integer>> create(InstagramModule module) {
    return new InstagramLimitFactory(module);
  }
}
