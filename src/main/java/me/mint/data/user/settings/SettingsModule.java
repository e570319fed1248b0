package me.mint.data.user.settings;

import android.app.Application;
import android.content.res.Resources;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.Provides;

import me.mint.MintApp;
import me.mint.R;

@dagger.Module
public class SettingsModule {

    @Provides
    UserSettingsStore provideUserSettingsStore(Application application) {
        // Throws ClassCastException unless the Application is a MintApp.
        return new UserSettingsStore((MintApp) application);
    }

    @Provides
    g_2<String> provideDistanceUnit(h_2 store, Resources resources) {
        // The fallback here comes from a resource, but UserSettingsStore.resetToDefaults writes
        // the literal "km". Changing the resource makes the two differ.
        return store.a("pref_distance_unit",
                resources.getString(R.string.default_distance_unit));
    }

    @Provides
    g_2<Boolean> provideNotificationLikes(h_2 store, Resources resources) {
        return store.a("pref_notification_likes",
                resources.getBoolean(R.bool.default_notification_likes));
    }

    @Provides
    g_2<Boolean> provideNotificationMessages(h_2 store, Resources resources) {
        return store.a("pref_notification_messages",
                resources.getBoolean(R.bool.default_notification_messages));
    }

    @Provides
    g_2<Boolean> provideNotificationInAppVibration(h_2 store, Resources resources) {
        return store.a("pref_notification_in_app_vibration",
                resources.getBoolean(R.bool.default_notification_in_app_vibration));
    }

    @Provides
    g_2<Boolean> provideHideMyAge(h_2 store, Resources resources) {
        // The key, the method name and the resource name all differ. Only the literal key string
        // is handed to the store.
        return store.a("pref_dont_show_my_age",
                resources.getBoolean(R.bool.default_premium_dont_show_my_age));
    }

    @Provides
    g_2<Boolean> provideHideMyLocation(h_2 store, Resources resources) {
        // The key says "distance" while the method says "location". Both name this one value.
        return store.a("pref_dont_show_my_distance",
                resources.getBoolean(R.bool.default_premium_dont_show_my_distance));
    }

    @Provides
    g_2<Boolean> provideAnonymousMode(h_2 store, Resources resources) {
        return store.a("pref_premium_anonymous_mode",
                resources.getBoolean(R.bool.default_premium_anonymous_mode));
    }
}
