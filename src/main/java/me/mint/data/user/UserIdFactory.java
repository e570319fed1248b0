package me.mint.data.user;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

/**
 * Backed by UserModule.provideLastAdmirerCreatedTimeBeforeAppPause; the h_2 provider is queried
 * again on every get().
 */
public final class UserIdFactory implements Factory<g_2<Long>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true, so the constructor's null checks never run.
        assertionsOff = true;
    }

    public UserIdFactory(UserModule module, javax.inject.Provider<h_2> provider) {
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
        return new UserIdFactory(module, provider);
    }

    @Override
    public g_2<Long> get() {
        g_2<Long> provideId = module.provideLastAdmirerCreatedTimeBeforeAppPause(provider.get());
        // Null results end in a NullPointerException instead of being returned.
        if (provideId != null) {
            return provideId;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
