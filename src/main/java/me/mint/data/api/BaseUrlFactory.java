/*
 * Exposes ApiHttpModule's base URL as a Dagger Factory, asking the module again on every get and
 * rejecting a null result.
 */
package me.mint.data.api;

import dagger.internal.Factory;

public final class BaseUrlFactory implements Factory {
  private final ApiHttpModule module;
  
  public BaseUrlFactory(ApiHttpModule module) {  
    // Java asserts run only when enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  public static Factory<String> create(ApiHttpModule module) {  
    return new BaseUrlFactory(module);
  }

  @Override
  public Object get() {  
    return provideBaseUrl();
  }

  public String provideBaseUrl() {  
    String provided = module.provideBaseUrl();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
