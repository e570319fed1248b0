/*
 * Coordinates the app's network syncing: it fetches data through the API repository and hands each
 * response to the user, sticker, device and configuration stores, returning RxJava 1 Observables.
 * The app component injects every dependency and preference in the constructor, so the fields are
 * null until that finishes. syncAll runs the data sync and a configuration refresh together. The
 * data sync picks a full first-time fetch or an incremental fetch keyed on the stored last sync
 * time, and both paths record the offset between the local and server clocks. RxJava 2
 * Completables are bridged to RxJava 1 with the interop library.
 */
package me.mint;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import java.util.concurrent.TimeUnit;

import me.mint.api.rest.v1.model.NewAdmirersSeen;
import me.mint.api.rest.v1.model.NewUserChatsSeen;
import me.mint.data.api.MintApiRepository;
import me.mint.data.chat.ChatStickerRepository;
import me.mint.data.core.ElapsedClock;
import me.mint.data.device.DeviceRegistrar;
import me.mint.data.gcm.GcmRegistrar;
import me.mint.data.system.configuration.SystemConfigurationUpdater;
import me.mint.data.user.UserRepository;
import me.mint.db.MintDbContract;

import rx.Observable;

public class SyncManager {
    Resources resources;
    Handler handler;
    android.support.v4.content.LocalBroadcastManager localBroadcast;
    Application application;
    retrofit2.Retrofit subscriptions;

    ContentResolver contentResolver;
    MintApiRepository apiService;
    UserRepository userService;
    DeviceRegistrar deviceService;
    ChatStickerRepository chatStore;
    ElapsedClock systemStore;

    GcmRegistrar gcmService;
    SystemConfigurationUpdater configService;
    ObservableValue<Long> lastConfigTime;

    com.f2prateek.rx.preferences.Preference<String> accessToken;
    com.f2prateek.rx.preferences.Preference<String> tempToken;
    com.f2prateek.rx.preferences.Preference<String> deviceId;
    com.f2prateek.rx.preferences.Preference<Boolean> isRegistered;
    com.f2prateek.rx.preferences.Preference<String> registrationId;
    com.f2prateek.rx.preferences.Preference<Long> lastSyncTime;
    ObservableValue<Long> serverTimeDelta;
    ObservableValue<String> pendingRegistration;

    public SyncManager(MintApp app) {
        app.getAppComponent().inject(this);
    }

    private Observable<Void> syncConfiguration() {
        // With no access token the API is not called and a single null item is emitted, so
        // syncAll's zip still gets the one item it needs from this side.
        if (accessToken.get() == null) return Observable.just(null);

        Long since = lastSyncTime.get();

        // no previous sync: fetch the full profile and the sticker catalogue first
        if (since == null || since.longValue() == 0) {
            // Order matters: syncMe saves the user, then stickers are fetched and saved, then
            // syncMeProfile runs with the same sync response. singleOrDefault(null) turns the
            // completed catalogue save into one null item so the last flatMap still runs.
            return apiService.getMe()
                    .doOnNext(sync -> serverTimeDelta.setValue(System.currentTimeMillis() - sync.getSystemTime()))
                    .flatMap(sync -> userService.syncMe(sync)
                            .flatMap(integer -> apiService.getStickers())
                            .flatMapCompletable(catalogue -> hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Completable(chatStore.saveCatalogue(catalogue)))
                            .singleOrDefault(null)
                            .flatMap(stickerSave -> userService.syncMeProfile(sync)));
        }

        // Incremental path: the stored timestamp goes to getSync, and syncUsers must emit before
        // performSync runs on the same response.
        return apiService.getSync(since)
                .doOnNext(sync -> serverTimeDelta.setValue(System.currentTimeMillis() - sync.getSystemTime()))
                .flatMap(sync -> userService.syncUsers(sync).flatMap(integer -> userService.performSync(sync)));
    }

