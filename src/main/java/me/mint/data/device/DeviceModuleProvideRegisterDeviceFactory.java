package me.mint.data.device;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps DeviceModule.provideRegisterDevice, and each get() fetches preferences and calls the
 * module again.
 */
public final class DeviceModuleProvideRegisterDeviceFactory implements Factory {
    private final DeviceModule module;
    private final Provider<h_2> preferencesProvider;

    public DeviceModuleProvideRegisterDeviceFactory(DeviceModule module, Provider<h_2> preferencesProvider) {
        // With $assertionsDisabled fixed at true by the static block, these checks never throw.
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

    public static Factory<g_2<Boolean>> create(DeviceModule module, Provider<h_2> preferencesProvider) {
        return new DeviceModuleProvideRegisterDeviceFactory(module, preferencesProvider);
    }

    @Override
    public g_2<Boolean> get() {
        return provideRegisterDevice();
    }

    public g_2<Boolean> provideRegisterDevice() {
        g_2<Boolean> provided = this.module.provideRegisterDevice(this.preferencesProvider.get());
        // A null from the non-@Nullable module method throws NullPointerException instead of being
        // returned.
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
