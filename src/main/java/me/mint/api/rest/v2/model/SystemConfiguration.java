/*
 * Immutable Jackson models for a system configuration payload. The outer class has no state of its
 * own and only groups four nested static types. IosConfiguration and AndroidConfiguration are the
 * top-level shapes. Each holds one PurchasesConfiguration, one GifsConfiguration and one
 * UploadConfiguration under the keys "purchases", "gifs" and "upload", alongside plain URL,
 * interval and id values. Jackson builds each object bottom-up through its @JsonCreator
 * constructor, so the nested objects exist before the enclosing one is created. Every field is
 * final and there are no setters, so an instance never changes after binding; serialization writes
 * the same annotated fields back out under identical snake_case keys.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Declares no fields or methods of its own. Because the nested classes are static, Jackson can
 * construct them without any SystemConfiguration instance.
 */
public class SystemConfiguration {
    /**
     * Six int limits, three for chat photos and three for profile photos, each split into a size
     * plus a width and height. The code fixes no units and stores every value exactly as received.
     */
    public static class UploadConfiguration {
        /**
         * Each key appears twice, on the field and on the matching constructor parameter. The two
         * must stay identical, or the property would be read from one JSON key and written under
         * another.
         */
        @JsonProperty("max_chat_photo_size")
        private final int maxChatPhotoSize;
        @JsonProperty("max_chat_photo_width")
        private final int maxChatPhotoWidth;
        @JsonProperty("max_chat_photo_height")
        private final int maxChatPhotoHeight;
        @JsonProperty("max_profile_photo_size")
        private final int maxProfilePhotoSize;
        @JsonProperty("max_profile_photo_width")
        private final int maxProfilePhotoWidth;
        @JsonProperty("max_profile_photo_height")
        private final int maxProfilePhotoHeight;

        /**
         * Jackson passes values by key name, not position, so parameter order is free. Under
         * Jackson's default settings, a key missing from the JSON or set to null arrives as 0 for
         * these int parameters, which is indistinguishable from an explicit 0 limit. A number
         * beyond int range, such as 3000000000, makes binding fail rather than wrap.
         */
        @JsonCreator
        public UploadConfiguration(@JsonProperty("max_chat_photo_size") final int maxChatPhotoSize,
                                   @JsonProperty("max_chat_photo_width") final int maxChatPhotoWidth,
                                   @JsonProperty("max_chat_photo_height") final int maxChatPhotoHeight,
                                   @JsonProperty("max_profile_photo_size") final int maxProfilePhotoSize,
                                   @JsonProperty("max_profile_photo_width") final  int maxProfilePhotoWidth,
                                   @JsonProperty("max_profile_photo_height") final int maxProfilePhotoHeight) {
            // Plain copies with no range checks, so negative or zero limits are kept as given.
            this.maxChatPhotoSize = maxChatPhotoSize;
            this.maxChatPhotoWidth = maxChatPhotoWidth;
            this.maxChatPhotoHeight = maxChatPhotoHeight;
            this.maxProfilePhotoSize = maxProfilePhotoSize;
            this.maxProfilePhotoWidth = maxProfilePhotoWidth;
            this.maxProfilePhotoHeight = maxProfilePhotoHeight;
        }

        /**
         * Getters are in alphabetical order, not field order. Each one shares its implicit name
         * with a field (getMaxChatPhotoHeight with maxChatPhotoHeight), so Jackson merges the
         * getter into the renamed property. Serialization therefore emits the snake_case key once
         * rather than an extra camelCase one. Renaming a field without its getter would break that
         * pairing.
         */
        public int getMaxChatPhotoHeight() {
            return maxChatPhotoHeight;
        }

        public int getMaxChatPhotoSize() {
            return maxChatPhotoSize;
        }

        public int getMaxChatPhotoWidth() {
            return maxChatPhotoWidth;
        }

        public int getMaxProfilePhotoHeight() {
            return maxProfilePhotoHeight;
        }

        public int getMaxProfilePhotoSize() {
            return maxProfilePhotoSize;
        }

