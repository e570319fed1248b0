/*
 * Wires the app's object graph. The constructor stores the caller's MintModule, and initialize()
 * wraps the bindings in DoubleCheck providers. It then builds members injectors from those same
 * provider fields. Each inject overload forwards its instance to one injector, so every class that
 * lists a binding receives the one cached object behind it. Shared holders, subjects and
 * preferences therefore act as state shared across screens and services. Builder is the only way
 * to create a component, and loginComponent adds a per-login-screen scope that reuses the outer
 * providers for everything except its three login bindings.
 */
package me.mint;

import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.Fragment;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.preference.PreferenceFragmentCompat;
import com.android.vending.billing.IInAppBillingService;
import com.appsflyer.AppsFlyerLib;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.facebook.CallbackManager;
import com.facebook.rebound.SpringSystem;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.google.common.collect.ImmutableSet;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.components.support.RxDialogFragment;
import com.trello.rxlifecycle.components.support.RxFragment;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import me.mint.api.rest.v1.MintService;
import me.mint.connectivity.ConnectivityActionReceiver;
import me.mint.connectivity.ConnectivityActionReceiverMembersInjector;
import me.mint.data.api.ApiClientFactory;
import me.mint.data.api.ApiHttpModule;
import me.mint.data.api.ApiModule;
import me.mint.data.api.ApiRestAdapterFactory;
import me.mint.data.api.HttpClientFactory;
import me.mint.data.api.MintApiRepository;
import me.mint.data.api.MintApiRepositoryMembersInjector;
import me.mint.data.api.MintServiceFactory;
import me.mint.data.appsflyer.AppsFlyerLibFactory;
import me.mint.data.appsflyer.AppsFlyerModule;
import me.mint.data.appsflyer.AppsFlyerTracker;
import me.mint.data.appsflyer.AppsFlyerTrackerFactory;
import me.mint.data.appsflyer.AppsFlyerTracker_MembersInjector;
import me.mint.data.appsflyer.OptionalPurchaseFactory;
import me.mint.data.billing.BillingAdapterFactory;
import me.mint.data.billing.BillingCacheFactory;
import me.mint.data.billing.BillingCacheFactory2;
import me.mint.data.billing.BillingCallbackFactory;
import me.mint.data.billing.BillingConfigFactory;
import me.mint.data.billing.BillingExecutorFactory;
import me.mint.data.billing.BillingFlagFactory;
import me.mint.data.billing.BillingHandlerFactory;
import me.mint.data.billing.BillingHelperFactory;
import me.mint.data.billing.BillingListenerFactory;
import me.mint.data.billing.BillingLoaderFactory;
import me.mint.data.billing.BillingLoggerFactory;
import me.mint.data.billing.BillingMembersInjector;
import me.mint.data.billing.BillingModule;
import me.mint.data.billing.BillingObserverFactory;
import me.mint.data.billing.BillingRequestFactory;
import me.mint.data.billing.BillingResultFactory;
import me.mint.data.billing.BillingRetryFactory;
import me.mint.data.billing.BillingSessionFactory;
import me.mint.data.billing.BillingSessionFactory2;
import me.mint.data.billing.BillingStoreFactory;
import me.mint.data.billing.BillingTimerFactory;
import me.mint.data.billing.BillingTrackerFactory;
import me.mint.data.billing.InAppBillingServiceFactory;
import me.mint.data.billing.PurchaseFlowFactory;
import me.mint.data.billing.SkuDetailsManager;
import me.mint.data.billing.proto.BillingMessages;
import me.mint.data.cache.SizeLimitedCache;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.chat.ChatModule;
import me.mint.data.chat.ChatModuleChatCacheFactory;
import me.mint.data.chat.ChatModuleChatIdSeedFactory;
import me.mint.data.chat.ChatModuleChatServiceFactory;
import me.mint.data.chat.ChatModuleChatStoreFactory;
import me.mint.data.chat.ChatModuleMessageLimitFactory;
import me.mint.data.chat.ChatServiceMembersInjector;
import me.mint.data.chat.ChatServiceMembersInjector2;
import me.mint.data.chat.ChatStickerRepository;
import me.mint.data.chat.ChatStickerRepositoryMembersInjector;
import me.mint.data.chat.ChatStore;
import me.mint.data.core.CoreModule;
import me.mint.data.core.ElapsedClock;
import me.mint.data.core.LogRecorder;
import me.mint.data.core.ProvideBooleanFactoryB;
import me.mint.data.core.ProvideBooleanFactoryN;
import me.mint.data.core.ProvideBooleanFactoryU;
import me.mint.data.core.ProvideBundleFactory;
import me.mint.data.core.ProvideDatabaseFactory;
import me.mint.data.core.ProvideGoogleApiClientFactory;
import me.mint.data.core.ProvideIntegerFactoryBase;
import me.mint.data.core.ProvideIntegerFactoryCached;
import me.mint.data.core.ProvideIntegerFactoryK;
import me.mint.data.core.ProvideIntegerFactoryM;
import me.mint.data.core.ProvideIntegerFactoryResources;
import me.mint.data.core.ProvideStringFactoryA;
import me.mint.data.core.ProvideStringFactoryF;
import me.mint.data.core.ProvideStringFactoryH;
import me.mint.data.core.ProvideStringFactoryI;
import me.mint.data.db.ContentStore;
import me.mint.data.db.DbContentStoreMembersInjector;
import me.mint.data.db.DbModule;
import me.mint.data.device.DeviceModule;
import me.mint.data.device.DeviceRegistrar;
import me.mint.data.device.DeviceRegistrarMembersInjector;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.DiscoveryIntegerFactory;
import me.mint.data.discovery.DiscoveryMembersInjector;
import me.mint.data.discovery.DiscoveryModule;
import me.mint.data.discovery.DiscoveryServiceFactory;
import me.mint.data.discovery.DiscoveryStringFactory;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.data.discovery.ProvideBooleanFlagFiveFactory;
import me.mint.data.discovery.ProvideBooleanFlagFourFactory;
import me.mint.data.discovery.ProvideBooleanFlagOneFactory;
import me.mint.data.discovery.ProvideBooleanFlagSixFactory;
import me.mint.data.discovery.ProvideBooleanFlagThreeFactory;
import me.mint.data.discovery.ProvideBooleanFlagTwoFactory;
import me.mint.data.discovery.ProvideBooleanSubjectFactory;
import me.mint.data.discovery.ProvideDebugUserDiscoveryDisabledFactory;
import me.mint.data.discovery.ProvideEmptyStringOneFactory;
import me.mint.data.discovery.ProvideEmptyStringThreeFactory;
import me.mint.data.discovery.ProvideEmptyStringTwoFactory;
import me.mint.data.discovery.ProvideFirstSearchFactory;
import me.mint.data.discovery.ProvideLongHolderFactory;
import me.mint.data.discovery.ProvideNearbyDiscoveryAlreadySeenFactory;
import me.mint.data.discovery.ProvideNearbyDiscoveryStoreFactory;
import me.mint.data.discovery.ProvideSecondVoidSubjectFactory;
import me.mint.data.discovery.ProvideShowNearbyActiveTutorialFactory;
import me.mint.data.discovery.ProvideVoidSubjectFactory;
import me.mint.data.discovery.SyncMembersInjector;
import me.mint.data.facebook.AccessTokenHolderFactory;
import me.mint.data.facebook.FacebookAppIdFactory;
import me.mint.data.facebook.FacebookAppIdModule;
import me.mint.data.facebook.FacebookCallbackManagerFactory;
import me.mint.data.facebook.FacebookModule;
import me.mint.data.facebook.FacebookRepository;
import me.mint.data.facebook.FacebookRepositoryFactory;
import me.mint.data.facebook.FacebookRepositoryMembersInjector;
import me.mint.data.facebook.FacebookServiceFactory;
import me.mint.data.facebook.FacebookServiceModule;
import me.mint.data.gcm.GcmModule;
import me.mint.data.gcm.GcmNetworkManagerFactory;
import me.mint.data.gcm.GcmRegisteredVersionCodeFactory;
import me.mint.data.gcm.GcmRegistrar;
import me.mint.data.gcm.GcmRegistrarFactory;
import me.mint.data.gcm.GcmRegistrarMembersInjector;
import me.mint.data.gcm.GcmRegistrationIdFactory;
import me.mint.data.gcm.GcmSenderIdFactory;
import me.mint.data.gcm.GcmSenderIdModule;
import me.mint.data.giphy.GifFileCache;
import me.mint.data.giphy.GiphyModule;
import me.mint.data.giphy.GiphyModule_ProvideDrawableCacheFactory;
import me.mint.data.giphy.GiphyModule_ProvideGifFileCacheFactory;
import me.mint.data.giphy.GiphyModule_ProvideGifHttpClientFactory;
import me.mint.data.giphy.GiphyModule_ProvideGiphyRepositoryFactory;
import me.mint.data.giphy.GiphyRepository;
import me.mint.data.giphy.GiphyRepository_MembersInjector;
import me.mint.data.giphy.GiphyServiceModule;
import me.mint.data.giphy.GiphyServiceModule_ProvideGiphyServiceFactory;
import me.mint.data.gtm.Analytics;
import me.mint.data.gtm.AnalyticsMembersInjector;
import me.mint.data.gtm.FifthLongFactory;
import me.mint.data.gtm.FirstBooleanFactory;
import me.mint.data.gtm.FourthLongFactory;
import me.mint.data.gtm.GtmModule;
import me.mint.data.gtm.LongFactory;
import me.mint.data.gtm.SecondBooleanFactory;
import me.mint.data.gtm.SecondLongFactory;
import me.mint.data.gtm.SeventhLongFactory;
import me.mint.data.gtm.SixthLongFactory;
import me.mint.data.gtm.StringFactory;
import me.mint.data.gtm.TagManagerContainerFactory;
import me.mint.data.gtm.ThirdLongFactory;
import me.mint.data.instagram.InstagramClientIdFactory;
import me.mint.data.instagram.InstagramClientIdModule;
import me.mint.data.instagram.InstagramLimitFactory;
import me.mint.data.instagram.InstagramModule;
import me.mint.data.instagram.InstagramRedirectUriFactory;
import me.mint.data.instagram.InstagramRedirectUriProviderFactory;
import me.mint.data.instagram.InstagramRepository;
import me.mint.data.instagram.InstagramRepositoryFactory;
import me.mint.data.instagram.InstagramRepositoryMembersInjector;
import me.mint.data.instagram.InstagramServiceFactory;
import me.mint.data.instagram.InstagramServiceModule;
import me.mint.data.leakcanary.LeakCanaryModule;
import me.mint.data.leakcanary.RefWatcherFactory;
import me.mint.data.location.AccuracyFactory;
import me.mint.data.location.DistanceFilterFactory;
import me.mint.data.location.GpsEnabledFactory;
import me.mint.data.location.LastLocationHolderFactory;
import me.mint.data.location.LatitudeFactory;
import me.mint.data.location.LocationAcquiredFactory;
import me.mint.data.location.LocationEnabledFactory;
import me.mint.data.location.LocationFunctionsModule;
import me.mint.data.location.LocationHelperFactory;
import me.mint.data.location.LocationManagerFactory;
import me.mint.data.location.LocationModule;
import me.mint.data.location.LocationPermissionDeniedFactory;
import me.mint.data.location.LocationPermissionGrantedFactory;
import me.mint.data.location.LocationRequestFactory;
import me.mint.data.location.LocationSendModule;
import me.mint.data.location.LocationTrackerFactory;
import me.mint.data.location.LocationUpdater;
import me.mint.data.location.LocationUpdatesActiveFactory;
import me.mint.data.location.LongitudeFactory;
import me.mint.data.location.NetworkEnabledFactory;
import me.mint.data.location.SendEnabledFactory;
import me.mint.data.location.UpdateIntervalFactory;
import me.mint.data.location.UpdateIntervalPreferenceFactory;
import me.mint.data.location.WakeLockPreferenceFactory;
import me.mint.data.mqtt.ClientIdPreferenceFactory;
import me.mint.data.mqtt.ClientIdSettingFactory;
import me.mint.data.mqtt.ConnectionStateFactory;
import me.mint.data.mqtt.DebugLoggingFactory;
import me.mint.data.mqtt.DebugMqttEnabledFactory;
import me.mint.data.mqtt.MqttModule;
import me.mint.data.mqtt.RetryCountFactory;
import me.mint.data.mqtt.ServerUriFactory;
import me.mint.data.mqtt.ServerUriPreferenceFactory;
import me.mint.data.mqtt.SslSocketFactoryProvider;
import me.mint.data.picasso.AvatarHttpClientFactory;
import me.mint.data.picasso.AvatarMemoryCacheFactory;
import me.mint.data.picasso.AvatarPicassoFactory;
import me.mint.data.picasso.InterestsHttpClientFactory;
import me.mint.data.picasso.InterestsMemoryCacheFactory;
import me.mint.data.picasso.InterestsPicassoFactory;
import me.mint.data.picasso.PhotosHttpClientFactory;
import me.mint.data.picasso.PhotosMemoryCacheFactory;
import me.mint.data.picasso.PhotosPicassoFactory;
import me.mint.data.picasso.PicassoModule;
import me.mint.data.picasso.StickersHttpClientFactory;
import me.mint.data.picasso.StickersMemoryCacheFactory;
import me.mint.data.picasso.StickersPicassoFactory;
import me.mint.data.spotify.SpotifyApplicationIntFactory;
import me.mint.data.spotify.SpotifyCacheStringFactory;
import me.mint.data.spotify.SpotifyLongFactory;
import me.mint.data.spotify.SpotifyModule;
import me.mint.data.spotify.SpotifyModule_ProvideAccessTokenFactory;
import me.mint.data.spotify.SpotifyModule_ProvideClientIdFactory;
import me.mint.data.spotify.SpotifyModule_ProvideEmptyTokensFactory;
import me.mint.data.spotify.SpotifyModule_ProvideRepositoryFactory;
import me.mint.data.spotify.SpotifyModule_ProvideSearchTracksPerRowFactory;
import me.mint.data.spotify.SpotifyModule_ProvideTracksPerRowFactory;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.data.spotify.SpotifyRepository_MembersInjector;
import me.mint.data.spotify.SpotifyServiceModule;
import me.mint.data.spotify.SpotifyServiceModule_ProvideSpotifyServiceFactory;
import me.mint.data.spotify.SpotifyStringFactory;
import me.mint.data.spotify.SpotifyTextFactory;
import me.mint.data.system.configuration.ApiConfigFactory;
import me.mint.data.system.configuration.ApplicationFactory;
import me.mint.data.system.configuration.AuthConfigFactory;
import me.mint.data.system.configuration.CacheConfigFactory;
import me.mint.data.system.configuration.ClientConfigFactory;
import me.mint.data.system.configuration.LoggingConfigFactory;
import me.mint.data.system.configuration.LongSettingFactory;
import me.mint.data.system.configuration.MediaConfigFactory;
import me.mint.data.system.configuration.PremiumMonths3Tier1Factory;
import me.mint.data.system.configuration.PremiumMonths3Tier2Factory;
import me.mint.data.system.configuration.PremiumMonths3Tier3Factory;
import me.mint.data.system.configuration.PremiumYear1Tier1Factory;
import me.mint.data.system.configuration.PremiumYear1Tier2Factory;
import me.mint.data.system.configuration.PremiumYear1Tier3Factory;
import me.mint.data.system.configuration.ProxyConfigFactory;
import me.mint.data.system.configuration.ServerConfigFactory;
import me.mint.data.system.configuration.SystemConfigurationMembersInjector;
import me.mint.data.system.configuration.SystemConfigurationModule;
import me.mint.data.system.configuration.SystemConfigurationUpdater;
import me.mint.data.system.configuration.TrackingConfigFactory;
import me.mint.data.system.configuration.UnlimitedChatsGifUrlFactory;
import me.mint.data.system.configuration.UploadConfigFactory;
import me.mint.data.upload.UploadApiHttpModule;
import me.mint.data.upload.UploadApiModule;
import me.mint.data.upload.UploadBaseUrlFactory;
import me.mint.data.upload.UploadHttpClientFactory;
import me.mint.data.upload.UploadMintUploadServiceFactory;
import me.mint.data.upload.UploadRepository;
import me.mint.data.upload.UploadRepositoryFactory;
import me.mint.data.upload.UploadRepositoryMembersInjector;
import me.mint.data.upload.UploadRetrofitFactory;
import me.mint.data.user.AppTrackerFactory;
import me.mint.data.user.UserClientFactory;
import me.mint.data.user.UserCountFactory;
import me.mint.data.user.UserDelayFactory;
import me.mint.data.user.UserEvent;
import me.mint.data.user.UserIdFactory;
import me.mint.data.user.UserKeyFactory;
import me.mint.data.user.UserLabelFactory;
import me.mint.data.user.UserLimitFactory;
import me.mint.data.user.UserMembersInjector;
import me.mint.data.user.UserModule;
import me.mint.data.user.UserNameFactory;
import me.mint.data.user.UserObservableFactory;
import me.mint.data.user.UserPageSizeFactory;
import me.mint.data.user.UserRepository;
import me.mint.data.user.UserRetryCountFactory;
import me.mint.data.user.UserSettingsFactory;
import me.mint.data.user.UserSubjectFactory;
import me.mint.data.user.UserTagFactory;
import me.mint.data.user.UserTimeoutFactory;
import me.mint.data.user.UserTitleFactory;
import me.mint.data.user.alerts.AlertsEnabledFactory;
import me.mint.data.user.alerts.AlertsManager;
import me.mint.data.user.alerts.AlertsManagerFactory;
import me.mint.data.user.alerts.AlertsModule;
import me.mint.data.user.alerts.UserAlertsManagerMembersInjector;
import me.mint.data.user.configuration.ConfigurationModule;
import me.mint.data.user.configuration.ConfigurationSync;
import me.mint.data.user.configuration.ConfigurationSyncFactory;
import me.mint.data.user.configuration.ConfigurationSyncMembersInjector;
import me.mint.data.user.configuration.NewChatsPerDayLimitFactory;
import me.mint.data.user.configuration.NewLikesPerDayLimitFactory;
import me.mint.data.user.debug.DebugEnabledFactory;
import me.mint.data.user.debug.DebugModule;
import me.mint.data.user.debug.DebugSettings;
import me.mint.data.user.debug.DebugSettingsFactory;
import me.mint.data.user.debug.DebugSettingsMembersInjector;
import me.mint.data.user.features.FeaturesModule;
import me.mint.data.user.features.FeaturesModule_AdmirersStateFactory;
import me.mint.data.user.features.FeaturesModule_PremiumFeatureStateFactory;
import me.mint.data.user.features.FeaturesModule_ProvideUserFeaturesFactory;
import me.mint.data.user.features.FeaturesModule_TierFactory;
import me.mint.data.user.features.FeaturesModule_UnlimitedChatsStateFactory;
import me.mint.data.user.features.UserFeatures;
import me.mint.data.user.features.UserFeatures_MembersInjector;
import me.mint.data.user.filter.FilterModule;
import me.mint.data.user.filter.FilterModule_AgeRangeFactory;
import me.mint.data.user.filter.FilterModule_DistanceFactory;
import me.mint.data.user.filter.FilterModule_LookingForFactory;
import me.mint.data.user.filter.FilterModule_ProvideFilterStateFactory;
import me.mint.data.user.filter.FilterState;
import me.mint.data.user.filter.FilterState_MembersInjector;
import me.mint.data.user.invites.AcceptedInvitesCountFactory;
import me.mint.data.user.invites.InviteAcceptSentFactory;
import me.mint.data.user.invites.InvitedUserIdFactory;
import me.mint.data.user.invites.InvitesCountStore;
import me.mint.data.user.invites.InvitesCountStoreFactory;
import me.mint.data.user.invites.InvitesCountStoreMembersInjector;
import me.mint.data.user.invites.InvitesModule;
import me.mint.data.user.invites.RequiredInvitesCountFactory;
import me.mint.data.user.settings.AnonymousModeFactory;
import me.mint.data.user.settings.HideMyAgeFactory;
import me.mint.data.user.settings.HideMyLocationFactory;
import me.mint.data.user.settings.NotificationInAppVibrationFactory;
import me.mint.data.user.settings.SettingsModule;
import me.mint.data.user.settings.UserSettingsStore;
import me.mint.data.user.settings.UserSettingsStoreFactory;
import me.mint.data.user.settings.UserSettingsStoreMembersInjector;
import me.mint.db.MintDatabaseHelperMembersInjector;
import me.mint.db.MintDbContract;
import me.mint.facebook.api.FacebookService;
import me.mint.gcm.GCMIntentService;
import me.mint.gcm.GCMIntentServiceMembersInjector;
import me.mint.giphy.api.GiphyService;
import me.mint.instagram.api.InstagramService;
import me.mint.location.LocationPermissionHelper;
import me.mint.location.LocationPermissionHelperFactory;
import me.mint.service.ChatPhotoCleanUpService;
import me.mint.service.ChatPhotoCleanUpServiceInjector;
import me.mint.service.ChatPhotoDownloadService;
import me.mint.service.ChatPhotoDownloadServiceInjector;
import me.mint.service.ChatPhotoUploadService;
import me.mint.service.ChatPhotoUploadServiceInjector;
import me.mint.service.DiscoverPersonService;
import me.mint.service.DiscoverPersonServiceInjector;
import me.mint.service.MqttActionHandlingService;
import me.mint.service.MqttActionHandlingServiceInjector;
import me.mint.service.MqttService;
import me.mint.service.MqttServiceInjector;
import me.mint.service.SyncService;
import me.mint.service.SyncServiceInjector;
import me.mint.spotify.api.SpotifyService;
import me.mint.ui.BlocksFragment;
import me.mint.ui.BlocksFragmentMembersInjector;
import me.mint.ui.ChatsFragment;
import me.mint.ui.ChatsFragmentMembersInjector;
import me.mint.ui.DrawerFragment;
import me.mint.ui.DrawerFragmentMembersInjector;
import me.mint.ui.FacebookAlbumsFragment;
import me.mint.ui.FacebookAlbumsFragmentMembersInjector;
import me.mint.ui.FacebookPhotosFragment;
import me.mint.ui.FacebookPhotosFragmentInjector;
import me.mint.ui.FilterFragment;
import me.mint.ui.FilterFragmentInjector;
import me.mint.ui.FilterPreferenceFragment;
import me.mint.ui.FilterPreferenceFragmentInjector;
import me.mint.ui.HomeBrowserFragment;
import me.mint.ui.HomeBrowserFragmentInjector;
import me.mint.ui.HomeNoLocationFragment;
import me.mint.ui.HomeNoLocationFragmentInjector;
import me.mint.ui.HomeNoPhotoFragment;
import me.mint.ui.HomeNoPhotoFragmentInjector;
import me.mint.ui.HomePhotoFragment;
import me.mint.ui.HomePhotoFragmentInjector;
import me.mint.ui.HomeProfileFragment;
import me.mint.ui.HomeProfileFragmentInjector;
import me.mint.ui.InstagramLoginFragment;
import me.mint.ui.InstagramLoginFragmentMembersInjector;
import me.mint.ui.InstagramPhotosFragment;
import me.mint.ui.InstagramPhotosFragmentMembersInjector;
import me.mint.ui.LikesAdmirersFragment;
import me.mint.ui.LikesAdmirersFragmentMembersInjector;
import me.mint.ui.LikesAdmirersInviteFriendsFragment;
import me.mint.ui.LikesAdmirersInviteFriendsFragmentMembersInjector;
import me.mint.ui.LikesAdmirersTrialActiveFragment;
import me.mint.ui.LikesAdmirersTrialActiveFragmentMembersInjector;
import me.mint.ui.LikesFavoritesFragment;
import me.mint.ui.LikesFavoritesFragmentMembersInjector;
import me.mint.ui.LikesFragment;
import me.mint.ui.LikesFragmentMembersInjector;
import me.mint.ui.MainActivity;
import me.mint.ui.MainActivityMembersInjector;
import me.mint.ui.MainFragment;
import me.mint.ui.MainFragmentMembersInjector;
import me.mint.ui.MeEditFragment;
import me.mint.ui.MeEditFragmentMembersInjector;
import me.mint.ui.NearbyActiveFragment;
import me.mint.ui.NearbyActiveFragmentMembersInjector;
import me.mint.ui.NearbyActiveSearchStateFragment;
import me.mint.ui.NearbyActiveSearchStateFragmentMembersInjector;
import me.mint.ui.NearbyActiveTutorialDialogFragment;
import me.mint.ui.NearbyActiveTutorialDialogFragmentMembersInjector;
import me.mint.ui.NearbySearchFragment;
import me.mint.ui.NearbySearchFragmentMembersInjector;
import me.mint.ui.PopularPeopleDialog;
import me.mint.ui.PopularPeopleDialogMembersInjector;
import me.mint.ui.RxAppCompatActivity;
import me.mint.ui.SearchStateFragment;
import me.mint.ui.SearchStateFragmentMembersInjector;
import me.mint.ui.SettingsFragment;
import me.mint.ui.SettingsFragment2;
import me.mint.ui.SettingsFragmentMembersInjector;
import me.mint.ui.SettingsFragmentMembersInjector2;
import me.mint.ui.SlideDownDialogFragment;
import me.mint.ui.SplashFragment;
import me.mint.ui.SplashFragmentMembersInjector;
import me.mint.ui.UiModule;
import me.mint.ui.UnlimitedLikesDialogFragment;
import me.mint.ui.UnlimitedLikesDialogFragmentMembersInjector;
import me.mint.ui.UpdateToRecommendedVersionDialogFragment;
import me.mint.ui.UpdateToRecommendedVersionDialogFragmentMembersInjector;
import me.mint.ui.UpdateToRequiredVersionFragment;
import me.mint.ui.UpdateToRequiredVersionFragmentInjector;
import me.mint.ui.chat.ChatFragment;
import me.mint.ui.chat.ChatFragmentMembersInjector;
import me.mint.ui.chat.ChatGifFragment;
import me.mint.ui.chat.ChatGifFragmentMembersInjector;
import me.mint.ui.chat.ChatPhotoFragment;
import me.mint.ui.chat.ChatPhotoFragmentMembersInjector;
import me.mint.ui.chat.ChatPhotoSendFragment;
import me.mint.ui.chat.ChatPhotoSendFragmentMembersInjector;
import me.mint.ui.chat.dialog.SendChatPhotoDialogFragment;
import me.mint.ui.chat.dialog.SendChatPhotoDialogFragmentMembersInjector;
import me.mint.ui.chat.dialog.SendChatStickerDialogFragment;
import me.mint.ui.chat.dialog.SendChatStickerDialogFragmentMembersInjector;
import me.mint.ui.chat.dialog.UnlimitedChatsFragment;
import me.mint.ui.chat.dialog.UnlimitedChatsFragmentMembersInjector;
import me.mint.ui.chat.picker.StickerPickerFragment;
import me.mint.ui.chat.picker.StickerPickerFragmentMembersInjector;
import me.mint.ui.dialog.DismissableDialogFragment;
import me.mint.ui.dialog.DismissableDialogFragmentInjector;
import me.mint.ui.instagram.InstagramPhotoViewerFragment;
import me.mint.ui.instagram.InstagramPhotoViewerFragmentInjector;
import me.mint.ui.instagram.dialog.ConnectInstagramDialog;
import me.mint.ui.instagram.dialog.ConnectInstagramDialogInjector;
import me.mint.ui.login.LoginFragment;
import me.mint.ui.login.LoginFragmentInjector;
import me.mint.ui.login.LoginModule;
import me.mint.ui.login.LoginPresenter;
import me.mint.ui.login.LoginPresenterFactory;
import me.mint.ui.login.LoginPresenterImpl;
import me.mint.ui.login.LoginPresenterImplInjector;
import me.mint.ui.login.LoginSubcomponent;
import me.mint.ui.login.LoginViewModel;
import me.mint.ui.login.LoginViewModelFactory;
import me.mint.ui.login.PromoPage;
import me.mint.ui.login.PromoPagesFactory;
import me.mint.ui.premium.BuyPremiumDialogFragment;
import me.mint.ui.premium.BuyPremiumDialogFragmentInjector;
import me.mint.ui.premium.GetPremiumToCommunicateDialogFragment;
import me.mint.ui.premium.GetPremiumToCommunicateDialogFragmentInjector;
import me.mint.ui.premium.PremiumPrefsFragment;
import me.mint.ui.premium.PremiumPrefsFragmentInjector;
import me.mint.ui.premium.PremiumSettingsFragment;
import me.mint.ui.premium.PremiumSettingsFragmentInjector;
import me.mint.ui.premium.alerts.GetPremiumForUnlimitedChatsDialog;
import me.mint.ui.premium.alerts.GetPremiumForUnlimitedChatsDialog_MembersInjector;
import me.mint.ui.premium.alerts.GetPremiumToUnlockAdmirersDialogFragment;
import me.mint.ui.premium.alerts.GetPremiumToUnlockAdmirersDialogFragment_MembersInjector;
import me.mint.ui.premium.trial.PremiumTrialDialogFragment;
import me.mint.ui.premium.trial.PremiumTrialDialogFragmentMembersInjector;
import me.mint.ui.profile.BaseProfileFragment;
import me.mint.ui.profile.BaseProfileFragmentMembersInjector;
import me.mint.ui.profile.MeFragment;
import me.mint.ui.profile.MeFragmentMembersInjector;
import me.mint.ui.profile.PhotoFragmentMembersInjector;
import me.mint.ui.profile.ProfileFragment;
import me.mint.ui.profile.ProfileFragmentMembersInjector;
import me.mint.ui.profile.ProfilePhotoFragment;
import me.mint.ui.rate.RateAppFeedbackFragmentDialog;
import me.mint.ui.rate.RateAppFeedbackFragmentDialogMembersInjector;
import me.mint.ui.rate.RateAppFragmentDialog;
import me.mint.ui.rate.RateAppFragmentDialogMembersInjector;
import me.mint.ui.spotify.ASpotifyTracksFragment;
import me.mint.ui.spotify.ASpotifyTracksFragmentMembersInjector;
import me.mint.ui.spotify.AddSpotifyTrackFragment;
import me.mint.ui.spotify.AddSpotifyTrackFragmentMembersInjector;
import me.mint.ui.spotify.SavedTracksFragment;
import me.mint.ui.spotify.SearchTracksFragment;
import me.mint.ui.spotify.SpotifyLibraryFragment;
import me.mint.ui.spotify.SpotifyLibraryFragmentMembersInjector;
import me.mint.ui.spotify.SpotifyTrackViewerFragment;
import me.mint.ui.spotify.SpotifyTrackViewerFragmentMembersInjector;
import me.mint.ui.spotify.dialog.ConnectSpotifyFragmentDialog;
import me.mint.ui.spotify.dialog.ConnectSpotifyFragmentDialogMembersInjector;
import me.mint.ui.view.DistanceRangeSeekBarPreference;
import me.mint.ui.view.DistanceRangeSeekBarPreferenceMembersInjector;
import me.mint.update.VersionChecker;
import me.mint.update.VersionCheckerMembersInjector;
import me.mint.upload.api.rest.MintUploadService;
import me.mint.utils.SelectionUpdater;
import me.mint.utils.SelectionUpdaterMembersInjector;
import me.mint.utils.SyncWorkerMembersInjector;
import me.mint.utils.UserPhotoOptionStore;
import me.mint.utils.mvvmc.base.BaseViewModel;
import okhttp3.OkHttpClient;
import pl.droidsonroids.gif.GifDrawable;
import retrofit2.Retrofit;
import rx.subjects.Subject;

