/*
 * Makes an ObservableValue<String> available to injection. It draws on a UserModule and an
 * RxSharedPreferences provider that are bound once through the constructor or create().
 */
package me.mint.data.user;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import me.mint.ObservableValue;

/**
 * Returns UserModule.provideSyncStatus for the provider's current RxSharedPreferences; each get() calls the module
 * again, so this factory keeps no ObservableValue itself.
 */
public final class UserObservableFactory implements Factory<ObservableValue<String>> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        assertionsOff = true;
    }

    /**
     * A null module or provider is accepted here because assertionsOff is true; the error then
     * appears as a NullPointerException on the first get().
     */
    public UserObservableFactory(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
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

    public static Factory<ObservableValue<String>> create(UserModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new UserObservableFactory(module, provider);
    }

    @Override
    public ObservableValue<String> get() {
        ObservableValue<String> provideObservable = module.provideSyncStatus(provider.get());
        // A non-null ObservableValue is passed straight through; a null one ends in the
        // NullPointerException below, so consumers need no null check of their own.
        if (provideObservable != null) {
            return provideObservable;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
