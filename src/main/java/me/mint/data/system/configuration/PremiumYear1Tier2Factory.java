/*
 * Connects SystemConfigurationModule.providePremiumYearTier2, which wraps the
 * premium1YearSubscriptionTier2 preference and its default product id, to Dagger's Factory
 * interface. Only the module and the provider are held, and create() returns a new instance built
 * from them.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

/**
 * Calls providePremiumYearTier2 on every get(), with a freshly provided RxSharedPreferences. Nothing is cached.
 */
public final class PremiumYear1Tier2Factory implements dagger.internal.Factory<Preference<String>> {
    private static final boolean $assertionsOff;

    private final SystemConfigurationModule module;

    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        // The static block pins this to true, so both constructor guards accept null without
        // throwing.
        $assertionsOff = true;
    }

    public PremiumYear1Tier2Factory(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
        Preference<String> result = module.providePremiumYearTier2(provider.get());
        // Turns a null module result into an NPE, so the non-null contract holds for every caller.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<Preference<String>> create(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new PremiumYear1Tier2Factory(module, provider);
    }
}
