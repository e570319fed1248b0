/*
 * Fills the injectable fields of an existing NearbyDiscoveryManager from thirty-two javax.inject
 * providers. The providers are handed over once, through the constructor or the static create, and
 * kept as fields. Each injectMembers call then asks every provider for a value and writes it
 * straight into a field of the instance, so those fields must stay non-private. Which provider
 * fills which field is set only by the assignments in injectMembers, and the provider names do not
 * match the field names they fill. Many providers share a type, so their relative order in every
 * parameter list matters.
 */
package me.mint.data.discovery;

import android.content.ContentResolver;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;

import me.mint.data.core.ElapsedClock;
import me.mint.ObservableValue;
import me.mint.data.user.UserEvent;
import me.mint.data.user.UserRepository;
import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;

import rx.subjects.Subject;

/**
 * Injects the dependencies of a {@link NearbyDiscoveryManager}.
 */
public final class DiscoveryMembersInjector implements dagger.MembersInjector<NearbyDiscoveryManager> {
    /**
     * Five providers share ObservableValue<Long>: lastSyncTime, lastUpdateTime, lastFetchTime,
     * nextSyncTime and cacheTimestamp. They fill discoverableCountBeforeNextDiscovery, timerDelay,
     * maxProfilesPerBatch, maxPhotosPerProfile and lastSearchTime respectively.
     */
    private final javax.inject.Provider<ObservableValue<Long>> lastSyncTime;
    /**
     * Seven providers share ObservableValue<Boolean>: autoSyncEnabled, wifiOnly,
     * backgroundEnabled, notificationsEnabled, debugEnabled, firstRun and onboardingDone. Swapping
     * any two of them still compiles and would only show up at run time as the wrong flag in the
     * wrong field.
     */
    private final javax.inject.Provider<ObservableValue<Boolean>> autoSyncEnabled;
    private final javax.inject.Provider<ObservableValue<Long>> lastUpdateTime;
    private final javax.inject.Provider<ObservableValue<Long>> lastFetchTime;
    private final javax.inject.Provider<ObservableValue<Long>> nextSyncTime;
    private final javax.inject.Provider<ObservableValue<Boolean>> wifiOnly;
    private final javax.inject.Provider<ObservableValue<Boolean>> backgroundEnabled;
    private final javax.inject.Provider<ObservableValue<Boolean>> notificationsEnabled;
    /**
     * Three providers share the Preference<Boolean> type: connectivityState, networkState and cacheState.
     * Mixing them up at the call site still compiles.
     */
    private final javax.inject.Provider<Preference<Boolean>> connectivityState;
    /**
     * userSession, apiService and syncService each have a type no other provider here shares, so
     * the compiler rejects passing one of them in another's slot; userSession fills
     * profileSyncStore.
     */
    private final javax.inject.Provider<UserRepository> userSession;
    private final javax.inject.Provider<MintApiRepository> apiService;
    /**
     * Yields a DiscoveredProfileStore, the type DiscoveryServiceFactory produces and
     * SyncMembersInjector fills; injectMembers stores it in discoveryStore.
     */
    private final javax.inject.Provider<DiscoveredProfileStore> syncService;
    /**
     * Yields the LocalBroadcastManager that injectMembers stores in broadcastManager.
     */
    private final javax.inject.Provider<LocalBroadcastManager> errorReporter;
    /**
     * This is one of four ObservableValue<String> providers, together with authToken, deviceId and
     * userLocale. They fill internetState, searchState, discoverState and syncState respectively.
     */
    private final javax.inject.Provider<ObservableValue<String>> accountName;
    /**
     * networkState fills discoverPersonDebug, cacheState fills locationPermissionGranted and
     * connectivityState fills locationAcquired.
     */
    private final javax.inject.Provider<Preference<Boolean>> networkState;
    private final javax.inject.Provider<Preference<Boolean>> cacheState;
    private final javax.inject.Provider<ObservableValue<Boolean>> debugEnabled;
    /**
     * The two ObservableValue<Integer> providers, retryCount and pageSize, feed photoWidth and
     * photoHeight respectively.
     */
    private final javax.inject.Provider<ObservableValue<Integer>> retryCount;
    private final javax.inject.Provider<ObservableValue<Integer>> pageSize;
    /**
     * Yields a Picasso image loader, which injectMembers assigns to bus.
     */
    private final javax.inject.Provider<Picasso> eventBus;
    /**
     * Yields the ElapsedClock that injectMembers assigns to clock.
     */
    private final javax.inject.Provider<ElapsedClock> coreConfig;
    private final javax.inject.Provider<ObservableValue<Long>> cacheTimestamp;
    private final javax.inject.Provider<ObservableValue<String>> authToken;
    private final javax.inject.Provider<ObservableValue<String>> deviceId;
    private final javax.inject.Provider<ObservableValue<Boolean>> firstRun;
    private final javax.inject.Provider<ObservableValue<Boolean>> onboardingDone;
    private final javax.inject.Provider<ObservableValue<String>> userLocale;
    /**
     * refreshSubject and clearSubject are both Subject<Void, Void>, which can only emit null and
     * so act as signals. refreshSubject fills searchTrigger and clearSubject fills refreshTrigger.
     */
    private final javax.inject.Provider<Subject<Void, Void>> refreshSubject;
    private final javax.inject.Provider<Subject<Void, Void>> clearSubject;
    private final javax.inject.Provider<ContentResolver> contentResolver;
    private final javax.inject.Provider<ContentStore> databaseHelper;
    /**
     * The only Subject<UserEvent, UserEvent> provider; it fills photoUploads.
     */
    private final javax.inject.Provider<Subject<UserEvent, UserEvent>> userEvents;

