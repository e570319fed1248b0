package me.mint.data.core;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import me.mint.ObservableValue;

/**
 * The current time on the server's clock, in epoch milliseconds: the device time corrected by the
 * delta that SyncManager stores after each sync (device time minus server time). Expiry and limit
 * times sent by the server are compared with it, and rows and ids made on the device are stamped
 * with it. Until a sync has stored a delta, the device time is used as it is.
 */
public class ElapsedClock {

    private final ObservableValue<Long> serverTimeDelta;

    public ElapsedClock(ObservableValue<Long> serverTimeDelta) {
        this.serverTimeDelta = serverTimeDelta;
    }

    public long elapsedMillis() {
        Long delta = serverTimeDelta.getValue();
        // Example: device 1,000,500 with a stored delta of 500 gives 1,000,000.
        return System.currentTimeMillis() - (delta != null ? delta : 0L);
    }

    public long currentTime() {
        return elapsedMillis();
    }

    public long now() {
        return elapsedMillis();
    }

    /**
     * The same moment as a date-time in the device's time zone.
     */
    public LocalDateTime currentDateTime() {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(elapsedMillis()), ZoneId.systemDefault());
    }
}
