/*
 * Turns SpotifyModule.provideTokenType into a Dagger Factory of Preference<String>. It holds the
 * module and an RxSharedPreferences provider, both set once in the constructor, and create() is
 * the static equivalent of new.
 */
package me.mint.data.spotify;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

/**
 * Calls provideTokenType on each get(), passing a freshly obtained RxSharedPreferences.
 */
public final class SpotifyTextFactory implements dagger.internal.Factory<Preference<String>> {
    private static final boolean $assertionsOff;

    private final SpotifyModule module;

    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        // Since this is true, the constructor's null assertions are skipped and never throw.
        $assertionsOff = true;
    }

    public SpotifyTextFactory(SpotifyModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
        Preference<String> result = module.provideTokenType(provider.get());
        // A null from provideTokenType is not allowed through; it becomes an NPE with a fixed
        // message.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<Preference<String>> create(SpotifyModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new SpotifyTextFactory(module, provider);
    }
}
