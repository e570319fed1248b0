/*
 * Supplies an RxJava Subject that takes in and emits UserEvent values, obtained from
 * CoreModule.provideUserSubject with no other dependency. A null subject triggers a
 * NullPointerException.
 */
package me.mint.data.core;

import dagger.internal.Factory;
import rx.subjects.Subject;

import me.mint.data.user.UserEvent;

public final class ProvideUserEventSubjectFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvideUserEventSubjectFactory(CoreModule coreModule)
  {
    if (!assertionsOff && coreModule == null) {
      throw new AssertionError();
    }
    module = coreModule;
  }
  
  public static Factory<Subject<UserEvent, UserEvent>> create(CoreModule coreModule)
  {
    return new ProvideUserEventSubjectFactory(coreModule);
  }
  
  /**
   * Forwards to provideUserEventSubject. This factory keeps no subject, so every get goes to the
   * module and any sharing is the module's choice.
   */
  @Override
  public Object get()
  {
    return provideUserEventSubject();
  }
  
  public Subject<UserEvent, UserEvent> provideUserEventSubject()
  {
    Subject<UserEvent, UserEvent> subject = module.provideUserSubject();
    // Guarantees injection sites never receive a null subject.
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
}
