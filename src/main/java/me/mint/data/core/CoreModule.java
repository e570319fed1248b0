/*
 * Supplies the app's shared objects to Dagger: package version data, Android system services,
 * RxJava subjects, a Jackson mapper, preference-backed flags, and ObservableValue holders that
 * start from a constant or from a size derived from the screen. Many methods read only from the
 * Application; the Preference methods depend on the RxSharedPreferences binding, and
 * provideElapsedClock depends on an ObservableValue<Long> binding. No method carries a scope
 * annotation, so each injection runs the method again and gets a new object. The layout methods
 * read the display once, at provision time, and the two card methods share computeCardWidth.
 */
package me.mint.data.core;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.connectivity.ConnectivityActionReceiver;
import me.mint.data.user.UserEvent;
import me.mint.update.VersionChecker;
import me.mint.utils.SizeUtils;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@Module
public class CoreModule {

    /**
     * The package lookup is for the app's own package, and NameNotFoundException is rethrown as
     * RuntimeException, so injection fails outright instead of yielding a fallback version.
     */
    @Provides public int provideVersionCode(Application app) {
        try {
            PackageInfo pInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    @Provides public String provideVersionName(Application app) {
        try {
            PackageInfo pInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    @Provides
    public com.facebook.rebound.SpringSystem provideFacebookSdk() {
        return com.facebook.rebound.SpringSystem.create();
    }

    @Provides
    public Resources provideResources(Application app) {
        return app.getResources();
    }

    @Provides
    public Subject<Void, Void> provideVoidSubject() {
        return PublishSubject.create();
    }

    @Provides
    public Subject<Bundle, Bundle> provideBundleSubject() {
        return PublishSubject.create();
    }

    @Provides
    public Subject<UserEvent, UserEvent> provideUserSubject() {
        return PublishSubject.create();
    }

    @Provides
    public RxSharedPreferences provideRxSharedPreferences(SharedPreferences prefs) {
        return RxSharedPreferences.create(prefs);
    }

    @Provides
    public RxSharedPreferences provideRxSharedPreferencesWrapper(SharedPreferences prefs) {
        return RxSharedPreferences.create(prefs);
    }

    @Provides
    public SharedPreferences provideDefaultSharedPreferences(Application app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Provides
    public Handler provideMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Provides
    public ObjectMapper provideObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON properties are skipped instead of throwing, so a payload with extra fields
        // still fills the fields the target class knows.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }

    @Provides
    public LogRecorder provideAppContextHolder(Application app) {
        return new LogRecorder(app);
    }

    @Provides
    public ContentResolver provideContentResolver(Application app) {
        return app.getContentResolver();
    }

    @Provides
    public ElapsedClock provideElapsedClock(ObservableValue<Long> longElapsed) {
        return new ElapsedClock(longElapsed);
    }

    @Provides
    public SharedPreferences providePersistentPreferences(Application app) {
        // A private file named from the package name plus this suffix, so clearing the default
        // preferences leaves its values untouched.
        return app.getSharedPreferences(app.getPackageName() + "_persistent_preferences", Context.MODE_PRIVATE);
    }

    @Provides
    com.google.android.gms.common.api.GoogleApiClient provideGoogleApiClient(Application app) {
        // build() returns a client that is not yet connected; the location API needs connect() to
        // be called on it first.
        return new com.google.android.gms.common.api.GoogleApiClient.Builder(app).addApi(com.google.android.gms.location.LocationServices.API).build();
    }

    @Provides
    public VersionChecker provideMintAppCoordinator(Application app) {
        // The cast throws ClassCastException if the injected Application is not a MintApp; the
        // ErrorHandler and SyncManager providers below make the same cast.
        return new VersionChecker((MintApp) app);
    }

    @Provides
    ErrorHandler provideMintAppRegistry(Application app) {
        return new ErrorHandler((MintApp) app);
    }

    @Provides
    public SyncManager provideMintAppSession(Application app) {
        return new SyncManager((MintApp) app);
    }

    @Provides
    public ObservableValue<AtomicBoolean> provideAtomicBooleanHolder() {
        // The AtomicBoolean starts false and can be flipped in place without replacing the
        // holder's value.
        return new ObservableValue<>(new AtomicBoolean(false));
    }

    @Provides
    public ObservableValue<Boolean> provideEnabledFlagHolder() {
        return new ObservableValue<>(true);
    }

    @Provides
    public ObservableValue<Boolean> provideTrueBooleanHolder() {
        return new ObservableValue<>(Boolean.TRUE);
    }

    @Provides
    public ObservableValue<Boolean> provideHasChatsFlag() {
        return new ObservableValue<>(false);
    }

    @Provides
    ObservableValue<Boolean> provideFalseBooleanHolder() {
        return new ObservableValue<>(Boolean.FALSE);
    }

    @Provides
    ObservableValue<Boolean> provideEnabledBooleanHolder() {
        return new ObservableValue<>(true);
    }

    @Provides
    ObservableValue<Boolean> provideDisabledFlagHolder() {
        return new ObservableValue<>(false);
    }

    @Provides
    public ObservableValue<Boolean> provideNullBooleanHolder() {
        // Created without an initial value, unlike the true and false holders above.
        return new ObservableValue<>();
    }

    @Provides
    public ObservableValue<Long> provideEmptyLongHolder() {
        return new ObservableValue<>();
    }

    @Provides
    public ObservableValue<Long> provideZeroLongHolder() {
        return new ObservableValue<>(0L);
    }

    @Provides
    ObservableValue<String> provideEmptyStringHolder() {
        return new ObservableValue<>();
    }

    @Provides
    public ObservableValue<String> provideUnsetStringHolder() {
        return new ObservableValue<>();
    }

    @Provides
    ObservableValue<String> provideConnectivityActionHolder(Application app) {
        // The connection type is read once, when the holder is provided; the holder keeps that
        // snapshot until something sets a new value.
        return new ObservableValue<>(ConnectivityActionReceiver.getConnectionType(app));
    }

    @Provides
    public android.support.v4.content.LocalBroadcastManager provideLocalBroadcastManager(Application app) {
        // getInstance returns one manager for the whole process, so broadcasts sent through any
        // injected copy reach receivers registered through another.
        return android.support.v4.content.LocalBroadcastManager.getInstance(app);
    }

    @Provides
    public ObservableValue<String> provideAdmirersStringHolder() {
        return new ObservableValue<>("admirers");
    }

    @Provides
    ObservableValue<String> provideHomeStringHolder() {
        return new ObservableValue<>("home");
    }

    @Provides
    ObservableValue<String> provideBlankStringHolder() {
        return new ObservableValue<>();
    }

    @Provides
    public ObservableValue<String> provideNullStringHolder() {
        return new ObservableValue<>();
    }

    @Provides
    public ObservableValue<Integer> provideZeroInteger() {
        return new ObservableValue<>(0);
    }

    @Provides
    ObservableValue<Integer> provideZeroCounter() {
        return new ObservableValue<>(0);
    }

    @Provides
    ObservableValue<Bundle> provideEmptyBundleHolder() {
        return new ObservableValue<>();
    }

    @Provides
    public ObservableValue<Uri> provideChatPhotosUri(Application app) {
        // new File only builds the path; the chatPhotos directory is not created here, so whatever
        // writes into it has to create it first.
        File chatPhotos = new File(app.getFilesDir(), "chatPhotos");
        return new ObservableValue<>(Uri.fromFile(chatPhotos));
    }

    @Provides
    public ObservableValue<Uri> provideTemporaryProfileImageUri(Application app) {
        Uri cacheDir = Uri.fromFile(app.getCacheDir());
        // withAppendedPath adds the file name as a single encoded path segment under the cache
        // directory's file Uri.
        return new ObservableValue<>(Uri.withAppendedPath(cacheDir, "temporary_profile_img.jpg"));
    }

    @Provides
    public Preference<Boolean> provideShowChatNotificationBeacon(RxSharedPreferences prefs) {
        // Unlike the flags below, no default value is passed for this key.
        return prefs.getBoolean("showChatNotificationBeacon");
    }

    @Provides
    public Preference<Long> provideLastRecommendedVersionUpdateOfferTime(RxSharedPreferences prefs) {
        // The key strings are the stored names, so renaming one leaves existing values under the
        // old key; a key that was never written reads as 0.
        return prefs.getLong("lastRecommendedVersionUpdateOfferTime", 0L);
    }

    @Provides
    public Preference<Long> provideNewChatsBlockedUntilTime(RxSharedPreferences prefs) {
        return prefs.getLong("newChatsBlockedUntilTime", 0L);
    }

    @Provides
    public Preference<Long> provideNewLikesBlockedUntilTime(RxSharedPreferences prefs) {
        return prefs.getLong("newLikesBlockedUntilTime", 0L);
    }

    @Provides
    public Preference<Boolean> provideIsDirtyProfile(RxSharedPreferences prefs) {
        // Each isDirty flag defaults to false, so on a fresh install every section reads as clean
        // until something sets its flag.
        return prefs.getBoolean("isDirtyProfile", false);
    }

    @Provides
    public Preference<Boolean> provideIsDirtyProfilePhotos(RxSharedPreferences prefs) {
        return prefs.getBoolean("isDirtyProfilePhotos", false);
    }

    @Provides
    public Preference<Boolean> provideIsDirtyProfileWork(RxSharedPreferences prefs) {
        return prefs.getBoolean("isDirtyProfileWork", false);
    }

    @Provides
    public Preference<Boolean> provideIsDirtyProfileEducation(RxSharedPreferences prefs) {
        return prefs.getBoolean("isDirtyProfileEducation", false);
    }

    @Provides
    public Preference<Boolean> provideIsDirtyProfileInterests(RxSharedPreferences prefs) {
        return prefs.getBoolean("isDirtyProfileInterests", false);
    }

    @Provides
    public Preference<Boolean> provideIsDirtyFilter(RxSharedPreferences prefs) {
        return prefs.getBoolean("isDirtyFilter", false);
    }

    @Provides
    public Preference<Boolean> provideIsDirtySettings(RxSharedPreferences prefs) {
        return prefs.getBoolean("isDirtySettings", false);
    }

    @Provides
    public Preference<Boolean> provideIsDirtyPremiumSettings(RxSharedPreferences prefs) {
        return prefs.getBoolean("isDirtyPremiumSettings", false);
    }

    @Provides
    public Preference<Boolean> provideIsDirtyChats(RxSharedPreferences prefs) {
        return prefs.getBoolean("isDirtyChats", false);
    }

    @Provides
    public Preference<Boolean> provideIsDirtyChatStickers(RxSharedPreferences prefs) {
        return prefs.getBoolean("isDirtyChatStickers", false);
    }

    @Provides
    public Preference<Boolean> provideIsDirtyFeatures(RxSharedPreferences prefs) {
        return prefs.getBoolean("isDirtyFeatures", false);
    }

    @Provides
    public ObservableValue<Integer> provideScreenWidth(Application app) {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics reports the width for the current orientation; the value is captured once and
        // nothing here refreshes it after a rotation.
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return new ObservableValue<>(displayMetrics.widthPixels);
    }

    /**
     * Splits the width left after the margins between two cards: at 1080 px with a 24 px margin,
     * (1080 − 72) / 2 = 504.0; it returns a float, so each caller decides how to truncate.
     */
    private static float computeCardWidth(Context context) {
        //The spaces between cards and side margins add to 3 times this margin
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        float margin = context.getResources().getDimension(R.dimen.nearby_active_card_side_margin);
        return (displayMetrics.widthPixels - margin * 3) / 2;
    }

    @Provides
    public ObservableValue<Integer> provideCardWidth(Application app) {
        // The cast truncates toward zero, so a width of 504.6 becomes 504.
        return new ObservableValue<>((int) computeCardWidth(app));
    }

    @Provides
    public ObservableValue<Integer> provideScaledHeight(Application app) {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // The fraction of the screen width that one card takes, e.g. 504 / 1080 ≈ 0.467.
        float scaleFactor = computeCardWidth(app) / displayMetrics.widthPixels;
        TypedValue tv = new TypedValue();
        app.getBaseContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, dm);
        float browserFragmentHeight = app.getResources().getDimension(R.dimen.browser_pager_height);
        // The height left under the action bar and the browser pager, e.g. 1920 − 168 − 200 =
        // 1552, is scaled by that fraction, 1552 × 0.467 ≈ 724, so a card's height-to-width ratio
        // matches that of the free area.
        int y = (int) (displayMetrics.heightPixels - actionBarHeight - browserFragmentHeight);
        return new ObservableValue<>((int) (y * scaleFactor));
    }

    @Provides
    public ObservableValue<Integer> provideBrowserPagerHeight(Application application, Resources res) {
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Ends equal to the unscaled height in provideScaledHeight, e.g. 1920 − 200 − 168 = 1552.
        float y = displayMetrics.heightPixels - res.getDimension(R.dimen.browser_pager_height);

        //reduce the space which is going to be covered by the action bar
        TypedValue tv = new TypedValue();
        application.getBaseContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        // complexToDimensionPixelSize turns the theme's action bar size into whole pixels using
        // the display density.
        int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, dm);
        y -= actionBarHeight;

        return new ObservableValue<>((int) y);
    }

    @Provides
    public ObservableValue<Integer> provideScreenWidthDp(Application app) {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // The raw pixel width, not a dp value, goes to SizeUtils.getSizeBucket, and the holder
        // carries whatever bucket it returns.
        int dp = SizeUtils.getSizeBucket(displayMetrics.widthPixels);
        return new ObservableValue<>(dp);
    }

    @Provides
    ObservableValue<Integer> provideInstagramImageWidth(Application application, Resources resources) {
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int imagesPerRow = resources.getInteger(R.integer.instagram_images_per_row);
        int margin = (int) resources.getDimension(R.dimen.instagram_photo_margin);
        // n items per row need n + 1 margins, and integer division drops the remainder: 1080 px, 3
        // per row and an 8 px margin give (1080 − 32) / 3 = 349; a per-row count of 0 throws
        // ArithmeticException.
        int width = (screenWidth - margin * (imagesPerRow + 1)) / imagesPerRow;
        return new ObservableValue<>(width);
    }

    @Provides
    public ObservableValue<Integer> provideInterestsAvatarWidth(Application application, Resources resources) {
        // Delegates to computeInterestsAvatarWidth, so both bindings compute the same width, each
        // in its own holder.
        return computeInterestsAvatarWidth(application, resources);
    }

    @Provides
    ObservableValue<Integer> computeInterestsAvatarWidth(Application application, Resources resources) {
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int avatarsPerRow = resources.getInteger(R.integer.interests_per_row);
        int margin = (int) resources.getDimension(R.dimen.interests_avatar_margin);
        // Uses the same n + 1 margin rule as the Instagram grid; reading interests_per_row here
        // and in provideInterestsPerRow keeps the avatar width and the column count in step.
        int width = (screenWidth - (avatarsPerRow + 1) * margin) / avatarsPerRow;
        return new ObservableValue<>(width);
    }

    @Provides
    ObservableValue<Integer> provideInterestsPerRow(Resources resources) {
        int interestsPerRow = resources.getInteger(R.integer.interests_per_row);
        return new ObservableValue<>(interestsPerRow);
    }

    @Provides
    public ObservableValue<Integer> provideStickerPreviewWidth(Application application) {
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int stickersPerRow = application.getResources().getInteger(R.integer.sticker_preview_per_row);
        int margin = (int) application.getResources().getDimension(R.dimen.sticker_preview_padding);
        // The padding is cast to int before it is multiplied, so a 7.5 px padding counts as 7 in
        // every gap.
        int width = (screenWidth - margin * (stickersPerRow + 1)) / stickersPerRow;
        return new ObservableValue<>(width);
    }

    @Provides
    public ObservableValue<Integer> provideLargeAvatarSize(Resources resources) {
        return new ObservableValue<>((int) resources.getDimension(R.dimen.large_avatar_size));
    }

    @Provides
    public ObservableValue<Integer> provideAdmirersFavoritesWidth(Application application) {
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int cardsPerRow = application.getResources().getInteger(R.integer.admirers_favorites_per_row);
        int margin = (int) application.getResources().getDimension(R.dimen.admirers_favorites_avatar_side_margin);
        int width = (screenWidth - margin * (cardsPerRow + 1)) / cardsPerRow;
        return new ObservableValue<>(width);
    }

    @Provides
    ObservableValue<Integer> provideInstagramViewpagerWidth(Application application) {
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // getDimensionPixelSize rounds the dimension, while the (int) casts above truncate; one
        // margin is kept on each side, e.g. 1080 − 2 × 16 = 1048.
        int margin = application.getResources().getDimensionPixelSize(R.dimen.instagram_viewpager_side_margin);
        int width = screenWidth - margin * 2;
        return new ObservableValue<>(width);
    }
}
