/*
 * Holds a user's feature and subscription state, read from a JSON object with snake_case keys and
 * kept as immutable values. Jackson builds it through the annotated constructor, matching each
 * parameter to its JSON key, and the getters return the same values unchanged. Every value is a
 * boxed type, so a key that is absent or null in the JSON leaves its field null rather than zero
 * or false, and callers must null-check before unboxing.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserFeatures {

    /**
     * Each field repeats the JSON key of its constructor parameter. The field annotations name the
     * keys on output and the parameter annotations name them on input, so a renamed key must be
     * changed in both places.
     */
    @JsonProperty("admirers")
    private final String admirers;
    @JsonProperty("admirers_subscription")
    private final String admirersSubscription;
    /**
     * The expires-time values are raw Long numbers with no unit conversion here; whatever the JSON
     * carries passes through as is.
     */
    @JsonProperty("admirers_subscription_expires_time")
    private final Long admirersSubscriptionExpiresTime;
    @JsonProperty("admirers_trial")
    private final String admirersTrial;
    @JsonProperty("admirers_trial_expires_time")
    private final Long admirersTrialExpiresTime;
    /**
     * Tier is the only numeric non-time value. An absent tier gives null, so unboxing it into an
     * int without a check throws NullPointerException.
     */
    @JsonProperty("tier")
    private final Integer tier;
    @JsonProperty("unlimited_chats")
    private final String unlimitedChats;
    @JsonProperty("unlimited_chats_subscription")
    private final String unlimitedChatsSubscription;
    @JsonProperty("unlimited_chats_subscription_expires_time")
    private final Long unlimitedChatsSubscriptionExpiresTime;

    @JsonCreator
    public UserFeatures(@JsonProperty("admirers") String admirers,
                        @JsonProperty("admirers_subscription") String admirersSubscription,
                        @JsonProperty("admirers_subscription_expires_time") Long admirersSubscriptionExpiresTime,
                        @JsonProperty("admirers_trial") String admirersTrial,
                        @JsonProperty("admirers_trial_expires_time") Long admirersTrialExpiresTime,
                        @JsonProperty("tier") Integer tier,
                        @JsonProperty("unlimited_chats") String unlimitedChats,
                        @JsonProperty("unlimited_chats_subscription") String unlimitedChatsSubscription,
                        @JsonProperty("unlimited_chats_subscription_expires_time") Long unlimitedChatsSubscriptionExpiresTime) {
        this.admirers = admirers;
        this.admirersSubscription = admirersSubscription;
        this.admirersSubscriptionExpiresTime = admirersSubscriptionExpiresTime;
        this.admirersTrial = admirersTrial;
        this.admirersTrialExpiresTime = admirersTrialExpiresTime;
        this.tier = tier;
        this.unlimitedChats = unlimitedChats;
        this.unlimitedChatsSubscription = unlimitedChatsSubscription;
        this.unlimitedChatsSubscriptionExpiresTime = unlimitedChatsSubscriptionExpiresTime;
    }

    public String getAdmirers() {
        return admirers;
    }

    public String getAdmirersSubscription() {
        return admirersSubscription;
    }

    public Long getAdmirersSubscriptionExpiresTime() {
        return admirersSubscriptionExpiresTime;
    }

    public String getAdmirersTrial() {
        return admirersTrial;
    }

    public Long getAdmirersTrialExpiresTime() {
        return admirersTrialExpiresTime;
    }

    public Integer getTier() {
        return tier;
    }

    public String getUnlimitedChats() {
        return unlimitedChats;
    }

    public String getUnlimitedChatsSubscription() {
        return unlimitedChatsSubscription;
    }

    public Long getUnlimitedChatsSubscriptionExpiresTime() {
        return unlimitedChatsSubscriptionExpiresTime;
    }
}
