package me.mint.data.user;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

/**
 * Backed by UserModule.provideUnseenChatsCount; each get() fetches h_2 from the provider and calls
 * the module anew.
 */
public final class UserRetryCountFactory implements Factory<g_2<Integer>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true, so neither constructor null check can throw.
        assertionsOff = true;
    }

    public UserRetryCountFactory(UserModule module, javax.inject.Provider<h_2> provider) {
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

    public static Factory<g_2<Integer>> create(UserModule module, javax.inject.Provider<h_2> provider) {
        return new UserRetryCountFactory(module, provider);
    }

    @Override
    public g_2<Integer> get() {
        g_2<Integer> provideRetryCount = module.provideUnseenChatsCount(provider.get());
        // A null g_2<Integer> is rejected with a NullPointerException.
        if (provideRetryCount != null) {
            return provideRetryCount;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