    /**
     * Takes the providers in the same order as the field declarations. Because many share a type,
     * only argument position ties a value to its field, so callers must keep this order exactly.
     */
    public DiscoveryMembersInjector(
            javax.inject.Provider<ObservableValue<Long>> lastSyncTime,
            javax.inject.Provider<ObservableValue<Boolean>> autoSyncEnabled,
            javax.inject.Provider<ObservableValue<Long>> lastUpdateTime,
            javax.inject.Provider<ObservableValue<Long>> lastFetchTime,
            javax.inject.Provider<ObservableValue<Long>> nextSyncTime,
            javax.inject.Provider<ObservableValue<Boolean>> wifiOnly,
            javax.inject.Provider<ObservableValue<Boolean>> backgroundEnabled,
            javax.inject.Provider<ObservableValue<Boolean>> notificationsEnabled,
            javax.inject.Provider<Preference<Boolean>> connectivityState,
            javax.inject.Provider<UserRepository> userSession,
            javax.inject.Provider<MintApiRepository> apiService,
            javax.inject.Provider<DiscoveredProfileStore> syncService,
            javax.inject.Provider<LocalBroadcastManager> errorReporter,
            javax.inject.Provider<ObservableValue<String>> accountName,
            javax.inject.Provider<Preference<Boolean>> networkState,
            javax.inject.Provider<Preference<Boolean>> cacheState,
            javax.inject.Provider<ObservableValue<Boolean>> debugEnabled,
            javax.inject.Provider<ObservableValue<Integer>> retryCount,
            javax.inject.Provider<ObservableValue<Integer>> pageSize,
            javax.inject.Provider<Picasso> eventBus,
            javax.inject.Provider<ElapsedClock> coreConfig,
            javax.inject.Provider<ObservableValue<Long>> cacheTimestamp,
            javax.inject.Provider<ObservableValue<String>> authToken,
            javax.inject.Provider<ObservableValue<String>> deviceId,
            javax.inject.Provider<ObservableValue<Boolean>> firstRun,
            javax.inject.Provider<ObservableValue<Boolean>> onboardingDone,
            javax.inject.Provider<ObservableValue<String>> userLocale,
            javax.inject.Provider<Subject<Void, Void>> refreshSubject,
            javax.inject.Provider<Subject<Void, Void>> clearSubject,
            javax.inject.Provider<ContentResolver> contentResolver,
            javax.inject.Provider<ContentStore> databaseHelper,
            javax.inject.Provider<Subject<UserEvent, UserEvent>> userEvents) {
        // These asserts execute only when Java assertions are enabled. With them off, a null
        // provider is stored anyway and fails with NullPointerException on the first injectMembers
        // call.
        assert lastSyncTime != null;
        this.lastSyncTime = lastSyncTime;
        assert autoSyncEnabled != null;
        this.autoSyncEnabled = autoSyncEnabled;
        assert lastUpdateTime != null;
        this.lastUpdateTime = lastUpdateTime;
        assert lastFetchTime != null;
        this.lastFetchTime = lastFetchTime;
        assert nextSyncTime != null;
        this.nextSyncTime = nextSyncTime;
        assert wifiOnly != null;
        this.wifiOnly = wifiOnly;
        assert backgroundEnabled != null;
        this.backgroundEnabled = backgroundEnabled;
        assert notificationsEnabled != null;
        this.notificationsEnabled = notificationsEnabled;
        assert connectivityState != null;
        this.connectivityState = connectivityState;
        assert userSession != null;
        this.userSession = userSession;
        assert apiService != null;
        this.apiService = apiService;
        assert syncService != null;
        this.syncService = syncService;
        assert errorReporter != null;
        this.errorReporter = errorReporter;
        assert accountName != null;
        this.accountName = accountName;
        assert networkState != null;
        this.networkState = networkState;
        assert cacheState != null;
        this.cacheState = cacheState;
        assert debugEnabled != null;
        this.debugEnabled = debugEnabled;
        assert retryCount != null;
        this.retryCount = retryCount;
        assert pageSize != null;
        this.pageSize = pageSize;
        assert eventBus != null;
        this.eventBus = eventBus;
        assert coreConfig != null;
        this.coreConfig = coreConfig;
        assert cacheTimestamp != null;
        this.cacheTimestamp = cacheTimestamp;
        assert authToken != null;
        this.authToken = authToken;
        assert deviceId != null;
        this.deviceId = deviceId;
        assert firstRun != null;
        this.firstRun = firstRun;
        assert onboardingDone != null;
        this.onboardingDone = onboardingDone;
        assert userLocale != null;
        this.userLocale = userLocale;
        assert refreshSubject != null;
        this.refreshSubject = refreshSubject;
        assert clearSubject != null;
        this.clearSubject = clearSubject;
        assert contentResolver != null;
        this.contentResolver = contentResolver;
        assert databaseHelper != null;
        this.databaseHelper = databaseHelper;
        assert userEvents != null;
        this.userEvents = userEvents;
    }

