package me.mint.data.spotify;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

/**
 * Each get() calls provideProduct again with a fresh h_2 from the provider. No result is kept.
 */
public final class SpotifyCacheStringFactory implements dagger.internal.Factory<g_2<String>> {
    private static final boolean $assertionsOff;

    private final SpotifyModule module;

    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true, which makes both constructor checks no-ops.
        $assertionsOff = true;
    }

    public SpotifyCacheStringFactory(SpotifyModule module, javax.inject.Provider<h_2> provider) {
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
        g_2<String> result = module.provideProduct(provider.get());
        // A null result fails here with a NullPointerException.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<g_2<String>> create(SpotifyModule module, javax.inject.Provider<h_2> provider) {
        // Builds a new factory on every call.
        return new SpotifyCacheStringFactory(module, provider);
    }
}
