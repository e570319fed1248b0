package me.mint.data.system.configuration;

import com.a.a.a.g_2;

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

/**
 * Copies a server SystemConfiguration into the injected holders. The fields are package-private,
 * and they stay null until the constructor's inject call fills them.
 */
public class SystemConfigurationUpdater {
  GiphyRepository giphyService;
  MintApiRepository apiService;
  ElapsedClock timeSource;

  g_2<String> termsUrl;
  g_2<String> systemChatUserId;
  g_2<String> systemChatGetPremiumGifUrl;
  g_2<String> unlimitedChatsPromoGifUrl;
  g_2<String> unlockAdmirersPromoGifUrl;
  g_2<String> instagramPromoGifUrl;
  g_2<String> spotifyPromoGifUrl;
  g_2<String> sendPhotoInChatGifUrl;
  g_2<String> feedbackUrl;
  g_2<String> inviteUrl;
  g_2<String> privacyUrl;

  ObservableValue<Long> timestamp;

  g_2<Integer> newVersionIntervalSeconds;

  g_2<String> premiumWeeklyTier1;
  g_2<String> premiumWeeklyTier2;
  g_2<String> premiumWeeklyTier3;

  g_2<String> premiumMonthlyTrialTier1;
  g_2<String> premiumMonthlyTrialTier2;
  g_2<String> premiumMonthlyTrialTier3;
  g_2<String> premiumMonthlyTier1;
  g_2<String> premiumMonthlyTier2;
  g_2<String> premiumMonthlyTier3;
  g_2<String> premiumMonths3Tier1;
  g_2<String> premiumMonths3Tier2;
  g_2<String> premiumMonths3Tier3;
  g_2<String> premiumYearTier1;
  g_2<String> premiumYearTier2;
  g_2<String> premiumYearTier3;
  g_2<String> instagramRedirectUri;

  g_2<Integer> maxChatPhotoWidth;
  g_2<Integer> maxChatPhotoHeight;
  g_2<Integer> maxChatPhotoSize;

  public SystemConfigurationUpdater(MintApp app) {
    // Every field used by the methods below comes from this call, so it must finish before any of
    // them runs.
    app.getAppComponent().inject(this);
  }

  private Completable applyUrl(String newUrl, g_2<String> oldUrlValue) {
    // A null URL, or one equal to oldUrlValue.a(), completes at once. It touches neither the GIF
    // cache nor the holder.
    if (newUrl == null || newUrl.equals(oldUrlValue.a())) {
      return Completable.complete();
    }

    // The new GIF is cached first, and the old one is removed only after that succeeds.
    // oldUrlValue.a(newUrl) runs only when the removal emits, so a caching failure leaves the old
    // entry and holder as they were.
    return giphyService
        .ensureCached(newUrl)
        .flatMap(cached -> giphyService.removeCached(oldUrlValue.a()))
        .doOnNext(removed -> oldUrlValue.a(newUrl))
        .toCompletable();
  }

  private void applyGifs(SystemConfiguration.GifsConfiguration gifsConfiguration) {
    // gifsConfiguration must not be null. All six applyUrl calls are built right away, and
    // Completable.merge runs them together and stops at the first error. The subscription is not
    // returned, so callers cannot wait for the downloads or cancel them.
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
        h.a.a_2.b("Gif is loaded successfully.");
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable throwable) {
        h.a.a_2.b(throwable, "Failed to load gif");
        // applyAndroid records the timestamp before starting this work, so a failed GIF later
        // resets it to 0.
        timestamp.setValue(0L);
      }
    });
  }

  private void applyPurchases(SystemConfiguration.PurchasesConfiguration purchases) {
    // purchases must not be null. Each value is passed through unchecked, including nulls.
    premiumWeeklyTier1.a(purchases.getPremium1WeekSubscriptionTier1());
    premiumWeeklyTier2.a(purchases.getPremium1WeekSubscriptionTier2());
    premiumWeeklyTier3.a(purchases.getPremium1WeekSubscriptionTier3());
    premiumMonthlyTier1.a(purchases.getPremium1MonthSubscriptionTier1());
    premiumMonthlyTier2.a(purchases.getPremium1MonthSubscriptionTier2());
    premiumMonthlyTier3.a(purchases.getPremium1MonthSubscriptionTier3());
    premiumMonthlyTrialTier1.a(purchases.getPremium1MonthWithTrialSubscriptionTier1());
    premiumMonthlyTrialTier2.a(purchases.getPremium1MonthWithTrialSubscriptionTier2());
    premiumMonthlyTrialTier3.a(purchases.getPremium1MonthWithTrialSubscriptionTier3());
    premiumMonths3Tier1.a(purchases.getPremium3MonthsSubscriptionTier1());
    premiumMonths3Tier2.a(purchases.getPremium3MonthsSubscriptionTier2());
    premiumMonths3Tier3.a(purchases.getPremium3MonthsSubscriptionTier3());
    premiumYearTier1.a(purchases.getPremium1YearSubscriptionTier1());
    premiumYearTier2.a(purchases.getPremium1YearSubscriptionTier2());
    premiumYearTier3.a(purchases.getPremium1YearSubscriptionTier3());

  }

  private void applyUpload(SystemConfiguration.UploadConfiguration photo) {
    // A missing upload section leaves the three photo limits unchanged.
    if (photo == null) {
      return;
    }

    maxChatPhotoWidth.a(photo.getMaxChatPhotoWidth());
    maxChatPhotoHeight.a(photo.getMaxChatPhotoHeight());
    maxChatPhotoSize.a(photo.getMaxChatPhotoSize());
  }

  public d.a.a_2 applyAndroid(final SystemConfiguration.AndroidConfiguration value) {
    return d.a.a_2.a(() -> {
      // A null configuration changes nothing, including the timestamp.
      if (value == null) {
        return;
      }

      int newVersionIntervalSeconds = value.getNewVersionNotificationIntervalSeconds();

      // 0 maps to 7200 seconds (2 * 60 * 60), matching the module default and resetToDefaults.
      if (newVersionIntervalSeconds == 0) {
        SystemConfigurationUpdater.this.newVersionIntervalSeconds.a(2 * 60 * 60);
      } else {
        SystemConfigurationUpdater.this.newVersionIntervalSeconds.a(newVersionIntervalSeconds);
      }

      applyPurchases(value.getPurchasesConfiguration());
      feedbackUrl.a(value.getFeedbackUrl());
      inviteUrl.a(value.getInviteUrl());
      privacyUrl.a(value.getPrivacyUrl());
      termsUrl.a(value.getTermsUrl());
      // Set after purchases and URLs, so an exception in those steps keeps the old timestamp. Set
      // before applyGifs, so a GIF failure can overwrite it with 0.
      timestamp.setValue(timeSource.elapsedMillis());
      applyGifs(value.getGifsConfiguration());
      // applyGifs returns before its downloads finish, so the remaining fields are written while
      // those downloads may still be running.
      systemChatUserId.a(value.getSystemChatUserId());

      instagramRedirectUri.a(value.getInstagramRedirectUri());

      applyUpload(value.getUploadConfiguration());
    });
  }

  public Observable<Void> resetToDefaults() {
    // Nothing resets until the Observable is subscribed. Only the timestamp and the interval go
    // back to defaults, and every other holder keeps its value. The single emitted item is null.
    return Observable.fromCallable(new Callable<Void>() {
      @Override public Void call() {
        timestamp.setValue(0L);
        newVersionIntervalSeconds.a(2 * 60 * 60);
        return null;
      }
    });
  }
}
