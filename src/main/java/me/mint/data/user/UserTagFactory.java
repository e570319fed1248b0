/*
 * Offers a Preference<String> to injection, built from the UserModule and RxSharedPreferences
 * provider captured at construction, and turns a null result into an exception.
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

/**
 * Wraps UserModule.provideUserGender; each get() takes RxSharedPreferences from the provider and calls the module
 * again.
 */
public final class UserTagFactory implements Factory<Preference<String>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    /**
     * assertionsOff is true, so null for either argument is kept; the first get() then throws a
     * NullPointerException when it uses that reference.
     */
    public UserTagFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
        return new UserTagFactory(module, provider);
    }

    @Override
    public Preference<String> get() {
        Preference<String> provideTag = module.provideUserGender(provider.get());
        if (provideTag != null) {
            return provideTag;
        }
        // Callers therefore get either a non-null Preference<String> or this exception, never
        // null.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
