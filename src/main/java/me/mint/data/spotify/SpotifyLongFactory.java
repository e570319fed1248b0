package me.mint.data.spotify;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

/**
 * Every get() asks the provider for h_2 and calls provideTokenExpiration with it. Results are not
 * reused.
 */
public final class SpotifyLongFactory implements dagger.internal.Factory<g_2<Long>> {
    private static final boolean $assertionsOff;

    private final SpotifyModule module;

    private final javax.inject.Provider<h_2> provider;

    static {
        // Set once to true, so the assertion branches below can never run.
        $assertionsOff = true;
    }

    public SpotifyLongFactory(SpotifyModule module, javax.inject.Provider<h_2> provider) {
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
    public g_2<Long> get() {
        g_2<Long> result = module.provideTokenExpiration(provider.get());
        // Rejects a null from the module instead of returning it.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<g_2<Long>> create(SpotifyModule module, javax.inject.Provider<h_2> provider) {
        return new SpotifyLongFactory(module, provider);
    }
}