/**
 * The app's Dagger component, built from the pre-generated factories and members injectors (no
 * annotation processor runs here). The modules carry no qualifiers, so each injection names the
 * binding that holds its meaning. Each binding is created once per component, so every injected
 * state holder and store is shared by all its users.
 */
public final class DaggerMintAppComponent implements AppComponent {
  /**
   * The one module the caller supplies, through Builder.module. The Application binding calls
   * mintModule.provideApplication() inside a DoubleCheck lambda. If build() ran without a module,
   * the NullPointerException would appear at the first get() of the Application, not at
   * construction.
   */
  private final MintModule mintModule;
  /**
   * The remaining modules are plain instances created by field initializers. Java runs these
   * before the constructor body, so they exist by the time initialize() passes them to factories
   * and lambdas. Builder offers no way to replace them.
   */
  private final ApiHttpModule apiHttpModule = new ApiHttpModule();
  private final ApiModule apiModule = new ApiModule();
  private final AppsFlyerModule appsFlyerModule = new AppsFlyerModule();
  private final BillingModule billingModule = new BillingModule();
  private final ChatModule chatModule = new ChatModule();
  private final CoreModule coreModule = new CoreModule();
  private final DbModule dbModule = new DbModule();
  private final DeviceModule deviceModule = new DeviceModule();
  private final DiscoveryModule discoveryModule = new DiscoveryModule();
  private final FacebookAppIdModule facebookAppIdModule = new FacebookAppIdModule();
  private final FacebookModule facebookModule = new FacebookModule();
  private final FacebookServiceModule facebookServiceModule = new FacebookServiceModule();
  private final GcmModule gcmModule = new GcmModule();
  private final GcmSenderIdModule gcmSenderIdModule = new GcmSenderIdModule();
  private final GiphyModule giphyModule = new GiphyModule();
  private final GiphyServiceModule giphyServiceModule = new GiphyServiceModule();
  private final GtmModule gtmModule = new GtmModule();
  private final InstagramClientIdModule instagramClientIdModule = new InstagramClientIdModule();
  private final InstagramModule instagramModule = new InstagramModule();
  private final InstagramServiceModule instagramServiceModule = new InstagramServiceModule();
  private final LeakCanaryModule leakCanaryModule = new LeakCanaryModule();
  private final LocationFunctionsModule locationFunctionsModule = new LocationFunctionsModule();
  private final LocationModule locationModule = new LocationModule();
  private final LocationSendModule locationSendModule = new LocationSendModule();
  private final MqttModule mqttModule = new MqttModule();
  private final PicassoModule picassoModule = new PicassoModule();
  private final SpotifyModule spotifyModule = new SpotifyModule();
  private final SpotifyServiceModule spotifyServiceModule = new SpotifyServiceModule();
  private final SystemConfigurationModule systemConfigurationModule = new SystemConfigurationModule();
  private final UploadApiHttpModule uploadApiHttpModule = new UploadApiHttpModule();
  private final UploadApiModule uploadApiModule = new UploadApiModule();
  private final UserModule userModule = new UserModule();
  private final AlertsModule alertsModule = new AlertsModule();
  private final ConfigurationModule configurationModule = new ConfigurationModule();
  private final DebugModule debugModule = new DebugModule();
  private final FeaturesModule featuresModule = new FeaturesModule();
  private final FilterModule filterModule = new FilterModule();
  private final InvitesModule invitesModule = new InvitesModule();
  private final SettingsModule settingsModule = new SettingsModule();
  /**
   * Supplies the AppDependencies and ContentViewFinder defaults that MintApp and MainActivity
   * receive.
   */
  private final UiModule uiModule = new UiModule();
  /**
   * This component's own LoginModule feeds the outer login bindings. A login screen instead gets
   * the LoginModule it passes to loginComponent, held by LoginSubcomponentImpl.
   */
  private final LoginModule loginModule = new LoginModule();

  /**
   * The provider fields start null and receive their DoubleCheck wrappers in initialize(), which
   * the constructor calls, so they are set before any inject overload can run. A wrapper calls its
   * factory on the first get() and returns that same object afterwards. It locks, so two threads
   * asking at once still see one instance.
   */
  private Provider<Application> provideApplicationProvider;
  /**
   * Default SharedPreferences. The RxSharedPreferences below wraps it, and the Preference bindings
   * made from that wrapper read and write it. UserRepository and PremiumPrefsFragment also take
   * this SharedPreferences directly.
   */
  private Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;
  private Provider<RxSharedPreferences> provideRxSharedPreferencesProvider;
  /**
   * Alert-state preferences made from the shared RxSharedPreferences. AlertsManager receives all
   * twelve through its injector. MainFragment and MqttActionHandlingService receive some of the
   * same instances, so a state set through one is the state the others read.
   */
  private Provider<Preference<String>> provideAdmirersTrialUnlockedAlertStateProvider;
  private Provider<AlertsManager> provideAlertsManagerProvider;
  private Provider<Preference<String>> provideConnectInstagramAlertStateProvider;
  private Provider<Preference<String>> provideConnectSpotifyAlertStateProvider;
  private Provider<Preference<String>> provideNearbyActiveAlertStateProvider;
  /**
   * ObservableValue<Boolean> from AlertsEnabledFactory. The one instance reaches UserRepository,
   * LikesFragment and, in two parameters, MainFragment.
   */
  private Provider<ObservableValue<Boolean>> provideObservableProvider;
  private Provider<Preference<String>> provideOpenNearbyActiveAlertStateProvider;
  private Provider<Preference<String>> providePremiumForUnlimitedChatsAlertStateProvider;
  private Provider<Preference<String>> providePremiumToUnlockAdmirersAlertStateProvider;
  private Provider<Preference<String>> providePremiumTrialAlertStateProvider;
  private Provider<Preference<String>> provideRateAppAlertStateProvider;
  private Provider<Preference<String>> provideSendChatPhotoAlertStateProvider;
  private Provider<Preference<String>> provideSendChatStickerAlertStateProvider;
  private Provider<Preference<String>> provideSendGifInChatAlertStateProvider;
  /**
   * Base URL of the main API, one of the three inputs of its Retrofit. The upload API has a
   * separate base URL binding.
   */
  private Provider<String> apiHttpModuleProvideBaseUrlProvider;
  private Provider<String> provideVersionNameProvider;
  /**
   * OkHttpClient of the main API. Picasso, Giphy and the upload API build their own clients, so
   * these are separate OkHttpClient objects.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;
  private Provider<MintApiRepository> provideMintApiRepositoryProvider;
  private Provider<ObjectMapper> provideObjectMapperProvider;
  private Provider<Retrofit> apiModuleProvideRetrofitProvider;
  private Provider<MintService> provideMintServiceProvider;
  private Provider<AppsFlyerLib> provideAppsFlyerLibProvider;
  /**
   * Holder of a BillingMessages.Receipt from the AppsFlyer module. The same instance goes to
   * AppsFlyerTracker and to BuyPremiumDialogFragment and PremiumTrialDialogFragment, so the
   * tracker and both dialogs look at one holder.
   */
  private Provider<ObservableValue<BillingMessages.Receipt>> provideOptionalPurchaseProvider;
  private Provider<AppsFlyerTracker> provideTrackerProvider;
  /**
   * Billing price holders and SKU-details preferences. Field names and factory names don't line up
   * (provide1MonthPriceProvider is made by BillingLoggerFactory), so follow a binding by its
   * assignment in initialize(), not by its name.
   */
  private Provider<ObservableValue<BillingMessages.Receipt>> provide1MonthPriceProvider;
  private Provider<ObservableValue<BillingMessages.Receipt>> provide1YearPriceProvider;
  private Provider<Preference<BillingMessages.Receipt>> provide1MonthSkuDetailsProvider;
  private Provider<ObservableValue<BillingMessages.Receipt>> provide1MonthTrialPriceProvider;
  private Provider<ObservableValue<BillingMessages.Receipt>> providePriceTier3Provider;
  private Provider<Preference<BillingMessages.Receipt>> provide1MonthTrialSkuDetailsProvider;
  private Provider<ObservableValue<BillingMessages.Receipt>> provide1WeekPriceProvider;
  private Provider<Preference<BillingMessages.Receipt>> provide1WeekSkuDetailsProvider;
  private Provider<ObservableValue<BillingMessages.Receipt>> providePriceTier9Provider;
  private Provider<Preference<BillingMessages.Receipt>> provide1YearSkuDetailsProvider;
  private Provider<ObservableValue<BillingMessages.Receipt>> provide3MonthsPriceProvider;
  private Provider<ObservableValue<BillingMessages.Receipt>> providePriceTier6Provider;
  private Provider<Preference<BillingMessages.Receipt>> provide3MonthsSkuDetailsProvider;
  /**
   * SkuDetailsManager, created by BillingHelperFactory from the Application. Its many fields come
   * from billingMembersInjector when inject(SkuDetailsManager) runs.
   */
  private Provider<SkuDetailsManager> provideBillingClientProvider;
  private Provider<ObservableValue<Boolean>> provideEnabledFlagProvider;
  /**
   * Holder of the bound IInAppBillingService. SkuDetailsManager, MainActivity and the BuyPremium
   * and PremiumTrial dialogs all get this one holder, so they see the same service reference, or
   * the same lack of one.
   */
  private Provider<ObservableValue<IInAppBillingService>> provideInAppBillingServiceHolderProvider;
  private Provider<ObservableValue<BillingMessages.Receipt>> providePriceTier1Provider;
  private Provider<ObservableValue<BillingMessages.Receipt>> providePriceTier10Provider;
  private Provider<ObservableValue<BillingMessages.Receipt>> providePriceTier2Provider;
  private Provider<ObservableValue<BillingMessages.Receipt>> providePriceTier4Provider;
  private Provider<ObservableValue<BillingMessages.Receipt>> providePriceTier5Provider;
  private Provider<ObservableValue<BillingMessages.Receipt>> providePriceTier7Provider;
  private Provider<ObservableValue<BillingMessages.Receipt>> providePriceTier8Provider;
  /**
   * Chat bindings go by type: provideChatCacheProvider yields a ChatStickerRepository and
   * provideChatServiceProvider a ChatMessageRepository. Each is built from the Application and
   * completed by its own inject overload.
   */
  private Provider<ChatStickerRepository> provideChatCacheProvider;
  /**
   * ObservableValue<AtomicLong> shared by MainFragment, ChatFragment and ChatPhotoSendFragment.
   * All three hold one holder instance.
   */
  private Provider<ObservableValue<AtomicLong>> provideChatIdSeedProvider;
  private Provider<ChatMessageRepository> provideChatServiceProvider;
  private Provider<ChatStore> provideChatStoreProvider;
  private Provider<ObservableValue<Integer>> provideMessageLimitProvider;
  private Provider<ConfigurationSync> provideConfigurationSyncProvider;
  private Provider<Preference<Integer>> provideNewChatsPerDayLimitProvider;
  private Provider<Preference<Integer>> provideNewLikesPerDayLimitProvider;
  /**
   * Resources of the Application. Each size or count binding that takes it is computed once, on
   * its first request, and cached from then on.
   */
  private Provider<Resources> provideResourcesProvider;
  /**
   * There are two interests-avatar width bindings: this one from ProvideIntegerFactoryBase, and
   * provideInterestsAvatarWidthProvider from a coreModule lambda. They are separate cached values.
   * MintApiRepository takes both, ProfileFragment takes this one and BaseProfileFragment the
   * other.
   */
  private Provider<ObservableValue<Integer>> computeInterestsAvatarWidthProvider;
  private Provider<ObservableValue<Integer>> provideAdmirersFavoritesWidthProvider;
  private Provider<ObservableValue<String>> provideAdmirersStringHolderProvider;
  /**
   * Typed LogRecorder, though named after an app context holder. It is built from the Application
   * and injected into MintApp.
   */
  private Provider<LogRecorder> provideAppContextHolderProvider;
  /**
   * One AtomicBoolean holder for MainFragment, DismissableDialogFragment and the dialogs whose
   * injectors list it, such as ConnectInstagramDialog and PremiumTrialDialogFragment.
   */
  private Provider<ObservableValue<AtomicBoolean>> provideAtomicBooleanHolderProvider;
  private Provider<ObservableValue<String>> provideBlankStringHolderProvider;
  private Provider<ObservableValue<Integer>> provideBrowserPagerHeightProvider;
  private Provider<Subject<Bundle,Bundle>> provideBundleSubjectProvider;
  private Provider<ObservableValue<Integer>> provideCardWidthProvider;
  private Provider<ObservableValue<Uri>> provideChatPhotosUriProvider;
  private Provider<ObservableValue<String>> provideConnectivityActionHolderProvider;
  private Provider<ContentResolver> provideContentResolverProvider;
  private Provider<ObservableValue<Boolean>> provideDisabledFlagHolderProvider;
  /**
   * The ElapsedClock is built from this holder. SyncManager also receives the holder directly, so
   * it and the clock refer to the same instance.
   */
  private Provider<ObservableValue<Long>> provideZeroLongHolderProvider;
  private Provider<ElapsedClock> provideElapsedClockProvider;
  private Provider<ObservableValue<Bundle>> provideEmptyBundleHolderProvider;
  private Provider<ObservableValue<Long>> provideEmptyLongHolderProvider;
  private Provider<ObservableValue<String>> provideEmptyStringHolderProvider;
  private Provider<ObservableValue<Boolean>> provideEnabledBooleanHolderProvider;
  private Provider<ObservableValue<Boolean>> provideEnabledFlagHolderProvider;
  /**
   * Typed SpringSystem, though named after the Facebook SDK. coreModule makes it with no inputs,
   * and the fragments that list it, such as HomeBrowserFragment and MainFragment, share it.
   */
  private Provider<SpringSystem> provideFacebookSdkProvider;
  private Provider<ObservableValue<Boolean>> provideFalseBooleanHolderProvider;
  /**
   * One GoogleApiClient for this component. LocationUpdater, LocationPermissionHelper and
   * MainActivity all receive this instance.
   */
  private Provider<GoogleApiClient> provideGoogleApiClientProvider;
  private Provider<ObservableValue<Boolean>> provideHasChatsFlagProvider;
  private Provider<ObservableValue<String>> provideHomeStringHolderProvider;
  private Provider<ObservableValue<Integer>> provideInstagramImageWidthProvider;
  private Provider<ObservableValue<Integer>> provideInstagramViewpagerWidthProvider;
  private Provider<ObservableValue<Integer>> provideInterestsAvatarWidthProvider;
  private Provider<ObservableValue<Integer>> provideInterestsPerRowProvider;
  /**
   * Dirty flags, each a persisted Preference<Boolean>. Every class that lists a flag gets the same
   * instance; provideIsDirtyFilterProvider, for example, reaches FilterState, UserRepository, the
   * database helper and the filter and settings fragments.
   */
  private Provider<Preference<Boolean>> provideIsDirtyChatStickersProvider;
  private Provider<Preference<Boolean>> provideIsDirtyChatsProvider;
  private Provider<Preference<Boolean>> provideIsDirtyFeaturesProvider;
  private Provider<Preference<Boolean>> provideIsDirtyFilterProvider;
  private Provider<Preference<Boolean>> provideIsDirtyPremiumSettingsProvider;
  private Provider<Preference<Boolean>> provideIsDirtyProfileProvider;
  private Provider<Preference<Boolean>> provideIsDirtyProfileEducationProvider;
  private Provider<Preference<Boolean>> provideIsDirtyProfileInterestsProvider;
  private Provider<Preference<Boolean>> provideIsDirtyProfilePhotosProvider;
  private Provider<Preference<Boolean>> provideIsDirtyProfileWorkProvider;
  private Provider<Preference<Boolean>> provideIsDirtySettingsProvider;
  private Provider<ObservableValue<Integer>> provideLargeAvatarSizeProvider;
  private Provider<Preference<Long>> provideLastRecommendedVersionUpdateOfferTimeProvider;
  private Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;
  /**
   * Handler from coreModule.provideMainHandler(), shared by ErrorHandler, SyncManager and several
   * fragments.
   */
  private Provider<Handler> provideMainHandlerProvider;
  /**
   * The types, not the names, tell these three apart: the coordinator is a VersionChecker, the
   * registry an ErrorHandler from ProvideDatabaseFactory, and the session a SyncManager. Their
   * fields come from inject(VersionChecker), inject(ErrorHandler) and inject(SyncManager).
   */
  private Provider<VersionChecker> provideMintAppCoordinatorProvider;
  private Provider<ErrorHandler> provideMintAppRegistryProvider;
  private Provider<SyncManager> provideMintAppSessionProvider;
  private Provider<Preference<Long>> provideNewChatsBlockedUntilTimeProvider;
  private Provider<Preference<Long>> provideNewLikesBlockedUntilTimeProvider;
  private Provider<ObservableValue<Boolean>> provideNullBooleanHolderProvider;
  private Provider<ObservableValue<String>> provideNullStringHolderProvider;
  /**
   * Second SharedPreferences, from coreModule.providePersistentPreferences. It is wrapped in its
   * own RxSharedPreferences, separate from the default wrapper.
   */
  private Provider<SharedPreferences> providePersistentPreferencesProvider;
  private Provider<RxSharedPreferences> provideRxSharedPreferencesWrapperProvider;
  private Provider<ObservableValue<Integer>> provideScaledHeightProvider;
  private Provider<ObservableValue<Integer>> provideScreenWidthProvider;
  private Provider<ObservableValue<Integer>> provideScreenWidthDpProvider;
  private Provider<Preference<Boolean>> provideShowChatNotificationBeaconProvider;
  private Provider<ObservableValue<Integer>> provideStickerPreviewWidthProvider;
  private Provider<ObservableValue<Uri>> provideTemporaryProfileImageUriProvider;
  private Provider<ObservableValue<Boolean>> provideTrueBooleanHolderProvider;
  private Provider<ObservableValue<String>> provideUnsetStringHolderProvider;
  /**
   * Subject of UserEvent shared by NearbyDiscoveryManager and MainFragment. Because both hold one
   * Subject, an event emitted through it by either reaches subscribers registered by the other.
   */
  private Provider<Subject<UserEvent,UserEvent>> provideUserSubjectProvider;
  private Provider<Integer> provideVersionCodeProvider;
  /**
   * There are three distinct Void subjects: this core one,
   * discoveryModuleProvideVoidSubjectProvider and provideSecondVoidSubjectProvider. An event sent
   * on one is not seen on the others. HomeBrowserFragment and SettingsFragment each receive the
   * core one in two parameters.
   */
  private Provider<Subject<Void,Void>> coreModuleProvideVoidSubjectProvider;
  private Provider<ObservableValue<Integer>> provideZeroCounterProvider;
  private Provider<ObservableValue<Integer>> provideZeroIntegerProvider;
  /**
   * ContentStore from the Application. inject(ContentStore) then gives it the ContentResolver
   * through dbContentStoreMembersInjector.
   */
  private Provider<ContentStore> provideContentStoreProvider;
  private Provider<Preference<Boolean>> provideDebugEnabledProvider;
  private Provider<DebugSettings> provideDebugSettingsProvider;
  /**
   * Persisted device id. DeviceRegistrar receives it in two parameters, and UserRepository and
   * SyncManager hold the same instance.
   */
  private Provider<Preference<String>> provideDeviceIdProvider;
  private Provider<DeviceRegistrar> provideDeviceRegistrarProvider;
  private Provider<Preference<Boolean>> provideRegisterDeviceProvider;
  /**
   * Boolean subject from the discovery module, shared by HomeBrowserFragment, MainFragment and
   * PremiumSettingsFragment.
   */
  private Provider<Subject<Boolean,Boolean>> provideBooleanSubjectProvider;
  private Provider<Preference<Boolean>> provideDebugUserDiscoveryDisabledProvider;
  private Provider<ObservableValue<Integer>> provideDiscoveryCounterProvider;
  /**
   * The three empty-string holders with similar names are three separate objects. For instance,
   * provideEmptyStringThreeProvider reaches ConnectivityActionReceiver, DiscoveredProfileStore,
   * SyncManager and the settings fragments, while the core provideEmptyStringHolderProvider is yet
   * another instance.
   */
  private Provider<ObservableValue<String>> provideEmptyStringOneProvider;
  private Provider<ObservableValue<String>> provideEmptyStringThreeProvider;
  private Provider<ObservableValue<String>> provideEmptyStringTwoProvider;
  private Provider<ObservableValue<String>> provideFirstSearchKeyProvider;
  private Provider<ObservableValue<String>> provideFirstSearchValueProvider;
  /**
   * Flag holders and their factories: FalseOne from ProvideBooleanFlagOneFactory, FalseTwo from
   * Two, FalseThree from Three, TrueOne from Five, TrueTwo from Four, and the nearby discovery
   * flag from Six.
   */
  private Provider<ObservableValue<Boolean>> provideFlagFalseOneProvider;
  private Provider<ObservableValue<Boolean>> provideFlagFalseThreeProvider;
  private Provider<ObservableValue<Boolean>> provideFlagFalseTwoProvider;
  private Provider<ObservableValue<Boolean>> provideFlagTrueOneProvider;
  private Provider<ObservableValue<Boolean>> provideFlagTrueTwoProvider;
  /**
   * Holder of the last discovery time, from ProvideLongHolderFactory. NearbyDiscoveryManager,
   * DiscoveredProfileStore, UserRepository, HomeBrowserFragment, FilterFragment, SettingsFragment,
   * PremiumSettingsFragment and MainFragment (in two parameters) all hold the same instance.
   */
  private Provider<ObservableValue<Long>> provideLastDiscoveryTimeProvider;
  private Provider<Preference<Boolean>> provideNearbyDiscoveryAlreadySeenProvider;
  private Provider<ObservableValue<Boolean>> provideNearbyDiscoveryFlagProvider;
  /**
   * The types are crossed here: provideNearbyDiscoveryManagerProvider yields a
   * DiscoveredProfileStore from DiscoveryServiceFactory, and provideNearbyDiscoveryStoreProvider
   * yields a NearbyDiscoveryManager. inject(DiscoveredProfileStore) uses syncMembersInjector, and
   * inject(NearbyDiscoveryManager) uses discoveryMembersInjector.
   */
  private Provider<DiscoveredProfileStore> provideNearbyDiscoveryManagerProvider;
  private Provider<NearbyDiscoveryManager> provideNearbyDiscoveryStoreProvider;
  private Provider<Subject<Void,Void>> provideSecondVoidSubjectProvider;
  private Provider<Preference<Boolean>> provideShowNearbyActiveTutorialProvider;
  private Provider<Subject<Void,Void>> discoveryModuleProvideVoidSubjectProvider;
  /**
   * Facebook app id read through Resources and handed to MintApp.
   */
  private Provider<String> provideFacebookAppIdProvider;
  /**
   * Facebook access-token holder shared by FacebookRepository, UserRepository and
   * LoginPresenterImpl.
   */
  private Provider<ObservableValue<String>> provideAccessTokenHolderProvider;
  private Provider<CallbackManager> provideCallbackManagerProvider;
  private Provider<FacebookRepository> provideFacebookRepositoryProvider;
  private Provider<FacebookService> provideFacebookServiceProvider;
  private Provider<Preference<String>> provideAdmirersStateProvider;
  private Provider<Preference<String>> providePremiumFeatureStateProvider;
  private Provider<Preference<Integer>> provideTierProvider;
  private Provider<Preference<String>> provideUnlimitedChatsStateProvider;
  /**
   * UserFeatures from the Application. inject(UserFeatures) fills it with the tier, admirers,
   * unlimited-chats and premium-feature preferences plus the features dirty flag.
   */
  private Provider<UserFeatures> provideUserFeaturesProvider;
  private Provider<Preference<Integer>> provideAgeRangeProvider;
  private Provider<Preference<Integer>> provideDistanceProvider;
  /**
   * FilterState from the Application. Its age range, distance and looking-for preferences are
   * built from RxSharedPreferences and Resources, and the filter and settings fragments receive
   * the same instances.
   */
  private Provider<FilterState> provideFilterStateProvider;
  private Provider<Preference<String>> provideLookingForProvider;
  private Provider<GoogleCloudMessaging> provideGcmNetworkManagerProvider;
  private Provider<GcmRegistrar> provideGcmRegistrarProvider;
  private Provider<Preference<Integer>> provideRegisteredVersionCodeProvider;
  private Provider<Preference<String>> provideRegistrationIdProvider;
  private Provider<String> provideSenderIdProvider;
  /**
   * Giphy bindings: an in-memory GifDrawable cache, a GIF file cache, a dedicated OkHttpClient,
   * the repository and the service. GiphyRepository's fields come from
   * giphyRepositoryMembersInjector.
   */
  private Provider<SizeLimitedCache<String,GifDrawable>> provideDrawableCacheProvider;
  private Provider<GifFileCache> provideGifFileCacheProvider;
  private Provider<OkHttpClient> provideGifHttpClientProvider;
  private Provider<GiphyRepository> provideGiphyRepositoryProvider;
  private Provider<GiphyService> provideGiphyServiceProvider;
  /**
   * Analytics from the Application via gtmModule. Its TagManager and DataLayer come from
   * inject(Analytics).
   */
  private Provider<Analytics> provideAnalyticsProvider;
  private Provider<ObservableValue<Boolean>> provideFalseFlagProvider;
  private Provider<ObservableValue<String>> provideGiphyApiKeyProvider;
  private Provider<ObservableValue<String>> provideGiphySearchQueryProvider;
  private Provider<ObservableValue<String>> provideGiphySearchRatingProvider;
  /**
   * GTM value holders. The factory behind a field is not the one its name suggests;
   * provideLong1Provider, for example, comes from FourthLongFactory. These nineteen holders,
   * together with the Application, build the TagManager container.
   */
  private Provider<ObservableValue<Long>> provideLong1Provider;
  private Provider<ObservableValue<Long>> provideLong100Provider;
  private Provider<ObservableValue<Long>> provideLong180Provider;
  private Provider<ObservableValue<Long>> provideLong180IntervalProvider;
  private Provider<ObservableValue<Long>> provideLong2Provider;
  private Provider<ObservableValue<Long>> provideLong2AltProvider;
  private Provider<ObservableValue<Long>> provideLong3Provider;
  private Provider<ObservableValue<Long>> provideLong40Provider;
  private Provider<ObservableValue<Long>> provideLong5000Provider;
  private Provider<ObservableValue<Long>> provideLong5000AltProvider;
  private Provider<ObservableValue<Long>> provideLong6Provider;
  private Provider<ObservableValue<Long>> provideLong600Provider;
  private Provider<ObservableValue<Long>> provideLongHolderProvider;
  private Provider<ObservableValue<String>> provideZeroStringProvider;
  private Provider<ObservableValue<Boolean>> provideTrueFlagProvider;
  /**
   * TagManager instance built by TagManagerContainerFactory. The DataLayer binding is derived from
   * it, and SplashFragment and Analytics receive the TagManager itself.
   */
  private Provider<TagManager> provideTagManagerInstanceProvider;
  private Provider<DataLayer> provideTagManagerProvider;
  private Provider<String> instagramClientIdModuleProvideClientIdProvider;
  private Provider<ObservableValue<Integer>> provideLimitHolderProvider;
  private Provider<ObservableValue<String>> provideRedirectHolderProvider;
  private Provider<Preference<String>> provideRedirectUriProvider;
  private Provider<InstagramRepository> instagramModuleProvideRepositoryProvider;
  private Provider<InstagramService> provideInstagramServiceProvider;
  /**
   * Invite counters and ids, persisted in RxSharedPreferences. InvitesCountStore, the admirers
   * fragments, MqttActionHandlingService, MainActivity and MainFragment share them.
   */
  private Provider<Preference<Integer>> provideAcceptedInvitesCountProvider;
  private Provider<Preference<Boolean>> provideInviteAcceptSentProvider;
  private Provider<Preference<String>> provideInvitedUserIdProvider;
  private Provider<InvitesCountStore> provideInvitesCountStoreProvider;
  private Provider<Preference<Integer>> provideRequiredInvitesCountProvider;
  private Provider<RefWatcher> provideRefWatcherProvider;
  /**
   * Location state: a last-location holder plus persisted latitude, longitude, time, acquired and
   * permission-granted preferences. LocationUpdater and MainActivity receive the same instances,
   * so both see one location record.
   */
  private Provider<ObservableValue<Location>> provideLastLocationHolderProvider;
  private Provider<Preference<Float>> provideLocationLatitudeProvider;
  private Provider<Preference<Float>> provideLocationLongitudeProvider;
  private Provider<Preference<Long>> provideLocationTimeProvider;
  private Provider<Preference<Boolean>> provideLocationAcquiredProvider;
  private Provider<Preference<Boolean>> provideLocationPermissionGrantedProvider;
  private Provider<ObservableValue<Boolean>> locationSendModuleProvideLocationSendFlagProvider;
  private Provider<LocationManager> provideLocationManagerProvider;
  private Provider<ObservableValue<Integer>> provideLocationFastestIntervalMillisProvider;
  private Provider<ObservableValue<Integer>> provideLocationPriorityProvider;
  private Provider<LocationRequest> provideLocationRequestProvider;
  private Provider<LocationUpdater> provideLocationTrackerProvider;
  private Provider<LocationPermissionHelper> provideLocationHelperProvider;
  private Provider<ObservableValue<Integer>> provideLocationIntervalMillisProvider;
  private Provider<Preference<Boolean>> provideLocationPermissionDeniedProvider;
  private Provider<ObservableValue<Boolean>> provideLocationPermissionDeniedFlagProvider;
  private Provider<ObservableValue<Boolean>> provideLocationPermissionGrantedFlagProvider;
  private Provider<ObservableValue<Boolean>> locationModuleProvideLocationSendFlagProvider;
  private Provider<Preference<Boolean>> provideShowLocationPermissionsNotGrantedProvider;
  private Provider<ObservableValue<Boolean>> provideShowPermissionsNotGrantedFlagProvider;
  /**
   * Login bindings of this component, made from its own loginModule field. LoginSubcomponentImpl
   * declares fields with these same names, which hide these inside that class.
   */
  private Provider<LoginViewModel> provideLoginStateProvider;
  private Provider<LoginPresenter> provideLoginPresenterProvider;
  private Provider<List<PromoPage>> provideSlidesProvider;
  /**
   * MQTT settings. The client-id preference and the server-URI preference are both made from
   * provideClientIdSettingProvider, not from RxSharedPreferences directly. MqttService takes the
   * plain server URI rather than the preference.
   */
  private Provider<Preference<String>> provideClientIdSettingProvider;
  private Provider<Preference<String>> provideClientIdPreferenceProvider;
  private Provider<ObservableValue<String>> provideConnectionStateProvider;
  private Provider<Preference<Boolean>> provideDebugLoggingProvider;
  private Provider<Preference<Boolean>> provideDebugMqttEnabledProvider;
  private Provider<ObservableValue<Integer>> provideRetryCountProvider;
  private Provider<String> provideServerUriProvider;
  private Provider<Preference<String>> provideServerUriPreferenceProvider;
  private Provider<SSLSocketFactory> provideSslSocketFactoryProvider;
  /**
   * Four Picasso stacks (avatar, interests, photos, stickers), each with its own OkHttpClient and
   * LruCache. An image held in one stack's memory cache is not found by another.
   */
  private Provider<OkHttpClient> provideAvatarHttpClientProvider;
  private Provider<LruCache> provideAvatarMemoryCacheProvider;
  private Provider<Picasso> provideAvatarPicassoProvider;
  private Provider<OkHttpClient> provideInterestsHttpClientProvider;
  private Provider<LruCache> provideInterestsMemoryCacheProvider;
  private Provider<Picasso> provideInterestsPicassoProvider;
  private Provider<OkHttpClient> providePhotosHttpClientProvider;
  private Provider<LruCache> providePhotosMemoryCacheProvider;
  private Provider<Picasso> providePhotosPicassoProvider;
  private Provider<OkHttpClient> provideStickersHttpClientProvider;
  private Provider<LruCache> provideStickersMemoryCacheProvider;
  private Provider<Picasso> provideStickersPicassoProvider;
  /**
   * User settings preferences built from RxSharedPreferences and Resources. UserSettingsStore and
   * the settings fragments hold the same instances.
   */
  private Provider<Preference<Boolean>> provideAnonymousModeProvider;
  private Provider<Preference<String>> provideDistanceUnitProvider;
  private Provider<Preference<Boolean>> provideHideMyAgeProvider;
  private Provider<Preference<Boolean>> provideHideMyLocationProvider;
  private Provider<Preference<Boolean>> provideNotificationInAppVibrationProvider;
  private Provider<Preference<Boolean>> provideNotificationLikesProvider;
  private Provider<Preference<Boolean>> provideNotificationMessagesProvider;
  private Provider<UserSettingsStore> provideUserSettingsStoreProvider;
  /**
   * Spotify token and product preferences, the client id read from Resources, and the repository.
   * SpotifyRepository's injector and the Spotify fragments share them.
   */
  private Provider<Preference<String>> spotifyModuleProvideAccessTokenProvider;
  private Provider<ObservableValue<String>> spotifyModuleProvideClientIdProvider;
  private Provider<ObservableValue<ImmutableSet<String>>> provideEmptyTokensProvider;
  private Provider<Preference<String>> provideProductProvider;
  private Provider<Preference<String>> provideRefreshTokenProvider;
  private Provider<SpotifyRepository> spotifyModuleProvideRepositoryProvider;
  private Provider<ObservableValue<Integer>> provideSearchTracksPerRowProvider;
  private Provider<Preference<Long>> provideTokenExpirationProvider;
  private Provider<Preference<String>> provideTokenTypeProvider;
  private Provider<ObservableValue<Integer>> provideTrackWidthProvider;
  private Provider<ObservableValue<Integer>> provideTracksPerRowProvider;
  private Provider<SpotifyService> provideSpotifyServiceProvider;
  /**
   * System-configuration preferences. As with billing, factory names and field names differ
   * (provideFeedbackUrlProvider comes from AuthConfigFactory). Each of them is handed to
   * SystemConfigurationUpdater's injector.
   */
  private Provider<Preference<String>> provideFeedbackUrlProvider;
  private Provider<Preference<String>> provideInstagramGifUrlProvider;
  private Provider<Preference<String>> provideInviteUrlProvider;
  private Provider<Preference<Integer>> provideMaxChatPhotoHeightProvider;
  private Provider<Preference<Integer>> provideMaxChatPhotoSizeProvider;
  private Provider<Preference<Integer>> provideMaxChatPhotoWidthProvider;
  private Provider<Preference<Integer>> provideNewVersionIntervalSecondsProvider;
  private Provider<Preference<String>> providePremiumMonthlyTier1Provider;
  private Provider<Preference<String>> providePremiumMonthlyTier2Provider;
  private Provider<Preference<String>> providePremiumMonthlyTier3Provider;
  private Provider<Preference<String>> providePremiumMonthlyTrialTier1Provider;
  private Provider<Preference<String>> providePremiumMonthlyTrialTier2Provider;
  private Provider<Preference<String>> providePremiumMonthlyTrialTier3Provider;
  private Provider<Preference<String>> providePremiumMonths3Tier1Provider;
  private Provider<Preference<String>> providePremiumMonths3Tier2Provider;
  private Provider<Preference<String>> providePremiumMonths3Tier3Provider;
  private Provider<Preference<String>> providePremiumWeeklyTier1Provider;
  private Provider<Preference<String>> providePremiumWeeklyTier2Provider;
  private Provider<Preference<String>> providePremiumWeeklyTier3Provider;
  private Provider<Preference<String>> providePremiumYearTier1Provider;
  private Provider<Preference<String>> providePremiumYearTier2Provider;
  private Provider<Preference<String>> providePremiumYearTier3Provider;
  private Provider<Preference<String>> providePrivacyUrlProvider;
  private Provider<Preference<String>> provideSendPhotoGifUrlProvider;
  private Provider<Preference<String>> provideSpotifyGifUrlProvider;
  private Provider<Preference<String>> provideSystemChatGetPremiumGifUrlProvider;
  private Provider<Preference<String>> provideSystemChatUserIdProvider;
  private Provider<SystemConfigurationUpdater> provideSystemConfigurationUpdaterProvider;
  private Provider<Preference<String>> provideTermsUrlProvider;
  private Provider<Preference<String>> provideUnlimitedChatsGifUrlProvider;
  private Provider<Preference<String>> provideUnlockAdmirersGifUrlProvider;
  private Provider<ObservableValue<Long>> provideZeroLongProvider;
  /**
   * Shared defaults from UiModule: AppDependencies goes to MintApp and ContentViewFinder to
   * MainActivity.
   */
  private Provider<AppDependencies> appDependenciesProvider;
  private Provider<ContentViewFinder> contentViewFinderProvider;
  /**
   * Upload API bindings: its own base URL, OkHttpClient and Retrofit, sharing only the
   * ObjectMapper with the main API, then MintUploadService and UploadRepository.
   */
  private Provider<String> uploadApiHttpModuleProvideBaseUrlProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> uploadApiModuleProvideRetrofitProvider;
  private Provider<MintUploadService> provideMintUploadServiceProvider;
  private Provider<UploadRepository> provideUploadRepositoryProvider;
  /**
   * Access-token preference of the user module, from UserNameFactory. MintApiRepository,
   * UploadRepository, UserRepository, SyncManager, MqttService, MainFragment and
   * LoginPresenterImpl, among others, share it.
   */
  private Provider<Preference<String>> userModuleProvideAccessTokenProvider;
  /**
   * provideAppStateStoreProvider yields a UserPhotoOptionStore, provideCacheStoreProvider a
   * UserRepository and provideUserSessionProvider a SelectionUpdater. Each is created from the
   * Application and completed by its own inject overload.
   */
  private Provider<UserPhotoOptionStore> provideAppStateStoreProvider;
  private Provider<UserRepository> provideCacheStoreProvider;
  /**
   * User preferences from the user module. Here too the factory names don't match the fields (the
   * last-admirer-created time comes from UserIdFactory), so trace them by their assignments.
   */
  private Provider<Preference<Long>> provideLastAdmirerCreatedTimeBeforeAppPauseProvider;
  private Provider<Preference<Long>> provideLastSeenAdmirersTimeProvider;
  private Provider<Preference<Long>> provideLastSeenAdmirersTimeBeforeAppPauseProvider;
  private Provider<Preference<Long>> provideLastSeenChatsTimeProvider;
  private Provider<Preference<Long>> provideLastTimeProvider;
  private Provider<ObservableValue<String>> provideSyncStatusProvider;
  private Provider<Preference<Integer>> provideUnseenAdmirersCountProvider;
  /**
   * Subject of unseen-admirer counts shared by LikesAdmirersFragment, LikesFragment and
   * MainFragment.
   */
  private Provider<Subject<Integer,Integer>> provideUnseenAdmirersSubjectProvider;
  private Provider<Preference<Integer>> provideUnseenChatsCountProvider;
  private Provider<Preference<String>> provideUserAvatarUrlProvider;
  private Provider<Preference<String>> provideUserFirstNameProvider;
  private Provider<Preference<String>> provideUserGenderProvider;
  private Provider<Preference<String>> provideUserIdProvider;
  private Provider<SelectionUpdater> provideUserSessionProvider;

