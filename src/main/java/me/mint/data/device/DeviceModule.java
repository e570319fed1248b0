/*
 * Dagger module that exposes two shared-preference entries as RxSharedPreferences Preference
 * objects, and builds DeviceRegistrar from the Application.
 */
package me.mint.data.device;

import android.app.Application;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Provides;

import me.mint.MintApp;

@dagger.Module
public class DeviceModule {

    @Provides
    public Preference<String> provideDeviceId(RxSharedPreferences preferences) {
        // Key "deviceId" is given no default value.
        return preferences.getString("deviceId");
    }

    @Provides
    public Preference<Boolean> provideRegisterDevice(RxSharedPreferences preferences) {
        // Reads as true while the "registerDevice" key has never been set.
        return preferences.getBoolean("registerDevice", true);
    }

    @Provides public DeviceRegistrar provideDeviceRegistrar(Application app) { return new DeviceRegistrar((MintApp)app); }
}
