/*
 * Drives the location-permission and location-settings flow for an Activity and reports outcomes
 * through injected shared state. All fields are filled by the injection call in the constructor,
 * so every method depends on that having run. checkLocationPermission is the main entry point: it
 * may request the runtime permission with request code 6, then asks Google Play services whether
 * the device settings satisfy locationRequest, which can open a resolution dialog with request
 * code 1542. The host Activity must forward onRequestPermissionsResult and onActivityResult here
 * so those answers reach enabledCallback. The ObservableValue flags remember whether a permission
 * request or a settings check has started, so repeated calls do not prompt again while those flags
 * stay set.
 */
package me.mint.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.lang.ref.WeakReference;
import java.util.List;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.utils.Logger;

@SuppressWarnings("FieldCanBeLocal")
public class LocationPermissionHelper {

    /**
     * Receives each outcome below: true on the refusal or failure paths and false on the success
     * paths.
     */
    @SuppressWarnings("WeakerAccess")
    Preference<Boolean> enabledCallback;
    LocationManager locationManager;
    GoogleApiClient apiClient;
    LocationRequest locationRequest;
    Preference<Boolean> deniedCallback;
    LocalBroadcastManager localBroadcastManager;
    @SuppressWarnings("WeakerAccess")
    ObservableValue<Boolean> permissionRequestedFlag;
    @SuppressWarnings("WeakerAccess")
    ObservableValue<Boolean> settingsResolutionFlag;
    @SuppressWarnings("WeakerAccess")
    ObservableValue<Boolean> settingsDeniedFlag;
    Preference<Boolean> locationStateCallback;

    public LocationPermissionHelper(final @NonNull MintApp mintApp) {
        mintApp.getAppComponent().inject(this);
    }

    /**
     * Only the GPS and network providers count; any other provider is ignored. An empty provider
     * list gives false, and either of the two providers being on gives true.
     */
    private boolean isLocationProviderEnabled() {
        final List<String> providers = locationManager.getAllProviders();
        boolean isGpsEnabled = false;
        boolean isNetworkEnabled = false;
        for (final String provider : providers) {
            final boolean enabled = locationManager.isProviderEnabled(provider);
            if (LocationManager.GPS_PROVIDER.equals(provider) && enabled) {
                isGpsEnabled = true;
            } else if (LocationManager.NETWORK_PROVIDER.equals(provider) && enabled) {
                isNetworkEnabled = true;
            }
        }

        return isGpsEnabled || isNetworkEnabled;
    }

    // True when neither fine nor coarse location permission is granted.
    public static boolean hasLocationPermissions(final @NonNull Context context) {
        // Both checks must fail for true, so granting only coarse permission already makes the
        // result false; callers negate it to mean "some location permission is granted".
        return ActivityCompat.checkSelfPermission(
                context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationSettings(@NonNull final WeakReference<Activity> activityWeakReference) {
        final Activity activity = activityWeakReference.get();

        // The activity may already have been collected, the client must be connected, and the flag
        // must be exactly FALSE; a null flag value also skips the check.
        if (activity != null
                && apiClient.isConnected()
                && Boolean.FALSE.equals(settingsResolutionFlag.getValue())) {

            // Set before the asynchronous check starts, so a second call made while the first is
            // pending starts no second dialog; this class never sets it back to false.
            settingsResolutionFlag.setValue(true);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);
            // The callback runs later, and the lambda captures the strong activity local, so the
            // activity stays reachable until the result arrives.
            LocationServices.SettingsApi.checkLocationSettings(apiClient,
                    builder.build()).setResultCallback(result -> {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        enabledCallback.set(false);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // The user's answer comes back through the activity's onActivityResult
                            // with code 1542, which must be forwarded to onActivityResult below.
                            status.startResolutionForResult(activity, 1542);
                        } catch (IntentSender.SendIntentException e) {
                            enabledCallback.set(true);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        settingsDeniedFlag.setValue(false);
                        enabledCallback.set(true);
                        break;
                    // Any other status code leaves all state as it was.
                    default:
                        break;
                }
            });
        }
    }

