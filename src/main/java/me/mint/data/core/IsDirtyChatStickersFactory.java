package me.mint.data.core;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

/**
 * Builds the g_2 from provideIsDirtyChatStickers. Every provide() fetches h_2 again and calls the
 * module; nothing is cached.
 */
public final class IsDirtyChatStickersFactory implements dagger.a.a_2 {
    private static final boolean $assertionsOff = true;

    private final CoreModule module;
    private final javax.a.a_2<h_2> rxPreferencesProvider;

    public IsDirtyChatStickersFactory(CoreModule module, javax.a.a_2<h_2> rxPreferencesProvider) {
        // $assertionsOff is always true, so neither null check runs.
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
    public Object a() {
        return provide();
    }

    public g_2<Boolean> provide() {
        g_2<Boolean> provided = module.provideIsDirtyChatStickers(rxPreferencesProvider.a());
        // A null from the module stops here instead of reaching the injection site.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static dagger.a.a_2<g_2<Boolean>> create(CoreModule module, javax.a.a_2<h_2> rxPreferencesProvider) {
        return new IsDirtyChatStickersFactory(module, rxPreferencesProvider);
    }
}
