/*
 * Supplies a Preference<String> to the injection graph. It holds the UserModule and
 * RxSharedPreferences provider given at construction and refuses a null result from the module.
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

/**
 * Delegates to UserModule.provideUserId with a fresh RxSharedPreferences lookup on every get().
 */
public final class UserKeyFactory implements Factory<Preference<String>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    /**
     * With assertionsOff true, neither check fires: a null module or provider is stored, and the
     * first get() then fails with a NullPointerException.
     */
    public UserKeyFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
        return new UserKeyFactory(module, provider);
    }

    @Override
    public Preference<String> get() {
        Preference<String> provideKey = module.provideUserId(provider.get());
        if (provideKey != null) {
            return provideKey;
        }
        // The module method carries no @Nullable, so a null result is treated as a broken rule and
        // reported here instead of being injected.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
