/*
 * Supplies the ObservableValue<Long> built by GtmModule.provideLong5000Alt: the module is kept
 * from construction, and each get call asks it again rather than reusing an earlier result.
 */
package me.mint.data.gtm;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class FifthLongFactory implements Factory<ObservableValue<Long>> {
  private static final boolean $assertionsDisabled;

  private final GtmModule module;

  static {
    $assertionsDisabled = true;
  }

  public FifthLongFactory(GtmModule paramGtmModule) {
    if ((!$assertionsDisabled) && (paramGtmModule == null)) throw new AssertionError();
    this.module = paramGtmModule;
  }

  public static Factory<ObservableValue<Long>> create(GtmModule paramGtmModule) {
    return new FifthLongFactory(paramGtmModule);
  }

  @Override
  public ObservableValue<Long> get() {
    ObservableValue<Long> localObservableValue = this.module.provideLong5000Alt();
    // A null from the module is turned into a NullPointerException here, so anything injected with
    // this value never receives null.
    if (localObservableValue == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return localObservableValue;
  }
}
