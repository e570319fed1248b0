/*
 * Supplies the ObservableValue<Boolean> built by GtmModule.provideTrueFlag: create or the
 * constructor stores the module once, and each get call asks it again without caching the result.
 */
package me.mint.data.gtm;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class SecondBooleanFactory implements Factory<ObservableValue<Boolean>> {
  private static final boolean $assertionsDisabled;

  private final GtmModule module;

  static {
    $assertionsDisabled = true;
  }

  public SecondBooleanFactory(GtmModule paramGtmModule) {
    if ((!$assertionsDisabled) && (paramGtmModule == null)) throw new AssertionError();
    this.module = paramGtmModule;
  }

  public static Factory<ObservableValue<Boolean>> create(GtmModule paramGtmModule) {
    return new SecondBooleanFactory(paramGtmModule);
  }

  @Override
  public ObservableValue<Boolean> get() {
    ObservableValue<Boolean> localObservableValue = this.module.provideTrueFlag();
    // The module's result is checked before returning, and a null becomes a NullPointerException,
    // so consumers can rely on a non-null value.
    if (localObservableValue == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return localObservableValue;
  }
}
