/*
 * Binds the twelve alert-state preferences, each a string preference read from RxSharedPreferences
 * under its own key with "" as default, plus an AlertsManager and an ObservableValue<Boolean>. The
 * empty default is what AlertsManager.restoreAlerts tests to decide whether to reload alerts from
 * the server, and the key strings are what tie stored values across launches.
 */
package me.mint.data.user.alerts;

import android.app.Application;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;
import me.mint.ObservableValue;

@Module
public class AlertsModule
{

    /**
     * Renaming any key in this module leaves the old stored value behind; the new key reads as ""
     * until written, which makes restoreAlerts fetch from the server again if that state is
     * checked.
     */
    @Provides public Preference<String> provideRateAppAlertState( RxSharedPreferences preferences )
    {
        return preferences.getString( "rateAppAlertState", "" );
    }

    /**
     * The cast requires the Application to be a MintApp, otherwise a ClassCastException is thrown.
     * With no scope annotation, each request builds a new AlertsManager.
     */
    @Provides AlertsManager provideAlertsManager( Application application )
    {
        return new AlertsManager( (MintApp)application );
    }

    /**
     * Unscoped, so each injection gets its own ObservableValue starting at false.
     */
    @Provides ObservableValue<Boolean> provideObservable()
    {
        return new ObservableValue<>( false );
    }

    @Provides public Preference<String> provideConnectInstagramAlertState( RxSharedPreferences preferences )
    {
        return preferences.getString( "connectInstagramAlertState", "" );
    }

    @Provides public Preference<String> provideConnectSpotifyAlertState( RxSharedPreferences preferences )
    {
        return preferences.getString( "connectSpotifyAlertState", "" );
    }

    @Provides public Preference<String> provideAdmirersTrialUnlockedAlertState( RxSharedPreferences preferences )
    {
        return preferences.getString( "admirersTrialUnlockedAlertState", "" );
    }

    @Provides public Preference<String> providePremiumForUnlimitedChatsAlertState( RxSharedPreferences preferences )
    {
        // This key and the next one lack the "AlertState" suffix the other keys carry; they must
        // stay exactly as written to keep reading previously stored values.
        return preferences.getString( "getPremiumForUnlimitedChats", "" );
    }

    @Provides public Preference<String> providePremiumToUnlockAdmirersAlertState( RxSharedPreferences preferences )
    {
        return preferences.getString( "getPremiumToUnlockAdmirers", "" );
    }


    @Provides public Preference<String> provideNearbyActiveAlertState( RxSharedPreferences preferences )
    {
        return preferences.getString( "nearbyActiveAlertState", "" );
    }

    @Provides public Preference<String> provideOpenNearbyActiveAlertState( RxSharedPreferences preferences )
    {
        return preferences.getString( "openNearbyActiveAlertState", "" );
    }

    @Provides public Preference<String> providePremiumTrialAlertState( RxSharedPreferences preferences )
    {
        return preferences.getString( "premiumTrialAlertState", "" );
    }

    @Provides public Preference<String> provideSendGifInChatAlertState( RxSharedPreferences preferences )
    {
        return preferences.getString( "sendGifInChatAlertState", "" );
    }

    @Provides public Preference<String> provideSendChatPhotoAlertState( RxSharedPreferences preferences )
    {
        return preferences.getString( "sendChatPhotoAlertState", "" );
    }

    @Provides public Preference<String> provideSendChatStickerAlertState( RxSharedPreferences preferences )
    {
        return preferences.getString( "sendChatStickerAlertState", "" );
    }
}