  /**
   * Members injectors, assigned at the end of initialize() from the provider fields above. A
   * field's generic type, not its name, says which class it fills: chatServiceMembersInjector2
   * fills ChatStore and targetMembersInjector fills SyncManager.
   */
  private MembersInjector<MintApp> mintAppMembersInjector;
  /**
   * A MembersInjector despite the Factory suffix. inject(LocationPermissionHelper) uses it.
   */
  private MembersInjector<LocationPermissionHelper> locationPermissionHelperFactory;
  private MembersInjector<ConnectivityActionReceiver> connectivityActionReceiverMembersInjector;
  private MembersInjector<MintApiRepository> mintApiRepositoryMembersInjector;
  private MembersInjector<AppsFlyerTracker> appsFlyerTrackerMembersInjector;
  private MembersInjector<SkuDetailsManager> billingMembersInjector;
  /**
   * ChatStore's injector. ChatMessageRepository's is chatServiceMembersInjector.
   */
  private MembersInjector<ChatStore> chatServiceMembersInjector2;
  private MembersInjector<ChatStickerRepository> chatStickerRepositoryMembersInjector;
  private MembersInjector<ChatMessageRepository> chatServiceMembersInjector;
  private MembersInjector<ContentStore> dbContentStoreMembersInjector;
  private MembersInjector<DeviceRegistrar> deviceRegistrarMembersInjector;
  /**
   * discoveryMembersInjector fills NearbyDiscoveryManager, and syncMembersInjector fills
   * DiscoveredProfileStore.
   */
  private MembersInjector<NearbyDiscoveryManager> discoveryMembersInjector;
  private MembersInjector<DiscoveredProfileStore> syncMembersInjector;
  private MembersInjector<FacebookRepository> facebookRepositoryMembersInjector;
  private MembersInjector<GcmRegistrar> gcmRegistrarMembersInjector;
  private MembersInjector<GiphyRepository> giphyRepositoryMembersInjector;
  private MembersInjector<Analytics> analyticsMembersInjector;
  private MembersInjector<InstagramRepository> instagramRepositoryMembersInjector;
  private MembersInjector<SpotifyRepository> spotifyRepositoryMembersInjector;
  private MembersInjector<SystemConfigurationUpdater> systemConfigurationMembersInjector;
  private MembersInjector<UploadRepository> uploadRepositoryMembersInjector;
  private MembersInjector<AlertsManager> userAlertsManagerMembersInjector;
  private MembersInjector<ConfigurationSync> configurationSyncMembersInjector;
  private MembersInjector<DebugSettings> debugSettingsMembersInjector;
  private MembersInjector<UserFeatures> userFeaturesMembersInjector;
  private MembersInjector<FilterState> filterStateMembersInjector;
  private MembersInjector<UserRepository> userMembersInjector;
  private MembersInjector<InvitesCountStore> invitesCountStoreMembersInjector;
  private MembersInjector<UserSettingsStore> userSettingsStoreMembersInjector;
  /**
   * Fills the SQLiteOpenHelper subclass nested in MintDbContract with dirty flags and the user id.
   */
  private MembersInjector<MintDbContract.MintDatabaseHelper> mintDatabaseHelperMembersInjector;
  private MembersInjector<ErrorHandler> errorHandlerMembersInjector;
  private MembersInjector<VersionChecker> versionCheckerMembersInjector;
  private MembersInjector<GCMIntentService> gCMIntentServiceMembersInjector;
  /**
   * Named after a target but fills SyncManager, the object behind provideMintAppSessionProvider.
   */
  private MembersInjector<SyncManager> targetMembersInjector;
  private MembersInjector<ChatPhotoCleanUpService> chatPhotoCleanUpServiceInjector;
  private MembersInjector<ChatPhotoDownloadService> chatPhotoDownloadServiceInjector;
  private MembersInjector<ChatPhotoUploadService> chatPhotoUploadServiceInjector;
  private MembersInjector<DiscoverPersonService> discoverPersonServiceInjector;
  private MembersInjector<MqttActionHandlingService> mqttActionHandlingServiceInjector;
  private MembersInjector<MqttService> mqttServiceInjector;
  private MembersInjector<SyncService> syncServiceInjector;
  private MembersInjector<BlocksFragment> blocksFragmentMembersInjector;
  private MembersInjector<ChatsFragment> chatsFragmentMembersInjector;
  private MembersInjector<DrawerFragment> drawerFragmentMembersInjector;
  private MembersInjector<FacebookAlbumsFragment> facebookAlbumsFragmentMembersInjector;
  private MembersInjector<FacebookPhotosFragment> facebookPhotosFragmentInjector;
  private MembersInjector<FilterFragment> filterFragmentInjector;
  private MembersInjector<HomeBrowserFragment> homeBrowserFragmentInjector;
  private MembersInjector<HomeNoLocationFragment> homeNoLocationFragmentInjector;
  private MembersInjector<HomeNoPhotoFragment> homeNoPhotoFragmentInjector;
  private MembersInjector<HomePhotoFragment> homePhotoFragmentInjector;
  private MembersInjector<HomeProfileFragment> homeProfileFragmentInjector;
  private MembersInjector<InstagramLoginFragment> instagramLoginFragmentMembersInjector;
  private MembersInjector<InstagramPhotosFragment> instagramPhotosFragmentMembersInjector;
  private MembersInjector<LikesAdmirersFragment> likesAdmirersFragmentMembersInjector;
  private MembersInjector<LikesAdmirersInviteFriendsFragment> likesAdmirersInviteFriendsFragmentMembersInjector;
  private MembersInjector<LikesAdmirersTrialActiveFragment> likesAdmirersTrialActiveFragmentMembersInjector;
  private MembersInjector<LikesFavoritesFragment> likesFavoritesFragmentMembersInjector;
  private MembersInjector<LikesFragment> likesFragmentMembersInjector;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<MainFragment> mainFragmentMembersInjector;
  private MembersInjector<MeEditFragment> meEditFragmentMembersInjector;
  private MembersInjector<NearbyActiveFragment> nearbyActiveFragmentMembersInjector;
  private MembersInjector<SearchStateFragment> searchStateFragmentMembersInjector;
  private MembersInjector<NearbyActiveSearchStateFragment> nearbyActiveSearchStateFragmentMembersInjector;
  /**
   * Injector for dismissable dialogs. Several dialog injectors are built on top of it.
   */
  private MembersInjector<DismissableDialogFragment> dismissableDialogFragmentInjector;
  private MembersInjector<NearbyActiveTutorialDialogFragment> nearbyActiveTutorialDialogFragmentMembersInjector;
  private MembersInjector<PopularPeopleDialog> popularPeopleDialogMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<SplashFragment> splashFragmentMembersInjector;
  private MembersInjector<UnlimitedLikesDialogFragment> unlimitedLikesDialogFragmentMembersInjector;
  private MembersInjector<UpdateToRecommendedVersionDialogFragment> updateToRecommendedVersionDialogFragmentMembersInjector;
  private MembersInjector<UpdateToRequiredVersionFragment> updateToRequiredVersionFragmentInjector;
  private MembersInjector<FilterPreferenceFragment> filterPreferenceFragmentInjector;
  private MembersInjector<ChatFragment> chatFragmentMembersInjector;
  private MembersInjector<ChatGifFragment> chatGifFragmentMembersInjector;
  private MembersInjector<ChatPhotoFragment> chatPhotoFragmentMembersInjector;
  private MembersInjector<ChatPhotoSendFragment> chatPhotoSendFragmentMembersInjector;
  private MembersInjector<SendChatPhotoDialogFragment> sendChatPhotoDialogFragmentMembersInjector;
  private MembersInjector<SendChatStickerDialogFragment> sendChatStickerDialogFragmentMembersInjector;
  private MembersInjector<UnlimitedChatsFragment> unlimitedChatsFragmentMembersInjector;
  private MembersInjector<StickerPickerFragment> stickerPickerFragmentMembersInjector;
  private MembersInjector<NearbySearchFragment> nearbySearchFragmentMembersInjector;
  private MembersInjector<InstagramPhotoViewerFragment> instagramPhotoViewerFragmentInjector;
  private MembersInjector<ConnectInstagramDialog> connectInstagramDialogInjector;
  private MembersInjector<LoginPresenterImpl> loginPresenterImplInjector;
  private MembersInjector<BuyPremiumDialogFragment> buyPremiumDialogFragmentInjector;
  private MembersInjector<GetPremiumToCommunicateDialogFragment> getPremiumToCommunicateDialogFragmentInjector;
  private MembersInjector<PremiumSettingsFragment> premiumSettingsFragmentInjector;
  private MembersInjector<GetPremiumForUnlimitedChatsDialog> getPremiumForUnlimitedChatsDialogMembersInjector;
  private MembersInjector<GetPremiumToUnlockAdmirersDialogFragment> getPremiumToUnlockAdmirersDialogFragmentMembersInjector;
  private MembersInjector<PremiumPrefsFragment> premiumPrefsFragmentInjector;
  private MembersInjector<PremiumTrialDialogFragment> premiumTrialDialogFragmentMembersInjector;
  private MembersInjector<BaseProfileFragment> baseProfileFragmentMembersInjector;
  private MembersInjector<MeFragment> meFragmentMembersInjector;
  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;
  /**
   * Named after a photo fragment but fills ProfilePhotoFragment.
   */
  private MembersInjector<ProfilePhotoFragment> photoFragmentMembersInjector;
  private MembersInjector<RateAppFeedbackFragmentDialog> rateAppFeedbackFragmentDialogMembersInjector;
  private MembersInjector<RateAppFragmentDialog> rateAppFragmentDialogMembersInjector;
  private MembersInjector<AddSpotifyTrackFragment> addSpotifyTrackFragmentMembersInjector;
  /**
   * Used directly by inject(SavedTracksFragment) and inject(SearchTracksFragment), and as the base
   * of SpotifyLibraryFragment's injector.
   */
  private MembersInjector<ASpotifyTracksFragment> aSpotifyTracksFragmentMembersInjector;
  private MembersInjector<SpotifyLibraryFragment> spotifyLibraryFragmentMembersInjector;
  private MembersInjector<SpotifyTrackViewerFragment> spotifyTrackViewerFragmentMembersInjector;
  private MembersInjector<ConnectSpotifyFragmentDialog> connectSpotifyFragmentDialogMembersInjector;
  private MembersInjector<SettingsFragment2> settingsFragmentMembersInjector2;
  private MembersInjector<DistanceRangeSeekBarPreference> distanceRangeSeekBarPreferenceMembersInjector;
  /**
   * syncWorkerMembersInjector fills UserPhotoOptionStore, and selectionUpdaterMembersInjector
   * fills SelectionUpdater, both from the same five bindings.
   */
  private MembersInjector<UserPhotoOptionStore> syncWorkerMembersInjector;
  private MembersInjector<SelectionUpdater> selectionUpdaterMembersInjector;
  /**
   * Private, so a component is made only through Builder.build(). The constructor stores the
   * MintModule and runs initialize(), so the provider and injector fields are set before the
   * component reaches the caller.
   */
  private DaggerMintAppComponent(Builder builder) {
    this.mintModule = builder.mintModule;
    initialize();
  }

