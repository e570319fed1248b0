/*
 * Fills the injectable fields of a SystemConfigurationUpdater from 35 Dagger providers. The
 * constructor, or the static create that forwards to it, stores each provider in a final field;
 * injectMembers then calls get() on each in declaration order and assigns the result to one field
 * of the instance. The injector keeps no values of its own, so every injectMembers call asks each
 * provider again and overwrites the fields. The providers cover two repositories, one
 * ObservableValue<Long>, one ElapsedClock, 27 Preference<String> bindings and 4
 * Preference<Integer> bindings.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.core.ElapsedClock;
import me.mint.data.giphy.GiphyRepository;

/**
 * Sets fields of SystemConfigurationUpdater directly, so those fields must stay visible within
 * this package and keep the names and types used in injectMembers, or this class stops compiling.
 */
public final class SystemConfigurationMembersInjector implements MembersInjector<SystemConfigurationUpdater> {
  /**
   * Supplies the GiphyRepository assigned to instance.giphyService.
   */
  private final Provider<GiphyRepository> giphyProvider;

  /**
   * Supplies the MintApiRepository assigned to instance.apiService.
   */
  private final Provider<MintApiRepository> apiProvider;

  /**
   * Most providers share the type Provider<Preference<String>>. A swapped argument still compiles and
   * silently wires the wrong value into a field.
   */
  private final Provider<Preference<String>> feedbackUrlProvider;

  /**
   * Supplies instance.inviteUrl; like the other Preference<String> fields it is told apart from
   * its neighbours only by its position in the constructor.
   */
  private final Provider<Preference<String>> inviteUrlProvider;

  /**
   * Source of the ObservableValue<Long> written to instance.timestamp, not to a field named after
   * this provider.
   */
  private final Provider<ObservableValue<Long>> preferenceProvider;

  /**
   * The privacyUrl and termsUrl providers come next, in that order, matching the constructor
   * parameters.
   */
  private final Provider<Preference<String>> privacyUrlProvider;

  private final Provider<Preference<String>> termsUrlProvider;

  private final Provider<Preference<String>> systemChatUserIdProvider;

  /**
   * The six GIF URL providers from here down to sendPhotoInChatGifUrlProvider fill instance fields
   * of the same names.
   */
  private final Provider<Preference<String>> systemChatGetPremiumGifUrlProvider;

  private final Provider<Preference<String>> unlimitedChatsPromoGifUrlProvider;

  private final Provider<Preference<String>> unlockAdmirersPromoGifUrlProvider;

  private final Provider<Preference<String>> instagramPromoGifUrlProvider;

  private final Provider<Preference<String>> spotifyPromoGifUrlProvider;

  private final Provider<Preference<String>> sendPhotoInChatGifUrlProvider;

  /**
   * newVersionIntervalSeconds and the three maxChatPhoto providers are the only Preference<Integer>
   * bindings; all other Preference providers carry strings.
   */
  private final Provider<Preference<Integer>> newVersionIntervalSecondsProvider;

  /**
   * Supplies the ElapsedClock stored in instance.timeSource.
   */
  private final Provider<ElapsedClock> coreConfigProvider;

  /**
   * Fifteen tier providers start here: weekly, monthly trial, monthly, three months and year, with
   * tiers 1 to 3 in each group.
   */
  private final Provider<Preference<String>> premiumWeeklyTier1Provider;

  private final Provider<Preference<String>> premiumWeeklyTier2Provider;

  private final Provider<Preference<String>> premiumWeeklyTier3Provider;

  private final Provider<Preference<String>> premiumMonthlyTrialTier1Provider;

  private final Provider<Preference<String>> premiumMonthlyTrialTier2Provider;

  private final Provider<Preference<String>> premiumMonthlyTrialTier3Provider;

  private final Provider<Preference<String>> premiumMonthlyTier1Provider;

  private final Provider<Preference<String>> premiumMonthlyTier2Provider;

  private final Provider<Preference<String>> premiumMonthlyTier3Provider;

  private final Provider<Preference<String>> premiumMonths3Tier1Provider;

