package me.mint.data.user.configuration;

import android.app.Application;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;

@Module
public class ConfigurationModule {

    @Provides
    ConfigurationSync provideConfigurationSync(Application app) {
        // Throws ClassCastException unless the application is a MintApp.
        return new ConfigurationSync((MintApp) app);
    }

    @Provides
    g_2<Integer> provideNewChatsPerDayLimit(h_2 preferences) {
        // The cast gives the null second argument the type Integer.
        return preferences.a("newChatsPerDayLimit", (Integer) null);
    }

    @Provides
    g_2<Integer> provideNewLikesPerDayLimit(h_2 preferences) {
        return preferences.a("newLikesPerDayLimit", (Integer) null);
    }
}
