/*
 * Hands Dagger the Preference<String> from SystemConfigurationModule.providePremiumYearTier1,
 * which is the premium1YearSubscriptionTier1 key with its default product id. The factory keeps
 * only the module and the provider, and create() just calls the constructor.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

/**
 * Each get() takes a new RxSharedPreferences from the provider and calls providePremiumYearTier1. The factory
 * holds no result between calls.
 */
public final class PremiumYear1Tier1Factory implements dagger.internal.Factory<Preference<String>> {
    private static final boolean $assertionsOff;

    private final SystemConfigurationModule module;

    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        // Being true, this turns off the constructor's null checks, so null arguments only fail
        // once get() runs.
        $assertionsOff = true;
    }

    public PremiumYear1Tier1Factory(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
        Preference<String> result = module.providePremiumYearTier1(provider.get());
        // Throws when the module breaks its non-null promise, so callers never receive a null
        // Preference.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<Preference<String>> create(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new PremiumYear1Tier1Factory(module, provider);
    }
}