        public int getMaxProfilePhotoWidth() {
            return maxProfilePhotoWidth;
        }
    }

    /**
     * Six promo GIF URL strings, passed through unparsed. Nothing here checks that a value is a
     * well-formed URL, and a key absent from the JSON leaves its field null.
     */
    public static class GifsConfiguration {
        @JsonProperty("unlock_admirers_promo_gif_url")
        private final String unlockAdmirersPromoGifUrl;
        @JsonProperty("instagram_promo_gif_url")
        private final String instagramPromoGifUrl;
        @JsonProperty("spotify_promo_gif_url")
        private final String spotifyPromoGifUrl;
        @JsonProperty("unlimited_chats_promo_gif_url")
        private final String unlimitedChatsPromoGifUrl;
        @JsonProperty("system_chat_get_premium_gif_url")
        private final String systemChatGetPremiumGifUrl;
        @JsonProperty("send_photo_in_chat_gif_url")
        private final String sendPhotoInChatGifUrl;

        /**
         * Bound by key, so parameter order does not matter. The outer class has no NON_NULL rule,
         * so a null URL is serialized back as an explicit JSON null rather than omitted.
         */
        @JsonCreator
        public GifsConfiguration(@JsonProperty("unlock_admirers_promo_gif_url") final String unlockAdmirersPromoGifUrl,
                                 @JsonProperty("instagram_promo_gif_url") final String instagramPromoGifUrl,
                                 @JsonProperty("spotify_promo_gif_url") final String spotifyPromoGifUrl,
                                 @JsonProperty("unlimited_chats_promo_gif_url") final String unlimitedChatsPromoGifUrl,
                                 @JsonProperty("system_chat_get_premium_gif_url") final String systemChatGetPremiumGifUrl,
                                 @JsonProperty("send_photo_in_chat_gif_url") final String sendPhotoInChatGifUrl) {
            this.unlockAdmirersPromoGifUrl = unlockAdmirersPromoGifUrl;
            this.instagramPromoGifUrl = instagramPromoGifUrl;
            this.spotifyPromoGifUrl = spotifyPromoGifUrl;
            this.unlimitedChatsPromoGifUrl = unlimitedChatsPromoGifUrl;
            this.systemChatGetPremiumGifUrl = systemChatGetPremiumGifUrl;
            this.sendPhotoInChatGifUrl = sendPhotoInChatGifUrl;
        }

        /**
         * Like the other getters, this returns the stored reference unchanged, including null for
         * an absent key.
         */
        public String getInstagramPromoGifUrl() {
            return instagramPromoGifUrl;
        }

        public String getSendPhotoInChatGifUrl() {
            return sendPhotoInChatGifUrl;
        }

        public String getSpotifyPromoGifUrl() {
            return spotifyPromoGifUrl;
        }

        public String getSystemChatGetPremiumGifUrl() {
            return systemChatGetPremiumGifUrl;
        }

        public String getUnlimitedChatsPromoGifUrl() {
            return unlimitedChatsPromoGifUrl;
        }

        public String getUnlockAdmirersPromoGifUrl() {
            return unlockAdmirersPromoGifUrl;
        }
    }

