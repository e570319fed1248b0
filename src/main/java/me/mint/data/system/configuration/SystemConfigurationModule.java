package me.mint.data.system.configuration;

import android.app.Application;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.Provides;

import me.mint.MintApp;
import me.mint.ObservableValue;

/**
 * No method here has a scope annotation, so Dagger runs it on every request. The updater and the
 * zero-valued holder are therefore new for each injection point.
 */
@dagger.Module
public class SystemConfigurationModule {
  @Provides g_2<String> provideTermsUrl(h_2 preferences) {
    return preferences.a("termsUrl","https://app.example/{0}/terms");
  }

  /**
   * Unlike width and height, this passes only the key, with no second argument.
   */
  @Provides g_2<Integer> provideMaxChatPhotoSize(h_2 preferences) {
    return preferences.c("maxChatPhotoSize");
  }

  @Provides g_2<Integer> provideMaxChatPhotoHeight(h_2 preferences) {
    return preferences.a("maxChatPhotoHeight", 2048);
  }

  @Provides g_2<Integer> provideMaxChatPhotoWidth(h_2 preferences) {
    return preferences.a("maxChatPhotoWidth", 2048);
  }

  @Provides g_2<String> providePremiumWeeklyTier1(h_2 preferences) {
    return preferences.a("premiumWeeklySubscriptionTier1", "premium_1week_subscription_tier2v1");
  }

  @Provides SystemConfigurationUpdater provideSystemConfigurationUpdater(Application application) {
    // The cast throws ClassCastException unless the Application is a MintApp. The new updater then
    // injects its own fields through that app's component.
    return new SystemConfigurationUpdater((MintApp)application);
  }

  @Provides ObservableValue<Long> provideZeroLong() {
    // Creates a new holder starting at 0 on every call, so separate injections never share it.
    return new ObservableValue<>(0L);
  }

  @Provides g_2<String> providePremiumWeeklyTier2(h_2 preferences) {
    return preferences.a("premiumWeeklySubscriptionTier2", "premium_1week_subscription_tier3v1");
  }

  @Provides g_2<String> providePremiumWeeklyTier3(h_2 preferences) {
    return preferences.a("premiumWeeklySubscriptionTier3", "premium_1week_subscription_tier5v1");
  }

  @Provides g_2<String> providePremiumMonthlyTier1(h_2 preferences) {
    return preferences.a("premium1MonthSubscriptionTier1", "premium_1month_subscription_tier5v1");
  }

  @Provides g_2<String> providePremiumMonthlyTier2(h_2 preferences) {
    return preferences.a("premium1MonthSubscriptionTier2", "premium_1month_subscription_tier7v1");
  }

  @Provides g_2<String> providePremiumMonthlyTier3(h_2 preferences) {
    return preferences.a("premium1MonthSubscriptionTier3", "premium_1month_subscription_tier11v1");
  }

  @Provides g_2<String> providePremiumMonthlyTrialTier1(h_2 preferences) {
    return preferences.a("premium1MonthWithTrialSubscriptionTier1", "premium_1month_with_trial_subscription_tier5v1");
  }

  @Provides g_2<String> providePremiumMonthlyTrialTier2(h_2 preferences) {
    return preferences.a("premium1MonthWithTrialSubscriptionTier2", "premium_1month_with_trial_subscription_tier7v1");
  }

  @Provides g_2<String> providePremiumMonthlyTrialTier3(h_2 preferences) {
    return preferences.a("premium1MonthWithTrialSubscriptionTier3", "premium_1month_with_trial_subscription_tier11v1");
  }

  @Provides g_2<String> providePremiumMonths3Tier1(h_2 preferences) {
    return preferences.a("premium3MonthsSubscriptionTier1", "premium_3months_subscription_tier11v1");
  }

  @Provides g_2<String> providePremiumMonths3Tier2(h_2 preferences) {
    return preferences.a("premium3MonthsSubscriptionTier2", "premium_3months_subscription_tier15v1");
  }

  @Provides g_2<String> providePremiumMonths3Tier3(h_2 preferences) {
    return preferences.a("premium3MonthsSubscriptionTier3", "premium_3months_subscription_tier23v1");
  }

  @Provides g_2<String> providePremiumYearTier1(h_2 preferences) {
    return preferences.a("premium1YearSubscriptionTier1", "premium_1year_subscription_tier20v1");
  }

  @Provides g_2<String> providePremiumYearTier2(h_2 preferences) {
    return preferences.a("premium1YearSubscriptionTier2", "premium_1year_subscription_tier27v1");
  }

  @Provides g_2<String> providePremiumYearTier3(h_2 preferences) {
    return preferences.a("premium1YearSubscriptionTier3", "premium_1year_subscription_tier41v1");
  }

  @Provides g_2<String> provideFeedbackUrl(h_2 preferences) {
    return preferences.a("feedbackUrl","mailto:help@app.example");
  }

  @Provides g_2<Integer> provideNewVersionIntervalSeconds(h_2 preferences) {
    // 2 * 60 * 60 = 7200 seconds, two hours. SystemConfigurationUpdater writes the same 7200 when
    // the server sends 0 and in resetToDefaults, so change all three together.
    return preferences.a("newVersionNotificationIntervalSeconds", 2 * 60 * 60);
  }

  @Provides g_2<String> provideInviteUrl(h_2 preferences) {
    return preferences.a("inviteUrl","https://app.example/invite/{0}");
  }

  @Provides g_2<String> providePrivacyUrl(h_2 preferences) {
    return preferences.a("privacyUrl","https://app.example/{0}/privacy");
  }

  @Provides g_2<String> provideSystemChatUserId(h_2 preferences) {
    return preferences.a("systemChatUserId","");
  }

  @Provides g_2<String> provideSystemChatGetPremiumGifUrl(h_2 preferences) {
    return preferences.a("systemChatGetPremiumGifUrl","");
  }

  @Provides g_2<String> provideUnlimitedChatsGifUrl(h_2 preferences) {
    return preferences.a("getPremiumUnlimitedChatsGifUrl","");
  }

  @Provides g_2<String> provideUnlockAdmirersGifUrl(h_2 preferences) {
    return preferences.a("getPremiumToUnlockAdmirersGifUrl","");
  }

  @Provides g_2<String> provideInstagramGifUrl(h_2 preferences) {
    return preferences.a("connectInstagramGifUrl","");
  }

  @Provides g_2<String> provideSpotifyGifUrl(h_2 preferences) {
    return preferences.a("connectSpotifyGifUrl","");
  }

  @Provides g_2<String> provideSendPhotoGifUrl(h_2 preferences) {
    return preferences.a("sendChatPhotoGifUrl","");
  }
}
