/*
 * Holds a user's display settings: a distance unit, a language and a nested set of notification
 * switches, all built from JSON through the annotated constructors. Jackson reads the nested
 * notifications object into Notifications first, then passes it into the outer constructor.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserSettings {
    //region Sub-Models
    public static class Notifications {
        @JsonProperty("likes")
        private final boolean likes;
        @JsonProperty("messages")
        private final boolean messages;
        @JsonProperty("in_app_vibration")
        private final boolean inAppVibration;

        public Notifications(@JsonProperty("likes") boolean likes
                , @JsonProperty("messages") boolean messages, @JsonProperty("in_app_vibration") boolean inAppVibration) {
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
    //endregion

    @JsonProperty("distance_unit")
    private final String distanceUnit;
    @JsonProperty("language")
    private final String language;
    /**
     * Nested object that is null when the JSON has no notifications key, so callers must check it
     * before reading any switch.
     */
    @JsonProperty("notifications")
    private final Notifications notifications;

    @JsonCreator
    public UserSettings(@JsonProperty("distance_unit") String distanceUnit, @JsonProperty("language") String language,
            @JsonProperty("notifications") Notifications notifications) {
        this.distanceUnit = distanceUnit;
        this.language = language;
        this.notifications = notifications;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getLanguage() {
        return language;
    }

    public Notifications getNotifications() {
        return notifications;
    }
}