  private final Provider<Preference<String>> threeMonthsTier2UrlProvider;

  private final Provider<Preference<String>> threeMonthsTier3UrlProvider;

  private final Provider<Preference<String>> premiumYearTier1UrlProvider;

  private final Provider<Preference<String>> premiumYearTier2UrlProvider;

  private final Provider<Preference<String>> premiumYearTier3UrlProvider;

  private final Provider<Preference<String>> instagramRedirectUriProvider;

  /**
   * The photo limit providers are the last three constructor parameters and the last three
   * assignments in injectMembers.
   */
  private final Provider<Preference<Integer>> maxChatPhotoWidthProvider;

  private final Provider<Preference<Integer>> maxChatPhotoHeightProvider;

  private final Provider<Preference<Integer>> maxChatPhotoSizeProvider;

  /**
   * Takes all 35 providers positionally and keeps them; it calls get() on none of them, so nothing
   * is resolved until injectMembers runs. Parameter order equals field order and the order
   * injectMembers uses.
   */
  public SystemConfigurationMembersInjector(Provider<GiphyRepository> giphyProvider,
      Provider<MintApiRepository> apiProvider, Provider<Preference<String>> feedbackUrlProvider,
      Provider<Preference<String>> inviteUrlProvider,
      Provider<ObservableValue<Long>> preferenceProvider,
      Provider<Preference<String>> privacyUrlProvider, Provider<Preference<String>> termsUrlProvider,
      Provider<Preference<String>> systemChatUserIdProvider,
      Provider<Preference<String>> systemChatGetPremiumGifUrlProvider,
      Provider<Preference<String>> unlimitedChatsPromoGifUrlProvider,
      Provider<Preference<String>> unlockAdmirersPromoGifUrlProvider,
      Provider<Preference<String>> instagramPromoGifUrlProvider,
      Provider<Preference<String>> spotifyPromoGifUrlProvider,
      Provider<Preference<String>> sendPhotoInChatGifUrlProvider,
      Provider<Preference<Integer>> newVersionIntervalSecondsProvider,
      Provider<ElapsedClock> coreConfigProvider,
      Provider<Preference<String>> premiumWeeklyTier1Provider,
      Provider<Preference<String>> premiumWeeklyTier2Provider,
      Provider<Preference<String>> premiumWeeklyTier3Provider,
      Provider<Preference<String>> premiumMonthlyTrialTier1Provider,
      Provider<Preference<String>> premiumMonthlyTrialTier2Provider,
      Provider<Preference<String>> premiumMonthlyTrialTier3Provider,
      Provider<Preference<String>> premiumMonthlyTier1Provider,
      Provider<Preference<String>> premiumMonthlyTier2Provider,
      Provider<Preference<String>> premiumMonthlyTier3Provider,
      Provider<Preference<String>> premiumMonths3Tier1Provider,
      Provider<Preference<String>> threeMonthsTier2UrlProvider,
      Provider<Preference<String>> threeMonthsTier3UrlProvider,
      Provider<Preference<String>> premiumYearTier1UrlProvider,
      Provider<Preference<String>> premiumYearTier2UrlProvider,
      Provider<Preference<String>> premiumYearTier3UrlProvider,
      Provider<Preference<String>> instagramRedirectUriProvider,
      Provider<Preference<Integer>> maxChatPhotoWidthProvider,
      Provider<Preference<Integer>> maxChatPhotoHeightProvider,
      Provider<Preference<Integer>> maxChatPhotoSizeProvider) {
    // Each assert runs only when the JVM has assertions enabled; with them off, a null provider is
    // stored and the failure appears later as a NullPointerException at the matching get() in
    // injectMembers.
    assert giphyProvider != null;
    this.giphyProvider = giphyProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert feedbackUrlProvider != null;
    this.feedbackUrlProvider = feedbackUrlProvider;
    assert inviteUrlProvider != null;
    this.inviteUrlProvider = inviteUrlProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
    assert privacyUrlProvider != null;
    this.privacyUrlProvider = privacyUrlProvider;
    assert termsUrlProvider != null;
    this.termsUrlProvider = termsUrlProvider;
    assert systemChatUserIdProvider != null;
    this.systemChatUserIdProvider = systemChatUserIdProvider;
    assert systemChatGetPremiumGifUrlProvider != null;
    this.systemChatGetPremiumGifUrlProvider = systemChatGetPremiumGifUrlProvider;
    assert unlimitedChatsPromoGifUrlProvider != null;
    this.unlimitedChatsPromoGifUrlProvider = unlimitedChatsPromoGifUrlProvider;
    assert unlockAdmirersPromoGifUrlProvider != null;
    this.unlockAdmirersPromoGifUrlProvider = unlockAdmirersPromoGifUrlProvider;
    assert instagramPromoGifUrlProvider != null;
    this.instagramPromoGifUrlProvider = instagramPromoGifUrlProvider;
    assert spotifyPromoGifUrlProvider != null;
    this.spotifyPromoGifUrlProvider = spotifyPromoGifUrlProvider;
    assert sendPhotoInChatGifUrlProvider != null;
    this.sendPhotoInChatGifUrlProvider = sendPhotoInChatGifUrlProvider;
    assert newVersionIntervalSecondsProvider != null;
    this.newVersionIntervalSecondsProvider = newVersionIntervalSecondsProvider;
    assert coreConfigProvider != null;
    this.coreConfigProvider = coreConfigProvider;
    assert premiumWeeklyTier1Provider != null;
    this.premiumWeeklyTier1Provider = premiumWeeklyTier1Provider;
    assert premiumWeeklyTier2Provider != null;
    this.premiumWeeklyTier2Provider = premiumWeeklyTier2Provider;
    assert premiumWeeklyTier3Provider != null;
    this.premiumWeeklyTier3Provider = premiumWeeklyTier3Provider;
    assert premiumMonthlyTrialTier1Provider != null;
    this.premiumMonthlyTrialTier1Provider = premiumMonthlyTrialTier1Provider;
    assert premiumMonthlyTrialTier2Provider != null;
    this.premiumMonthlyTrialTier2Provider = premiumMonthlyTrialTier2Provider;
    assert premiumMonthlyTrialTier3Provider != null;
    this.premiumMonthlyTrialTier3Provider = premiumMonthlyTrialTier3Provider;
    assert premiumMonthlyTier1Provider != null;
    this.premiumMonthlyTier1Provider = premiumMonthlyTier1Provider;
    assert premiumMonthlyTier2Provider != null;
    this.premiumMonthlyTier2Provider = premiumMonthlyTier2Provider;
    assert premiumMonthlyTier3Provider != null;
    this.premiumMonthlyTier3Provider = premiumMonthlyTier3Provider;
    assert premiumMonths3Tier1Provider != null;
    this.premiumMonths3Tier1Provider = premiumMonths3Tier1Provider;
    assert threeMonthsTier2UrlProvider != null;
    this.threeMonthsTier2UrlProvider = threeMonthsTier2UrlProvider;
    assert threeMonthsTier3UrlProvider != null;
    this.threeMonthsTier3UrlProvider = threeMonthsTier3UrlProvider;
    assert premiumYearTier1UrlProvider != null;
    this.premiumYearTier1UrlProvider = premiumYearTier1UrlProvider;
    assert premiumYearTier2UrlProvider != null;
    this.premiumYearTier2UrlProvider = premiumYearTier2UrlProvider;
    assert premiumYearTier3UrlProvider != null;
    this.premiumYearTier3UrlProvider = premiumYearTier3UrlProvider;
    assert instagramRedirectUriProvider != null;
    this.instagramRedirectUriProvider = instagramRedirectUriProvider;
    assert maxChatPhotoWidthProvider != null;
    this.maxChatPhotoWidthProvider = maxChatPhotoWidthProvider;
    assert maxChatPhotoHeightProvider != null;
    this.maxChatPhotoHeightProvider = maxChatPhotoHeightProvider;
    assert maxChatPhotoSizeProvider != null;
    this.maxChatPhotoSizeProvider = maxChatPhotoSizeProvider;
  }

