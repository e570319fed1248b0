/*
 * Copies one value from each of seventy providers into fields of a UserRepository, so the
 * repository receives its collaborators and stored values without building them itself. A caller
 * builds the injector through create or the constructor, and both only keep the providers; later
 * it calls injectMembers on a repository, and only then is each provider asked for a value, in a
 * fixed sequence. A provider is linked to its target field by position alone, so the parameter
 * lists of create and the constructor, the field list and the assignment sequence in injectMembers
 * must stay in step. The providers are the only state, and every injectMembers call reuses the
 * same ones.
 */
package me.mint.data.user;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.billing.SkuDetailsManager;
import me.mint.data.chat.ChatStickerRepository;
import me.mint.data.chat.ChatStore;
import me.mint.data.core.ElapsedClock;
import me.mint.data.db.ContentStore;
import me.mint.data.instagram.InstagramRepository;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.data.system.configuration.SystemConfigurationUpdater;
import me.mint.data.user.alerts.AlertsManager;
import me.mint.data.user.configuration.ConfigurationSync;
import me.mint.data.user.debug.DebugSettings;
import me.mint.data.user.features.UserFeatures;
import me.mint.data.user.filter.FilterState;
import me.mint.data.user.invites.InvitesCountStore;
import me.mint.data.user.settings.UserSettingsStore;

/**
 * Fills the injected fields of a {@link UserRepository} from the given providers.
 */
public final class UserMembersInjector implements MembersInjector<UserRepository> {
  /**
   * Each field holds a provider, not a value; a value is produced only when injectMembers calls
   * get(). Many fields share one type (twelve Preference<Boolean> providers and eight
   * ObservableValue<Boolean> providers, among others), so the compiler cannot tell them apart, and
   * only their position links each one to its target.
   */
  private final Provider<Preference<String>> userToken;
  /**
   * apiBaseUrl, apiKey, nickname, city, country, locale, timeZone, region and link are the nine
   * ObservableValue<String> providers, so any two of them can trade places in a call to create or
   * the constructor and the code still compiles.
   */
  private final Provider<ObservableValue<String>> apiBaseUrl;
  private final Provider<ObservableValue<String>> apiKey;
  /**
   * alertsManager, apiService, databaseHelper, chatManager, chatBridge, featuresManager,
   * filterManager, billingManager and invitesManager each have a type that no other field shares,
   * so a misplaced argument for any of them is rejected by the compiler rather than passing
   * unnoticed.
   */
  private final Provider<AlertsManager> alertsManager;
  private final Provider<MintApiRepository> apiService;
  private final Provider<ContentStore> databaseHelper;
  private final Provider<ChatStore> chatManager;
  private final Provider<ChatStickerRepository> chatBridge;
  /**
   * userToken, deviceId, displayName, avatarUrl, email, title, subtitle and message make up the
   * eight Preference<String> providers; like the string observables, they are told apart only by
   * their position.
   */
  private final Provider<Preference<String>> deviceId;
  private final Provider<UserFeatures> featuresManager;
  private final Provider<FilterState> filterManager;
  private final Provider<SkuDetailsManager> billingManager;
  private final Provider<InvitesCountStore> invitesManager;
  /**
   * pageSize, retryCount and version are the three Preference<Integer> providers, and updateTime
   * joins lastSeenTime, createdTime, startTime and endTime as the fifth Preference<Long> provider.
   */
  private final Provider<Preference<Integer>> pageSize;
  private final Provider<Preference<Boolean>> pushEnabled;
  private final Provider<Preference<Boolean>> syncEnabled;
  private final Provider<Preference<Boolean>> vibrateEnabled;
  private final Provider<Preference<Boolean>> soundEnabled;
  private final Provider<Preference<Boolean>> adsEnabled;
  private final Provider<Preference<Boolean>> analyticsEnabled;
  private final Provider<Preference<Boolean>> notificationsEnabled;
  private final Provider<Preference<Boolean>> darkModeEnabled;
  private final Provider<Preference<Boolean>> locationEnabled;
  private final Provider<Preference<Boolean>> cameraEnabled;
  private final Provider<Preference<Boolean>> micEnabled;
  private final Provider<Preference<String>> displayName;
  private final Provider<Preference<String>> avatarUrl;
  private final Provider<ObservableValue<String>> nickname;
  private final Provider<Preference<Long>> lastSeenTime;
  private final Provider<Preference<Long>> createdTime;
  private final Provider<Preference<String>> email;
  private final Provider<Preference<Long>> startTime;
  private final Provider<Preference<Long>> endTime;
  private final Provider<ObservableValue<String>> city;
  private final Provider<ObservableValue<String>> country;
  private final Provider<Preference<Boolean>> verifiedFlag;
  /**
   * ContentResolver, Picasso, ElapsedClock, Resources, SharedPreferences and LocalBroadcastManager
   * each appear on a single field here, so a provider of one of these types passed in the wrong
   * slot fails to compile.
   */
  private final Provider<ContentResolver> contentResolver;
  private final Provider<Picasso> picasso;
  private final Provider<ElapsedClock> coreStore;
  private final Provider<Resources> resources;
  private final Provider<ObservableValue<Long>> counter;
  private final Provider<UserSettingsStore> settingsManager;
  private final Provider<ConfigurationSync> configurationSync;
  private final Provider<DebugSettings> debugManager;
  private final Provider<SystemConfigurationUpdater> systemConfiguration;
  private final Provider<ObservableValue<String>> locale;
  private final Provider<ObservableValue<String>> timeZone;
  private final Provider<ObservableValue<String>> region;
  private final Provider<ObservableValue<Boolean>> premiumFlag;
  private final Provider<ObservableValue<Boolean>> trialFlag;
  private final Provider<ObservableValue<Boolean>> subscribedFlag;
  private final Provider<ObservableValue<Long>> expiryTime;
  private final Provider<ObservableValue<Boolean>> bannedFlag;
  private final Provider<ObservableValue<Integer>> level;
  private final Provider<ObservableValue<Boolean>> pinnedFlag;
  private final Provider<Preference<Long>> updateTime;
  private final Provider<Preference<Integer>> retryCount;
  private final Provider<Preference<Integer>> version;
  private final Provider<Preference<String>> title;
  private final Provider<Preference<String>> subtitle;
  private final Provider<Preference<String>> message;
  private final Provider<SharedPreferences> preferences;
  private final Provider<LocalBroadcastManager> localBroadcast;
  private final Provider<ObservableValue<Boolean>> notifyFlag;
  private final Provider<ObservableValue<String>> link;
  private final Provider<ObservableValue<Boolean>> hiddenFlag;
  private final Provider<ObservableValue<Boolean>> mutedFlag;
  private final Provider<InstagramRepository> instagramClient;
  private final Provider<SpotifyRepository> spotifyClient;
  private final Provider<ObservableValue<Uri>> avatarUri;

