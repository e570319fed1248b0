/*
 * Yields the premium-trial alert state preference by passing the RxSharedPreferences from
 * preferencesProvider to AlertsModule.providePremiumTrialAlertState. Nothing is cached, so each
 * get() calls the module again for the "premiumTrialAlertState" key.
 */
package me.mint.data.user.alerts;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

public final class PremiumTrialAlertStateFactory implements dagger.internal.Factory
{
    private final AlertsModule module;
    private final javax.inject.Provider<RxSharedPreferences> preferencesProvider;

    public PremiumTrialAlertStateFactory( AlertsModule module, javax.inject.Provider<RxSharedPreferences> preferencesProvider )
    {
        // Checked only with assertions enabled; otherwise a null is stored and fails as a
        // NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static dagger.internal.Factory<Preference<String>> create( AlertsModule module, javax.inject.Provider<RxSharedPreferences> preferencesProvider )
    {
        return new PremiumTrialAlertStateFactory( module, preferencesProvider );
    }

    /**
     * Adapts the raw Factory get(), which returns Object, to the typed getPreference.
     */
    @Override public Object get()
    {
        return getPreference();
    }

    public Preference<String> getPreference()
    {
        Preference<String> preference = module.providePremiumTrialAlertState( preferencesProvider.get() );
        // A null from the module is turned into an immediate exception.
        if ( preference == null )
        {
            throw new NullPointerException( "Cannot return null from a non-@Nullable @Provides method" );
        }
        return preference;
    }

}
