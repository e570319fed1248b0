/*
 * Lets Dagger obtain the Preference<String> that
 * SystemConfigurationModule.providePremiumMonths3Tier3 builds for the
 * premium3MonthsSubscriptionTier3 key. The module and the RxSharedPreferences provider are stored
 * once, and create() is the static way to build the factory.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

/**
 * Every get() runs providePremiumMonths3Tier3 again, using whatever RxSharedPreferences the provider returns at
 * that moment. Nothing is cached.
 */
public final class PremiumMonths3Tier3Factory implements dagger.internal.Factory<Preference<String>> {
    private static final boolean $assertionsOff;

    private final SystemConfigurationModule module;

    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        // Since this is always true, the !$assertionsOff && ... conditions are false and nulls
        // passed to the constructor are not caught there.
        $assertionsOff = true;
    }

    public PremiumMonths3Tier3Factory(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
        Preference<String> result = module.providePremiumMonths3Tier3(provider.get());
        // A null from the providing method breaks its contract and is raised as an NPE.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<Preference<String>> create(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new PremiumMonths3Tier3Factory(module, provider);
    }
}
