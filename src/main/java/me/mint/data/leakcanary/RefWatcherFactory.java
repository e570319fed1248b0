/*
 * Dagger factory that builds a RefWatcher on demand by taking the Application from its provider
 * and passing it to LeakCanaryModule; it keeps no cached result, so each get() calls the module
 * again.
 */
package me.mint.data.leakcanary;

import android.app.Application;

import com.squareup.leakcanary.RefWatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RefWatcherFactory implements Factory<RefWatcher> {
  private final LeakCanaryModule module;
  private final Provider<Application> applicationProvider;

  public RefWatcherFactory(
      LeakCanaryModule module, Provider<Application> applicationProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later inside get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RefWatcher get() {  
    RefWatcher refWatcher = module.provideRefWatcher(applicationProvider.get());
    // A null from the module becomes an immediate NullPointerException, because the binding is not
    // declared nullable.
    if (refWatcher == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return refWatcher;
  }

  public static Factory<RefWatcher> create(
      LeakCanaryModule module, Provider<Application> applicationProvider) {  
    return new RefWatcherFactory(module, applicationProvider);
  }
  
}