    /**
     * Has the constructor's exact parameter list and forwards every provider in the same position.
     * Adding or reordering a dependency means changing the fields, both parameter lists and
     * injectMembers together.
     */
    public static dagger.MembersInjector<NearbyDiscoveryManager> create(
            javax.inject.Provider<ObservableValue<Long>> lastSyncTime,
            javax.inject.Provider<ObservableValue<Boolean>> autoSyncEnabled,
            javax.inject.Provider<ObservableValue<Long>> lastUpdateTime,
            javax.inject.Provider<ObservableValue<Long>> lastFetchTime,
            javax.inject.Provider<ObservableValue<Long>> nextSyncTime,
            javax.inject.Provider<ObservableValue<Boolean>> wifiOnly,
            javax.inject.Provider<ObservableValue<Boolean>> backgroundEnabled,
            javax.inject.Provider<ObservableValue<Boolean>> notificationsEnabled,
            javax.inject.Provider<Preference<Boolean>> connectivityState,
            javax.inject.Provider<UserRepository> userSession,
            javax.inject.Provider<MintApiRepository> apiService,
            javax.inject.Provider<DiscoveredProfileStore> syncService,
            javax.inject.Provider<LocalBroadcastManager> errorReporter,
            javax.inject.Provider<ObservableValue<String>> accountName,
            javax.inject.Provider<Preference<Boolean>> networkState,
            javax.inject.Provider<Preference<Boolean>> cacheState,
            javax.inject.Provider<ObservableValue<Boolean>> debugEnabled,
            javax.inject.Provider<ObservableValue<Integer>> retryCount,
            javax.inject.Provider<ObservableValue<Integer>> pageSize,
            javax.inject.Provider<Picasso> eventBus,
            javax.inject.Provider<ElapsedClock> coreConfig,
            javax.inject.Provider<ObservableValue<Long>> cacheTimestamp,
            javax.inject.Provider<ObservableValue<String>> authToken,
            javax.inject.Provider<ObservableValue<String>> deviceId,
            javax.inject.Provider<ObservableValue<Boolean>> firstRun,
            javax.inject.Provider<ObservableValue<Boolean>> onboardingDone,
            javax.inject.Provider<ObservableValue<String>> userLocale,
            javax.inject.Provider<Subject<Void, Void>> refreshSubject,
            javax.inject.Provider<Subject<Void, Void>> clearSubject,
            javax.inject.Provider<ContentResolver> contentResolver,
            javax.inject.Provider<ContentStore> databaseHelper,
            javax.inject.Provider<Subject<UserEvent, UserEvent>> userEvents) {
        return new DiscoveryMembersInjector(lastSyncTime, autoSyncEnabled, lastUpdateTime,
                lastFetchTime, nextSyncTime, wifiOnly, backgroundEnabled, notificationsEnabled,
                connectivityState, userSession, apiService, syncService, errorReporter, accountName,
                networkState, cacheState, debugEnabled, retryCount, pageSize, eventBus, coreConfig,
                cacheTimestamp, authToken, deviceId, firstRun, onboardingDone, userLocale,
                refreshSubject, clearSubject, contentResolver, databaseHelper, userEvents);
    }

