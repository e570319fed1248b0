/*
 * Returns a Preference<Long> on demand from the UserModule and RxSharedPreferences provider
 * captured at construction, and rejects a null result with a NullPointerException.
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

/**
 * Wraps UserModule.provideLastSeenChatsTime; every get() asks the provider for RxSharedPreferences and calls the
 * module again.
 */
public final class UserLimitFactory implements Factory<Preference<Long>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    /**
     * assertionsOff is true, so these checks never throw; passing null still builds a factory
     * whose get() later throws a NullPointerException.
     */
    public UserLimitFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
     * Static entry point equal to calling the constructor; each call makes a separate factory, and
     * instances hold no state beyond the two references.
     */
    public static Factory<Preference<Long>> create(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new UserLimitFactory(module, provider);
    }

    @Override
    public Preference<Long> get() {
        Preference<Long> provideLimit = module.provideLastSeenChatsTime(provider.get());
        if (provideLimit != null) {
            return provideLimit;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