    /**
     * Nineteen opaque strings laid out as a grid. Five premium periods (1 week, 1 month, 1 month
     * with trial, 3 months, 1 year) each come in tiers 1 to 3, giving 15 values. The admirers and
     * unlimited-chats entries exist only in tiers 1 and 2, adding 4 more. No accessor takes a tier
     * or period as an argument, so code that picks a value by tier must call the matching named
     * getter.
     */
    public static class PurchasesConfiguration {
        /**
         * The JSON keys spell periods as "1week", "1month", "3months" and "1year", while the Java
         * names use 1Week, 1Month, 3Months and 1Year. The annotation, not the field name, decides
         * the wire key, so field, getter and key must be kept in step when any one of them is
         * renamed.
         */
        @JsonProperty("admirers_subscription_tier1")
        private final String admirersSubscriptionTier1;
        @JsonProperty("admirers_subscription_tier2")
        private final String admirersSubscriptionTier2;
        @JsonProperty("premium_1week_subscription_tier1")
        private final String premium1WeekSubscriptionTier1;
        @JsonProperty("premium_1month_subscription_tier1")
        private final String premium1MonthSubscriptionTier1;
        @JsonProperty("premium_1month_with_trial_subscription_tier1")
        private final String premium1MonthWithTrialSubscriptionTier1;
        @JsonProperty("premium_3months_subscription_tier1")
        private final String premium3MonthsSubscriptionTier1;
        @JsonProperty("premium_1year_subscription_tier1")
        private final String premium1YearSubscriptionTier1;
        @JsonProperty("premium_1week_subscription_tier2")
        private final String premium1WeekSubscriptionTier2;
        @JsonProperty("premium_1month_subscription_tier2")
        private final String premium1MonthSubscriptionTier2;
        @JsonProperty("premium_1month_with_trial_subscription_tier2")
        private final String premium1MonthWithTrialSubscriptionTier2;
        @JsonProperty("premium_3months_subscription_tier2")
        private final String premium3MonthsSubscriptionTier2;
        @JsonProperty("premium_1year_subscription_tier2")
        private final String premium1YearSubscriptionTier2;
        @JsonProperty("premium_1week_subscription_tier3")
        private final String premium1WeekSubscriptionTier3;
        @JsonProperty("premium_1month_subscription_tier3")
        private final String premium1MonthSubscriptionTier3;
        @JsonProperty("premium_1month_with_trial_subscription_tier3")
        private final String premium1MonthWithTrialSubscriptionTier3;
        @JsonProperty("premium_3months_subscription_tier3")
        private final String premium3MonthsSubscriptionTier3;
        @JsonProperty("premium_1year_subscription_tier3")
        private final String premium1YearSubscriptionTier3;
        /**
         * Unlimited chats, like admirers, stops at tier 2. With Jackson's default
         * FAIL_ON_UNKNOWN_PROPERTIES, a payload carrying a tier-3 key for either makes binding
         * fail rather than dropping the key.
         */
        @JsonProperty("unlimited_chats_subscription_tier1")
        private final String unlimitedChatsSubscriptionTier1;
        @JsonProperty("unlimited_chats_subscription_tier2")
        private final String unlimitedChatsSubscriptionTier2;

