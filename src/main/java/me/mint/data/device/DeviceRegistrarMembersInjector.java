/*
 * Dagger members injector for DeviceRegistrar. It assigns all four package-private fields
 * directly, calling each provider's get() once per injectMembers call, in declaration order.
 * deviceIdCache and deviceIdStorage have the same type but separate providers, so which Preference
 * each one receives depends only on the constructor argument order.
 */
package me.mint.data.device;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.api.rest.v1.MintService;
import me.mint.data.api.MintApiRepository;

public final class DeviceRegistrarMembersInjector implements MembersInjector<DeviceRegistrar> {
    private final Provider<Preference<String>> deviceIdProvider;
    private final Provider<MintApiRepository> apiProvider;
    private final Provider<Preference<String>> deviceIdStorageProvider;
    private final Provider<MintService> serviceProvider;

    /**
     * The first and third parameters share the type Provider<Preference<String>>, so swapping them still
     * compiles and fills the wrong field.
     */
    public DeviceRegistrarMembersInjector(Provider<Preference<String>> deviceIdProvider, Provider<MintApiRepository> apiProvider, Provider<Preference<String>> deviceIdStorageProvider, Provider<MintService> serviceProvider) {
        // $assertionsDisabled is set to true in the static block, so none of these four null
        // checks can throw, and a null provider would only fail later in injectMembers.
        if (!$assertionsDisabled && deviceIdProvider == null) {
            throw new AssertionError();
        } else {
            this.deviceIdProvider = deviceIdProvider;
            if (!$assertionsDisabled && apiProvider == null) {
                throw new AssertionError();
            } else {
                this.apiProvider = apiProvider;
                if (!$assertionsDisabled && deviceIdStorageProvider == null) {
                    throw new AssertionError();
                } else {
                    this.deviceIdStorageProvider = deviceIdStorageProvider;
                    if (!$assertionsDisabled && serviceProvider == null) {
                        throw new AssertionError();
                    } else {
                        this.serviceProvider = serviceProvider;
                    }
                }
            }
        }
    }

    /**
     * Takes its parameters in the same order as the constructor and passes them through unchanged,
     * so the two Preference<String> providers must also be given in that order here.
     */
    public static MembersInjector<DeviceRegistrar> create(Provider<Preference<String>> deviceIdProvider, Provider<MintApiRepository> apiProvider, Provider<Preference<String>> deviceIdStorageProvider, Provider<MintService> serviceProvider) {
        return new DeviceRegistrarMembersInjector(deviceIdProvider, apiProvider, deviceIdStorageProvider, serviceProvider);
    }

    @Override
    public void injectMembers(DeviceRegistrar instance) {
        // A null instance is rejected before any provider is called, so no provider's get() runs
        // for a failed injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // deviceIdCache is filled from the first provider and deviceIdStorage from the third.
            // They receive the same Preference object only if those two providers return it.
            instance.deviceIdCache = this.deviceIdProvider.get();
            instance.api = this.apiProvider.get();
            instance.deviceIdStorage = this.deviceIdStorageProvider.get();
            instance.service = this.serviceProvider.get();
        }
    }

    static {
        $assertionsDisabled = true;
    }

    private static final  boolean $assertionsDisabled;
}
