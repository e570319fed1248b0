/*
 * Fills the thirteen package-private fields of an AlertsManager from thirteen Providers: one for
 * the MintApiRepository and twelve for the alert-state preferences. create() and the constructor
 * only store the providers; the work happens in injectMembers, which pulls one value from each
 * provider on every call and assigns it straight into the target's fields. The Provider parameters
 * are positional, and twelve share the type Provider<Preference<String>>, so the compiler cannot
 * catch two being swapped; a swap would make a field read and write another feature's key.
 */
package me.mint.data.user.alerts;

import com.f2prateek.rx.preferences.Preference;

import me.mint.data.api.MintApiRepository;

public final class UserAlertsManagerMembersInjector implements dagger.MembersInjector<AlertsManager>
{
    /**
     * Held as providers rather than values, so each injectMembers call asks for a value again;
     * whether that yields a new object depends on the binding behind each provider.
     */
    private final javax.inject.Provider<MintApiRepository> resourcesProvider;
    /**
     * These twelve fields have identical types; only their names tie each one to its matching
     * AlertsManager field in injectMembers.
     */
    private final javax.inject.Provider<Preference<String>> rateAppAlertStateProvider;
    private final javax.inject.Provider<Preference<String>> connectInstagramAlertStateProvider;
    private final javax.inject.Provider<Preference<String>> connectSpotifyAlertStateProvider;
    private final javax.inject.Provider<Preference<String>> admirersTrialAlertStateProvider;
    private final javax.inject.Provider<Preference<String>> nearbyActiveAlertStateProvider;
    private final javax.inject.Provider<Preference<String>> openNearbyActiveAlertStateProvider;
    private final javax.inject.Provider<Preference<String>> premiumTrialAlertStateProvider;
    private final javax.inject.Provider<Preference<String>> premiumToUnlockAdmirersAlertStateProvider;
    private final javax.inject.Provider<Preference<String>> premiumForUnlimitedChatsAlertStateProvider;
    private final javax.inject.Provider<Preference<String>> sendGifInChatAlertStateProvider;
    private final javax.inject.Provider<Preference<String>> sendChatPhotoAlertStateProvider;
    private final javax.inject.Provider<Preference<String>> sendChatStickerAlertStateProvider;

    /**
     * Parameter order here must match the order create() passes and the order every caller of
     * create() uses; because twelve parameters share one type, a mismatch still compiles.
     */
    public UserAlertsManagerMembersInjector( javax.inject.Provider<MintApiRepository> resourcesProvider,
                                             javax.inject.Provider<Preference<String>> rateAppAlertStateProvider,
                                             javax.inject.Provider<Preference<String>> connectInstagramAlertStateProvider,
                                             javax.inject.Provider<Preference<String>> connectSpotifyAlertStateProvider, javax.inject.Provider<Preference<String>> admirersTrialAlertStateProvider,
                                             javax.inject.Provider<Preference<String>> nearbyActiveAlertStateProvider, javax.inject.Provider<Preference<String>> openNearbyActiveAlertStateProvider,
                                             javax.inject.Provider<Preference<String>> premiumTrialAlertStateProvider,
                                             javax.inject.Provider<Preference<String>> premiumToUnlockAdmirersAlertStateProvider,
                                             javax.inject.Provider<Preference<String>> premiumForUnlimitedChatsAlertStateProvider,
                                             javax.inject.Provider<Preference<String>> sendGifInChatAlertStateProvider,
                                             javax.inject.Provider<Preference<String>> sendChatPhotoAlertStateProvider,
                                             javax.inject.Provider<Preference<String>> sendChatStickerAlertStateProvider )
    {
        // These null checks are Java assertions and run only when assertions are enabled;
        // otherwise a null provider is stored and fails as a NullPointerException inside
        // injectMembers.
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert rateAppAlertStateProvider != null;
        this.rateAppAlertStateProvider = rateAppAlertStateProvider;
        assert connectInstagramAlertStateProvider != null;
        this.connectInstagramAlertStateProvider = connectInstagramAlertStateProvider;
        assert connectSpotifyAlertStateProvider != null;
        this.connectSpotifyAlertStateProvider = connectSpotifyAlertStateProvider;
        assert admirersTrialAlertStateProvider != null;
        this.admirersTrialAlertStateProvider = admirersTrialAlertStateProvider;
        assert nearbyActiveAlertStateProvider != null;
        this.nearbyActiveAlertStateProvider = nearbyActiveAlertStateProvider;
        assert openNearbyActiveAlertStateProvider != null;
        this.openNearbyActiveAlertStateProvider = openNearbyActiveAlertStateProvider;
        assert premiumTrialAlertStateProvider != null;
        this.premiumTrialAlertStateProvider = premiumTrialAlertStateProvider;
        assert premiumToUnlockAdmirersAlertStateProvider != null;
        this.premiumToUnlockAdmirersAlertStateProvider = premiumToUnlockAdmirersAlertStateProvider;
        assert premiumForUnlimitedChatsAlertStateProvider != null;
        this.premiumForUnlimitedChatsAlertStateProvider = premiumForUnlimitedChatsAlertStateProvider;
        assert sendGifInChatAlertStateProvider != null;
        this.sendGifInChatAlertStateProvider = sendGifInChatAlertStateProvider;
        assert sendChatPhotoAlertStateProvider != null;
        this.sendChatPhotoAlertStateProvider = sendChatPhotoAlertStateProvider;
        assert sendChatStickerAlertStateProvider != null;
        this.sendChatStickerAlertStateProvider = sendChatStickerAlertStateProvider;
    }

