package me.mint.data.system.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

/**
 * Every get() runs providePremiumMonths3Tier3 again, using whatever h_2 the provider returns at
 * that moment. Nothing is cached.
 */
public final class PremiumMonths3Tier3Factory implements dagger.internal.Factory<g_2<String>> {
    private static final boolean $assertionsOff;

    private final SystemConfigurationModule module;

    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true, so a null module or provider gets past the constructor.
        $assertionsOff = true;
    }

    public PremiumMonths3Tier3Factory(SystemConfigurationModule module, javax.inject.Provider<h_2> provider) {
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
        g_2<String> result = module.providePremiumMonths3Tier3(provider.get());
        // A null return is turned into a NullPointerException here.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<g_2<String>> create(SystemConfigurationModule module, javax.inject.Provider<h_2> provider) {
        return new PremiumMonths3Tier3Factory(module, provider);
    }
}
