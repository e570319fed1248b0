/*
 * Provides, through Dagger's Factory interface, the Preference<String> that
 * SystemConfigurationModule.providePremiumYearTier3 builds for the premium1YearSubscriptionTier3
 * key. The constructor records the module and the provider, and create() is a static wrapper
 * around it.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

/**
 * Every get() fetches RxSharedPreferences again and passes it to providePremiumYearTier3. Results are not reused.
 */
public final class PremiumYear1Tier3Factory implements dagger.internal.Factory<Preference<String>> {
    private static final boolean $assertionsOff;

    private final SystemConfigurationModule module;

    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        // Always true, so the !$assertionsOff tests in the constructor never reach the null
        // comparison.
        $assertionsOff = true;
    }

    public PremiumYear1Tier3Factory(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
        Preference<String> result = module.providePremiumYearTier3(provider.get());
        // Rejects a null from the module with an NPE before it can reach an injection site.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<Preference<String>> create(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new PremiumYear1Tier3Factory(module, provider);
    }
}
