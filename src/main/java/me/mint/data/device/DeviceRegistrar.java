package me.mint.data.device;

import com.a.a.a.g_2;

import me.mint.MintApp;
import me.mint.api.rest.v1.MintService;
import me.mint.api.rest.v1.model.NewDevice;
import me.mint.data.api.ApiManager;

import rx.Observable;

public class DeviceRegistrar {

    g_2<String> deviceIdCache;
    ApiManager api;
    g_2<String> deviceIdStorage;
    MintService service;

    public DeviceRegistrar(MintApp app){
        app.getAppComponent().inject(this);
    }

    /**
     * Runs only on subscription. It passes newDevice's id to deviceIdStorage and completes with a
     * single null.
     */
    public Observable<Void> register(final NewDevice newDevice) {
        return Observable.fromCallable(() -> {
            deviceIdStorage.a(newDevice.getDeviceId());
            return null;
        });
    }
}