        /**
         * All nineteen parameters share the type String. Swapping two assignments below would
         * still compile but would cross-wire tiers or periods, so each assignment must keep
         * matching names.
         */
        @JsonCreator
        public PurchasesConfiguration(@JsonProperty("admirers_subscription_tier1") final String admirersSubscriptionTier1,
                                      @JsonProperty("admirers_subscription_tier2") final String admirersSubscriptionTier2,
                                      @JsonProperty("premium_1week_subscription_tier1") final String premium1WeekSubscriptionTier1,
                                      @JsonProperty("premium_1month_subscription_tier1") final String premium1MonthSubscriptionTier1,
                                      @JsonProperty("premium_1month_with_trial_subscription_tier1") final String premium1MonthWithTrialSubscriptionTier1,
                                      @JsonProperty("premium_3months_subscription_tier1") final String premium3MonthsSubscriptionTier1,
                                      @JsonProperty("premium_1year_subscription_tier1") final String premium1YearSubscriptionTier1,
                                      @JsonProperty("premium_1week_subscription_tier2") final String premium1WeekSubscriptionTier2,
                                      @JsonProperty("premium_1month_subscription_tier2") final String premium1MonthSubscriptionTier2,
                                      @JsonProperty("premium_1month_with_trial_subscription_tier2") final String premium1MonthWithTrialSubscriptionTier2,
                                      @JsonProperty("premium_3months_subscription_tier2") final String premium3MonthsSubscriptionTier2,
                                      @JsonProperty("premium_1year_subscription_tier2") final String premium1YearSubscriptionTier2,
                                      @JsonProperty("premium_1week_subscription_tier3") final String premium1WeekSubscriptionTier3,
                                      @JsonProperty("premium_1month_subscription_tier3") final String premium1MonthSubscriptionTier3,
                                      @JsonProperty("premium_1month_with_trial_subscription_tier3") final String premium1MonthWithTrialSubscriptionTier3,
                                      @JsonProperty("premium_3months_subscription_tier3") final String premium3MonthsSubscriptionTier3,
                                      @JsonProperty("premium_1year_subscription_tier3") final String premium1YearSubscriptionTier3,
                                      @JsonProperty("unlimited_chats_subscription_tier1") final String unlimitedChatsSubscriptionTier1,
                                      @JsonProperty("unlimited_chats_subscription_tier2") final String unlimitedChatsSubscriptionTier2) {
            this.admirersSubscriptionTier1 = admirersSubscriptionTier1;
            this.admirersSubscriptionTier2 = admirersSubscriptionTier2;
            this.premium1WeekSubscriptionTier1 = premium1WeekSubscriptionTier1;
            this.premium1MonthSubscriptionTier1 = premium1MonthSubscriptionTier1;
            this.premium1MonthWithTrialSubscriptionTier1 = premium1MonthWithTrialSubscriptionTier1;
            this.premium3MonthsSubscriptionTier1 = premium3MonthsSubscriptionTier1;
            this.premium1YearSubscriptionTier1 = premium1YearSubscriptionTier1;
            this.premium1WeekSubscriptionTier2 = premium1WeekSubscriptionTier2;
            this.premium1MonthSubscriptionTier2 = premium1MonthSubscriptionTier2;
            this.premium1MonthWithTrialSubscriptionTier2 = premium1MonthWithTrialSubscriptionTier2;
            this.premium3MonthsSubscriptionTier2 = premium3MonthsSubscriptionTier2;
            this.premium1YearSubscriptionTier2 = premium1YearSubscriptionTier2;
            this.premium1WeekSubscriptionTier3 = premium1WeekSubscriptionTier3;
            this.premium1MonthSubscriptionTier3 = premium1MonthSubscriptionTier3;
            this.premium1MonthWithTrialSubscriptionTier3 = premium1MonthWithTrialSubscriptionTier3;
            this.premium3MonthsSubscriptionTier3 = premium3MonthsSubscriptionTier3;
            this.premium1YearSubscriptionTier3 = premium1YearSubscriptionTier3;
            this.unlimitedChatsSubscriptionTier1 = unlimitedChatsSubscriptionTier1;
            this.unlimitedChatsSubscriptionTier2 = unlimitedChatsSubscriptionTier2;
        }

        /**
         * Getters run alphabetically by period name, not in the tier grid order of the fields.
         * They return the stored strings as-is, including null for any key absent from the
         * payload.
         */
        public String getAdmirersSubscriptionTier1() {
            return admirersSubscriptionTier1;
        }

        public String getAdmirersSubscriptionTier2() {
            return admirersSubscriptionTier2;
        }

        public String getPremium1MonthSubscriptionTier1() {
            return premium1MonthSubscriptionTier1;
        }

        public String getPremium1MonthSubscriptionTier2() {
            return premium1MonthSubscriptionTier2;
        }

        public String getPremium1MonthSubscriptionTier3() {
            return premium1MonthSubscriptionTier3;
        }


        public String getPremium1MonthWithTrialSubscriptionTier1() {
            return premium1MonthWithTrialSubscriptionTier1;
        }

        public String getPremium1MonthWithTrialSubscriptionTier2() {
            return premium1MonthWithTrialSubscriptionTier2;
        }

        public String getPremium1MonthWithTrialSubscriptionTier3() {
            return premium1MonthWithTrialSubscriptionTier3;
        }

        public String getPremium1WeekSubscriptionTier1() {
            return premium1WeekSubscriptionTier1;
        }

        public String getPremium1WeekSubscriptionTier2() {
            return premium1WeekSubscriptionTier2;
        }

        public String getPremium1WeekSubscriptionTier3() {
            return premium1WeekSubscriptionTier3;
        }

        public String getPremium1YearSubscriptionTier1() {
            return premium1YearSubscriptionTier1;
        }

        public String getPremium1YearSubscriptionTier2() {
            return premium1YearSubscriptionTier2;
        }