  @Override
  public void injectMembers(SystemConfigurationUpdater instance) {
    // A null instance is rejected before any provider runs, so no provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom, one provider each. If a provider throws, the fields set above
    // stay assigned and the ones below keep their previous values, leaving the instance partly
    // injected.
    instance.giphyService = giphyProvider.get();
    instance.apiService = apiProvider.get();
    instance.feedbackUrl = feedbackUrlProvider.get();
    instance.inviteUrl = inviteUrlProvider.get();
    instance.timestamp = preferenceProvider.get();
    // The injector never caches; whether repeated get() calls return the same object depends only
    // on how each provider is bound.
    instance.privacyUrl = privacyUrlProvider.get();
    instance.termsUrl = termsUrlProvider.get();
    instance.systemChatUserId = systemChatUserIdProvider.get();
    instance.systemChatGetPremiumGifUrl = systemChatGetPremiumGifUrlProvider.get();
    instance.unlimitedChatsPromoGifUrl = unlimitedChatsPromoGifUrlProvider.get();
    instance.unlockAdmirersPromoGifUrl = unlockAdmirersPromoGifUrlProvider.get();
    instance.instagramPromoGifUrl = instagramPromoGifUrlProvider.get();
    instance.spotifyPromoGifUrl = spotifyPromoGifUrlProvider.get();
    instance.sendPhotoInChatGifUrl = sendPhotoInChatGifUrlProvider.get();
    // newVersionIntervalSeconds receives a Preference<Integer>, the first non-String preference in
    // the sequence.
    instance.newVersionIntervalSeconds = newVersionIntervalSecondsProvider.get();
    // The ElapsedClock sits between the string preferences and the tier group; moving this line
    // changes only when the clock provider is called relative to the others.
    instance.timeSource = coreConfigProvider.get();
    instance.premiumWeeklyTier1 = premiumWeeklyTier1Provider.get();
    instance.premiumWeeklyTier2 = premiumWeeklyTier2Provider.get();
    instance.premiumWeeklyTier3 = premiumWeeklyTier3Provider.get();
    instance.premiumMonthlyTrialTier1 = premiumMonthlyTrialTier1Provider.get();
    instance.premiumMonthlyTrialTier2 = premiumMonthlyTrialTier2Provider.get();
    instance.premiumMonthlyTrialTier3 = premiumMonthlyTrialTier3Provider.get();
    instance.premiumMonthlyTier1 = premiumMonthlyTier1Provider.get();
    instance.premiumMonthlyTier2 = premiumMonthlyTier2Provider.get();
    instance.premiumMonthlyTier3 = premiumMonthlyTier3Provider.get();
    instance.premiumMonths3Tier1 = premiumMonths3Tier1Provider.get();
    // Here the provider and field names diverge: threeMonthsTier2UrlProvider fills
    // premiumMonths3Tier2, and the next line does the same for tier 3.
    instance.premiumMonths3Tier2 = threeMonthsTier2UrlProvider.get();
    instance.premiumMonths3Tier3 = threeMonthsTier3UrlProvider.get();
    instance.premiumYearTier1 = premiumYearTier1UrlProvider.get();
    instance.premiumYearTier2 = premiumYearTier2UrlProvider.get();
    instance.premiumYearTier3 = premiumYearTier3UrlProvider.get();
    // instagramRedirectUri is the final Preference<String> assignment before the integer limits.
    instance.instagramRedirectUri = instagramRedirectUriProvider.get();
    // The last three assignments take Preference<Integer> values for the chat photo limits; mixing
    // up these three would still compile because they share one type.
    instance.maxChatPhotoWidth = maxChatPhotoWidthProvider.get();
    instance.maxChatPhotoHeight = maxChatPhotoHeightProvider.get();
    // Last assignment; once it returns, every field set above holds a value from this call's
    // providers.
    instance.maxChatPhotoSize = maxChatPhotoSizeProvider.get();
  }

