/*
 * Dagger Factory that hands out BillingModule.providePriceTier5's ObservableValue of Receipt,
 * calling the module again on every get() rather than keeping the first result.
 */
package me.mint.data.billing;

import dagger.internal.Factory;
import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages.Receipt;

public final class BillingCacheFactory2 implements Factory<ObservableValue<Receipt>> {

  private final BillingModule module;

  public BillingCacheFactory2(BillingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Receipt> get() {
    ObservableValue<Receipt> provided = module.providePriceTier5();
    // Turns a null from the module into a NullPointerException, so callers of get() never have to
    // handle null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ObservableValue<Receipt>> create(BillingModule module) {
    return new BillingCacheFactory2(module);
  }
}
