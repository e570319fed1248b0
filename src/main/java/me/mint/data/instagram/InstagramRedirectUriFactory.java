/*
 * Supplies the string holder from InstagramModule.provideRedirectHolder, which is created without
 * an initial value. It does not read the redirect URI preference.
 */
package me.mint.data.instagram;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class InstagramRedirectUriFactory implements Factory<ObservableValue<String>> {
  private final InstagramModule module;

  public InstagramRedirectUriFactory(InstagramModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<String> get() {
    ObservableValue<String> holder = module.provideRedirectHolder();
    // Turns a null from the module into a NullPointerException.
    if (holder == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return holder;
  }

  public static Factory<ObservableValue<String>> create(InstagramModule module) {
    return new InstagramRedirectUriFactory(module);
  }
}
