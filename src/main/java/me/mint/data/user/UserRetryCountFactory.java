/*
 * Supplies a Preference<Integer> to injection sites from a UserModule and an RxSharedPreferences
 * provider that stay fixed for the life of the factory.
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

/**
 * Backed by UserModule.provideUnseenChatsCount; each get() fetches RxSharedPreferences from the provider and calls
 * the module anew.
 */
public final class UserRetryCountFactory implements Factory<Preference<Integer>> {
    /**
     * Always true, so neither constructor check throws; a factory built with null arguments fails
     * only when get() is first called.
     */
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    /**
     * Stores the module before looking at the provider; with assertionsOff true, the early return
     * is taken for every provider, null included.
     */
    public UserRetryCountFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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

    /**
     * Convenience wrapper over the constructor; each call yields a new, independent factory.
     */
    public static Factory<Preference<Integer>> create(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new UserRetryCountFactory(module, provider);
    }

    @Override
    public Preference<Integer> get() {
        Preference<Integer> provideRetryCount = module.provideUnseenChatsCount(provider.get());
        // A null Preference<Integer> is rejected with a NullPointerException.
        if (provideRetryCount != null) {
            return provideRetryCount;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
