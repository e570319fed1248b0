/*
 * Carries the user's settings block as an immutable object: a distance unit string, four hide
 * flags, and a nested Notifications object with three notification flags. Jackson fills both
 * classes through their constructors, and every field is then exposed read-only through a getter.
 */
package me.mint.api.rest.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserSettingsV3 {
    @JsonProperty("distance_unit")
    private final String distanceUnit;

    /**
     * Primitive boolean, so a missing key is read as false rather than null.
     */
    @JsonProperty("hide_me")
    private final boolean hideMe;

    @JsonProperty("hide_my_age")
    private final boolean hideMyAge;

    @JsonProperty("hide_my_location")
    private final boolean hideMyLocation;

    @JsonProperty("hide_my_last_active_time")
    private final boolean hideMyLastActiveTime;

    /**
     * Null when the input had no notifications object, so callers reading its flags must handle
     * that case.
     */
    @JsonProperty("notifications")
    private final Notifications notifications;

    /**
     * Stores each argument as given. Only distanceUnit and notifications can be null; the four
     * flags fall back to false when their keys are absent.
     */
    @JsonCreator
    public UserSettingsV3(
        @JsonProperty("distance_unit") final String distanceUnit,
        @JsonProperty("hide_me") final boolean hideMe,
        @JsonProperty("hide_my_age") final boolean hideMyAge,
        @JsonProperty("hide_my_location") final boolean hideMyLocation,
        @JsonProperty("hide_my_last_active_time") final boolean hideMyLastActiveTime,
        @JsonProperty("notifications") final Notifications notifications
    ) {
        this.distanceUnit = distanceUnit;
        this.hideMe = hideMe;
        this.hideMyAge = hideMyAge;
        this.hideMyLocation = hideMyLocation;
        this.hideMyLastActiveTime = hideMyLastActiveTime;
        this.notifications = notifications;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    /**
     * The field annotation names the property hide_me, so this is-style getter and the field
     * serialize together under that one key rather than as a separate hideMe key.
     */
    public boolean isHideMe() {
        return hideMe;
    }

    public boolean isHideMyAge() {
        return hideMyAge;
    }

    public boolean isHideMyLastActiveTime() {
        return hideMyLastActiveTime;
    }

    public boolean isHideMyLocation() {
        return hideMyLocation;
    }

    // Classes ============================================================

    public static class Notifications {
        /**
         * Notifications is a static nested class, so Jackson can create it without an enclosing
         * UserSettingsV3 instance. Each of its three flags is a primitive that defaults to false
         * when its key is missing.
         */
        @JsonProperty("likes")
        private final boolean likes;

        @JsonProperty("messages")
        private final boolean messages;

        @JsonProperty("in_app_vibration")
        private final boolean inAppVibration;

        public Notifications(
            @JsonProperty("likes") final boolean likes,
            @JsonProperty("messages") final boolean messages,
            @JsonProperty("in_app_vibration") final boolean inAppVibration
        ) {
            this.likes = likes;
            this.messages = messages;
            this.inAppVibration = inAppVibration;
        }

        public boolean isInAppVibration() {
            return inAppVibration;
        }

        public boolean isLikes() {
            return likes;
        }

        public boolean isMessages() {
            return messages;
        }
    }
}
