/*
 * Keeps a local queue of nearby users waiting to be discovered, and a record of users already
 * discovered, and reports queued users to the server one at a time. Rows enter through
 * insertNewProfiles with sync_state 1 and a rising in_order. discoverAll walks them in in_order up
 * to a stored target user and calls discoverPerson for each. On a server reply, discoverPerson
 * rewrites that row to sync_state 0 with the server's time. The two prune methods trim each kind
 * of row, and the remaining queries report on waiting rows.
 */
package me.mint.data.discovery;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;
import com.google.common.collect.Sets;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;
import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.api.rest.v1.model.DiscoveredProfile;
import me.mint.api.rest.v1.model.NearbyProfile;
import me.mint.data.api.MintApiRepository;
import me.mint.data.core.ElapsedClock;
import me.mint.data.db.ContentStore;
import me.mint.data.user.UserRepository;
import me.mint.db.MintDbContract.DiscoveredTable;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

public class DiscoveredProfileStore {
    UserRepository profileSyncStore;
    MintApiRepository discoveryApi;
    ContentStore db;
    ErrorHandler errorReporter;
    ElapsedClock clock;
    ContentResolver contentResolver;
    LocalBroadcastManager broadcastManager;
    /**
     * Receives one null from discoverAll each time a discover-until walk emits its result.
     */
    Subject<Void, Void> discoverCompleted;
    /**
     * Id of the user up to which discoverAll walks; an empty or null value makes that walk end at
     * once.
     */
    ObservableValue<String> discoverUntilUserId;
    ObservableValue<String> lastDiscoveredUserId;
    ObservableValue<Long> maxDiscoveredRows;
    ObservableValue<Long> syncTimeout;
    ObservableValue<Boolean> hasAllNewDiscoverables;
    /**
     * Elapsed-clock time of the last prune; isPruneDue compares against it, and each
     * NearbyUpdateMarker is given it.
     */
    ObservableValue<Long> lastPruneTime;
    Preference<Boolean> userDiscoveryDisabled;

    /**
     * The fields have no initialisers and are set by the application component's inject call here.
     */
    public DiscoveredProfileStore(MintApp application) {
        application.getAppComponent().inject(this);
    }

    /**
     * Builds a waiting row: sync_state 1 marks it as not yet discovered, created_time stays 0
     * until discoverPerson stores the server's time, and order sets its place in the queue.
     */
    private ContentValues toProfileValues(NearbyProfile user, long order) {
        ContentValues v = new ContentValues();
        v.put("user_id", user.getUserId());
        v.put("created_time", 0);
        v.put("in_order", order);
        v.put("sync_state", 1);
        return v;
    }

    /**
     * Numbers the profiles after the current largest in_order so new rows queue behind old ones.
     * With a max of 7 and three profiles, range 1..3 zipped in iteration order gives 8, 9 and 10;
     * an empty table falls back to 0, giving 1, 2 and 3. A null collection yields one empty list
     * rather than no emission.
     */
    private Observable<List<ContentProviderOperation>> buildInsertOperations(
            Collection<NearbyProfile> nearbyProfiles) {
        if (nearbyProfiles == null) {
            return Observable.just(Collections.emptyList());
        } else {
            return queryMaxInOrder()
                    .map(m -> m != null ? m : 0L)
                    .flatMap(maxOrd ->
                            Observable.zip(
                                    Observable.range(1, nearbyProfiles.size()),
                                    Observable.from(nearbyProfiles),
                                    (i, nu) -> ContentProviderOperation
                                            .newInsert(DiscoveredTable.contentUri)
                                            .withValues(toProfileValues(nu, maxOrd + i))
                                            .build()
                            ).toList()
                    );
        }
    }

    /**
     * Applies the batch without sending any change notifications.
     */
    private Observable<Void> applyOperations(List<ContentProviderOperation> operations) {
        return applyOperationsAndNotify(operations, false);
    }

