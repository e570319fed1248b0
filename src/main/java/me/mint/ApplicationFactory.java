/*
 * A dagger Factory that supplies the Application taken from a MintModule and refuses a null
 * result, so consumers are never handed null.
 */
package me.mint;

import android.app.Application;

public final class ApplicationFactory implements dagger.internal.Factory {

  private final MintModule module;

  public ApplicationFactory(MintModule module) {
    // Checked by assert, so this null check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<Application> create(MintModule module) {
    return new ApplicationFactory(module);
  }

  @Override
  public Object get() {
    return provideApplication();
  }

  public Application provideApplication() {  Application result = module.provideApplication();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
