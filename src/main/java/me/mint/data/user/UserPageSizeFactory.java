package me.mint.data.user;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

/**
 * Supplies g_2<Integer> from UserModule.provideUnseenAdmirersCount; the provider and module are
 * both called on every get().
 */
public final class UserPageSizeFactory implements Factory<g_2<Integer>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true, so the constructor never throws on null arguments.
        assertionsOff = true;
    }

    public UserPageSizeFactory(UserModule module, javax.inject.Provider<h_2> provider) {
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
        return new UserPageSizeFactory(module, provider);
    }

    @Override
    public g_2<Integer> get() {
        g_2<Integer> providePageSize = module.provideUnseenAdmirersCount(provider.get());
        // Null from the module becomes a NullPointerException.
        if (providePageSize != null) {
            return providePageSize;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
