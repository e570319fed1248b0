package me.mint.data.gtm;

import dagger.internal.Factory;
import me.mint.ObservableValue;

/**
 * Supplies the ObservableValue<Long> built by GtmModule.provideLong3: the module is stored once at
 * construction, and each get call asks it again rather than reusing an earlier result.
 */
public final class ThirdLongFactory implements Factory<ObservableValue<Long>> {
  private static final boolean $assertionsDisabled;

  private final GtmModule module;

  static {
    $assertionsDisabled = true;
  }

  public ThirdLongFactory(GtmModule paramGtmModule) {
    if ((!$assertionsDisabled) && (paramGtmModule == null)) throw new AssertionError();
    this.module = paramGtmModule;
  }

  public static Factory<ObservableValue<Long>> create(GtmModule paramGtmModule) {
    return new ThirdLongFactory(paramGtmModule);
  }

  @Override
  public ObservableValue<Long> get() {
    ObservableValue<Long> localObservableValue = this.module.provideLong3();
    // A null from provideLong3 is turned into a NullPointerException here, so anything injected
    // with this value never receives null.
    if (localObservableValue == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return localObservableValue;
  }
}
