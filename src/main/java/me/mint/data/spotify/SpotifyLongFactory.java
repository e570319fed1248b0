/*
 * Exposes SpotifyModule.provideTokenExpiration to Dagger as a Factory of Preference<Long>.
 * Construction only records the module and the RxSharedPreferences provider, and create() builds
 * the same object through a static call.
 */
package me.mint.data.spotify;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

/**
 * Every get() asks the provider for RxSharedPreferences and calls provideTokenExpiration with it. Results are not
 * reused.
 */
public final class SpotifyLongFactory implements dagger.internal.Factory<Preference<Long>> {
    private static final boolean $assertionsOff;

    private final SpotifyModule module;

    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        // Because this is true, each !$assertionsOff guard evaluates to false, so the constructor
        // accepts a null module or provider without error.
        $assertionsOff = true;
    }

    public SpotifyLongFactory(SpotifyModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
    public Preference<Long> get() {
        Preference<Long> result = module.provideTokenExpiration(provider.get());
        // Upholds the non-null contract of the module method: a null result stops here with an NPE
        // that names that contract.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<Preference<Long>> create(SpotifyModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new SpotifyLongFactory(module, provider);
    }
}
