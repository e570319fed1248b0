/*
 * Supplies a DiscoveredProfileStore to the Dagger graph by passing the Application from its
 * provider into DiscoveryModule.provideNearbyDiscoveryManager. Nothing is cached, so each get()
 * fetches the Application and calls the module again.
 */
package me.mint.data.discovery;

import android.app.Application;

import dagger.internal.Factory;

/**
 * Provides the {@link DiscoveredProfileStore} from {@link DiscoveryModule}.
 */
public final class DiscoveryServiceFactory implements Factory<DiscoveredProfileStore> {
    private final DiscoveryModule module;
    private final javax.inject.Provider<Application> applicationProvider;

    public DiscoveryServiceFactory(DiscoveryModule module, javax.inject.Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<DiscoveredProfileStore> create(DiscoveryModule module, javax.inject.Provider<Application> applicationProvider) {
        return new DiscoveryServiceFactory(module, applicationProvider);
    }

    @Override
    public DiscoveredProfileStore get() {
        // The Application is read inside get() rather than in the constructor, so its provider is
        // not consulted until a store is requested.
        DiscoveredProfileStore provided = module.provideNearbyDiscoveryManager(applicationProvider.get());
        // A null store fails here with NullPointerException instead of reaching the classes that
        // receive it.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
