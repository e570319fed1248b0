package me.mint.data.user;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

/**
 * Wraps UserModule.provideLastSeenAdmirersTime, fetching a new h_2 from the provider on every
 * get().
 */
public final class UserTimeoutFactory implements Factory<g_2<Long>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true; the constructor therefore stores null arguments without complaint.
        assertionsOff = true;
    }

    public UserTimeoutFactory(UserModule module, javax.inject.Provider<h_2> provider) {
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
        return new UserTimeoutFactory(module, provider);
    }

    @Override
    public g_2<Long> get() {
        g_2<Long> provideTimeout = module.provideLastSeenAdmirersTime(provider.get());
        // A null from the module is turned into a NullPointerException.
        if (provideTimeout != null) {
            return provideTimeout;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
