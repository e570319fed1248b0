package me.mint.data.user;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

/**
 * Delegates to UserModule.provideName, fetching h_2 from the provider on each get().
 */
public final class UserNameFactory implements Factory<g_2<String>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true, so null constructor arguments are stored and fail only in get().
        assertionsOff = true;
    }

    public UserNameFactory(UserModule module, javax.inject.Provider<h_2> provider) {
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
        return new UserNameFactory(module, provider);
    }

    @Override
    public g_2<String> get() {
        g_2<String> provideName = module.provideName(provider.get());
        // A null result is never returned; it becomes a NullPointerException.
        if (provideName != null) {
            return provideName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