    /**
     * Asks only about fine location, the same single permission that requestLocationPermission
     * requests.
     */
    public static boolean shouldShowRationale(@NonNull Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static void requestLocationPermission(@NonNull Activity activity) {
        // Request code 6 is the value that onRequestPermissionsResult matches; the result is
        // delivered to the activity, not to this class.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                6);
    }

    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        Logger.logWarning("requestCode %s,resultCode %s, data %s", requestCode, resultCode,
                data != null ? data.getExtras() : null);
        // Codes other than 1542 are ignored, so the activity can forward every result here without
        // filtering.
        switch (requestCode) {
            case 1542:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        enabledCallback.set(false);
                        break;
                    case Activity.RESULT_CANCELED:
                        enabledCallback.set(true);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        Logger.logWarning("onRequestPermissionsResult requestCode %s, %s", requestCode, grantResults);
        switch (requestCode) {
            case 6:
                // Index 0 is the only permission requested, fine location. A grant changes
                // nothing, and an empty result array, as on an interrupted request, is ignored as
                // well.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    enabledCallback.set(true);
                }
                break;
        }
    }

    /**
     * Runs only after a permission request was made and Android gives no rationale. The flag is
     * auto-unboxed here, so it must hold a non-null Boolean.
     */
    public void broadcastLocationState(@NonNull Activity activity) {
        if (!shouldShowRationale(activity)
                && permissionRequestedFlag.getValue()) {

            // Example: fine permission granted and GPS on gives false from hasLocationPermissions,
            // so showLocationDisabled is true and both the extra and enabledCallback become false.
            // With no permission granted, both become true.
            final boolean showLocationDisabled = !hasLocationPermissions(activity) && isLocationProviderEnabled();
            final Intent noLocationPermissionsIntent = new Intent("ACTION_SHOW_NO_LOCATION_PERMISSIONS_GRANTED");

            noLocationPermissionsIntent.putExtra("EXTRA_SHOULD_SHOW", !showLocationDisabled);
            enabledCallback.set(!showLocationDisabled);
            // LocalBroadcastManager delivers the intent only to receivers registered in this app's
            // process.
            localBroadcastManager.sendBroadcast(noLocationPermissionsIntent);
        }
    }

    public void checkLocationPermission(@NonNull final WeakReference<Activity> activityWeakReference) {

        final Activity activity = activityWeakReference.get();
        if (activity != null) {
            // Only fine location counts as granted here, so an app holding coarse permission alone
            // is treated as not granted.
            final boolean systemGranted = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            final boolean shouldShowRationale = shouldShowRationale(activity);

            // With the permission already requested, still denied and no rationale, deniedCallback
            // moves from false to true; a null or true value leaves it untouched.
            if (Boolean.TRUE.equals(permissionRequestedFlag.getValue())
                    && !systemGranted
                    && !shouldShowRationale
                    && Boolean.FALSE.equals(deniedCallback.get())) {
                deniedCallback.set(true);
            }

            // On the first call the permission is requested once, or the flag is marked when it is
            // already granted. If a rationale is due, neither branch runs and the flag stays
            // false.
            if (Boolean.FALSE.equals(permissionRequestedFlag.getValue())
                    && !systemGranted
                    && !shouldShowRationale) {
                permissionRequestedFlag.setValue(true);
                requestLocationPermission(activity);
            } else if (Boolean.FALSE.equals(permissionRequestedFlag.getValue()) && systemGranted) {// in case if permission already granted
                permissionRequestedFlag.setValue(true);
            }

            // && binds tighter than ||, giving (no rationale and not granted) or (settings check
            // started and not granted). Example: granted, no rationale, both providers off matches
            // neither branch, so enabledCallback keeps its previous value. settingsResolutionFlag
            // is unboxed and must not be null.
            if (!shouldShowRationale && !systemGranted
                    || settingsResolutionFlag.getValue() && !systemGranted) {
                enabledCallback.set(true);
            } else if (shouldShowRationale || systemGranted && isLocationProviderEnabled()) {
                enabledCallback.set(false);
            }
            // Runs on every call, but requestLocationSettings starts at most one check because of
            // its own guard.
            requestLocationSettings(activityWeakReference);
        }
    }
}
