/*
 * Declares the Dagger component that performs members injection for the app. Each void inject(X)
 * method makes Dagger generate code that assigns X's injectable fields from the component's
 * bindings. An instance receives them only when it passes itself in, as ErrorHandler's constructor
 * does with inject(this). Java picks the overload by the argument's static type, so the static
 * type decides which class's members get filled. loginComponent is the one method that returns an
 * object rather than filling one; it builds a LoginSubcomponent from a LoginModule.
 */
package me.mint;

import dagger.Component;

import me.mint.connectivity.ConnectivityActionReceiver;
import me.mint.data.api.MintApiRepository;
import me.mint.data.appsflyer.AppsFlyerTracker;
import me.mint.data.billing.SkuDetailsManager;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.chat.ChatStickerRepository;
import me.mint.data.chat.ChatStore;
import me.mint.data.db.ContentStore;
import me.mint.data.device.DeviceRegistrar;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.data.facebook.FacebookRepository;
import me.mint.data.gcm.GcmRegistrar;
import me.mint.data.giphy.GiphyRepository;
import me.mint.data.gtm.Analytics;
import me.mint.data.instagram.InstagramRepository;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.data.system.configuration.SystemConfigurationUpdater;
import me.mint.data.upload.UploadRepository;
import me.mint.data.user.UserRepository;
import me.mint.data.user.alerts.AlertsManager;
import me.mint.data.user.configuration.ConfigurationSync;
import me.mint.data.user.debug.DebugSettings;
import me.mint.data.user.features.UserFeatures;
import me.mint.data.user.filter.FilterState;
import me.mint.data.user.invites.InvitesCountStore;
import me.mint.data.user.settings.UserSettingsStore;
import me.mint.gcm.GCMIntentService;
import me.mint.location.LocationPermissionHelper;
import me.mint.service.ChatPhotoCleanUpService;
import me.mint.service.ChatPhotoDownloadService;
import me.mint.service.ChatPhotoUploadService;
import me.mint.service.DiscoverPersonService;
import me.mint.service.MqttActionHandlingService;
import me.mint.service.MqttService;
import me.mint.service.SyncService;
import me.mint.ui.BlocksFragment;
import me.mint.ui.ChatsFragment;
import me.mint.ui.DrawerFragment;
import me.mint.ui.FacebookAlbumsFragment;
import me.mint.ui.FacebookPhotosFragment;
import me.mint.ui.FilterFragment;
import me.mint.ui.HomeBrowserFragment;
import me.mint.ui.HomeNoLocationFragment;
import me.mint.ui.HomeNoPhotoFragment;
import me.mint.ui.HomePhotoFragment;
import me.mint.ui.HomeProfileFragment;
import me.mint.ui.InstagramLoginFragment;
import me.mint.ui.InstagramPhotosFragment;
import me.mint.ui.LikesAdmirersFragment;
import me.mint.ui.LikesAdmirersInviteFriendsFragment;
import me.mint.ui.LikesAdmirersTrialActiveFragment;
import me.mint.ui.LikesFavoritesFragment;
import me.mint.ui.LikesFragment;
import me.mint.ui.MainActivity;
import me.mint.ui.MainFragment;
import me.mint.ui.MeEditFragment;
import me.mint.ui.NearbyActiveFragment;
import me.mint.ui.NearbyActiveSearchStateFragment;
import me.mint.ui.NearbyActiveTutorialDialogFragment;
import me.mint.ui.PopularPeopleDialog;
import me.mint.ui.SettingsFragment;
import me.mint.ui.SettingsFragment2;
import me.mint.ui.SplashFragment;
import me.mint.ui.UnlimitedLikesDialogFragment;
import me.mint.ui.UpdateToRecommendedVersionDialogFragment;
import me.mint.ui.UpdateToRequiredVersionFragment;
import me.mint.ui.FilterPreferenceFragment;
import me.mint.ui.NearbySearchFragment;
import me.mint.ui.dialog.DismissableDialogFragment;
import me.mint.ui.chat.ChatFragment;
import me.mint.ui.chat.ChatGifFragment;
import me.mint.ui.chat.ChatPhotoFragment;
import me.mint.ui.chat.ChatPhotoSendFragment;
import me.mint.ui.chat.dialog.SendChatPhotoDialogFragment;
import me.mint.ui.chat.dialog.SendChatStickerDialogFragment;
import me.mint.ui.chat.dialog.UnlimitedChatsFragment;
import me.mint.ui.chat.picker.StickerPickerFragment;
import me.mint.ui.instagram.InstagramPhotoViewerFragment;
import me.mint.ui.instagram.dialog.ConnectInstagramDialog;
import me.mint.ui.login.LoginModule;
import me.mint.ui.login.LoginPresenterImpl;
import me.mint.ui.login.LoginSubcomponent;
import me.mint.ui.premium.BuyPremiumDialogFragment;
import me.mint.ui.premium.GetPremiumToCommunicateDialogFragment;
import me.mint.ui.premium.PremiumPrefsFragment;
import me.mint.ui.premium.PremiumSettingsFragment;
import me.mint.ui.premium.alerts.GetPremiumForUnlimitedChatsDialog;
import me.mint.ui.premium.alerts.GetPremiumToUnlockAdmirersDialogFragment;
import me.mint.ui.premium.trial.PremiumTrialDialogFragment;
import me.mint.ui.profile.MeFragment;
import me.mint.ui.profile.ProfileFragment;
import me.mint.ui.profile.ProfilePhotoFragment;
import me.mint.ui.rate.RateAppFeedbackFragmentDialog;
import me.mint.ui.rate.RateAppFragmentDialog;
import me.mint.ui.spotify.AddSpotifyTrackFragment;
import me.mint.ui.spotify.SavedTracksFragment;
import me.mint.ui.spotify.SearchTracksFragment;
import me.mint.ui.spotify.SpotifyLibraryFragment;
import me.mint.ui.spotify.SpotifyTrackViewerFragment;
import me.mint.ui.spotify.dialog.ConnectSpotifyFragmentDialog;
import me.mint.ui.view.DistanceRangeSeekBarPreference;
import me.mint.update.VersionChecker;
import me.mint.utils.SelectionUpdater;
import me.mint.utils.UserPhotoOptionStore;
import me.mint.db.MintDbContract.MintDatabaseHelper;

