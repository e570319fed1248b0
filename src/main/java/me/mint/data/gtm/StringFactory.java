/*
 * Supplies the ObservableValue<String> built by GtmModule.provideZeroString: the module is stored
 * once at construction, and each get call asks it again rather than reusing an earlier result.
 */
package me.mint.data.gtm;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class StringFactory implements Factory<ObservableValue<String>> {
  private static final boolean $assertionsDisabled;

  private final GtmModule module;

  static {
    $assertionsDisabled = true;
  }

  public StringFactory(GtmModule paramGtmModule) {
    if ((!$assertionsDisabled) && (paramGtmModule == null)) throw new AssertionError();
    this.module = paramGtmModule;
  }

  public static Factory<ObservableValue<String>> create(GtmModule paramGtmModule) {
    return new StringFactory(paramGtmModule);
  }

  @Override
  public ObservableValue<String> get() {
    ObservableValue<String> localObservableValue = this.module.provideZeroString();
    // A null from the module is turned into a NullPointerException here, so anything injected with
    // this value never receives null.
    if (localObservableValue == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return localObservableValue;
  }
}
