/*
 * Adapts BillingModule.provide1MonthSkuDetails to the Factory interface so a dependency graph can
 * ask for a Preference<Receipt>. The constructor and create() only store the module and the two
 * providers. Each get() pulls fresh values from both providers, hands them to the module and
 * rejects a null result. Nothing is memoized in this class, so whether callers share one
 * Preference depends on the module or on whatever wraps this factory.
 */
package me.mint.data.billing;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a Receipt cache through BillingModule.provide1MonthSkuDetails from an RxSharedPreferences and a Receipt
 * holder, both fetched from their providers on every get().
 */
public final class BillingCacheFactory implements Factory<Preference<BillingMessages.Receipt>> {
    /**
     * Assigned true in the static block and never reassigned, so every if (!$assertionsOff) guard
     * below is false and the null checks inside never execute.
     */
    private static final boolean $assertionsOff;
    static {
        $assertionsOff = true;
    }
    private final BillingModule module;
    private final Provider<RxSharedPreferences> helperProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> purchaseHolderProvider;
    public BillingCacheFactory(BillingModule module, Provider<RxSharedPreferences> helperProvider, Provider<ObservableValue<BillingMessages.Receipt>> purchaseHolderProvider) {
        if (!$assertionsOff) {
            if (module == null) {
                throw new AssertionError();
            }
        }
        this.module = module;
        if (!$assertionsOff) {
            if (helperProvider == null) {
                throw new AssertionError();
            }
        }
        this.helperProvider = helperProvider;
        if (!$assertionsOff) {
            if (purchaseHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.purchaseHolderProvider = purchaseHolderProvider;
    }
    public static Factory<Preference<BillingMessages.Receipt>> create(BillingModule module, Provider<RxSharedPreferences> helperProvider, Provider<ObservableValue<BillingMessages.Receipt>> purchaseHolderProvider) {
        return new BillingCacheFactory(module, helperProvider, purchaseHolderProvider);
    }
    @Override
	public Preference<BillingMessages.Receipt> get() {
        // Java evaluates arguments left to right, so the RxSharedPreferences provider is read
        // before the Receipt holder provider. Both are read again on every get(), and an exception
        // from either one propagates out before the module is called.
        Preference<BillingMessages.Receipt> provided = module.provide1MonthSkuDetails(helperProvider.get(), purchaseHolderProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
