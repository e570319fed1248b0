/*
 * Wraps SpotifyModule.provideProduct as a Dagger Factory of Preference<String>. The constructor
 * only stores the module and the RxSharedPreferences provider, create() is a static shortcut for
 * that constructor, and all of the work happens in get().
 */
package me.mint.data.spotify;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

/**
 * Each get() calls provideProduct again with a fresh RxSharedPreferences from the provider. No result is kept.
 */
public final class SpotifyCacheStringFactory implements dagger.internal.Factory<Preference<String>> {
    /**
     * Always true after the static initializer, so neither constructor check throws. Nulls are
     * stored as given and fail later, in get().
     */
    private static final boolean $assertionsOff;

    private final SpotifyModule module;

    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        $assertionsOff = true;
    }

    public SpotifyCacheStringFactory(SpotifyModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
        Preference<String> result = module.provideProduct(provider.get());
        // A null Preference from the module is rejected here with an NPE rather than handed to the
        // consumer.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<Preference<String>> create(SpotifyModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new SpotifyCacheStringFactory(module, provider);
    }
}
