/*
 * Binds configuration values for Dagger. Most methods wrap one key of the injected
 * RxSharedPreferences as a Preference, with a default that applies while the key holds no stored
 * value. Two methods build objects instead: the updater, from the Application, and a new
 * ObservableValue<Long> starting at zero. None of the shown providers is scoped, so each injection
 * calls its method again.
 */
package me.mint.data.system.configuration;

import android.app.Application;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Provides;

import me.mint.MintApp;
import me.mint.ObservableValue;

@dagger.Module
public class SystemConfigurationModule {
  /**
   * The default URL keeps a {0} placeholder, and this method returns it unformatted.
   */
  @Provides Preference<String> provideTermsUrl(RxSharedPreferences preferences) {
    return preferences.getString("termsUrl","https://app.example/{0}/terms");
  }

  /**
   * Unlike the width and height limits, this key is read with no default value passed.
   */
  @Provides public Preference<Integer> provideMaxChatPhotoSize(RxSharedPreferences preferences) {
    return preferences.getInteger("maxChatPhotoSize");
  }

  /**
   * Falls back to 2048 while maxChatPhotoHeight has no stored value; the width below uses the same
   * number.
   */
  @Provides public Preference<Integer> provideMaxChatPhotoHeight(RxSharedPreferences preferences) {
    return preferences.getInteger("maxChatPhotoHeight", 2048);
  }

  @Provides public Preference<Integer> provideMaxChatPhotoWidth(RxSharedPreferences preferences) {
    return preferences.getInteger("maxChatPhotoWidth", 2048);
  }

  /**
   * Each premium key falls back to a fixed product-id string. Because a Preference is returned, a
   * later set() replaces that default for every read that follows.
   */
  @Provides public Preference<String> providePremiumWeeklyTier1(RxSharedPreferences preferences) {
    return preferences.getString("premiumWeeklySubscriptionTier1", "premium_1week_subscription_tier2v1");
  }

  /**
   * Casts the Application to MintApp, so any other Application subclass fails here with
   * ClassCastException. The updater's constructor then injects its own fields through the app
   * component.
   */
  @Provides SystemConfigurationUpdater provideSystemConfigurationUpdater(Application application) {
    return new SystemConfigurationUpdater((MintApp)application);
  }

  /**
   * Each call makes a new ObservableValue starting at 0, so injection sites do not share one
   * instance through this method.
   */
  @Provides ObservableValue<Long> provideZeroLong() {
    return new ObservableValue<>(0L);
  }

  @Provides public Preference<String> providePremiumWeeklyTier2(RxSharedPreferences preferences) {
    return preferences.getString("premiumWeeklySubscriptionTier2", "premium_1week_subscription_tier3v1");
  }

  @Provides public Preference<String> providePremiumWeeklyTier3(RxSharedPreferences preferences) {
    return preferences.getString("premiumWeeklySubscriptionTier3", "premium_1week_subscription_tier5v1");
  }

  @Provides public Preference<String> providePremiumMonthlyTier1(RxSharedPreferences preferences) {
    return preferences.getString("premium1MonthSubscriptionTier1", "premium_1month_subscription_tier5v1");
  }

  @Provides public Preference<String> providePremiumMonthlyTier2(RxSharedPreferences preferences) {
    return preferences.getString("premium1MonthSubscriptionTier2", "premium_1month_subscription_tier7v1");
  }

  @Provides public Preference<String> providePremiumMonthlyTier3(RxSharedPreferences preferences) {
    return preferences.getString("premium1MonthSubscriptionTier3", "premium_1month_subscription_tier11v1");
  }

  @Provides public Preference<String> providePremiumMonthlyTrialTier1(RxSharedPreferences preferences) {
    return preferences.getString("premium1MonthWithTrialSubscriptionTier1", "premium_1month_with_trial_subscription_tier5v1");
  }

  @Provides public Preference<String> providePremiumMonthlyTrialTier2(RxSharedPreferences preferences) {
    return preferences.getString("premium1MonthWithTrialSubscriptionTier2", "premium_1month_with_trial_subscription_tier7v1");
  }

