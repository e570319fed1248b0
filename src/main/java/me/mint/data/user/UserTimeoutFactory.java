/*
 * Hands a Preference<Long> to injection sites, drawing on a UserModule and an RxSharedPreferences
 * provider that stay fixed after construction.
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

/**
 * Wraps UserModule.provideLastSeenAdmirersTime, fetching a new RxSharedPreferences from the provider on every
 * get().
 */
public final class UserTimeoutFactory implements Factory<Preference<Long>> {
    /**
     * Fixed at true by the static block, which turns both constructor checks into pass-throughs
     * for null.
     */
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    public UserTimeoutFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
        return new UserTimeoutFactory(module, provider);
    }

    @Override
    public Preference<Long> get() {
        // The module is asked only after the provider returns; if the provider throws, the module
        // is never called and nothing is null-checked.
        Preference<Long> provideTimeout = module.provideLastSeenAdmirersTime(provider.get());
        if (provideTimeout != null) {
            return provideTimeout;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
