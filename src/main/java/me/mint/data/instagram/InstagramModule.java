/*
 * Provides the redirect URI preference, stored under the instagramRedirectUri key with the
 * instagram_app_redirect resource as its default. It also provides the observable holders and the
 * repository.
 */
package me.mint.data.instagram;

import android.app.Application;
import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;

@Module
public class InstagramModule {

    @Provides
    Preference<String> provideRedirectUri(RxSharedPreferences store, Resources resources) {
        return store.getString("instagramRedirectUri", resources.getString(R.string.instagram_app_redirect));
    }

    @Provides
    ObservableValue<String> provideRedirectHolder() {
        return new ObservableValue<>();
    }

    @Provides
    ObservableValue<Integer> provideLimitHolder() {
        // Each call builds a separate holder starting at 3, so holders from different calls share
        // no state.
        return new ObservableValue<>(3);
    }

    @Provides
    InstagramRepository provideRepository(Application application) {
        // The cast requires the Application to be a MintApp; any other type fails with
        // ClassCastException.
        return new InstagramRepository((MintApp) application);
    }
}
