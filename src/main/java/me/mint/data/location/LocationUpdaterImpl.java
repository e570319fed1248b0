/*
 * Tracks the user's location through two channels: fused updates from Google Play services via the
 * GoogleApiClient, and single platform fixes through LocationManager. Both channels deliver into
 * handleLocation, which stores the fix in the in-memory holder and persists latitude, longitude,
 * time and an acquired flag as preferences. startUpdates records the fine-permission state and
 * requests fused updates only when the API client is connected and sending is enabled. stopUpdates
 * removes the fused callback and, depending on the legacy flag, the platform listener. The same
 * listener objects are used both to register and to remove, which is what lets removal find them.
 */
package me.mint.data.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import me.mint.ObservableValue;
import me.mint.location.LegacyLocationListener;
import me.mint.utils.Logger;

public class LocationUpdaterImpl implements LocationUpdater {

    /**
     * Holds the most recent non-null fix and is overwritten on every handled location.
     */
    private ObservableValue<Location> lastLocation;
    private Preference<Float> latitude;
    private Preference<Float> longitude;
    private Preference<Long> time;
    private Preference<Boolean> locationAcquired;
    private GoogleApiClient apiClient;
    /**
     * Persisted copy of the fine-location check, rewritten on every startUpdates call.
     */
    private Preference<Boolean> permissionGranted;
    /**
     * Filled from the send-enabled flag; fused updates start only while it holds TRUE, and a null
     * value counts as off.
     */
    private ObservableValue<Boolean> locationEnabled;
    /**
     * Read only by stopUpdates.
     */
    private ObservableValue<Boolean> legacyUpdatesActive;
    private LocationManager locationManager;
    /**
     * Built once by LocationModule before construction, so this instance keeps the tuning values
     * read at that time.
     */
    private LocationRequest locationRequest;

    public LocationUpdaterImpl(ObservableValue<Location> lastLocationHolder,
                                Preference<Float> latitude,
                                Preference<Float> longitude,
                                Preference<Long> time,
                                Preference<Boolean> locationAcquired,
                                GoogleApiClient googleApiClient,
                                Preference<Boolean> locationPermissionGranted,
                                ObservableValue<Boolean> locationSendEnabled,
                                ObservableValue<Boolean> legacyUpdatesActive,
                                LocationManager locationManager,
                                LocationRequest locationRequest) {
        this.lastLocation = lastLocationHolder;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.locationAcquired = locationAcquired;
        this.apiClient = googleApiClient;
        this.permissionGranted = locationPermissionGranted;
        this.locationEnabled = locationSendEnabled;
        this.legacyUpdatesActive = legacyUpdatesActive;
        this.locationManager = locationManager;
        this.locationRequest = locationRequest;
    }

    @Override
    public void handleLocation(Location location) {
        // Null fixes are ignored, leaving the stored position and the acquired flag unchanged.
        if (location != null) {
            // The doubles are narrowed to float to fit the Float preferences; a float keeps about
            // 7 significant digits, so a longitude near 150 degrees is stored only to roughly
            // 0.00001 degrees.
            float lat = (float) location.getLatitude();
            float lng = (float) location.getLongitude();
            Logger.logWarning("New location: lat=%s lng=%s, provider=%s", lat, lng, location.getProvider());
            // The holder keeps the full-precision Location, while the preferences below keep the
            // narrowed values.
            lastLocation.setValue(location);
            latitude.set(lat);
            longitude.set(lng);
            time.set(location.getTime());
            // Nothing in this class ever sets this back to false.
            locationAcquired.set(true);
        }
    }

    @Override
    public void onPlaceResult(com.google.android.gms.location.places.Place placeLikelihoods) {
    }

    /**
     * Platform listener for single updates; removeUpdates matches by this same instance, so
     * building a new listener per call would stop stopLegacyUpdates from finding the registered
     * one.
     */
    private final LocationListener legacyListener = new LegacyLocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Logger.logWarning("Got legacy location update, location=%s", location);
            handleLocation(location);
        }
    };

    /**
     * The method reference is stored in a field, so requestLocationUpdates and
     * removeLocationUpdates receive the same object.
     */
    private final com.google.android.gms.location.LocationListener locationCallback = this::handleLocation;

    @Override
    public void startUpdates(Context context) {
        // Persists only the fine-location state, so a user who granted only coarse permission is
        // recorded as false.
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        permissionGranted.set(hasPermission);

        // PERMISSIONS
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Returns when neither fine nor coarse permission is granted. With only coarse
            // permission, execution continues, but the fused request below still needs fine
            // permission, so nothing is requested.
            return;
        }

        // Actually start location updates
        if (apiClient.isConnected() && Boolean.TRUE.equals(locationEnabled.getValue()) &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Reached only when the client is connected, sending is enabled and fine permission is
            // granted; a disconnected client means this call makes no request at all.
            timber.log.Timber.i("Will be requesting location updates, location request: %s", locationRequest);
            FusedLocationProviderApi api = LocationServices.FusedLocationApi;
            // Registers the stored callback with the current LocationRequest; each fix then
            // arrives in handleLocation.
            api.requestLocationUpdates(apiClient, locationRequest, locationCallback);
        }
    }

    @Override
    public void requestSingleLocation(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Requires fine or coarse permission; without either, no single update is requested.
            return;
        }

        Criteria criteria = new Criteria();
        // Coarse accuracy lets LocationManager choose any provider that meets that criterion.
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        Logger.logWarning("Start legacy requestSingleUpdate, criteria=%s", criteria);
        try {
            // Delivers one fix to legacyListener, with callbacks going through the calling
            // thread's Looper.myLooper().
            locationManager.requestSingleUpdate(criteria, legacyListener, Looper.myLooper());
        } catch (Exception e) {
            // Any exception from the request, including SecurityException, is logged and
            // swallowed, so the caller gets no signal that no fix will arrive.
            timber.log.Timber.e(e, "Caught exception");
        }
    }

    @Override
    public void stopUpdates(Context context) {
        timber.log.Timber.i("Stopping location updates");
        // Fused removal is attempted only while the client is connected; otherwise the fused
        // callback is left as it is.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationCallback);
        }
        // Legacy removal runs only when the flag holds exactly FALSE; TRUE or null skips it and
        // leaves the platform listener registered.
        if (Boolean.FALSE.equals(legacyUpdatesActive.getValue())) {
            stopLegacyUpdates(context);
        }
    }

    private void stopLegacyUpdates(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without fine or coarse permission, the listener is not removed.
            return;
        }
        timber.log.Timber.i("Stopping legacy location updates");
        // Removes the same legacyListener instance that requestSingleLocation registered.
        locationManager.removeUpdates(legacyListener);
    }
}
