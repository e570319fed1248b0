/*
 * Supplies a UserPhotoOptionStore by handing the Application from the injected provider to
 * UserModule.provideAppStateStore on each get(). The module and provider are set once, through the
 * constructor or create(), and no result is kept, so every call reaches the module again.
 */
package me.mint.data.user;

import android.app.Application;

import dagger.internal.Factory;
import me.mint.utils.UserPhotoOptionStore;

public final class AppTrackerFactory implements Factory<UserPhotoOptionStore> {
    /**
     * Set to true in the static block, so both constructor checks short-circuit and a null module
     * or provider is kept, failing with a NullPointerException only when get() runs.
     */
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<Application> provider;

    static {
        assertionsOff = true;
    }

    public AppTrackerFactory(UserModule module, javax.inject.Provider<Application> provider) {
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

    public static Factory<UserPhotoOptionStore> create(UserModule module, javax.inject.Provider<Application> provider) {
        return new AppTrackerFactory(module, provider);
    }

    @Override
    public UserPhotoOptionStore get() {
        UserPhotoOptionStore provideTracker = module.provideAppStateStore(provider.get());
        if (provideTracker != null) {
            return provideTracker;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
