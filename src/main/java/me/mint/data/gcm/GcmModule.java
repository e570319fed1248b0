/*
 * Declares GCM bindings: RxSharedPreferences entries for the registered app version code and the
 * registration ID, a GcmRegistrar built from the application, and the application's
 * GoogleCloudMessaging instance.
 */
package me.mint.data.gcm;

import android.app.Application;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;
import me.mint.utils.PlayServicesUtils;

@Module
public class GcmModule {

    @Provides com.f2prateek.rx.preferences.Preference<Integer> provideRegisteredVersionCode(com.f2prateek.rx.preferences.RxSharedPreferences preferences) {
        // The key names the stored SharedPreferences entry; changing it leaves any existing value
        // unread under the old key.
        return preferences.getInteger("gcmRegisteredAppVersionCode");
    }

    @Provides GcmRegistrar provideGcmRegistrar(Application application) {
        // The cast requires the injected Application to be a MintApp.
        return new GcmRegistrar((MintApp)application);
    }

    @Provides com.f2prateek.rx.preferences.Preference<String> provideRegistrationId(com.f2prateek.rx.preferences.RxSharedPreferences preferences) {
        return preferences.getString("gcmRegistrationId");
    }

    @Provides GoogleCloudMessaging provideGcmNetworkManager(Application application) {
        if (PlayServicesUtils.isPlayServicesUsable(application)) {
            return GoogleCloudMessaging.getInstance(application);
        } else {
            return GoogleCloudMessaging.getInstance(application);
        }
    }
}
