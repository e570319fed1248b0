package me.mint.data.user.settings;

import me.mint.MintApp;
import me.mint.api.rest.v3.model.UserSettingsV3;

import com.a.a.a.g_2;

import rx.Observable;

/**
 * The fields are filled by the app component inside the constructor. Later methods never
 * null-check them.
 */
public class UserSettingsStore {

    g_2<String> distanceUnit;
    g_2<Boolean> notificationLikes;
    g_2<Boolean> notificationMessages;
    g_2<Boolean> notificationInAppVibration;
    g_2<Boolean> hideMe;
    g_2<Boolean> hideMyAge;
    g_2<Boolean> hideMyLocation;
    g_2<Boolean> hideOnlineStatus;
    g_2<Boolean> anonymousMode;

    public UserSettingsStore(MintApp application) {
        application
                .getAppComponent()
                .inject(this);
    }

    /**
     * This is lazy until subscribed. These literals are set independently of SettingsModule's
     * resource-based fallbacks.
     */
    public Observable<Void> resetToDefaults() {
        return Observable
                .fromCallable(() -> {
                    distanceUnit.a("km");
                    notificationLikes.a(true);
                    notificationMessages.a(true);
                    notificationInAppVibration.a(false);
                    
                    hideMe.a(false);
                    hideMyAge.a(false);
                    hideMyLocation.a(false);
                    
                    anonymousMode.a(false);
                    hideOnlineStatus.a(false);
                    return null;
                });
    }

    public Observable<Void> updateFromServer(UserSettingsV3 userSettings) {
        return Observable
                .fromCallable(() -> {
                    // A null argument writes nothing, but the Observable still emits and
                    // completes.
                    if (userSettings != null) {
                        distanceUnit.a(userSettings.getDistanceUnit());
                        // This result is dereferenced unchecked, so it must be non-null whenever
                        // userSettings is non-null.
                        final UserSettingsV3.Notifications userSettingsNotifications = userSettings.getNotifications();
                        notificationLikes.a(userSettingsNotifications.isLikes());
                        notificationMessages.a(userSettingsNotifications.isMessages());
                        notificationInAppVibration.a(userSettingsNotifications.isInAppVibration());
                        // anonymousMode and hideOnlineStatus are never read from the server. Every
                        // update sets both to false.
                        anonymousMode.a(false);
                        hideMe.a(userSettings.isHideMe());
                        hideMyAge.a(userSettings.isHideMyAge());
                        hideMyLocation.a(userSettings.isHideMyLocation());
                        hideOnlineStatus.a(false);
                    }
                    return null;
                });
    }
}
