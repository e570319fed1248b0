/*
 * Supplies the purchase holder from AppsFlyerModule.provideOptionalPurchase, which builds a new
 * ObservableValue with no value each time, so separate get() calls return separate holders that
 * share nothing.
 */
package me.mint.data.appsflyer;

import dagger.internal.Factory;

import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages.Receipt;

public final class OptionalPurchaseFactory implements Factory<ObservableValue<Receipt>> {
    private final AppsFlyerModule module;

    /**
     * Needs no providers because the module method takes no arguments.
     */
    public OptionalPurchaseFactory(AppsFlyerModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ObservableValue<Receipt> get() {
        ObservableValue<Receipt> provided = module.provideOptionalPurchase();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ObservableValue<Receipt>> create(AppsFlyerModule module) {
        return new OptionalPurchaseFactory(module);
    }
}