    /**
     * Static entry point that only forwards its thirteen arguments, in the same order, to the
     * constructor.
     */
    public static dagger.MembersInjector<AlertsManager> create( javax.inject.Provider<MintApiRepository> resourcesProvider, javax.inject.Provider<Preference<String>> rateAppAlertStateProvider,
                                                    javax.inject.Provider<Preference<String>> connectInstagramAlertStateProvider, javax.inject.Provider<Preference<String>> connectSpotifyAlertStateProvider,
                                                    javax.inject.Provider<Preference<String>> admirersTrialAlertStateProvider, javax.inject.Provider<Preference<String>> nearbyActiveAlertStateProvider,
                                                    javax.inject.Provider<Preference<String>> openNearbyActiveAlertStateProvider, javax.inject.Provider<Preference<String>> premiumTrialAlertStateProvider,
                                                    javax.inject.Provider<Preference<String>> premiumToUnlockAdmirersAlertStateProvider,
                                                    javax.inject.Provider<Preference<String>> premiumForUnlimitedChatsAlertStateProvider, javax.inject.Provider<Preference<String>> sendGifInChatAlertStateProvider,
                                                    javax.inject.Provider<Preference<String>> sendChatPhotoAlertStateProvider, javax.inject.Provider<Preference<String>> sendChatStickerAlertStateProvider )
    {
        // Arguments pass through in declaration order; reordering either parameter list without
        // the other silently cross-wires the preferences.
        return new UserAlertsManagerMembersInjector( resourcesProvider, rateAppAlertStateProvider, connectInstagramAlertStateProvider,
                connectSpotifyAlertStateProvider, admirersTrialAlertStateProvider, nearbyActiveAlertStateProvider,
                openNearbyActiveAlertStateProvider, premiumTrialAlertStateProvider, premiumToUnlockAdmirersAlertStateProvider,
                premiumForUnlimitedChatsAlertStateProvider, sendGifInChatAlertStateProvider, sendChatPhotoAlertStateProvider,
                sendChatStickerAlertStateProvider );
    }


    @Override public void injectMembers( AlertsManager instance )
    {
        // A null target fails here with a clear message before any provider is queried, so no
        // provider is asked for a value.
        if ( instance == null )
        {
            throw new NullPointerException( "Cannot inject members into a null reference" );
        }
        // Fields are assigned directly, so AlertsManager's fields must stay non-private and in
        // this package. If a provider throws partway, earlier assignments remain: a failure while
        // getting the nearby-active state leaves resources and the first four preferences set and
        // the rest unchanged.
        instance.resources = resourcesProvider.get();
        // Each preference provider is called exactly once per injectMembers call, in this fixed
        // order.
        instance.rateAppAlertState = rateAppAlertStateProvider.get();
        instance.connectInstagramAlertState = connectInstagramAlertStateProvider.get();
        instance.connectSpotifyAlertState = connectSpotifyAlertStateProvider.get();
        instance.admirersTrialAlertState = admirersTrialAlertStateProvider.get();
        instance.nearbyActiveAlertState = nearbyActiveAlertStateProvider.get();
        instance.openNearbyActiveAlertState = openNearbyActiveAlertStateProvider.get();
        instance.premiumTrialAlertState = premiumTrialAlertStateProvider.get();
        instance.premiumToUnlockAdmirersAlertState = premiumToUnlockAdmirersAlertStateProvider.get();
        instance.premiumForUnlimitedChatsAlertState = premiumForUnlimitedChatsAlertStateProvider.get();
        instance.sendGifInChatAlertState = sendGifInChatAlertStateProvider.get();
        instance.sendChatPhotoAlertState = sendChatPhotoAlertStateProvider.get();
        // For a new alert state, AlertsManager needs a new field, and this class needs a provider
        // field, constructor and create() parameters and an assignment here; without the
        // assignment the field stays null and AlertsManager fails on first use.
        instance.sendChatStickerAlertState = sendChatStickerAlertStateProvider.get();
    }


}
