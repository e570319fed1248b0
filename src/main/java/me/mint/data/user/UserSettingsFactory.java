/*
 * Gives out a SelectionUpdater by passing the Application from the injected provider to
 * UserModule.provideUserSession on each get(). The two references are set at construction and
 * nothing else is stored, so every call reaches the module again.
 */
package me.mint.data.user;

import android.app.Application;

import dagger.internal.Factory;
import me.mint.utils.SelectionUpdater;

public final class UserSettingsFactory implements Factory<SelectionUpdater> {
    /**
     * Set to true, so the constructor keeps null arguments; the failure then shows up as a
     * NullPointerException from get().
     */
    private static final boolean assertionsOff;
    private final UserModule module;
    private final javax.inject.Provider<Application> provider;

    static {
        assertionsOff = true;
    }

    public UserSettingsFactory(UserModule module, javax.inject.Provider<Application> provider) {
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

    public static Factory<SelectionUpdater> create(UserModule module, javax.inject.Provider<Application> provider) {
        return new UserSettingsFactory(module, provider);
    }

    @Override
    public SelectionUpdater get() {
        SelectionUpdater provideSettings = module.provideUserSession(provider.get());
        if (provideSettings != null) {
            return provideSettings;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
