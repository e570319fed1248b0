/*
 * Supplies the String ObservableValue by delegating to FacebookModule.provideAccessTokenHolder,
 * and throws NullPointerException if the module returns null.
 */
package me.mint.data.facebook;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class AccessTokenHolderFactory implements Factory<ObservableValue<String>> {
  private final FacebookModule module;

  public AccessTokenHolderFactory(FacebookModule module) {
    // The assert is checked only when the JVM has assertions enabled; otherwise a null module
    // shows up later, at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<String> get() {
    ObservableValue<String> result = module.provideAccessTokenHolder();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ObservableValue<String>> create(FacebookModule module) {
    return new AccessTokenHolderFactory(module);
  }
}
