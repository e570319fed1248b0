/*
 * Supplies the ObservableValue<Long> built by GtmModule.provideLong5000: the module is held from
 * construction, and every get call asks it again with no caching.
 */
package me.mint.data.gtm;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class LongFactory implements Factory<ObservableValue<Long>> {
  private static final boolean $assertionsDisabled;

  private final GtmModule module;

  static {
    $assertionsDisabled = true;
  }

  public LongFactory(GtmModule paramGtmModule) {
    if ((!$assertionsDisabled) && (paramGtmModule == null)) throw new AssertionError();
    this.module = paramGtmModule;
  }

  public static Factory<ObservableValue<Long>> create(GtmModule paramGtmModule) {
    return new LongFactory(paramGtmModule);
  }

  @Override
  public ObservableValue<Long> get() {
    ObservableValue<Long> localObservableValue = this.module.provideLong5000();
    // A null from the module becomes a NullPointerException here, so anything injected with this
    // value never receives null.
    if (localObservableValue == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return localObservableValue;
  }
}
