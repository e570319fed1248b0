/*
 * Keeps twelve per-feature alert states in string preferences and keeps them in step with the
 * server's UserAlerts. applyAlerts copies each server field into its preference, hideAlerts
 * overwrites all twelve with "hidden", and restoreAlerts applies any supplied alerts and then
 * fetches from resources.getAlerts() when a checked state is still empty. All fields come from the
 * component injection in the constructor, and every method dereferences them without null checks.
 */
package me.mint.data.user.alerts;

import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;

import me.mint.MintApp;
import me.mint.api.rest.v1.model.UserAlerts;
import me.mint.data.api.MintApiRepository;

import rx.Observable;
import timber.log.Timber;

public class AlertsManager
{
    /**
     * Package-private so the members injector in this package can assign them directly; each stays
     * null until injection.
     */
    MintApiRepository resources;
    Preference<String> rateAppAlertState;
    Preference<String> connectInstagramAlertState;
    Preference<String> connectSpotifyAlertState;
    Preference<String> admirersTrialAlertState;
    Preference<String> nearbyActiveAlertState;
    Preference<String> openNearbyActiveAlertState;
    Preference<String> premiumTrialAlertState;
    Preference<String> premiumToUnlockAdmirersAlertState;
    Preference<String> premiumForUnlimitedChatsAlertState;
    Preference<String> sendGifInChatAlertState;
    Preference<String> sendChatPhotoAlertState;
    Preference<String> sendChatStickerAlertState;

    public AlertsManager( MintApp app )
    {
        // Relies on the app component to fill every field below before any method is called.
        app.getAppComponent().inject( this );
    }

    private void applyAlerts( UserAlerts alerts )
    {
        // The pairing of preference to getter is not uniform by name: the Spotify state takes
        // getAddSpotifyTrackAlertState, and the chat photo and sticker states take the
        // SendPhotoInChat and SendStickerInChat getters.
        admirersTrialAlertState.set( alerts.getAdmirersTrialUnlockedAlertState() );
        nearbyActiveAlertState.set( alerts.getNearbyActiveAlertState() );
        openNearbyActiveAlertState.set( alerts.getOpenNearbyActiveAlertState() );
        premiumTrialAlertState.set( alerts.getPremiumTrialAlertState() );
        premiumForUnlimitedChatsAlertState.set( alerts.getGetPremiumForUnlimitedChatsAlertState() );
        premiumToUnlockAdmirersAlertState.set( alerts.getGetPremiumToUnlockAdmirersAlertState() );
        sendGifInChatAlertState.set( alerts.getSendGifInChatAlertState() );
        connectInstagramAlertState.set( alerts.getConnectInstagramAlertState() );
        connectSpotifyAlertState.set( alerts.getAddSpotifyTrackAlertState() );
        rateAppAlertState.set( alerts.getRateAppAlertState() );
        sendChatPhotoAlertState.set( alerts.getSendPhotoInChatAlertState() );
        sendChatStickerAlertState.set( alerts.getSendStickerInChatAlertState() );
    }

    public Observable<Void> hideAlerts()
    {
        // These writes happen as soon as hideAlerts is called, not on subscription. Because
        // "hidden" is not empty, a later restoreAlerts finds no empty checked state and skips the
        // server call.
        admirersTrialAlertState.set( "hidden" );
        nearbyActiveAlertState.set( "hidden" );
        openNearbyActiveAlertState.set( "hidden" );
        premiumTrialAlertState.set( "hidden" );
        premiumForUnlimitedChatsAlertState.set( "hidden" );
        premiumToUnlockAdmirersAlertState.set( "hidden" );
        sendGifInChatAlertState.set( "hidden" );
        connectInstagramAlertState.set( "hidden" );
        connectSpotifyAlertState.set( "hidden" );
        rateAppAlertState.set( "hidden" );
        sendChatPhotoAlertState.set( "hidden" );
        sendChatStickerAlertState.set( "hidden" );

        // The Observable only signals completion of work already done, emitting a single null.
        return Observable.just( null );
    }

    // Applies the given alerts, then reloads them from the server if any stored state is still empty
    public Observable<Void> restoreAlerts( UserAlerts alerts )
    {
        // fromCallable defers applyAlerts until subscription, so nothing is written if the result
        // is never subscribed.
        return Observable.fromCallable( () -> {
            if ( alerts != null )
            {
                applyAlerts( alerts );
            }
            return null;
        } ).flatMap( aVoid -> {
            // These reads run after applyAlerts, so values just supplied count toward the
            // emptiness check.
            String nearbyActive = nearbyActiveAlertState.get();
            String openNearbyActive = openNearbyActiveAlertState.get();
            String premiumTrial = premiumTrialAlertState.get();
            String premiumUnlimitedChats = premiumForUnlimitedChatsAlertState.get();
            String premiumToUnlockAdmirers = premiumToUnlockAdmirersAlertState.get();
            String connectSpotify = connectSpotifyAlertState.get();
            String connectInstagram = connectInstagramAlertState.get();
            String rateApp = rateAppAlertState.get();
            String sendPhoto = sendChatPhotoAlertState.get();
            String sendSticker = sendChatStickerAlertState.get();
            // TextUtils.isEmpty is true for both null and "", and "" is each preference's default,
            // so a never-written key triggers the reload. Ten states are checked; the
            // admirers-trial and send-GIF states are not. Example: after hideAlerts all ten read
            // "hidden" and no request is made; if only rateApp reads "" the server is called.
            if ( TextUtils.isEmpty( nearbyActive ) || TextUtils.isEmpty( openNearbyActive ) || TextUtils.isEmpty( premiumTrial ) || TextUtils.isEmpty( premiumToUnlockAdmirers ) || TextUtils.isEmpty( connectInstagram ) || TextUtils
                    .isEmpty( connectSpotify ) || TextUtils.isEmpty( premiumUnlimitedChats ) || TextUtils.isEmpty( rateApp ) || TextUtils
                    .isEmpty( sendPhoto ) || TextUtils.isEmpty( sendSticker ) )
            {
                Timber.d( "Restoring alerts from server" );
                // Each server emission is applied to all twelve preferences, then mapped to null
                // so the stream stays Observable<Void>; errors from getAlerts reach the subscriber
                // unchanged.
                return resources.getAlerts().doOnNext( alerts1 -> {
                    Timber.d( "Alerts from server: %s", alerts1 );
                    applyAlerts( alerts1 );
                } ).map( alerts2 -> null );
            }
            else
            {
                // Every checked state is already set, so one null is emitted with no network call.
                return Observable.just( null );
            }
        } );
    }
}
