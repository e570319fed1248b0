/*
 * Exposes BillingModule.providePriceTier1 as a Factory for ObservableValue<Receipt>. Apart from
 * the module method it calls, it has the same shape as the other single-module factories in this
 * package.
 */
package me.mint.data.billing;

import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages;

import dagger.internal.Factory;

public final class BillingSessionFactory implements Factory<ObservableValue<BillingMessages.Receipt>> {
    private static final boolean $assertionsOff;
    static {
        $assertionsOff = true;
    }
    private final BillingModule module;
    public BillingSessionFactory(BillingModule module) {
        if (!$assertionsOff) {
            if (module == null) {
                throw new AssertionError();
            }
        }
        this.module = module;
    }
    public static Factory<ObservableValue<BillingMessages.Receipt>> create(BillingModule module) {
        return new BillingSessionFactory(module);
    }
    @Override
	public ObservableValue<BillingMessages.Receipt> get() {
        // Called afresh on every get(), with no caching; a null result becomes a
        // NullPointerException instead of being returned.
        ObservableValue<BillingMessages.Receipt> provided = module.providePriceTier1();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
