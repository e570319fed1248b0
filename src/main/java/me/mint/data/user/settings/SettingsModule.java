/*
 * Binds user settings: it builds UserSettingsStore from the Application and maps seven
 * RxSharedPreferences keys to typed Preferences whose defaults are read from app resources. Every
 * provider here builds a new Preference on each call and keeps nothing between calls.
 */
package me.mint.data.user.settings;

import android.app.Application;
import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Provides;

import me.mint.MintApp;
import me.mint.R;

@dagger.Module
public class SettingsModule {

    @Provides
    UserSettingsStore provideUserSettingsStore(Application application) {
        // The cast requires the Application to be a MintApp; any other type throws
        // ClassCastException.
        return new UserSettingsStore((MintApp) application);
    }

    @Provides
    public Preference<String> provideDistanceUnit(RxSharedPreferences store, Resources resources) {
        return store.getString("pref_distance_unit",
                resources.getString(R.string.default_distance_unit));
    }

    @Provides
    public Preference<Boolean> provideNotificationLikes(RxSharedPreferences store, Resources resources) {
        return store.getBoolean("pref_notification_likes",
                resources.getBoolean(R.bool.default_notification_likes));
    }

    @Provides
    public Preference<Boolean> provideNotificationMessages(RxSharedPreferences store, Resources resources) {
        return store.getBoolean("pref_notification_messages",
                resources.getBoolean(R.bool.default_notification_messages));
    }

    @Provides
    Preference<Boolean> provideNotificationInAppVibration(RxSharedPreferences store, Resources resources) {
        return store.getBoolean("pref_notification_in_app_vibration",
                resources.getBoolean(R.bool.default_notification_in_app_vibration));
    }

    @Provides
    Preference<Boolean> provideHideMyAge(RxSharedPreferences store, Resources resources) {
        // Key pref_dont_show_my_age backs the field named hideMyAge. Renaming the key would leave
        // values already saved under the old key unread.
        return store.getBoolean("pref_dont_show_my_age",
                resources.getBoolean(R.bool.default_premium_dont_show_my_age));
    }

    @Provides
    Preference<Boolean> provideHideMyLocation(RxSharedPreferences store, Resources resources) {
        // The same pattern applies here: hideMyLocation is stored under
        // pref_dont_show_my_distance.
        return store.getBoolean("pref_dont_show_my_distance",
                resources.getBoolean(R.bool.default_premium_dont_show_my_distance));
    }

    @Provides
    Preference<Boolean> provideAnonymousMode(RxSharedPreferences store, Resources resources) {
        return store.getBoolean("pref_premium_anonymous_mode",
                resources.getBoolean(R.bool.default_premium_anonymous_mode));
    }
}
