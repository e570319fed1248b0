/*
 * Applies a received SystemConfiguration to stored preferences and to the gif cache. The
 * constructor fills the fields by member injection from the app component. applyAndroid then
 * writes purchases, URLs, the version interval and the upload limits synchronously, and starts gif
 * caching in the background. It also records an elapsed-time stamp, which a failed gif load resets
 * to 0. resetToDefaults restores only that stamp and the version-check interval.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;

import java.util.concurrent.Callable;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.api.rest.v2.model.SystemConfiguration;
import me.mint.data.api.MintApiRepository;
import me.mint.data.core.ElapsedClock;
import me.mint.data.giphy.GiphyRepository;

import rx.Completable;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SystemConfigurationUpdater {
  GiphyRepository giphyService;
  MintApiRepository apiService;
  ElapsedClock timeSource;

  Preference<String> termsUrl;
  Preference<String> systemChatUserId;
  Preference<String> systemChatGetPremiumGifUrl;
  Preference<String> unlimitedChatsPromoGifUrl;
  Preference<String> unlockAdmirersPromoGifUrl;
  Preference<String> instagramPromoGifUrl;
  Preference<String> spotifyPromoGifUrl;
  Preference<String> sendPhotoInChatGifUrl;
  Preference<String> feedbackUrl;
  Preference<String> inviteUrl;
  Preference<String> privacyUrl;

  ObservableValue<Long> timestamp;

  Preference<Integer> newVersionIntervalSeconds;

  Preference<String> premiumWeeklyTier1;
  Preference<String> premiumWeeklyTier2;
  Preference<String> premiumWeeklyTier3;

  Preference<String> premiumMonthlyTrialTier1;
  Preference<String> premiumMonthlyTrialTier2;
  Preference<String> premiumMonthlyTrialTier3;
  Preference<String> premiumMonthlyTier1;
  Preference<String> premiumMonthlyTier2;
  Preference<String> premiumMonthlyTier3;
  Preference<String> premiumMonths3Tier1;
  Preference<String> premiumMonths3Tier2;
  Preference<String> premiumMonths3Tier3;
  Preference<String> premiumYearTier1;
  Preference<String> premiumYearTier2;
  Preference<String> premiumYearTier3;
  Preference<String> instagramRedirectUri;

  Preference<Integer> maxChatPhotoWidth;
  Preference<Integer> maxChatPhotoHeight;
  Preference<Integer> maxChatPhotoSize;

  /**
   * Every field stays null until inject(this) returns, so the app component must be ready before
   * an updater is built.
   */
  public SystemConfigurationUpdater(MintApp app) {
    app.getAppComponent().inject(this);
  }

  /**
   * Completes at once when the server sent no URL or the same one. Otherwise the new gif is cached
   * first, then the previous URL's cache entry is removed, and only then does the preference
   * switch, so the old URL stays stored if either step errors. Example: with a stored and b new,
   * it caches b, removes a, then stores b; with a new, it does nothing.
   */
  private Completable applyUrl(String newUrl, Preference<String> oldUrlValue) {
    if (newUrl == null || newUrl.equals(oldUrlValue.get())) {
      return Completable.complete();
    }

    return giphyService
        .ensureCached(newUrl)
        .flatMap(cached -> giphyService.removeCached(oldUrlValue.get()))
        .doOnNext(removed -> oldUrlValue.set(newUrl))
        .toCompletable();
  }

  /**
   * Merges the six URL updates into one Completable and subscribes without keeping the
   * Subscription, so the method returns before any gif is cached. An error from any one update
   * ends the merge, is logged, and sets timestamp back to 0, undoing the stamp that applyAndroid
   * just wrote.
   */
  private void applyGifs(SystemConfiguration.GifsConfiguration gifsConfiguration) {
    Completable.merge(
        applyUrl(gifsConfiguration.getInstagramPromoGifUrl(), this.instagramPromoGifUrl),
        applyUrl(gifsConfiguration.getSpotifyPromoGifUrl(), this.spotifyPromoGifUrl),
        applyUrl(gifsConfiguration.getSystemChatGetPremiumGifUrl(), this.systemChatGetPremiumGifUrl),
        applyUrl(gifsConfiguration.getUnlimitedChatsPromoGifUrl(), this.unlimitedChatsPromoGifUrl),
        applyUrl(gifsConfiguration.getUnlockAdmirersPromoGifUrl(), this.unlockAdmirersPromoGifUrl),
        applyUrl(gifsConfiguration.getSendPhotoInChatGifUrl(), this.sendPhotoInChatGifUrl)
    )
    .observeOn(Schedulers.io())
    .subscribe(new Action0() {
      @Override public void call() {
        timber.log.Timber.d("Gif is loaded successfully.");
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable throwable) {
        timber.log.Timber.e(throwable, "Failed to load gif");
        timestamp.setValue(0L);
      }
    });
  }

  /**
   * Copies all fifteen product ids from the server configuration into their preferences, replacing
   * the defaults.
   */
  private void applyPurchases(SystemConfiguration.PurchasesConfiguration purchases) {
    premiumWeeklyTier1.set(purchases.getPremium1WeekSubscriptionTier1());
    premiumWeeklyTier2.set(purchases.getPremium1WeekSubscriptionTier2());
    premiumWeeklyTier3.set(purchases.getPremium1WeekSubscriptionTier3());
    premiumMonthlyTier1.set(purchases.getPremium1MonthSubscriptionTier1());
    premiumMonthlyTier2.set(purchases.getPremium1MonthSubscriptionTier2());
    premiumMonthlyTier3.set(purchases.getPremium1MonthSubscriptionTier3());
    premiumMonthlyTrialTier1.set(purchases.getPremium1MonthWithTrialSubscriptionTier1());
    premiumMonthlyTrialTier2.set(purchases.getPremium1MonthWithTrialSubscriptionTier2());
    premiumMonthlyTrialTier3.set(purchases.getPremium1MonthWithTrialSubscriptionTier3());
    premiumMonths3Tier1.set(purchases.getPremium3MonthsSubscriptionTier1());
    premiumMonths3Tier2.set(purchases.getPremium3MonthsSubscriptionTier2());
    premiumMonths3Tier3.set(purchases.getPremium3MonthsSubscriptionTier3());
    premiumYearTier1.set(purchases.getPremium1YearSubscriptionTier1());
    premiumYearTier2.set(purchases.getPremium1YearSubscriptionTier2());
    premiumYearTier3.set(purchases.getPremium1YearSubscriptionTier3());

  }

  private void applyUpload(SystemConfiguration.UploadConfiguration photo) {
    // With no upload section, the current photo limits are kept.
    if (photo == null) {
      return;
    }

    maxChatPhotoWidth.set(photo.getMaxChatPhotoWidth());
    maxChatPhotoHeight.set(photo.getMaxChatPhotoHeight());
    maxChatPhotoSize.set(photo.getMaxChatPhotoSize());
  }

  /**
   * Nothing runs until the returned RxJava 2 Completable is subscribed, and each subscription
   * repeats the writes. A null configuration completes with no change.
   */
  public io.reactivex.Completable applyAndroid(final SystemConfiguration.AndroidConfiguration value) {
    return io.reactivex.Completable.fromAction(() -> {
      if (value == null) {
        return;
      }

      int newVersionIntervalSeconds = value.getNewVersionNotificationIntervalSeconds();

      // A value of 0 counts as unset: 0 stores 7200 seconds (two hours), while 300 stores 300.
      if (newVersionIntervalSeconds == 0) {
        SystemConfigurationUpdater.this.newVersionIntervalSeconds.set(2 * 60 * 60);
      } else {
        SystemConfigurationUpdater.this.newVersionIntervalSeconds.set(newVersionIntervalSeconds);
      }

      applyPurchases(value.getPurchasesConfiguration());
      feedbackUrl.set(value.getFeedbackUrl());
      inviteUrl.set(value.getInviteUrl());
      privacyUrl.set(value.getPrivacyUrl());
      termsUrl.set(value.getTermsUrl());
      // The stamp is written before applyGifs starts, so a gif failure that arrives later replaces
      // it with 0.
      timestamp.setValue(timeSource.elapsedMillis());
      applyGifs(value.getGifsConfiguration());
      systemChatUserId.set(value.getSystemChatUserId());

      instagramRedirectUri.set(value.getInstagramRedirectUri());

      applyUpload(value.getUploadConfiguration());
    });
  }

  /**
   * A lazy RxJava 1 Observable that emits one null and completes. It clears the timestamp and
   * resets the interval to 7200 seconds, leaving URLs and product ids as they are.
   */
  public Observable<Void> resetToDefaults() {
    return Observable.fromCallable(new Callable<Void>() {
      @Override public Void call() {
        timestamp.setValue(0L);
        newVersionIntervalSeconds.set(2 * 60 * 60);
        return null;
      }
    });
  }
}