/**
 * Application-wide dependencies.
 */
@Component
public interface AppComponent {
  /**
   * MintAppMembersInjector shows what this fills: it runs the MultiDexApplication supertype
   * injector first and then assigns lifecycleCallbacks, startup, facebookAppId and appsFlyer.
   * Those fields stay null until this call, so nothing may read them earlier.
   */
  void inject(MintApp application);

  /**
   * A generated injector rejects a null argument with a NullPointerException, as
   * ErrorHandlerMembersInjector shows. Calling an inject method again on the same object reassigns
   * every injected field from the providers.
   */
  void inject(LocationPermissionHelper helper);

  void inject(ConnectivityActionReceiver connectivityActionReceiver);

  /**
   * Data-layer classes are injected with one method per type. Adding an injectable field to one of
   * them needs no change here, but a new class that calls inject(this) needs its own overload.
   * Without one, the call resolves to a supertype overload if one exists, or fails to compile.
   */
  void inject(MintApiRepository apiRepository);
  void inject(AppsFlyerTracker tracker);
  void inject(SkuDetailsManager serviceManager);
  void inject(ChatStore chatStore);
  void inject(ChatStickerRepository repository);
  void inject(ChatMessageRepository repository);
  void inject(ContentStore contentStore);
  void inject(DeviceRegistrar deviceRegistrar);
  void inject(NearbyDiscoveryManager discoveryManager);
  void inject(DiscoveredProfileStore profileStore);
  void inject(FacebookRepository repository);
  void inject(GcmRegistrar registrar);
  void inject(GiphyRepository repository);
  void inject(Analytics analytics);
  void inject(InstagramRepository repository);
  void inject(SpotifyRepository repository);
  void inject(SystemConfigurationUpdater updater);
  void inject(UploadRepository repository);
  void inject(AlertsManager manager);
  void inject(ConfigurationSync sync);
  void inject(DebugSettings settings);
  void inject(UserFeatures features);
  void inject(FilterState state);
  void inject(UserRepository repository);
  void inject(InvitesCountStore store);
  void inject(UserSettingsStore store);

  /**
   * MintDatabaseHelper is the nested type imported from MintDbContract, so this overload takes
   * that nested class.
   */
  void inject(MintDatabaseHelper helper);
  /**
   * ErrorHandler's constructor calls this. ErrorHandlerMembersInjector then sets networkState,
   * broadcastManager, retrofit, handler and resources, all of which handleApiError and the
   * broadcast methods read.
   */
  void inject(ErrorHandler errorHandler);
  void inject(VersionChecker versionChecker);

  void inject(GCMIntentService gcmIntentService);

  /**
   * SyncManager and ErrorHandler live in the me.mint package itself, which is why they need no
   * import.
   */
  void inject(SyncManager syncManager);

  /**
   * Each service must call its own overload with itself. Dagger injects the members declared on
   * the named class and on its supertypes, so injected fields in a base class are covered by the
   * subclass overload.
   */
  void inject(ChatPhotoCleanUpService chatPhotoCleanUpService);
  void inject(ChatPhotoDownloadService chatPhotoDownloadService);
  void inject(ChatPhotoUploadService chatPhotoUploadService);
  void inject(DiscoverPersonService discoverPersonService);
  void inject(MqttActionHandlingService mqttActionHandlingService);
  void inject(MqttService mqttService);
  void inject(SyncService syncService);

