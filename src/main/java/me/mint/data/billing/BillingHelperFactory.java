/*
 * Turns BillingModule.provideBillingClient into a Factory for SkuDetailsManager. The Application
 * is looked up from its provider on each get() rather than at construction. A null from the module
 * becomes a NullPointerException. This class caches nothing, so every get() goes back through the
 * module.
 */
package me.mint.data.billing;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies a SkuDetailsManager by passing the Application from applicationProvider to
 * BillingModule.provideBillingClient.
 */
public final class BillingHelperFactory implements Factory<SkuDetailsManager> {
    /**
     * Set to true once and never changed, so neither constructor null check runs. A null module or
     * applicationProvider is stored silently and fails only inside get().
     */
    private static final boolean $assertionsOff;
    static {
        $assertionsOff = true;
    }
    private final BillingModule module;
    private final Provider<Application> applicationProvider;
    public BillingHelperFactory(BillingModule module, Provider<Application> applicationProvider) {
        if (!$assertionsOff) {
            if (module == null) {
                throw new AssertionError();
            }
        }
        this.module = module;
        if (!$assertionsOff) {
            if (applicationProvider == null) {
                throw new AssertionError();
            }
        }
        this.applicationProvider = applicationProvider;
    }
    public static Factory<SkuDetailsManager> create(BillingModule module, Provider<Application> applicationProvider) {
        return new BillingHelperFactory(module, applicationProvider);
    }
    @Override
	public SkuDetailsManager get() {
        // applicationProvider.get() runs before the module call, and an exception from either one
        // propagates unchanged out of get().
        SkuDetailsManager provided = module.provideBillingClient(applicationProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
