package me.mint.data.user;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

/**
 * Delegates to UserModule.provideUserFirstName, calling the h_2 provider on every get(); nothing
 * is cached.
 */
public final class UserTitleFactory implements Factory<g_2<String>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true, so the constructor never rejects a null module or provider.
        assertionsOff = true;
    }

    public UserTitleFactory(UserModule module, javax.inject.Provider<h_2> provider) {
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
        return new UserTitleFactory(module, provider);
    }

    @Override
    public g_2<String> get() {
        g_2<String> provideTitle = module.provideUserFirstName(provider.get());
        // A null result throws instead of being returned.
        if (provideTitle != null) {
            return provideTitle;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
