package me.mint.data.spotify;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

/**
 * Delegates every get() to provideRefreshToken, and the h_2 provider is queried each time.
 */
public final class SpotifyStringFactory implements dagger.internal.Factory<g_2<String>> {
    private static final boolean $assertionsOff;

    private final SpotifyModule module;

    private final javax.inject.Provider<h_2> provider;

    static {
        // Constant true, so null arguments pass the constructor unchecked.
        $assertionsOff = true;
    }

    public SpotifyStringFactory(SpotifyModule module, javax.inject.Provider<h_2> provider) {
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
        g_2<String> result = module.provideRefreshToken(provider.get());
        // A null return from the module becomes a NullPointerException here.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<g_2<String>> create(SpotifyModule module, javax.inject.Provider<h_2> provider) {
        return new SpotifyStringFactory(module, provider);
    }
}
