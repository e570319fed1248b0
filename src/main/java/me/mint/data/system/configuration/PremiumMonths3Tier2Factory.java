package me.mint.data.system.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

/**
 * Each get() invokes providePremiumMonths3Tier2 with a new h_2 from the provider. The factory
 * stores nothing between calls.
 */
public final class PremiumMonths3Tier2Factory implements dagger.internal.Factory<g_2<String>> {
    private static final boolean $assertionsOff;

    private final SystemConfigurationModule module;

    private final javax.inject.Provider<h_2> provider;

    static {
        // Fixed true, so the null checks in the constructor never run.
        $assertionsOff = true;
    }

    public PremiumMonths3Tier2Factory(SystemConfigurationModule module, javax.inject.Provider<h_2> provider) {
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
        g_2<String> result = module.providePremiumMonths3Tier2(provider.get());
        // Throws instead of passing a null module result along.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<g_2<String>> create(SystemConfigurationModule module, javax.inject.Provider<h_2> provider) {
        // Creates a new factory per call.
        return new PremiumMonths3Tier2Factory(module, provider);
    }
}
