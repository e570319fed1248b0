/*
 * Binds a ConfigurationSync built from the application, and two integer preferences holding the
 * daily chat and like limits.
 */
package me.mint.data.user.configuration;

import android.app.Application;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;

@Module
public class ConfigurationModule {

    @Provides
    ConfigurationSync provideConfigurationSync(Application app) {
        // Requires the bound Application to be a MintApp, otherwise this cast throws
        // ClassCastException.
        return new ConfigurationSync((MintApp) app);
    }

    @Provides
    Preference<Integer> provideNewChatsPerDayLimit(RxSharedPreferences preferences) {
        // With a null default, an unset key reads as null, which ConfigurationSync treats as unset
        // and then refills from the server.
        return preferences.getInteger("newChatsPerDayLimit", (Integer) null);
    }

    @Provides
    Preference<Integer> provideNewLikesPerDayLimit(RxSharedPreferences preferences) {
        return preferences.getInteger("newLikesPerDayLimit", (Integer) null);
    }
}
