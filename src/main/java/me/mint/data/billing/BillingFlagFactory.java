/*
 * Wraps BillingModule.provideEnabledFlag as a Factory for an ObservableValue<Boolean>. Each get()
 * calls the module again and throws a NullPointerException rather than pass on a null result.
 */
package me.mint.data.billing;

import me.mint.ObservableValue;

import dagger.internal.Factory;

public final class BillingFlagFactory implements Factory<ObservableValue<Boolean>> {
    /**
     * Always true, so the constructor's null check on module is skipped. A null module is stored
     * as is and only fails when get() calls it.
     */
    private static final boolean $assertionsOff;
    static {
        $assertionsOff = true;
    }
    private final BillingModule module;
    public BillingFlagFactory(BillingModule module) {
        if (!$assertionsOff) {
            if (module == null) {
                throw new AssertionError();
            }
        }
        this.module = module;
    }
    public static Factory<ObservableValue<Boolean>> create(BillingModule module) {
        return new BillingFlagFactory(module);
    }
    @Override
	public ObservableValue<Boolean> get() {
        ObservableValue<Boolean> provided = module.provideEnabledFlag();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
