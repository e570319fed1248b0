/*
 * Hands the isDirtyChatStickers preference to the injection graph: create() or the constructor
 * stores the module and an RxSharedPreferences provider, get() forwards to provide(), and
 * provide() rejects a null that comes back from the module.
 */
package me.mint.data.core;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

/**
 * Builds the Preference from provideIsDirtyChatStickers. Every provide() fetches RxSharedPreferences again and calls the
 * module; nothing is cached.
 */
public final class IsDirtyChatStickersFactory implements dagger.internal.Factory {
    /**
     * Fixed at true, so both constructor guards short-circuit and a null argument is stored as it
     * is, failing only once provide() dereferences it.
     */
    private static final boolean $assertionsOff = true;

    private final CoreModule module;
    private final javax.inject.Provider<RxSharedPreferences> rxPreferencesProvider;

    public IsDirtyChatStickersFactory(CoreModule module, javax.inject.Provider<RxSharedPreferences> rxPreferencesProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && rxPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.rxPreferencesProvider = rxPreferencesProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public Preference<Boolean> provide() {
        Preference<Boolean> provided = module.provideIsDirtyChatStickers(rxPreferencesProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static dagger.internal.Factory<Preference<Boolean>> create(CoreModule module, javax.inject.Provider<RxSharedPreferences> rxPreferencesProvider) {
        return new IsDirtyChatStickersFactory(module, rxPreferencesProvider);
    }
}
