/*
 * Yields a Preference<Long> by feeding the RxSharedPreferences from the provider into
 * UserModule.provideLastSeenAdmirersTimeBeforeAppPause. The module and provider are set once in
 * the constructor, and each get() calls both again. Whether callers share one Preference therefore
 * depends on the module and provider, not on this class.
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

public final class UserCountFactory implements Factory<Preference<Long>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    public UserCountFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // Because assertionsOff is true, this branch is taken for any provider, null included; a
        // null one only shows up later as a NullPointerException in get().
        if (assertionsOff || provider != null) {
            this.provider = provider;
            return;
        }
        throw new AssertionError();
    }

    public static Factory<Preference<Long>> create(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new UserCountFactory(module, provider);
    }

    @Override
    public Preference<Long> get() {
        Preference<Long> provideCount = module.provideLastSeenAdmirersTimeBeforeAppPause(provider.get());
        // Only a non-null Preference<Long> is returned.
        if (provideCount != null) {
            return provideCount;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
