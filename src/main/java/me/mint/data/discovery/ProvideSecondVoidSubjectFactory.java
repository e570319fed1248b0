/*
 * A Dagger factory for Subject<Void, Void> that calls DiscoveryModule.provideSecondVoidSubject.
 * Each get() returns a separate PublishSubject.
 */
package me.mint.data.discovery;

import dagger.internal.Factory;

import rx.subjects.Subject;

public final class ProvideSecondVoidSubjectFactory implements Factory<Subject<Void, Void>> {
  private static final boolean $assertionsOff;
  private final DiscoveryModule module;

  public ProvideSecondVoidSubjectFactory(DiscoveryModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Subject<Void, Void> get() {  
    Subject<Void, Void> result = module.provideSecondVoidSubject();
    // A null from the module fails here with NullPointerException instead of being handed on.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static creation point; it only wraps the given module.
   */
  public static Factory<Subject<Void, Void>> create(DiscoveryModule module) {  
    return new ProvideSecondVoidSubjectFactory(module);
  }

  static {
    $assertionsOff = true;
  }
}