    @Override
    public void injectMembers(NearbyDiscoveryManager instance) {
        // A null target is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every provider's get() runs on each call, from top to bottom, and the results are not
        // null-checked. Whether a fresh object comes back each time depends on how that provider
        // is scoped. For example, lastSyncTime, the first Long provider, supplies
        // discoverableCountBeforeNextDiscovery.
        instance.discoverableCountBeforeNextDiscovery = lastSyncTime.get();
        instance.hasAllNewDiscoverables = autoSyncEnabled.get();
        instance.timerDelay = lastUpdateTime.get();
        instance.maxProfilesPerBatch = lastFetchTime.get();
        instance.maxPhotosPerProfile = nextSyncTime.get();
        instance.newDiscoverablesShown = wifiOnly.get();
        instance.autoRefreshEnabled = backgroundEnabled.get();
        instance.sendLocationEnabled = notificationsEnabled.get();
        instance.locationAcquired = connectivityState.get();
        instance.profileSyncStore = userSession.get();
        instance.api = apiService.get();
        // discoveryStore gets whatever syncService yields, so that provider's scoping decides
        // whether this manager shares its DiscoveredProfileStore with other objects.
        instance.discoveryStore = syncService.get();
        instance.broadcastManager = errorReporter.get();
        instance.internetState = accountName.get();
        instance.discoverPersonDebug = networkState.get();
        instance.locationPermissionGranted = cacheState.get();
        instance.locationServicesEnabled = debugEnabled.get();
        instance.photoWidth = retryCount.get();
        instance.photoHeight = pageSize.get();
        instance.bus = eventBus.get();
        instance.clock = coreConfig.get();
        instance.lastSearchTime = cacheTimestamp.get();
        instance.searchState = authToken.get();
        instance.discoverState = deviceId.get();
        instance.discoveryEnabled = firstRun.get();
        instance.autoSearchEnabled = onboardingDone.get();
        instance.syncState = userLocale.get();
        instance.searchTrigger = refreshSubject.get();
        instance.refreshTrigger = clearSubject.get();
        instance.contentResolver = contentResolver.get();
        instance.db = databaseHelper.get();
        // If any get() above throws, the method stops there and every later field, including this
        // last one, keeps its previous value, so the instance can be left partly injected.
        instance.photoUploads = userEvents.get();
    }
}
