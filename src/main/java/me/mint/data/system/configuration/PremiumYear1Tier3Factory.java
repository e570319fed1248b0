package me.mint.data.system.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

/**
 * Every get() fetches h_2 again and passes it to providePremiumYearTier3. Results are not reused.
 */
public final class PremiumYear1Tier3Factory implements dagger.internal.Factory<g_2<String>> {
    private static final boolean $assertionsOff;

    private final SystemConfigurationModule module;

    private final javax.inject.Provider<h_2> provider;

    static {
        // Constant true, so null constructor arguments are stored without any error.
        $assertionsOff = true;
    }

    public PremiumYear1Tier3Factory(SystemConfigurationModule module, javax.inject.Provider<h_2> provider) {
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
        g_2<String> result = module.providePremiumYearTier3(provider.get());
        // Null output from the module is rejected rather than returned.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<g_2<String>> create(SystemConfigurationModule module, javax.inject.Provider<h_2> provider) {
        return new PremiumYear1Tier3Factory(module, provider);
    }
}
