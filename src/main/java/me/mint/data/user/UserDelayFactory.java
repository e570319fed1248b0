/*
 * Exposes a Preference<Long> to the injection graph. It takes its UserModule and
 * RxSharedPreferences provider at construction, and get() checks that the module's result is
 * non-null before returning it.
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

/**
 * Delegates to UserModule.provideLastTime with the RxSharedPreferences from the provider, anew on each get().
 */
public final class UserDelayFactory implements Factory<Preference<Long>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    /**
     * Both arguments are stored without effective checks: assertionsOff is true, so a null module
     * or provider passes here and only fails when get() dereferences it.
     */
    public UserDelayFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (assertionsOff || provider != null) {
            this.provider = provider;
            return;
        }
        throw new AssertionError();
    }

    public static Factory<Preference<Long>> create(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new UserDelayFactory(module, provider);
    }

    @Override
    public Preference<Long> get() {
        Preference<Long> provideDelay = module.provideLastTime(provider.get());
        if (provideDelay != null) {
            return provideDelay;
        }
        // The module method is not marked @Nullable, so a null result is treated as a broken
        // contract rather than passed on.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
