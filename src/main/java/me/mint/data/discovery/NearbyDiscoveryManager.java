/*
 * Runs two trigger-fed pipelines that fill the nearby lists. searchNearbyProfiles listens on
 * searchTrigger, checks connectivity, sync, location and queue size, then fetches nearby profiles.
 * It queues them in DiscoveredProfileStore, emits photo prefetch events and reports the outcome
 * through searchState. discoverActiveProfiles listens on refreshTrigger, fetches active profiles
 * and stores them with their photos. It reports through discoverState and an ACTION_HIDE_LOADING
 * broadcast. refresh and requestSearch only push into the subjects; the work happens in whatever
 * subscribes to these pipelines.
 */
package me.mint.data.discovery;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.api.rest.v1.model.NearbyProfiles;
import me.mint.api.rest.v1.model.ProfilePhoto;
import me.mint.api.rest.v2.model.NearbyActiveProfile;
import me.mint.api.rest.v2.model.NearbyActiveProfiles;
import me.mint.data.api.MintApiRepository;
import me.mint.data.core.ElapsedClock;
import me.mint.data.db.ContentStore;
import me.mint.data.user.ProfileValues;
import me.mint.data.user.UserEvent;
import me.mint.data.user.UserRepository;
import me.mint.db.MintDbContract.DiscoveredTable;
import me.mint.db.MintDbContract.NearbyActiveTable;
import me.mint.db.MintDbContract.ProfilesTable;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

public class NearbyDiscoveryManager {

    ContentResolver contentResolver;
    ContentStore db;
    UserRepository profileSyncStore;
    MintApiRepository api;
    DiscoveredProfileStore discoveryStore;
    LocalBroadcastManager broadcastManager;
    /**
     * State of the nearby search; while it is searching new triggers are dropped, and it ends as
     * have_results, no_results or error.
     */
    ObservableValue<String> searchState;
    /**
     * State of the active-profile discovery: searching while a request runs, then have_results or
     * no_results.
     */
    ObservableValue<String> discoverState;
    ObservableValue<Boolean> locationServicesEnabled;
    ObservableValue<Boolean> sendLocationEnabled;
    ObservableValue<Boolean> discoveryEnabled;
    Preference<Boolean> locationPermissionGranted;
    Preference<Boolean> locationAcquired;
    ObservableValue<String> internetState;
    ObservableValue<String> syncState;
    ObservableValue<Boolean> autoSearchEnabled;
    ObservableValue<Boolean> autoRefreshEnabled;
    ObservableValue<Integer> photoWidth;
    ObservableValue<Integer> photoHeight;
    /**
     * Each null pushed here by requestSearch can start one pass of searchNearbyProfiles, subject
     * to its filters.
     */
    Subject<Void, Void> searchTrigger;
    Picasso bus;
    ObservableValue<Long> lastSearchTime;
    ElapsedClock clock;
    /**
     * Length in milliseconds of the timer merged with photo prefetching during a search.
     */
    ObservableValue<Long> timerDelay;
    /**
     * Pushed by emitRefresh; each emission asks discoverActiveProfiles for one fetch.
     */
    Subject<Void, Void> refreshTrigger;
    /**
     * Cap on how many fetched profiles get photo prefetch events per search.
     */
    ObservableValue<Long> maxProfilesPerBatch;
    /**
     * Cap on photos queued per profile.
     */
    ObservableValue<Long> maxPhotosPerProfile;
    Subject<UserEvent, UserEvent> photoUploads;
    ObservableValue<Boolean> hasAllNewDiscoverables;
    ObservableValue<Boolean> newDiscoverablesShown;
    ObservableValue<Long> discoverableCountBeforeNextDiscovery;
    Preference<Boolean> discoverPersonDebug;

    public NearbyDiscoveryManager(MintApp application) {
        application.getAppComponent().inject(this);
    }

    /**
     * Maps an active profile to the columns of the nearby-active table.
     */
    private static ContentValues toActiveProfileValues(NearbyActiveProfile profile) {
        ContentValues v = new ContentValues();
        v.put("added_time", profile.getAddedTime());
        v.put("expires_time", profile.getExpiresTime());
        v.put("user_id", profile.getUserId());
        return v;
    }

    /**
     * @param discoverableCount number of rows still waiting to be discovered
     * @return true when debug discovery is on or the count is below the configured threshold
     */
    private Boolean canStartNextDiscovery(Integer discoverableCount) {
        Timber.d("canStartNextUserDiscovery discoverPersonDebug %s, discoverableCount %s ,mDiscoverableCountBeforeNextDiscovery %s ",
                discoverPersonDebug.get().booleanValue() ||
                        discoverableCount < discoverableCountBeforeNextDiscovery.getValue(), discoverableCount, discoverableCountBeforeNextDiscovery.getValue());

        // With a threshold of 5, counts 0 to 4 allow a search and 5 or more block it, unless the
        // debug preference is on; the log line above evaluates the same test.
        return (discoverPersonDebug.get().booleanValue() ||
                 discoverableCount < discoverableCountBeforeNextDiscovery.getValue());
    }

