/*
 * Builds a UserRepository by passing the provider's Application to UserModule.provideCacheStore
 * whenever get() is called. create() is only a static route to the constructor, and no result is
 * kept between calls.
 */
package me.mint.data.user;

import android.app.Application;

import dagger.internal.Factory;

public final class UserClientFactory implements Factory<UserRepository> {
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<Application> provider;

    static {
        assertionsOff = true;
    }

    public UserClientFactory(UserModule module, javax.inject.Provider<Application> provider) {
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

    public static Factory<UserRepository> create(UserModule module, javax.inject.Provider<Application> provider) {
        return new UserClientFactory(module, provider);
    }

    @Override
    public UserRepository get() {
        UserRepository provideClient = module.provideCacheStore(provider.get());
        if (provideClient != null) {
            return provideClient;
        }
        // A null from the module becomes this NullPointerException here, so callers of get() never
        // receive null.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
