package me.mint.data.user;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

/**
 * Delegates to UserModule.provideUserId with a fresh h_2 lookup on every get().
 */
public final class UserKeyFactory implements Factory<g_2<String>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true, so the constructor's null checks never throw.
        assertionsOff = true;
    }

    public UserKeyFactory(UserModule module, javax.inject.Provider<h_2> provider) {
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

    public static Factory<g_2<String>> create(UserModule module, javax.inject.Provider<h_2> provider) {
        return new UserKeyFactory(module, provider);
    }

    @Override
    public g_2<String> get() {
        g_2<String> provideKey = module.provideUserId(provider.get());
        // A null from the module is rejected with a NullPointerException.
        if (provideKey != null) {
            return provideKey;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
