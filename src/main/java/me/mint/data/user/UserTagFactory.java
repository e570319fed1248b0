package me.mint.data.user;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

/**
 * Wraps UserModule.provideUserGender; each get() takes h_2 from the provider and calls the module
 * again.
 */
public final class UserTagFactory implements Factory<g_2<String>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true, so construction accepts nulls that later fail in get().
        assertionsOff = true;
    }

    public UserTagFactory(UserModule module, javax.inject.Provider<h_2> provider) {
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
        return new UserTagFactory(module, provider);
    }

    @Override
    public g_2<String> get() {
        g_2<String> provideTag = module.provideUserGender(provider.get());
        // Null becomes a NullPointerException, never a return value.
        if (provideTag != null) {
            return provideTag;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
