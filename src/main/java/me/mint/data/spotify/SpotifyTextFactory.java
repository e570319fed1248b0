package me.mint.data.spotify;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

/**
 * Calls provideTokenType on each get(), passing a freshly obtained h_2.
 */
public final class SpotifyTextFactory implements dagger.internal.Factory<g_2<String>> {
    private static final boolean $assertionsOff;

    private final SpotifyModule module;

    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true, so neither constructor check fires.
        $assertionsOff = true;
    }

    public SpotifyTextFactory(SpotifyModule module, javax.inject.Provider<h_2> provider) {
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
        g_2<String> result = module.provideTokenType(provider.get());
        // Null module output ends in a NullPointerException.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<g_2<String>> create(SpotifyModule module, javax.inject.Provider<h_2> provider) {
        // Returns a new instance per call.
        return new SpotifyTextFactory(module, provider);
    }
}
