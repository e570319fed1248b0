/*
 * Supplies the ObservableValue<Boolean> built by GtmModule.provideFalseFlag: create or the
 * constructor stores the module once, and every get call asks it again without caching the result.
 */
package me.mint.data.gtm;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class FirstBooleanFactory implements Factory<ObservableValue<Boolean>> {
  private static final boolean $assertionsDisabled;

  private final GtmModule module;

  static {
    $assertionsDisabled = true;
  }

  public FirstBooleanFactory(GtmModule paramGtmModule) {
    if ((!$assertionsDisabled) && (paramGtmModule == null)) throw new AssertionError();
    this.module = paramGtmModule;
  }

  public static Factory<ObservableValue<Boolean>> create(GtmModule paramGtmModule) {
    return new FirstBooleanFactory(paramGtmModule);
  }

  @Override
  public ObservableValue<Boolean> get() {
    ObservableValue<Boolean> localObservableValue = this.module.provideFalseFlag();
    // The module's result is checked before returning, and a null becomes a NullPointerException,
    // so consumers can rely on a non-null value.
    if (localObservableValue == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return localObservableValue;
  }
}
