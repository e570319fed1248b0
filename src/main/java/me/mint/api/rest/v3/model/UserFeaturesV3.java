/*
 * Extends the v1 UserFeatures with three premium values. It passes the nine inherited values up to
 * the superclass constructor and keeps the premium ones in its own final fields. Jackson binds all
 * twelve JSON keys through the constructor parameters, and the three added fields are written back
 * under the same keys through their field annotations.
 */
package me.mint.api.rest.v3.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import me.mint.api.rest.v1.model.UserFeatures;

public class UserFeaturesV3 extends UserFeatures {

    @JsonProperty("premium")
    private final String premium;

    @JsonProperty("premium_subscription")
    private final String premiumSubscription;

    /**
     * Boxed Long so that a missing expiry stays null instead of becoming 0.
     */
    @JsonProperty("premium_subscription_expires_time")
    private final Long premiumSubscriptionExpiresTime;

    public UserFeaturesV3(
        @JsonProperty("admirers") final String admirers,
        @JsonProperty("admirers_subscription") final String admirersSubscription,
        @JsonProperty("admirers_subscription_expires_time") final Long admirersSubscriptionExpiresTime,
        @JsonProperty("admirers_trial") final String admirersTrial,
        @JsonProperty("admirers_trial_expires_time") final Long admirersTrialExpiresTime,
        @JsonProperty("tier") final Integer tier,
        @JsonProperty("unlimited_chats") final String unlimitedChats,
        @JsonProperty("unlimited_chats_subscription") final String unlimitedChatsSubscription,
        @JsonProperty("unlimited_chats_subscription_expires_time") final Long unlimitedChatsSubscriptionExpiresTime,
        @JsonProperty("premium") final String premium,
        @JsonProperty("premium_subscription") final String premiumSubscription,
        @JsonProperty("premium_subscription_expires_time") final Long premiumSubscriptionExpiresTime
    ) {
        // Arguments go up in the superclass's parameter order. Several share the types String or
        // Long, so a swapped pair would still compile but would store values under the wrong
        // feature.
        super(admirers, admirersSubscription, admirersSubscriptionExpiresTime, admirersTrial, admirersTrialExpiresTime, tier, unlimitedChats, unlimitedChatsSubscription, unlimitedChatsSubscriptionExpiresTime);
        this.premium = premium;
        this.premiumSubscription = premiumSubscription;
        this.premiumSubscriptionExpiresTime = premiumSubscriptionExpiresTime;
    }

    public String getPremium() {
        return premium;
    }

    public String getPremiumSubscription() {
        return premiumSubscription;
    }

    public Long getPremiumSubscriptionExpiresTime() {
        return premiumSubscriptionExpiresTime;
    }
}
