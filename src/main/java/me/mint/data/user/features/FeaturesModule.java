package me.mint.data.user.features;

import android.app.Application;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;

@Module
public class FeaturesModule {

    /**
     * Each provider passes a literal key and a fallback value to h_2.a. The tier fallback here is
     * 2.
     */
    @Provides
    g_2<Integer> provideTier(final h_2 preferences) {
        return preferences.a("tier", 2);
    }

    @Provides
    g_2<String> provideAdmirersState(final h_2 preferences) {
        return preferences.a("admirersState", "locked");
    }

    @Provides
    g_2<String> providePremiumFeatureState(final h_2 preferences) {
        return preferences.a("premiumFeatureState", "locked");
    }

    @Provides
    g_2<String> provideUnlimitedChatsState(final h_2 preferences) {
        return preferences.a("unlimitedChatsState", "locked");
    }

    @Provides
    UserFeatures provideUserFeatures(Application application) {
        return new UserFeatures((MintApp) application);
    }
}