    private io.reactivex.Completable refreshConfigIfStale() {
        // Stale only when strictly more than two hours have elapsed since lastConfigTime, e.g.
        // lastConfigTime 0 and elapsed 7,200,001 ms is stale, but 7,200,000 is not.
        Boolean stale = (systemStore.elapsedMillis() > lastConfigTime.getValue() + TimeUnit.HOURS.toMillis(2));

        if (stale) {
            // The RxJava 1 configuration Observable is converted to RxJava 2 so applyAndroid's
            // Completable can be chained; this method does not update lastConfigTime itself.
            return hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Observable(apiService.getAndroidConfiguration())
                         .flatMapCompletable(configuration -> configService.applyAndroid(configuration));
        }
        return io.reactivex.Completable.complete();
    }

    public Observable<NewUserChatsSeen> getNewUserChatsSeen() {
        return apiService.markChatsSeen();
    }

    public Observable<Void> deleteAccount(Context context) {
        return userService.deleteAccount(context);
    }

    /**
     * Without a temp token it signs up, saves the new user, then logs in and maps the result
     * through AuthMapper; with a temp token it only logs in and maps through SignUpMapper.
     */
    public Observable<Void> fetchProfile(String userId) {
        if (tempToken.get() == null) {
            return apiService.signUpWithFacebook(userId)
                    .map(UserSaveFunc.create(userService))
                    .flatMap(newUser -> apiService.loginWithFacebook(userId))
                    .flatMap(AuthMapper.create(userService));
        }

        return apiService.loginWithFacebook(userId)
                .flatMap(SignUpMapper.create(userService));
    }

    public Observable<Integer> loadPage(String userId, int offset, int limit) {
        // offset and limit are passed to the API unchanged, and the caller receives whatever
        // saveInterestsPage emits for that page.
        return apiService.getProfileInterests(userId, offset, limit)
                .flatMap(page -> userService.saveInterestsPage(userId, page));
    }

    public Observable<NewAdmirersSeen> getNewAdmirersSeen() {
        return apiService.markAdmirersSeen();
    }

    public Observable<Void> logOut(Context context) {
        return userService.logOutSafely(context);
    }

    public Observable<Integer> syncFriends(String userId) {
        // The old rows are deleted only after the fetch emits; the map keeps the fetched list
        // flowing past the delete result, and observers of the mutual friends URI are notified
        // only when at least one row was saved.
        return apiService.getMutualFriends(userId)
                .flatMap(mutualFriends -> userService.deleteMutualFriends(userId).map(unused -> mutualFriends))
                .flatMap(friends -> userService.saveMutualFriends(userId, friends))
                .doOnNext(rows -> {
                    if (rows > 0) {
                        contentResolver.notifyChange(MintDbContract.MutualFriendsTable.contentUri, null);
                    }
                });
    }

    public Observable<Void> registerDevice() {
        // Registers only when isRegistered is true (null counts as false), an access token exists
        // and no device id is stored; every other case, including an already stored id, emits one
        // null item.
        boolean shouldRegister = Boolean.TRUE.equals(isRegistered.get()) && accessToken.get() != null;

        if (shouldRegister) {
            timber.log.Timber.d("Register device: %s", isRegistered.get());
            timber.log.Timber.d("Current device id: %s", deviceId.get());

            if (deviceId.get() == null) {
                return gcmService.getRegistrationId()
                        .flatMap(ApiLookupFunc.create(apiService))
                        .flatMap(DeviceRegisterFunc.create(deviceService));
            }
        }
        else {
            timber.log.Timber.i("Skipping device registration");
        }

        return Observable.just(null);
    }

    public Observable<Void> syncAll() {
        // zip needs one item from each side; the refresh Completable emits none, so
        // singleOrDefault(null) supplies it, and the combiner makes the result a single null.
        return Observable.zip(syncConfiguration(), hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Completable(refreshConfigIfStale()).toObservable().singleOrDefault(null), (sync, config) -> null);
    }

}
