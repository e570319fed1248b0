/*
 * Hands out a Preference<String> through get(), using the UserModule and RxSharedPreferences
 * provider fixed by the constructor or by the static create() shortcut.
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

/**
 * Delegates to UserModule.provideUserAvatarUrl with the provider's RxSharedPreferences; no value is kept between
 * get() calls.
 */
public final class UserLabelFactory implements Factory<Preference<String>> {
    /**
     * Always true, so the constructor accepts null for either argument; such a factory only fails,
     * with a NullPointerException, once get() is called.
     */
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    public UserLabelFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
        return new UserLabelFactory(module, provider);
    }

    @Override
    public Preference<String> get() {
        // Order per call: the provider is asked first, then its RxSharedPreferences is passed to
        // the module, then the result is null-checked.
        Preference<String> provideLabel = module.provideUserAvatarUrl(provider.get());
        if (provideLabel != null) {
            return provideLabel;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