  /**
   * Starting point for callers: builder(), then module(mintModule), then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Ordering rule: a factory built with SomeFactory.create(module, someProvider) reads the
   * provider field at that moment, so the field must already be assigned above. A lambda binding
   * reads its fields only at get() time, so its position does not matter. Example:
   * BillingCacheFactory receives provide1YearPriceProvider, assigned on the line before it. Had
   * the two lines been swapped, the factory would have been handed null, since Java leaves an
   * unassigned field null.
   */
  private void initialize() {
    // Root binding. The lambdas and factories below that take provideApplicationProvider all
    // resolve this one cached Application.
    this.provideApplicationProvider = DoubleCheck.provider(() -> mintModule.provideApplication());
    this.provideDefaultSharedPreferencesProvider = DoubleCheck.provider(
        () -> coreModule.provideDefaultSharedPreferences(provideApplicationProvider.get()));
    // RxSharedPreferences over the default preferences. The Preference bindings from here on are
    // made from this one wrapper, and through it from one SharedPreferences.
    this.provideRxSharedPreferencesProvider = DoubleCheck.provider(
        () -> coreModule.provideRxSharedPreferences(provideDefaultSharedPreferencesProvider.get()));
    // Each alert-state lambda calls get() on the RxSharedPreferences provider only when its
    // preference is first requested, so its place relative to that provider's assignment does not
    // matter.
    this.provideAdmirersTrialUnlockedAlertStateProvider = DoubleCheck.provider(
        () -> alertsModule.provideAdmirersTrialUnlockedAlertState(provideRxSharedPreferencesProvider.get()));
    // AlertsManagerFactory receives the Application provider. The manager's other fields, the API
    // repository and all twelve alert states, come afterwards from inject(AlertsManager).
    this.provideAlertsManagerProvider = DoubleCheck.provider(
        AlertsManagerFactory.create(alertsModule, provideApplicationProvider));
    this.provideConnectInstagramAlertStateProvider = DoubleCheck.provider(
        () -> alertsModule.provideConnectInstagramAlertState(provideRxSharedPreferencesProvider.get()));
    this.provideConnectSpotifyAlertStateProvider = DoubleCheck.provider(
        () -> alertsModule.provideConnectSpotifyAlertState(provideRxSharedPreferencesProvider.get()));
    this.provideNearbyActiveAlertStateProvider = DoubleCheck.provider(
        () -> alertsModule.provideNearbyActiveAlertState(provideRxSharedPreferencesProvider.get()));
    // Built from the alerts module alone, with no preferences and no Application.
    this.provideObservableProvider = DoubleCheck.provider(
        AlertsEnabledFactory.create(alertsModule));
    this.provideOpenNearbyActiveAlertStateProvider = DoubleCheck.provider(
        () -> alertsModule.provideOpenNearbyActiveAlertState(provideRxSharedPreferencesProvider.get()));
    this.providePremiumForUnlimitedChatsAlertStateProvider = DoubleCheck.provider(
        () -> alertsModule.providePremiumForUnlimitedChatsAlertState(provideRxSharedPreferencesProvider.get()));
    this.providePremiumToUnlockAdmirersAlertStateProvider = DoubleCheck.provider(
        () -> alertsModule.providePremiumToUnlockAdmirersAlertState(provideRxSharedPreferencesProvider.get()));
    this.providePremiumTrialAlertStateProvider = DoubleCheck.provider(
        () -> alertsModule.providePremiumTrialAlertState(provideRxSharedPreferencesProvider.get()));
    this.provideRateAppAlertStateProvider = DoubleCheck.provider(
        () -> alertsModule.provideRateAppAlertState(provideRxSharedPreferencesProvider.get()));
    this.provideSendChatPhotoAlertStateProvider = DoubleCheck.provider(
        () -> alertsModule.provideSendChatPhotoAlertState(provideRxSharedPreferencesProvider.get()));
    this.provideSendChatStickerAlertStateProvider = DoubleCheck.provider(
        () -> alertsModule.provideSendChatStickerAlertState(provideRxSharedPreferencesProvider.get()));
    this.provideSendGifInChatAlertStateProvider = DoubleCheck.provider(
        () -> alertsModule.provideSendGifInChatAlertState(provideRxSharedPreferencesProvider.get()));
    // The main API's chain runs from base URL to HTTP client, ObjectMapper, Retrofit and
    // MintService. Each factory in it receives providers assigned above it.
    this.apiHttpModuleProvideBaseUrlProvider = DoubleCheck.provider(
        () -> apiHttpModule.provideBaseUrl());
    this.provideVersionNameProvider = DoubleCheck.provider(
        () -> coreModule.provideVersionName(provideApplicationProvider.get()));
    // The client takes the version-name provider, which is therefore assigned first. The upload
    // client takes the same two inputs but is a different object.
    this.provideHttpClientProvider = DoubleCheck.provider(
        HttpClientFactory.create(apiHttpModule, provideApplicationProvider, provideVersionNameProvider));
    // MintApiRepository is built from the Application only. Its API service, sizes and location
    // preferences reach it through inject(MintApiRepository).
    this.provideMintApiRepositoryProvider = DoubleCheck.provider(
        ApiClientFactory.create(apiModule, provideApplicationProvider));
    // One ObjectMapper serves the main and upload Retrofits and the Facebook, Giphy, Instagram and
    // Spotify services, so any configuration coreModule gives it applies to all of them.
    this.provideObjectMapperProvider = DoubleCheck.provider(() -> coreModule.provideObjectMapper());
    // This Retrofit is also handed to ErrorHandler and SyncManager, so they use the same instance
    // that MintService is created from.
    this.apiModuleProvideRetrofitProvider = DoubleCheck.provider(
        ApiRestAdapterFactory.create(apiModule, apiHttpModuleProvideBaseUrlProvider, provideHttpClientProvider, provideObjectMapperProvider));
    this.provideMintServiceProvider = DoubleCheck.provider(
        MintServiceFactory.create(apiModule, apiModuleProvideRetrofitProvider));
    // The AppsFlyerLib instance goes to MintApp and to AppsFlyerTracker's injector.
    this.provideAppsFlyerLibProvider = DoubleCheck.provider(
        AppsFlyerLibFactory.create(appsFlyerModule, provideApplicationProvider));
    this.provideOptionalPurchaseProvider = DoubleCheck.provider(
        OptionalPurchaseFactory.create(appsFlyerModule));
    // AppsFlyerTracker from the Application. MainActivity receives it, and
    // inject(AppsFlyerTracker) supplies the library and the receipt holder.
    this.provideTrackerProvider = DoubleCheck.provider(
        AppsFlyerTrackerFactory.create(appsFlyerModule, provideApplicationProvider));
    // Billing bindings come in pairs: a holder from one Billing*Factory, then a Preference built
    // from RxSharedPreferences plus that holder. By code: provide1YearPriceProvider feeds
    // provide1MonthSkuDetailsProvider, providePriceTier3Provider feeds the trial SKU details,
    // provide1MonthPriceProvider feeds the 1-week SKU details, providePriceTier9Provider the
    // 1-year and providePriceTier6Provider the 3-month.
    this.provide1MonthPriceProvider = DoubleCheck.provider(
        BillingLoggerFactory.create(billingModule));
    this.provide1YearPriceProvider = DoubleCheck.provider(
        BillingObserverFactory.create(billingModule));
    // BillingCacheFactory is passed the provider assigned on the line before, so that line must
    // stay first.
    this.provide1MonthSkuDetailsProvider = DoubleCheck.provider(
        BillingCacheFactory.create(billingModule, provideRxSharedPreferencesProvider, provide1YearPriceProvider));
    this.provide1MonthTrialPriceProvider = DoubleCheck.provider(
        BillingTimerFactory.create(billingModule));
    this.providePriceTier3Provider = DoubleCheck.provider(
        BillingListenerFactory.create(billingModule));
    this.provide1MonthTrialSkuDetailsProvider = DoubleCheck.provider(
        PurchaseFlowFactory.create(billingModule, provideRxSharedPreferencesProvider, providePriceTier3Provider));
    this.provide1WeekPriceProvider = DoubleCheck.provider(
        BillingAdapterFactory.create(billingModule));
    this.provide1WeekSkuDetailsProvider = DoubleCheck.provider(
        BillingRequestFactory.create(billingModule, provideRxSharedPreferencesProvider, provide1MonthPriceProvider));
    this.providePriceTier9Provider = DoubleCheck.provider(
        BillingCallbackFactory.create(billingModule));
    this.provide1YearSkuDetailsProvider = DoubleCheck.provider(
        BillingSessionFactory2.create(billingModule, provideRxSharedPreferencesProvider, providePriceTier9Provider));
    this.provide3MonthsPriceProvider = DoubleCheck.provider(
        BillingLoaderFactory.create(billingModule));
    this.providePriceTier6Provider = DoubleCheck.provider(
        BillingTrackerFactory.create(billingModule));
    this.provide3MonthsSkuDetailsProvider = DoubleCheck.provider(
        BillingResultFactory.create(billingModule, provideRxSharedPreferencesProvider, providePriceTier6Provider));
    // SkuDetailsManager, held in a field named provideBillingClientProvider, comes from
    // BillingHelperFactory. UserRepository and MainActivity receive it.
    this.provideBillingClientProvider = DoubleCheck.provider(
        BillingHelperFactory.create(billingModule, provideApplicationProvider));
    this.provideEnabledFlagProvider = DoubleCheck.provider(
        BillingFlagFactory.create(billingModule));
    this.provideInAppBillingServiceHolderProvider = DoubleCheck.provider(
        InAppBillingServiceFactory.create(billingModule));
    // Price tiers 1, 2, 4, 5, 7, 8 and 10 come from factories that need only the module and are
    // passed to SkuDetailsManager's injector. Tiers 3, 6 and 9 also feed SKU-details preferences.
    this.providePriceTier1Provider = DoubleCheck.provider(
        BillingSessionFactory.create(billingModule));
    this.providePriceTier10Provider = DoubleCheck.provider(
        BillingExecutorFactory.create(billingModule));
    this.providePriceTier2Provider = DoubleCheck.provider(
        BillingStoreFactory.create(billingModule));
    this.providePriceTier4Provider = DoubleCheck.provider(
        BillingConfigFactory.create(billingModule));
    this.providePriceTier5Provider = DoubleCheck.provider(
        BillingCacheFactory2.create(billingModule));
    this.providePriceTier7Provider = DoubleCheck.provider(
        BillingRetryFactory.create(billingModule));
    this.providePriceTier8Provider = DoubleCheck.provider(
        BillingHandlerFactory.create(billingModule));
    // The sticker repository, message repository and ChatStore are each made from the Application
    // alone. inject(ChatStickerRepository), inject(ChatMessageRepository) and inject(ChatStore)
    // fill them.
    this.provideChatCacheProvider = DoubleCheck.provider(
        ChatModuleChatCacheFactory.create(chatModule, provideApplicationProvider));
    this.provideChatIdSeedProvider = DoubleCheck.provider(
        ChatModuleChatIdSeedFactory.create(chatModule));
    this.provideChatServiceProvider = DoubleCheck.provider(
        ChatModuleChatServiceFactory.create(chatModule, provideApplicationProvider));
    this.provideChatStoreProvider = DoubleCheck.provider(
        ChatModuleChatStoreFactory.create(chatModule, provideApplicationProvider));
    // The message-limit holder goes to ChatMessageRepository and ChatFragment.
    this.provideMessageLimitProvider = DoubleCheck.provider(
        ChatModuleMessageLimitFactory.create(chatModule));
    // ConfigurationSync from the Application. inject(ConfigurationSync) gives it the new-chats and
    // new-likes per-day limit preferences and the API repository.
    this.provideConfigurationSyncProvider = DoubleCheck.provider(
        ConfigurationSyncFactory.create(configurationModule, provideApplicationProvider));
    this.provideNewChatsPerDayLimitProvider = DoubleCheck.provider(
        NewChatsPerDayLimitFactory.create(configurationModule, provideRxSharedPreferencesProvider));
    this.provideNewLikesPerDayLimitProvider = DoubleCheck.provider(
        NewLikesPerDayLimitFactory.create(configurationModule, provideRxSharedPreferencesProvider));
    // Resources comes from the Application. The width, height and count bindings that follow take
    // it and are computed once each, on their first request.
    this.provideResourcesProvider = DoubleCheck.provider(
        () -> coreModule.provideResources(provideApplicationProvider.get()));
    // ProvideIntegerFactoryBase reads both providers it is given (Application and Resources), and
    // both are already assigned.
    this.computeInterestsAvatarWidthProvider = DoubleCheck.provider(
        ProvideIntegerFactoryBase.create(coreModule, provideApplicationProvider, provideResourcesProvider));
    this.provideAdmirersFavoritesWidthProvider = DoubleCheck.provider(
        () -> coreModule.provideAdmirersFavoritesWidth(provideApplicationProvider.get()));
    this.provideAdmirersStringHolderProvider = DoubleCheck.provider(
        () -> coreModule.provideAdmirersStringHolder());
    // The LogRecorder, in a field named after an app context holder, is made from the Application
    // and injected into MintApp.
    this.provideAppContextHolderProvider = DoubleCheck.provider(
        () -> coreModule.provideAppContextHolder(provideApplicationProvider.get()));
    // Core holders such as this AtomicBoolean come from module methods with no inputs. Because
    // they are cached, each injector that lists one passes on the same instance.
    this.provideAtomicBooleanHolderProvider = DoubleCheck.provider(
        () -> coreModule.provideAtomicBooleanHolder());
    this.provideBlankStringHolderProvider = DoubleCheck.provider(
        ProvideStringFactoryI.create(coreModule));
    // Browser pager height from the Application and Resources. Fragments that lay out photos take
    // it together with the screen width.
    this.provideBrowserPagerHeightProvider = DoubleCheck.provider(
        () -> coreModule.provideBrowserPagerHeight(provideApplicationProvider.get(), provideResourcesProvider.get()));
    this.provideBundleSubjectProvider = DoubleCheck.provider(
        () -> coreModule.provideBundleSubject());
    this.provideCardWidthProvider = DoubleCheck.provider(
        () -> coreModule.provideCardWidth(provideApplicationProvider.get()));
    // Chat photos Uri from the Application, shared by UserRepository, ChatFragment,
    // ChatPhotoSendFragment and the chat photo download and upload services.
    this.provideChatPhotosUriProvider = DoubleCheck.provider(
        () -> coreModule.provideChatPhotosUri(provideApplicationProvider.get()));
    // ProvideStringFactoryF takes the Application provider. The resulting holder goes to
    // ConnectivityActionReceiver and MainActivity.
    this.provideConnectivityActionHolderProvider = DoubleCheck.provider(
        ProvideStringFactoryF.create(coreModule, provideApplicationProvider));
    this.provideContentResolverProvider = DoubleCheck.provider(
        () -> coreModule.provideContentResolver(provideApplicationProvider.get()));
    // Disabled-flag holder shared by GCMIntentService and MainActivity, which lists it in two
    // parameters.
    this.provideDisabledFlagHolderProvider = DoubleCheck.provider(
        ProvideBooleanFactoryU.create(coreModule));
    this.provideZeroLongHolderProvider = DoubleCheck.provider(
        () -> coreModule.provideZeroLongHolder());
    // ElapsedClock is made from the zero-long holder's value. The lambda reads that provider at
    // get() time, and SyncManager also receives the holder, so the clock and SyncManager share one
    // holder.
    this.provideElapsedClockProvider = DoubleCheck.provider(
        () -> coreModule.provideElapsedClock(provideZeroLongHolderProvider.get()));
    // Empty-Bundle holder from ProvideBundleFactory, shared by MainActivity and MainFragment.
    this.provideEmptyBundleHolderProvider = DoubleCheck.provider(
        ProvideBundleFactory.create(coreModule));
    this.provideEmptyLongHolderProvider = DoubleCheck.provider(
        () -> coreModule.provideEmptyLongHolder());
    // The core empty-string holder that many injectors take. It is a different object from the
    // discovery module's three empty-string holders.
    this.provideEmptyStringHolderProvider = DoubleCheck.provider(
        ProvideStringFactoryA.create(coreModule));
    // Enabled-boolean holder from ProvideBooleanFactoryN. It is separate from
    // provideEnabledFlagHolderProvider, which the discovery manager and MainFragment each list
    // twice.
    this.provideEnabledBooleanHolderProvider = DoubleCheck.provider(
        ProvideBooleanFactoryN.create(coreModule));
    this.provideEnabledFlagHolderProvider = DoubleCheck.provider(
        () -> coreModule.provideEnabledFlagHolder());
    // The SpringSystem binding, named as it stands, needs no inputs. One instance serves each
    // fragment that lists it.
    this.provideFacebookSdkProvider = DoubleCheck.provider(() -> coreModule.provideFacebookSdk());
    this.provideFalseBooleanHolderProvider = DoubleCheck.provider(
        ProvideBooleanFactoryB.create(coreModule));
    // GoogleApiClient from the Application. The location tracker, the location permission helper
    // and MainActivity share this instance.
    this.provideGoogleApiClientProvider = DoubleCheck.provider(
        ProvideGoogleApiClientFactory.create(coreModule, provideApplicationProvider));
    // Has-chats flag shared by ChatsFragment and MainFragment.
    this.provideHasChatsFlagProvider = DoubleCheck.provider(() -> coreModule.provideHasChatsFlag());
    this.provideHomeStringHolderProvider = DoubleCheck.provider(
        ProvideStringFactoryH.create(coreModule));
    // ProvideIntegerFactoryCached takes the Application and Resources providers. MeEditFragment
    // and BaseProfileFragment read the resulting Instagram image width.
    this.provideInstagramImageWidthProvider = DoubleCheck.provider(
        ProvideIntegerFactoryCached.create(coreModule, provideApplicationProvider, provideResourcesProvider));
    this.provideInstagramViewpagerWidthProvider = DoubleCheck.provider(
        ProvideIntegerFactoryM.create(coreModule, provideApplicationProvider));
    this.provideInterestsAvatarWidthProvider = DoubleCheck.provider(
        () -> coreModule.provideInterestsAvatarWidth(provideApplicationProvider.get(), provideResourcesProvider.get()));
    this.provideInterestsPerRowProvider = DoubleCheck.provider(
        ProvideIntegerFactoryResources.create(coreModule, provideResourcesProvider));
    // Dirty-flag preferences. Each lambda resolves RxSharedPreferences on first request, and the
    // one Preference instance then goes to every injector that lists it.
    this.provideIsDirtyChatStickersProvider = DoubleCheck.provider(
        () -> coreModule.provideIsDirtyChatStickers(provideRxSharedPreferencesProvider.get()));
    this.provideIsDirtyChatsProvider = DoubleCheck.provider(
        () -> coreModule.provideIsDirtyChats(provideRxSharedPreferencesProvider.get()));
    this.provideIsDirtyFeaturesProvider = DoubleCheck.provider(
        () -> coreModule.provideIsDirtyFeatures(provideRxSharedPreferencesProvider.get()));
    this.provideIsDirtyFilterProvider = DoubleCheck.provider(
        () -> coreModule.provideIsDirtyFilter(provideRxSharedPreferencesProvider.get()));
    this.provideIsDirtyPremiumSettingsProvider = DoubleCheck.provider(
        () -> coreModule.provideIsDirtyPremiumSettings(provideRxSharedPreferencesProvider.get()));
    this.provideIsDirtyProfileProvider = DoubleCheck.provider(
        () -> coreModule.provideIsDirtyProfile(provideRxSharedPreferencesProvider.get()));
    this.provideIsDirtyProfileEducationProvider = DoubleCheck.provider(
        () -> coreModule.provideIsDirtyProfileEducation(provideRxSharedPreferencesProvider.get()));
    this.provideIsDirtyProfileInterestsProvider = DoubleCheck.provider(
        () -> coreModule.provideIsDirtyProfileInterests(provideRxSharedPreferencesProvider.get()));
    this.provideIsDirtyProfilePhotosProvider = DoubleCheck.provider(
        () -> coreModule.provideIsDirtyProfilePhotos(provideRxSharedPreferencesProvider.get()));
    this.provideIsDirtyProfileWorkProvider = DoubleCheck.provider(
        () -> coreModule.provideIsDirtyProfileWork(provideRxSharedPreferencesProvider.get()));
    this.provideIsDirtySettingsProvider = DoubleCheck.provider(
        () -> coreModule.provideIsDirtySettings(provideRxSharedPreferencesProvider.get()));
    this.provideLargeAvatarSizeProvider = DoubleCheck.provider(
        () -> coreModule.provideLargeAvatarSize(provideResourcesProvider.get()));
    // Persisted offer time that VersionChecker receives together with the new-version interval
    // preference.
    this.provideLastRecommendedVersionUpdateOfferTimeProvider = DoubleCheck.provider(
        () -> coreModule.provideLastRecommendedVersionUpdateOfferTime(provideRxSharedPreferencesProvider.get()));
    // LocalBroadcastManager from the Application. The services and fragments that list it share
    // the one instance.
    this.provideLocalBroadcastManagerProvider = DoubleCheck.provider(
        () -> coreModule.provideLocalBroadcastManager(provideApplicationProvider.get()));
    this.provideMainHandlerProvider = DoubleCheck.provider(() -> coreModule.provideMainHandler());
    // VersionChecker, in a field named after a coordinator, made from the Application.
    // inject(VersionChecker) supplies the API repository, version name, interval and last offer
    // time.
    this.provideMintAppCoordinatorProvider = DoubleCheck.provider(
        () -> coreModule.provideMintAppCoordinator(provideApplicationProvider.get()));
    // ErrorHandler, in a field named after a registry, from ProvideDatabaseFactory.
    // inject(ErrorHandler) supplies a string holder, the broadcast manager, the main Retrofit, the
    // Handler and Resources.
    this.provideMintAppRegistryProvider = DoubleCheck.provider(
        ProvideDatabaseFactory.create(coreModule, provideApplicationProvider));
    // SyncManager, in a field named after a session, made from the Application.
    // inject(SyncManager) fills it through targetMembersInjector.
    this.provideMintAppSessionProvider = DoubleCheck.provider(
        () -> coreModule.provideMintAppSession(provideApplicationProvider.get()));
    // Blocked-until times for new chats and new likes, persisted and shared by UserRepository,
    // MainFragment and the chat and likes screens.
    this.provideNewChatsBlockedUntilTimeProvider = DoubleCheck.provider(
        () -> coreModule.provideNewChatsBlockedUntilTime(provideRxSharedPreferencesProvider.get()));
    this.provideNewLikesBlockedUntilTimeProvider = DoubleCheck.provider(
        () -> coreModule.provideNewLikesBlockedUntilTime(provideRxSharedPreferencesProvider.get()));
    // Null-value holders for Boolean and String. The null Boolean holder also feeds
    // LocationUpdater.
    this.provideNullBooleanHolderProvider = DoubleCheck.provider(
        () -> coreModule.provideNullBooleanHolder());
    this.provideNullStringHolderProvider = DoubleCheck.provider(
        () -> coreModule.provideNullStringHolder());
    // Persistent preferences, wrapped by the next binding in a second RxSharedPreferences apart
    // from the default wrapper.
    this.providePersistentPreferencesProvider = DoubleCheck.provider(
        () -> coreModule.providePersistentPreferences(provideApplicationProvider.get()));
    this.provideRxSharedPreferencesWrapperProvider = DoubleCheck.provider(
        () -> coreModule.provideRxSharedPreferencesWrapper(providePersistentPreferencesProvider.get()));
    // Scaled height, screen width and screen width in dp, each computed from the Application once,
    // on first request, and cached.
    this.provideScaledHeightProvider = DoubleCheck.provider(
        () -> coreModule.provideScaledHeight(provideApplicationProvider.get()));
    this.provideScreenWidthProvider = DoubleCheck.provider(
        () -> coreModule.provideScreenWidth(provideApplicationProvider.get()));
    this.provideScreenWidthDpProvider = DoubleCheck.provider(
        () -> coreModule.provideScreenWidthDp(provideApplicationProvider.get()));
    // Chat notification beacon preference shared by MainFragment and ChatFragment.
    this.provideShowChatNotificationBeaconProvider = DoubleCheck.provider(
        () -> coreModule.provideShowChatNotificationBeacon(provideRxSharedPreferencesProvider.get()));
    this.provideStickerPreviewWidthProvider = DoubleCheck.provider(
        () -> coreModule.provideStickerPreviewWidth(provideApplicationProvider.get()));
    // Temporary profile image Uri for MeEditFragment, made from the Application.
    this.provideTemporaryProfileImageUriProvider = DoubleCheck.provider(
        () -> coreModule.provideTemporaryProfileImageUri(provideApplicationProvider.get()));
    this.provideTrueBooleanHolderProvider = DoubleCheck.provider(
        () -> coreModule.provideTrueBooleanHolder());
    this.provideUnsetStringHolderProvider = DoubleCheck.provider(
        () -> coreModule.provideUnsetStringHolder());
    this.provideUserSubjectProvider = DoubleCheck.provider(() -> coreModule.provideUserSubject());
    // Version code from the Application, given to GcmRegistrar along with the persisted registered
    // version code.
    this.provideVersionCodeProvider = DoubleCheck.provider(
        () -> coreModule.provideVersionCode(provideApplicationProvider.get()));
    // Core Void subject. It is distinct from the discovery module's two Void subjects.
    this.coreModuleProvideVoidSubjectProvider = DoubleCheck.provider(
        () -> coreModule.provideVoidSubject());
    // The zero counter from ProvideIntegerFactoryK and the zero integer are separate holders.
    // LikesFavoritesFragment takes the counter, LikesAdmirersFragment the integer, and
    // MainFragment both.
    this.provideZeroCounterProvider = DoubleCheck.provider(
        ProvideIntegerFactoryK.create(coreModule));
    this.provideZeroIntegerProvider = DoubleCheck.provider(() -> coreModule.provideZeroInteger());
    // ContentStore from dbModule with the Application. Many repositories and fragments take this
    // one store.
    this.provideContentStoreProvider = DoubleCheck.provider(
        () -> dbModule.provideContentStore(provideApplicationProvider.get()));
    // Debug-enabled preference from RxSharedPreferences. DebugSettings and MainActivity receive
    // it.
    this.provideDebugEnabledProvider = DoubleCheck.provider(
        DebugEnabledFactory.create(debugModule, provideRxSharedPreferencesProvider));
    // DebugSettings from the Application, completed by inject(DebugSettings) with the
    // debug-enabled preference.
    this.provideDebugSettingsProvider = DoubleCheck.provider(
        DebugSettingsFactory.create(debugModule, provideApplicationProvider));
    // The device id and register-device preferences sit on either side of DeviceRegistrar.
    // DeviceRegistrar is made from the Application and receives the device id through
    // inject(DeviceRegistrar).
    this.provideDeviceIdProvider = DoubleCheck.provider(
        () -> deviceModule.provideDeviceId(provideRxSharedPreferencesProvider.get()));
    this.provideDeviceRegistrarProvider = DoubleCheck.provider(
        () -> deviceModule.provideDeviceRegistrar(provideApplicationProvider.get()));
    this.provideRegisterDeviceProvider = DoubleCheck.provider(
        () -> deviceModule.provideRegisterDevice(provideRxSharedPreferencesProvider.get()));
    // Discovery bindings: holders that need only the module, three persisted preferences and two
    // objects made from the Application.
    this.provideBooleanSubjectProvider = DoubleCheck.provider(
        ProvideBooleanSubjectFactory.create(discoveryModule));
    // Persisted debug switch for user discovery. NearbyDiscoveryManager and DiscoveredProfileStore
    // both read this one preference.
    this.provideDebugUserDiscoveryDisabledProvider = DoubleCheck.provider(
        ProvideDebugUserDiscoveryDisabledFactory.create(discoveryModule, provideRxSharedPreferencesProvider));
    this.provideDiscoveryCounterProvider = DoubleCheck.provider(
        DiscoveryIntegerFactory.create(discoveryModule));
    // ProvideEmptyStringOneFactory, Two and Three each yield their own holder. HomeBrowserFragment
    // takes One and Two, and MainFragment takes One.
    this.provideEmptyStringOneProvider = DoubleCheck.provider(
        ProvideEmptyStringOneFactory.create(discoveryModule));
    this.provideEmptyStringThreeProvider = DoubleCheck.provider(
        ProvideEmptyStringThreeFactory.create(discoveryModule));
    this.provideEmptyStringTwoProvider = DoubleCheck.provider(
        ProvideEmptyStringTwoFactory.create(discoveryModule));
    // The first-search key and value holders come from different factories,
    // ProvideFirstSearchFactory and DiscoveryStringFactory. UserRepository and MainFragment take
    // both, and NearbyActiveSearchStateFragment adds the value to its search-state bindings.
    this.provideFirstSearchKeyProvider = DoubleCheck.provider(
        ProvideFirstSearchFactory.create(discoveryModule));
    this.provideFirstSearchValueProvider = DoubleCheck.provider(
        DiscoveryStringFactory.create(discoveryModule));
    this.provideFlagFalseOneProvider = DoubleCheck.provider(
        ProvideBooleanFlagOneFactory.create(discoveryModule));
    this.provideFlagFalseThreeProvider = DoubleCheck.provider(
        ProvideBooleanFlagThreeFactory.create(discoveryModule));
    this.provideFlagFalseTwoProvider = DoubleCheck.provider(
        ProvideBooleanFlagTwoFactory.create(discoveryModule));
    this.provideFlagTrueOneProvider = DoubleCheck.provider(
        ProvideBooleanFlagFiveFactory.create(discoveryModule));
    this.provideFlagTrueTwoProvider = DoubleCheck.provider(
        ProvideBooleanFlagFourFactory.create(discoveryModule));
    // Built from the discovery module alone, with no preference behind it, so nothing here
    // persists it.
    this.provideLastDiscoveryTimeProvider = DoubleCheck.provider(
        ProvideLongHolderFactory.create(discoveryModule));
    // Persisted nearby-discovery preferences: already-seen here, show-tutorial further on.
    this.provideNearbyDiscoveryAlreadySeenProvider = DoubleCheck.provider(
        ProvideNearbyDiscoveryAlreadySeenFactory.create(discoveryModule, provideRxSharedPreferencesProvider));
    this.provideNearbyDiscoveryFlagProvider = DoubleCheck.provider(
        ProvideBooleanFlagSixFactory.create(discoveryModule));
    // Both discovery objects are made from the Application. Their collaborators come afterwards
    // from inject(DiscoveredProfileStore) and inject(NearbyDiscoveryManager).
    this.provideNearbyDiscoveryManagerProvider = DoubleCheck.provider(
        DiscoveryServiceFactory.create(discoveryModule, provideApplicationProvider));
    this.provideNearbyDiscoveryStoreProvider = DoubleCheck.provider(
        ProvideNearbyDiscoveryStoreFactory.create(discoveryModule, provideApplicationProvider));
    this.provideSecondVoidSubjectProvider = DoubleCheck.provider(
        ProvideSecondVoidSubjectFactory.create(discoveryModule));
    this.provideShowNearbyActiveTutorialProvider = DoubleCheck.provider(
        ProvideShowNearbyActiveTutorialFactory.create(discoveryModule, provideRxSharedPreferencesProvider));
    this.discoveryModuleProvideVoidSubjectProvider = DoubleCheck.provider(
        ProvideVoidSubjectFactory.create(discoveryModule));
    // The app id is read through Resources, so FacebookAppIdFactory receives the Resources
    // provider assigned earlier.
    this.provideFacebookAppIdProvider = DoubleCheck.provider(
        FacebookAppIdFactory.create(facebookAppIdModule, provideResourcesProvider));
    this.provideAccessTokenHolderProvider = DoubleCheck.provider(
        AccessTokenHolderFactory.create(facebookModule));
    this.provideCallbackManagerProvider = DoubleCheck.provider(
        FacebookCallbackManagerFactory.create(facebookModule));
    // FacebookRepository from the Application. Its token holder and FacebookService come from
    // inject(FacebookRepository).
    this.provideFacebookRepositoryProvider = DoubleCheck.provider(
        FacebookRepositoryFactory.create(facebookModule, provideApplicationProvider));
    // FacebookService is built with the shared ObjectMapper.
    this.provideFacebookServiceProvider = DoubleCheck.provider(
        FacebookServiceFactory.create(facebookServiceModule, provideObjectMapperProvider));
    // Feature preferences: admirers state, premium feature state, tier and unlimited-chats state.
    // The tier preference also reaches UserRepository and MainActivity.
    this.provideAdmirersStateProvider = DoubleCheck.provider(
        FeaturesModule_AdmirersStateFactory.create(featuresModule, provideRxSharedPreferencesProvider));
    this.providePremiumFeatureStateProvider = DoubleCheck.provider(
        FeaturesModule_PremiumFeatureStateFactory.create(featuresModule, provideRxSharedPreferencesProvider));
    this.provideTierProvider = DoubleCheck.provider(
        FeaturesModule_TierFactory.create(featuresModule, provideRxSharedPreferencesProvider));
    this.provideUnlimitedChatsStateProvider = DoubleCheck.provider(
        FeaturesModule_UnlimitedChatsStateFactory.create(featuresModule, provideRxSharedPreferencesProvider));
    this.provideUserFeaturesProvider = DoubleCheck.provider(
        FeaturesModule_ProvideUserFeaturesFactory.create(featuresModule, provideApplicationProvider));
    // Filter preferences take RxSharedPreferences and Resources. FilterState and the filter and
    // settings fragments share these three instances.
    this.provideAgeRangeProvider = DoubleCheck.provider(
        FilterModule_AgeRangeFactory.create(filterModule, provideRxSharedPreferencesProvider, provideResourcesProvider));
    this.provideDistanceProvider = DoubleCheck.provider(
        FilterModule_DistanceFactory.create(filterModule, provideRxSharedPreferencesProvider, provideResourcesProvider));
    this.provideFilterStateProvider = DoubleCheck.provider(
        FilterModule_ProvideFilterStateFactory.create(filterModule, provideApplicationProvider));
    this.provideLookingForProvider = DoubleCheck.provider(
        FilterModule_LookingForFactory.create(filterModule, provideRxSharedPreferencesProvider, provideResourcesProvider));
    // GCM bindings: GoogleCloudMessaging and GcmRegistrar from the Application, the persisted
    // registered version code and registration id, and the sender id read from Resources.
    this.provideGcmNetworkManagerProvider = DoubleCheck.provider(
        GcmNetworkManagerFactory.create(gcmModule, provideApplicationProvider));
    this.provideGcmRegistrarProvider = DoubleCheck.provider(
        GcmRegistrarFactory.create(gcmModule, provideApplicationProvider));
    this.provideRegisteredVersionCodeProvider = DoubleCheck.provider(
        GcmRegisteredVersionCodeFactory.create(gcmModule, provideRxSharedPreferencesProvider));
    this.provideRegistrationIdProvider = DoubleCheck.provider(
        GcmRegistrationIdFactory.create(gcmModule, provideRxSharedPreferencesProvider));
    this.provideSenderIdProvider = DoubleCheck.provider(
        GcmSenderIdFactory.create(gcmSenderIdModule, provideResourcesProvider));
    // Giphy caches and client. GiphyRepository receives them through inject(GiphyRepository),
    // together with the rating, provideLong40Provider and API key holders from the GTM module.
    this.provideDrawableCacheProvider = DoubleCheck.provider(
        GiphyModule_ProvideDrawableCacheFactory.create(giphyModule));
    this.provideGifFileCacheProvider = DoubleCheck.provider(
        GiphyModule_ProvideGifFileCacheFactory.create(giphyModule, provideApplicationProvider));
    this.provideGifHttpClientProvider = DoubleCheck.provider(
        GiphyModule_ProvideGifHttpClientFactory.create(giphyModule, provideApplicationProvider));
    this.provideGiphyRepositoryProvider = DoubleCheck.provider(
        GiphyModule_ProvideGiphyRepositoryFactory.create(giphyModule, provideApplicationProvider));
    // GiphyService takes the Application and the shared ObjectMapper.
    this.provideGiphyServiceProvider = DoubleCheck.provider(
        GiphyServiceModule_ProvideGiphyServiceFactory.create(giphyServiceModule, provideApplicationProvider, provideObjectMapperProvider));
    // Analytics from the Application. The GTM values below are holders that need only the module,
    // except the Giphy key, query and rating, which are read from Resources.
    this.provideAnalyticsProvider = DoubleCheck.provider(
        () -> gtmModule.provideAnalytics(provideApplicationProvider.get()));
    this.provideFalseFlagProvider = DoubleCheck.provider(FirstBooleanFactory.create(gtmModule));
    this.provideGiphyApiKeyProvider = DoubleCheck.provider(
        () -> gtmModule.provideGiphyApiKey(provideResourcesProvider.get()));
    this.provideGiphySearchQueryProvider = DoubleCheck.provider(
        () -> gtmModule.provideGiphySearchQuery(provideResourcesProvider.get()));
    this.provideGiphySearchRatingProvider = DoubleCheck.provider(
        () -> gtmModule.provideGiphySearchRating(provideResourcesProvider.get()));
    // Factory-to-field pairs don't follow the names: FourthLongFactory gives provideLong1Provider,
    // SecondLongFactory provideLong180IntervalProvider, SixthLongFactory provideLong2Provider,
    // ThirdLongFactory provideLong3Provider, LongFactory provideLong5000Provider and
    // FifthLongFactory provideLong5000AltProvider.
    this.provideLong1Provider = DoubleCheck.provider(FourthLongFactory.create(gtmModule));
    this.provideLong100Provider = DoubleCheck.provider(() -> gtmModule.provideLong100());
    this.provideLong180Provider = DoubleCheck.provider(() -> gtmModule.provideLong180());
    this.provideLong180IntervalProvider = DoubleCheck.provider(SecondLongFactory.create(gtmModule));
    this.provideLong2Provider = DoubleCheck.provider(SixthLongFactory.create(gtmModule));
    this.provideLong2AltProvider = DoubleCheck.provider(SeventhLongFactory.create(gtmModule));
    this.provideLong3Provider = DoubleCheck.provider(ThirdLongFactory.create(gtmModule));
    this.provideLong40Provider = DoubleCheck.provider(() -> gtmModule.provideLong40());
    this.provideLong5000Provider = DoubleCheck.provider(LongFactory.create(gtmModule));
    this.provideLong5000AltProvider = DoubleCheck.provider(FifthLongFactory.create(gtmModule));
    this.provideLong6Provider = DoubleCheck.provider(() -> gtmModule.provideLong6());
    this.provideLong600Provider = DoubleCheck.provider(() -> gtmModule.provideLong600());
    this.provideLongHolderProvider = DoubleCheck.provider(() -> gtmModule.provideLongHolder());
    this.provideZeroStringProvider = DoubleCheck.provider(StringFactory.create(gtmModule));
    this.provideTrueFlagProvider = DoubleCheck.provider(SecondBooleanFactory.create(gtmModule));
    // The container factory receives the Application and nineteen holders in a fixed parameter
    // order, and each of them is assigned above. Some holders are injected elsewhere too
    // (provideLong180IntervalProvider into the LocationRequest, provideLong6Provider into
    // NearbyDiscoveryManager), so the container and those users hold the same instances. Most
    // arguments share the type ObservableValue<Long>, so a swapped pair would still compile.
    this.provideTagManagerInstanceProvider = DoubleCheck.provider(
        TagManagerContainerFactory.create(gtmModule, provideApplicationProvider, provideZeroStringProvider, provideLongHolderProvider, provideFalseFlagProvider, provideTrueFlagProvider, provideGiphyApiKeyProvider, provideLong40Provider, provideGiphySearchQueryProvider, provideGiphySearchRatingProvider, provideLong6Provider, provideLong600Provider, provideLong100Provider, provideLong180Provider, provideLong5000Provider, provideLong180IntervalProvider, provideLong3Provider, provideLong1Provider, provideLong5000AltProvider, provideLong2Provider, provideLong2AltProvider));
    // DataLayer derived from the cached TagManager. inject(Analytics) receives both.
    this.provideTagManagerProvider = DoubleCheck.provider(
        () -> gtmModule.provideTagManager(provideTagManagerInstanceProvider.get()));
    // Instagram client id read from Resources. It goes to InstagramLoginFragment along with the
    // redirect preference.
    this.instagramClientIdModuleProvideClientIdProvider = DoubleCheck.provider(
        InstagramClientIdFactory.create(instagramClientIdModule, provideResourcesProvider));
    // Instagram limit and redirect holders need only the module. The redirect holder also reaches
    // MintApiRepository, UserRepository and several fragments.
    this.provideLimitHolderProvider = DoubleCheck.provider(
        InstagramLimitFactory.create(instagramModule));
    this.provideRedirectHolderProvider = DoubleCheck.provider(
        InstagramRedirectUriFactory.create(instagramModule));
    // The redirect URI preference takes both RxSharedPreferences and Resources and is also handed
    // to SystemConfigurationUpdater.
    this.provideRedirectUriProvider = DoubleCheck.provider(
        InstagramRedirectUriProviderFactory.create(instagramModule, provideRxSharedPreferencesProvider, provideResourcesProvider));
    // InstagramRepository from the Application. inject(InstagramRepository) supplies its service,
    // the API repository, ContentStore and ContentResolver.
    this.instagramModuleProvideRepositoryProvider = DoubleCheck.provider(
        InstagramRepositoryFactory.create(instagramModule, provideApplicationProvider));
    this.provideInstagramServiceProvider = DoubleCheck.provider(
        InstagramServiceFactory.create(instagramServiceModule, provideObjectMapperProvider));
    // Invite preferences. InvitesCountStore gets the accepted and required counts through
    // inject(InvitesCountStore).
    this.provideAcceptedInvitesCountProvider = DoubleCheck.provider(
        AcceptedInvitesCountFactory.create(invitesModule, provideRxSharedPreferencesProvider));
    this.provideInviteAcceptSentProvider = DoubleCheck.provider(
        InviteAcceptSentFactory.create(invitesModule, provideRxSharedPreferencesProvider));
    this.provideInvitedUserIdProvider = DoubleCheck.provider(
        InvitedUserIdFactory.create(invitesModule, provideRxSharedPreferencesProvider));
    this.provideInvitesCountStoreProvider = DoubleCheck.provider(
        InvitesCountStoreFactory.create(invitesModule, provideApplicationProvider));
    this.provideRequiredInvitesCountProvider = DoubleCheck.provider(
        RequiredInvitesCountFactory.create(invitesModule, provideRxSharedPreferencesProvider));
    // RefWatcher from the Application, passed to the fragments and dialogs that list it.
    this.provideRefWatcherProvider = DoubleCheck.provider(
        RefWatcherFactory.create(leakCanaryModule, provideApplicationProvider));
    // Last-location holder made from the module alone. Unlike the latitude, longitude and time
    // below, no preference backs it.
    this.provideLastLocationHolderProvider = DoubleCheck.provider(
        LastLocationHolderFactory.create(locationModule));
    this.provideLocationLatitudeProvider = DoubleCheck.provider(
        LatitudeFactory.create(locationModule, provideRxSharedPreferencesProvider));
    this.provideLocationLongitudeProvider = DoubleCheck.provider(
        LongitudeFactory.create(locationModule, provideRxSharedPreferencesProvider));
    // Location time preference, a Preference<Long> made by UpdateIntervalPreferenceFactory.
    // LocationUpdater takes it.
    this.provideLocationTimeProvider = DoubleCheck.provider(
        UpdateIntervalPreferenceFactory.create(locationModule, provideRxSharedPreferencesProvider));
    this.provideLocationAcquiredProvider = DoubleCheck.provider(
        LocationAcquiredFactory.create(locationModule, provideRxSharedPreferencesProvider));
    this.provideLocationPermissionGrantedProvider = DoubleCheck.provider(
        LocationPermissionGrantedFactory.create(locationModule, provideRxSharedPreferencesProvider));
    // Send flag from locationSendModule. The location module has a second send flag. They are
    // separate holders, and NearbyDiscoveryManager takes both.
    this.locationSendModuleProvideLocationSendFlagProvider = DoubleCheck.provider(
        SendEnabledFactory.create(locationSendModule));
    // LocationManager from the Application, shared by LocationUpdater, LocationPermissionHelper
    // and MainActivity.
    this.provideLocationManagerProvider = DoubleCheck.provider(
        LocationManagerFactory.create(locationModule, provideApplicationProvider));
    // The fastest-interval and priority holders come from DistanceFilterFactory and
    // AccuracyFactory. Both are assigned before the LocationRequest factory reads them.
    this.provideLocationFastestIntervalMillisProvider = DoubleCheck.provider(
        DistanceFilterFactory.create(locationModule));
    this.provideLocationPriorityProvider = DoubleCheck.provider(
        AccuracyFactory.create(locationModule));
    // LocationRequestFactory gets the GTM module's provideLong180IntervalProvider, the
    // fastest-interval holder in two consecutive parameters, and the priority holder. Both of
    // those parameters read one cached holder, so they carry one value.
    this.provideLocationRequestProvider = DoubleCheck.provider(
        LocationRequestFactory.create(locationModule, provideLong180IntervalProvider, provideLocationFastestIntervalMillisProvider, provideLocationFastestIntervalMillisProvider, provideLocationPriorityProvider));
    // LocationUpdater, in a field named provideLocationTrackerProvider, is assembled from the
    // location holders and preferences above, the GoogleApiClient, the null Boolean holder, the
    // LocationManager and the LocationRequest. All eleven providers are assigned before this
    // point.
    this.provideLocationTrackerProvider = DoubleCheck.provider(
        LocationTrackerFactory.create(locationFunctionsModule, provideLastLocationHolderProvider, provideLocationLatitudeProvider, provideLocationLongitudeProvider, provideLocationTimeProvider, provideLocationAcquiredProvider, provideGoogleApiClientProvider, provideLocationPermissionGrantedProvider, locationSendModuleProvideLocationSendFlagProvider, provideNullBooleanHolderProvider, provideLocationManagerProvider, provideLocationRequestProvider));
    // LocationPermissionHelper from the Application. inject(LocationPermissionHelper) fills it
    // with the permission preferences and flags, LocationManager, GoogleApiClient and
    // LocationRequest.
    this.provideLocationHelperProvider = DoubleCheck.provider(
        LocationHelperFactory.create(locationModule, provideApplicationProvider));
    this.provideLocationIntervalMillisProvider = DoubleCheck.provider(
        UpdateIntervalFactory.create(locationModule));
    // Permission-denied preference from RxSharedPreferences. LocationPermissionHelper and
    // HomeNoLocationFragment hold it.
    this.provideLocationPermissionDeniedProvider = DoubleCheck.provider(
        LocationPermissionDeniedFactory.create(locationModule, provideRxSharedPreferencesProvider));
    // These holders come from differently named factories: the denied flag from
    // NetworkEnabledFactory, the granted flag from GpsEnabledFactory, the location module's send
    // flag from LocationEnabledFactory, the not-granted preference from WakeLockPreferenceFactory
    // and its flag from LocationUpdatesActiveFactory.
    this.provideLocationPermissionDeniedFlagProvider = DoubleCheck.provider(
        NetworkEnabledFactory.create(locationModule));
    this.provideLocationPermissionGrantedFlagProvider = DoubleCheck.provider(
        GpsEnabledFactory.create(locationModule));
    this.locationModuleProvideLocationSendFlagProvider = DoubleCheck.provider(
        LocationEnabledFactory.create(locationModule));
    this.provideShowLocationPermissionsNotGrantedProvider = DoubleCheck.provider(
        WakeLockPreferenceFactory.create(locationModule, provideRxSharedPreferencesProvider));
    this.provideShowPermissionsNotGrantedFlagProvider = DoubleCheck.provider(
        LocationUpdatesActiveFactory.create(locationModule));
    // This component's own login view model, the presenter built from it, and the promo slides. A
    // LoginSubcomponentImpl builds a separate trio from the module passed to loginComponent.
    // LoginPresenterImpl's injector uses the slides from here.
    this.provideLoginStateProvider = DoubleCheck.provider(
        LoginViewModelFactory.create(loginModule));
    this.provideLoginPresenterProvider = DoubleCheck.provider(
        LoginPresenterFactory.create(loginModule, provideApplicationProvider, provideLoginStateProvider));
    this.provideSlidesProvider = DoubleCheck.provider(
        PromoPagesFactory.create(loginModule, provideResourcesProvider));
    // MQTT client-id setting from RxSharedPreferences. The client-id and server-URI preferences
    // are derived from it, so it must be assigned before them.
    this.provideClientIdSettingProvider = DoubleCheck.provider(
        ClientIdSettingFactory.create(mqttModule, provideRxSharedPreferencesProvider));
    this.provideClientIdPreferenceProvider = DoubleCheck.provider(
        ClientIdPreferenceFactory.create(mqttModule, provideClientIdSettingProvider));
    // Connection-state and retry-count holders need only the module. MqttService receives both,
    // along with the debug preferences and the SSL socket factory.
    this.provideConnectionStateProvider = DoubleCheck.provider(
        ConnectionStateFactory.create(mqttModule));
    this.provideDebugLoggingProvider = DoubleCheck.provider(
        DebugLoggingFactory.create(mqttModule, provideRxSharedPreferencesProvider));
    this.provideDebugMqttEnabledProvider = DoubleCheck.provider(
        DebugMqttEnabledFactory.create(mqttModule, provideRxSharedPreferencesProvider));
    this.provideRetryCountProvider = DoubleCheck.provider(RetryCountFactory.create(mqttModule));
    this.provideServerUriProvider = DoubleCheck.provider(ServerUriFactory.create(mqttModule));
    this.provideServerUriPreferenceProvider = DoubleCheck.provider(
        ServerUriPreferenceFactory.create(mqttModule, provideClientIdSettingProvider));
    this.provideSslSocketFactoryProvider = DoubleCheck.provider(
        SslSocketFactoryProvider.create(mqttModule));
    // Each Picasso factory takes the Application, its own OkHttpClient and its own LruCache, the
    // latter two assigned just above it.
    this.provideAvatarHttpClientProvider = DoubleCheck.provider(
        AvatarHttpClientFactory.create(picassoModule, provideApplicationProvider));
    this.provideAvatarMemoryCacheProvider = DoubleCheck.provider(
        AvatarMemoryCacheFactory.create(picassoModule));
    this.provideAvatarPicassoProvider = DoubleCheck.provider(
        AvatarPicassoFactory.create(picassoModule, provideApplicationProvider, provideAvatarHttpClientProvider, provideAvatarMemoryCacheProvider));
    this.provideInterestsHttpClientProvider = DoubleCheck.provider(
        InterestsHttpClientFactory.create(picassoModule, provideApplicationProvider));
    this.provideInterestsMemoryCacheProvider = DoubleCheck.provider(
        InterestsMemoryCacheFactory.create(picassoModule));
    this.provideInterestsPicassoProvider = DoubleCheck.provider(
        InterestsPicassoFactory.create(picassoModule, provideApplicationProvider, provideInterestsHttpClientProvider, provideInterestsMemoryCacheProvider));
    this.providePhotosHttpClientProvider = DoubleCheck.provider(
        PhotosHttpClientFactory.create(picassoModule, provideApplicationProvider));
    this.providePhotosMemoryCacheProvider = DoubleCheck.provider(
        PhotosMemoryCacheFactory.create(picassoModule));
    this.providePhotosPicassoProvider = DoubleCheck.provider(
        PhotosPicassoFactory.create(picassoModule, provideApplicationProvider, providePhotosHttpClientProvider, providePhotosMemoryCacheProvider));
    this.provideStickersHttpClientProvider = DoubleCheck.provider(
        StickersHttpClientFactory.create(picassoModule, provideApplicationProvider));
    this.provideStickersMemoryCacheProvider = DoubleCheck.provider(
        StickersMemoryCacheFactory.create(picassoModule));
    this.provideStickersPicassoProvider = DoubleCheck.provider(
        StickersPicassoFactory.create(picassoModule, provideApplicationProvider, provideStickersHttpClientProvider, provideStickersMemoryCacheProvider));
    // Settings preferences from RxSharedPreferences and Resources. UserSettingsStore gets them
    // through inject(UserSettingsStore), together with the settings and premium-settings dirty
    // flags.
    this.provideAnonymousModeProvider = DoubleCheck.provider(
        AnonymousModeFactory.create(settingsModule, provideRxSharedPreferencesProvider, provideResourcesProvider));
    // Distance unit preference, also read by ProfileFragment and DistanceRangeSeekBarPreference.
    this.provideDistanceUnitProvider = DoubleCheck.provider(
        () -> settingsModule.provideDistanceUnit(provideRxSharedPreferencesProvider.get(), provideResourcesProvider.get()));
    this.provideHideMyAgeProvider = DoubleCheck.provider(
        HideMyAgeFactory.create(settingsModule, provideRxSharedPreferencesProvider, provideResourcesProvider));
    this.provideHideMyLocationProvider = DoubleCheck.provider(
        HideMyLocationFactory.create(settingsModule, provideRxSharedPreferencesProvider, provideResourcesProvider));
    this.provideNotificationInAppVibrationProvider = DoubleCheck.provider(
        NotificationInAppVibrationFactory.create(settingsModule, provideRxSharedPreferencesProvider, provideResourcesProvider));
    this.provideNotificationLikesProvider = DoubleCheck.provider(
        () -> settingsModule.provideNotificationLikes(provideRxSharedPreferencesProvider.get(), provideResourcesProvider.get()));
    this.provideNotificationMessagesProvider = DoubleCheck.provider(
        () -> settingsModule.provideNotificationMessages(provideRxSharedPreferencesProvider.get(), provideResourcesProvider.get()));
    this.provideUserSettingsStoreProvider = DoubleCheck.provider(
        UserSettingsStoreFactory.create(settingsModule, provideApplicationProvider));
    // The Spotify access token, refresh token, token type, expiration and product preferences are
    // persisted. The client id is read from Resources, and the empty-token set comes from the
    // module.
    this.spotifyModuleProvideAccessTokenProvider = DoubleCheck.provider(
        SpotifyModule_ProvideAccessTokenFactory.create(spotifyModule, provideRxSharedPreferencesProvider));
    this.spotifyModuleProvideClientIdProvider = DoubleCheck.provider(
        SpotifyModule_ProvideClientIdFactory.create(spotifyModule, provideResourcesProvider));
    this.provideEmptyTokensProvider = DoubleCheck.provider(
        SpotifyModule_ProvideEmptyTokensFactory.create(spotifyModule));
    this.provideProductProvider = DoubleCheck.provider(
        SpotifyCacheStringFactory.create(spotifyModule, provideRxSharedPreferencesProvider));
    this.provideRefreshTokenProvider = DoubleCheck.provider(
        SpotifyStringFactory.create(spotifyModule, provideRxSharedPreferencesProvider));
    // SpotifyRepository from the Application. inject(SpotifyRepository) wires it to the API
    // repository, the Spotify service, the ErrorHandler binding and these preferences.
    this.spotifyModuleProvideRepositoryProvider = DoubleCheck.provider(
        SpotifyModule_ProvideRepositoryFactory.create(spotifyModule, provideApplicationProvider));
    // Tracks-per-row counts for search and profile, and the track width, computed from the
    // Application and Resources on first request.
    this.provideSearchTracksPerRowProvider = DoubleCheck.provider(
        SpotifyModule_ProvideSearchTracksPerRowFactory.create(spotifyModule, provideApplicationProvider, provideResourcesProvider));
    this.provideTokenExpirationProvider = DoubleCheck.provider(
        SpotifyLongFactory.create(spotifyModule, provideRxSharedPreferencesProvider));
    this.provideTokenTypeProvider = DoubleCheck.provider(
        SpotifyTextFactory.create(spotifyModule, provideRxSharedPreferencesProvider));
    this.provideTrackWidthProvider = DoubleCheck.provider(
        SpotifyApplicationIntFactory.create(spotifyModule, provideApplicationProvider));
    this.provideTracksPerRowProvider = DoubleCheck.provider(
        SpotifyModule_ProvideTracksPerRowFactory.create(spotifyModule, provideApplicationProvider, provideResourcesProvider));
    this.provideSpotifyServiceProvider = DoubleCheck.provider(
        SpotifyServiceModule_ProvideSpotifyServiceFactory.create(spotifyServiceModule, provideObjectMapperProvider));
    // System-configuration URL preferences. The factory class names follow a different scheme from
    // the fields (AuthConfigFactory gives the feedback URL), so trace them by assignment.
    this.provideFeedbackUrlProvider = DoubleCheck.provider(
        AuthConfigFactory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.provideInstagramGifUrlProvider = DoubleCheck.provider(
        ProxyConfigFactory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.provideInviteUrlProvider = DoubleCheck.provider(
        MediaConfigFactory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    // Max chat photo width, height and size preferences. ChatFragment takes the width and height,
    // SystemConfigurationUpdater all three.
    this.provideMaxChatPhotoHeightProvider = DoubleCheck.provider(
        () -> systemConfigurationModule.provideMaxChatPhotoHeight(provideRxSharedPreferencesProvider.get()));
    this.provideMaxChatPhotoSizeProvider = DoubleCheck.provider(
        () -> systemConfigurationModule.provideMaxChatPhotoSize(provideRxSharedPreferencesProvider.get()));
    this.provideMaxChatPhotoWidthProvider = DoubleCheck.provider(
        () -> systemConfigurationModule.provideMaxChatPhotoWidth(provideRxSharedPreferencesProvider.get()));
    this.provideNewVersionIntervalSecondsProvider = DoubleCheck.provider(
        () -> systemConfigurationModule.provideNewVersionIntervalSeconds(provideRxSharedPreferencesProvider.get()));
    // Premium SKU preferences by tier. The same instances reach SkuDetailsManager and
    // SystemConfigurationUpdater.
    this.providePremiumMonthlyTier1Provider = DoubleCheck.provider(
        () -> systemConfigurationModule.providePremiumMonthlyTier1(provideRxSharedPreferencesProvider.get()));
    this.providePremiumMonthlyTier2Provider = DoubleCheck.provider(
        () -> systemConfigurationModule.providePremiumMonthlyTier2(provideRxSharedPreferencesProvider.get()));
    this.providePremiumMonthlyTier3Provider = DoubleCheck.provider(
        () -> systemConfigurationModule.providePremiumMonthlyTier3(provideRxSharedPreferencesProvider.get()));
    this.providePremiumMonthlyTrialTier1Provider = DoubleCheck.provider(
        () -> systemConfigurationModule.providePremiumMonthlyTrialTier1(provideRxSharedPreferencesProvider.get()));
    this.providePremiumMonthlyTrialTier2Provider = DoubleCheck.provider(
        () -> systemConfigurationModule.providePremiumMonthlyTrialTier2(provideRxSharedPreferencesProvider.get()));
    this.providePremiumMonthlyTrialTier3Provider = DoubleCheck.provider(
        () -> systemConfigurationModule.providePremiumMonthlyTrialTier3(provideRxSharedPreferencesProvider.get()));
    // The three-month and one-year tiers use named factories, while the weekly, monthly and
    // monthly-trial tiers use lambdas. Both forms yield a cached Preference from the same
    // RxSharedPreferences.
    this.providePremiumMonths3Tier1Provider = DoubleCheck.provider(
        PremiumMonths3Tier1Factory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.providePremiumMonths3Tier2Provider = DoubleCheck.provider(
        PremiumMonths3Tier2Factory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.providePremiumMonths3Tier3Provider = DoubleCheck.provider(
        PremiumMonths3Tier3Factory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.providePremiumWeeklyTier1Provider = DoubleCheck.provider(
        () -> systemConfigurationModule.providePremiumWeeklyTier1(provideRxSharedPreferencesProvider.get()));
    this.providePremiumWeeklyTier2Provider = DoubleCheck.provider(
        () -> systemConfigurationModule.providePremiumWeeklyTier2(provideRxSharedPreferencesProvider.get()));
    this.providePremiumWeeklyTier3Provider = DoubleCheck.provider(
        () -> systemConfigurationModule.providePremiumWeeklyTier3(provideRxSharedPreferencesProvider.get()));
    this.providePremiumYearTier1Provider = DoubleCheck.provider(
        PremiumYear1Tier1Factory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.providePremiumYearTier2Provider = DoubleCheck.provider(
        PremiumYear1Tier2Factory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.providePremiumYearTier3Provider = DoubleCheck.provider(
        PremiumYear1Tier3Factory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.providePrivacyUrlProvider = DoubleCheck.provider(
        ClientConfigFactory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.provideSendPhotoGifUrlProvider = DoubleCheck.provider(
        ApiConfigFactory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.provideSpotifyGifUrlProvider = DoubleCheck.provider(
        TrackingConfigFactory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.provideSystemChatGetPremiumGifUrlProvider = DoubleCheck.provider(
        UploadConfigFactory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.provideSystemChatUserIdProvider = DoubleCheck.provider(
        CacheConfigFactory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    // SystemConfigurationUpdater from the Application via ApplicationFactory.
    // inject(SystemConfigurationUpdater) supplies the configuration preferences, the Giphy and API
    // repositories and the ElapsedClock.
    this.provideSystemConfigurationUpdaterProvider = DoubleCheck.provider(
        ApplicationFactory.create(systemConfigurationModule, provideApplicationProvider));
    this.provideTermsUrlProvider = DoubleCheck.provider(
        LoggingConfigFactory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.provideUnlimitedChatsGifUrlProvider = DoubleCheck.provider(
        UnlimitedChatsGifUrlFactory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    this.provideUnlockAdmirersGifUrlProvider = DoubleCheck.provider(
        ServerConfigFactory.create(systemConfigurationModule, provideRxSharedPreferencesProvider));
    // provideZeroLongProvider, a holder from LongSettingFactory, is distinct from the core
    // provideZeroLongHolderProvider. SystemConfigurationUpdater takes this one, and SyncManager
    // takes both.
    this.provideZeroLongProvider = DoubleCheck.provider(
        LongSettingFactory.create(systemConfigurationModule));
    // UiModule returns the shared defaults. Because they are cached, MintApp gets one
    // AppDependencies and MainActivity one ContentViewFinder for the life of the component.
    this.appDependenciesProvider = DoubleCheck.provider(() -> uiModule.appDependencies());
    this.contentViewFinderProvider = DoubleCheck.provider(() -> uiModule.contentViewFinder());
    // Upload chain: base URL, then an OkHttpClient from the Application and version name, then a
    // Retrofit with the shared ObjectMapper, then MintUploadService. Each factory takes providers
    // assigned just above it.
    this.uploadApiHttpModuleProvideBaseUrlProvider = DoubleCheck.provider(
        UploadBaseUrlFactory.create(uploadApiHttpModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(
        UploadHttpClientFactory.create(uploadApiHttpModule, provideApplicationProvider, provideVersionNameProvider));
    this.uploadApiModuleProvideRetrofitProvider = DoubleCheck.provider(
        UploadRetrofitFactory.create(uploadApiModule, uploadApiHttpModuleProvideBaseUrlProvider, provideOkHttpClientProvider, provideObjectMapperProvider));
    this.provideMintUploadServiceProvider = DoubleCheck.provider(
        UploadMintUploadServiceFactory.create(uploadApiModule, uploadApiModuleProvideRetrofitProvider));
    // UploadRepository from the Application. inject(UploadRepository) gives it the user access
    // token and MintUploadService.
    this.provideUploadRepositoryProvider = DoubleCheck.provider(
        UploadRepositoryFactory.create(uploadApiModule, provideApplicationProvider));
    // The user module's access token comes from UserNameFactory. Field and factory names in this
    // group often disagree, so trace bindings by these assignments.
    this.userModuleProvideAccessTokenProvider = DoubleCheck.provider(
        UserNameFactory.create(userModule, provideRxSharedPreferencesProvider));
    this.provideAppStateStoreProvider = DoubleCheck.provider(
        AppTrackerFactory.create(userModule, provideApplicationProvider));
    // UserRepository from UserClientFactory. Its long dependency list is applied by
    // inject(UserRepository) through userMembersInjector.
    this.provideCacheStoreProvider = DoubleCheck.provider(
        UserClientFactory.create(userModule, provideApplicationProvider));
    this.provideLastAdmirerCreatedTimeBeforeAppPauseProvider = DoubleCheck.provider(
        UserIdFactory.create(userModule, provideRxSharedPreferencesProvider));
    this.provideLastSeenAdmirersTimeProvider = DoubleCheck.provider(
        UserTimeoutFactory.create(userModule, provideRxSharedPreferencesProvider));
    this.provideLastSeenAdmirersTimeBeforeAppPauseProvider = DoubleCheck.provider(
        UserCountFactory.create(userModule, provideRxSharedPreferencesProvider));
    this.provideLastSeenChatsTimeProvider = DoubleCheck.provider(
        UserLimitFactory.create(userModule, provideRxSharedPreferencesProvider));
    this.provideLastTimeProvider = DoubleCheck.provider(
        UserDelayFactory.create(userModule, provideRxSharedPreferencesProvider));
    // The sync status is an ObservableValue<String>, yet UserObservableFactory builds it with
    // RxSharedPreferences.
    this.provideSyncStatusProvider = DoubleCheck.provider(
        UserObservableFactory.create(userModule, provideRxSharedPreferencesProvider));
    this.provideUnseenAdmirersCountProvider = DoubleCheck.provider(
        UserPageSizeFactory.create(userModule, provideRxSharedPreferencesProvider));
    // Unseen-admirers Subject made from the module alone. The unseen counts on either side of it
    // are persisted preferences.
    this.provideUnseenAdmirersSubjectProvider = DoubleCheck.provider(
        UserSubjectFactory.create(userModule));
    this.provideUnseenChatsCountProvider = DoubleCheck.provider(
        UserRetryCountFactory.create(userModule, provideRxSharedPreferencesProvider));
    this.provideUserAvatarUrlProvider = DoubleCheck.provider(
        UserLabelFactory.create(userModule, provideRxSharedPreferencesProvider));
    this.provideUserFirstNameProvider = DoubleCheck.provider(
        UserTitleFactory.create(userModule, provideRxSharedPreferencesProvider));
    this.provideUserGenderProvider = DoubleCheck.provider(
        UserTagFactory.create(userModule, provideRxSharedPreferencesProvider));
    this.provideUserIdProvider = DoubleCheck.provider(
        UserKeyFactory.create(userModule, provideRxSharedPreferencesProvider));
    // SelectionUpdater from UserSettingsFactory, completed by inject(SelectionUpdater).
    this.provideUserSessionProvider = DoubleCheck.provider(
        UserSettingsFactory.create(userModule, provideApplicationProvider));
    // MembersInjectors.noOp() sits in the supertype slot, so nothing is injected for
    // MultiDexApplication. MintApp then gets AppDependencies, the LogRecorder, the Facebook app id
    // and AppsFlyerLib in the injector's parameter order.
    this.mintAppMembersInjector = MintAppMembersInjector.create(
        MembersInjectors.<MultiDexApplication>noOp(),
        appDependenciesProvider,
        provideAppContextHolderProvider,
        provideFacebookAppIdProvider,
        provideAppsFlyerLibProvider);
    // Arguments go in the injector's parameter order. Three Preference<Boolean> and three
    // ObservableValue<Boolean> bindings are among them, so a swap between same-typed ones would
    // compile and route a value into the wrong field.
    this.locationPermissionHelperFactory = LocationPermissionHelperFactory.create(
        provideShowLocationPermissionsNotGrantedProvider,
        provideLocationManagerProvider,
        provideGoogleApiClientProvider,
        provideLocationRequestProvider,
        provideLocationPermissionDeniedProvider,
        provideLocalBroadcastManagerProvider,
        provideLocationPermissionGrantedFlagProvider,
        provideLocationPermissionDeniedFlagProvider,
        provideShowPermissionsNotGrantedFlagProvider,
        provideLocationPermissionGrantedProvider);
    // The receiver's injector gets two different empty-string holders, the core one and the
    // discovery module's Three, besides the connectivity-action holder.
    this.connectivityActionReceiverMembersInjector = ConnectivityActionReceiverMembersInjector.create(
        MembersInjectors.<BroadcastReceiver>noOp(),
        provideEmptyStringHolderProvider,
        provideConnectivityActionHolderProvider,
        provideEmptyStringThreeProvider);
    // MintApiRepository gets its service, Resources, location preferences and several
    // ObservableValue<Integer> sizes. The sizes share one type, so their positions alone decide
    // which field each fills.
    this.mintApiRepositoryMembersInjector = MintApiRepositoryMembersInjector.create(
        provideResourcesProvider,
        userModuleProvideAccessTokenProvider,
        provideLargeAvatarSizeProvider,
        provideRedirectHolderProvider,
        provideInterestsAvatarWidthProvider,
        provideTracksPerRowProvider,
        provideLocationLatitudeProvider,
        provideLocationLongitudeProvider,
        provideMintServiceProvider,
        computeInterestsAvatarWidthProvider,
        provideBrowserPagerHeightProvider,
        provideScreenWidthProvider);
    // AppsFlyerTracker's fields: the AppsFlyerLib and the Receipt holder that the purchase dialogs
    // also receive.
    this.appsFlyerTrackerMembersInjector = AppsFlyerTracker_MembersInjector.create(provideAppsFlyerLibProvider, provideOptionalPurchaseProvider);
    // SkuDetailsManager gets, for each period, the tier SKU preferences, the price holders and the
    // SKU-details preference. The long run of same-typed arguments means this order must match
    // BillingMembersInjector.create exactly.
    this.billingMembersInjector = BillingMembersInjector.create(
        provideInAppBillingServiceHolderProvider,
        provideAnalyticsProvider,
        providePremiumWeeklyTier1Provider,
        providePremiumWeeklyTier2Provider,
        providePremiumWeeklyTier3Provider,
        provide1WeekPriceProvider,
        provide1MonthPriceProvider,
        provide1MonthTrialPriceProvider,
        provide1WeekSkuDetailsProvider,
        providePremiumMonthlyTier1Provider,
        providePremiumMonthlyTier2Provider,
        providePremiumMonthlyTier3Provider,
        provide3MonthsPriceProvider,
        provide1YearPriceProvider,
        providePriceTier1Provider,
        provide1MonthSkuDetailsProvider,
        providePremiumMonthlyTrialTier1Provider,
        providePremiumMonthlyTrialTier2Provider,
        providePremiumMonthlyTrialTier3Provider,
        providePriceTier2Provider,
        providePriceTier3Provider,
        providePriceTier4Provider,
        provide1MonthTrialSkuDetailsProvider,
        providePremiumMonths3Tier1Provider,
        providePremiumMonths3Tier2Provider,
        providePremiumMonths3Tier3Provider,
        providePriceTier5Provider,
        providePriceTier6Provider,
        providePriceTier7Provider,
        provide3MonthsSkuDetailsProvider,
        providePremiumYearTier1Provider,
        providePremiumYearTier2Provider,
        providePremiumYearTier3Provider,
        providePriceTier8Provider,
        providePriceTier9Provider,
        providePriceTier10Provider,
        provide1YearSkuDetailsProvider);
    // ChatStore's injector, named with a 2, takes the chats dirty flag, ContentStore,
    // MintApiRepository, ContentResolver and Resources.
    this.chatServiceMembersInjector2 = ChatServiceMembersInjector2.create(
        provideIsDirtyChatsProvider,
        provideContentStoreProvider,
        provideMintApiRepositoryProvider,
        provideContentResolverProvider,
        provideResourcesProvider);
    // ChatStickerRepository gets the stickers Picasso and the ContentStore.
    this.chatStickerRepositoryMembersInjector = ChatStickerRepositoryMembersInjector.create(provideStickersPicassoProvider, provideContentStoreProvider);
    // ChatMessageRepository gets ChatStore and UserRepository besides the API and storage
    // bindings.
    this.chatServiceMembersInjector = ChatServiceMembersInjector.create(
        provideMessageLimitProvider,
        provideUserIdProvider,
        provideContentStoreProvider,
        provideChatStoreProvider,
        provideCacheStoreProvider,
        provideResourcesProvider,
        provideContentResolverProvider,
        provideMintApiRepositoryProvider,
        provideLocalBroadcastManagerProvider);
    // ContentStore needs only the ContentResolver.
    this.dbContentStoreMembersInjector = DbContentStoreMembersInjector.create(provideContentResolverProvider);
    // DeviceRegistrar's injector takes the device id binding in its first and third parameters, so
    // both fields hold the same Preference.
    this.deviceRegistrarMembersInjector = DeviceRegistrarMembersInjector.create(
        provideDeviceIdProvider,
        provideMintApiRepositoryProvider,
        provideDeviceIdProvider,
        provideMintServiceProvider);
    // NearbyDiscoveryManager's injector mixes GTM holders (provideLong6Provider,
    // provideLong5000AltProvider, provideLong3Provider, provideLong1Provider), both location send
    // flags and the enabled-flag holder twice. Its argument order must match
    // DiscoveryMembersInjector.create.
    this.discoveryMembersInjector = DiscoveryMembersInjector.create(
        provideLong6Provider,
        provideFlagTrueOneProvider,
        provideLong5000AltProvider,
        provideLong3Provider,
        provideLong1Provider,
        provideFlagFalseOneProvider,
        provideNearbyDiscoveryFlagProvider,
        locationSendModuleProvideLocationSendFlagProvider,
        provideLocationAcquiredProvider,
        provideCacheStoreProvider,
        provideMintApiRepositoryProvider,
        provideNearbyDiscoveryManagerProvider,
        provideLocalBroadcastManagerProvider,
        provideEmptyStringHolderProvider,
        provideDebugUserDiscoveryDisabledProvider,
        provideLocationPermissionGrantedProvider,
        locationModuleProvideLocationSendFlagProvider,
        provideScreenWidthProvider,
        provideBrowserPagerHeightProvider,
        providePhotosPicassoProvider,
        provideElapsedClockProvider,
        provideLastDiscoveryTimeProvider,
        provideFirstSearchKeyProvider,
        provideFirstSearchValueProvider,
        provideEnabledFlagHolderProvider,
        provideEnabledFlagHolderProvider,
        provideSyncStatusProvider,
        discoveryModuleProvideVoidSubjectProvider,
        provideSecondVoidSubjectProvider,
        provideContentResolverProvider,
        provideContentStoreProvider,
        provideUserSubjectProvider);
    // DiscoveredProfileStore's injector, named syncMembersInjector, shares the clock, the
    // last-discovery time, the discovery Void subject and the debug switch with
    // NearbyDiscoveryManager.
    this.syncMembersInjector = SyncMembersInjector.create(
        provideElapsedClockProvider,
        provideMintAppRegistryProvider,
        provideMintApiRepositoryProvider,
        provideCacheStoreProvider,
        provideContentResolverProvider,
        discoveryModuleProvideVoidSubjectProvider,
        provideLong100Provider,
        provideFlagFalseOneProvider,
        provideLastDiscoveryTimeProvider,
        provideLocalBroadcastManagerProvider,
        provideContentStoreProvider,
        provideEmptyStringThreeProvider,
        provideEmptyStringTwoProvider,
        provideDebugUserDiscoveryDisabledProvider);
    // FacebookRepository gets the access-token holder and FacebookService.
    this.facebookRepositoryMembersInjector = FacebookRepositoryMembersInjector.create(provideAccessTokenHolderProvider, provideFacebookServiceProvider);
    // GcmRegistrar gets the app version code, the persisted registered version code and
    // registration id, the sender id and GoogleCloudMessaging.
    this.gcmRegistrarMembersInjector = GcmRegistrarMembersInjector.create(
        provideVersionCodeProvider,
        provideRegisteredVersionCodeProvider,
        provideRegistrationIdProvider,
        provideSenderIdProvider,
        provideGcmNetworkManagerProvider);
    // GiphyRepository gets both caches, the rating, provideLong40Provider and API key holders from
    // the GTM module, its own OkHttpClient and GiphyService.
    this.giphyRepositoryMembersInjector = GiphyRepository_MembersInjector.create(
        provideDrawableCacheProvider,
        provideGifFileCacheProvider,
        provideGiphySearchRatingProvider,
        provideLong40Provider,
        provideGiphyApiKeyProvider,
        provideGifHttpClientProvider,
        provideGiphyServiceProvider);
    // Analytics gets the DataLayer first and the TagManager second.
    this.analyticsMembersInjector = AnalyticsMembersInjector.create(provideTagManagerProvider, provideTagManagerInstanceProvider);
    // InstagramRepository gets the redirect holder, InstagramService, the API repository and the
    // storage bindings.
    this.instagramRepositoryMembersInjector = InstagramRepositoryMembersInjector.create(
        provideRedirectHolderProvider,
        provideInstagramServiceProvider,
        provideMintApiRepositoryProvider,
        provideContentStoreProvider,
        provideContentResolverProvider);
    // SpotifyRepository gets the ErrorHandler binding, provideMintAppRegistryProvider, in third
    // position, between the Spotify service and the access token.
    this.spotifyRepositoryMembersInjector = SpotifyRepository_MembersInjector.create(
        provideMintApiRepositoryProvider,
        provideSpotifyServiceProvider,
        provideMintAppRegistryProvider,
        spotifyModuleProvideAccessTokenProvider,
        spotifyModuleProvideClientIdProvider,
        provideRefreshTokenProvider,
        provideTokenTypeProvider,
        provideTokenExpirationProvider,
        provideProductProvider,
        provideResourcesProvider,
        provideContentStoreProvider,
        provideContentResolverProvider);
    // SystemConfigurationUpdater receives the URL, premium SKU and chat-photo limit preferences,
    // plus the Instagram redirect preference and the ElapsedClock. With this many
    // Preference<String> arguments, the order alone decides which field gets which URL.
    this.systemConfigurationMembersInjector = SystemConfigurationMembersInjector.create(
        provideGiphyRepositoryProvider,
        provideMintApiRepositoryProvider,
        provideFeedbackUrlProvider,
        provideInviteUrlProvider,
        provideZeroLongProvider,
        providePrivacyUrlProvider,
        provideTermsUrlProvider,
        provideSystemChatUserIdProvider,
        provideSystemChatGetPremiumGifUrlProvider,
        provideUnlimitedChatsGifUrlProvider,
        provideUnlockAdmirersGifUrlProvider,
        provideInstagramGifUrlProvider,
        provideSpotifyGifUrlProvider,
        provideSendPhotoGifUrlProvider,
        provideNewVersionIntervalSecondsProvider,
        provideElapsedClockProvider,
        providePremiumWeeklyTier1Provider,
        providePremiumWeeklyTier2Provider,
        providePremiumWeeklyTier3Provider,
        providePremiumMonthlyTrialTier1Provider,
        providePremiumMonthlyTrialTier2Provider,
        providePremiumMonthlyTrialTier3Provider,
        providePremiumMonthlyTier1Provider,
        providePremiumMonthlyTier2Provider,
        providePremiumMonthlyTier3Provider,
        providePremiumMonths3Tier1Provider,
        providePremiumMonths3Tier2Provider,
        providePremiumMonths3Tier3Provider,
        providePremiumYearTier1Provider,
        providePremiumYearTier2Provider,
        providePremiumYearTier3Provider,
        provideRedirectUriProvider,
        provideMaxChatPhotoWidthProvider,
        provideMaxChatPhotoHeightProvider,
        provideMaxChatPhotoSizeProvider);
    // UploadRepository gets the user access token and MintUploadService.
    this.uploadRepositoryMembersInjector = UploadRepositoryMembersInjector.create(userModuleProvideAccessTokenProvider, provideMintUploadServiceProvider);
    // AlertsManager gets the API repository and all twelve alert-state preferences.
    this.userAlertsManagerMembersInjector = UserAlertsManagerMembersInjector.create(
        provideMintApiRepositoryProvider,
        provideRateAppAlertStateProvider,
        provideConnectInstagramAlertStateProvider,
        provideConnectSpotifyAlertStateProvider,
        provideAdmirersTrialUnlockedAlertStateProvider,
        provideNearbyActiveAlertStateProvider,
        provideOpenNearbyActiveAlertStateProvider,
        providePremiumTrialAlertStateProvider,
        providePremiumToUnlockAdmirersAlertStateProvider,
        providePremiumForUnlimitedChatsAlertStateProvider,
        provideSendGifInChatAlertStateProvider,
        provideSendChatPhotoAlertStateProvider,
        provideSendChatStickerAlertStateProvider);
    // ConfigurationSync gets the two per-day limit preferences and the API repository.
    this.configurationSyncMembersInjector = ConfigurationSyncMembersInjector.create(
        provideNewChatsPerDayLimitProvider,
        provideNewLikesPerDayLimitProvider,
        provideMintApiRepositoryProvider);
    // DebugSettings gets only the debug-enabled preference.
    this.debugSettingsMembersInjector = DebugSettingsMembersInjector.create(provideDebugEnabledProvider);
    // UserFeatures gets the tier, admirers state, features dirty flag, unlimited-chats state and
    // premium feature state.
    this.userFeaturesMembersInjector = UserFeatures_MembersInjector.create(
        provideTierProvider,
        provideAdmirersStateProvider,
        provideIsDirtyFeaturesProvider,
        provideUnlimitedChatsStateProvider,
        providePremiumFeatureStateProvider);
    // FilterState gets the age range, distance, looking-for and filter dirty flag. The same
    // instances go to the filter and settings fragments.
    this.filterStateMembersInjector = FilterState_MembersInjector.create(
        provideAgeRangeProvider,
        provideDistanceProvider,
        provideLookingForProvider,
        provideIsDirtyFilterProvider);
    // UserRepository's injector takes the widest set here. It includes the other stores
    // (AlertsManager, ChatStore, ChatStickerRepository, UserFeatures, FilterState,
    // SkuDetailsManager, InvitesCountStore, UserSettingsStore, ConfigurationSync, DebugSettings,
    // SystemConfigurationUpdater and the Instagram and Spotify repositories), the dirty flags and
    // the user preferences. provideUserIdProvider fills two parameters.
    this.userMembersInjector = UserMembersInjector.create(
        userModuleProvideAccessTokenProvider,
        provideAccessTokenHolderProvider,
        provideRedirectHolderProvider,
        provideAlertsManagerProvider,
        provideMintApiRepositoryProvider,
        provideContentStoreProvider,
        provideChatStoreProvider,
        provideChatCacheProvider,
        provideDeviceIdProvider,
        provideUserFeaturesProvider,
        provideFilterStateProvider,
        provideBillingClientProvider,
        provideInvitesCountStoreProvider,
        provideTierProvider,
        provideIsDirtyProfileProvider,
        provideIsDirtyProfileInterestsProvider,
        provideIsDirtyProfilePhotosProvider,
        provideIsDirtyProfileWorkProvider,
        provideIsDirtyProfileEducationProvider,
        provideIsDirtyPremiumSettingsProvider,
        provideIsDirtyFeaturesProvider,
        provideIsDirtySettingsProvider,
        provideIsDirtyFilterProvider,
        provideIsDirtyChatsProvider,
        provideIsDirtyChatStickersProvider,
        provideUserAvatarUrlProvider,
        provideUserFirstNameProvider,
        provideBlankStringHolderProvider,
        provideLastSeenAdmirersTimeProvider,
        provideLastSeenChatsTimeProvider,
        provideClientIdSettingProvider,
        provideNewChatsBlockedUntilTimeProvider,
        provideNewLikesBlockedUntilTimeProvider,
        provideHomeStringHolderProvider,
        provideAdmirersStringHolderProvider,
        provideRegisterDeviceProvider,
        provideContentResolverProvider,
        provideAvatarPicassoProvider,
        provideElapsedClockProvider,
        provideResourcesProvider,
        provideEmptyLongHolderProvider,
        provideUserSettingsStoreProvider,
        provideConfigurationSyncProvider,
        provideDebugSettingsProvider,
        provideSystemConfigurationUpdaterProvider,
        provideSyncStatusProvider,
        provideFirstSearchKeyProvider,
        provideFirstSearchValueProvider,
        provideFlagTrueOneProvider,
        provideFlagTrueTwoProvider,
        provideFlagFalseOneProvider,
        provideLastDiscoveryTimeProvider,
        provideFlagFalseThreeProvider,
        provideDiscoveryCounterProvider,
        provideFlagFalseTwoProvider,
        provideLastTimeProvider,
        provideUnseenAdmirersCountProvider,
        provideUnseenChatsCountProvider,
        provideUserIdProvider,
        provideUserGenderProvider,
        provideUserIdProvider,
        provideDefaultSharedPreferencesProvider,
        provideLocalBroadcastManagerProvider,
        provideNearbyDiscoveryFlagProvider,
        provideNullStringHolderProvider,
        provideObservableProvider,
        provideFalseBooleanHolderProvider,
        instagramModuleProvideRepositoryProvider,
        spotifyModuleProvideRepositoryProvider,
        provideChatPhotosUriProvider);
    // InvitesCountStore gets the accepted and required invite counts.
    this.invitesCountStoreMembersInjector = InvitesCountStoreMembersInjector.create(provideAcceptedInvitesCountProvider, provideRequiredInvitesCountProvider);
    // UserSettingsStore gets the settings and premium-settings dirty flags and the seven settings
    // preferences.
    this.userSettingsStoreMembersInjector = UserSettingsStoreMembersInjector.create(
        provideIsDirtySettingsProvider,
        provideIsDirtyPremiumSettingsProvider,
        provideDistanceUnitProvider,
        provideNotificationLikesProvider,
        provideAnonymousModeProvider,
        provideHideMyLocationProvider,
        provideHideMyAgeProvider,
        provideNotificationMessagesProvider,
        provideNotificationInAppVibrationProvider);
    // The database helper's supertype, SQLiteOpenHelper, gets a no-op. Its own fields are dirty
    // flags and the user id.
    this.mintDatabaseHelperMembersInjector = MintDatabaseHelperMembersInjector.create(
        MembersInjectors.<SQLiteOpenHelper>noOp(),
        provideIsDirtyProfileProvider,
        provideIsDirtyProfileInterestsProvider,
        provideIsDirtyFilterProvider,
        provideIsDirtySettingsProvider,
        provideIsDirtyPremiumSettingsProvider,
        provideUserIdProvider,
        provideIsDirtyChatsProvider,
        provideIsDirtyChatStickersProvider);
    // ErrorHandler gets a string holder, LocalBroadcastManager, the main Retrofit, the Handler and
    // Resources.
    this.errorHandlerMembersInjector = ErrorHandlerMembersInjector.create(
        provideEmptyStringHolderProvider,
        provideLocalBroadcastManagerProvider,
        apiModuleProvideRetrofitProvider,
        provideMainHandlerProvider,
        provideResourcesProvider);
    // VersionChecker gets the API repository, version name, new-version interval and last offer
    // time.
    this.versionCheckerMembersInjector = VersionCheckerMembersInjector.create(
        provideMintApiRepositoryProvider,
        provideVersionNameProvider,
        provideNewVersionIntervalSecondsProvider,
        provideLastRecommendedVersionUpdateOfferTimeProvider);
    // GCMIntentService gets a no-op for JobIntentService, then Resources, UserRepository,
    // ChatStore, the disabled flag, the broadcast manager, ChatMessageRepository and ErrorHandler.
    this.gCMIntentServiceMembersInjector = GCMIntentServiceMembersInjector.create(
        MembersInjectors.<JobIntentService>noOp(),
        provideResourcesProvider,
        provideCacheStoreProvider,
        provideChatStoreProvider,
        provideDisabledFlagHolderProvider,
        provideLocalBroadcastManagerProvider,
        provideChatServiceProvider,
        provideMintAppRegistryProvider);
    // SyncManager's injector, named targetMembersInjector, takes twenty-two bindings. Among them
    // are two zero-long holders, provideZeroLongHolderProvider and provideZeroLongProvider, which
    // are different objects.
    this.targetMembersInjector = TargetMembersInjector.create(
        userModuleProvideAccessTokenProvider,
        provideMintApiRepositoryProvider,
        provideDeviceRegistrarProvider,
        provideApplicationProvider,
        provideDeviceIdProvider,
        provideGcmRegistrarProvider,
        provideRegistrationIdProvider,
        provideEmptyStringThreeProvider,
        provideLocalBroadcastManagerProvider,
        apiModuleProvideRetrofitProvider,
        provideMainHandlerProvider,
        provideRegisterDeviceProvider,
        provideResourcesProvider,
        provideZeroLongHolderProvider,
        provideLastTimeProvider,
        provideCacheStoreProvider,
        provideSystemConfigurationUpdaterProvider,
        provideUserIdProvider,
        provideContentResolverProvider,
        provideChatCacheProvider,
        provideZeroLongProvider,
        provideElapsedClockProvider);
    // The IntentService-based services get a no-op for IntentService and then their own storage
    // bindings. Download and upload also take the chat photos Uri.
    this.chatPhotoCleanUpServiceInjector = ChatPhotoCleanUpServiceInjector.create(
        MembersInjectors.<IntentService>noOp(),
        provideContentStoreProvider,
        provideContentResolverProvider);
    this.chatPhotoDownloadServiceInjector = ChatPhotoDownloadServiceInjector.create(
        MembersInjectors.<IntentService>noOp(),
        provideChatPhotosUriProvider,
        provideContentStoreProvider,
        provideChatServiceProvider,
        provideContentResolverProvider);
    this.chatPhotoUploadServiceInjector = ChatPhotoUploadServiceInjector.create(
        MembersInjectors.<IntentService>noOp(),
        provideChatServiceProvider,
        provideContentResolverProvider,
        provideContentStoreProvider,
        provideLocalBroadcastManagerProvider,
        provideUploadRepositoryProvider,
        provideChatPhotosUriProvider);
    // DiscoverPersonService takes the DiscoveredProfileStore binding
    // (provideNearbyDiscoveryManagerProvider), ContentStore and ContentResolver.
    this.discoverPersonServiceInjector = DiscoverPersonServiceInjector.create(
        MembersInjectors.<IntentService>noOp(),
        provideNearbyDiscoveryManagerProvider,
        provideContentStoreProvider,
        provideContentResolverProvider);
    // MqttActionHandlingService gets the discovery store, both user and chat repositories, the
    // invite counts, three alert states and the home and admirers string holders, so it shares
    // those with MainFragment.
    this.mqttActionHandlingServiceInjector = MqttActionHandlingServiceInjector.create(
        MembersInjectors.<IntentService>noOp(),
        provideMintAppRegistryProvider,
        provideNearbyDiscoveryManagerProvider,
        provideCacheStoreProvider,
        provideMintAppSessionProvider,
        provideChatStoreProvider,
        provideChatServiceProvider,
        provideFlagFalseOneProvider,
        provideLocalBroadcastManagerProvider,
        provideMintApiRepositoryProvider,
        provideAcceptedInvitesCountProvider,
        provideRequiredInvitesCountProvider,
        provideContentResolverProvider,
        provideFalseBooleanHolderProvider,
        provideAdmirersTrialUnlockedAlertStateProvider,
        providePremiumForUnlimitedChatsAlertStateProvider,
        providePremiumToUnlockAdmirersAlertStateProvider,
        provideHomeStringHolderProvider,
        provideAdmirersStringHolderProvider);
    // MqttService gets a no-op for Service, then the debug switch, client-id setting, plain server
    // URI, user id, access token, connection state, retry count, debug logging, SSL socket factory
    // and a string holder.
    this.mqttServiceInjector = MqttServiceInjector.create(
        MembersInjectors.<Service>noOp(),
        provideDebugMqttEnabledProvider,
        provideClientIdSettingProvider,
        provideServerUriProvider,
        provideUserIdProvider,
        userModuleProvideAccessTokenProvider,
        provideConnectionStateProvider,
        provideRetryCountProvider,
        provideDebugLoggingProvider,
        provideSslSocketFactoryProvider,
        provideEmptyStringHolderProvider);
    // SyncService gets the ErrorHandler and SyncManager bindings.
    this.syncServiceInjector = SyncServiceInjector.create(
        MembersInjectors.<JobIntentService>noOp(),
        provideMintAppRegistryProvider,
        provideMintAppSessionProvider);
    // Fragment injectors start with a no-op for the framework base class (RxFragment, Fragment,
    // PreferenceFragmentCompat or SlideDownDialogFragment). The remaining arguments follow the
    // injector's parameter order.
    this.blocksFragmentMembersInjector = BlocksFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideAvatarPicassoProvider,
        provideRefWatcherProvider,
        provideContentResolverProvider,
        provideLocalBroadcastManagerProvider,
        provideAnalyticsProvider);
    // ChatsFragment shares the last-seen-chats time and unseen-chats count with UserRepository and
    // MainFragment.
    this.chatsFragmentMembersInjector = ChatsFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideLastSeenChatsTimeProvider,
        provideUnseenChatsCountProvider,
        provideHasChatsFlagProvider,
        provideTrueBooleanHolderProvider,
        provideAvatarPicassoProvider,
        provideRefWatcherProvider,
        provideContentResolverProvider,
        provideLocalBroadcastManagerProvider,
        provideAnalyticsProvider);
    // DrawerFragment gets provideUserIdProvider in two parameters, so both fields hold one
    // Preference.
    this.drawerFragmentMembersInjector = DrawerFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideUserIdProvider,
        provideUserFirstNameProvider,
        provideUserAvatarUrlProvider,
        provideAvatarPicassoProvider,
        provideUserIdProvider,
        provideRefWatcherProvider,
        provideLocalBroadcastManagerProvider,
        provideAnalyticsProvider);
    this.facebookAlbumsFragmentMembersInjector = FacebookAlbumsFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        providePhotosPicassoProvider,
        provideEmptyStringHolderProvider,
        provideRefWatcherProvider,
        provideMintAppRegistryProvider,
        provideAnalyticsProvider,
        provideFacebookRepositoryProvider,
        provideLocalBroadcastManagerProvider);
    this.facebookPhotosFragmentInjector = FacebookPhotosFragmentInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideUserIdProvider,
        providePhotosPicassoProvider,
        provideIsDirtyProfilePhotosProvider,
        provideEmptyStringHolderProvider,
        provideRefWatcherProvider,
        provideMintAppRegistryProvider,
        provideContentResolverProvider,
        provideResourcesProvider,
        provideLocalBroadcastManagerProvider,
        provideFacebookRepositoryProvider,
        provideMintApiRepositoryProvider);
    this.filterFragmentInjector = FilterFragmentInjector.create(
        MembersInjectors.<Fragment>noOp(),
        provideFlagTrueTwoProvider,
        provideLastDiscoveryTimeProvider,
        provideFirstSearchKeyProvider,
        provideMainHandlerProvider,
        provideIsDirtyFilterProvider,
        provideDistanceProvider,
        provideAgeRangeProvider,
        provideLookingForProvider,
        provideRefWatcherProvider,
        provideResourcesProvider,
        provideMintAppRegistryProvider,
        provideAnalyticsProvider,
        provideMintApiRepositoryProvider,
        provideLocalBroadcastManagerProvider);
    // HomeBrowserFragment lists coreModuleProvideVoidSubjectProvider twice and
    // provideFlagFalseThreeProvider in its last two parameters. Each pair holds one object.
    this.homeBrowserFragmentInjector = HomeBrowserFragmentInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideNearbyDiscoveryStoreProvider,
        provideUserIdProvider,
        providePhotosPicassoProvider,
        provideBrowserPagerHeightProvider,
        provideScreenWidthProvider,
        provideEmptyStringOneProvider,
        provideEmptyLongHolderProvider,
        provideElapsedClockProvider,
        provideDiscoveryCounterProvider,
        provideEmptyStringTwoProvider,
        provideNearbyDiscoveryFlagProvider,
        provideLastDiscoveryTimeProvider,
        provideHomeStringHolderProvider,
        provideFirstSearchKeyProvider,
        provideNewLikesBlockedUntilTimeProvider,
        coreModuleProvideVoidSubjectProvider,
        provideBooleanSubjectProvider,
        coreModuleProvideVoidSubjectProvider,
        provideEmptyStringHolderProvider,
        provideFlagFalseOneProvider,
        provideContentResolverProvider,
        provideMintAppRegistryProvider,
        provideNearbyDiscoveryManagerProvider,
        provideRefWatcherProvider,
        provideLocalBroadcastManagerProvider,
        provideFacebookSdkProvider,
        provideFlagTrueOneProvider,
        provideNearbyDiscoveryAlreadySeenProvider,
        provideFlagFalseTwoProvider,
        provideFlagFalseThreeProvider,
        provideFlagFalseThreeProvider);
    // HomeNoLocationFragment gets the permission preferences, the location module's send flag and
    // LocationPermissionHelper.
    this.homeNoLocationFragmentInjector = HomeNoLocationFragmentInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideRefWatcherProvider,
        provideResourcesProvider,
        provideLocalBroadcastManagerProvider,
        provideAnalyticsProvider,
        provideLocationPermissionGrantedProvider,
        provideLocationPermissionDeniedProvider,
        locationModuleProvideLocationSendFlagProvider,
        provideLocationHelperProvider);
    this.homeNoPhotoFragmentInjector = HomeNoPhotoFragmentInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideRefWatcherProvider,
        provideResourcesProvider,
        provideLocalBroadcastManagerProvider,
        provideAnalyticsProvider);
    this.homePhotoFragmentInjector = HomePhotoFragmentInjector.create(
        MembersInjectors.<Fragment>noOp(),
        providePhotosPicassoProvider,
        provideRefWatcherProvider,
        provideScreenWidthProvider,
        provideBrowserPagerHeightProvider);
    this.homeProfileFragmentInjector = HomeProfileFragmentInjector.create(
        MembersInjectors.<Fragment>noOp(),
        providePhotosPicassoProvider,
        provideAvatarPicassoProvider,
        provideScreenWidthProvider,
        provideBrowserPagerHeightProvider,
        provideLargeAvatarSizeProvider,
        provideContentResolverProvider,
        provideRefWatcherProvider,
        provideLocalBroadcastManagerProvider);
    this.instagramLoginFragmentMembersInjector = InstagramLoginFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideRedirectHolderProvider,
        provideMintApiRepositoryProvider,
        provideMintAppSessionProvider,
        provideResourcesProvider,
        provideRefWatcherProvider,
        instagramClientIdModuleProvideClientIdProvider,
        provideRedirectUriProvider);
    this.instagramPhotosFragmentMembersInjector = InstagramPhotosFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideUserIdProvider,
        providePhotosPicassoProvider,
        provideIsDirtyProfilePhotosProvider,
        provideEmptyStringHolderProvider,
        provideRedirectHolderProvider,
        provideLimitHolderProvider,
        provideRefWatcherProvider,
        provideMintAppRegistryProvider,
        provideResourcesProvider,
        provideContentResolverProvider,
        provideAnalyticsProvider,
        provideMintApiRepositoryProvider,
        provideLocalBroadcastManagerProvider,
        instagramModuleProvideRepositoryProvider);
    // LikesAdmirersFragment gets the admirers state, invite counts, unseen-admirer count and
    // subject, and the last-seen times. These are the same instances MainFragment and
    // UserRepository hold.
    this.likesAdmirersFragmentMembersInjector = LikesAdmirersFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        userModuleProvideAccessTokenProvider,
        provideAdmirersStateProvider,
        provideAcceptedInvitesCountProvider,
        provideRequiredInvitesCountProvider,
        provideUnseenAdmirersCountProvider,
        provideUnseenAdmirersSubjectProvider,
        provideLastSeenAdmirersTimeProvider,
        provideLastAdmirerCreatedTimeBeforeAppPauseProvider,
        provideLastSeenAdmirersTimeBeforeAppPauseProvider,
        provideAdmirersStringHolderProvider,
        provideHomeStringHolderProvider,
        provideTrueFlagProvider,
        provideAdmirersFavoritesWidthProvider,
        provideRefWatcherProvider,
        provideContentResolverProvider,
        provideLocalBroadcastManagerProvider,
        provideAvatarPicassoProvider,
        providePhotosPicassoProvider,
        provideScreenWidthProvider,
        provideBrowserPagerHeightProvider,
        provideZeroIntegerProvider,
        provideAnalyticsProvider,
        provideMintApiRepositoryProvider);
    this.likesAdmirersInviteFriendsFragmentMembersInjector = LikesAdmirersInviteFriendsFragmentMembersInjector.create(
        MembersInjectors.<Fragment>noOp(),
        provideUserIdProvider,
        provideAcceptedInvitesCountProvider,
        provideRequiredInvitesCountProvider,
        provideInviteUrlProvider,
        provideResourcesProvider,
        provideAnalyticsProvider,
        provideRefWatcherProvider);
    this.likesAdmirersTrialActiveFragmentMembersInjector = LikesAdmirersTrialActiveFragmentMembersInjector.create(
        MembersInjectors.<Fragment>noOp(),
        provideAdmirersStateProvider,
        provideRefWatcherProvider,
        provideResourcesProvider,
        provideLocalBroadcastManagerProvider,
        provideAnalyticsProvider);
    this.likesFavoritesFragmentMembersInjector = LikesFavoritesFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideRefWatcherProvider,
        provideContentResolverProvider,
        provideLocalBroadcastManagerProvider,
        provideAvatarPicassoProvider,
        providePhotosPicassoProvider,
        provideScreenWidthProvider,
        provideBrowserPagerHeightProvider,
        provideZeroCounterProvider,
        provideAdmirersFavoritesWidthProvider);
    this.likesFragmentMembersInjector = LikesFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideEmptyStringThreeProvider,
        provideAdmirersStringHolderProvider,
        provideUnseenAdmirersSubjectProvider,
        provideObservableProvider,
        provideFalseBooleanHolderProvider,
        provideContentResolverProvider,
        provideMintAppSessionProvider,
        provideLocalBroadcastManagerProvider,
        provideRefWatcherProvider);
    // MainActivity's injector takes ContentViewFinder first, then API, tracking, location,
    // billing, discovery and settings bindings. provideDisabledFlagHolderProvider fills two
    // parameters.
    this.mainActivityMembersInjector = MainActivityMembersInjector.create(
        MembersInjectors.<RxAppCompatActivity>noOp(),
        contentViewFinderProvider,
        provideMintApiRepositoryProvider,
        provideTrackerProvider,
        provideMintAppRegistryProvider,
        provideMintAppSessionProvider,
        provideNearbyDiscoveryManagerProvider,
        provideLocationTrackerProvider,
        provideLocationHelperProvider,
        provideBillingClientProvider,
        provideAnalyticsProvider,
        provideMintAppCoordinatorProvider,
        provideNearbyDiscoveryStoreProvider,
        provideLocationManagerProvider,
        provideGoogleApiClientProvider,
        provideContentResolverProvider,
        provideResourcesProvider,
        provideDisabledFlagHolderProvider,
        provideDebugEnabledProvider,
        provideInAppBillingServiceHolderProvider,
        provideEmptyBundleHolderProvider,
        provideNullBooleanHolderProvider,
        locationModuleProvideLocationSendFlagProvider,
        provideLastLocationHolderProvider,
        provideEnabledFlagProvider,
        provideSyncStatusProvider,
        provideEmptyStringHolderProvider,
        provideConnectivityActionHolderProvider,
        provideLocationPermissionGrantedProvider,
        provideUserIdProvider,
        provideLocationLatitudeProvider,
        provideLocationLongitudeProvider,
        provideLocationAcquiredProvider,
        provideInvitedUserIdProvider,
        provideDisabledFlagHolderProvider,
        provideLocalBroadcastManagerProvider,
        provideTierProvider,
        spotifyModuleProvideRepositoryProvider);
    // MainFragment takes the largest list here. Several bindings fill two parameters each:
    // provideLong600Provider, provideEnabledFlagHolderProvider, provideLastDiscoveryTimeProvider,
    // provideObservableProvider and provideEmptyLongHolderProvider. The two fields of each pair
    // hold one object.
    this.mainFragmentMembersInjector = MainFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideUnseenAdmirersSubjectProvider,
        provideLocationHelperProvider,
        userModuleProvideAccessTokenProvider,
        provideLong180Provider,
        provideLong600Provider,
        provideLong600Provider,
        provideNearbyDiscoveryStoreProvider,
        provideNearbyDiscoveryAlreadySeenProvider,
        provideLastDiscoveryTimeProvider,
        provideScreenWidthDpProvider,
        provideFlagFalseOneProvider,
        provideFlagTrueOneProvider,
        provideEmptyStringOneProvider,
        provideUnseenChatsCountProvider,
        provideUnseenAdmirersCountProvider,
        provideUnlimitedChatsStateProvider,
        provideAdmirersStateProvider,
        provideHomeStringHolderProvider,
        provideAdmirersStringHolderProvider,
        provideBlankStringHolderProvider,
        provideNullStringHolderProvider,
        provideUnsetStringHolderProvider,
        provideShowLocationPermissionsNotGrantedProvider,
        provideTrueBooleanHolderProvider,
        provideHasChatsFlagProvider,
        provideLocationAcquiredProvider,
        provideCacheStoreProvider,
        provideMintApiRepositoryProvider,
        provideMintAppSessionProvider,
        spotifyModuleProvideRepositoryProvider,
        provideContentStoreProvider,
        provideMintAppRegistryProvider,
        provideAnalyticsProvider,
        provideChatStoreProvider,
        provideChatServiceProvider,
        provideLocalBroadcastManagerProvider,
        provideFacebookSdkProvider,
        provideNearbyDiscoveryManagerProvider,
        provideEnabledBooleanHolderProvider,
        provideEmptyStringHolderProvider,
        provideLastSeenChatsTimeProvider,
        provideLastSeenAdmirersTimeProvider,
        provideLastAdmirerCreatedTimeBeforeAppPauseProvider,
        provideLastSeenAdmirersTimeBeforeAppPauseProvider,
        provideFalseBooleanHolderProvider,
        provideInviteAcceptSentProvider,
        provideLocationPermissionGrantedProvider,
        provideConnectInstagramAlertStateProvider,
        provideInstagramGifUrlProvider,
        provideSendChatPhotoAlertStateProvider,
        provideSendChatStickerAlertStateProvider,
        provideSendPhotoGifUrlProvider,
        provideShowChatNotificationBeaconProvider,
        provideObservableProvider,
        provideEnabledFlagHolderProvider,
        provideLastDiscoveryTimeProvider,
        provideNearbyDiscoveryFlagProvider,
        provideUserAvatarUrlProvider,
        provideEnabledFlagHolderProvider,
        provideNewChatsBlockedUntilTimeProvider,
        provideNewLikesBlockedUntilTimeProvider,
        provideAdmirersTrialUnlockedAlertStateProvider,
        providePremiumForUnlimitedChatsAlertStateProvider,
        providePremiumToUnlockAdmirersAlertStateProvider,
        provideRateAppAlertStateProvider,
        provideObservableProvider,
        provideUnlimitedChatsGifUrlProvider,
        provideUnlockAdmirersGifUrlProvider,
        provideGifFileCacheProvider,
        provideNotificationInAppVibrationProvider,
        provideConnectSpotifyAlertStateProvider,
        provideSpotifyGifUrlProvider,
        provideInvitedUserIdProvider,
        provideScreenWidthProvider,
        provideBrowserPagerHeightProvider,
        provideAvatarPicassoProvider,
        providePhotosPicassoProvider,
        provideEmptyBundleHolderProvider,
        provideRefWatcherProvider,
        provideResourcesProvider,
        provideElapsedClockProvider,
        provideEmptyLongHolderProvider,
        provideEmptyLongHolderProvider,
        provideFirstSearchKeyProvider,
        provideFirstSearchValueProvider,
        provideFlagFalseThreeProvider,
        provideFlagTrueTwoProvider,
        provideZeroIntegerProvider,
        provideZeroCounterProvider,
        provideSyncStatusProvider,
        provideChatIdSeedProvider,
        provideAtomicBooleanHolderProvider,
        provideOpenNearbyActiveAlertStateProvider,
        providePremiumTrialAlertStateProvider,
        coreModuleProvideVoidSubjectProvider,
        provideBooleanSubjectProvider,
        provideBundleSubjectProvider,
        provideUserSubjectProvider,
        provideContentResolverProvider);
    // MeEditFragment gets the temporary image Uri, the dirty flags for profile sections, the
    // hide-age and hide-location preferences, the upload and Facebook repositories, and the
    // UserPhotoOptionStore and SelectionUpdater bindings.
    this.meEditFragmentMembersInjector = MeEditFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideTemporaryProfileImageUriProvider,
        provideBrowserPagerHeightProvider,
        provideScreenWidthProvider,
        provideUserIdProvider,
        provideLocalBroadcastManagerProvider,
        provideRedirectHolderProvider,
        provideInstagramImageWidthProvider,
        provideTracksPerRowProvider,
        provideEmptyStringHolderProvider,
        provideIsDirtyProfilePhotosProvider,
        provideIsDirtyProfileProvider,
        provideIsDirtyProfileWorkProvider,
        provideIsDirtyProfileEducationProvider,
        provideMainHandlerProvider,
        provideUserFeaturesProvider,
        provideIsDirtyPremiumSettingsProvider,
        provideHideMyAgeProvider,
        provideHideMyLocationProvider,
        provideResourcesProvider,
        spotifyModuleProvideRepositoryProvider,
        provideMintAppRegistryProvider,
        provideMintApiRepositoryProvider,
        provideCacheStoreProvider,
        provideMintAppSessionProvider,
        provideUploadRepositoryProvider,
        provideCallbackManagerProvider,
        providePhotosPicassoProvider,
        provideFacebookRepositoryProvider,
        provideRefWatcherProvider,
        provideContentResolverProvider,
        provideAnalyticsProvider,
        provideAppStateStoreProvider,
        provideUserSessionProvider);
    // NearbyActiveFragment lists provideFlagFalseThreeProvider in its first two parameters and
    // provideNearbyDiscoveryFlagProvider twice.
    this.nearbyActiveFragmentMembersInjector = NearbyActiveFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideFlagFalseThreeProvider,
        provideFlagFalseThreeProvider,
        provideNearbyDiscoveryFlagProvider,
        provideAvatarPicassoProvider,
        provideEmptyStringHolderProvider,
        provideUserIdProvider,
        provideNearbyDiscoveryFlagProvider,
        provideScaledHeightProvider,
        provideCardWidthProvider,
        provideScreenWidthProvider,
        provideBrowserPagerHeightProvider,
        provideNewLikesBlockedUntilTimeProvider,
        providePhotosPicassoProvider,
        provideNearbyActiveAlertStateProvider,
        provideShowNearbyActiveTutorialProvider,
        provideMintApiRepositoryProvider,
        provideContentResolverProvider,
        provideMintAppRegistryProvider,
        provideNearbyDiscoveryStoreProvider,
        provideLocalBroadcastManagerProvider,
        provideMintAppSessionProvider,
        provideResourcesProvider,
        provideRefWatcherProvider,
        provideFacebookSdkProvider,
        provideElapsedClockProvider);
    // This injector is also the base for the NearbyActiveSearchStateFragment and
    // NearbySearchFragment injectors, so it must be assigned before both. provideUserIdProvider
    // and provideFlagTrueTwoProvider each fill two parameters.
    this.searchStateFragmentMembersInjector = SearchStateFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideUserIdProvider,
        provideUserIdProvider,
        provideUserAvatarUrlProvider,
        provideLocationHelperProvider,
        provideFlagTrueTwoProvider,
        provideEnabledFlagHolderProvider,
        provideMainHandlerProvider,
        provideRefWatcherProvider,
        provideLocationAcquiredProvider,
        provideLocationPermissionGrantedProvider,
        provideFlagTrueTwoProvider,
        provideFlagFalseThreeProvider,
        provideResourcesProvider,
        provideContentResolverProvider,
        provideLocalBroadcastManagerProvider,
        provideAvatarPicassoProvider,
        provideFacebookSdkProvider,
        provideCallbackManagerProvider,
        provideAnalyticsProvider);
    // Passes searchStateFragmentMembersInjector where other injectors pass a no-op, then adds the
    // first-search value.
    this.nearbyActiveSearchStateFragmentMembersInjector = NearbyActiveSearchStateFragmentMembersInjector.create(searchStateFragmentMembersInjector, provideFirstSearchValueProvider);
    // Dismissable dialogs share the AtomicBoolean holder. This injector is reused as the base of
    // the dialog injectors built below, so it must stay above them.
    this.dismissableDialogFragmentInjector = DismissableDialogFragmentInjector.create(MembersInjectors.<SlideDownDialogFragment>noOp(), provideAtomicBooleanHolderProvider);
    this.nearbyActiveTutorialDialogFragmentMembersInjector = NearbyActiveTutorialDialogFragmentMembersInjector.create(dismissableDialogFragmentInjector, provideRefWatcherProvider);
    // PopularPeopleDialog does not use the dismissable base; it gets a no-op for
    // SlideDownDialogFragment.
    this.popularPeopleDialogMembersInjector = PopularPeopleDialogMembersInjector.create(
        MembersInjectors.<SlideDownDialogFragment>noOp(),
        provideRefWatcherProvider,
        provideMintAppRegistryProvider,
        provideCacheStoreProvider);
    // SettingsFragment gets coreModuleProvideVoidSubjectProvider in two consecutive parameters,
    // plus filter, notification, discovery and anonymous-mode bindings.
    this.settingsFragmentMembersInjector = SettingsFragmentMembersInjector.create(
        MembersInjectors.<Fragment>noOp(),
        provideIsDirtySettingsProvider,
        provideIsDirtyFilterProvider,
        provideEmptyStringThreeProvider,
        provideNotificationMessagesProvider,
        provideNotificationLikesProvider,
        provideNotificationInAppVibrationProvider,
        provideDistanceUnitProvider,
        coreModuleProvideVoidSubjectProvider,
        coreModuleProvideVoidSubjectProvider,
        provideMainHandlerProvider,
        provideRefWatcherProvider,
        provideResourcesProvider,
        provideLocalBroadcastManagerProvider,
        provideAnalyticsProvider,
        provideMintApiRepositoryProvider,
        provideIsDirtyPremiumSettingsProvider,
        provideAnonymousModeProvider,
        provideMintAppRegistryProvider,
        provideNearbyDiscoveryManagerProvider,
        provideFlagTrueTwoProvider,
        provideDistanceProvider,
        provideAgeRangeProvider,
        provideLookingForProvider,
        provideLastDiscoveryTimeProvider,
        provideNearbyDiscoveryStoreProvider,
        provideFirstSearchKeyProvider);
    // SplashFragment gets the false flag, the clock, ContentResolver, RefWatcher, the TagManager
    // and the DiscoveredProfileStore binding.
    this.splashFragmentMembersInjector = SplashFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideFalseFlagProvider,
        provideElapsedClockProvider,
        provideContentResolverProvider,
        provideRefWatcherProvider,
        provideTagManagerInstanceProvider,
        provideNearbyDiscoveryManagerProvider);
    this.unlimitedLikesDialogFragmentMembersInjector = UnlimitedLikesDialogFragmentMembersInjector.create(
        MembersInjectors.<SlideDownDialogFragment>noOp(),
        provideAnalyticsProvider,
        provideLocalBroadcastManagerProvider,
        provideRefWatcherProvider,
        provideElapsedClockProvider,
        provideNewLikesBlockedUntilTimeProvider);
    this.updateToRecommendedVersionDialogFragmentMembersInjector = UpdateToRecommendedVersionDialogFragmentMembersInjector.create(MembersInjectors.<RxDialogFragment>noOp(), provideRefWatcherProvider);
    this.updateToRequiredVersionFragmentInjector = UpdateToRequiredVersionFragmentInjector.create(MembersInjectors.<RxFragment>noOp(), provideRefWatcherProvider);
    // FilterPreferenceFragment's base is PreferenceFragmentCompat, which gets a no-op.
    this.filterPreferenceFragmentInjector = FilterPreferenceFragmentInjector.create(
        MembersInjectors.<PreferenceFragmentCompat>noOp(),
        provideIsDirtyFilterProvider,
        provideEmptyStringHolderProvider,
        provideDistanceProvider,
        provideAgeRangeProvider,
        provideLookingForProvider,
        provideMintAppRegistryProvider,
        provideRefWatcherProvider);
    // ChatFragment gets the chat photo sizes, the blocked-until time, feature states, the chat id
    // seed and Giphy bindings, and shares them with the rest of the chat code.
    this.chatFragmentMembersInjector = ChatFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideChatPhotosUriProvider,
        provideEmptyStringHolderProvider,
        provideShowChatNotificationBeaconProvider,
        provideUserIdProvider,
        provideBlankStringHolderProvider,
        provideSystemChatGetPremiumGifUrlProvider,
        provideNullStringHolderProvider,
        provideMessageLimitProvider,
        provideUnsetStringHolderProvider,
        provideStickerPreviewWidthProvider,
        provideAvatarPicassoProvider,
        provideStickersPicassoProvider,
        provideRefWatcherProvider,
        provideResourcesProvider,
        provideContentResolverProvider,
        provideLocalBroadcastManagerProvider,
        provideMintAppRegistryProvider,
        provideChatStoreProvider,
        provideChatServiceProvider,
        provideAnalyticsProvider,
        provideGiphyRepositoryProvider,
        provideElapsedClockProvider,
        provideLastTimeProvider,
        provideUnlimitedChatsStateProvider,
        providePremiumFeatureStateProvider,
        provideChatIdSeedProvider,
        provideNewChatsBlockedUntilTimeProvider,
        provideGiphySearchQueryProvider,
        provideMaxChatPhotoWidthProvider,
        provideMaxChatPhotoHeightProvider,
        provideMintApiRepositoryProvider);
    this.chatGifFragmentMembersInjector = ChatGifFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideResourcesProvider,
        provideMintAppRegistryProvider,
        provideGiphyRepositoryProvider,
        provideRefWatcherProvider);
    this.chatPhotoFragmentMembersInjector = ChatPhotoFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideContentResolverProvider,
        provideRefWatcherProvider,
        providePhotosPicassoProvider);
    this.chatPhotoSendFragmentMembersInjector = ChatPhotoSendFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideChatServiceProvider,
        provideLocalBroadcastManagerProvider,
        provideRefWatcherProvider,
        provideResourcesProvider,
        provideElapsedClockProvider,
        provideChatIdSeedProvider,
        provideChatPhotosUriProvider,
        providePhotosPicassoProvider);
    // Built on the dismissable injector, so this dialog receives the AtomicBoolean holder through
    // it, plus its own GIF URL and caches.
    this.sendChatPhotoDialogFragmentMembersInjector = SendChatPhotoDialogFragmentMembersInjector.create(
        dismissableDialogFragmentInjector,
        provideSendPhotoGifUrlProvider,
        provideGifFileCacheProvider,
        provideRefWatcherProvider);
    this.sendChatStickerDialogFragmentMembersInjector = SendChatStickerDialogFragmentMembersInjector.create(dismissableDialogFragmentInjector, provideRefWatcherProvider);
    this.unlimitedChatsFragmentMembersInjector = UnlimitedChatsFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideNewChatsBlockedUntilTimeProvider,
        provideRefWatcherProvider,
        provideResourcesProvider,
        provideElapsedClockProvider,
        provideAnalyticsProvider,
        provideLocalBroadcastManagerProvider);
    this.stickerPickerFragmentMembersInjector = StickerPickerFragmentMembersInjector.create(
        MembersInjectors.<Fragment>noOp(),
        provideStickerPreviewWidthProvider,
        provideStickersPicassoProvider,
        provideContentResolverProvider,
        provideRefWatcherProvider);
    // NearbySearchFragment builds on the search-state injector and adds the first-search key and
    // both discovery objects.
    this.nearbySearchFragmentMembersInjector = NearbySearchFragmentMembersInjector.create(
        searchStateFragmentMembersInjector,
        provideFirstSearchKeyProvider,
        provideNearbyDiscoveryStoreProvider,
        provideNearbyDiscoveryManagerProvider);
    this.instagramPhotoViewerFragmentInjector = InstagramPhotoViewerFragmentInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideAvatarPicassoProvider,
        providePhotosPicassoProvider,
        provideInstagramViewpagerWidthProvider,
        provideLocalBroadcastManagerProvider,
        provideCacheStoreProvider,
        provideMintAppRegistryProvider,
        provideRefWatcherProvider);
    this.connectInstagramDialogInjector = ConnectInstagramDialogInjector.create(
        dismissableDialogFragmentInjector,
        provideAtomicBooleanHolderProvider,
        provideInstagramGifUrlProvider,
        provideGifFileCacheProvider,
        provideGiphyRepositoryProvider,
        provideLocalBroadcastManagerProvider,
        provideRefWatcherProvider);
    // LoginPresenterImpl gets a no-op for BaseViewModel. Its slides come from this component's
    // provideSlidesProvider, not from a LoginSubcomponentImpl.
    this.loginPresenterImplInjector = LoginPresenterImplInjector.create(
        MembersInjectors.<BaseViewModel>noOp(),
        provideEmptyStringHolderProvider,
        provideMintAppSessionProvider,
        provideMintAppRegistryProvider,
        provideCacheStoreProvider,
        provideAnalyticsProvider,
        provideAccessTokenHolderProvider,
        userModuleProvideAccessTokenProvider,
        provideSlidesProvider);
    // BuyPremiumDialogFragment reads the three-month, one-month and one-year SKU-details
    // preferences and shares the billing-service and receipt holders with
    // PremiumTrialDialogFragment.
    this.buyPremiumDialogFragmentInjector = BuyPremiumDialogFragmentInjector.create(
        dismissableDialogFragmentInjector,
        provideRefWatcherProvider,
        provideUserIdProvider,
        provide3MonthsSkuDetailsProvider,
        provide1MonthSkuDetailsProvider,
        provide1YearSkuDetailsProvider,
        provideInAppBillingServiceHolderProvider,
        provideOptionalPurchaseProvider,
        provideMintAppRegistryProvider,
        provideUserGenderProvider);
    this.getPremiumToCommunicateDialogFragmentInjector = GetPremiumToCommunicateDialogFragmentInjector.create(dismissableDialogFragmentInjector, provideRefWatcherProvider);
    this.premiumSettingsFragmentInjector = PremiumSettingsFragmentInjector.create(
        MembersInjectors.<Fragment>noOp(),
        provideIsDirtyPremiumSettingsProvider,
        provideEmptyStringThreeProvider,
        provideAnonymousModeProvider,
        provideHideMyAgeProvider,
        provideHideMyLocationProvider,
        provideBooleanSubjectProvider,
        provideMainHandlerProvider,
        provideRefWatcherProvider,
        provideResourcesProvider,
        provideLocalBroadcastManagerProvider,
        provideAnalyticsProvider,
        provideMintApiRepositoryProvider,
        provideMintAppRegistryProvider,
        provideNearbyDiscoveryManagerProvider,
        provideUserIdProvider,
        provideLastDiscoveryTimeProvider,
        provideNearbyDiscoveryStoreProvider,
        provideFirstSearchKeyProvider);
    this.getPremiumForUnlimitedChatsDialogMembersInjector = GetPremiumForUnlimitedChatsDialog_MembersInjector.create(
        dismissableDialogFragmentInjector,
        provideRefWatcherProvider,
        provideAtomicBooleanHolderProvider,
        provideUnlimitedChatsGifUrlProvider,
        provideGifFileCacheProvider,
        provideGiphyRepositoryProvider);
    this.getPremiumToUnlockAdmirersDialogFragmentMembersInjector = GetPremiumToUnlockAdmirersDialogFragment_MembersInjector.create(
        dismissableDialogFragmentInjector,
        provideAtomicBooleanHolderProvider,
        provideUnlockAdmirersGifUrlProvider,
        provideGifFileCacheProvider,
        provideRefWatcherProvider);
    // PremiumPrefsFragment also gets the default SharedPreferences itself, alongside the dirty
    // flag and UserFeatures.
    this.premiumPrefsFragmentInjector = PremiumPrefsFragmentInjector.create(
        MembersInjectors.<PreferenceFragmentCompat>noOp(),
        provideEmptyStringHolderProvider,
        provideIsDirtyPremiumSettingsProvider,
        provideUserFeaturesProvider,
        provideVersionNameProvider,
        provideUserIdProvider,
        provideEmptyStringThreeProvider,
        provideRefWatcherProvider,
        provideResourcesProvider,
        provideMintAppRegistryProvider,
        provideAnalyticsProvider,
        provideLocalBroadcastManagerProvider,
        provideDefaultSharedPreferencesProvider,
        provideUserGenderProvider);
    this.premiumTrialDialogFragmentMembersInjector = PremiumTrialDialogFragmentMembersInjector.create(
        dismissableDialogFragmentInjector,
        provide1MonthTrialSkuDetailsProvider,
        provideAtomicBooleanHolderProvider,
        provideRefWatcherProvider,
        provideUserIdProvider,
        provideInAppBillingServiceHolderProvider,
        provideOptionalPurchaseProvider,
        provideMintAppRegistryProvider);
    // This injector is the base for MeFragment and ProfileFragment.
    // provideInterestsPicassoProvider fills two of its parameters.
    this.baseProfileFragmentMembersInjector = BaseProfileFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideScreenWidthProvider,
        provideBrowserPagerHeightProvider,
        provideInterestsAvatarWidthProvider,
        provideInstagramImageWidthProvider,
        provideTracksPerRowProvider,
        provideScreenWidthDpProvider,
        provideInterestsPicassoProvider,
        providePhotosPicassoProvider,
        provideInterestsPicassoProvider,
        provideMintAppSessionProvider,
        provideRefWatcherProvider,
        spotifyModuleProvideRepositoryProvider,
        provideResourcesProvider,
        provideContentResolverProvider,
        provideLocalBroadcastManagerProvider,
        provideMintAppRegistryProvider);
    this.meFragmentMembersInjector = MeFragmentMembersInjector.create(
        baseProfileFragmentMembersInjector,
        provideUserIdProvider,
        provideHideMyAgeProvider,
        provideMainHandlerProvider,
        provideMintApiRepositoryProvider,
        provideMintAppSessionProvider,
        provideCacheStoreProvider,
        spotifyModuleProvideRepositoryProvider,
        provideContentStoreProvider,
        provideAnalyticsProvider);
    this.profileFragmentMembersInjector = ProfileFragmentMembersInjector.create(
        baseProfileFragmentMembersInjector,
        provideEmptyStringHolderProvider,
        provideBlankStringHolderProvider,
        provideNullStringHolderProvider,
        provideUnsetStringHolderProvider,
        provideNewLikesBlockedUntilTimeProvider,
        provideSyncStatusProvider,
        computeInterestsAvatarWidthProvider,
        provideDistanceUnitProvider,
        provideAnalyticsProvider,
        provideMintAppSessionProvider,
        provideMintAppRegistryProvider,
        provideCacheStoreProvider,
        instagramModuleProvideRepositoryProvider,
        provideFacebookSdkProvider,
        provideElapsedClockProvider);
    // ProfilePhotoFragment's injector takes a no-op for Fragment, then the photos Picasso, the
    // sizes and RefWatcher.
    this.photoFragmentMembersInjector = PhotoFragmentMembersInjector.create(
        MembersInjectors.<Fragment>noOp(),
        providePhotosPicassoProvider,
        provideScreenWidthProvider,
        provideBrowserPagerHeightProvider,
        provideRefWatcherProvider);
    // RateAppFeedbackFragmentDialog gets the version name, feedback URL, zero string holder and
    // user id.
    this.rateAppFeedbackFragmentDialogMembersInjector = RateAppFeedbackFragmentDialogMembersInjector.create(
        MembersInjectors.<SlideDownDialogFragment>noOp(),
        provideVersionNameProvider,
        provideFeedbackUrlProvider,
        provideZeroStringProvider,
        provideUserIdProvider,
        provideAnalyticsProvider);
    this.rateAppFragmentDialogMembersInjector = RateAppFragmentDialogMembersInjector.create(dismissableDialogFragmentInjector, provideAnalyticsProvider);
    this.addSpotifyTrackFragmentMembersInjector = AddSpotifyTrackFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideRefWatcherProvider,
        providePhotosPicassoProvider,
        spotifyModuleProvideClientIdProvider,
        spotifyModuleProvideAccessTokenProvider,
        provideProductProvider,
        provideTrackWidthProvider,
        provideLocalBroadcastManagerProvider);
    // Serves SavedTracksFragment and SearchTracksFragment directly and SpotifyLibraryFragment as
    // its base, so it must be assigned before SpotifyLibraryFragment's injector.
    this.aSpotifyTracksFragmentMembersInjector = ASpotifyTracksFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideRefWatcherProvider,
        provideContentResolverProvider,
        spotifyModuleProvideRepositoryProvider,
        provideLocalBroadcastManagerProvider,
        providePhotosPicassoProvider,
        provideSearchTracksPerRowProvider,
        provideEmptyTokensProvider,
        provideUserIdProvider);
    this.spotifyLibraryFragmentMembersInjector = SpotifyLibraryFragmentMembersInjector.create(
        aSpotifyTracksFragmentMembersInjector,
        spotifyModuleProvideRepositoryProvider,
        provideMintAppSessionProvider,
        provideMintAppRegistryProvider);
    this.spotifyTrackViewerFragmentMembersInjector = SpotifyTrackViewerFragmentMembersInjector.create(
        MembersInjectors.<RxFragment>noOp(),
        provideRefWatcherProvider,
        providePhotosPicassoProvider,
        spotifyModuleProvideClientIdProvider,
        spotifyModuleProvideAccessTokenProvider,
        provideProductProvider,
        provideTrackWidthProvider,
        provideLocalBroadcastManagerProvider,
        provideCacheStoreProvider,
        provideMintAppRegistryProvider);
    this.connectSpotifyFragmentDialogMembersInjector = ConnectSpotifyFragmentDialogMembersInjector.create(
        dismissableDialogFragmentInjector,
        provideAtomicBooleanHolderProvider,
        provideSpotifyGifUrlProvider,
        provideGifFileCacheProvider,
        provideLocalBroadcastManagerProvider,
        provideRefWatcherProvider);
    // SettingsFragment2 gets the privacy, terms and feedback URLs and the version name alongside
    // its settings bindings.
    this.settingsFragmentMembersInjector2 = SettingsFragmentMembersInjector2.create(
        MembersInjectors.<PreferenceFragmentCompat>noOp(),
        provideIsDirtySettingsProvider,
        provideIsDirtyPremiumSettingsProvider,
        provideEmptyStringHolderProvider,
        provideVersionNameProvider,
        provideUserIdProvider,
        provideZeroStringProvider,
        providePrivacyUrlProvider,
        provideTermsUrlProvider,
        provideFeedbackUrlProvider,
        provideRefWatcherProvider,
        provideResourcesProvider,
        provideMintAppRegistryProvider,
        provideMintAppSessionProvider,
        provideAnalyticsProvider,
        provideLocalBroadcastManagerProvider,
        provideUserFeaturesProvider,
        provideIsDirtyFilterProvider);
    // The base type is written out in full because Preference in this file means the
    // rx-preferences import. The preference widget gets only the distance unit.
    this.distanceRangeSeekBarPreferenceMembersInjector = DistanceRangeSeekBarPreferenceMembersInjector.create(MembersInjectors.<android.support.v7.preference.Preference>noOp(), provideDistanceUnitProvider);
    // UserPhotoOptionStore and SelectionUpdater get the same five bindings, each through its own
    // injector.
    this.syncWorkerMembersInjector = SyncWorkerMembersInjector.create(
        provideMintApiRepositoryProvider,
        provideContentResolverProvider,
        provideCacheStoreProvider,
        provideContentStoreProvider,
        provideUserIdProvider);
    this.selectionUpdaterMembersInjector = SelectionUpdaterMembersInjector.create(
        provideMintApiRepositoryProvider,
        provideContentResolverProvider,
        provideCacheStoreProvider,
        provideContentStoreProvider,
        provideUserIdProvider);
  }

  /**
   * The inject overloads forward to the injector built in initialize() and add no logic of their
   * own. Java picks the overload by the argument's static type, so pass each object under its own
   * class.
   */
  @Override
  public void inject(MintApp instance) {
    mintAppMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(LocationPermissionHelper instance) {
    // Uses locationPermissionHelperFactory, a MembersInjector despite its name.
    locationPermissionHelperFactory.injectMembers(instance);
  }

  @Override
  public void inject(ConnectivityActionReceiver instance) {
    connectivityActionReceiverMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(MintApiRepository instance) {
    mintApiRepositoryMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(AppsFlyerTracker instance) {
    appsFlyerTrackerMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SkuDetailsManager instance) {
    // SkuDetailsManager goes to billingMembersInjector.
    billingMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChatStore instance) {
    // ChatStore uses chatServiceMembersInjector2, while ChatMessageRepository uses
    // chatServiceMembersInjector.
    chatServiceMembersInjector2.injectMembers(instance);
  }

  @Override
  public void inject(ChatStickerRepository instance) {
    chatStickerRepositoryMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChatMessageRepository instance) {
    chatServiceMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ContentStore instance) {
    dbContentStoreMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(DeviceRegistrar instance) {
    deviceRegistrarMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(NearbyDiscoveryManager instance) {
    // NearbyDiscoveryManager is filled by discoveryMembersInjector, and DiscoveredProfileStore by
    // syncMembersInjector.
    discoveryMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(DiscoveredProfileStore instance) {
    syncMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(FacebookRepository instance) {
    facebookRepositoryMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(GcmRegistrar instance) {
    gcmRegistrarMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(GiphyRepository instance) {
    giphyRepositoryMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(Analytics instance) {
    analyticsMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(InstagramRepository instance) {
    instagramRepositoryMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SpotifyRepository instance) {
    spotifyRepositoryMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SystemConfigurationUpdater instance) {
    systemConfigurationMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(UploadRepository instance) {
    uploadRepositoryMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(AlertsManager instance) {
    userAlertsManagerMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ConfigurationSync instance) {
    configurationSyncMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(DebugSettings instance) {
    debugSettingsMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(UserFeatures instance) {
    userFeaturesMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(FilterState instance) {
    filterStateMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(UserRepository instance) {
    // UserRepository uses userMembersInjector, the injector with the widest list of bindings.
    userMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(InvitesCountStore instance) {
    invitesCountStoreMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(UserSettingsStore instance) {
    userSettingsStoreMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(MintDbContract.MintDatabaseHelper instance) {
    mintDatabaseHelperMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ErrorHandler instance) {
    // ErrorHandler, the object behind provideMintAppRegistryProvider, is filled here.
    errorHandlerMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(VersionChecker instance) {
    versionCheckerMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(GCMIntentService instance) {
    gCMIntentServiceMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SyncManager instance) {
    // SyncManager is filled by targetMembersInjector.
    targetMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChatPhotoCleanUpService instance) {
    chatPhotoCleanUpServiceInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChatPhotoDownloadService instance) {
    chatPhotoDownloadServiceInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChatPhotoUploadService instance) {
    chatPhotoUploadServiceInjector.injectMembers(instance);
  }

  @Override
  public void inject(DiscoverPersonService instance) {
    discoverPersonServiceInjector.injectMembers(instance);
  }

  @Override
  public void inject(MqttActionHandlingService instance) {
    mqttActionHandlingServiceInjector.injectMembers(instance);
  }

  @Override
  public void inject(MqttService instance) {
    mqttServiceInjector.injectMembers(instance);
  }

  @Override
  public void inject(SyncService instance) {
    syncServiceInjector.injectMembers(instance);
  }

  @Override
  public void inject(BlocksFragment instance) {
    blocksFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChatsFragment instance) {
    chatsFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(DrawerFragment instance) {
    drawerFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(FacebookAlbumsFragment instance) {
    facebookAlbumsFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(FacebookPhotosFragment instance) {
    facebookPhotosFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(FilterFragment instance) {
    filterFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(HomeBrowserFragment instance) {
    homeBrowserFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(HomeNoLocationFragment instance) {
    homeNoLocationFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(HomeNoPhotoFragment instance) {
    homeNoPhotoFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(HomePhotoFragment instance) {
    homePhotoFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(HomeProfileFragment instance) {
    homeProfileFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(InstagramLoginFragment instance) {
    instagramLoginFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(InstagramPhotosFragment instance) {
    instagramPhotosFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(LikesAdmirersFragment instance) {
    likesAdmirersFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(LikesAdmirersInviteFriendsFragment instance) {
    likesAdmirersInviteFriendsFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(LikesAdmirersTrialActiveFragment instance) {
    likesAdmirersTrialActiveFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(LikesFavoritesFragment instance) {
    likesFavoritesFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(LikesFragment instance) {
    likesFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(MainActivity instance) {
    mainActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(MainFragment instance) {
    // MainFragment receives the widest set of shared state, including several bindings that fill
    // two fields.
    mainFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(MeEditFragment instance) {
    meEditFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(NearbyActiveFragment instance) {
    nearbyActiveFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(NearbyActiveSearchStateFragment instance) {
    // Uses the injector that was built on the search-state injector.
    nearbyActiveSearchStateFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(NearbyActiveTutorialDialogFragment instance) {
    nearbyActiveTutorialDialogFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(PopularPeopleDialog instance) {
    popularPeopleDialogMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SettingsFragment instance) {
    settingsFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SplashFragment instance) {
    splashFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(UnlimitedLikesDialogFragment instance) {
    unlimitedLikesDialogFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(UpdateToRecommendedVersionDialogFragment instance) {
    updateToRecommendedVersionDialogFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(UpdateToRequiredVersionFragment instance) {
    updateToRequiredVersionFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(DismissableDialogFragment instance) {
    // A dialog passed here under this base type gets only the DismissableDialogFragment fields.
    // Its subclasses, such as SendChatPhotoDialogFragment, have their own overloads.
    dismissableDialogFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(FilterPreferenceFragment instance) {
    filterPreferenceFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChatFragment instance) {
    chatFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChatGifFragment instance) {
    chatGifFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChatPhotoFragment instance) {
    chatPhotoFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChatPhotoSendFragment instance) {
    chatPhotoSendFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SendChatPhotoDialogFragment instance) {
    sendChatPhotoDialogFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SendChatStickerDialogFragment instance) {
    sendChatStickerDialogFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(UnlimitedChatsFragment instance) {
    unlimitedChatsFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(StickerPickerFragment instance) {
    stickerPickerFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(NearbySearchFragment instance) {
    nearbySearchFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(InstagramPhotoViewerFragment instance) {
    instagramPhotoViewerFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(ConnectInstagramDialog instance) {
    connectInstagramDialogInjector.injectMembers(instance);
  }

  @Override
  public void inject(LoginPresenterImpl instance) {
    // LoginPresenterImpl is filled from the outer component's bindings, including this component's
    // slides.
    loginPresenterImplInjector.injectMembers(instance);
  }

  @Override
  public void inject(BuyPremiumDialogFragment instance) {
    // Uses the injector built on the dismissable injector.
    buyPremiumDialogFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(GetPremiumToCommunicateDialogFragment instance) {
    getPremiumToCommunicateDialogFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(PremiumSettingsFragment instance) {
    premiumSettingsFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(GetPremiumForUnlimitedChatsDialog instance) {
    getPremiumForUnlimitedChatsDialogMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(GetPremiumToUnlockAdmirersDialogFragment instance) {
    getPremiumToUnlockAdmirersDialogFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(PremiumPrefsFragment instance) {
    premiumPrefsFragmentInjector.injectMembers(instance);
  }

  @Override
  public void inject(PremiumTrialDialogFragment instance) {
    premiumTrialDialogFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(MeFragment instance) {
    // MeFragment's injector was built on the BaseProfileFragment injector.
    meFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ProfileFragment instance) {
    profileFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ProfilePhotoFragment instance) {
    // ProfilePhotoFragment goes to photoFragmentMembersInjector.
    photoFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(RateAppFeedbackFragmentDialog instance) {
    rateAppFeedbackFragmentDialogMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(RateAppFragmentDialog instance) {
    rateAppFragmentDialogMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(AddSpotifyTrackFragment instance) {
    addSpotifyTrackFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SpotifyLibraryFragment instance) {
    // Uses the injector built on the ASpotifyTracksFragment injector.
    spotifyLibraryFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SpotifyTrackViewerFragment instance) {
    spotifyTrackViewerFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ConnectSpotifyFragmentDialog instance) {
    connectSpotifyFragmentDialogMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SavedTracksFragment instance) {
    // SavedTracksFragment and SearchTracksFragment both use the ASpotifyTracksFragment injector,
    // which covers the members it was built for.
    aSpotifyTracksFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SearchTracksFragment instance) {
    aSpotifyTracksFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SettingsFragment2 instance) {
    settingsFragmentMembersInjector2.injectMembers(instance);
  }

  @Override
  public void inject(DistanceRangeSeekBarPreference instance) {
    distanceRangeSeekBarPreferenceMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(UserPhotoOptionStore instance) {
    // UserPhotoOptionStore goes to syncWorkerMembersInjector.
    syncWorkerMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SelectionUpdater instance) {
    selectionUpdaterMembersInjector.injectMembers(instance);
  }

  /**
   * Each call builds a new LoginSubcomponentImpl with fresh DoubleCheck providers, so two login
   * screens get two LoginViewModels. The passed module, not this component's loginModule, supplies
   * them.
   */
  @Override
  public LoginSubcomponent loginComponent(LoginModule loginModule) {
    return new LoginSubcomponentImpl(loginModule);
  }

  /**
   * The login screen's bindings come from the LoginModule it passes in, one set per login screen.
   */
  private final class LoginSubcomponentImpl implements LoginSubcomponent {
    /**
     * As an inner class it reads the outer component's providers directly, so Application,
     * Resources, RefWatcher, Analytics and the rest are the app-wide instances.
     */
    private final LoginModule loginModule;
    /**
     * These three fields hide the outer fields of the same names. Inside this class, the names
     * mean the subcomponent's own bindings.
     */
    private Provider<LoginViewModel> provideLoginStateProvider;
    private Provider<LoginPresenter> provideLoginPresenterProvider;
    private Provider<List<PromoPage>> provideSlidesProvider;

    private LoginSubcomponentImpl(LoginModule loginModule) {
      this.loginModule = loginModule;
      // The view model is cached per subcomponent, and the same provider is passed to the
      // presenter factory, so a login screen's presenter and fragment share one view model.
      this.provideLoginStateProvider = DoubleCheck.provider(LoginViewModelFactory.create(loginModule));
      this.provideLoginPresenterProvider = DoubleCheck.provider(LoginPresenterFactory.create(loginModule, provideApplicationProvider, provideLoginStateProvider));
      // The slides take the outer Resources provider.
      this.provideSlidesProvider = DoubleCheck.provider(PromoPagesFactory.create(loginModule, provideResourcesProvider));
    }

    @Override
    public void inject(LoginFragment instance) {
      // A new injector is created on each call, but the providers it receives are cached.
      // Injecting two fragments through one subcomponent therefore gives both the same view model
      // and presenter.
      LoginFragmentInjector.create(MembersInjectors.<RxFragment>noOp(),
          provideLoginStateProvider,
          provideLoginPresenterProvider,
          provideRefWatcherProvider,
          provideAnalyticsProvider,
          provideFlagTrueTwoProvider,
          provideCallbackManagerProvider)
          .injectMembers(instance);
    }
  }

  /**
   * Collects the one required module. The other modules are created by the component itself, and
   * Builder has no setter for them.
   */
  public static final class Builder {
    private MintModule mintModule;

    private Builder() {
    }

    /**
     * Returns this for chaining. A second call replaces the module.
     */
    public Builder module(MintModule module) {
      this.mintModule = module;
      return this;
    }

    /**
     * Each build() makes a new component with its own caches, so two builds give two separate
     * graphs with separate cached objects.
     */
    public AppComponent build() {
      return new DaggerMintAppComponent(this);
    }
  }
}
