/*
 * A Dagger factory for Subject<Boolean, Boolean>. Each get() calls
 * DiscoveryModule.provideBooleanSubject and so returns a separate PublishSubject.
 */
package me.mint.data.discovery;

import dagger.internal.Factory;

import rx.subjects.Subject;

public final class ProvideBooleanSubjectFactory implements Factory<Subject<Boolean, Boolean>> {
  private static final boolean $assertionsOff;
  private final DiscoveryModule module;

  public ProvideBooleanSubjectFactory(DiscoveryModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Subject<Boolean, Boolean> get() {  
    Subject<Boolean, Boolean> result = module.provideBooleanSubject();
    // A null from the module is rejected with NullPointerException rather than passed on.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static creation point that only wraps the module in a new factory.
   */
  public static Factory<Subject<Boolean, Boolean>> create(DiscoveryModule module) {  
    return new ProvideBooleanSubjectFactory(module);
  }

  static {
    $assertionsOff = true;
  }
}
