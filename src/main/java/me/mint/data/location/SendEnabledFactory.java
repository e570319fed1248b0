/*
 * Serves the ObservableValue<Boolean> from LocationSendModule rather than LocationModule, calling
 * provideLocationSendFlag on each get() and refusing a null result.
 */
package me.mint.data.location;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class SendEnabledFactory implements Factory<ObservableValue<Boolean>> {
  /**
   * The module is the only state, fixed at construction; nothing from an earlier get() is kept.
   */
  private final LocationSendModule module;

  public SendEnabledFactory(LocationSendModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Boolean> get() {
    ObservableValue<Boolean> value = module.provideLocationSendFlag();
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<ObservableValue<Boolean>> create(LocationSendModule module) {
    return new SendEnabledFactory(module);
  }
}
