/*
 * Supplies a Preference<Integer> for injection from a UserModule and an RxSharedPreferences
 * provider set once at construction, and refuses to hand out null.
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

/**
 * Supplies Preference<Integer> from UserModule.provideUnseenAdmirersCount; the provider and module are
 * both called on every get().
 */
public final class UserPageSizeFactory implements Factory<Preference<Integer>> {
    /**
     * Initialised to true, so the guarded checks in the constructor are skipped and null arguments
     * are only caught when get() dereferences them.
     */
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    public UserPageSizeFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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
     * Same as new UserPageSizeFactory(module, provider); no instance is reused between calls.
     */
    public static Factory<Preference<Integer>> create(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new UserPageSizeFactory(module, provider);
    }

    @Override
    public Preference<Integer> get() {
        Preference<Integer> providePageSize = module.provideUnseenAdmirersCount(provider.get());
        if (providePageSize != null) {
            return providePageSize;
        }
        // Thrown when provideUnseenAdmirersCount returns null, since the module method is not
        // declared @Nullable.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
