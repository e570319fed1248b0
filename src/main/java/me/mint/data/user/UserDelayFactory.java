package me.mint.data.user;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

/**
 * Delegates to UserModule.provideLastTime with the h_2 from the provider, anew on each get().
 */
public final class UserDelayFactory implements Factory<g_2<Long>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true: a null module or provider passes construction and breaks in get().
        assertionsOff = true;
    }

    public UserDelayFactory(UserModule module, javax.inject.Provider<h_2> provider) {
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
        return new UserDelayFactory(module, provider);
    }

    @Override
    public g_2<Long> get() {
        g_2<Long> provideDelay = module.provideLastTime(provider.get());
        // Null results are rejected, not returned.
        if (provideDelay != null) {
            return provideDelay;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