        public String getPremium1YearSubscriptionTier3() {
            return premium1YearSubscriptionTier3;
        }

        public String getPremium3MonthsSubscriptionTier1() {
            return premium3MonthsSubscriptionTier1;
        }

        public String getPremium3MonthsSubscriptionTier2() {
            return premium3MonthsSubscriptionTier2;
        }

        public String getPremium3MonthsSubscriptionTier3() {
            return premium3MonthsSubscriptionTier3;
        }



        public String getUnlimitedChatsSubscriptionTier1() {
            return unlimitedChatsSubscriptionTier1;
        }

        public String getUnlimitedChatsSubscriptionTier2() {
            return unlimitedChatsSubscriptionTier2;
        }
    }

    /**
     * iOS variant of the top-level client configuration. It carries the same ten keys as
     * AndroidConfiguration but shares no supertype with it, so code handling both must address
     * each class separately. A key added to one must be added to the other by hand to keep the two
     * payloads aligned.
     */
    public static class IosConfiguration {
        @JsonProperty("purchases")
        private final PurchasesConfiguration purchasesConfiguration;
        /**
         * The four URL strings below are stored verbatim; no parsing or scheme check happens here.
         */
        @JsonProperty("invite_url")
        private final String inviteUrl;
        @JsonProperty("instagram_redirect_uri")
        private final String instagramRedirectUri;
        @JsonProperty("terms_url")
        private final String termsUrl;
        @JsonProperty("privacy_url")
        private final String privacyUrl;
        @JsonProperty("feedback_url")
        private final String feedbackUrl;
        /**
         * A plain int count of seconds, so 86400 is one day; a missing or null key yields 0.
         * Converting to milliseconds in int arithmetic overflows above 2,147,483 seconds (about
         * 24.8 days), so that conversion needs long arithmetic.
         */
        @JsonProperty("new_version_notification_interval_seconds")
        private final int newVersionNotificationIntervalSeconds;
        @JsonProperty("gifs")
        private final GifsConfiguration gifsConfiguration;
        @JsonProperty("upload")
        private final UploadConfiguration uploadConfiguration;
        /**
         * Kept as a String, so the JSON value is taken verbatim. By Jackson's default scalar
         * coercion, a numeric JSON value is accepted and stored as its text form.
         */
        @JsonProperty("system_chat_user_id")
        private final String systemChatUserId;

        /**
         * Parameters map one-to-one onto the fields above. Order is irrelevant to Jackson, but the
         * six String parameters are easy to transpose when editing, since the compiler cannot
         * catch it.
         */
        @JsonCreator
        public IosConfiguration(@JsonProperty("purchases") final PurchasesConfiguration purchasesConfiguration,
                                @JsonProperty("invite_url") final String inviteUrl,
                                @JsonProperty("instagram_redirect_uri") final String instagramRedirectUri,
                                @JsonProperty("terms_url") final String termsUrl,
                                @JsonProperty("privacy_url") final String privacyUrl,
                                @JsonProperty("feedback_url") final String feedbackUrl,
                                @JsonProperty("new_version_notification_interval_seconds") final int newVersionNotificationIntervalSeconds,
                                @JsonProperty("gifs") final GifsConfiguration gifsConfiguration,
                                @JsonProperty("upload") final UploadConfiguration uploadConfiguration,
                                @JsonProperty("system_chat_user_id") final String systemChatUserId) {
            this.purchasesConfiguration = purchasesConfiguration;
            this.inviteUrl = inviteUrl;
            this.instagramRedirectUri = instagramRedirectUri;
            this.termsUrl = termsUrl;
            this.privacyUrl = privacyUrl;
            this.feedbackUrl = feedbackUrl;
            this.newVersionNotificationIntervalSeconds = newVersionNotificationIntervalSeconds;
            this.gifsConfiguration = gifsConfiguration;
            this.uploadConfiguration = uploadConfiguration;
            this.systemChatUserId = systemChatUserId;
        }

        public String getFeedbackUrl() {
            return feedbackUrl;
        }

        public GifsConfiguration getGifsConfiguration() {
            return gifsConfiguration;
        }

