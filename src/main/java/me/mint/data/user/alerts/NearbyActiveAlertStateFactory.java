/*
 * Yields the nearby-active alert state preference by handing the RxSharedPreferences from
 * preferencesProvider to AlertsModule.provideNearbyActiveAlertState. No caching happens, so every
 * get() calls the module again for the "nearbyActiveAlertState" key.
 */
package me.mint.data.user.alerts;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

public final class NearbyActiveAlertStateFactory implements dagger.internal.Factory
{
    private final AlertsModule module;
    private final javax.inject.Provider<RxSharedPreferences> preferencesProvider;

    public NearbyActiveAlertStateFactory( AlertsModule module, javax.inject.Provider<RxSharedPreferences> preferencesProvider )
    {
        // Only checked when assertions are enabled; otherwise a null argument is stored and
        // surfaces as a NullPointerException on first use.
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static dagger.internal.Factory<Preference<String>> create( AlertsModule module, javax.inject.Provider<RxSharedPreferences> preferencesProvider )
    {
        return new NearbyActiveAlertStateFactory( module, preferencesProvider );
    }

    /**
     * Bridges the raw Factory get(), which returns Object, to the typed getPreference.
     */
    @Override public Object get()
    {
        return getPreference();
    }

    public Preference<String> getPreference()
    {
        Preference<String> preference = module.provideNearbyActiveAlertState( preferencesProvider.get() );
        // Stops a null from reaching the caller by throwing at once.
        if ( preference == null )
        {
            throw new NullPointerException( "Cannot return null from a non-@Nullable @Provides method" );
        }
        return preference;
    }

}
