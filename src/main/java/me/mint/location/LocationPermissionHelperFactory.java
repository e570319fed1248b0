/*
 * Dagger members injector for LocationPermissionHelper. It holds one javax.inject Provider per
 * injected field, and injectMembers calls each provider's get and assigns the result to the
 * matching field. Because it writes the helper's package-private fields directly, it must stay in
 * the same package as that class.
 */
package me.mint.location;

import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.ObservableValue;

/**
 * Fills the package-private fields of LocationPermissionHelper. Three providers share the type
 * Preference<Boolean> and three share ObservableValue<Boolean>, so swapping two of them in the
 * constructor or in create still compiles but wires the wrong objects.
 */
public final class LocationPermissionHelperFactory
        implements MembersInjector<LocationPermissionHelper> {

    /**
     * Provider.get is called again on every injection, so whether two helpers share one instance
     * depends on how each provider is scoped.
     */
    private final Provider<Preference<Boolean>> enabledCallbackProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<GoogleApiClient> apiClientProvider;
    private final Provider<LocationRequest> locationRequestProvider;
    private final Provider<Preference<Boolean>> deniedCallbackProvider;
    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    private final Provider<ObservableValue<Boolean>> permissionRequestedFlagProvider;
    private final Provider<ObservableValue<Boolean>> settingsResolutionFlagProvider;
    private final Provider<ObservableValue<Boolean>> settingsDeniedFlagProvider;
    private final Provider<Preference<Boolean>> locationStateCallbackProvider;

    public LocationPermissionHelperFactory(
            final Provider<Preference<Boolean>> enabledCallbackProvider,
            final Provider<LocationManager> locationManagerProvider,
            final Provider<GoogleApiClient> apiClientProvider,
            final Provider<LocationRequest> locationRequestProvider,
            final Provider<Preference<Boolean>> deniedCallbackProvider,
            final Provider<LocalBroadcastManager> localBroadcastManagerProvider,
            final Provider<ObservableValue<Boolean>> permissionRequestedFlagProvider,
            final Provider<ObservableValue<Boolean>> settingsResolutionFlagProvider,
            final Provider<ObservableValue<Boolean>> settingsDeniedFlagProvider,
            final Provider<Preference<Boolean>> locationStateCallbackProvider) {
        // These assertions take effect only when Java assertions are enabled; otherwise a null
        // provider surfaces as a NullPointerException on the first injectMembers call.
        assert enabledCallbackProvider != null;
        this.enabledCallbackProvider = enabledCallbackProvider;
        assert locationManagerProvider != null;
        this.locationManagerProvider = locationManagerProvider;
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert locationRequestProvider != null;
        this.locationRequestProvider = locationRequestProvider;
        assert deniedCallbackProvider != null;
        this.deniedCallbackProvider = deniedCallbackProvider;
        assert localBroadcastManagerProvider != null;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        assert permissionRequestedFlagProvider != null;
        this.permissionRequestedFlagProvider = permissionRequestedFlagProvider;
        assert settingsResolutionFlagProvider != null;
        this.settingsResolutionFlagProvider = settingsResolutionFlagProvider;
        assert settingsDeniedFlagProvider != null;
        this.settingsDeniedFlagProvider = settingsDeniedFlagProvider;
        assert locationStateCallbackProvider != null;
        this.locationStateCallbackProvider = locationStateCallbackProvider;
    }

    /**
     * Static factory that returns the interface type; its arguments must keep the same order as
     * the constructor's.
     */
    public static MembersInjector<LocationPermissionHelper> create(
            final Provider<Preference<Boolean>> enabledCallbackProvider,
            final Provider<LocationManager> locationManagerProvider,
            final Provider<GoogleApiClient> apiClientProvider,
            final Provider<LocationRequest> locationRequestProvider,
            final Provider<Preference<Boolean>> deniedCallbackProvider,
            final Provider<LocalBroadcastManager> localBroadcastManagerProvider,
            final Provider<ObservableValue<Boolean>> permissionRequestedFlagProvider,
            final Provider<ObservableValue<Boolean>> settingsResolutionFlagProvider,
            final Provider<ObservableValue<Boolean>> settingsDeniedFlagProvider,
            final Provider<Preference<Boolean>> locationStateCallbackProvider) {
        // Forwards the arguments in declaration order; moving one of the same-typed providers here
        // would wire the wrong object without a compile error.
        return new LocationPermissionHelperFactory(enabledCallbackProvider, locationManagerProvider, apiClientProvider, locationRequestProvider, deniedCallbackProvider, localBroadcastManagerProvider, permissionRequestedFlagProvider, settingsResolutionFlagProvider, settingsDeniedFlagProvider,
                locationStateCallbackProvider);
    }

    @Override
    public void injectMembers(final LocationPermissionHelper instance) {
        // The explicit check gives a clear message instead of a bare NullPointerException on the
        // first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is called exactly once per injection, in field declaration order, so any
        // side effects inside the providers happen in this order.
        instance.enabledCallback = enabledCallbackProvider.get();
        instance.locationManager = locationManagerProvider.get();
        instance.apiClient = apiClientProvider.get();
        instance.locationRequest = locationRequestProvider.get();
        instance.deniedCallback = deniedCallbackProvider.get();
        instance.localBroadcastManager = localBroadcastManagerProvider.get();
        instance.permissionRequestedFlag = permissionRequestedFlagProvider.get();
        instance.settingsResolutionFlag = settingsResolutionFlagProvider.get();
        instance.settingsDeniedFlag = settingsDeniedFlagProvider.get();
        instance.locationStateCallback = locationStateCallbackProvider.get();
    }
}
