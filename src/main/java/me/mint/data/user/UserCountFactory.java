package me.mint.data.user;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

/**
 * Backed by UserModule.provideLastSeenAdmirersTimeBeforeAppPause; nothing is cached, so each get()
 * calls the module again.
 */
public final class UserCountFactory implements Factory<g_2<Long>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true, so a null module or provider is accepted here and fails in get().
        assertionsOff = true;
    }

    public UserCountFactory(UserModule module, javax.inject.Provider<h_2> provider) {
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
        return new UserCountFactory(module, provider);
    }

    @Override
    public g_2<Long> get() {
        g_2<Long> provideCount = module.provideLastSeenAdmirersTimeBeforeAppPause(provider.get());
        // Only a non-null g_2<Long> is returned.
        if (provideCount != null) {
            return provideCount;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