    /**
     * Applies two insert batches, one for active rows and one for profile rows, and emits only
     * after the final result. Both builders emit one list even for null input, so two batches
     * always reach applyBatchWithoutNotify. Because that call sends no notifications, both tables
     * are notified here afterwards, and only when the list was not null.
     */
    private Observable<Void> saveActiveProfiles(List<NearbyActiveProfile> profiles) {
        Observable<List<ContentProviderOperation>> activeProfileOps =
                buildActiveProfileOperations(profiles);
        Observable<List<ContentProviderOperation>> photoOps = buildPhotoOperations(profiles);
        return Observable.merge(activeProfileOps, photoOps)
                .flatMap(db::applyBatchWithoutNotify)
                .last()
                .doOnNext(o -> {
                    if (profiles != null) {
                        contentResolver.notifyChange(NearbyActiveTable.contentUri, null);
                        contentResolver.notifyChange(ProfilesTable.contentUri, null);
                    }
                });
    }

    /**
     * One insert per profile into the profiles table, built from the profile with photos that each
     * active entry carries; null gives one empty list.
     */
    private Observable<List<ContentProviderOperation>> buildPhotoOperations(
        List<NearbyActiveProfile> profiles) {
        if (profiles == null) {
            return Observable.just(Collections.emptyList());
        } else {
            return Observable.from(profiles)
                    .map(NearbyActiveProfile::getProfileWithPhotos)
                    .map(p -> ContentProviderOperation.newInsert(ProfilesTable.contentUri)
                            .withValues(ProfileValues.profileWithPhotosToValues(p))
                            .build())
                    .toList();
        }
    }

    /**
     * One insert per profile into the nearby-active table; null gives one empty list, so
     * saveActiveProfiles still sees two emissions.
     */
    private Observable<List<ContentProviderOperation>> buildActiveProfileOperations(
        List<NearbyActiveProfile> profiles) {
        if (profiles == null) {
            return Observable.just(Collections.emptyList());
        } else {
            return Observable.from(profiles)
                    .map(p -> ContentProviderOperation.newInsert(NearbyActiveTable.contentUri)
                            .withValues(toActiveProfileValues(p))
                            .build())
                    .toList();
        }
    }

    /**
     * Does nothing unless automatic refresh is on.
     */
    private void emitRefresh() {
        if (autoRefreshEnabled.getValue()) {
            refreshTrigger.onNext(null);
        }
    }

    /**
     * Marks discovery as finished with no results and asks listeners to hide the loading
     * indicator.
     */
    private void showNoResults() {
        discoverState.setValue("no_results");
        broadcastManager.sendBroadcast(new Intent("ACTION_HIDE_LOADING"));
    }

    /**
     * Gate for refreshTrigger. It passes only when internet is available, sync is done, location
     * is acquired, permitted, sent and enabled, and no discovery is already searching. A rejected
     * trigger still sets no_results and hides loading, so the UI does not wait on a request that
     * never starts.
     */
    private Func1<? super Void, Boolean> isReadyToDiscover() {
        return v -> {
            if ("available".equals(internetState.getValue())
                    && "synced".equals(syncState.getValue())
                    && Boolean.TRUE.equals(locationAcquired.get())
                    && Boolean.TRUE.equals(locationPermissionGranted.get())
                    && Boolean.TRUE.equals(sendLocationEnabled.getValue())
                    && Boolean.TRUE.equals(locationServicesEnabled.getValue())
                    && !"searching".equals(discoverState.getValue())) {
                return Boolean.TRUE;
            } else {
                showNoResults();
                return Boolean.FALSE;
            }
        };
    }

    /**
     * Passes the nearby-active URI to db.deleteUri and maps each result to null.
     */
    private Observable<Void> watchActiveProfiles() {
        Uri watchUri = NearbyActiveTable.contentUri;
        return db.deleteUri(watchUri)
                .map(c -> null);
    }

    /**
     * Fetches active profiles changed since lastUpdate, syncs them through UserRepository, stores
     * them and emits how many came back. The list named userIds holds profiles; toList gathers
     * them first, so the sync and the save each see the whole batch.
     */
    public Observable<Integer> fetchNearbyActiveProfiles(Long lastUpdate) {
        return api.getNearbyActiveProfiles(lastUpdate)
                .map(NearbyActiveProfiles::getNearbyActiveProfiles)
                .flatMap(Observable::from)
                .toList()
                .flatMap(userIds -> profileSyncStore.syncNearbyActive(userIds)
                        .map(i -> userIds))
                .flatMap(userIds -> {
                    Timber.d("Got %s new nearbyactive profiles, beforeTime %s", userIds.size(), lastUpdate);
                    return saveActiveProfiles(userIds)
                            .map(o -> userIds.size());
                });
    }

