package me.mint.data.device;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps DeviceModule.provideDeviceId, and each get() fetches preferences and calls the module
 * again.
 */
public final class DeviceModuleProvideDeviceIdFactory implements Factory {
    private final DeviceModule module;
    private final Provider<h_2> preferencesProvider;

    public DeviceModuleProvideDeviceIdFactory(DeviceModule module, Provider<h_2> preferencesProvider) {
        // These null checks never throw, since $assertionsDisabled is set to true.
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

    public static Factory<g_2<String>> create(DeviceModule module, Provider<h_2> preferencesProvider) {
        return new DeviceModuleProvideDeviceIdFactory(module, preferencesProvider);
    }

    @Override
    public g_2<String> get() {
        return provideDeviceId();
    }

    public g_2<String> provideDeviceId() {
        g_2<String> provided = this.module.provideDeviceId(this.preferencesProvider.get());
        // The module method is not @Nullable, so a null result becomes a NullPointerException.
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
