package me.mint.data.location;

import android.content.Context;
import android.location.Location;

/**
 * Represents interface for acquiring the most recent location of the user
 */
public interface LocationUpdater {

    /**
     * Stops location updates
     */
    void stopUpdates(Context context);

    /**
     * Stores a new fix. LocationUpdaterImpl ignores null, so callers can pass platform results
     * through unchecked.
     */
    void handleLocation(Location location);

    /**
     * Records the fine location permission state and starts fused location updates if allowed
     */
    void startUpdates(Context context);

    /**
     * Requests a single location update from the platform location manager
     */
    void requestSingleLocation(Context context);

    void onPlaceResult(com.google.android.gms.location.places.Place placeLikelihoods);

}