    /**
     * With automatic refresh on, asks for an active-profile refresh; otherwise starts a nearby
     * search instead.
     */
    public void refresh() {
        if (autoRefreshEnabled.getValue()) {
            emitRefresh();
        } else {
            requestSearch();
        }
    }

    public void requestSearch() {
        searchTrigger.onNext(null);
    }

    public Observable<Void> searchNearbyProfiles() {
        // A trigger is dropped while a search is running, when any connectivity, sync or location
        // condition fails, or when waiting rows are at or above the threshold in
        // canStartNextDiscovery. Accepted triggers mark searching before the debounce, so repeats
        // during the wait fail the first filter. debounce passes only the last trigger after 1000
        // ms of quiet, and concatMap runs the fetches one at a time.
        return searchTrigger.doOnNext(v -> Timber.d("debug_print sync nearby filters: " +
                "mInternetState.get() %s, mSyncState.get() %s, mLocationAcquired.get() %s, mLocationPermissionGranted.get() %s, mSendLocationEnabled.get() %s, mLocationServicesEnabled.get() %s, mSearchState.get() %s ",
                        internetState.getValue(),
                        syncState.getValue(),
                        locationAcquired.get(),
                        locationPermissionGranted.get(),
                        sendLocationEnabled.getValue(),
                        locationServicesEnabled.getValue(),
                        searchState.getValue()))
                .filter(v -> !"searching".equals(searchState.getValue()))
                .filter(v -> "available".equals(internetState.getValue()))
                .filter(v -> "synced".equals(syncState.getValue()))
                .filter(v -> Boolean.TRUE.equals(locationAcquired.get()))
                .filter(v -> Boolean.TRUE.equals(locationPermissionGranted.get()))
                .filter(v -> Boolean.TRUE.equals(sendLocationEnabled.getValue()))
                .filter(v -> Boolean.TRUE.equals(locationServicesEnabled.getValue()))
                .flatMap(v -> discoveryStore.countDiscoverable())
                .filter(this::canStartNextDiscovery)
                .doOnNext(v -> {
                    // Recorded before the debounce, so the search time and searching state reflect
                    // the accepted trigger rather than the delayed request.
                    lastSearchTime.setValue(clock.elapsedMillis());
                    searchState.setValue("searching");
                })
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .concatMap(v -> api.getNearbyProfiles()
                                .map(NearbyProfiles::getNearbyProfiles)
                                .flatMap(nps -> profileSyncStore.nearbyUsers(nps)
                                                .map(userIds -> nps)
                                )
                                .flatMap(nps -> discoveryStore
                                                .insertNewProfiles(nps)
                                                .flatMap(newNearbyProfileIds -> Observable.merge(
                                                                Observable.timer(timerDelay.getValue(), TimeUnit.MILLISECONDS),
                                                                Observable.from(nps)
                                                                        .take(maxProfilesPerBatch.getValue().intValue())
                                                                        .map(newUserDiscoverable -> {
                                                                            // Only the first maxProfilesPerBatch fetched
                                                                            // profiles are used, and for each the loop queues at
                                                                            // most maxPhotosPerProfile photos. With a cap of 3
                                                                            // and five photos, events go out for indexes 0, 1
                                                                            // and 2, each carrying the url, user id, index and
                                                                            // configured photo size.
                                                                            List<ProfilePhoto> pictures = newUserDiscoverable
                                                                                    .getProfileWithPhotos()
                                                                                    .getPhotos();

                                                                            // queue the first photos of each profile for prefetching
                                                                            for (int i = 0; i < pictures.size()
                                                                                    && i < maxPhotosPerProfile.getValue(); ++i) {
                                                                                ProfilePhoto p = pictures.get(i);
                                                                                String url = p.getUrl();
                                                                                photoUploads.onNext(
                                                                                        new UserEvent(url,
                                                                                                newUserDiscoverable.getUserId(),
                                                                                                i,
                                                                                                photoWidth.getValue(),
                                                                                                photoHeight.getValue()
                                                                                        )
                                                                                );
                                                                            }
                                                                            // The mapped value is unused; the lambda runs for
                                                                            // its photoUploads side effect, and toList waits for
                                                                            // all profiles.
                                                                            return null;
                                                                        })
                                                                        .toList())
                                                        .map(o -> newNearbyProfileIds))
                                                .delay(1600L, TimeUnit.MILLISECONDS)
                                                .zipWith(discoveryStore
                                                                .countDiscoverable(), (newNearbyProfileIds, discoverableCountAfterUpdate) -> {
                                                            // merge emits once for the timer and once for the
                                                            // photo list, and each emission is mapped back to
                                                            // the new ids. After the 1600 ms delay, zipWith
                                                            // pairs these emissions with those of
                                                            // countDiscoverable, so output stops at the shorter
                                                            // of the two.
                                                            Timber.d("homebeacondebug newNearbyProfileIds %s, discoverableCountAfterUpdate %s, ",
                                                                    newNearbyProfileIds.size(), discoverableCountAfterUpdate);
                                                            //if !newNearbyProfileIds.isEmpty(), then at least one new user is added in this update
                                                            if(!newNearbyProfileIds.isEmpty()) {
                                                                // A batch with new users arriving while
                                                                // hasAllNewDiscoverables is true records that new
                                                                // discoverables were shown; the flag is then cleared
                                                                // and discovered-table observers are notified.
                                                                if(hasAllNewDiscoverables.getValue()) {
                                                                    newDiscoverablesShown.setValue(true);
                                                                    Timber.d("homebeacondebug mHasAllNewDiscoverables setting to true ");
                                                                }
                                                                hasAllNewDiscoverables.setValue(false);
                                                                contentResolver.notifyChange(DiscoveredTable.contentUri, null);
                                                            } else if(newDiscoverablesShown.getValue() && discoverableCountAfterUpdate == 0) {
                                                                // With no new users and an empty queue, the shown
                                                                // marker is reset.
                                                                newDiscoverablesShown.setValue(false);
                                                            }
                                                            return newNearbyProfileIds;
                                                })
                                                .map(newProfileIds -> {
                                                    // The state follows the set from insertNewProfiles,
                                                    // not the number of profiles fetched.
                                                    searchState.setValue(newProfileIds.isEmpty() ?
                                                            "no_results" :
                                                            "have_results");
                                                    return newProfileIds;
                                                })
                                )
                                .onErrorResumeNext(e -> {
                                    // An error in one request turns into one null emission, and
                                    // later triggers are still handled.
                                    searchState.setValue("error");
                                    return Observable.just(null);
                                })
                ).map(userIds -> null);
    }

