package me.mint.data.user;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

/**
 * Wraps UserModule.provideLastSeenChatsTime; every get() asks the provider for h_2 and calls the
 * module again.
 */
public final class UserLimitFactory implements Factory<g_2<Long>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true, so construction never throws; null arguments fail later in get().
        assertionsOff = true;
    }

    public UserLimitFactory(UserModule module, javax.inject.Provider<h_2> provider) {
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

    public static Factory<g_2<Long>> create(UserModule module, javax.inject.Provider<h_2> provider) {
        return new UserLimitFactory(module, provider);
    }

    @Override
    public g_2<Long> get() {
        g_2<Long> provideLimit = module.provideLastSeenChatsTime(provider.get());
        // Null is never returned from get().
        if (provideLimit != null) {
            return provideLimit;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
