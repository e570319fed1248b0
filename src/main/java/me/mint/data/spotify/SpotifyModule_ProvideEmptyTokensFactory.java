/*
 * Dagger factory for the empty-token set. It has no provider inputs and calls
 * SpotifyModule.provideEmptyTokens on each get, so every caller receives a separate
 * ObservableValue.
 */
package me.mint.data.spotify;

import com.google.common.collect.ImmutableSet;

import me.mint.ObservableValue;

public final class SpotifyModule_ProvideEmptyTokensFactory implements dagger.internal.Factory<ObservableValue<ImmutableSet<String>>> {
  /**
   * This is fixed to true, which disables the constructor's null check on the module.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final SpotifyModule module;

  public SpotifyModule_ProvideEmptyTokensFactory(SpotifyModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public static dagger.internal.Factory<ObservableValue<ImmutableSet<String>>>
  create(SpotifyModule module) {
    return new SpotifyModule_ProvideEmptyTokensFactory(module);
  }

  @Override
  public ObservableValue<ImmutableSet<String>> get() {
    // A null from the module is rejected with a NullPointerException rather than returned.
    ObservableValue<ImmutableSet<String>> provided = module.provideEmptyTokens();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
