/*
 * Adapts SystemConfigurationModule.providePremiumMonths3Tier1, which reads the
 * premium3MonthsSubscriptionTier1 preference with a product-id default, to Dagger's Factory
 * interface. The constructor only keeps the module and the RxSharedPreferences provider, and
 * create() wraps that constructor.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

/**
 * Delegates each get() to providePremiumMonths3Tier1, asking the provider for RxSharedPreferences every time. No
 * value is kept between calls.
 */
public final class PremiumMonths3Tier1Factory implements dagger.internal.Factory<Preference<String>> {
    private static final boolean $assertionsOff;

    private final SystemConfigurationModule module;

    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        // Fixed at true, so the constructor's checks short-circuit to false. A null module or
        // provider is stored without complaint until get() uses it.
        $assertionsOff = true;
    }

    public PremiumMonths3Tier1Factory(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    @Override
    public Preference<String> get() {
        Preference<String> result = module.providePremiumMonths3Tier1(provider.get());
        // Enforces the non-null return of the module method by throwing an NPE.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<Preference<String>> create(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new PremiumMonths3Tier1Factory(module, provider);
    }
}
