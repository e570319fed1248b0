/*
 * Holds injected preference and service fields, which are filled by the app component in the
 * constructor. register saves the new device's ID into the deviceIdStorage preference when
 * subscribed.
 */
package me.mint.data.device;

import com.f2prateek.rx.preferences.Preference;

import me.mint.MintApp;
import me.mint.api.rest.v1.MintService;
import me.mint.api.rest.v1.model.NewDevice;
import me.mint.data.api.MintApiRepository;

import rx.Observable;

public class DeviceRegistrar {

    Preference<String> deviceIdCache;
    MintApiRepository api;
    Preference<String> deviceIdStorage;
    MintService service;

    public DeviceRegistrar(MintApp app){
        app.getAppComponent().inject(this);
    }

    public Observable<Void> register(final NewDevice newDevice) {
        return Observable.fromCallable(() -> {
            // The write happens at subscription time, not when register is called. Subscribers
            // then get a null completion value.
            deviceIdStorage.set(newDevice.getDeviceId());
            return null;
        });
    }
}