  /**
   * A UI object's fields are unset between its creation and its inject call. Code that runs before
   * that call, such as field initializers, cannot use injected values.
   */
  void inject(BlocksFragment fragment);
  void inject(ChatsFragment fragment);
  void inject(DrawerFragment fragment);
  void inject(FacebookAlbumsFragment fragment);
  void inject(FacebookPhotosFragment fragment);
  void inject(FilterFragment fragment);
  void inject(HomeBrowserFragment fragment);
  void inject(HomeNoLocationFragment fragment);
  void inject(HomeNoPhotoFragment fragment);
  void inject(HomePhotoFragment fragment);
  void inject(HomeProfileFragment fragment);
  void inject(InstagramLoginFragment instagramLoginFragment);
  void inject(InstagramPhotosFragment instagramPhotosFragment);
  void inject(LikesAdmirersFragment fragment);
  void inject(LikesAdmirersInviteFriendsFragment fragment);
  void inject(LikesAdmirersTrialActiveFragment fragment);
  void inject(LikesFavoritesFragment fragment);
  void inject(LikesFragment fragment);
  /**
   * MainActivity shares this block with the fragments. Dagger picks the overload purely by type,
   * so the parameter name has no effect.
   */
  void inject(MainActivity fragment);
  void inject(MainFragment fragment);
  void inject(MeEditFragment fragment);
  void inject(NearbyActiveFragment fragment);
  void inject(NearbyActiveSearchStateFragment fragment);
  void inject(NearbyActiveTutorialDialogFragment fragment);
  void inject(PopularPeopleDialog dialog);
  void inject(SettingsFragment fragment);
  void inject(SplashFragment fragment);
  void inject(UnlimitedLikesDialogFragment fragment);
  void inject(UpdateToRecommendedVersionDialogFragment fragment);
  void inject(UpdateToRequiredVersionFragment fragment);

  /**
   * DismissableDialogFragment is an injection target in its own right. A subclass that calls
   * inject(this) through its own overload also receives these base members.
   */
  void inject(DismissableDialogFragment fragment);
  void inject(FilterPreferenceFragment fragment);

  // Chat
  void inject(ChatFragment fragment);
  void inject(ChatGifFragment chatGifFragment);
  void inject(ChatPhotoFragment chatPhotoFragment);
  void inject(ChatPhotoSendFragment chatPhotoSendFragment);
  void inject(SendChatPhotoDialogFragment sendChatPhotoDialogFragment);
  void inject(SendChatStickerDialogFragment sendChatStickerDialogFragment);
  void inject(UnlimitedChatsFragment unlimitedChatsFragment);

  // Chat picker
  void inject(StickerPickerFragment stickerPickerFragment);

  void inject(NearbySearchFragment fragment);
  void inject(InstagramPhotoViewerFragment fragment);
  void inject(ConnectInstagramDialog dialog);
  /**
   * Creates the login subcomponent from the given module. The subcomponent can use every binding
   * of this component plus those of LoginModule, and each call returns a new subcomponent
   * instance.
   */
  LoginSubcomponent loginComponent(LoginModule loginModule);
  /**
   * LoginPresenterImpl is injected by this parent component, not through the login subcomponent
   * above. It therefore sees only the app-wide bindings and none from LoginModule.
   */
  void inject(LoginPresenterImpl loginPresenter);
  void inject(BuyPremiumDialogFragment fragment);

  void inject(GetPremiumToCommunicateDialogFragment fragment);

  void inject(PremiumSettingsFragment fragment);
  void inject(GetPremiumForUnlimitedChatsDialog fragment);
  void inject(GetPremiumToUnlockAdmirersDialogFragment fragment);
  void inject(PremiumPrefsFragment fragment);
  void inject(PremiumTrialDialogFragment fragment);
  /**
   * The order of these declarations has no effect on injection; only the parameter types matter.
   */
  void inject(MeFragment fragment);
  void inject(ProfileFragment fragment);
  void inject(ProfilePhotoFragment fragment);
  void inject(RateAppFeedbackFragmentDialog fragment);
  void inject(RateAppFragmentDialog fragment);
  void inject(AddSpotifyTrackFragment fragment);
  void inject(SpotifyLibraryFragment fragment);
  void inject(SpotifyTrackViewerFragment fragment);
  void inject(ConnectSpotifyFragmentDialog dialog);
  void inject(SavedTracksFragment fragment);
  void inject(SearchTracksFragment fragment);
  void inject(SettingsFragment2 fragment);

  /**
   * These last overloads take a preference view and two utility classes: any object, not only
   * screens or services, can request members through this component.
   */
  void inject(DistanceRangeSeekBarPreference distanceRangeSeekBarPreference);
  void inject(UserPhotoOptionStore userPhotoOptionStore);
  void inject(SelectionUpdater selectionUpdater);
}
