/*
 * Dagger factory for the device-ID Preference<String>. get() delegates to provideDeviceId, which
 * first takes an RxSharedPreferences from its provider, then asks DeviceModule for the "deviceId"
 * preference. No result is cached here, so the preferences provider and the module both run on
 * every call.
 */
package me.mint.data.device;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceModuleProvideDeviceIdFactory implements Factory {
    private final DeviceModule module;
    private final Provider<RxSharedPreferences> preferencesProvider;

    public DeviceModuleProvideDeviceIdFactory(DeviceModule module, Provider<RxSharedPreferences> preferencesProvider) {
        // The nested else blocks assign the same fields, in the same order, as plain sequential
        // checks would. With $assertionsDisabled fixed to true, neither check throws.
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

    public static Factory<Preference<String>> create(DeviceModule module, Provider<RxSharedPreferences> preferencesProvider) {
        return new DeviceModuleProvideDeviceIdFactory(module, preferencesProvider);
    }

    @Override
    public Preference<String> get() {
        return provideDeviceId();
    }

    public Preference<String> provideDeviceId() {
        Preference<String> provided = this.module.provideDeviceId(this.preferencesProvider.get());
        // Turns a null from the module into a NullPointerException, which keeps the non-@Nullable
        // @Provides contract.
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
