package me.mint.data.system.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

/**
 * Each get() calls provideUnlimitedChatsGifUrl with a freshly provided h_2. The factory keeps no
 * result between calls.
 */
public final class UnlimitedChatsGifUrlFactory implements dagger.internal.Factory<g_2<String>> {
    private static final boolean $assertionsOff;

    private final SystemConfigurationModule module;

    private final javax.inject.Provider<h_2> provider;

    static {
        // Constant true, so the constructor assertions are never evaluated.
        $assertionsOff = true;
    }

    public UnlimitedChatsGifUrlFactory(SystemConfigurationModule module, javax.inject.Provider<h_2> provider) {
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
        g_2<String> result = module.provideUnlimitedChatsGifUrl(provider.get());
        // A module returning null fails here with a NullPointerException.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<g_2<String>> create(SystemConfigurationModule module, javax.inject.Provider<h_2> provider) {
        // Returns a new factory on every call.
        return new UnlimitedChatsGifUrlFactory(module, provider);
    }
}
