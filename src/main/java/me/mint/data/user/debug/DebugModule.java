package me.mint.data.user.debug;

import android.app.Application;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;

@Module
public class DebugModule {

    @Provides
    DebugSettings provideDebugSettings(Application app) {
        return new DebugSettings((MintApp) app);
    }

    @Provides
    g_2<Boolean> provideDebugEnabled(h_2 preferences) {
        // Unlike the limit lookups, the second argument is false instead of a typed null.
        return preferences.a("debugEnabled", false);
    }
}
