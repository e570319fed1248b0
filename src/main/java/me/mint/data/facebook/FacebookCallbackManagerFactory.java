/*
 * Hands out CallbackManager instances from FacebookModule.provideCallbackManager, which calls
 * CallbackManager.Factory.create, so each get() yields a new manager.
 */
package me.mint.data.facebook;

import com.facebook.CallbackManager;

import dagger.internal.Factory;

public final class FacebookCallbackManagerFactory implements Factory<CallbackManager> {
  private final FacebookModule module;

  public FacebookCallbackManagerFactory(FacebookModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    CallbackManager result = module.provideCallbackManager();
    // Null is rejected here because the binding is not marked @Nullable, so consumers never
    // receive null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<CallbackManager> create(FacebookModule module) {
    return new FacebookCallbackManagerFactory(module);
  }
}
