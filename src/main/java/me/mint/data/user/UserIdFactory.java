/*
 * Produces a Preference<Long> for injection. create() or the constructor binds a UserModule and an
 * RxSharedPreferences provider, and get() returns the module's result only when it is non-null.
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

/**
 * Backed by UserModule.provideLastAdmirerCreatedTimeBeforeAppPause; the RxSharedPreferences provider is queried
 * again on every get().
 */
public final class UserIdFactory implements Factory<Preference<Long>> {
    /**
     * Fixed to true in the static block, which turns the constructor's null checks into no-ops; a
     * null argument surfaces later as a NullPointerException from get().
     */
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    public UserIdFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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

    public static Factory<Preference<Long>> create(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new UserIdFactory(module, provider);
    }

    @Override
    public Preference<Long> get() {
        Preference<Long> provideId = module.provideLastAdmirerCreatedTimeBeforeAppPause(provider.get());
        if (provideId != null) {
            return provideId;
        }
        // Thrown instead of returning null, so injected Preference<Long> values from this factory
        // are never null.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
