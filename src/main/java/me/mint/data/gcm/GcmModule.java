package me.mint.data.gcm;

import android.app.Application;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;
import me.mint.utils.PlayServicesUtils;

@Module
public class GcmModule {

    /**
     * The preference key names are stored data. Renaming them loses the saved values and forces a
     * new registration.
     */
    @Provides com.a.a.a.g_2<Integer> provideRegisteredVersionCode(com.a.a.a.h_2 preferences) {
        return preferences.c("gcmRegisteredAppVersionCode");
    }

    @Provides GcmRegistrar provideGcmRegistrar(Application application) {
        return new GcmRegistrar((MintApp)application);
    }

    @Provides com.a.a.a.g_2<String> provideRegistrationId(com.a.a.a.h_2 preferences) {
        return preferences.e("gcmRegistrationId");
    }

    /**
     * Returns getInstance(application) whether or not Play Services is reported usable.
     */
    @Provides GoogleCloudMessaging provideGcmNetworkManager(Application application) {
        if (PlayServicesUtils.isPlayServicesUsable(application)) {
            return GoogleCloudMessaging.getInstance(application);
        } else {
            return GoogleCloudMessaging.getInstance(application);
        }
    }
}