    /**
     * An empty list emits one null without touching the provider. Otherwise the batch is applied
     * under the me.mint authority on subscription. When asked, each distinct URI is notified once,
     * because the ImmutableSet drops duplicates, so many inserts into one table send a single
     * notification.
     */
    private Observable<Void> applyOperationsAndNotify(List<ContentProviderOperation> operations,
            boolean shouldNotify) {
        if (operations.size() == 0) {
            return Observable.just(null);
        } else {
            return Observable.fromCallable(() -> {
                contentResolver.applyBatch("me.mint", (ArrayList) operations);
                if (shouldNotify) {
                    for (Uri u : ImmutableSet
                            .copyOf(Lists.transform(operations, ContentProviderOperation::getUri))) {
                        contentResolver.notifyChange(u, null);
                    }
                }
                return null;
            });
        }
    }

    /**
     * Discovers every waiting row from the queue head up to and including the given user, in
     * in_order, and ends with a single null. The first query finds the target's in_order among
     * sync_state 1 rows, and the second collects all sync_state 1 rows at or before it. concatMap
     * discovers them strictly one after another. lastOrDefault turns any number of results,
     * including none when the target has no waiting row, into one null. An error from
     * discoverPerson ends the walk and leaves later rows waiting.
     */
    private Observable<Void> discoverUntil(String untilName) {
        Timber.d("discoverAllUntil %s", untilName);
        // With no target there is nothing to walk, so one null is emitted straight away.
        if(TextUtils.isEmpty(untilName)) {
            return Observable.just(null);
        } else {
            return Observable.<List<NearbyUpdateMarker>>create(subscriber -> {
                Cursor firstCursor = contentResolver.query(DiscoveredTable.contentUri,
                        new String[] {
                                "user_id", "created_time", "in_order"
                        },
                        "sync_state = ? AND user_id = ?",
                        new String[] {
                                String.valueOf(1), untilName
                        },
                        "in_order asc limit 1" );
                if (firstCursor != null) {
                    if (firstCursor.moveToNext()) {
                        int inOrderColumnIndex =
                                firstCursor.getColumnIndex("in_order");
                        Long firstInOrder = firstCursor.getLong(inOrderColumnIndex);
                        // every still-undiscovered row up to and including the target user
                        Cursor secondCursor = contentResolver.query(DiscoveredTable.contentUri,
                                new String[] { "user_id" },
                                "in_order <= ? AND sync_state = ?",
                                new String[] {
                                        String.valueOf(firstInOrder),
                                        String.valueOf(1)
                                },
                                "in_order asc" );
                        if(secondCursor != null) {
                            List<NearbyUpdateMarker> markers = new ArrayList<>();
                            int colIndex = secondCursor.getColumnIndex("user_id");
                            while (secondCursor.moveToNext()) {
                                String userId = secondCursor.getString(colIndex);
                                markers.add(new NearbyUpdateMarker(userId, lastPruneTime));
                            }
                            secondCursor.close();
                            subscriber.onNext(markers);
                        }
                    }
                    firstCursor.close();
                    subscriber.onCompleted();
                }
            })
                .flatMap(Observable::from)
                .concatMap(this::discoverPerson)
                .map(p -> (Void) null)
                .lastOrDefault(null);
        }
    }
    /**
     * Pruning of discoverable rows is due once 15 minutes have passed since the last prune.
     */
    private boolean isPruneDue() {
        // 15 minutes converts to 900000 ms; with lastPruneTime 1000000 and an elapsed clock of
        // 1900000 the gap is exactly 900000, so pruning is due.
        return TimeUnit.MILLISECONDS.convert(15L, TimeUnit.MINUTES)
                <= clock.elapsedMillis() - lastPruneTime.getValue();
    }

    /**
     * Sorting descending with limit 1 makes the single value read the largest in_order;
     * buildInsertOperations maps a null result to 0.
     */
    private Observable<Long> queryMaxInOrder() {
        return db.queryLongSorted(DiscoveredTable.contentUri,
                "in_order",
                null,
                null,
                "in_order desc limit 1");
    }

