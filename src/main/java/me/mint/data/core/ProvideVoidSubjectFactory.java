/*
 * Supplies an RxJava Subject of Void from CoreModule.provideVoidSubject, which takes no arguments,
 * and refuses a null result.
 */
package me.mint.data.core;

import dagger.internal.Factory;
import rx.subjects.Subject;

public final class ProvideVoidSubjectFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvideVoidSubjectFactory(CoreModule coreModule)
  {
    if (!assertionsOff && coreModule == null) {
      throw new AssertionError();
    }
    module = coreModule;
  }
  
  public static Factory<Subject<Void, Void>> create(CoreModule coreModule)
  {
    return new ProvideVoidSubjectFactory(coreModule);
  }
  
  /**
   * Raw Factory get that returns provideVoidSubject's result. Each call reaches the module again,
   * since nothing is cached here.
   */
  @Override
  public Object get()
  {
    return provideVoidSubject();
  }
  
  public Subject<Void, Void> provideVoidSubject()
  {
    Subject<Void, Void> subject = module.provideVoidSubject();
    // Turns a null subject into a NullPointerException.
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
}
