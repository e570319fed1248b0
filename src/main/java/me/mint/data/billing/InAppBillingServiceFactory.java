/*
 * Adapts BillingModule.provideInAppBillingServiceHolder to the Factory interface, yielding an
 * ObservableValue holder for IInAppBillingService. That is the type BillingMembersInjector's
 * serviceProvider expects. A null from the module is rejected in get().
 */
package me.mint.data.billing;

import com.android.vending.billing.IInAppBillingService;

import me.mint.ObservableValue;

import dagger.internal.Factory;

/**
 * Supplies the observable billing service holder from BillingModule.provideInAppBillingServiceHolder. Nothing
 * is cached here, so each get() calls the module again.
 */
public final class InAppBillingServiceFactory implements Factory<ObservableValue<IInAppBillingService>> {
    /**
     * Always true, so the constructor's null check on module never runs. A null module is accepted
     * and fails only when get() calls it.
     */
    private static final boolean $assertionsOff;
    static {
        $assertionsOff = true;
    }
    private final BillingModule module;
    public InAppBillingServiceFactory(BillingModule module) {
        if (!$assertionsOff) {
            if (module == null) {
                throw new AssertionError();
            }
        }
        this.module = module;
    }
    public static Factory<ObservableValue<IInAppBillingService>> create(BillingModule module) {
        return new InAppBillingServiceFactory(module);
    }
    @Override
	public ObservableValue<IInAppBillingService> get() {
        ObservableValue<IInAppBillingService> provided = module.provideInAppBillingServiceHolder();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
