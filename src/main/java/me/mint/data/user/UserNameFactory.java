/*
 * Serves a Preference<String> on each get(). It is built from the module and RxSharedPreferences
 * provider stored at construction and checked for null before it is returned.
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

/**
 * Delegates to UserModule.provideAccessToken, fetching RxSharedPreferences from the provider on each get().
 */
public final class UserNameFactory implements Factory<Preference<String>> {
    /**
     * Set to true once in the static block and never changed, which makes the null checks in the
     * constructor inert.
     */
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    public UserNameFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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

    public static Factory<Preference<String>> create(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new UserNameFactory(module, provider);
    }

    @Override
    public Preference<String> get() {
        Preference<String> provideAccessToken = module.provideAccessToken(provider.get());
        if (provideAccessToken != null) {
            return provideAccessToken;
        }
        // Reached only when provideAccessToken returns null; the factory never substitutes a
        // default value, so get() either returns the module's Preference or throws.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
