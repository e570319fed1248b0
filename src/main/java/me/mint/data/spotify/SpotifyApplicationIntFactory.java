/*
 * Supplies an ObservableValue<Integer> by handing the Application from the injected provider to
 * SpotifyModule.provideTrackWidth on every get(). No result is kept between calls, and a null from
 * the module becomes a NullPointerException.
 */
package me.mint.data.spotify;

import android.app.Application;

import me.mint.ObservableValue;

public final class SpotifyApplicationIntFactory implements dagger.internal.Factory<ObservableValue<Integer>> {
    /**
     * The static block sets this to true, so each !$assertionsOff check in the constructor is
     * false and never throws. A null module or provider is stored as given and only fails once
     * get() uses it.
     */
    private static final boolean $assertionsOff;

    private final SpotifyModule module;

    private final javax.inject.Provider<Application> provider;

    static {
        $assertionsOff = true;
    }

    public SpotifyApplicationIntFactory(SpotifyModule module, javax.inject.Provider<Application> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    @Override
    public ObservableValue<Integer> get() {
        ObservableValue<Integer> result = module.provideTrackWidth(provider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<ObservableValue<Integer>> create(SpotifyModule module, javax.inject.Provider<Application> provider) {
        return new SpotifyApplicationIntFactory(module, provider);
    }
}
