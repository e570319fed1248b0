/*
 * Dagger module that backs each per-user feature setting with a SharedPreferences entry read
 * through RxSharedPreferences. It also builds UserFeatures, whose constructor pulls Preference
 * bindings back in through the app component. The three string states read "locked" until a value
 * is written.
 */
package me.mint.data.user.features;

import android.app.Application;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;

@Module
public class FeaturesModule {

    /**
     * Each provider passes a literal key and a fallback value to RxSharedPreferences.a. The tier fallback here is
     * 2.
     */
    @Provides
    Preference<Integer> provideTier(final RxSharedPreferences preferences) {
        return preferences.getInteger("tier", 2);
    }

    @Provides
    Preference<String> provideAdmirersState(final RxSharedPreferences preferences) {
        return preferences.getString("admirersState", "locked");
    }

    @Provides
    Preference<String> providePremiumFeatureState(final RxSharedPreferences preferences) {
        return preferences.getString("premiumFeatureState", "locked");
    }

    @Provides
    Preference<String> provideUnlimitedChatsState(final RxSharedPreferences preferences) {
        return preferences.getString("unlimitedChatsState", "locked");
    }

    /**
     * The cast requires the Application to be a MintApp; any other subclass throws
     * ClassCastException before UserFeatures exists.
     */
    @Provides
    UserFeatures provideUserFeatures(Application application) {
        return new UserFeatures((MintApp) application);
    }
}
