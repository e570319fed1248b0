/*
 * Dagger factory for DeviceRegistrar. get() calls provideDeviceRegistrar, which passes the
 * provided Application to DeviceModule. Each call constructs a new DeviceRegistrar, and that
 * constructor injects its own fields through the app component.
 */
package me.mint.data.device;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceModuleProvideDeviceRegistrarFactory implements Factory {
    private final DeviceModule module;
    private final Provider<Application> applicationProvider;

    public DeviceModuleProvideDeviceRegistrarFactory(DeviceModule module, Provider<Application> applicationProvider) {
        // Both null checks are inert, because $assertionsDisabled is set to true in the static
        // block.
        if (!$assertionsDisabled && module == null) {
            throw new AssertionError();
        } else {
            this.module = module;
            if (!$assertionsDisabled && applicationProvider == null) {
                throw new AssertionError();
            } else {
                this.applicationProvider = applicationProvider;
            }
        }
    }

    public static Factory<DeviceRegistrar> create(DeviceModule module, Provider<Application> applicationProvider) {
        return new DeviceModuleProvideDeviceRegistrarFactory(module, applicationProvider);
    }

    @Override
    public DeviceRegistrar get() {
        return provideDeviceRegistrar();
    }

    public DeviceRegistrar provideDeviceRegistrar() {
        // The Application provider runs on every call, and the module casts the result to MintApp.
        DeviceRegistrar provided = this.module.provideDeviceRegistrar(this.applicationProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return provided;
        }
    }

    static {
        $assertionsDisabled = true;
    }

    private static final  boolean $assertionsDisabled;
}
