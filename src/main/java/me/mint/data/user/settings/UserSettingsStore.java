/*
 * Keeps the user's settings as injected Preferences and offers two deferred bulk writes:
 * resetToDefaults stores fixed values, and updateFromServer copies values from a UserSettingsV3.
 * Both return an Observable that writes nothing until it is subscribed, and both need every field
 * injected first.
 */
package me.mint.data.user.settings;

import me.mint.MintApp;
import me.mint.api.rest.v3.model.UserSettingsV3;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;

public class UserSettingsStore {

    /**
     * Package-private so the members injector in this package can fill them. All nine are null
     * until it does.
     */
    Preference<String> distanceUnit;
    Preference<Boolean> notificationLikes;
    Preference<Boolean> notificationMessages;
    Preference<Boolean> notificationInAppVibration;
    Preference<Boolean> hideMe;
    Preference<Boolean> hideMyAge;
    Preference<Boolean> hideMyLocation;
    Preference<Boolean> premiumSettingsDirty;
    Preference<Boolean> settingsDirty;

    public UserSettingsStore(MintApp application) {
        application
                .getAppComponent()
                .inject(this);
    }

    public Observable<Void> resetToDefaults() {
        return Observable
                .fromCallable(() -> {
                    // These are literal values, not the resource defaults SettingsModule uses, so
                    // a reset may store values that differ from what reads of never-written keys
                    // return.
                    distanceUnit.set("km");
                    notificationLikes.set(true);
                    notificationMessages.set(true);
                    notificationInAppVibration.set(false);
                    
                    hideMe.set(false);
                    hideMyAge.set(false);
                    hideMyLocation.set(false);
                    
                    // Both dirty flags end false, as they also do after updateFromServer.
                    settingsDirty.set(false);
                    premiumSettingsDirty.set(false);
                    return null;
                });
    }

    public Observable<Void> updateFromServer(UserSettingsV3 userSettings) {
        return Observable
                .fromCallable(() -> {
                    // A null argument skips every write, including the dirty flags.
                    if (userSettings != null) {
                        distanceUnit.set(userSettings.getDistanceUnit());
                        // getNotifications supplies the three notification flags, while hideMe,
                        // hideMyAge and hideMyLocation are read directly from userSettings.
                        final UserSettingsV3.Notifications userSettingsNotifications = userSettings.getNotifications();
                        notificationLikes.set(userSettingsNotifications.isLikes());
                        notificationMessages.set(userSettingsNotifications.isMessages());
                        notificationInAppVibration.set(userSettingsNotifications.isInAppVibration());
                        // settingsDirty and premiumSettingsDirty are never read from the server. Every
                        // update sets both to false.
                        settingsDirty.set(false);
                        hideMe.set(userSettings.isHideMe());
                        hideMyAge.set(userSettings.isHideMyAge());
                        hideMyLocation.set(userSettings.isHideMyLocation());
                        premiumSettingsDirty.set(false);
                    }
                    return null;
                });
    }
}