    /**
     * Each accepted refresh trigger sets searching, then concatMap fetches, syncs and stores
     * active profiles one request at a time. Success sets have_results or no_results by list size
     * and hides loading. Any error in a request shows no results and emits null, so the next
     * trigger is still handled.
     */
    public Observable<Void> discoverActiveProfiles() {
        return refreshTrigger
                .filter(isReadyToDiscover())
                .doOnNext(v -> discoverState.setValue("searching"))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .concatMap(v -> api.getNearbyActive()
                        .map(NearbyActiveProfiles::getNearbyActiveProfiles)
                        .flatMap(Observable::from)
                        .toList()
                        .flatMap(profiles -> profileSyncStore.syncNearbyActive(profiles)
                                .map(i -> profiles))
                        .flatMap(profiles -> {
                            Timber.d("Got %s new nearby active profiles", profiles.size());
                            return saveActiveProfiles(profiles)
                                    .doOnNext(o -> {
                                        discoverState.setValue(
                                                profiles.isEmpty() ? "no_results" : "have_results");
                                        broadcastManager.sendBroadcast(new Intent("ACTION_HIDE_LOADING"));
                                    });
                        })
                        .onErrorResumeNext(e -> {
                            showNoResults();
                            return Observable.just(null);
                        })
                );
    }

    /**
     * Refreshes after each delete result, and only when automatic refresh is on.
     */
    public Observable<Void> expireAndRefresh() {
        return deleteExpiredProfiles()
                .doOnNext(v -> emitRefresh());
    }

    /**
     * Deletes rows whose expires_time is at or before the current elapsed-clock reading; each
     * result is mapped to null.
     */
    public Observable<Void> deleteExpiredProfiles() {
        return db.deleteWhere(NearbyActiveTable.contentUri,
                "expires_time <= ?",
                new String[]{
                        String.valueOf(clock.elapsedMillis())
                })
                .map(r -> null);
    }

    /**
     * Notifies nearby-active observers after each result of watchActiveProfiles.
     */
    public Observable<Void> notifyActiveProfilesChanged() {
        return watchActiveProfiles()
                .doOnNext(v -> contentResolver.notifyChange(NearbyActiveTable.contentUri, null));
    }

    /**
     * Sets both states to first_search, which differs from searching and so lets the next trigger
     * of either pipeline through.
     */
    public void markFirstSearch() {
        searchState.setValue("first_search");
        discoverState.setValue("first_search");
    }
}