  /**
   * Static entry point that can be used in place of the constructor; it adds no checks of its own
   * and builds a new injector on every call.
   */
  public static MembersInjector<SystemConfigurationUpdater> create(
      Provider<GiphyRepository> giphyProvider, Provider<MintApiRepository> apiProvider,
      Provider<Preference<String>> feedbackUrlProvider,
      Provider<Preference<String>> inviteUrlProvider,
      Provider<ObservableValue<Long>> preferenceProvider,
      Provider<Preference<String>> privacyUrlProvider, Provider<Preference<String>> termsUrlProvider,
      Provider<Preference<String>> systemChatUserIdProvider,
      Provider<Preference<String>> systemChatGetPremiumGifUrlProvider,
      Provider<Preference<String>> unlimitedChatsPromoGifUrlProvider,
      Provider<Preference<String>> unlockAdmirersPromoGifUrlProvider,
      Provider<Preference<String>> instagramPromoGifUrlProvider,
      Provider<Preference<String>> spotifyPromoGifUrlProvider,
      Provider<Preference<String>> sendPhotoInChatGifUrlProvider,
      Provider<Preference<Integer>> newVersionIntervalSecondsProvider,
      Provider<ElapsedClock> coreConfigProvider,
      Provider<Preference<String>> premiumWeeklyTier1Provider,
      Provider<Preference<String>> premiumWeeklyTier2Provider,
      Provider<Preference<String>> premiumWeeklyTier3Provider,
      Provider<Preference<String>> premiumMonthlyTrialTier1Provider,
      Provider<Preference<String>> premiumMonthlyTrialTier2Provider,
      Provider<Preference<String>> premiumMonthlyTrialTier3Provider,
      Provider<Preference<String>> premiumMonthlyTier1Provider,
      Provider<Preference<String>> premiumMonthlyTier2Provider,
      Provider<Preference<String>> premiumMonthlyTier3Provider,
      Provider<Preference<String>> premiumMonths3Tier1Provider,
      Provider<Preference<String>> threeMonthsTier2UrlProvider,
      Provider<Preference<String>> threeMonthsTier3UrlProvider,
      Provider<Preference<String>> premiumYearTier1UrlProvider,
      Provider<Preference<String>> premiumYearTier2UrlProvider,
      Provider<Preference<String>> premiumYearTier3UrlProvider,
      Provider<Preference<String>> instagramRedirectUriProvider,
      Provider<Preference<Integer>> maxChatPhotoWidthProvider,
      Provider<Preference<Integer>> maxChatPhotoHeightProvider,
      Provider<Preference<Integer>> maxChatPhotoSizeProvider) {
    // This argument list must mirror the constructor signature exactly. Neighbouring Preference<String>
    // providers cannot be told apart by the compiler.
    return new SystemConfigurationMembersInjector(giphyProvider, apiProvider, feedbackUrlProvider, inviteUrlProvider, preferenceProvider, privacyUrlProvider, termsUrlProvider, systemChatUserIdProvider, systemChatGetPremiumGifUrlProvider, unlimitedChatsPromoGifUrlProvider, unlockAdmirersPromoGifUrlProvider, instagramPromoGifUrlProvider, spotifyPromoGifUrlProvider, sendPhotoInChatGifUrlProvider, newVersionIntervalSecondsProvider, coreConfigProvider, premiumWeeklyTier1Provider, premiumWeeklyTier2Provider, premiumWeeklyTier3Provider, premiumMonthlyTrialTier1Provider, premiumMonthlyTrialTier2Provider, premiumMonthlyTrialTier3Provider, premiumMonthlyTier1Provider, premiumMonthlyTier2Provider, premiumMonthlyTier3Provider, premiumMonths3Tier1Provider, threeMonthsTier2UrlProvider, threeMonthsTier3UrlProvider, premiumYearTier1UrlProvider, premiumYearTier2UrlProvider, premiumYearTier3UrlProvider, instagramRedirectUriProvider, maxChatPhotoWidthProvider, maxChatPhotoHeightProvider, maxChatPhotoSizeProvider);
  }
}