  /**
   * Stores the seventy providers without calling get() on any of them, so building the injector
   * creates no dependencies, and a provider that fails shows its failure only later, inside
   * injectMembers. Parameters map to fields by name here, so the parameter order matters only to
   * callers, which must match it argument by argument.
   */
  public UserMembersInjector(
      Provider<Preference<String>> userToken,
      Provider<ObservableValue<String>> apiBaseUrl,
      Provider<ObservableValue<String>> apiKey,
      Provider<AlertsManager> alertsManager,
      Provider<MintApiRepository> apiService,
      Provider<ContentStore> databaseHelper,
      Provider<ChatStore> chatManager,
      Provider<ChatStickerRepository> chatBridge,
      Provider<Preference<String>> deviceId,
      Provider<UserFeatures> featuresManager,
      Provider<FilterState> filterManager,
      Provider<SkuDetailsManager> billingManager,
      Provider<InvitesCountStore> invitesManager,
      Provider<Preference<Integer>> pageSize,
      Provider<Preference<Boolean>> pushEnabled,
      Provider<Preference<Boolean>> syncEnabled,
      Provider<Preference<Boolean>> vibrateEnabled,
      Provider<Preference<Boolean>> soundEnabled,
      Provider<Preference<Boolean>> adsEnabled,
      Provider<Preference<Boolean>> analyticsEnabled,
      Provider<Preference<Boolean>> notificationsEnabled,
      Provider<Preference<Boolean>> darkModeEnabled,
      Provider<Preference<Boolean>> locationEnabled,
      Provider<Preference<Boolean>> cameraEnabled,
      Provider<Preference<Boolean>> micEnabled,
      Provider<Preference<String>> displayName,
      Provider<Preference<String>> avatarUrl,
      Provider<ObservableValue<String>> nickname,
      Provider<Preference<Long>> lastSeenTime,
      Provider<Preference<Long>> createdTime,
      Provider<Preference<String>> email,
      Provider<Preference<Long>> startTime,
      Provider<Preference<Long>> endTime,
      Provider<ObservableValue<String>> city,
      Provider<ObservableValue<String>> country,
      Provider<Preference<Boolean>> verifiedFlag,
      Provider<ContentResolver> contentResolver,
      Provider<Picasso> picasso,
      Provider<ElapsedClock> coreStore,
      Provider<Resources> resources,
      Provider<ObservableValue<Long>> counter,
      Provider<UserSettingsStore> settingsManager,
      Provider<ConfigurationSync> configurationSync,
      Provider<DebugSettings> debugManager,
      Provider<SystemConfigurationUpdater> systemConfiguration,
      Provider<ObservableValue<String>> locale,
      Provider<ObservableValue<String>> timeZone,
      Provider<ObservableValue<String>> region,
      Provider<ObservableValue<Boolean>> premiumFlag,
      Provider<ObservableValue<Boolean>> trialFlag,
      Provider<ObservableValue<Boolean>> subscribedFlag,
      Provider<ObservableValue<Long>> expiryTime,
      Provider<ObservableValue<Boolean>> bannedFlag,
      Provider<ObservableValue<Integer>> level,
      Provider<ObservableValue<Boolean>> pinnedFlag,
      Provider<Preference<Long>> updateTime,
      Provider<Preference<Integer>> retryCount,
      Provider<Preference<Integer>> version,
      Provider<Preference<String>> title,
      Provider<Preference<String>> subtitle,
      Provider<Preference<String>> message,
      Provider<SharedPreferences> preferences,
      Provider<LocalBroadcastManager> localBroadcast,
      Provider<ObservableValue<Boolean>> notifyFlag,
      Provider<ObservableValue<String>> link,
      Provider<ObservableValue<Boolean>> hiddenFlag,
      Provider<ObservableValue<Boolean>> mutedFlag,
      Provider<InstagramRepository> instagramClient,
      Provider<SpotifyRepository> spotifyClient,
      Provider<ObservableValue<Uri>> avatarUri) {
    // Each check runs only when the JVM has assertions enabled; with them off, a null provider is
    // stored as is, and the first injectMembers call ends in a NullPointerException at that
    // provider's get(), after the fields before it have been set.
    assert userToken != null;
    this.userToken = userToken;
    assert apiBaseUrl != null;
    this.apiBaseUrl = apiBaseUrl;
    assert apiKey != null;
    this.apiKey = apiKey;
    assert alertsManager != null;
    this.alertsManager = alertsManager;
    assert apiService != null;
    this.apiService = apiService;
    assert databaseHelper != null;
    this.databaseHelper = databaseHelper;
    assert chatManager != null;
    this.chatManager = chatManager;
    assert chatBridge != null;
    this.chatBridge = chatBridge;
    assert deviceId != null;
    this.deviceId = deviceId;
    assert featuresManager != null;
    this.featuresManager = featuresManager;
    assert filterManager != null;
    this.filterManager = filterManager;
    assert billingManager != null;
    this.billingManager = billingManager;
    assert invitesManager != null;
    this.invitesManager = invitesManager;
    assert pageSize != null;
    this.pageSize = pageSize;
    assert pushEnabled != null;
    this.pushEnabled = pushEnabled;
    assert syncEnabled != null;
    this.syncEnabled = syncEnabled;
    assert vibrateEnabled != null;
    this.vibrateEnabled = vibrateEnabled;
    assert soundEnabled != null;
    this.soundEnabled = soundEnabled;
    assert adsEnabled != null;
    this.adsEnabled = adsEnabled;
    assert analyticsEnabled != null;
    this.analyticsEnabled = analyticsEnabled;
    assert notificationsEnabled != null;
    this.notificationsEnabled = notificationsEnabled;
    assert darkModeEnabled != null;
    this.darkModeEnabled = darkModeEnabled;
    assert locationEnabled != null;
    this.locationEnabled = locationEnabled;
    assert cameraEnabled != null;
    this.cameraEnabled = cameraEnabled;
    assert micEnabled != null;
    this.micEnabled = micEnabled;
    assert displayName != null;
    this.displayName = displayName;
    assert avatarUrl != null;
    this.avatarUrl = avatarUrl;
    assert nickname != null;
    this.nickname = nickname;
    assert lastSeenTime != null;
    this.lastSeenTime = lastSeenTime;
    assert createdTime != null;
    this.createdTime = createdTime;
    assert email != null;
    this.email = email;
    assert startTime != null;
    this.startTime = startTime;
    assert endTime != null;
    this.endTime = endTime;
    assert city != null;
    this.city = city;
    assert country != null;
    this.country = country;
    assert verifiedFlag != null;
    this.verifiedFlag = verifiedFlag;
    assert contentResolver != null;
    this.contentResolver = contentResolver;
    assert picasso != null;
    this.picasso = picasso;
    assert coreStore != null;
    this.coreStore = coreStore;
    assert resources != null;
    this.resources = resources;
    assert counter != null;
    this.counter = counter;
    assert settingsManager != null;
    this.settingsManager = settingsManager;
    assert configurationSync != null;
    this.configurationSync = configurationSync;
    assert debugManager != null;
    this.debugManager = debugManager;
    assert systemConfiguration != null;
    this.systemConfiguration = systemConfiguration;
    assert locale != null;
    this.locale = locale;
    assert timeZone != null;
    this.timeZone = timeZone;
    assert region != null;
    this.region = region;
    assert premiumFlag != null;
    this.premiumFlag = premiumFlag;
    assert trialFlag != null;
    this.trialFlag = trialFlag;
    assert subscribedFlag != null;
    this.subscribedFlag = subscribedFlag;
    assert expiryTime != null;
    this.expiryTime = expiryTime;
    assert bannedFlag != null;
    this.bannedFlag = bannedFlag;
    assert level != null;
    this.level = level;
    assert pinnedFlag != null;
    this.pinnedFlag = pinnedFlag;
    assert updateTime != null;
    this.updateTime = updateTime;
    assert retryCount != null;
    this.retryCount = retryCount;
    assert version != null;
    this.version = version;
    assert title != null;
    this.title = title;
    assert subtitle != null;
    this.subtitle = subtitle;
    assert message != null;
    this.message = message;
    assert preferences != null;
    this.preferences = preferences;
    assert localBroadcast != null;
    this.localBroadcast = localBroadcast;
    assert notifyFlag != null;
    this.notifyFlag = notifyFlag;
    assert link != null;
    this.link = link;
    assert hiddenFlag != null;
    this.hiddenFlag = hiddenFlag;
    assert mutedFlag != null;
    this.mutedFlag = mutedFlag;
    assert instagramClient != null;
    this.instagramClient = instagramClient;
    assert spotifyClient != null;
    this.spotifyClient = spotifyClient;
    assert avatarUri != null;
    this.avatarUri = avatarUri;
  }

