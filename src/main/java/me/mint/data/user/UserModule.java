/*
 * Provides the signed-in user's persisted state and shared session objects. Most providers expose
 * RxSharedPreferences entries by key, so every Preference injected for the same key reads and
 * writes the same stored value. @Named qualifiers separate the String and Long preferences, while
 * the unqualified Preference<String> is the access token. The unseen-admirers subject, sync
 * status, UserRepository and UserPhotoOptionStore are @Singleton, so all injection sites in a
 * component share one instance.
 */
package me.mint.data.user;

import android.app.Application;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.utils.SelectionUpdater;
import me.mint.utils.UserPhotoOptionStore;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@Module
public class UserModule {

    /**
     * Unqualified, so this is what a plain Preference<String> injection such as UploadRepository's
     * access token receives.
     */
    @Provides
    Preference<String> provideAccessToken(RxSharedPreferences preferences) {
        return preferences.getString("accessToken");
    }

    @Provides
    @Named("userId")
    Preference<String> provideUserId(RxSharedPreferences preferences) {
        return preferences.getString("userId");
    }

    @Provides
    @Named("userFirstName")
    Preference<String> provideUserFirstName(RxSharedPreferences preferences) {
        return preferences.getString("userFirstName");
    }

    @Provides
    @Named("userAvatarUrl")
    Preference<String> provideUserAvatarUrl(RxSharedPreferences preferences) {
        return preferences.getString("userAvatarUrl");
    }

    @Provides
    @Named("userGender")
    Preference<String> provideUserGender(RxSharedPreferences preferences) {
        return preferences.getString("userGender");
    }

    @Provides
    Preference<Integer> provideUnseenChatsCount(RxSharedPreferences preferences) {
        // The count defaults to 0 when the key is absent.
        return preferences.getInteger("unseenChatsCount", 0);
    }

    @Provides
    Preference<Integer> provideUnseenAdmirersCount(RxSharedPreferences preferences) {
        return preferences.getInteger("unseenAdmirersCount", 0);
    }

    /**
     * One PublishSubject per component; subscribers get only the values pushed after they
     * subscribe, with no replay.
     */
    @Provides
    @Singleton
    Subject<Integer, Integer> provideUnseenAdmirersSubject() {
        return PublishSubject.create();
    }

    @Provides
    @Named("lastSeenChatsTime")
    Preference<Long> provideLastSeenChatsTime(RxSharedPreferences preferences) {
        return preferences.getLong("lastSeenChatsTime");
    }

    @Provides
    @Named("lastSeenAdmirersTime")
    Preference<Long> provideLastSeenAdmirersTime(RxSharedPreferences preferences) {
        return preferences.getLong("lastSeenAdmirersTime");
    }

    @Provides
    @Named("lastSeenAdmirersTimeBeforeAppPause")
    Preference<Long> provideLastSeenAdmirersTimeBeforeAppPause(RxSharedPreferences preferences) {
        // This preference and the next give 0L as the default; the other Long preferences here
        // pass no default and take the library's.
        return preferences.getLong("lastSeenAdmirersTimeBeforeAppPause", 0L);
    }

    @Provides
    @Named("lastAdmirerCreatedTimeBeforeAppPause")
    Preference<Long> provideLastAdmirerCreatedTimeBeforeAppPause(RxSharedPreferences preferences) {
        return preferences.getLong("lastAdmirerCreatedTimeBeforeAppPause", 0L);
    }

    @Provides
    @Named("lastTime")
    Preference<Long> provideLastTime(RxSharedPreferences preferences) {
        return preferences.getLong("t");
    }

    /**
     * The preferences argument is not used; each component starts this singleton value at
     * "not_synced".
     */
    @Provides
    @Singleton
    ObservableValue<String> provideSyncStatus(@SuppressWarnings("unused") RxSharedPreferences preferences) {
        return new ObservableValue<>("not_synced");
    }

    /**
     * Unscoped, so every injection gets a new SelectionUpdater; this and the two providers below
     * require the Application to be a MintApp.
     */
    @Provides
    SelectionUpdater provideUserSession(Application application) {
        return new SelectionUpdater((MintApp) application);
    }

    /**
     * Scoped to the component, so all users share one UserRepository.
     */
    @Provides
    @Singleton
    UserRepository provideCacheStore(Application application) {
        return new UserRepository((MintApp) application);
    }

    @Provides
    @Singleton
    UserPhotoOptionStore provideAppStateStore(Application application) {
        return new UserPhotoOptionStore((MintApp) application);
    }

}
