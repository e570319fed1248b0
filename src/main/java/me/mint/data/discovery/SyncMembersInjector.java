/*
 * Fills the injectable fields of an existing DiscoveredProfileStore from fourteen javax.inject
 * providers. The providers are captured once through the constructor or the static create. Each
 * injectMembers call then reads them in a fixed order and assigns the results directly, so the
 * target fields must stay non-private. Provider names need not match the fields they fill: the
 * pairing is set only by the assignments in injectMembers.
 */
package me.mint.data.discovery;

import android.content.ContentResolver;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.core.ElapsedClock;
import me.mint.data.db.ContentStore;
import me.mint.data.api.MintApiRepository;
import me.mint.data.user.UserRepository;

import rx.subjects.Subject;

/**
 * Injects the dependencies of a {@link DiscoveredProfileStore}.
 */
public final class SyncMembersInjector implements MembersInjector<DiscoveredProfileStore> {
    /**
     * The providers are kept rather than their values, so what each injectMembers call receives
     * depends on how each provider is scoped.
     */
    private final javax.inject.Provider<ElapsedClock> coreConfig;
    private final javax.inject.Provider<ErrorHandler> errorReporter;
    private final javax.inject.Provider<MintApiRepository> apiService;
    private final javax.inject.Provider<UserRepository> userSession;
    private final javax.inject.Provider<ContentResolver> contentResolver;
    private final javax.inject.Provider<Subject<Void, Void>> refreshSubject;
    private final javax.inject.Provider<ObservableValue<Long>> lastSyncTime;
    private final javax.inject.Provider<ObservableValue<Boolean>> syncEnabled;
    private final javax.inject.Provider<ObservableValue<Long>> syncInterval;
    private final javax.inject.Provider<LocalBroadcastManager> broadcastManager;
    private final javax.inject.Provider<ContentStore> databaseHelper;
    private final javax.inject.Provider<ObservableValue<String>> accountName;
    private final javax.inject.Provider<ObservableValue<String>> authToken;
    /**
     * The only Preference<Boolean> here, from rx-preferences rather than an ObservableValue;
     * because no other provider has this type, the compiler catches it being passed in another
     * slot.
     */
    private final javax.inject.Provider<Preference<Boolean>> userDiscoveryDisabled;

    /**
     * Takes the providers in field order. lastSyncTime and syncInterval share
     * ObservableValue<Long>, and accountName and authToken share ObservableValue<String>. Swapping
     * either pair at a call site compiles but changes which field receives which value.
     */
    public SyncMembersInjector(
            javax.inject.Provider<ElapsedClock> coreConfig,
            javax.inject.Provider<ErrorHandler> errorReporter,
            javax.inject.Provider<MintApiRepository> apiService,
            javax.inject.Provider<UserRepository> userSession,
            javax.inject.Provider<ContentResolver> contentResolver,
            javax.inject.Provider<Subject<Void, Void>> refreshSubject,
            javax.inject.Provider<ObservableValue<Long>> lastSyncTime,
            javax.inject.Provider<ObservableValue<Boolean>> syncEnabled,
            javax.inject.Provider<ObservableValue<Long>> syncInterval,
            javax.inject.Provider<LocalBroadcastManager> broadcastManager,
            javax.inject.Provider<ContentStore> databaseHelper,
            javax.inject.Provider<ObservableValue<String>> accountName,
            javax.inject.Provider<ObservableValue<String>> authToken,
            javax.inject.Provider<Preference<Boolean>> userDiscoveryDisabled) {
        // These asserts run only with Java assertions enabled. Without them, a null provider is
        // stored and fails with NullPointerException at the first injectMembers call.
        assert coreConfig != null;
        this.coreConfig = coreConfig;
        assert errorReporter != null;
        this.errorReporter = errorReporter;
        assert apiService != null;
        this.apiService = apiService;
        assert userSession != null;
        this.userSession = userSession;
        assert contentResolver != null;
        this.contentResolver = contentResolver;
        assert refreshSubject != null;
        this.refreshSubject = refreshSubject;
        assert lastSyncTime != null;
        this.lastSyncTime = lastSyncTime;
        assert syncEnabled != null;
        this.syncEnabled = syncEnabled;
        assert syncInterval != null;
        this.syncInterval = syncInterval;
        assert broadcastManager != null;
        this.broadcastManager = broadcastManager;
        assert databaseHelper != null;
        this.databaseHelper = databaseHelper;
        assert accountName != null;
        this.accountName = accountName;
        assert authToken != null;
        this.authToken = authToken;
        assert userDiscoveryDisabled != null;
        this.userDiscoveryDisabled = userDiscoveryDisabled;
    }

    /**
     * Has the same parameters, in the same order, as the constructor it calls. Adding a dependency
     * means changing the fields, both parameter lists and injectMembers together.
     */
    public static MembersInjector<DiscoveredProfileStore> create(
            javax.inject.Provider<ElapsedClock> coreConfig,
            javax.inject.Provider<ErrorHandler> errorReporter,
            javax.inject.Provider<MintApiRepository> apiService,
            javax.inject.Provider<UserRepository> userSession,
            javax.inject.Provider<ContentResolver> contentResolver,
            javax.inject.Provider<Subject<Void, Void>> refreshSubject,
            javax.inject.Provider<ObservableValue<Long>> lastSyncTime,
            javax.inject.Provider<ObservableValue<Boolean>> syncEnabled,
            javax.inject.Provider<ObservableValue<Long>> syncInterval,
            javax.inject.Provider<LocalBroadcastManager> broadcastManager,
            javax.inject.Provider<ContentStore> databaseHelper,
            javax.inject.Provider<ObservableValue<String>> accountName,
            javax.inject.Provider<ObservableValue<String>> authToken,
            javax.inject.Provider<Preference<Boolean>> userDiscoveryDisabled) {
        return new SyncMembersInjector(coreConfig, errorReporter, apiService, userSession,
                contentResolver, refreshSubject, lastSyncTime, syncEnabled, syncInterval,
                broadcastManager, databaseHelper, accountName, authToken, userDiscoveryDisabled);
    }

    @Override
    public void injectMembers(DiscoveredProfileStore instance) {
        // A null target is rejected before any provider is touched, so no get() runs for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() is called during this pass in the order written, and results are not
        // null-checked. A provider that returns null leaves its field null.
        instance.clock = coreConfig.get();
        instance.errorReporter = errorReporter.get();
        instance.discoveryApi = apiService.get();
        instance.profileSyncStore = userSession.get();
        instance.contentResolver = contentResolver.get();
        instance.discoverCompleted = refreshSubject.get();
        // The pairing follows these lines, not the names. For example, lastSyncTime, an
        // ObservableValue<Long>, ends up in maxDiscoveredRows, and accountName fills
        // lastDiscoveredUserId.
        instance.maxDiscoveredRows = lastSyncTime.get();
        instance.hasAllNewDiscoverables = syncEnabled.get();
        instance.lastPruneTime = syncInterval.get();
        instance.syncTimeout = syncInterval.get();
        instance.broadcastManager = broadcastManager.get();
        instance.db = databaseHelper.get();
        instance.lastDiscoveredUserId = accountName.get();
        instance.discoverUntilUserId = authToken.get();
        // If any get() above throws, the method stops there and the later fields, including this
        // one, keep their earlier values.
        instance.userDiscoveryDisabled = userDiscoveryDisabled.get();
    }
}
