/*
 * Fills the injectable fields of a MeEditFragment from javax.inject providers for Dagger. The
 * constructor and create only store the providers. Each later injectMembers call first passes the
 * instance to the RxFragment injector, then assigns one fragment field per provider by calling its
 * get(). The class keeps no per-fragment state, so one injector can serve any number of fragments,
 * each getting whatever its providers return at that moment. For the repeated generic types,
 * parameter order in create, in the constructor and in the assignment list is the only link
 * between a provider and its field.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.facebook.CallbackManager;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.facebook.FacebookRepository;
import me.mint.data.gtm.Analytics;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.data.upload.UploadRepository;
import me.mint.data.user.UserRepository;
import me.mint.data.user.features.UserFeatures;
import me.mint.SyncManager;
import me.mint.utils.SelectionUpdater;
import me.mint.utils.UserPhotoOptionStore;

public final class MeEditFragmentMembersInjector implements MembersInjector<MeEditFragment> {
  /**
   * Fills the fields declared by RxFragment and its supertypes. It works on MeEditFragment only
   * because MeEditFragment is a subtype of RxFragment.
   */
  private final MembersInjector<RxFragment> baseInjector;
  /**
   * Supplies the fragment's lastUriState, the only ObservableValue<Uri> here, so its position
   * cannot be confused with another provider's.
   */
  private final Provider<ObservableValue<Uri>> lastUriStateProvider;
  /**
   * cropAspectY comes before cropAspectX in every list. Swapping the two arguments still compiles
   * but exchanges the Y and X values the fragment reads.
   */
  private final Provider<ObservableValue<Integer>> cropAspectYProvider;
  private final Provider<ObservableValue<Integer>> cropAspectXProvider;
  /**
   * userIdProvider is the only Preference<String> provider. The four ObservableValue<Integer> and two
   * ObservableValue<String> providers are told apart only by position.
   */
  private final Provider<Preference<String>> userIdProvider;
  private final Provider<LocalBroadcastManager> localBroadcastsProvider;
  private final Provider<ObservableValue<String>> instagramTokenProvider;
  private final Provider<ObservableValue<Integer>> instagramColumnsProvider;
  private final Provider<ObservableValue<Integer>> spotifyImageSizeProvider;
  private final Provider<ObservableValue<String>> availabilityStateProvider;
  /**
   * Seven providers have the type Preference<Boolean>. Reordering any of them in the constructor or
   * create still compiles, but it silently assigns one flag's provider to another field.
   */
  private final Provider<Preference<Boolean>> photosDirtyProvider;
  private final Provider<Preference<Boolean>> aboutDirtyProvider;
  private final Provider<Preference<Boolean>> workDirtyProvider;
  private final Provider<Preference<Boolean>> educationDirtyProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<UserFeatures> premiumFeaturesProvider;
  private final Provider<Preference<Boolean>> profileDirtyProvider;
  private final Provider<Preference<Boolean>> dontShowAgeSettingProvider;
  private final Provider<Preference<Boolean>> dontShowDistanceSettingProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<SpotifyRepository> spotifyConnectionProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<MintApiRepository> apiServiceProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<SyncManager> profileSyncProvider;
  private final Provider<UploadRepository> photoUploaderProvider;
  private final Provider<CallbackManager> facebookCallbackManagerProvider;
  /**
   * Despite its name, this provider yields a Picasso, and that is what ends up in the fragment's
   * bus field.
   */
  private final Provider<Picasso> busProvider;
  private final Provider<FacebookRepository> facebookRepositoryProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<Analytics> gtmTrackerProvider;
  /**
   * workSaver receives a UserPhotoOptionStore and educationSaver a SelectionUpdater, so the
   * fragment's fields of those names must be declared with types these can be assigned to.
   */
  private final Provider<UserPhotoOptionStore> workSaverProvider;
  private final Provider<SelectionUpdater> educationSaverProvider;

  /**
   * Only stores the providers. No get() is called here, so every dependency is resolved on each
   * injectMembers call, not when the injector is built.
   */
  public MeEditFragmentMembersInjector(
      MembersInjector<RxFragment> baseInjector,
      Provider<ObservableValue<Uri>> lastUriStateProvider,
      Provider<ObservableValue<Integer>> cropAspectYProvider,
      Provider<ObservableValue<Integer>> cropAspectXProvider,
      Provider<Preference<String>> userIdProvider,
      Provider<LocalBroadcastManager> localBroadcastsProvider,
      Provider<ObservableValue<String>> instagramTokenProvider,
      Provider<ObservableValue<Integer>> instagramColumnsProvider,
      Provider<ObservableValue<Integer>> spotifyImageSizeProvider,
      Provider<ObservableValue<String>> availabilityStateProvider,
      Provider<Preference<Boolean>> photosDirtyProvider,
      Provider<Preference<Boolean>> aboutDirtyProvider,
      Provider<Preference<Boolean>> workDirtyProvider,
      Provider<Preference<Boolean>> educationDirtyProvider,
      Provider<Handler> handlerProvider,
      Provider<UserFeatures> premiumFeaturesProvider,
      Provider<Preference<Boolean>> profileDirtyProvider,
      Provider<Preference<Boolean>> dontShowAgeSettingProvider,
      Provider<Preference<Boolean>> dontShowDistanceSettingProvider,
      Provider<Resources> resourcesProvider,
      Provider<SpotifyRepository> spotifyConnectionProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MintApiRepository> apiServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SyncManager> profileSyncProvider,
      Provider<UploadRepository> photoUploaderProvider,
      Provider<CallbackManager> facebookCallbackManagerProvider,
      Provider<Picasso> busProvider,
      Provider<FacebookRepository> facebookRepositoryProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<Analytics> gtmTrackerProvider,
      Provider<UserPhotoOptionStore> workSaverProvider,
      Provider<SelectionUpdater> educationSaverProvider) {  
    // These asserts check only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored silently and shows up as a NullPointerException at its get() during
    // injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert lastUriStateProvider != null;
    this.lastUriStateProvider = lastUriStateProvider;
    assert cropAspectYProvider != null;
    this.cropAspectYProvider = cropAspectYProvider;
    assert cropAspectXProvider != null;
    this.cropAspectXProvider = cropAspectXProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert localBroadcastsProvider != null;
    this.localBroadcastsProvider = localBroadcastsProvider;
    assert instagramTokenProvider != null;
    this.instagramTokenProvider = instagramTokenProvider;
    assert instagramColumnsProvider != null;
    this.instagramColumnsProvider = instagramColumnsProvider;
    assert spotifyImageSizeProvider != null;
    this.spotifyImageSizeProvider = spotifyImageSizeProvider;
    assert availabilityStateProvider != null;
    this.availabilityStateProvider = availabilityStateProvider;
    assert photosDirtyProvider != null;
    this.photosDirtyProvider = photosDirtyProvider;
    assert aboutDirtyProvider != null;
    this.aboutDirtyProvider = aboutDirtyProvider;
    assert workDirtyProvider != null;
    this.workDirtyProvider = workDirtyProvider;
    assert educationDirtyProvider != null;
    this.educationDirtyProvider = educationDirtyProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert premiumFeaturesProvider != null;
    this.premiumFeaturesProvider = premiumFeaturesProvider;
    assert profileDirtyProvider != null;
    this.profileDirtyProvider = profileDirtyProvider;
    assert dontShowAgeSettingProvider != null;
    this.dontShowAgeSettingProvider = dontShowAgeSettingProvider;
    assert dontShowDistanceSettingProvider != null;
    this.dontShowDistanceSettingProvider = dontShowDistanceSettingProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert spotifyConnectionProvider != null;
    this.spotifyConnectionProvider = spotifyConnectionProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert profileSyncProvider != null;
    this.profileSyncProvider = profileSyncProvider;
    assert photoUploaderProvider != null;
    this.photoUploaderProvider = photoUploaderProvider;
    assert facebookCallbackManagerProvider != null;
    this.facebookCallbackManagerProvider = facebookCallbackManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert facebookRepositoryProvider != null;
    this.facebookRepositoryProvider = facebookRepositoryProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert gtmTrackerProvider != null;
    this.gtmTrackerProvider = gtmTrackerProvider;
    assert workSaverProvider != null;
    this.workSaverProvider = workSaverProvider;
    assert educationSaverProvider != null;
    this.educationSaverProvider = educationSaverProvider;
  }

  /**
   * Forwards every argument, in the same order, to the constructor. Adding, removing or reordering
   * a dependency means changing the fields, the constructor, this method, the caller and
   * injectMembers together.
   */
  public static MembersInjector<MeEditFragment> create(
      MembersInjector<RxFragment> baseInjector,
      Provider<ObservableValue<Uri>> lastUriStateProvider,
      Provider<ObservableValue<Integer>> cropAspectYProvider,
      Provider<ObservableValue<Integer>> cropAspectXProvider,
      Provider<Preference<String>> userIdProvider,
      Provider<LocalBroadcastManager> localBroadcastsProvider,
      Provider<ObservableValue<String>> instagramTokenProvider,
      Provider<ObservableValue<Integer>> instagramColumnsProvider,
      Provider<ObservableValue<Integer>> spotifyImageSizeProvider,
      Provider<ObservableValue<String>> availabilityStateProvider,
      Provider<Preference<Boolean>> photosDirtyProvider,
      Provider<Preference<Boolean>> aboutDirtyProvider,
      Provider<Preference<Boolean>> workDirtyProvider,
      Provider<Preference<Boolean>> educationDirtyProvider,
      Provider<Handler> handlerProvider,
      Provider<UserFeatures> premiumFeaturesProvider,
      Provider<Preference<Boolean>> profileDirtyProvider,
      Provider<Preference<Boolean>> dontShowAgeSettingProvider,
      Provider<Preference<Boolean>> dontShowDistanceSettingProvider,
      Provider<Resources> resourcesProvider,
      Provider<SpotifyRepository> spotifyConnectionProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MintApiRepository> apiServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SyncManager> profileSyncProvider,
      Provider<UploadRepository> photoUploaderProvider,
      Provider<CallbackManager> facebookCallbackManagerProvider,
      Provider<Picasso> busProvider,
      Provider<FacebookRepository> facebookRepositoryProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<Analytics> gtmTrackerProvider,
      Provider<UserPhotoOptionStore> workSaverProvider,
      Provider<SelectionUpdater> educationSaverProvider) {  
    return new MeEditFragmentMembersInjector(
        baseInjector,
        lastUriStateProvider,
        cropAspectYProvider,
        cropAspectXProvider,
        userIdProvider,
        localBroadcastsProvider,
        instagramTokenProvider,
        instagramColumnsProvider,
        spotifyImageSizeProvider,
        availabilityStateProvider,
        photosDirtyProvider,
        aboutDirtyProvider,
        workDirtyProvider,
        educationDirtyProvider,
        handlerProvider,
        premiumFeaturesProvider,
        profileDirtyProvider,
        dontShowAgeSettingProvider,
        dontShowDistanceSettingProvider,
        resourcesProvider,
        spotifyConnectionProvider,
        errorHandlerProvider,
        apiServiceProvider,
        userRepositoryProvider,
        profileSyncProvider,
        photoUploaderProvider,
        facebookCallbackManagerProvider,
        busProvider,
        facebookRepositoryProvider,
        refWatcherProvider,
        contentResolverProvider,
        gtmTrackerProvider,
        workSaverProvider,
        educationSaverProvider);
  }

  @Override
  public void injectMembers(MeEditFragment instance) {
    // Rejects null before any field is touched, so a null argument leaves no partial injection
    // behind.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are set first, so the base injector has finished before this class
    // fills its own fields.
    baseInjector.injectMembers(instance);
    // Each provider's get() runs exactly once per injection, from top to bottom. If one throws,
    // the fields above it stay assigned and the ones below keep their earlier values. Direct
    // assignment needs every target field to be accessible from this package, so none of them may
    // be private.
    instance.lastUriState = lastUriStateProvider.get();
    instance.cropAspectY = cropAspectYProvider.get();
    instance.cropAspectX = cropAspectXProvider.get();
    instance.userId = userIdProvider.get();
    instance.localBroadcasts = localBroadcastsProvider.get();
    instance.instagramToken = instagramTokenProvider.get();
    instance.instagramColumns = instagramColumnsProvider.get();
    instance.spotifyImageSize = spotifyImageSizeProvider.get();
    instance.availabilityState = availabilityStateProvider.get();
    // The seven Preference<Boolean> dirty and setting flags start here. For example, passing
    // workDirtyProvider and educationDirtyProvider in each other's place in create would leave
    // instance.workDirty holding the provider result meant for education, with no compile error.
    instance.photosDirty = photosDirtyProvider.get();
    instance.aboutDirty = aboutDirtyProvider.get();
    instance.workDirty = workDirtyProvider.get();
    instance.educationDirty = educationDirtyProvider.get();
    // Whether the fragment gets a new Handler, Resources or repository on each injection, or one
    // shared object, depends on how each provider is bound, not on this class.
    instance.handler = handlerProvider.get();
    instance.premiumFeatures = premiumFeaturesProvider.get();
    instance.profileDirty = profileDirtyProvider.get();
    instance.dontShowAgeSetting = dontShowAgeSettingProvider.get();
    instance.dontShowDistanceSetting = dontShowDistanceSettingProvider.get();
    instance.resources = resourcesProvider.get();
    instance.spotifyConnection = spotifyConnectionProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.profileSync = profileSyncProvider.get();
    instance.photoUploader = photoUploaderProvider.get();
    instance.facebookCallbackManager = facebookCallbackManagerProvider.get();
    // bus is filled from busProvider, so it holds a Picasso.
    instance.bus = busProvider.get();
    instance.facebookRepository = facebookRepositoryProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.gtmTracker = gtmTrackerProvider.get();
    instance.workSaver = workSaverProvider.get();
    // This is the last assignment, so once injectMembers returns, every one of the 33
    // provider-backed fields has been set.
    instance.educationSaver = educationSaverProvider.get();
  }
}