  /**
   * Static factory taking the same seventy parameters in the same order as the constructor and
   * returning the result as the MembersInjector interface, so callers depend only on
   * injectMembers. It adds no checks beyond those in the constructor.
   */
  public static MembersInjector<UserRepository> create(
      Provider<Preference<String>> userToken,
      Provider<ObservableValue<String>> apiBaseUrl,
      Provider<ObservableValue<String>> apiKey,
      Provider<AlertsManager> alertsManager,
      Provider<MintApiRepository> apiService,
      Provider<ContentStore> databaseHelper,
      Provider<ChatStore> chatManager,
      Provider<ChatStickerRepository> chatBridge,
      Provider<Preference<String>> deviceId,
      Provider<UserFeatures> featuresManager,
      Provider<FilterState> filterManager,
      Provider<SkuDetailsManager> billingManager,
      Provider<InvitesCountStore> invitesManager,
      Provider<Preference<Integer>> pageSize,
      Provider<Preference<Boolean>> pushEnabled,
      Provider<Preference<Boolean>> syncEnabled,
      Provider<Preference<Boolean>> vibrateEnabled,
      Provider<Preference<Boolean>> soundEnabled,
      Provider<Preference<Boolean>> adsEnabled,
      Provider<Preference<Boolean>> analyticsEnabled,
      Provider<Preference<Boolean>> notificationsEnabled,
      Provider<Preference<Boolean>> darkModeEnabled,
      Provider<Preference<Boolean>> locationEnabled,
      Provider<Preference<Boolean>> cameraEnabled,
      Provider<Preference<Boolean>> micEnabled,
      Provider<Preference<String>> displayName,
      Provider<Preference<String>> avatarUrl,
      Provider<ObservableValue<String>> nickname,
      Provider<Preference<Long>> lastSeenTime,
      Provider<Preference<Long>> createdTime,
      Provider<Preference<String>> email,
      Provider<Preference<Long>> startTime,
      Provider<Preference<Long>> endTime,
      Provider<ObservableValue<String>> city,
      Provider<ObservableValue<String>> country,
      Provider<Preference<Boolean>> verifiedFlag,
      Provider<ContentResolver> contentResolver,
      Provider<Picasso> picasso,
      Provider<ElapsedClock> coreStore,
      Provider<Resources> resources,
      Provider<ObservableValue<Long>> counter,
      Provider<UserSettingsStore> settingsManager,
      Provider<ConfigurationSync> configurationSync,
      Provider<DebugSettings> debugManager,
      Provider<SystemConfigurationUpdater> systemConfiguration,
      Provider<ObservableValue<String>> locale,
      Provider<ObservableValue<String>> timeZone,
      Provider<ObservableValue<String>> region,
      Provider<ObservableValue<Boolean>> premiumFlag,
      Provider<ObservableValue<Boolean>> trialFlag,
      Provider<ObservableValue<Boolean>> subscribedFlag,
      Provider<ObservableValue<Long>> expiryTime,
      Provider<ObservableValue<Boolean>> bannedFlag,
      Provider<ObservableValue<Integer>> level,
      Provider<ObservableValue<Boolean>> pinnedFlag,
      Provider<Preference<Long>> updateTime,
      Provider<Preference<Integer>> retryCount,
      Provider<Preference<Integer>> version,
      Provider<Preference<String>> title,
      Provider<Preference<String>> subtitle,
      Provider<Preference<String>> message,
      Provider<SharedPreferences> preferences,
      Provider<LocalBroadcastManager> localBroadcast,
      Provider<ObservableValue<Boolean>> notifyFlag,
      Provider<ObservableValue<String>> link,
      Provider<ObservableValue<Boolean>> hiddenFlag,
      Provider<ObservableValue<Boolean>> mutedFlag,
      Provider<InstagramRepository> instagramClient,
      Provider<SpotifyRepository> spotifyClient,
      Provider<ObservableValue<Uri>> avatarUri) {
    // Arguments are forwarded in declaration order. Because neighbouring parameters often share a
    // type, a reordering still compiles: passing syncEnabled before pushEnabled would make
    // injectMembers fill profileDirty from the syncEnabled preference and interestsDirty from the
    // pushEnabled one.
    return new UserMembersInjector(
        userToken,
        apiBaseUrl,
        apiKey,
        alertsManager,
        apiService,
        databaseHelper,
        chatManager,
        chatBridge,
        deviceId,
        featuresManager,
        filterManager,
        billingManager,
        invitesManager,
        pageSize,
        pushEnabled,
        syncEnabled,
        vibrateEnabled,
        soundEnabled,
        adsEnabled,
        analyticsEnabled,
        notificationsEnabled,
        darkModeEnabled,
        locationEnabled,
        cameraEnabled,
        micEnabled,
        displayName,
        avatarUrl,
        nickname,
        lastSeenTime,
        createdTime,
        email,
        startTime,
        endTime,
        city,
        country,
        verifiedFlag,
        contentResolver,
        picasso,
        coreStore,
        resources,
        counter,
        settingsManager,
        configurationSync,
        debugManager,
        systemConfiguration,
        locale,
        timeZone,
        region,
        premiumFlag,
        trialFlag,
        subscribedFlag,
        expiryTime,
        bannedFlag,
        level,
        pinnedFlag,
        updateTime,
        retryCount,
        version,
        title,
        subtitle,
        message,
        preferences,
        localBroadcast,
        notifyFlag,
        link,
        hiddenFlag,
        mutedFlag,
        instagramClient,
        spotifyClient,
        avatarUri);
  }

