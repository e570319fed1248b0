package me.mint.data.user;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

/**
 * Delegates to UserModule.provideUserAvatarUrl with the provider's h_2; no value is kept between
 * get() calls.
 */
public final class UserLabelFactory implements Factory<g_2<String>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<h_2> provider;

    static {
        // Always true; null arguments are accepted and fail only in get().
        assertionsOff = true;
    }

    public UserLabelFactory(UserModule module, javax.inject.Provider<h_2> provider) {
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
        return new UserLabelFactory(module, provider);
    }

    @Override
    public g_2<String> get() {
        g_2<String> provideLabel = module.provideUserAvatarUrl(provider.get());
        // Only non-null values leave get(); null becomes a NullPointerException.
        if (provideLabel != null) {
            return provideLabel;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
