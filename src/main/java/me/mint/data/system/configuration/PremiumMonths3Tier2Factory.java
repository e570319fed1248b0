/*
 * Serves SystemConfigurationModule.providePremiumMonths3Tier2 through Dagger's Factory interface;
 * that method reads the premium3MonthsSubscriptionTier2 key and falls back to its built-in product
 * id. This class stores only the module and provider needed to call it, and create() is a static
 * alias for the constructor.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

/**
 * Each get() invokes providePremiumMonths3Tier2 with a new RxSharedPreferences from the provider. The factory
 * stores nothing between calls.
 */
public final class PremiumMonths3Tier2Factory implements dagger.internal.Factory<Preference<String>> {
    private static final boolean $assertionsOff;

    private final SystemConfigurationModule module;

    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        // True from class load, so neither constructor check can throw.
        $assertionsOff = true;
    }

    public PremiumMonths3Tier2Factory(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
        Preference<String> result = module.providePremiumMonths3Tier2(provider.get());
        // A null preference from the module ends get() with an NPE rather than being returned.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<Preference<String>> create(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new PremiumMonths3Tier2Factory(module, provider);
    }
}
