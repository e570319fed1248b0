/*
 * Supplies a Preference<String> from the UserModule and RxSharedPreferences provider held since
 * construction, and only ever returns a non-null result.
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

/**
 * Delegates to UserModule.provideUserFirstName, calling the RxSharedPreferences provider on every get(); nothing
 * is cached.
 */
public final class UserTitleFactory implements Factory<Preference<String>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    /**
     * With assertionsOff true, a null module or provider is stored without complaint and only
     * fails, as a NullPointerException, inside get().
     */
    public UserTitleFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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

    /**
     * Equivalent to the constructor; each call builds a new factory.
     */
    public static Factory<Preference<String>> create(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new UserTitleFactory(module, provider);
    }

    @Override
    public Preference<String> get() {
        Preference<String> provideTitle = module.provideUserFirstName(provider.get());
        if (provideTitle != null) {
            return provideTitle;
        }
        // Raised when provideUserFirstName yields null, since that module method is not marked
        // @Nullable.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