    /**
     * @param userId the user to look up
     * @return emits the row's sync state, or completes empty when the user has no row
     */
    public Observable<Integer> querySyncState(String userId) {
        // fromCallable runs the query on subscription; when no row matches it returns null, which
        // the filter drops, so the stream completes empty.
        return Observable.fromCallable(() -> {
            Cursor cursor = contentResolver.query(
                    DiscoveredTable.contentUri,
                    new String[] {
                            "sync_state"
                    },
                    "user_id = ?",
                    new String[] {
                            userId
                    },
                    null );
            // The cursor is closed in finally whether or not a row was found.
            try {
                if (cursor != null && cursor.moveToNext()) {
                    int colIndex = cursor.getColumnIndex("sync_state");
                    return cursor.getInt(colIndex);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }).filter(i -> i != null);
    }

    /**
     * Writes the given profiles to the queue and emits a set of ids once the batch is applied.
     * That set is the nearby user ids minus those returned by filterUserIds; it is what the log
     * line counts and what the caller receives.
     */
    Observable<Set<String>> insertNewProfiles(Collection<NearbyProfile> nearbyProfiles) {
        final Set<String> nearbyUserIds = profileSyncStore.nearbyUserIds(nearbyProfiles);

        return profileSyncStore
                .filterUserIds(nearbyUserIds)
                .map(newUserIds -> Sets.difference(nearbyUserIds, newUserIds))
                .flatMap(newUserIds -> buildInsertOperations(nearbyProfiles)
                                .flatMap(this::applyOperations)
                                .doOnNext(v ->
                                            Timber.d("Got %s NEW nearby profiles", newUserIds.size())
                                )
                                .map(v -> newUserIds)
                );
    }

    /**
     * Reports one user as discovered to the server. On each reply it stores the id as the last
     * discovered one, turns the row into a discovered row (sync_state 0, in_order 0, the server's
     * discovered time) and broadcasts broadcastCreatedDiscovered. Errors go to the error handler
     * and still reach the subscriber. When the preference disables discovery, the server is not
     * called and one null is emitted, so a concatMap over markers keeps going.
     */
    public Observable<DiscoveredProfile> discoverPerson(NearbyUpdateMarker nearbyUpdateMarker) {
        if (!userDiscoveryDisabled.get()) {
            Timber.d("homebeacondebug discoverPersonDebug discoverPerson mHasAllNewDiscoverables setting to false, currently is set to %s, userid %s",
                    hasAllNewDiscoverables.getValue(), nearbyUpdateMarker.getUserId());
            // A marker reporting an unchanged last update clears hasAllNewDiscoverables before the
            // request is made.
            if (nearbyUpdateMarker.isLastUpdateUnchanged()) {
                hasAllNewDiscoverables.setValue(false);
            }

            return discoveryApi.addDiscoveredProfile(nearbyUpdateMarker.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(discoveredProfile -> {
                    lastDiscoveredUserId.setValue(nearbyUpdateMarker.getUserId());
                    final ContentValues v = new ContentValues();
                    v.put("created_time", discoveredProfile.getDiscoveredTime());
                    v.put("in_order", 0);
                    v.put("sync_state", 0);
                    contentResolver.update(
                            DiscoveredTable.contentUri,
                            v,
                            "user_id = ?",
                            new String[]{
                                    nearbyUpdateMarker.getUserId()
                            });

                    broadcastManager.sendBroadcast(
                            new Intent("broadcastCreatedDiscovered")
                    );
                })
                .doOnError(errorReporter::handleError);
        } else {
            Timber.d("discoverPersonDebug discoverPerson, user discovery disable %s ", nearbyUpdateMarker);
            return Observable.just(null);
        }
    }

    /**
     * Deletes discovered rows older than the newest configured number of them, so the local
     * discovery cache does not keep growing.
     */
    public void pruneDiscovered() {
        // The sort string uses SQLite's offset form of limit. With maxDiscoveredRows 50 it skips
        // the 50 newest discovered rows and reads the 51st. The delete then removes that row and
        // every discovered row not newer than it, including ties on created_time. With 50 or fewer
        // rows the cursor is empty, the cutoff stays 0, and only rows whose created_time is 0 or
        // less match.
        try {
            Cursor cursor = contentResolver.query(
                    DiscoveredTable.contentUri,
                    new String[]{
                            "user_id",
                            "created_time"
                    },
                    "sync_state = ?",
                    new String[]{
                            String.valueOf(0)
                    },
                    "created_time desc limit " +
                            String.valueOf(maxDiscoveredRows.getValue()) + ", 1"
            );
            if (cursor != null) {
                long createdTime = 0;
                if (cursor.moveToNext()) {
                    final int colIndex = cursor.getColumnIndex("created_time");
                    createdTime = cursor.getLong(colIndex);
                }
                cursor.close();
                contentResolver.delete(
                        DiscoveredTable.contentUri,
                        "sync_state = ? AND created_time <= ?",
                        new String[]{
                                String.valueOf(0),
                                String.valueOf(createdTime)
                        }
                );
            }
        } catch (Throwable t) {
            // Any failure is logged and swallowed, so callers never see an exception from pruning.
            Timber.e(t, "Unable to prune discovered");
        }
    }


    /**
     * Once the prune interval has passed, deletes every row not yet discovered (sync_state other
     * than 0). It then clears hasAllNewDiscoverables and notifies observers of the discovered
     * table. Before the interval passes it does nothing, and failures are only logged.
     */
    public void pruneDiscoverable() {
        if (isPruneDue()) {
            try {
                contentResolver.delete(
                        DiscoveredTable.contentUri,
                        "sync_state != ?",
                        new String[]{
                                String.valueOf(0)
                        }
                );
                hasAllNewDiscoverables.setValue(false);
                contentResolver.notifyChange(DiscoveredTable.contentUri, null);
            } catch (Throwable t) {
                Timber.e(t, "Unable to prune discoverable");
            }
        }
    }

    /**
     * True only when the user has a row whose sync_state is 1; a missing row or a null cursor
     * gives false, and the cursor is closed in every case.
     */
    public boolean isDiscoverable(String userId) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(
                    DiscoveredTable.contentUri,
                    new String[]{
                            "sync_state"
                    },
                    "user_id = ?",
                    new String[]{
                            userId
                    },
                    null );
            if (cursor != null && cursor.moveToNext()) {
                int colIndex = cursor.getColumnIndex("sync_state");
                final Integer syncState = cursor.getInt(colIndex);
                return syncState == 1;
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Emits the number of rows still waiting to be discovered, as counted by ContentStore.
     */
    Observable<Integer> countDiscoverable() {
        return db.count(
                DiscoveredTable.contentUri,
                "sync_state = ?",
                new String[] {
                        String.valueOf(1)
                });
    }

    /**
     * Runs discoverUntil for the stored target id and passes the single null it emits on to
     * discoverCompleted.
     */
    public Observable<Void> discoverAll() {
        return discoverUntil(discoverUntilUserId.getValue()).
                doOnNext(v -> discoverCompleted.onNext(null));
    }

    /**
     * Emits the user id at the head of the queue, or null when no row waits; unlike
     * querySyncState, the null is not filtered out.
     */
    public Observable<String> queryFirstDiscoverableUserId() {
        return Observable.fromCallable(() -> {
            Cursor cursor = contentResolver.query(
                    DiscoveredTable.contentUri,
                    new String[]{
                            "user_id"
                    },
                    "sync_state = ?",
                    new String[]{
                            String.valueOf(1)
                    },
                    "in_order asc limit 1"
            );
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    final int colIndex = cursor.getColumnIndex("user_id");
                    return cursor.getString(colIndex);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        });
    }

    /**
     * Queries all columns of waiting rows only to test the count; any row gives true, and a null
     * cursor gives false.
     */
    public boolean hasDiscoverable() {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(
                    DiscoveredTable.contentUri,
                    null,
                    "sync_state = ?",
                    new String[]{
                            String.valueOf(1)
                    },
                    null );
            return cursor != null && cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
