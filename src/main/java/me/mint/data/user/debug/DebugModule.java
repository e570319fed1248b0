/*
 * Binds a DebugSettings built from the application, and the debugEnabled boolean preference.
 */
package me.mint.data.user.debug;

import android.app.Application;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;

@Module
public class DebugModule {

    @Provides
    DebugSettings provideDebugSettings(Application app) {
        // Requires the bound Application to be a MintApp, otherwise this cast throws
        // ClassCastException.
        return new DebugSettings((MintApp) app);
    }

    @Provides
    Preference<Boolean> provideDebugEnabled(RxSharedPreferences preferences) {
        // Default false: a missing key reads as disabled.
        return preferences.getBoolean("debugEnabled", false);
    }
}
