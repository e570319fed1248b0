/*
 * Pairs a user id with a copy of the shared last discovery time, taken when the marker is created.
 * Callers can later ask whether that time has moved on since then. Equality and hashing use only
 * the user id, so a set or map holds at most one marker per user.
 */
package me.mint.data.discovery;

import me.mint.ObservableValue;

public class NearbyUpdateMarker {
    private final ObservableValue<Long> lastDiscoveryTime;
    /**
     * Copy of lastDiscoveryTime taken in the constructor and never changed afterwards.
     */
    private long lastGetNearbyUpdateTime;
    private String userId;


    public NearbyUpdateMarker(final String userId, ObservableValue<Long> lastDiscoveryTime) {

        this.userId = userId;
        // The copy is taken before the holder reference is stored; a later update to the holder
        // does not change this field.
        this.lastGetNearbyUpdateTime = lastDiscoveryTime.getValue();
        this.lastDiscoveryTime = lastDiscoveryTime;
    }

    public String getUserId() {
        return userId;
    }

    // True while no newer discovery time has been recorded since this marker was created.
    public boolean isLastUpdateUnchanged() {
        timber.log.Timber.d("canMarkHasAllNewDiscoverablesAsFalse homebeacondebug " +
                        " lastGetNearbyUpdateTimeOnDiscoveryStart %s,  lastDiscoveryTime.get() %s, can Mark? %s",
                lastGetNearbyUpdateTime, lastDiscoveryTime.getValue(),
                lastGetNearbyUpdateTime == lastDiscoveryTime.getValue());
        // The field is a primitive, so the comparison is numeric: with a copy of 1000 it returns
        // true while the holder still reads 1000 and false once it reads 1500.
        return  lastGetNearbyUpdateTime ==  lastDiscoveryTime.getValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NearbyUpdateMarker that = (NearbyUpdateMarker) o;

        // Markers for the same user are equal even when their copied discovery times differ.
        return userId != null ? userId.equals(that.userId) : that.userId == null;

    }

    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }
}
