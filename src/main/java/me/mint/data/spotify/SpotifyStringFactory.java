/*
 * Bridges SpotifyModule.provideRefreshToken into Dagger's Factory interface for
 * Preference<String>. Both fields are fixed at construction, and create() is only a static way to
 * call the constructor.
 */
package me.mint.data.spotify;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

/**
 * Delegates every get() to provideRefreshToken, and the RxSharedPreferences provider is queried each time.
 */
public final class SpotifyStringFactory implements dagger.internal.Factory<Preference<String>> {
    private static final boolean $assertionsOff;

    private final SpotifyModule module;

    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        // Setting this to true means the null guards in the constructor never throw. A missing
        // dependency shows up instead as an NPE in get().
        $assertionsOff = true;
    }

    public SpotifyStringFactory(SpotifyModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
    public Preference<String> get() {
        Preference<String> result = module.provideRefreshToken(provider.get());
        // The module's result must not be null; if it is, get() throws instead of returning it.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<Preference<String>> create(SpotifyModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new SpotifyStringFactory(module, provider);
    }
}
