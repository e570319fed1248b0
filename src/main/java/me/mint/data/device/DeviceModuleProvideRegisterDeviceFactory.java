/*
 * Dagger factory for the "registerDevice" Preference<Boolean>, whose default is true. get()
 * forwards to provideRegisterDevice, which fetches RxSharedPreferences from its provider on each
 * call, asks DeviceModule for the preference, and rejects a null result.
 */
package me.mint.data.device;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceModuleProvideRegisterDeviceFactory implements Factory {
    private final DeviceModule module;
    private final Provider<RxSharedPreferences> preferencesProvider;

    public DeviceModuleProvideRegisterDeviceFactory(DeviceModule module, Provider<RxSharedPreferences> preferencesProvider) {
        // With $assertionsDisabled fixed to true, these checks never throw, so a null provider
        // would only surface later, as a NullPointerException in get().
        if (!$assertionsDisabled && module == null) {
            throw new AssertionError();
        } else {
            this.module = module;
            if (!$assertionsDisabled && preferencesProvider == null) {
                throw new AssertionError();
            } else {
                this.preferencesProvider = preferencesProvider;
            }
        }
    }

    public static Factory<Preference<Boolean>> create(DeviceModule module, Provider<RxSharedPreferences> preferencesProvider) {
        return new DeviceModuleProvideRegisterDeviceFactory(module, preferencesProvider);
    }

    @Override
    public Preference<Boolean> get() {
        return provideRegisterDevice();
    }

    public Preference<Boolean> provideRegisterDevice() {
        Preference<Boolean> provided = this.module.provideRegisterDevice(this.preferencesProvider.get());
        // A null from the module becomes a NullPointerException here, so callers never receive
        // null.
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