        public String getInstagramRedirectUri() {
            return instagramRedirectUri;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        /**
         * Returns the raw seconds value with no unit conversion.
         */
        public int getNewVersionNotificationIntervalSeconds() {
            return newVersionNotificationIntervalSeconds;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public PurchasesConfiguration getPurchasesConfiguration() {
            return purchasesConfiguration;
        }

        public String getSystemChatUserId() {
            return systemChatUserId;
        }

        public String getTermsUrl() {
            return termsUrl;
        }

        public UploadConfiguration getUploadConfiguration() {
            return uploadConfiguration;
        }
    }


    /**
     * Android counterpart with the identical key set, types and getters. The same JSON object
     * binds to either class, and the two differ only in their class name.
     */
    public static class AndroidConfiguration {
        @JsonProperty("purchases")
        private final PurchasesConfiguration purchasesConfiguration;
        @JsonProperty("invite_url")
        private final String inviteUrl;
        @JsonProperty("instagram_redirect_uri")
        private final String instagramRedirectUri;
        @JsonProperty("terms_url")
        private final String termsUrl;
        @JsonProperty("privacy_url")
        private final String privacyUrl;
        @JsonProperty("feedback_url")
        private final String feedbackUrl;
        @JsonProperty("new_version_notification_interval_seconds")
        private final int newVersionNotificationIntervalSeconds;
        @JsonProperty("gifs")
        private final GifsConfiguration gifsConfiguration;
        @JsonProperty("upload")
        private final UploadConfiguration uploadConfiguration;
        @JsonProperty("system_chat_user_id")
        private final String systemChatUserId;

        /**
         * Mirrors IosConfiguration's constructor field for field, including the int interval that
         * defaults to 0 when absent. Adding or renaming a key means changing both constructors and
         * both field lists.
         */
        @JsonCreator
        public AndroidConfiguration(@JsonProperty("purchases") final PurchasesConfiguration purchasesConfiguration,
                                    @JsonProperty("invite_url") final String inviteUrl,
                                    @JsonProperty("instagram_redirect_uri") final String instagramRedirectUri,
                                    @JsonProperty("terms_url") final String termsUrl,
                                    @JsonProperty("privacy_url") final String privacyUrl,
                                    @JsonProperty("feedback_url") final String feedbackUrl,
                                    @JsonProperty("new_version_notification_interval_seconds") final int newVersionNotificationIntervalSeconds,
                                    @JsonProperty("gifs") final GifsConfiguration gifsConfiguration,
                                    @JsonProperty("upload") final UploadConfiguration uploadConfiguration,
                                    @JsonProperty("system_chat_user_id") final String systemChatUserId) {
            this.purchasesConfiguration = purchasesConfiguration;
            this.inviteUrl = inviteUrl;
            this.instagramRedirectUri = instagramRedirectUri;
            this.termsUrl = termsUrl;
            this.privacyUrl = privacyUrl;
            this.feedbackUrl = feedbackUrl;
            this.newVersionNotificationIntervalSeconds = newVersionNotificationIntervalSeconds;
            this.gifsConfiguration = gifsConfiguration;
            this.uploadConfiguration = uploadConfiguration;
            this.systemChatUserId = systemChatUserId;
        }

        public String getFeedbackUrl() {
            return feedbackUrl;
        }

        public GifsConfiguration getGifsConfiguration() {
            return gifsConfiguration;
        }

        public String getInstagramRedirectUri() {
            return instagramRedirectUri;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        public int getNewVersionNotificationIntervalSeconds() {
            return newVersionNotificationIntervalSeconds;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public PurchasesConfiguration getPurchasesConfiguration() {
            return purchasesConfiguration;
        }

        public String getSystemChatUserId() {
            return systemChatUserId;
        }

        public String getTermsUrl() {
            return termsUrl;
        }

        /**
         * Last accessor of the Android shape. It returns the nested upload limits, or null when
         * the "upload" key was absent.
         */
        public UploadConfiguration getUploadConfiguration() {
            return uploadConfiguration;
        }

    }
}