  /**
   * Fills one repository by calling get() on each provider exactly once, in the order below, and
   * assigning each result to a field. There is no rollback, so if a provider throws, for instance
   * the tenth, the nine fields assigned before it keep their new values and the rest keep what
   * they held. Calling it again on the same repository calls every provider again and overwrites
   * every field assigned here.
   */
  @Override
  public void injectMembers(UserRepository instance) {
    // The null check comes before any provider is touched, so a null target triggers no get() call
    // at all.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first provider to run; its value lands in accessToken, a field whose name differs from
    // the provider's, as happens with many of the assignments that follow.
    instance.accessToken = userToken.get();
    // The provider named apiBaseUrl fills refreshToken, and apiKey fills installReferrer.
    instance.refreshToken = apiBaseUrl.get();
    instance.installReferrer = apiKey.get();
    // alertsManager keeps its name, while apiService fills api, databaseHelper fills contentStore,
    // chatManager fills chatStore, chatBridge fills chatStickerRepository, featuresManager fills
    // userFeatures, filterManager fills filterState, billingManager fills skuDetailsManager and
    // invitesManager fills invitesCountStore.
    instance.alertsManager = alertsManager.get();
    instance.api = apiService.get();
    instance.contentStore = databaseHelper.get();
    instance.chatStore = chatManager.get();
    instance.chatStickerRepository = chatBridge.get();
    // deviceId fills deviceToken; since it is one of the eight Preference<String> providers,
    // passing it to create in userToken's slot would compile and swap the values of accessToken
    // and deviceToken.
    instance.deviceToken = deviceId.get();
    instance.userFeatures = featuresManager.get();
    instance.filterState = filterManager.get();
    instance.skuDetailsManager = billingManager.get();
    instance.invitesCountStore = invitesManager.get();
    // pageSize, a Preference<Integer> provider, fills billingVariant. The eleven Preference<Boolean>
    // providers that follow fill the dirty flags in the order the fields are declared.
    instance.billingVariant = pageSize.get();
    instance.profileDirty = pushEnabled.get();
    instance.interestsDirty = syncEnabled.get();
    instance.photosDirty = vibrateEnabled.get();
    instance.instagramDirty = soundEnabled.get();
    instance.bioDirty = adsEnabled.get();
    instance.locationDirty = analyticsEnabled.get();
    instance.featuresDirty = notificationsEnabled.get();
    instance.settingsDirty = darkModeEnabled.get();
    instance.filterDirty = locationEnabled.get();
    // Worked case for this block: if create received cameraEnabled and micEnabled in reversed
    // order, chatsDirty would get the micEnabled preference and stickersDirty the cameraEnabled
    // one, and the compiler would accept it because all eleven providers share
    // Preference<Boolean>.
    instance.chatsDirty = cameraEnabled.get();
    instance.stickersDirty = micEnabled.get();
    // displayName fills avatarUrl, and the provider named avatarUrl fills firstName.
    instance.avatarUrl = displayName.get();
    instance.firstName = avatarUrl.get();
    // nickname fills pendingChatId. Its provider yields an ObservableValue<String> rather than a
    // Preference<String>, so exchanging it with displayName or avatarUrl in a call to create would
    // not compile.
    instance.pendingChatId = nickname.get();
    // The four Preference<Long> time providers and the Preference<String> provider email land in differently
    // named fields: lastSeenTime to lastSeenAdmirersTime, createdTime to lastSeenChatsTime, email
    // to mqttClientId, startTime to newChatsBlockedUntilTime, endTime to newLikesBlockedUntilTime.
    instance.lastSeenAdmirersTime = lastSeenTime.get();
    instance.lastSeenChatsTime = createdTime.get();
    instance.mqttClientId = email.get();
    instance.newChatsBlockedUntilTime = startTime.get();
    instance.newLikesBlockedUntilTime = endTime.get();
    // city and country fill currentTab and likesTab, and verifiedFlag fills pushEnabled.
    instance.currentTab = city.get();
    instance.likesTab = country.get();
    // verifiedFlag is the twelfth Preference<Boolean> provider, set apart from the other eleven by
    // the string and long providers, so it reaches pushEnabled only through its own slot in the
    // parameter list.
    instance.pushEnabled = verifiedFlag.get();
    // contentResolver, picasso, coreStore and resources each carry a type that appears only once
    // among the providers; coreStore fills elapsedClock, and the other three keep their names.
    instance.contentResolver = contentResolver.get();
    instance.picasso = picasso.get();
    instance.elapsedClock = coreStore.get();
    instance.resources = resources.get();
    // The ObservableValue<Long> provider named counter fills lastAppOpenTime. The other
    // ObservableValue<Long> provider, expiryTime, fills lastLocationUpdateTime further down.
    instance.lastAppOpenTime = counter.get();
    // settingsManager fills userSettings, configurationSync fills userConfiguration, debugManager
    // fills debugSettings and systemConfiguration keeps its name; all four provider types occur
    // once, so the compiler checks their order.
    instance.userSettings = settingsManager.get();
    instance.userConfiguration = configurationSync.get();
    instance.debugSettings = debugManager.get();
    instance.systemConfiguration = systemConfiguration.get();
    // locale, timeZone and region fill syncState, nearbySearchState and discoverySearchState.
    instance.syncState = locale.get();
    instance.nearbySearchState = timeZone.get();
    instance.discoverySearchState = region.get();
    // premiumFlag, trialFlag and subscribedFlag fill showNearbyTips, showDiscoveryTips and
    // tutorialCompleted.
    instance.showNearbyTips = premiumFlag.get();
    instance.showDiscoveryTips = trialFlag.get();
    instance.tutorialCompleted = subscribedFlag.get();
    instance.lastLocationUpdateTime = expiryTime.get();
    // bannedFlag fills profileCompleted, level fills appLaunchCount, and pinnedFlag fills
    // rateDialogShown.
    instance.profileCompleted = bannedFlag.get();
    // level is the only ObservableValue<Integer> provider, so appLaunchCount is filled from a slot
    // that no other argument could take without a compile error.
    instance.appLaunchCount = level.get();
    instance.rateDialogShown = pinnedFlag.get();
    // The Preference<Long> and Preference<Integer> providers updateTime, retryCount and version fill
    // syncTimestamp, unseenAdmirersCount and unseenChatsCount.
    instance.syncTimestamp = updateTime.get();
    // retryCount and version share Preference<Integer> with pageSize, so the three fields
    // billingVariant, unseenAdmirersCount and unseenChatsCount get the right values only if the
    // argument order is right.
    instance.unseenAdmirersCount = retryCount.get();
    instance.unseenChatsCount = version.get();
    // The Preference<String> providers title, subtitle and message fill lastKnownLocation, gender and
    // userId. These fields receive the same Preference<String> type as the other string providers, so
    // a swap among them is not caught at compile time.
    instance.lastKnownLocation = title.get();
    instance.gender = subtitle.get();
    instance.userId = message.get();
    // preferences fills sharedPreferences and localBroadcast fills localBroadcastManager; each
    // comes from a provider whose type no other field shares.
    instance.sharedPreferences = preferences.get();
    instance.localBroadcastManager = localBroadcast.get();
    // notifyFlag fills onboardingCompleted, link fills referralCode, hiddenFlag fills
    // invitePromptShown, and mutedFlag fills pushPromptShown.
    instance.onboardingCompleted = notifyFlag.get();
    // Among these four, link is the only ObservableValue<String>; the three flags share
    // ObservableValue<Boolean> with premiumFlag, trialFlag, subscribedFlag, bannedFlag and
    // pinnedFlag, so swapping hiddenFlag and mutedFlag in a call to create would exchange
    // invitePromptShown and pushPromptShown without a compile error.
    instance.referralCode = link.get();
    instance.invitePromptShown = hiddenFlag.get();
    instance.pushPromptShown = mutedFlag.get();
    // instagramClient fills instagramRepository and spotifyClient fills spotifyRepository; both
    // provider types occur only once among the providers.
    instance.instagramRepository = instagramClient.get();
    instance.spotifyRepository = spotifyClient.get();
    // The last provider fills imageCacheDir. It is the only ObservableValue<Uri>, so it is the one
    // slot a reordering would reject at compile time.
    instance.imageCacheDir = avatarUri.get();
  }
}
