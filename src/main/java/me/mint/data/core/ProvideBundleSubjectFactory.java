/*
 * Supplies an RxJava Subject that both receives and emits Bundle objects, taken from
 * CoreModule.provideBundleSubject with no other dependency. A null subject causes a
 * NullPointerException.
 */
package me.mint.data.core;

import android.os.Bundle;

import dagger.internal.Factory;
import rx.subjects.Subject;

public final class ProvideBundleSubjectFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvideBundleSubjectFactory(CoreModule coreModule)
  {
    if (!assertionsOff && coreModule == null) {
      throw new AssertionError();
    }
    module = coreModule;
  }
  
  public static Factory<Subject<Bundle, Bundle>> create(CoreModule coreModule)
  {
    return new ProvideBundleSubjectFactory(coreModule);
  }
  
  /**
   * Delegates to provideBundleSubject. Because the module is called anew on each get, any sharing
   * of one subject is decided inside CoreModule.
   */
  @Override
  public Object get()
  {
    return provideBundleSubject();
  }
  
  public Subject<Bundle, Bundle> provideBundleSubject()
  {
    Subject<Bundle, Bundle> subject = module.provideBundleSubject();
    // Keeps the non-null promise for injected subjects.
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
}
