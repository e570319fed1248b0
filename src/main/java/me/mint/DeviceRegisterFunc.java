/*
 * An RxJava Func1 that casts each value to NewDevice, registers it through
 * DeviceRegistrar.register and returns that result, for use as a mapping step in a stream.
 */
package me.mint;

import me.mint.api.rest.v1.model.NewDevice;
import me.mint.data.device.DeviceRegistrar;

import rx.functions.Func1;

final class DeviceRegisterFunc implements Func1 {
    private final DeviceRegistrar deviceStore;

    private DeviceRegisterFunc(DeviceRegistrar deviceStore) {
        this.deviceStore = deviceStore;
    }

    static Func1 create(DeviceRegistrar deviceStore) {
        return new DeviceRegisterFunc(deviceStore);
    }

    @Override
    public Object call(Object device) {
        return deviceStore.register((NewDevice) device);
    }
}
