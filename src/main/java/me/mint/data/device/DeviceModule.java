package me.mint.data.device;

import android.app.Application;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.Provides;

import me.mint.MintApp;

@dagger.Module
public class DeviceModule {

    @Provides
    g_2<String> provideDeviceId(h_2 preferences) {
        return preferences.e("deviceId");
    }

    @Provides
    g_2<Boolean> provideRegisterDevice(h_2 preferences) {
        return preferences.a("registerDevice", true);
    }

    /**
     * Casts to MintApp, so the bound Application must be a MintApp.
     */
    @Provides DeviceRegistrar provideDeviceRegistrar(Application app) { return new DeviceRegistrar((MintApp)app); }
}