  @Provides public Preference<String> providePremiumMonthlyTrialTier3(RxSharedPreferences preferences) {
    return preferences.getString("premium1MonthWithTrialSubscriptionTier3", "premium_1month_with_trial_subscription_tier11v1");
  }

  /**
   * The three-month and one-year product-id providers are package-private; the factories in this
   * package call them by name.
   */
  @Provides Preference<String> providePremiumMonths3Tier1(RxSharedPreferences preferences) {
    return preferences.getString("premium3MonthsSubscriptionTier1", "premium_3months_subscription_tier11v1");
  }

  @Provides Preference<String> providePremiumMonths3Tier2(RxSharedPreferences preferences) {
    return preferences.getString("premium3MonthsSubscriptionTier2", "premium_3months_subscription_tier15v1");
  }

  @Provides Preference<String> providePremiumMonths3Tier3(RxSharedPreferences preferences) {
    return preferences.getString("premium3MonthsSubscriptionTier3", "premium_3months_subscription_tier23v1");
  }

  @Provides Preference<String> providePremiumYearTier1(RxSharedPreferences preferences) {
    return preferences.getString("premium1YearSubscriptionTier1", "premium_1year_subscription_tier20v1");
  }

  @Provides Preference<String> providePremiumYearTier2(RxSharedPreferences preferences) {
    return preferences.getString("premium1YearSubscriptionTier2", "premium_1year_subscription_tier27v1");
  }

  @Provides Preference<String> providePremiumYearTier3(RxSharedPreferences preferences) {
    return preferences.getString("premium1YearSubscriptionTier3", "premium_1year_subscription_tier41v1");
  }

  /**
   * The default here is a mailto link rather than a web URL.
   */
  @Provides Preference<String> provideFeedbackUrl(RxSharedPreferences preferences) {
    return preferences.getString("feedbackUrl","mailto:help@app.example");
  }

  /**
   * 2 * 60 * 60 = 7200 seconds, which is two hours. SystemConfigurationUpdater uses the same 7200
   * when the server sends 0 and in resetToDefaults, so change all three together.
   */
  @Provides public Preference<Integer> provideNewVersionIntervalSeconds(RxSharedPreferences preferences) {
    return preferences.getInteger("newVersionNotificationIntervalSeconds", 2 * 60 * 60);
  }

  /**
   * The invite default puts the {0} placeholder in the path; as with the terms and privacy URLs,
   * it is stored unformatted.
   */
  @Provides Preference<String> provideInviteUrl(RxSharedPreferences preferences) {
    return preferences.getString("inviteUrl","https://app.example/invite/{0}");
  }

  @Provides Preference<String> providePrivacyUrl(RxSharedPreferences preferences) {
    return preferences.getString("privacyUrl","https://app.example/{0}/privacy");
  }

  /**
   * The system chat user id and every gif URL below default to an empty string while nothing is
   * stored.
   */
  @Provides Preference<String> provideSystemChatUserId(RxSharedPreferences preferences) {
    return preferences.getString("systemChatUserId","");
  }

  @Provides Preference<String> provideSystemChatGetPremiumGifUrl(RxSharedPreferences preferences) {
    return preferences.getString("systemChatGetPremiumGifUrl","");
  }

  @Provides Preference<String> provideUnlimitedChatsGifUrl(RxSharedPreferences preferences) {
    return preferences.getString("getPremiumUnlimitedChatsGifUrl","");
  }

  @Provides Preference<String> provideUnlockAdmirersGifUrl(RxSharedPreferences preferences) {
    return preferences.getString("getPremiumToUnlockAdmirersGifUrl","");
  }

  @Provides Preference<String> provideInstagramGifUrl(RxSharedPreferences preferences) {
    return preferences.getString("connectInstagramGifUrl","");
  }

  @Provides Preference<String> provideSpotifyGifUrl(RxSharedPreferences preferences) {
    return preferences.getString("connectSpotifyGifUrl","");
  }

  @Provides Preference<String> provideSendPhotoGifUrl(RxSharedPreferences preferences) {
    return preferences.getString("sendChatPhotoGifUrl","");
  }
}
