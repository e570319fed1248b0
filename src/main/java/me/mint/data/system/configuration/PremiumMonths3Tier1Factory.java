package me.mint.data.system.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

/**
 * Delegates each get() to providePremiumMonths3Tier1, asking the provider for h_2 every time. No
 * value is kept between calls.
 */
public final class PremiumMonths3Tier1Factory implements dagger.internal.Factory<g_2<String>> {
    private static final boolean $assertionsOff;

    private final SystemConfigurationModule module;

    private final javax.inject.Provider<h_2> provider;

    static {
        // Set to true once, so neither constructor assertion can throw.
        $assertionsOff = true;
    }

    public PremiumMonths3Tier1Factory(SystemConfigurationModule module, javax.inject.Provider<h_2> provider) {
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
    public g_2<String> get() {
        g_2<String> result = module.providePremiumMonths3Tier1(provider.get());
        // A null result from the module fails here.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<g_2<String>> create(SystemConfigurationModule module, javax.inject.Provider<h_2> provider) {
        // Each call returns a separate factory.
        return new PremiumMonths3Tier1Factory(module, provider);
    }
}
