/*
 * Runs the app's main three-page screen (home at index 0, chats at 1, likes at 2), with its search
 * bar, nearby toggle button and tab beacons, and acts as the hub for local broadcasts from the
 * rest of the UI. onViewCreated binds views, injects dependencies and builds the pager. onResume
 * registers the broadcast receivers and starts Rx pipelines bound with bindToLifecycle, which end
 * them at onPause; onPause also unregisters the same receivers and records pause state. Receivers
 * turn intents into dialogs, fragment transactions, content-provider writes and REST calls, often
 * sending further local broadcasts, and several feed PublishSubjects that the onResume pipelines
 * drain with debounce or concatMap. Shared ObservableValue and Preference fields carry tab,
 * search, sync and promo state between pipelines, and one seenGuardFlag stops a second promo
 * dialog from opening while one is claimed.
 */
package me.mint.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.rx.preferences.Preference;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.api.rest.v1.model.NewChat;
import me.mint.data.api.MintApiRepository;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.chat.ChatStore;
import me.mint.data.core.ElapsedClock;
import me.mint.data.db.ContentStore;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.giphy.GifFileCache;
import me.mint.data.gtm.Analytics;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.data.user.UserEvent;
import me.mint.data.user.UserRepository;
import me.mint.db.MintDbContract;
import me.mint.location.LocationPermissionHelper;
import me.mint.rx.ErrorLogger;
import me.mint.rx.SilentSubscriber;
import me.mint.service.ChatPhotoUploadService;
import me.mint.service.MqttService;
import me.mint.service.SyncService;
import me.mint.ui.adapter.HomePagerAdapter;
import me.mint.ui.animation.AnimationEndListener;
import me.mint.ui.animation.TextChangeBase;
import me.mint.ui.animation.TextChangeListener;
import me.mint.ui.animation.ViewPagerObservable;
import me.mint.ui.callbacks.ChatActionListener;
import me.mint.ui.chat.ChatFragment;
import me.mint.ui.chat.dialog.SendChatPhotoDialogFragment;
import me.mint.ui.chat.dialog.SendChatStickerDialogFragment;
import me.mint.ui.instagram.InstagramPhotoViewerFragment;
import me.mint.ui.instagram.dialog.ConnectInstagramDialog;
import me.mint.ui.premium.GetPremiumToCommunicateDialogFragment;
import me.mint.ui.premium.alerts.GetPremiumForUnlimitedChatsDialog;
import me.mint.ui.premium.alerts.GetPremiumToUnlockAdmirersDialogFragment;
import me.mint.ui.premium.trial.PremiumTrialDialogFragment;
import me.mint.ui.profile.MeFragment;
import me.mint.ui.profile.ProfileFragment;
import me.mint.ui.rate.RateAppFragmentDialog;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;
import me.mint.ui.spotify.SpotifyLibraryFragment;
import me.mint.ui.spotify.SpotifyTrackViewerFragment;
import me.mint.ui.spotify.dialog.ConnectSpotifyFragmentDialog;
import me.mint.ui.view.SlidingTabLayout;
import me.mint.ui.view.SwipeDisablingViewPager;
import me.mint.ui.view.transform.CircleTransformation;
import me.mint.utils.ActivityUtils;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.DateTimeUtils;
import me.mint.utils.IntentUtils;
import me.mint.utils.Logger;
import me.mint.utils.ObjectUtils;
import me.mint.utils.SpringButtonUtils;
import me.mint.utils.StringNormalizer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Implements LoadStateListener so UnseenChatCountReceiver can toggle the chats beacon, and
 * ChatActionListener so the static receivers at the end of the class can call back into it through
 * a weak reference.
 */
public class MainFragment extends RxFragment implements LoadStateListener, ChatActionListener {
    /**
     * Many of these package-private fields are never assigned in this class, so their values can
     * only come from outside it, such as the inject(this) call in onViewCreated; code that reads
     * them before that call sees null.
     */
    SyncManager syncManager;
    SpotifyRepository spotifyRepository;
    ContentStore databaseHelper;
    ErrorHandler errorReporter;
    Analytics analyticsTracker;
    ChatStore chatRepository;
    ChatMessageRepository chatApi;
    LocalBroadcastManager localBroadcastManager;
    SpringSystem springSystem;
    DiscoveredProfileStore discoveryRepository;
    /**
     * Gates both the in-app message banner and the vibration in onCardShared.
     */
    ObservableValue<Boolean> inAppNotificationsEnabled;
    /**
     * The value "available" starts a sync, a SyncService run and a nearby search request in
     * onResume; any other value sets syncStatus to "not_synced" and broadcasts a no-internet
     * error.
     */
    ObservableValue<String> connectionState;
    /**
     * Overwritten with the time returned by getNewUserChatsSeen once the chats list has been
     * marked seen.
     */
    Preference<Long> lastSeenChatsTime;
    Preference<Long> lastSeenAdmirersTime;
    Preference<Long> lastSeenTime;
    /**
     * onPause copies lastSeenAdmirersTime here, keeping the value as it stood when the screen was
     * left.
     */
    Preference<Long> lastSeenAdmirersTimeBeforePause;
    /**
     * The tab layout's page listener resets this to false when page 0 or 1 is selected while it is
     * true.
     */
    ObservableValue<Boolean> pagerSwipeEnabledFlag;
    /**
     * Paired with invitedUserId: onResume sends the invite acceptance only while this is exactly
     * FALSE, and it is set to true only after sendInvites succeeds.
     */
    Preference<Boolean> inviteAcceptSent;
    Preference<Boolean> favoritesSeenFlag;
    Preference<String> connectInstagramPromoStatus;
    Preference<String> connectInstagramPromoGif;
    Preference<String> chatPhotoPromoStatus;
    Preference<String> chatStickerPromoStatus;
    Preference<String> chatPhotoPromoGif;
    Preference<Boolean> spareBooleanPreference;
    ObservableValue<Boolean> spareBooleanValue;
    NearbyDiscoveryManager nearbyDiscoveryManager;
    /**
     * Must be true for the nearby hint popup to be shown.
     */
    Preference<Boolean> homeSearchAllowedFlag;
    ObservableValue<Long> spareLongValue;
    ObservableValue<Integer> spareIntValue;
    /**
     * Combined with hasSeenHomeSearchAfterNewFlag in onResume; only this flag's value decides the
     * home beacon, the other just re-runs the check.
     */
    ObservableValue<Boolean> hasAllNewDiscoverablesFlag;
    ObservableValue<Boolean> hasSeenHomeSearchAfterNewFlag;
    /**
     * Read by saveNearbyLocation to choose which user's photos to prefetch; an empty or null id
     * skips the prefetch.
     */
    ObservableValue<String> nearbyUserId;
    /**
     * Drives the chats beacon and the chats-seen refresh; reset to 0 after the server confirms the
     * chats were seen.
     */
    Preference<Integer> unseenChatCount;
    /**
     * Drives the likes beacon and the tab-2 click action; reset to 0 by the admirers-seen
     * pipeline.
     */
    Preference<Integer> unseenAdmirersCount;
    Preference<String> spareStringPreference;
    Preference<String> admirersUnlockStatus;
    /**
     * Holds "home", "chats" or "likes"; only updateCurrentTab writes it, from the pager position.
     */
    ObservableValue<String> currentTab;
    /**
     * Inner likes tab, compared against "admirers" and "favorites"; this class only reads it.
     */
    ObservableValue<String> currentLikesTab;
    /**
     * Null means no chat is open. OpenChatBroadcastReceiver sets it before adding a ChatFragment
     * and refuses to open another while it is set; this class never clears it.
     */
    ObservableValue<String> currentlyOpenChatId;
    /**
     * Works as a guard: openProfileReceiver opens a profile only while this is null, and the
     * admirers-seen pipeline is skipped while it is set. This class never sets it back to null.
     */
    ObservableValue<String> openedProfileId;
    /**
     * onCardShared treats a value equal to ProfileFragment.TAG2 as hiding the chat, so a banner is
     * shown.
     */
    ObservableValue<String> currentProfileTag;
    Preference<Boolean> showNoLocationPermissions;
    /**
     * With currentTab "chats", makes onCardShared count the chats list as on screen.
     */
    ObservableValue<Boolean> chatsScreenVisible;
    ObservableValue<Boolean> spareVisibilityFlag;
    /**
     * Each time this becomes true, onResume's pipeline asks nearbyDiscoveryManager for a new
     * search.
     */
    Preference<Boolean> blockedUpdatesFlag;
    UserRepository userRepository;
    MintApiRepository restApi;
    ElapsedClock clock;
    ObservableValue<Long> lastPauseTime;
    ObservableValue<Long> spareTimestamp;
    /**
     * Values used in this class: "first_search" (set in onPause), "can_restart" (triggers a
     * refresh), "have_results" (allows the rate-app dialog) and "error" (set when the nearby
     * search stream fails).
     */
    ObservableValue<String> searchState;
    ObservableValue<String> nearbyState;
    /**
     * Combined with currentTab in subscribePagerSwipe only as a trigger, and also handed to the
     * pager adapter.
     */
    ObservableValue<Boolean> searchVisibleFlag;
    /**
     * Set to true in onPause and on every nearby toggle; this class never reads it.
     */
    ObservableValue<Boolean> pausedFlag;
    /**
     * Counts shown in the search hint through getQuantityString while the admirers or favorites
     * tab is open.
     */
    ObservableValue<Integer> admirersSearchCount;
    ObservableValue<Integer> favoritesSearchCount;
    /**
     * "synced" triggers a nearby search request; set to "not_synced" on pause and whenever the
     * connection is not "available".
     */
    ObservableValue<String> syncStatus;
    ObservableValue<AtomicLong> lastPhotoTime;
    /**
     * True while the nearby page is active; it switches the toggle icon, hides the home beacon,
     * enables pager swipe and blocks the nearby hint.
     */
    ObservableValue<Boolean> nearbyActiveFlag;
    /**
     * Shared by every promo and hint pipeline: each one must win compareAndSet(false, true) before
     * it shows anything, so only one can claim it at a time; in this class only hideNearbyHint
     * sets it back to false.
     */
    ObservableValue<AtomicBoolean> seenGuardFlag;
    Preference<String> nearbyActiveHintStatus;
    Preference<String> premiumTrialPromoStatus;
    Subject<Void, Void> voidSubject;
    /**
     * Emits true when the home tab is tapped while its beacon shows, and false when it is tapped
     * while home is already the current tab.
     */
    Subject<Boolean, Boolean> fastForwardSubject;
    /**
     * Fed by likeUserReceiver and drained by buildLikeObservable, which sends the likes and
     * unlikes to the server.
     */
    Subject<Bundle, Bundle> likeUserSubject;
    /**
     * Each event leads subscribeBlockedUpdates to prefetch that user's avatars.
     */
    Subject<UserEvent, UserEvent> profileChangeSubject;
    ContentResolver contentResolver;
    /**
     * The message banner now on screen; set from the Crouton onDisplayed callback and cleared on
     * removal, on click and by the 2.5 s hide pipeline.
     */
    de.keyboardsurfer.android.widget.crouton.Crouton inAppNotification;
    InputMethodManager inputMethodManager;
    /**
     * Looked up 2 s after onViewCreated, so it is null before then; closeDrawerReceiver checks for
     * that.
     */
    DrawerFragment drawerFragment;
    /**
     * Created in setupViewPager; several helpers null-check it because subscriptions can fire
     * around view creation.
     */
    HomePagerAdapter pagerAdapter;
    /**
     * Snapshots taken by setupTabSubscriptions so its pipeline reacts only to real tab changes.
     */
    String previousAdmirersFavoritesTab;
    String previousOpenTab;
    ObservableValue<Boolean> shownPagerFlag;
    ObservableValue<Long> spareTimeValue;
    ObservableValue<Boolean> spareToggleValue;
    Preference<String> userAvatarUrl;
    ObservableValue<Boolean> spareStateFlag;
    /**
     * Set from server chat responses; the unlimited-chats promo is held back while
     * DateTimeUtils.isWithinNextDay holds for this time.
     */
    Preference<Long> newChatsBlockedUntil;
    /**
     * Updated from an addFavorite response when the server returns a blocked-until time.
     */
    Preference<Long> newLikesBlockedUntil;
    /**
     * Promo statuses: the value "unseen" starts the matching dialog pipeline in
     * setupBeaconSubscriptions or the subscribe methods, and several pipelines write "seen" back
     * after telling the server.
     */
    Preference<String> unseenAdmirersTrialDialogStatus;
    Preference<String> unlimitedChatsPromoStatus;
    Preference<String> unlockAdmirersPromoStatus;
    Preference<String> rateAppPromoStatus;
    /**
     * Must be true for the unlock-admirers promo; that pipeline sets it to false after the server
     * call succeeds.
     */
    ObservableValue<Boolean> unlockAdmirersPromoPending;
    Preference<String> unlimitedChatsPromoGif;
    Preference<String> unlockAdmirersPromoGif;
    /**
     * Several promo pipelines wait until their gif is in this cache before showing a dialog.
     */
    GifFileCache gifFileCache;
    Preference<Boolean> vibrationEnabled;
    Preference<String> connectSpotifyPromoStatus;
    Preference<String> connectSpotifyPromoGif;
    /**
     * When set, onResume tries to send the invite acceptance for this id.
     */
    Preference<String> invitedUserId;
    /**
     * Target size handed to the avatar prefetch in saveNearbyLocation.
     */
    ObservableValue<Integer> photoWidth;
    ObservableValue<Integer> photoHeight;
    Picasso picasso;
    /**
     * Used for background avatar prefetching; picasso is used for on-screen loads such as the
     * banner avatar.
     */
    Picasso prefetchPicasso;
    /**
     * Consumed and cleared by handleNotificationBundle on each resume.
     */
    ObservableValue<Bundle> pendingNotificationBundle;
    /**
     * Null-checked in onDestroy before watching this fragment.
     */
    RefWatcher refWatcher;
    Resources resources;
    /**
     * Created once in onCreate, unlike the other receivers, which are rebuilt on every resume;
     * registered and unregistered with them.
     */
    private UnseenChatCountReceiver unseenChatCountReceiver;
    private OpenChatBroadcastReceiver openChatReceiver;
    private ShowNoLocationPermissionsGrantedBroadcastReceiver noLocationPermissionsReceiver;
    private BroadcastReceiver newChatMessageReceiver;
    /**
     * The banner view and its children are inflated once in onViewCreated and reused for every
     * incoming-message banner.
     */
    private CircleTransformation avatarTransform;
    private View notificationView;
    private ImageView notificationAvatarImage;
    private TextView notificationNameText;
    private TextView notificationMessageText;
    private ImageButton notificationCloseButton;
    /**
     * Overwritten by each banner update, so a banner click opens the chat of the latest message.
     */
    private String bannerChatId;
    private String bannerParticipantUserId;
    private GoToInstagramBroadcastReceiver goToInstagramReceiver;
    private ListenOnSpotifyBroadcastReceiver listenOnSpotifyReceiver;
    private OpenMeProfileBroadCastReceiver openMeProfileReceiver;
    private OpenSpotifyTracksLibraryBroadcastReceiver openSpotifyTracksLibraryReceiver;
    private RemoveSpotifyTrackBroadcastReceiver removeSpotifyTrackReceiver;
    private ShowGetPremiumToCommunicateDialogBroadcastReceiver showGetPremiumToCommunicateReceiver;
    private ShowPopularPeopleBroadcastReceiver showPopularPeopleReceiver;
    private ShowGetPremiumForUnlimitedChatsBroadcastReceiver showGetPremiumForUnlimitedChatsReceiver;
    private ShowGetPremiumToUnlockAdmirersBroadcastReceiver showGetPremiumToUnlockAdmirersReceiver;
    private ShowSpotifyTrackBroadCastReceiver showSpotifyTrackReceiver;
    private ShowInstagramPhotoBroadCastReceiver showInstagramPhotoReceiver;
    private ShowUnlimitedLikesDialogBroadcastReceiver showUnlimitedLikesReceiver;
    /**
     * Only one of these three watchers is attached to mSearchEditText at a time; each setup method
     * removes all three before adding its own.
     */
    private TextChangeBase searchWatcherMain;
    private TextChangeBase searchWatcherAdmirers;
    private TextChangeBase searchWatcherFavorites;
    /**
     * The latest nearby toggle animation; toggleNearbyActive ignores taps until it has ended.
     */
    private Animation nearbyAnimation;
    /**
     * Receives 0 when the admirers list is marked seen.
     */
    Subject<Integer, Integer> admirersCountSubject;
    /**
     * Spring and scale listener for the nearby button, made in setupNearby and attached or
     * detached on resume and pause.
     */
    private Spring nearbySpring;
    private com.facebook.rebound.SpringListener nearbySpringListener;
    LocationPermissionHelper locationHelper;
    /**
     * A non-null token starts a sync in onResume, and the token is passed to the retry checks of
     * two promo pipelines.
     */
    Preference<String> sessionToken;
    /**
     * Period in seconds of the nearby refresh interval, read once per onResume.
     */
    ObservableValue<Long> refreshIntervalSeconds;
    ObservableValue<Long> spareLongSetting;
    ObservableValue<Long> spareDurationSetting;
    @Bind(R.id.back_button)
    ImageButton mBackButton;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.drawer_toggle)
    View mDrawerToggle;
    @Bind(R.id.main_open_nearby_active_button)
    ImageButton mOpenNearbyActiveButton;
    @Bind(R.id.open_nearby_active_hint)
    View mOpenNearbyActivePopup;
    @Bind(R.id.open_nearby_active_hint_touch_handler)
    View mOpenNearbyActivePopupTouchHandler;
    @Bind(R.id.open_search_button)
    ImageButton mOpenSearchButton;
    @Bind(R.id.opened_search_layout)
    View mOpenedSearchLayout;
    @Bind(R.id.search_edit_text)
    EditText mSearchEditText;
    @Bind(R.id.search_layout)
    View mSearchLayout;
    @Bind(R.id.sliding_tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @Bind(R.id.viewpager)
    SwipeDisablingViewPager mViewPager;
    /**
     * PublishSubjects: an item emitted while no pipeline is subscribed, such as after onPause has
     * ended the bindToLifecycle subscriptions, is dropped rather than queued.
     */
    final Subject<Void, Void> admirersSeenSubject = PublishSubject.create();
    final Subject<Bundle, Bundle> createMessageSubject = PublishSubject.create();
    final Subject<Bundle, Bundle> resendMessageSubject = PublishSubject.create();
    /**
     * Fired by showNearbyButton so the nearby hint pipeline re-checks its conditions once the
     * button is visible.
     */
    private final Subject<Void, Void> nearbyShownSubject = PublishSubject.create();
    /**
     * Each new banner emits here; the 2.5 s debounce in onResume then hides the banner after the
     * last message.
     */
    private final Subject<Void, Void> hideBannerSubject = PublishSubject.create();
    /**
     * Requests to mark chats seen; debounced by 500 ms in onResume.
     */
    private final Subject<Void, Void> chatsRefreshSubject = PublishSubject.create();
    /**
     * Only feeds admirersSeenSubject; the debounce and the seen logic live in onResume().
     */
    private final BroadcastReceiver seenAdmirerReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            admirersSeenSubject.onNext(null);
        }
    };
    /**
     * The extras bundle goes to the resend pipeline in onResume(); the keys read there are the
     * contract for senders.
     */
    private final BroadcastReceiver resendMessageReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            resendMessageSubject.onNext(intent.getExtras());
        }
    };
    /**
     * Like resendMessageReceiver but for new messages; the bundle keys read by the create pipeline
     * in onResume are the contract for senders.
     */
    private final BroadcastReceiver createMessageReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            createMessageSubject.onNext(intent.getExtras());
        }
    };
    /**
     * Adds the trial screen to the fragment manager this fragment lives in;
     * commitAllowingStateLoss lets a broadcast that arrives after state is saved still commit
     * instead of throwing.
     */
    private final BroadcastReceiver admirersTrialReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            LikesAdmirersTrialActiveFragment fragment = new LikesAdmirersTrialActiveFragment();

            MainFragment.this.getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out_slow, R.anim.fade_in_slow, R.anim.fade_out_slow)
                    .add(R.id.main, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    };
    /**
     * Only the first open request is handled while openedProfileId is null; a second request is
     * ignored until another component clears that value.
     */
    private final BroadcastReceiver openProfileReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            if (openedProfileId.getValue() == null) {
                openedProfileId.setValue(intent.getStringExtra("userId"));
                ProfileFragment fragment = new ProfileFragment();
                fragment.setArguments(intent.getExtras());
                MainFragment.this.getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                        .add(R.id.main, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        }
    };
    /**
     * Receives userId and reason from reportUserDialogReceiver's broadcast and sends the report to
     * the server.
     */
    private final BroadcastReceiver reportUserReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            String userId = intent.getStringExtra("userId");
            String reason = intent.getStringExtra("reason");

            // The REST call runs on io and the confirmation is built on the main thread; it is
            // shown only if the fragment still has an activity.
            restApi.reportUser(userId, reason)
                    .compose(MainFragment.this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                        AppCompatActivity activity = getAppCompatActivity();
                        if (activity != null) {
                            new AlertDialog.Builder(activity)
                                    .setMessage(R.string.report_has_been_sent)
                                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                                    })
                                    .create()
                                    .show();
                        }
                    }, error -> errorReporter.handleError(error));
        }
    };
    /**
     * Asks for confirmation; confirming broadcasts broadcastDeleteChat with the same chatId, which
     * deleteChatReceiver handles. Cancel does nothing.
     */
    private final BroadcastReceiver deleteChatDialogReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            AppCompatActivity activity = getAppCompatActivity();

            if (activity != null) {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.are_you_sure_you_want_to_delete_chat_with_this_user)
                        .setPositiveButton(R.string.delete, (dialog, which) -> {
                            Intent i = new Intent("broadcastDeleteChat");
                            i.putExtra("chatId", intent.getStringExtra("chatId"));
                            localBroadcastManager.sendBroadcast(i);
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        })
                        .create()
                        .show();
            }
        }
    };
    /**
     * Same pattern as the delete dialog; confirming broadcasts broadcastDeleteChatHistory for
     * deleteChatHistoryReceiver.
     */
    private final BroadcastReceiver clearHistoryDialogReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            AppCompatActivity activity = getAppCompatActivity();

            if (activity != null) {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.are_you_sure_you_want_to_clear_chat_history)
                        .setPositiveButton(R.string.clear, (dialog, which) -> {
                            Intent i = new Intent("broadcastDeleteChatHistory");
                            i.putExtra("chatId", intent.getStringExtra("chatId"));
                            localBroadcastManager.sendBroadcast(i);
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        })
                        .create()
                        .show();
            }
        }
    };
    /**
     * Shows five reasons, then broadcasts broadcastBlockUser with the chosen reason key and the
     * userId for blockUserReceiver.
     */
    private final BroadcastReceiver blockUserDialogReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            AppCompatActivity activity = getAppCompatActivity();

            if (activity != null) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.select_a_reason)
                        .setItems(new String[]{
                                resources.getString(R.string.no_reason),
                                resources.getString(R.string.stolen_photo),
                                resources.getString(R.string.inappropriate_content),
                                resources.getString(R.string.rude_or_abusive),
                                resources.getString(R.string.spam)
                        }, (dialog, which) -> {
                            Intent i = new Intent("broadcastBlockUser");
                            // which is the index into the label array above, so the cases must
                            // stay in the same order; for example tapping the third label (which
                            // 2) sends "inappropriate_content".
                            switch (which) {
                                case 0:
                                    i.putExtra("reason", "no_reason");
                                    break;
                                case 1:
                                    i.putExtra("reason", "stolen_photo");
                                    break;
                                case 2:
                                    i.putExtra("reason", "inappropriate_content");
                                    break;
                                case 3:
                                    i.putExtra("reason", "rude_or_abusive");
                                    break;
                                case 4:
                                    i.putExtra("reason", "spam");
                                    break;
                                default:
                                    break;
                            }

                            i.putExtra("userId", intent.getStringExtra("userId"));
                            localBroadcastManager.sendBroadcast(i);

                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancel, (dialog1, which1) -> {
                        })
                        .create()
                        .show();
            }
        }
    };
    /**
     * Same as the block dialog but without the no-reason item, so every index is shifted by one:
     * which 0 sends "stolen_photo". It broadcasts broadcastReportUser for reportUserReceiver.
     */
    private final BroadcastReceiver reportUserDialogReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            AppCompatActivity activity = getAppCompatActivity();

            if (activity != null) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.select_a_reason)
                        .setItems(new String[]{
                                resources.getString(R.string.stolen_photo),
                                resources.getString(R.string.inappropriate_content),
                                resources.getString(R.string.rude_or_abusive),
                                resources.getString(R.string.spam)
                        }, (dialog, which) -> {
                            Intent i = new Intent("broadcastReportUser");
                            switch (which) {
                                case 0:
                                    i.putExtra("reason", "stolen_photo");
                                    break;
                                case 1:
                                    i.putExtra("reason", "inappropriate_content");
                                    break;
                                case 2:
                                    i.putExtra("reason", "rude_or_abusive");
                                    break;
                                case 3:
                                    i.putExtra("reason", "spam");
                                    break;
                                default:
                                    break;
                            }
                            i.putExtra("userId", intent.getStringExtra("userId"));
                            localBroadcastManager.sendBroadcast(i);

                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancel, (dialog1, which1) -> {
                        })
                        .create()
                        .show();
            }
        }
    };
    /**
     * Chooser only: item 0 opens the block dialog and item 1 the report dialog, each through a
     * local broadcast carrying just the userId.
     */
    private final BroadcastReceiver blockReportDialogReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            AppCompatActivity activity = getAppCompatActivity();

            if (activity != null) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.select_an_action)
                        .setItems(new String[]{
                                resources.getString(R.string.block),
                                resources.getString(R.string.report)
                        }, (dialog, which) -> {
                            switch (which) {
                                case 0:
                                    Intent blockUserDialogIntent = new Intent("broadcastShowBlockUserDialog");
                                    blockUserDialogIntent.putExtra("userId", intent.getStringExtra("userId"));
                                    localBroadcastManager.sendBroadcast(blockUserDialogIntent);
                                    break;
                                case 1:
                                    Intent reportUserDialogIntent = new Intent("broadcastShowReportUserDialog");
                                    reportUserDialogIntent.putExtra("userId", intent.getStringExtra("userId"));
                                    localBroadcastManager.sendBroadcast(reportUserDialogIntent);
                                    break;
                                default:
                                    break;
                            }
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancel, (dialog1, which1) -> {
                        })
                        .create()
                        .show();
            }
        }
    };
    /**
     * Extras must hold "userId" and the boolean "operation" (true for like, false for unlike), as
     * buildLikeObservable reads them.
     */
    private final BroadcastReceiver likeUserReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            likeUserSubject.onNext(intent.getExtras());
        }
    };
    /**
     * Updates local data for one userId: admirer, favorite, chat and block rows get sync_state 2
     * (chats also state 2), and the discovered row is deleted.
     */
    private final BroadcastReceiver profileRemovedReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            String userId = intent.getStringExtra("userId");

            ContentValues admirerValues = new ContentValues();
            admirerValues.put("sync_state", 2);
            contentResolver.update(MintDbContract.AdmirersTable.contentUri, admirerValues, "user_id = ?", new String[]{userId});

            ContentValues favoriteValues = new ContentValues();
            favoriteValues.put("sync_state", 2);
            contentResolver.update(MintDbContract.FavoritesTable.contentUri, favoriteValues, "user_id = ?", new String[]{userId});

            // Remove discovered
            contentResolver.delete(MintDbContract.DiscoveredTable.contentUri, "user_id = ?", new String[]{userId});

            ContentValues chatValues = new ContentValues();
            chatValues.put("state", 2);
            chatValues.put("sync_state", 2);
            contentResolver.update(MintDbContract.ChatsTable.contentUri, chatValues, "participant_user_id = ?", new String[]{userId});

            ContentValues userToBlockValues = new ContentValues();
            userToBlockValues.put("sync_state", 2);
            contentResolver.update(MintDbContract.BlocksTable.contentUri, userToBlockValues, "user_id = ?", new String[]{userId});

            // Notifies seven URIs, including profiles and profile photos, which this receiver does
            // not write, so every list observing them reloads; then broadcastCreatedDiscovered is
            // sent.
            contentResolver.notifyChange(MintDbContract.AdmirersTable.contentUri, null);
            contentResolver.notifyChange(MintDbContract.FavoritesTable.contentUri, null);
            contentResolver.notifyChange(MintDbContract.ChatsTable.contentUri, null);
            contentResolver.notifyChange(MintDbContract.BlocksTable.contentUri, null);
            contentResolver.notifyChange(MintDbContract.ProfilesTable.contentUri, null);
            contentResolver.notifyChange(MintDbContract.DiscoveredTable.contentUri, null);
            contentResolver.notifyChange(MintDbContract.ProfilePhotosTable.contentUri, null);

            localBroadcastManager.sendBroadcast(new Intent("broadcastCreatedDiscovered"));
        }
    };
    /**
     * After the server delete, three values for the chat are read in parallel; zip waits until all
     * three have emitted.
     */
    private final BroadcastReceiver deleteChatMessageReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            final String chatMessageId = intent.getStringExtra("chatMessageId");
            final String chatId = intent.getStringExtra("chatId");

            // observeOn(io) moves the zip and the provider writes off the delivering thread;
            // notifications go out on the main thread once the writes are done.
            chatApi.deleteMessage(chatMessageId)
                    .compose(MainFragment.this.bindToLifecycle())
                    .observeOn(Schedulers.io())
                    .flatMap(succeeded -> Observable.zip(
                            chatApi.lastMessageText(chatId),
                            chatApi.countMessages(chatId),
                            chatRepository.hasPendingSync(chatId), (lastChatMessage, lastChatMessageType, chatHasErrors) -> {
                                // The first two zipped values go into the chat row's last_message
                                // and last_message_type columns, the third into has_errors of the
                                // chat's sync row.
                                final ContentValues chatValues = new ContentValues();
                                chatValues.put("last_message", lastChatMessage);
                                chatValues.put("last_message_type", lastChatMessageType);
                                contentResolver.update(MintDbContract.ChatsTable.contentUri, chatValues, "id = ?", new String[]{chatId});

                                final ContentValues chatSyncValues = new ContentValues();
                                chatSyncValues.put("has_errors", chatHasErrors);
                                contentResolver.update(MintDbContract.ChatsSyncTable.contentUri, chatSyncValues, "chat_id = ?", new String[]{chatId});

                                return null;
                            }))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                        contentResolver.notifyChange(MintDbContract.ChatMessagesTable.contentUri, null);
                        contentResolver.notifyChange(MintDbContract.ChatsTable.contentUri, null);
                    }, errorReporter::handleError);
        }
    };
    /**
     * Runs after the repository delete succeeds: the chat's messages and sync row are removed, but
     * the chat row itself is kept and reset.
     */
    private final BroadcastReceiver deleteChatReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            final String chatId = intent.getStringExtra("chatId");

            chatRepository.deleteChat(chatId)
                    .compose(MainFragment.this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(success -> {
                        contentResolver.delete(MintDbContract.ChatMessagesTable.contentUri, "chat_id = ?", new String[]{chatId});
                        contentResolver.delete(MintDbContract.ChatsSyncTable.contentUri, "chat_id = ?", new String[]{chatId});

                        // The row's message fields are cleared, state and sync_state set to 2 and
                        // was_deleted to true; then broadcastCloseChat with the chatId closes the
                        // open chat view.
                        final ContentValues chatValues = new ContentValues();
                        chatValues.put("last_message", "");
                        chatValues.put("last_message_type", 0);
                        chatValues.putNull("last_message_id");
                        chatValues.putNull("first_message_id");
                        chatValues.put("first_message_time", 0);
                        chatValues.put("last_received_message", 0);
                        chatValues.put("last_read_message", 0);
                        chatValues.put("state", 2);
                        chatValues.put("was_deleted", true);
                        chatValues.put("sync_state", 2);
                        contentResolver.update(MintDbContract.ChatsTable.contentUri, chatValues, "id = ?", new String[]{chatId});

                        contentResolver.notifyChange(MintDbContract.ChatsTable.contentUri, null);
                        contentResolver.notifyChange(MintDbContract.ChatMessagesTable.contentUri, null);

                        final Intent closeChatIntent = new Intent("broadcastCloseChat");
                        closeChatIntent.putExtra("chatId", chatId);
                        localBroadcastManager.sendBroadcast(closeChatIntent);

                        return null;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                    }, error -> errorReporter.handleError(error));
        }
    };
    /**
     * Same reset as deleteChatReceiver but after leaveChat, with sync_state 3 and
     * was_history_deleted; state is left unchanged and no close-chat broadcast is sent.
     */
    private final BroadcastReceiver deleteChatHistoryReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            final String chatId = intent.getStringExtra("chatId");

            chatRepository.leaveChat(chatId)
                    .compose(MainFragment.this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(success -> {
                        contentResolver.delete(MintDbContract.ChatMessagesTable.contentUri, "chat_id = ?", new String[]{chatId});
                        contentResolver.delete(MintDbContract.ChatsSyncTable.contentUri, "chat_id = ?", new String[]{chatId});

                        ContentValues values = new ContentValues();
                        values.put("last_message", "");
                        values.put("last_message_type", 0);
                        values.putNull("last_message_id");
                        values.putNull("first_message_id");
                        values.put("first_message_time", 0);
                        values.put("last_received_message", 0);
                        values.put("last_read_message", 0);
                        values.put("sync_state", 3);
                        values.put("was_history_deleted", true);
                        contentResolver.update(MintDbContract.ChatsTable.contentUri, values, "id = ?", new String[]{chatId});

                        contentResolver.notifyChange(MintDbContract.ChatsTable.contentUri, null);
                        contentResolver.notifyChange(MintDbContract.ChatMessagesTable.contentUri, null);
                        return null;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                    }, error -> errorReporter.handleError(error));
        }
    };
    /**
     * Stores the server's last read time on the chat row; no hop to the main thread, because
     * nothing here touches views.
     */
    private final BroadcastReceiver markChatReadReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            final String chatId = intent.getStringExtra("chatId");

            chatApi.markChatRead(chatId)
                    .compose(MainFragment.this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(chat -> {
                        ContentValues values = new ContentValues();
                        values.put("last_read_message", chat.getLastReadTime());
                        contentResolver.update(MintDbContract.ChatsTable.contentUri, values, "id = ?", new String[]{chatId});

                        contentResolver.notifyChange(MintDbContract.ChatsTable.contentUri, null);
                        return null;
                    })
                    .subscribe(ignored -> {
                    }, error -> {
                        timber.log.Timber.e(error, "Unable to mark chat as read");
                        errorReporter.handleError(error);
                    });
        }
    };
    /**
     * After the server accepts the block, a block row is inserted and every local trace of the
     * user is updated or removed before the confirmation dialog.
     */
    private final BroadcastReceiver blockUserReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            final String userId = intent.getStringExtra("userId");
            String reason = intent.getStringExtra("reason");

            restApi.blockUser(userId, reason)
                    .compose(MainFragment.this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(success -> {
                        // Chats with the user get state and sync_state 2; admirer, favorite,
                        // discovered and nearby rows are deleted.
                        ContentValues blockValues = new ContentValues();
                        blockValues.put("user_id", userId);
                        blockValues.put("created_time", clock.now());
                        blockValues.put("sync_state", 1);
                        contentResolver.insert(MintDbContract.BlocksTable.contentUri, blockValues);

                        ContentValues chatValues = new ContentValues();
                        chatValues.put("state", 2);
                        chatValues.put("sync_state", 2);
                        contentResolver.update(MintDbContract.ChatsTable.contentUri, chatValues, "participant_user_id = ?", new String[]{userId});

                        contentResolver.delete(MintDbContract.AdmirersTable.contentUri, "user_id = ?", new String[]{userId});
                        contentResolver.delete(MintDbContract.FavoritesTable.contentUri, "user_id = ?", new String[]{userId});
                        contentResolver.delete(MintDbContract.DiscoveredTable.contentUri, "user_id = ?", new String[]{userId});
                        contentResolver.delete(MintDbContract.NearbyActiveTable.contentUri, "user_id = ?", new String[]{userId});

                        contentResolver.notifyChange(MintDbContract.BlocksTable.contentUri, null);
                        contentResolver.notifyChange(MintDbContract.ChatsTable.contentUri, null);
                        contentResolver.notifyChange(MintDbContract.AdmirersTable.contentUri, null);
                        contentResolver.notifyChange(MintDbContract.FavoritesTable.contentUri, null);
                        contentResolver.notifyChange(MintDbContract.DiscoveredTable.contentUri, null);
                        contentResolver.notifyChange(MintDbContract.NearbyActiveTable.contentUri, null);

                        // Close-chat and close-profile are keyed by userId, not chatId, so any
                        // open view of this user can close itself.
                        localBroadcastManager.sendBroadcast(new Intent("broadcastRefreshAllDiscovered"));

                        Intent closeChatIntent = new Intent("broadcastCloseChat");
                        closeChatIntent.putExtra("userId", userId);
                        localBroadcastManager.sendBroadcast(closeChatIntent);

                        final Intent closeProfileIntent = new Intent("broadcastCloseProfile");
                        closeProfileIntent.putExtra("userId", userId);
                        localBroadcastManager.sendBroadcast(closeProfileIntent);

                        return null;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                        AppCompatActivity activity = getAppCompatActivity();
                        if (activity != null) {
                            new AlertDialog.Builder(activity)
                                    .setMessage(R.string.user_has_been_blocked)
                                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                                    })
                                    .create()
                                    .show();
                        }
                    }, error -> errorReporter.handleError(error));
        }
    };
    /**
     * Removes the local block row after the server unblocks, then runs syncManager.syncAll.
     */
    private final BroadcastReceiver unblockUserReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            final String userId = intent.getStringExtra("userId");

            restApi.unblockUser(userId)
                    .compose(MainFragment.this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(block -> {
                        ContentValues values = new ContentValues();
                        values.put("user_id", userId);
                        values.put("created_time", clock.now());
                        values.put("sync_state", 1);
                        contentResolver.delete(MintDbContract.BlocksTable.contentUri, "user_id = ?", new String[]{userId});

                        contentResolver.notifyChange(MintDbContract.BlocksTable.contentUri, null);
                        return null;
                    })
                    .flatMap(success -> syncManager.syncAll())
                    .subscribe(ignored -> {
                    }, error -> errorReporter.handleError(error));
        }
    };
    /**
     * Removes every fragment in this fragment's manager except this one and the three tab fragment
     * classes, so overlays such as those added by admirersTrialReceiver or onToggleChanged close
     * first.
     */
    private final BroadcastReceiver openAdmirersTabReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            for (Fragment fragment : MainFragment.this.getFragmentManager().getFragments()) {
                if (fragment != null &&
                        !MainFragment.class.equals(fragment.getClass()) &&
                        !LikesFragment.class.equals(fragment.getClass()) &&
                        !HomeBrowserFragment.class.equals(fragment.getClass()) &&
                        !ChatsFragment.class.equals(fragment.getClass())) {
                    // getFragments can hold null slots, hence the null check above;
                    // commitAllowingStateLoss lets this run after state is saved.
                    MainFragment.this.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }

            // Page 2 is the likes tab; the page listeners then set currentTab to "likes".
            mViewPager.setCurrentItem(2);
        }
    };
    private final BroadcastReceiver closeDrawerReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            if (drawerFragment != null) {
                drawerFragment.closeDrawer();
            }
        }
    };
    /**
     * The keyboard is always hidden; an open search with empty text closes fully, while a search
     * with text stays open, loses focus and keeps its filter.
     */
    private final BroadcastReceiver hideSearchReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            inputMethodManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);

            if (mOpenedSearchLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(mSearchEditText.getText())) {
                    closeSearch();
                } else {
                    mSearchEditText.clearFocus();
                }
            }
        }
    };
    /**
     * notifyDataSetChanged makes the adapter re-evaluate its pages.
     */
    private final BroadcastReceiver profileChangedReceiver = new UiAvailableBroadcastReceiver(this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            pagerAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Pairs with resumeNearby: onResume() calls that, onPause() calls this, and both use the same
     * nearbySpringListener.
     */
    private void stopNearbyTracking() {
        nearbySpring.removeListener(nearbySpringListener);
    }

    /**
     * Counterpart of registerBroadcastReceivers, called at the end of onPause; each receiver is
     * removed on its own, so the order here does not matter.
     */
    private void unregisterReceivers() {
        localBroadcastManager.unregisterReceiver(showSpotifyTrackReceiver);
        localBroadcastManager.unregisterReceiver(openMeProfileReceiver);
        localBroadcastManager.unregisterReceiver(openSpotifyTracksLibraryReceiver);
        localBroadcastManager.unregisterReceiver(listenOnSpotifyReceiver);
        localBroadcastManager.unregisterReceiver(showGetPremiumForUnlimitedChatsReceiver);
        localBroadcastManager.unregisterReceiver(showGetPremiumToUnlockAdmirersReceiver);
        localBroadcastManager.unregisterReceiver(unseenChatCountReceiver);
        localBroadcastManager.unregisterReceiver(showGetPremiumToCommunicateReceiver);
        localBroadcastManager.unregisterReceiver(showPopularPeopleReceiver);
        localBroadcastManager.unregisterReceiver(showUnlimitedLikesReceiver);
        localBroadcastManager.unregisterReceiver(noLocationPermissionsReceiver);
        localBroadcastManager.unregisterReceiver(seenAdmirerReceiver);
        localBroadcastManager.unregisterReceiver(newChatMessageReceiver);
        localBroadcastManager.unregisterReceiver(openProfileReceiver);
        localBroadcastManager.unregisterReceiver(openChatReceiver);
        localBroadcastManager.unregisterReceiver(hideSearchReceiver);
        localBroadcastManager.unregisterReceiver(closeDrawerReceiver);
        localBroadcastManager.unregisterReceiver(deleteChatMessageReceiver);
        localBroadcastManager.unregisterReceiver(createMessageReceiver);
        localBroadcastManager.unregisterReceiver(resendMessageReceiver);
        localBroadcastManager.unregisterReceiver(deleteChatReceiver);
        localBroadcastManager.unregisterReceiver(deleteChatHistoryReceiver);
        localBroadcastManager.unregisterReceiver(markChatReadReceiver);
        localBroadcastManager.unregisterReceiver(blockUserDialogReceiver);
        localBroadcastManager.unregisterReceiver(reportUserDialogReceiver);
        localBroadcastManager.unregisterReceiver(deleteChatDialogReceiver);
        localBroadcastManager.unregisterReceiver(clearHistoryDialogReceiver);
        localBroadcastManager.unregisterReceiver(blockReportDialogReceiver);
        localBroadcastManager.unregisterReceiver(blockUserReceiver);
        localBroadcastManager.unregisterReceiver(unblockUserReceiver);
        localBroadcastManager.unregisterReceiver(reportUserReceiver);
        localBroadcastManager.unregisterReceiver(profileRemovedReceiver);
        localBroadcastManager.unregisterReceiver(admirersTrialReceiver);
        localBroadcastManager.unregisterReceiver(openAdmirersTabReceiver);
        localBroadcastManager.unregisterReceiver(likeUserReceiver);
        localBroadcastManager.unregisterReceiver(profileChangedReceiver);
        localBroadcastManager.unregisterReceiver(goToInstagramReceiver);
        localBroadcastManager.unregisterReceiver(showInstagramPhotoReceiver);
        localBroadcastManager.unregisterReceiver(removeSpotifyTrackReceiver);
    }

    /**
     * Called once from onViewCreated; resumeNearby and stopNearbyTracking only add and remove the
     * listener made here.
     */
    private void setupNearby() {
        nearbySpring = SpringButtonUtils.attachSpring(springSystem, mOpenNearbyActiveButton);
        nearbySpringListener = SpringButtonUtils.createScaleListener(mOpenNearbyActiveButton);
    }

    private void resumeNearby() {
        nearbySpring.addListener(nearbySpringListener);
    }

    /**
     * Used for the chats page: resets the hint to the generic text and leaves only the main
     * watcher attached, which broadcasts broadcastSearchFilter with the accent-stripped text on
     * every change.
     */
    private void setupSearchTextWatcher() {
        mSearchEditText.setHint(R.string.search);

        // Removing all three first keeps exactly one watcher; otherwise an older admirers or
        // favorites watcher would keep sending its own filter.
        mSearchEditText.removeTextChangedListener(searchWatcherFavorites);
        mSearchEditText.removeTextChangedListener(searchWatcherAdmirers);
        mSearchEditText.removeTextChangedListener(searchWatcherMain);

        searchWatcherMain = new TextChangeListener() {
            @Override
            public void onTextValueChanged(CharSequence sequence, int i, int i1, int i2) {
                String filterText = StringNormalizer.stripAccents(sequence);
                Intent intent = new Intent("broadcastSearchFilter");
                intent.putExtra("filter", filterText);
                localBroadcastManager.sendBroadcast(intent);
            }
        };
        mSearchEditText.addTextChangedListener(searchWatcherMain);
    }

    /**
     * The first stream hides the home beacon each time nearby becomes active.
     */
    private void setupSubscriptions() {
        nearbyActiveFlag.getObservable()
                .filter(active -> active)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(active -> hideHomeBeacon(), errorReporter::handleError);

        // Three triggers re-check the nearby hint: the button being shown, a change of the stored
        // hint status, and a move to page 0 (other pages map to null and are filtered out).
        Observable.merge(
                nearbyShownSubject.asObservable().map(ignored -> nearbyActiveHintStatus.get()),
                nearbyActiveHintStatus.asObservable(),
                ViewPagerObservable.pageChanges(mViewPager)
                        .map(index -> {
                            // Only page 0 passes the stored status; any other index becomes null.
                            if (index.intValue() == 0) {
                                return nearbyActiveHintStatus.get();
                            }
                            return null;
                        }))
                .compose(bindToLifecycle())
                .filter(status -> status != null)
                .filter("unseen"::equals)
                .filter(status -> !nearbyActiveFlag.getValue().booleanValue())
                .filter(status -> homeSearchAllowedFlag.get())
                .filter(status -> isNearbyButtonVisible())
                .filter(status -> seenGuardFlag.getValue().compareAndSet(false, true))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(status -> showNearbyHint())
                .observeOn(Schedulers.io())
                .flatMap(status -> restApi.updateAlertsBlocks("seen"))
                .doOnNext(ignored -> nearbyActiveHintStatus.set("seen"))
                .retry((attempt, error) -> new ErrorLogger().isRetryable(error))
                .subscribeOn(Schedulers.io())
                .subscribe(new SilentSubscriber());

        // Tapping the popup toggles nearby just as the button does.
        mOpenNearbyActivePopup.setOnClickListener(view -> toggleNearbyActive());
    }

    /**
     * The full-area touch handler closes the hint on any touch; returning false leaves the touch
     * unconsumed, so it still reaches the views beneath.
     */
    private void showNearbyHint() {
        mOpenNearbyActivePopupTouchHandler.setVisibility(View.VISIBLE);
        mOpenNearbyActivePopupTouchHandler.setOnTouchListener((view, event) -> {
            hideNearbyHint();
            return false;
        });
        if (mOpenNearbyActivePopup != null && mOpenNearbyActivePopup.getVisibility() != View.VISIBLE) {
            mOpenNearbyActivePopup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The guard is released only while the popup is not already gone, so the next promo or hint
     * may claim it; the popup is faded out and set to GONE when the fade ends.
     */
    private void hideNearbyHint() {
        clearNearbyTouchHandler();

        if (mOpenNearbyActivePopup != null && mOpenNearbyActivePopup.getVisibility() != View.GONE) {
            seenGuardFlag.getValue().set(false);
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
            mOpenNearbyActivePopup.startAnimation(fadeOutAnimation);
            fadeOutAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);

                    if (mOpenNearbyActivePopup != null) {
                        mOpenNearbyActivePopup.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void clearNearbyTouchHandler() {
        mOpenNearbyActivePopupTouchHandler.setOnTouchListener(null);
        mOpenNearbyActivePopupTouchHandler.setVisibility(View.GONE);
    }

    /**
     * False after ButterKnife.unbind as well as while the button is hidden.
     */
    private boolean isNearbyButtonVisible() {
        return mOpenNearbyActiveButton != null && mOpenNearbyActiveButton.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the adapter and wires three page listeners: the one added below, the adapter itself,
     * and the tab layout's own listener.
     */
    private void setupViewPager() {
        pagerAdapter = new HomePagerAdapter(getActivity(), userAvatarUrl, shownPagerFlag, nearbyActiveFlag, getChildFragmentManager(),
                nearbyDiscoveryManager, showNoLocationPermissions, searchVisibleFlag);
        mViewPager.setOffscreenPageLimit(getResources().getInteger(R.integer.main_offscreen_page_limit));
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // updateCurrentTab must run first, because
                // isSearchFragmentPlacedForCurrentPosition reads currentTab.
                updateCurrentTab(position);
                timber.log.Timber.d("onPageSelected isSearchFragmentPlacedForCurrentPosition %s, position %s",
                        isSearchFragmentPlacedForCurrentPosition(), position);
                // Swipe is only switched on here; subscribePagerSwipe decides when it is switched
                // off.
                if (isSearchFragmentPlacedForCurrentPosition()) {
                    setSwipeEnabled(true);
                }

                onPageChanged(position);
            }
        });
        mViewPager.addOnPageChangeListener(pagerAdapter);

        mSlidingTabLayout.setCustomTabView(R.layout.tab_item_main, R.id.tab_text, R.id.tab_image);
        // Home tab tap: a visible beacon fast-forwards with true and hides the beacon; a tap while
        // already on home fast-forwards with false and is tracked. If home is current and nearby
        // active, the nearby page also refreshes.
        mSlidingTabLayout.setCustomTabClickListener(0, view -> {
            final boolean hasBeacon = ((ImageView) mSlidingTabLayout.getIdToBeaconImageMap().get(0)).getVisibility() == View.VISIBLE;
            if (hasBeacon) {
                fastForwardSubject.onNext(true);
                hideHomeBeacon();
            } else if ("home".equals(currentTab.getValue())) {
                fastForwardSubject.onNext(false);

                analyticsTracker.trackEvent("HomeTab", "FastForwardTap");
            }

            if ("home".equals(currentTab.getValue()) && nearbyActiveFlag.getValue()) {
                pagerAdapter.refreshNearby();
            }
        });
        // Chats tab tap scrolls the chats list to the top when there are unseen chats or when
        // chats is already the current tab; both branches send the same broadcast.
        mSlidingTabLayout.setCustomTabClickListener(1, view -> {
            if (unseenChatCount.get() > 0) {
                localBroadcastManager.sendBroadcast(new Intent("broadcastScrollChatsToTop"));
            } else if ("chats".equals(currentTab.getValue())) {
                localBroadcastManager.sendBroadcast(new Intent("broadcastScrollChatsToTop"));
            }
        });
        // Likes tab tap with unseen admirers scrolls admirers to the top and broadcasts
        // ACTION_OPEN_LIKES_ADMIRERS_TAB, which openAdmirersTabReceiver handles; otherwise, if
        // likes is already current, the visible inner list scrolls to the top.
        mSlidingTabLayout.setCustomTabClickListener(2, view -> {
            if (unseenAdmirersCount.get() > 0) {
                localBroadcastManager.sendBroadcast(new Intent("broadcastScrollAdmirersToTop"));

                localBroadcastManager.sendBroadcast(new Intent("ACTION_OPEN_LIKES_ADMIRERS_TAB"));
            } else if ("likes".equals(currentTab.getValue())) {
                if ("admirers".equals(currentLikesTab.getValue())) {
                    localBroadcastManager.sendBroadcast(new Intent("broadcastScrollAdmirersToTop"));
                } else if ("favorites".equals(currentLikesTab.getValue())) {
                    localBroadcastManager.sendBroadcast(new Intent("broadcastScrollFavoritesToTop"));
                }
            }
        });
        mSlidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getActivity(), R.color.tab_indicator_color));
        mSlidingTabLayout.setSelectedIndicatorThickness(getResources().getDimensionPixelSize(R.dimen.selected_main_tab_indicator_height));
        mSlidingTabLayout.setShowDividers(0);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setSelectedIndicatorWidth((int) getResources().getDimension(R.dimen.selected_main_tab_indicator_width));
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING: a drag closes search; nearby
                // refreshing is allowed only in state 0, SCROLL_STATE_IDLE.
                if (state == 1) {
                    localBroadcastManager.sendBroadcast(new Intent("broadcastHideSearch"));
                }

                pagerAdapter.setNearbyRefreshing(state == 0);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateCurrentTab(position);
                // On pages 0 and 1, a true swipe flag is reset and the method falls through to the
                // admirers notification; otherwise it returns early. Example: page 1 with the flag
                // false notifies nothing. Pages 2 and up always notify the admirers table.
                switch (position) {
                    case 0:
                        if (Boolean.TRUE.equals(pagerSwipeEnabledFlag.getValue())) {
                            pagerSwipeEnabledFlag.setValue(false);
                            break;
                        }
                        return;
                    case 1:
                        if (Boolean.TRUE.equals(pagerSwipeEnabledFlag.getValue())) {
                            pagerSwipeEnabledFlag.setValue(false);
                            break;
                        }
                        return;
                    default:
                        break;
                }

                contentResolver.notifyChange(MintDbContract.AdmirersTable.contentUri, null);
            }
        });
    }

    private void resetPagerAdapter() {
        // Called when the chats page is selected.
        pagerAdapter.refreshLikes();
    }

    private boolean isNearbyAnimationFinished() {
        // A null animation means no toggle has run yet, so the first tap is always accepted.
        return nearbyAnimation == null || nearbyAnimation.hasEnded();
    }

    /**
     * Prefetches the photos of nearbyUserId at photoWidth by photoHeight through prefetchPicasso;
     * empty URLs are skipped and the RxJava 2 Completable is bridged to RxJava 1 by RxJavaInterop.
     */
    private void saveNearbyLocation() {
        final String userId = nearbyUserId.getValue();
        if (!TextUtils.isEmpty(userId)) {
            userRepository.photoUrls(userId)
                    .filter(avatarUrl -> !TextUtils.isEmpty(avatarUrl))
                    .flatMapCompletable(avatarUrl -> hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Completable(AvatarPrefetchUtils.prefetchAvatarWithSize(prefetchPicasso,
                            avatarUrl, photoWidth.getValue().intValue(), photoHeight.getValue().intValue(), userId, 0)))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SilentSubscriber());
        }
    }

    private boolean isChatsTabOpen() {
        return "chats".equals(currentTab.getValue());
    }

    private boolean isAdmirersTabOpen() {
        return isLikesPagerOpen() && "admirers".equals(currentLikesTab.getValue());
    }

    private boolean isFavoritesTabOpen() {
        return isLikesPagerOpen() && "favorites".equals(currentLikesTab.getValue());
    }

    private boolean isLikesPagerOpen() {
        // Likes is page 2; an empty adapter or an unbound pager counts as not open.
        return mViewPager != null && pagerAdapter != null && pagerAdapter.getCount() > 0 && 2 == mViewPager.getCurrentItem();
    }

    /**
     * Prefetches avatars for each profile event off the main thread; errors go to a
     * SilentSubscriber.
     */
    private void subscribeBlockedUpdates() {
        profileChangeSubject.flatMapCompletable(profileEvent ->
                hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Completable(AvatarPrefetchUtils.prefetchUserAvatars(prefetchPicasso, profileEvent)))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(new SilentSubscriber());
    }

    /**
     * Only the inner likes tab branch is described here: a change to a value other than the last
     * handled one reaches the subscriber.
     */
    private void setupTabSubscriptions() {
        previousAdmirersFavoritesTab = currentLikesTab.getValue();
        previousOpenTab = currentTab.getValue();
        Observable.merge(
                currentTab.getObservable()
                        .filter(tab -> tab != null)
                        .filter(tab -> !tab.equals(previousOpenTab))
                        .filter(tab -> "likes".equals(previousOpenTab))
                        .map(tab -> {
                            previousOpenTab = tab;
                            return currentLikesTab.getValue();
                        }),
                currentLikesTab.getObservable()
                        .filter(tab -> tab != null)
                        .filter(tab -> !tab.equals(previousAdmirersFavoritesTab)))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(currentlyOpenLikesTab -> {
                    // Acts only while the likes page shows; it resets search, then admirers shows
                    // or hides the search button by unlock status and favorites shows it with its
                    // count hint. Example: favorites to admirers with any status other than
                    // "unlocked" hides the button.
                    if (isLikesPagerOpen()) {
                        resetSearchLayout();

                        timber.log.Timber.d("setupAdmirersFavoritesTabSubscription currentlyOpenLikesTab %s",
                                currentlyOpenLikesTab);
                        if ("admirers".equals(currentlyOpenLikesTab)) {
                            if (!isAdmirersSearchReady()) {
                                hideSearchButtonAnimated();
                            } else {
                                showSearchButtonAnimated();
                                subscribeAdmirersCount();
                            }
                        } else if ("favorites".equals(currentlyOpenLikesTab)) {
                            showSearchButtonAnimated();
                            subscribeFavoritesCount();
                        }
                        // Updated only when the subscriber acted, so a change made while another
                        // page showed is handled on a later emission.
                        previousAdmirersFavoritesTab = currentlyOpenLikesTab;
                    }
                }, new ErrorLogger());
        // While the admirers tab is open, "unlocked" shows the search button (unless search is
        // open) and any other status hides it.
        admirersUnlockStatus.asObservable()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(unlockStatus -> {
                    if (mViewPager != null && isAdmirersTabOpen() && mOpenSearchButton != null) {
                        if (isUnlockedStatus(unlockStatus)) {
                            if (!isSearchLayoutOpen()) {
                                mOpenSearchButton.setVisibility(View.VISIBLE);
                                subscribeAdmirersCount();
                            }
                        } else {
                            mOpenSearchButton.setVisibility(View.GONE);
                        }
                    }
                }, new ErrorLogger());
    }

    private void setupBeaconSubscriptions() {
        // Re-checks on every change of the stored status and on every page change except to the
        // chats page (index 1), so this dialog is never raised over the chats list. Nothing
        // happens while DateTimeUtils.isWithinNextDay holds for newChatsBlockedUntil or before the
        // promo gif is cached.
        // The server is told "seen" first; the local status is set only after that call and its
        // retries have succeeded.
        Observable.merge(
                unlimitedChatsPromoStatus.asObservable(),
                ViewPagerObservable.pageChanges(mViewPager)
                        .map(index -> {
                            if (index.intValue() != 1) {
                                return unlimitedChatsPromoStatus.get();
                            }
                            return null;
                        }))
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .filter(status -> !DateTimeUtils.isWithinNextDay(newChatsBlockedUntil.get().longValue(), clock))
                .subscribeOn(Schedulers.io())
                .filter("unseen"::equals)
                .filter(status -> gifFileCache.exists(unlimitedChatsPromoGif.get()))
                .filter(status -> seenGuardFlag.getValue().compareAndSet(false, true))
                .flatMap(status -> {
                    // Handled by ShowGetPremiumForUnlimitedChatsBroadcastReceiver, which is
                    // registered only between onResume and onPause.
                    Intent intent = new Intent("ACTION_SHOW_GET_PREMIUM_FOR_UNLIMITED_CHATS_DIALOG");
                    localBroadcastManager.sendBroadcast(intent);
                    return restApi.updateAlertsChats("seen");
                })
                .retry((attempt, error) -> errorReporter.shouldRetry(attempt.intValue(), error, sessionToken.get()))
                .doOnNext(ignored -> unlimitedChatsPromoStatus.set("seen"))
                .subscribe(ignored -> {
                }, errorReporter::handleError);

        // Triggers are the stored status, the pending flag and page changes to any page other than
        // 2; the dialog needs "unseen", unseen admirers, the pending flag, a cached gif and the
        // guard.
        Observable.merge(
                unlockAdmirersPromoStatus.asObservable(),
                unlockAdmirersPromoPending.getObservable().map(pending -> unlockAdmirersPromoStatus.get()),
                ViewPagerObservable.pageChanges(mViewPager)
                        .map(index -> {
                            if (index.intValue() != 2) {
                                return unlockAdmirersPromoStatus.get();
                            }
                            return null;
                        }))
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .filter("unseen"::equals)
                .filter(status -> userRepository.hasUnseenAdmirers())
                .filter(status -> unlockAdmirersPromoPending.getValue())
                .filter(status -> gifFileCache.exists(unlockAdmirersPromoGif.get()))
                .filter(status -> seenGuardFlag.getValue().compareAndSet(false, true))
                .flatMap(status -> {
                    // Unlike the chats promo, this chain does not write "seen" into
                    // unlockAdmirersPromoStatus; clearing the pending flag after the server call
                    // is what stops later emissions at the pending filter.
                    Intent intent = new Intent("ACTION_SHOW_GET_PREMIUM_TO_UNLOCK_ADMIRERS_DIALOG");
                    localBroadcastManager.sendBroadcast(intent);
                    return restApi.updateAlertsFavorites("seen");
                })
                .doOnNext(ignored -> unlockAdmirersPromoPending.setValue(false))
                .retry((attempt, error) -> errorReporter.shouldRetry(attempt.intValue(), error, sessionToken.get()))
                .subscribe(ignored -> {
                }, errorReporter::handleError);

        // Handled by admirersTrialReceiver, which adds LikesAdmirersTrialActiveFragment; the local
        // status is not changed by this chain.
        unseenAdmirersTrialDialogStatus.asObservable()
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .filter("unseen"::equals)
                .filter(status -> seenGuardFlag.getValue().compareAndSet(false, true))
                .flatMap(status -> {
                    Intent intent = new Intent("broadcastShowAdmirersTrialUnlockedDialog");
                    localBroadcastManager.sendBroadcast(intent);
                    return restApi.updateAlertsMatchesAndMessages("seen", null);
                })
                .retry((attempt, error) -> errorReporter.handleErrorAndContinue(error))
                .subscribe(ignored -> {
                }, errorReporter::handleError);

        // The dialog is shown on the main thread before the server call on io; the local status is
        // not written here, and handleErrorAndContinue decides each retry.
        connectInstagramPromoStatus.asObservable()
                .compose(bindToLifecycle())
                .filter("unseen"::equals)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(status -> gifFileCache.exists(connectInstagramPromoGif.get()))
                .filter(status -> seenGuardFlag.getValue().compareAndSet(false, true))
                .doOnNext(status -> showConnectInstagramDialog())
                .observeOn(Schedulers.io())
                .flatMap(status -> restApi.updateAlertsViews("seen"))
                .retry((attempt, error) -> errorReporter.handleErrorAndContinue(error))
                .subscribeOn(Schedulers.io())
                .subscribe(new SilentSubscriber());

        // Same shape as the chain above, with a different gif, dialog and endpoint.
        connectSpotifyPromoStatus.asObservable()
                .compose(bindToLifecycle())
                .filter("unseen"::equals)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(status -> gifFileCache.exists(connectSpotifyPromoGif.get()))
                .filter(status -> seenGuardFlag.getValue().compareAndSet(false, true))
                .doOnNext(status -> showConnectSpotifyDialog())
                .observeOn(Schedulers.io())
                .flatMap(status -> restApi.updateAlertsLikes("seen"))
                .retry((attempt, error) -> errorReporter.handleErrorAndContinue(error))
                .subscribeOn(Schedulers.io())
                .subscribe(new SilentSubscriber());

        // Same shape, for the chat photo promo.
        chatPhotoPromoStatus.asObservable()
                .compose(bindToLifecycle())
                .filter("unseen"::equals)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(status -> gifFileCache.exists(chatPhotoPromoGif.get()))
                .filter(status -> seenGuardFlag.getValue().compareAndSet(false, true))
                .doOnNext(status -> showSendChatPhotoDialog())
                .observeOn(Schedulers.io())
                .flatMap(status -> restApi.updateAlertsEmail("seen"))
                .retry((attempt, error) -> errorReporter.handleErrorAndContinue(error))
                .subscribeOn(Schedulers.io())
                .subscribe(new SilentSubscriber());

        // Same shape, but with no gif-cache check.
        chatStickerPromoStatus.asObservable()
                .compose(bindToLifecycle())
                .filter("unseen"::equals)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(status -> seenGuardFlag.getValue().compareAndSet(false, true))
                .doOnNext(status -> showSendChatStickerDialog())
                .observeOn(Schedulers.io())
                .flatMap(status -> restApi.updateAlertsPush("seen"))
                .retry((attempt, error) -> errorReporter.handleErrorAndContinue(error))
                .subscribeOn(Schedulers.io())
                .subscribe(new SilentSubscriber());
    }

    private void showConnectInstagramDialog() {
        // These dialogs are opened from asynchronous callbacks, so the fragment is checked first.
        if (ActivityUtils.isFragmentAlive(this)) {
            ConnectInstagramDialog.show(getChildFragmentManager());
        }
    }

    private void showConnectSpotifyDialog() {
        if (ActivityUtils.isFragmentAlive(this)) {
            ConnectSpotifyFragmentDialog.show(getChildFragmentManager());
        }
    }

    private void showSendChatPhotoDialog() {
        if (ActivityUtils.isFragmentAlive(this)) {
            SendChatPhotoDialogFragment.show(getChildFragmentManager());
        }
    }

    /**
     * inviteAcceptSent is set only on success, so a failed attempt is retried on the next
     * onResume.
     */
    private void sendInviteAccept(String invitedId) {
        restApi.sendInvites(invitedId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(ignored -> inviteAcceptSent.set(true), errorReporter::handleError);
    }

    private void showSendChatStickerDialog() {
        if (ActivityUtils.isFragmentAlive(this)) {
            SendChatStickerDialogFragment.show(getChildFragmentManager());
        }
    }

    /**
     * Like: a row is inserted with sync_state 1 and the lists notified before the server call. On
     * success the same values are inserted again with sync_state 4; on failure the row is deleted
     * and the lists notified again.
     */
    private Observable<Void> buildLikeObservable() {
        return likeUserSubject.compose(bindToLifecycle())
                // only the last like/unlike of a user within the debounce window is sent
                .groupBy(bundle -> bundle.getString("userId"))
                .flatMap(group -> group.debounce(150L, TimeUnit.MILLISECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .concatMap(bundle -> {
                    final String userId = bundle.getString("userId");
                    if (bundle.getBoolean("operation")) {
                        ContentValues favoriteValues = new ContentValues();
                        favoriteValues.put("user_id", userId);
                        favoriteValues.put("created_time", clock.now());
                        favoriteValues.put("sync_state", 1);

                        contentResolver.insert(MintDbContract.FavoritesTable.contentUri, favoriteValues);
                        contentResolver.notifyChange(MintDbContract.FavoritesTable.contentUri, null);
                        contentResolver.notifyChange(MintDbContract.AdmirersTable.contentUri, null);
                        contentResolver.notifyChange(MintDbContract.NearbyActiveTable.contentUri, null);
                        contentResolver.notifyChange(MintDbContract.ProfilesTable.fullUri, null);

                        timber.log.Timber.i("Create like, user: %s", userId);
                        return restApi.addFavorite(userId)
                                .doOnNext(likeResponse -> {
                                    if (likeResponse.getNewLikesBlockedUntilTime() != null) {
                                        // Saved only when the response carries a blocked-until
                                        // time.
                                        newLikesBlockedUntil.set(likeResponse.getNewLikesBlockedUntilTime());
                                    }
                                    favoriteValues.put("sync_state", 4);
                                    contentResolver.insert(MintDbContract.FavoritesTable.contentUri, favoriteValues);
                                })
                                .onErrorResumeNext(error -> {
                                    contentResolver.delete(MintDbContract.FavoritesTable.contentUri, "user_id = ?", new String[]{userId});

                                    contentResolver.notifyChange(MintDbContract.FavoritesTable.contentUri, null);
                                    contentResolver.notifyChange(MintDbContract.AdmirersTable.contentUri, null);
                                    contentResolver.notifyChange(MintDbContract.NearbyActiveTable.contentUri, null);
                                    contentResolver.notifyChange(MintDbContract.ProfilesTable.fullUri, null);

                                    errorReporter.handleApiError(error, userId);
                                    // Emitting null instead of the error keeps concatMap alive for
                                    // later likes; the error is reported through handleApiError.
                                    return Observable.just(null);
                                })
                                .map(likeResponse -> null);
                    }

                    // Unlike marks the row instead of deleting it, so it stays until the server
                    // confirms. Only a successful removeFavorite deletes it; a failure leaves it in
                    // place with sync_state 4.
                    ContentValues values = new ContentValues();
                    values.put("sync_state", 2);
                    contentResolver.update(MintDbContract.FavoritesTable.contentUri, values, "user_id = ?", new String[]{userId});

                    contentResolver.notifyChange(MintDbContract.FavoritesTable.contentUri, null);
                    contentResolver.notifyChange(MintDbContract.AdmirersTable.contentUri, null);
                    contentResolver.notifyChange(MintDbContract.NearbyActiveTable.contentUri, null);
                    contentResolver.notifyChange(MintDbContract.ProfilesTable.fullUri, null);

                    timber.log.Timber.i("Delete like, user: %s", userId);
                    // Only a successful removeFavorite deletes the row.
                    return restApi.removeFavorite(userId)
                            .doOnNext(deleteLikeResponse ->
                                    contentResolver.delete(MintDbContract.FavoritesTable.contentUri, "user_id = ?", new String[]{userId}))
                            .onErrorResumeNext(error -> {
                                values.put("sync_state", 4);
                                contentResolver.update(MintDbContract.FavoritesTable.contentUri, values, "user_id = ?", new String[]{userId});

                                contentResolver.notifyChange(MintDbContract.FavoritesTable.contentUri, null);
                                contentResolver.notifyChange(MintDbContract.AdmirersTable.contentUri, null);
                                contentResolver.notifyChange(MintDbContract.NearbyActiveTable.contentUri, null);
                                contentResolver.notifyChange(MintDbContract.ProfilesTable.fullUri, null);

                                errorReporter.handleApiError(error, userId);
                                return Observable.just(null);
                            });
                });
    }

    /**
     * Prefetches the large avatar each time userAvatarUrl changes.
     */
    private void subscribeSpotifyTrackChanges() {
        userAvatarUrl.asObservable()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> AvatarPrefetchUtils.prefetchLargeAvatar(picasso, getResources(), url), new ErrorLogger());
    }

    /**
     * Either preference changing makes the adapter re-evaluate its pages.
     */
    private void subscribeTabRefresh() {
        Observable.merge(showNoLocationPermissions.asObservable(), favoritesSeenFlag.asObservable())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                }, new ErrorLogger());
    }

    /**
     * The icon follows every later change of the flag; the direct call below sets it for the
     * current value at once.
     */
    private void subscribeNearbyActive() {
        nearbyActiveFlag.getObservable()
                .compose(bindToLifecycle())
                .filter(checked -> mOpenNearbyActiveButton != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checked -> updateNearbyButtonIcon(checked), new ErrorLogger());

        updateNearbyButtonIcon(nearbyActiveFlag.getValue());
    }

    /**
     * Each change of userAvatarUrl makes the adapter re-evaluate its pages.
     */
    private void refreshPagerOnBeacon() {
        userAvatarUrl.asObservable()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Every receiver registered here must also appear in unregisterReceivers; otherwise it stays
     * registered after onPause() and is registered again on the next onResume().
     */
    private void registerBroadcastReceivers() {
        // Each resume builds new receiver instances holding a weak reference to this fragment, so
        // the fields always point at what is currently registered.
        showSpotifyTrackReceiver = new ShowSpotifyTrackBroadCastReceiver(this, new WeakReference<>(this));
        showSpotifyTrackReceiver.register(localBroadcastManager);

        openSpotifyTracksLibraryReceiver = new OpenSpotifyTracksLibraryBroadcastReceiver(this, new WeakReference<>(this));
        openSpotifyTracksLibraryReceiver.register(localBroadcastManager);

        openMeProfileReceiver = new OpenMeProfileBroadCastReceiver(this, new WeakReference<>(this));
        openMeProfileReceiver.register(localBroadcastManager);

        listenOnSpotifyReceiver = new ListenOnSpotifyBroadcastReceiver(this, new WeakReference<>(this));
        listenOnSpotifyReceiver.register(localBroadcastManager);

        removeSpotifyTrackReceiver = new RemoveSpotifyTrackBroadcastReceiver(this, new WeakReference<>(this));
        removeSpotifyTrackReceiver.register(localBroadcastManager);

        noLocationPermissionsReceiver = new ShowNoLocationPermissionsGrantedBroadcastReceiver(this, new WeakReference<>(this), showNoLocationPermissions);
        noLocationPermissionsReceiver.register(localBroadcastManager);

        showGetPremiumToCommunicateReceiver = new ShowGetPremiumToCommunicateDialogBroadcastReceiver(this, new WeakReference<>(this));
        showGetPremiumToCommunicateReceiver.register(localBroadcastManager);

        goToInstagramReceiver = new GoToInstagramBroadcastReceiver(this, new WeakReference<>(this));
        goToInstagramReceiver.register(localBroadcastManager);

        showInstagramPhotoReceiver = new ShowInstagramPhotoBroadCastReceiver(this, new WeakReference<>(this));
        showInstagramPhotoReceiver.register(localBroadcastManager);

        showPopularPeopleReceiver = new ShowPopularPeopleBroadcastReceiver(this, new WeakReference<>(this));
        showPopularPeopleReceiver.register(localBroadcastManager);

        showUnlimitedLikesReceiver = new ShowUnlimitedLikesDialogBroadcastReceiver(this, new WeakReference<>(this));
        showUnlimitedLikesReceiver.register(localBroadcastManager);

        // Created in onCreate(Bundle), so it is only registered here.
        unseenChatCountReceiver.register(localBroadcastManager);

        showGetPremiumForUnlimitedChatsReceiver = new ShowGetPremiumForUnlimitedChatsBroadcastReceiver(this, new WeakReference<>(this));
        showGetPremiumForUnlimitedChatsReceiver.register(localBroadcastManager);

        showGetPremiumToUnlockAdmirersReceiver = new ShowGetPremiumToUnlockAdmirersBroadcastReceiver(this, new WeakReference<>(this));
        showGetPremiumToUnlockAdmirersReceiver.register(localBroadcastManager);

        // The anonymous receivers are final fields built once, so only their registration happens
        // here.
        localBroadcastManager.registerReceiver(seenAdmirerReceiver, new IntentFilter("broadcastSeenNewAdmirer"));

        newChatMessageReceiver = new NewChatMessageBroadcastReceiver(this, new WeakReference<>(this));
        localBroadcastManager.registerReceiver(newChatMessageReceiver, new IntentFilter("ACTION_RECEIVED_NEW_CHAT_MESSAGE"));

        localBroadcastManager.registerReceiver(openProfileReceiver, new IntentFilter("broadcastOpenProfile"));

        openChatReceiver = new OpenChatBroadcastReceiver(this);
        localBroadcastManager.registerReceiver(openChatReceiver, new IntentFilter("broadcastOpenChat"));

        localBroadcastManager.registerReceiver(hideSearchReceiver, new IntentFilter("broadcastHideSearch"));
        localBroadcastManager.registerReceiver(closeDrawerReceiver, new IntentFilter("broadcastCloseDrawer"));
        localBroadcastManager.registerReceiver(deleteChatMessageReceiver, new IntentFilter("broadcastDeleteChatMessage"));
        localBroadcastManager.registerReceiver(createMessageReceiver, new IntentFilter("broadcastCreateAndSendChatMessage"));
        localBroadcastManager.registerReceiver(resendMessageReceiver, new IntentFilter("broadcastResendChatMessage"));
        localBroadcastManager.registerReceiver(deleteChatReceiver, new IntentFilter("broadcastDeleteChat"));
        localBroadcastManager.registerReceiver(deleteChatHistoryReceiver, new IntentFilter("broadcastDeleteChatHistory"));
        localBroadcastManager.registerReceiver(markChatReadReceiver, new IntentFilter("broadcastMarkChatRead"));

        localBroadcastManager.registerReceiver(blockUserDialogReceiver, new IntentFilter("broadcastShowBlockUserDialog"));
        localBroadcastManager.registerReceiver(reportUserDialogReceiver, new IntentFilter("broadcastShowReportUserDialog"));
        localBroadcastManager.registerReceiver(deleteChatDialogReceiver, new IntentFilter("broadcastShowDeleteChatDialog"));
        localBroadcastManager.registerReceiver(clearHistoryDialogReceiver, new IntentFilter("broadcastShowDeleteChatHistoryDialog"));
        localBroadcastManager.registerReceiver(blockReportDialogReceiver, new IntentFilter("broadcastShowBlockReportDialog"));

        localBroadcastManager.registerReceiver(blockUserReceiver, new IntentFilter("broadcastBlockUser"));
        localBroadcastManager.registerReceiver(unblockUserReceiver, new IntentFilter("broadcastUnblockUser"));
        localBroadcastManager.registerReceiver(reportUserReceiver, new IntentFilter("broadcastReportUser"));

        localBroadcastManager.registerReceiver(admirersTrialReceiver, new IntentFilter("broadcastShowAdmirersTrialUnlockedDialog"));
        localBroadcastManager.registerReceiver(openAdmirersTabReceiver, new IntentFilter("ACTION_OPEN_LIKES_ADMIRERS_TAB"));
        localBroadcastManager.registerReceiver(likeUserReceiver, new IntentFilter("broadcastLikeUser"));
        localBroadcastManager.registerReceiver(profileChangedReceiver, new IntentFilter("broadcastProfileChanged"));
    }

    /**
     * The beacon is not shown while nearby is active or while the home browser is active.
     */
    private void showHomeBeacon() {
        if (!nearbyActiveFlag.getValue()
                && !isHomeSearchShown()
                && mSlidingTabLayout != null) {
            ((ImageView) mSlidingTabLayout.getIdToBeaconImageMap().get(0)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Beacon image keys: 0 home, 1 chats, 2 likes.
     */
    private void hideHomeBeacon() {
        if (mSlidingTabLayout != null) {
            ((ImageView) mSlidingTabLayout.getIdToBeaconImageMap().get(0)).setVisibility(View.GONE);
        }
    }

    private void showLikesBeacon() {
        if (mSlidingTabLayout != null) {
            ((ImageView) mSlidingTabLayout.getIdToBeaconImageMap().get(2)).setVisibility(View.VISIBLE);
        }
    }

    private void hideLikesBeacon() {
        if (mSlidingTabLayout != null) {
            ((ImageView) mSlidingTabLayout.getIdToBeaconImageMap().get(2)).setVisibility(View.GONE);
        }
    }

    /**
     * Swipe is enabled when nearby is active, when home has its browser placed, or on any tab
     * other than home. Example: home with nearby off and no browser gives false. searchVisible
     * only re-triggers the check.
     */
    private void subscribePagerSwipe() {
        Observable.combineLatest(currentTab.getObservable(), searchVisibleFlag.getObservable(), (currentlyOpenTab, searchVisible) -> {
            boolean shouldEnablePagerSwipe = nearbyActiveFlag.getValue()
                    || (isSearchFragmentPlacedForCurrentPosition() && "home".equals(currentlyOpenTab))
                    || !currentlyOpenTab.equals("home");
            timber.log.Timber.d("shouldEnablePagerSwipe %s, mShowNearbyActive.get() %s,isSearchFragmentPlacedForCurrentPosition() %s, currentlyOpenTab %s",
                    shouldEnablePagerSwipe, nearbyActiveFlag.getValue(), isSearchFragmentPlacedForCurrentPosition(), currentlyOpenTab);
            return shouldEnablePagerSwipe;
        }).compose(bindToLifecycle())
                .subscribe(this::setSwipeEnabled, new ErrorLogger());
    }

    /**
     * Each "can_restart" value asks nearbyDiscoveryManager to refresh.
     */
    private void subscribeRestartCheck() {
        searchState.getObservable()
                .filter("can_restart"::equals)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(state -> nearbyDiscoveryManager.refresh(), new ErrorLogger());
    }

    /**
     * Same claim-show-report pattern as the nearby hint: "unseen" plus the guard shows the trial
     * dialog, then the server is told and the local status becomes "seen".
     */
    private void subscribeUnseenPremium() {
        premiumTrialPromoStatus.asObservable()
                .compose(bindToLifecycle())
                .filter(status -> status != null)
                .filter("unseen"::equals)
                .filter(status -> seenGuardFlag.getValue().compareAndSet(false, true))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ignored -> showPremiumTrialDialog())
                .observeOn(Schedulers.io())
                .flatMap(status -> restApi.updateAlertsPurchases("seen"))
                .doOnNext(ignored -> premiumTrialPromoStatus.set("seen"))
                .retry((attempt, error) -> new ErrorLogger().isRetryable(error))
                .subscribeOn(Schedulers.io())
                .subscribe(new SilentSubscriber());
    }

    /**
     * The rate-app dialog needs search results, an "available" connection, page 0, status "unseen"
     * and the guard. It re-checks on status changes and on searchState becoming "have_results".
     */
    private void subscribeHaveResults() {
        Observable.merge(rateAppPromoStatus.asObservable(),
                searchState.getObservable()
                        .filter("have_results"::equals)
                        .map(state -> rateAppPromoStatus.get()))
                .filter(status -> "have_results".equals(searchState.getValue()))
                .filter(status -> "available".equals(connectionState.getValue()))
                .filter(status -> isOnHomeTab())
                .filter(status -> status != null)
                .filter("unseen"::equals)
                .filter(status -> seenGuardFlag.getValue().compareAndSet(false, true))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ignored -> showRateAppDialog())
                .observeOn(Schedulers.io())
                .flatMap(status -> restApi.updateAlertsReports("seen"))
                .doOnNext(ignored -> rateAppPromoStatus.set("seen"))
                .retry((attempt, error) -> new ErrorLogger().isRetryable(error))
                .subscribeOn(Schedulers.io())
                .subscribe(new SilentSubscriber());
    }

    private boolean isOnHomeTab() {
        return mViewPager != null && mViewPager.getCurrentItem() == 0;
    }

    private void showRateAppDialog() {
        RateAppFragmentDialog.show(getChildFragmentManager());
    }

    private void showPremiumTrialDialog() {
        PremiumTrialDialogFragment.showDialog(getChildFragmentManager());
    }

    /**
     * Only on home and only while hidden; showing it fires nearbyShownSubject so the nearby hint
     * pipeline re-checks.
     */
    private void showNearbyButton(Animation.AnimationListener animationListener) {
        if ("home".equals(currentTab.getValue()) && mOpenNearbyActiveButton != null &&
                mOpenNearbyActiveButton.getVisibility() != View.VISIBLE) {
            mOpenNearbyActiveButton.setVisibility(View.VISIBLE);
            nearbyShownSubject.onNext(null);
            final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in);

            if (animationListener != null) {
                animation.setAnimationListener(animationListener);
            }

            mOpenNearbyActiveButton.startAnimation(animation);
        }
    }

    private void updateNearbyButtonIcon(boolean nearbyActive) {
        if (mOpenNearbyActiveButton != null) {
            mOpenNearbyActiveButton.setImageResource(
                    nearbyActive
                            ? R.drawable.ic_active_people_active
                            : R.drawable.ic_active_people_disabled);
        }
    }

    /**
     * The admirers tab needs an unlocked status, the page must be chats or likes, and the button
     * must be hidden. Example: on home this never shows it.
     */
    private void showSearchButton(Animation.AnimationListener animationListener) {
        if ((!isAdmirersTabOpen() || (isAdmirersTabOpen() && isAdmirersSearchReady()))
                && (isChatsTabOpen() || isLikesPagerOpen())
                && mOpenSearchButton.getVisibility() != View.VISIBLE) {
            mOpenSearchButton.setVisibility(View.VISIBLE);
            final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in);

            if (animationListener != null) {
                animation.setAnimationListener(animationListener);
            }

            mOpenSearchButton.startAnimation(animation);
        }
    }

    /**
     * The count is both the plural selector and the format argument, so 1 picks the singular form
     * and prints 1.
     */
    private void setFavoritesSearchHint(int favoritesCount) {
        String hintText = resources.getQuantityString(R.plurals.search_favorites, favoritesCount, favoritesCount);
        mSearchEditText.setHint(hintText);
    }

    private void startChatPhotoUpload(Bundle bundle) {
        ChatPhotoUploadService.start(getContext(), bundle);
    }

    /**
     * The pending bundle is cleared before acting, so a later onResume() does not replay the
     * command; a null or unknown command is cleared and ignored. Both known commands wait 1 s
     * before broadcasting.
     */
    private void handleNotificationBundle(Bundle bundle) {
        if (bundle != null) {
            pendingNotificationBundle.setValue(null);
            String command = bundle.getString("command");
            if (command != null) {
                if ("commandNotificationOpenChat".equals(command)) {
                    String chatId = bundle.getString("chatId");
                    String participantUserId = bundle.getString("participantUserId");
                    // The timer is bound to the lifecycle, so a pause within 1 s drops the
                    // broadcast; the bundle is already cleared, so it is not replayed.
                    Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            .compose(bindToLifecycle())
                            .subscribe(tick -> {
                                Intent intent = new Intent("broadcastOpenChat");
                                intent.putExtra("chatId", chatId);
                                intent.putExtra("participantUserId", participantUserId);
                                localBroadcastManager.sendBroadcast(intent);
                            }, new ErrorLogger());
                    return;
                }
                if ("commandNotificationOpenAdmirers".equals(command)) {
                    Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            .compose(bindToLifecycle())
                            .subscribe(tick -> {
                                Intent intent = new Intent("ACTION_OPEN_LIKES_ADMIRERS_TAB");
                                localBroadcastManager.sendBroadcast(intent);
                            }, new ErrorLogger());
                }
            }
        }
    }

    /**
     * Registers every broadcast receiver and starts this screen's subscriptions. onPause()
     * unregisters the same receivers, so a receiver added in registerBroadcastReceivers must also
     * be added to unregisterReceivers. onPageChanged runs first for the current page, so buttons
     * match it before any event arrives.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Attaches the spring listener that onPause removed.
        resumeNearby();

        onPageChanged(mViewPager.getCurrentItem());

        timber.log.Timber.d("onResume %s , parent fragment %s", this, getParentFragment());
        registerBroadcastReceivers();

        final Context context = getContext();

        // Starts MqttService with mqttCommand 1 on every resume.
        Intent mqttService = new Intent(context, MqttService.class);
        mqttService.putExtra("mqttCommand", 1);
        context.startService(mqttService);

        final String invitedId = invitedUserId.get();

        Logger.logWarning("MainFragment onResume invitedUserId: %s, mInviteAcceptSent: %s", invitedId, inviteAcceptSent.get());
        // A null flag also skips the send, since Boolean.FALSE.equals(null) is false.
        if (invitedId != null && Boolean.FALSE.equals(inviteAcceptSent.get())) {
            sendInviteAccept(invitedId);
        }

        analyticsTracker.trackScreen("MainScreen");

        handleNotificationBundle(pendingNotificationBundle.getValue());

        // A banner left over from before the pause is hidden.
        if (inAppNotification != null) {
            inAppNotification.hide();
            inAppNotification = null;
        }

        pagerAdapter.notifyDataSetChanged();

        // Either a new session token or the connection becoming "available" starts a data sync,
        // then registers the device for push (skipped once a device id is stored).
        // The 300 ms debounce turns both arriving together into one sync. The retry predicate sees
        // attempt 1 on the first failure and 2 on the second, so only the first failure is
        // retried; handleErrorAndContinue reports each failure and returns true.
        Observable.merge(
                sessionToken.asObservable().filter(token -> token != null),
                connectionState.getObservable().filter("available"::equals))
                .compose(bindToLifecycle())
                .debounce(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(ignored -> syncManager.syncAll())
                .flatMap(ignored -> syncManager.registerDevice())
                .retry((attempt, error) -> attempt.intValue() < 2 && errorReporter.handleErrorAndContinue(error))
                .subscribe(ignored -> {
                }, errorReporter::handleError);

        // combineLatest waits until both flags have emitted. The beacon shows when the browser is
        // not active and there are new discoverables, and showHomeBeacon adds its own nearby and
        // search checks; any other combination hides it.
        Observable.combineLatest(hasSeenHomeSearchAfterNewFlag.getObservable(),
                hasAllNewDiscoverablesFlag.getObservable(),
                (afterNew, newDiscoverables) -> newDiscoverables)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasNewDiscoverables -> {
                    timber.log.Timber.d("homebeacondebug  hasAllNewDiscoverables %s, mHasSeenHomeSearchAfterFoundAllNewDiscoverables %s, isHomeSearchFragmentShown() %s",
                            hasNewDiscoverables,
                            hasSeenHomeSearchAfterNewFlag.getValue(),
                            pagerAdapter.isBrowserActive());

                    if (pagerAdapter != null && !pagerAdapter.isBrowserActive() && Boolean.TRUE.equals(hasNewDiscoverables)) {
                        showHomeBeacon();
                        return;
                    }
                    hideHomeBeacon();
                }, new ErrorLogger());

        // A positive count shows the chats beacon unless chats is current; 0 hides it; a positive
        // count while on chats leaves it unchanged.
        unseenChatCount.asObservable()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(count -> count != null)
                .subscribe(count -> {
                    if (count > 0) {
                        if (!"chats".equals(currentTab.getValue())) {
                            showChatsBeacon();
                        }
                    } else {
                        hideChatsBeacon();
                    }
                }, new ErrorLogger());

        // The likes beacon shows unless the admirers list is on screen (likes tab with the
        // admirers inner tab).
        unseenAdmirersCount.asObservable()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(count -> count != null)
                .subscribe(count -> {
                    if (count > 0) {
                        if (!"likes".equals(currentTab.getValue()) || !"admirers".equals(currentLikesTab.getValue())) {
                            showLikesBeacon();
                        }
                    } else {
                        hideLikesBeacon();
                    }
                }, new ErrorLogger());

        // Opening chats while unseen chats exist requests the chats-seen update.
        currentTab.getObservable()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tab -> {
                    if ("chats".equals(tab) && unseenChatCount.get() > 0) {
                        chatsRefreshSubject.onNext(null);
                    }
                }, new ErrorLogger());

        // Closing a chat (id back to null) with unseen chats also requests it.
        currentlyOpenChatId.getObservable()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(chatId -> chatId == null)
                .filter(chatId -> unseenChatCount.get() > 0)
                .subscribe(chatId -> chatsRefreshSubject.onNext(null), new ErrorLogger());

        // The debounce restarts with each message. Example: messages at 0 s and 2 s hide the
        // banner at 4.5 s.
        hideBannerSubject.debounce(2500L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hideBanner -> {
                    if (inAppNotification != null) {
                        inAppNotification.hide();
                        inAppNotification = null;
                    }
                }, new ErrorLogger());

        // After 500 ms of quiet, if chats is still current and no chat is open, the server marks
        // chats seen; the count is then zeroed and the server time stored. Retries resubscribe.
        chatsRefreshSubject.debounce(500L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .filter(ignored -> "chats".equals(currentTab.getValue()))
                .filter(ignored -> currentlyOpenChatId.getValue() == null)
                .flatMap(ignored -> syncManager.getNewUserChatsSeen())
                .retry((attempt, error) -> errorReporter.handleErrorAndContinue(error))
                .subscribe(userChatsSeen -> {
                    unseenChatCount.set(0);
                    lastSeenChatsTime.set(userChatsSeen.getLastSeenChatsTime());
                }, errorReporter::handleError);

        // Non-available states mark sync "not_synced"; each "available" state, debounced by 200
        // ms, enqueues a SyncService run.
        connectionState.getObservable()
                .compose(bindToLifecycle())
                .doOnNext(status -> {
                    if (!"available".equals(status)) {
                        syncStatus.setValue("not_synced");
                    }
                })
                .filter("available"::equals)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .subscribe(ignored -> SyncService.enqueueSync(getActivity(), new Intent()), errorReporter::handleError);

        // After 1 s of quiet, if the admirers list shows and no profile is open, it waits 500 ms,
        // zeroes the count and emits 0 before the server call, then stores the server's time.
        // Example: broadcasts at 0, 0.4 and 0.8 s give one pass at 1.8 s, cleared at 2.3 s.
        admirersSeenSubject.debounce(1000L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .filter(ignored -> "likes".equals(currentTab.getValue())
                        && "admirers".equals(currentLikesTab.getValue()))
                .filter(ignored -> openedProfileId.getValue() == null)
                .delay(500L, TimeUnit.MILLISECONDS)
                .doOnNext(ignored -> {
                    unseenAdmirersCount.set(0);
                    admirersCountSubject.onNext(0);
                })
                .flatMap(ignored -> syncManager.getNewAdmirersSeen())
                .retry((attempt, error) -> errorReporter.handleErrorAndContinue(error))
                .subscribe(admirersSeen -> lastSeenAdmirersTime.set(admirersSeen.getLastSeenAdmirersTime()),
                        errorReporter::handleError);

        // Every outgoing message is first saved locally. A photo message (type 1) is then handed
        // to ChatPhotoUploadService, and every other type is forwarded to resendMessageSubject to
        // be sent. retry keeps this pipeline subscribed after an error, which is reported.
        createMessageSubject
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(bundle -> {
                    final String tempChatId = bundle.getString("chatId");
                    final String participantUserId = bundle.getString("participantUserId");
                    final String chatMessageId = bundle.getString("chatMessageId");
                    final int messageType = bundle.getInt("chatMessageType");
                    final String messageText = bundle.getString("chatMessageText");
                    final String giphyId = bundle.getString("giphyId");
                    final String stickerId = bundle.getString("stickerId");
                    final String chatPhotoId = bundle.getString("chatPhotoId");
                    final long packetId = bundle.getLong("chatMessagePacketId");
                    final long messageTime = bundle.getLong("chatMessageTime");

                    // Maps back to the original bundle once the local save emits, so the
                    // subscriber can still read chatMessageType.
                    return chatApi.sendMessageDeferred(true, tempChatId, participantUserId, chatMessageId, messageTime,
                            messageType, messageText, giphyId, stickerId, chatPhotoId,
                            false, 1, packetId).map(unused -> bundle);
                })
                .retry((attempt, error) -> errorReporter.handleErrorAndContinue(error))
                .subscribe(bundle -> {
                    if (bundle.getInt("chatMessageType") == 1) {
                        startChatPhotoUpload(bundle);
                        return;
                    }
                    resendMessageSubject.onNext(bundle);
                }, errorReporter::handleError);

        // concatMap sends messages one at a time in arrival order; each failure becomes null, so
        // one bad message does not end the pipeline.
        resendMessageSubject
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .concatMap(bundle -> {
                    final String chatMessageId = bundle.getString("chatMessageId");
                    final String tempChatId = bundle.getString("chatId");
                    final String participantUserId = bundle.getString("participantUserId");
                    final int messageType = bundle.getInt("chatMessageType");
                    final String messageText = bundle.getString("chatMessageText");
                    final String giphyId = bundle.getString("giphyId");
                    final String stickerId = bundle.getString("stickerId");
                    final String chatPhotoId = bundle.getString("chatPhotoId");
                    final int photoTtl = bundle.getInt("chatPhotoTtl");
                    final long packetId = bundle.getLong("chatMessagePacketId");
                    final boolean updateHasErrors = bundle.getBoolean("updateHasErrors");
                    final boolean responded = bundle.getBoolean("responded");

                    // the chat does not exist on the server yet, so it is created first
                    if (ObjectUtils.equalsNullSafe(tempChatId, participantUserId)) {
                        return chatRepository.fetchChat(participantUserId)
                                .flatMap(chat -> sendNewChatMessage(tempChatId, chatMessageId, messageType, messageText,
                                        giphyId, stickerId, chatPhotoId, photoTtl, packetId, updateHasErrors, chat))
                                .onErrorResumeNext(error -> {
                                    timber.log.Timber.e(error, "got error while trying to chat with user %s", error.getMessage());
                                    // On failure the message is marked failed in the temporary
                                    // chat and the error reported against the participant.
                                    chatApi.markMessageFailed(tempChatId, chatMessageId);
                                    errorReporter.handleApiError(error, participantUserId);
                                    return Observable.just(null);
                                });
                    }

                    // An existing chat resends directly, passing the bundle's responded and
                    // updateHasErrors flags.
                    return chatApi.resendMessage(chatMessageId, tempChatId, messageType, messageText,
                            giphyId, stickerId, chatPhotoId, photoTtl, packetId, responded, updateHasErrors)
                            .onErrorResumeNext(error -> {
                                errorReporter.handleApiError(error, participantUserId);
                                return Observable.just(null);
                            });
                }).subscribe(new SilentSubscriber());

        setupBeaconSubscriptions();

        // retry reports each error and resubscribes, since handleErrorAndContinue returns true; the
        // error handler below, which sets searchState to "error", is a fallback.
        nearbyDiscoveryManager.searchNearbyProfiles()
                .compose(bindToLifecycle())
                .retry((attempt, error) -> errorReporter.handleErrorAndContinue(error))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, error -> {
                    timber.log.Timber.e(error, "Caught error");
                    searchState.setValue("error");
                    errorReporter.handleError(error);
                });

        // As above; the fallback sets nearbyState to "error".
        nearbyDiscoveryManager.discoverActiveProfiles()
                .compose(bindToLifecycle())
                .retry((attempt, error) -> errorReporter.handleErrorAndContinue(error))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, error -> {
                    timber.log.Timber.e(error, "Caught error");
                    nearbyState.setValue("error");
                    errorReporter.handleError(error);
                });

        // The interval is read once, at subscription, so a later change to refreshIntervalSeconds
        // applies only from the next onResume(). The first refresh comes one period in, not at
        // once. Example: 60 refreshes at 60 s, 120 s and so on.
        Observable
                .interval(refreshIntervalSeconds.getValue().longValue(), TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(counter -> nearbyDiscoveryManager.refresh(), new ErrorLogger());

        // Each "available" state asks for a new nearby search.
        connectionState.getObservable()
                .compose(bindToLifecycle())
                .filter("available"::equals)
                .subscribe(status -> nearbyDiscoveryManager.requestSearch(), new ErrorLogger());

        // Each time blockedUpdatesFlag becomes true a nearby search is requested.
        blockedUpdatesFlag.asObservable()
                .compose(bindToLifecycle())
                .filter(Boolean.TRUE::equals)
                .subscribe(updatesBlocked -> nearbyDiscoveryManager.requestSearch(), new ErrorLogger());

        // Each time syncStatus becomes "synced" a nearby search is requested.
        syncStatus.getObservable()
                .compose(bindToLifecycle())
                .filter("synced"::equals)
                .subscribe(status -> nearbyDiscoveryManager.requestSearch(), new ErrorLogger());

        // Connection loss marks sync as not done and broadcasts the no-internet error.
        connectionState.getObservable()
                .compose(bindToLifecycle())
                .filter(status -> !"available".equals(status))
                .subscribe(status -> {
                    syncStatus.setValue("not_synced");
                    errorReporter.broadcastNoInternetError();
                }, new ErrorLogger());

        setupTabSubscriptions();

        // Subscribes the like and unlike pipeline; per-request errors are handled inside it.
        buildLikeObservable()
                .subscribe(ignored -> timber.log.Timber.i("Like/unlike received by server"), errorReporter::handleError);

        subscribeSpotifyTrackChanges();
        subscribeTabRefresh();
        subscribePagerSwipe();
        subscribeRestartCheck();

        // The location check gets only a weak reference to the activity and runs 1 s after
        // onResume().
        final WeakReference<Activity> activityRef = new WeakReference<>(getActivity());
        Observable.timer(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> locationHelper.checkLocationPermission(activityRef), new ErrorLogger());

        // The remaining subscriptions also end at onPause through bindToLifecycle and are rebuilt
        // on the next onResume.
        subscribeNearbyActive();
        setupSubscriptions();
        subscribeUnseenPremium();
        subscribeHaveResults();
        refreshPagerOnBeacon();
        subscribeBlockedUpdates();
    }

    /**
     * Saves state for the next onResume(): pause time, search reset to "first_search", sync marked
     * not_synced, and the admirers seen time as it stood before the pause. Receivers are
     * unregistered last.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Detaches the spring listener that onResume attached.
        stopNearbyTracking();

        lastPauseTime.setValue(clock.now());
        searchState.setValue("first_search");
        syncStatus.setValue("not_synced");
        pausedFlag.setValue(true);
        lastSeenAdmirersTimeBeforePause.set(lastSeenAdmirersTime.get());
        timber.log.Timber.d("isNewAdmirer onPause setting mLastSeenAdmirersTimeBeforeAppPause to %s", lastSeenAdmirersTimeBeforePause.get());

        // This query is not bound to the lifecycle, so it can finish after the pause and still
        // store the latest admirers time.
        userRepository.latestAdmirersTime()
                .observeOn(Schedulers.io())
                .subscribe(time -> lastSeenTime.set(time), new ErrorLogger());

        unregisterReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels every pending Crouton, including the message banner.
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();

        // ButterKnife.unbind clears the @Bind fields, which is why many methods null-check the
        // views.
        ButterKnife.unbind(this);
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    /**
     * Rewrites the temporary chat id to the server's id in the chats, chats sync and messages
     * tables before sending, so resendMessage targets the real chat. Example: temp "u42", server
     * "c9": rows keyed "u42" become "c9".
     */
    final Observable<Void> sendNewChatMessage(final String tempChatId, final String chatMessageId,
                                        final int messageType, final String messageText, final String giphyId,
                                        final String stickerId, final String chatPhotoId, final int photoTtl,
                                        final long packetId, final boolean updateHasErrors, final NewChat chat) {
        final String realChatId = chat.getChatId();

        if (chat.getNewChatsBlockedUntilTime() != null) {
            // Saved only when the response carries a blocked-until time.
            newChatsBlockedUntil.set(chat.getNewChatsBlockedUntilTime());
        }

        ContentValues chatsValues = new ContentValues();
        chatsValues.put("id", realChatId);
        chatsValues.put("state", 0);
        chatsValues.put("sync_state", 1);
        // The chat row also gets state 0 and sync_state 1 along with its new id.
        contentResolver.update(MintDbContract.ChatsTable.contentUri, chatsValues, "id = ?", new String[]{tempChatId});

        ContentValues chatsSyncValues = new ContentValues();
        chatsSyncValues.put("chat_id", realChatId);
        contentResolver.update(MintDbContract.ChatsSyncTable.contentUri, chatsSyncValues, "chat_id = ?", new String[]{tempChatId});

        ContentValues chatsMessagesValues = new ContentValues();
        chatsMessagesValues.put("chat_id", realChatId);
        contentResolver.update(MintDbContract.ChatMessagesTable.contentUri, chatsMessagesValues, "chat_id = ?", new String[]{tempChatId});

        return chatApi.resendMessage(chatMessageId, realChatId, messageType, messageText,
                giphyId, stickerId, chatPhotoId, photoTtl, packetId, false, updateHasErrors);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to locationHelper, whose permission check onResume starts.
        locationHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once per instance; registered and unregistered with the other receivers on resume
        // and pause.
        unseenChatCountReceiver = new UnseenChatCountReceiver(this, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding and injection come first, because the lines below use injected resources and
        // bound views.
        ButterKnife.bind(this, view);
        MintApp.from(getActivity()).getAppComponent().inject(this);

        // Inflated without a parent; Crouton attaches it when a banner is shown.
        notificationView = getLayoutInflater(null).inflate(R.layout.notification_message, null);
        notificationAvatarImage = (ImageView) notificationView.findViewById(R.id.avatar_image);
        notificationNameText = (TextView) notificationView.findViewById(R.id.name_text);
        notificationMessageText = (TextView) notificationView.findViewById(R.id.message_text);
        notificationCloseButton = (ImageButton) notificationView.findViewById(R.id.close_button);
        avatarTransform = new CircleTransformation(-1, resources.getDimensionPixelOffset(R.dimen.avatar_stroke_width));

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        setupViewPager();

        mBackButton.setOnClickListener(clicked -> closeSearch());
        // Opening search hides the tabs and drawer toggle, shows the back button and the search
        // field, then focuses the field and shows the keyboard.
        mOpenSearchButton.setOnClickListener(clicked -> {
            mSlidingTabLayout.setVisibility(View.INVISIBLE);
            mDrawerToggle.setVisibility(View.INVISIBLE);
            mOpenSearchButton.setVisibility(View.GONE);
            mBackButton.setVisibility(View.VISIBLE);
            mOpenedSearchLayout.setVisibility(View.VISIBLE);

            mSearchEditText.requestFocus();
            inputMethodManager.showSoftInput(mSearchEditText, 1);

            analyticsTracker.trackEvent("ChatsTab", "SearchTap");
        });

        // The drawer is added by the transaction below, and commit() runs asynchronously, so the
        // lookup waits 2 s; if it is still missing, the toggle gets no click listener.
        Observable.timer(2000L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    drawerFragment = (DrawerFragment) getChildFragmentManager().findFragmentByTag("drawer");
                    if (drawerFragment != null) {
                        drawerFragment.setupDrawer(mDrawerLayout);
                        mDrawerToggle.setOnClickListener(clicked -> drawerFragment.openDrawer());
                    }
                }, errorReporter::handleError);

        // Only on first creation; after a restore the child fragment manager brings the drawer
        // back itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.navigation_drawer_fragment, new DrawerFragment(), "drawer")
                    .commit();
        }

        setupSearchTextWatcher();
        setupNearby();
    }

    /**
     * Away from home with the button visible, the button scales out and is set to GONE at the end,
     * if home is still not current. Otherwise the caller's onAnimationEnd runs at once with the
     * unstarted animation, so chained steps still happen.
     */
    void hideNearbyButton(Animation.AnimationListener animationListener) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_out);

        if (!"home".equals(currentTab.getValue()) && mOpenNearbyActiveButton != null
                && mOpenNearbyActiveButton.getVisibility() == View.VISIBLE) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation endedAnimation) {
                    if (!"home".equals(currentTab.getValue()) && mOpenNearbyActiveButton != null) {
                        mOpenNearbyActiveButton.setVisibility(View.GONE);
                    }

                    if (animationListener != null) {
                        animationListener.onAnimationEnd(endedAnimation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation repeatedAnimation) {
                    if (animationListener != null) {
                        animationListener.onAnimationRepeat(repeatedAnimation);
                    }
                }

                @Override
                public void onAnimationStart(Animation startedAnimation) {
                    if (animationListener != null) {
                        animationListener.onAnimationStart(startedAnimation);
                    }
                }
            });
            mOpenNearbyActiveButton.startAnimation(animation);
            return;
        }
        if (animationListener != null) {
            animationListener.onAnimationEnd(animation);
        }
    }

    /**
     * Broadcasts the accent-stripped text as the admirers filter.
     */
    void filterAdmirers(CharSequence searchText) {
        String filterText = StringNormalizer.stripAccents(searchText);

        Intent intent = new Intent("broadcastSearchFilterAdmirers");
        intent.putExtra("filter", filterText);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Reached through ShowInstagramPhotoBroadCastReceiver; uses commit(), which throws if called
     * after state is saved.
     */
    @Override
    public void onProgressUpdate(String userId, int photoPosition) {
        InstagramPhotoViewerFragment fragment = InstagramPhotoViewerFragment.newInstance(userId, photoPosition);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .add(R.id.main, fragment)
                .addToBackStack(InstagramPhotoViewerFragment.TAG)
                .commit();
    }

    /**
     * Opens the track URI when an installed app can handle it, otherwise the web page for the
     * track id.
     */
    @Override
    public void onLinkOpened(String uri, String trackId) {
        Uri spotifyUri = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, spotifyUri);

        if (IntentUtils.canHandle(getActivity(), intent)) {
            startActivity(intent);
            return;
        }
        // Spotify is not installed, open it on the web instead
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://open.spotify.com/track/" + trackId)));
    }

    /**
     * Called by NewChatMessageBroadcastReceiver for each incoming message. The chat counts as
     * visible with the drawer closed, the profile tag not TAG2, and either the chats list showing
     * with no chat open or the open chat matching by chat id or sender id.
     */
    @Override
    public void onCardShared(String chatId, String participantUserId, String messageText, String avatarUrl, String name) {
        boolean on_chats_tab = currentTab.getValue().equals("chats") && Boolean.TRUE.equals(chatsScreenVisible.getValue());
        String latest_chat_opened = currentlyOpenChatId.getValue();
        boolean chat_opened = latest_chat_opened != null;
        boolean on_current_opened_chat = chat_opened && (latest_chat_opened.equals(chatId) ||
                latest_chat_opened.equals(participantUserId));
        // Example: chat X open, message for chat Y: on_current_opened_chat is false, so
        // chat_visible is false and a banner is shown.
        boolean chat_visible = !mDrawerLayout.isDrawerOpen(8388611)
                && (on_chats_tab || on_current_opened_chat)
                && (!chat_opened || on_current_opened_chat)
                && !ProfileFragment.TAG2.equals(currentProfileTag.getValue());

        // The reused views are updated even while a banner is already showing, so the banner
        // switches to the latest message.
        if (!chat_visible && Boolean.TRUE.equals(inAppNotificationsEnabled.getValue())) {
            notificationNameText.setText(resources.getString(R.string.name_in_notification, name));
            notificationMessageText.setText(messageText);
            bannerChatId = chatId;
            bannerParticipantUserId = participantUserId;

            picasso.load(avatarUrl)
                    .fit()
                    .centerCrop()
                    .transform(avatarTransform)
                    .into(notificationAvatarImage);

            // Restarts the 2.5 s hide timer.
            hideBannerSubject.onNext(null);

            // A new Crouton is built only when none is showing; hiding is driven by the hide
            // timer, the close button and a click.
            if (inAppNotification == null) {
                final de.keyboardsurfer.android.widget.crouton.Crouton notification = de.keyboardsurfer.android.widget.crouton.Crouton.make(getActivity(), notificationView);
                notification.setConfiguration(new de.keyboardsurfer.android.widget.crouton.Configuration.Builder().setDuration(-1).build());

                notification.setLifecycleCallback(new de.keyboardsurfer.android.widget.crouton.LifecycleCallback() {
                    @Override
                    public void onDisplayed() {
                        // The field is set on display, not at show(), and cleared when Crouton
                        // removes the banner.
                        inAppNotification = notification;
                    }

                    @Override
                    public void onRemoved() {
                        inAppNotification = null;
                    }
                });

                notification.show();

                // Reads the banner fields at click time, so it opens the chat of the latest
                // message and closes any open profile.
                notificationView.setOnClickListener(clicked -> {
                    Intent openChatIntent = new Intent("broadcastOpenChat");
                    openChatIntent.putExtra("chatId", bannerChatId);
                    openChatIntent.putExtra("participantUserId", bannerParticipantUserId);
                    localBroadcastManager.sendBroadcast(openChatIntent);
                    Intent closeProfileIntent = new Intent("broadcastCloseProfile");
                    localBroadcastManager.sendBroadcast(closeProfileIntent);
                    notification.cancel();
                    inAppNotification = null;
                });

                // Only ACTION_DOWN is consumed and hides the banner; other events pass through.
                notificationCloseButton.setOnTouchListener((touched, event) -> {
                    if (event.getAction() != MotionEvent.ACTION_DOWN) {
                        return false;
                    }
                    notification.hide();
                    return true;
                });
            }
        }

        // Vibration does not depend on chat visibility; it needs in-app notifications and
        // vibration both enabled.
        if (Boolean.TRUE.equals(inAppNotificationsEnabled.getValue()) && Boolean.TRUE.equals(vibrationEnabled.get())) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500L);
        }

        // A message arriving while the chats list is on screen marks chats seen.
        if (on_chats_tab && !chat_opened) {
            chatsRefreshSubject.onNext(null);
        }
    }

    void setSwipeEnabled(boolean enabled) {
        if (mViewPager != null) {
            mViewPager.setSwipeEnabled(enabled);
        }
    }

    /**
     * Reached through OpenMeProfileBroadCastReceiver; a MeFragment with its class-name tag already
     * present stops a second one. connectInstagram wins over addSpotifyTrack, and only the plain
     * case is tracked.
     */
    @Override
    public void onToggleChanged(boolean connectInstagram, boolean addSpotifyTrack) {
        String name = MeFragment.class.getName();
        if (getFragmentManager().findFragmentByTag(name) != null) {
            return;
        }

        MeFragment meFragment;
        if (connectInstagram) {
            meFragment = MeFragment.newConnectInstagramFragment();
        } else if (addSpotifyTrack) {
            meFragment = MeFragment.newAddSpotifyTrackFragment();
        } else {
            analyticsTracker.trackEvent("Drawer", "MeTap");

            meFragment = new MeFragment();
        }

        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_vertical, R.anim.slide_out_vertical, R.anim.slide_in_vertical, R.anim.slide_out_vertical)
                .add(R.id.main, meFragment, name)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    boolean isSearchLayoutOpen() {
        return mOpenedSearchLayout != null && mOpenedSearchLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * While search is open (back button visible) the back press closes search and is consumed;
     * otherwise false lets the caller handle it.
     */
    public boolean handleBackPressed() {
        if (mBackButton != null && mBackButton.getVisibility() == View.VISIBLE) {
            mBackButton.callOnClick();
            return true;
        }
        return false;
    }

    void showNearbyButtonAnimated() {
        showNearbyButton((Animation.AnimationListener) null);
    }

    void showSearchButtonAnimated() {
        showSearchButton((Animation.AnimationListener) null);
    }

    void hideSearchButtonAnimated() {
        hideSearchButton((Animation.AnimationListener) null);
    }

    boolean isAdmirersSearchReady() {
        return isUnlockedStatus(admirersUnlockStatus.get());
    }

    /**
     * Requires the browser to be active; isSearchFragmentPlacedForCurrentPosition below only
     * requires it to be available.
     */
    boolean isHomeSearchShown() {
        return pagerAdapter != null && "home".equals(currentTab.getValue()) && pagerAdapter.isBrowserActive();
    }

    boolean isSearchFragmentPlacedForCurrentPosition() {
        return pagerAdapter != null && "home".equals(currentTab.getValue()) && pagerAdapter.isBrowserAvailable();
    }

    @Override
    public void refreshPages() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGetPremiumForUnlimitedChatsDialog() {
        GetPremiumForUnlimitedChatsDialog dialog = new GetPremiumForUnlimitedChatsDialog();
        dialog.show(getChildFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void showUnlimitedLikesDialog() {
        // The tag check stops a second copy while one is showing.
        if (getChildFragmentManager().findFragmentByTag(UnlimitedLikesDialogFragment.class.getName()) == null) {
            new UnlimitedLikesDialogFragment().show(getChildFragmentManager(), UnlimitedLikesDialogFragment.class.getName());
        }
    }

    @Override
    public void showGetPremiumToUnlockAdmirersDialog() {
        GetPremiumToUnlockAdmirersDialogFragment.show(getChildFragmentManager());
    }

    /**
     * Shown on the activity's fragment manager, only while the activity is alive.
     */
    @Override
    public void showGetPremiumToCommunicateDialog() {
        if (ActivityUtils.isActivityAlive(getActivity())) {
            GetPremiumToCommunicateDialogFragment.showDialog(getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void openSpotifyLibrary() {
        SpotifyLibraryFragment fragment = new SpotifyLibraryFragment();
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_vertical, R.anim.slide_out_vertical, R.anim.slide_in_vertical, R.anim.slide_out_vertical)
                .add(R.id.main, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    /**
     * On pages 1 and 2 the search button comes back unless the admirers tab is open with a status
     * other than "unlocked".
     */
    void closeSearch() {
        int currentPagerPosition = mViewPager.getCurrentItem();

        if ((currentPagerPosition == 1 || currentPagerPosition == 2) && !(isAdmirersTabOpen() && !isAdmirersSearchReady())) {
            mOpenSearchButton.setVisibility(View.VISIBLE);
        }
        resetSearchLayout();
    }

    /**
     * Clearing non-empty text fires the active watcher, which broadcasts an empty filter so the
     * list shows everything again.
     */
    void resetSearchLayout() {
        mSlidingTabLayout.setVisibility(View.VISIBLE);
        mDrawerToggle.setVisibility(View.VISIBLE);
        mBackButton.setVisibility(View.GONE);
        mOpenedSearchLayout.setVisibility(View.GONE);
        mSearchEditText.clearFocus();

        if (mSearchEditText.getText().length() != 0) {
            mSearchEditText.setText("");
        }
        inputMethodManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
    }

    /**
     * Mirror of hideNearbyButton: the search button is never hidden on chats, and the caller's
     * listener always gets onAnimationEnd.
     */
    void hideSearchButton(Animation.AnimationListener animationListener) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_out);

        if (!"chats".equals(currentTab.getValue()) && mOpenSearchButton.getVisibility() == View.VISIBLE) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation endedAnimation) {
                    if (!"chats".equals(currentTab.getValue()) && mOpenSearchButton != null) {
                        mOpenSearchButton.setVisibility(View.GONE);
                    }

                    if (animationListener != null) {
                        animationListener.onAnimationEnd(endedAnimation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation repeatedAnimation) {
                    if (animationListener != null) {
                        animationListener.onAnimationRepeat(repeatedAnimation);
                    }
                }

                @Override
                public void onAnimationStart(Animation startedAnimation) {
                    if (animationListener != null) {
                        animationListener.onAnimationStart(startedAnimation);
                    }
                }
            });
            mOpenSearchButton.startAnimation(animation);
            return;
        }
        if (animationListener != null) {
            animationListener.onAnimationEnd(animation);
        }
    }

    void filterFavorites(CharSequence searchText) {
        String filterText = StringNormalizer.stripAccents(searchText);

        Intent intent = new Intent("broadcastSearchFilterFavorites");
        intent.putExtra("filter", filterText);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void showSpotifyTrack(String spotifyTrackUserId, int position) {
        SpotifyTrackViewerFragment fragment = SpotifyTrackViewerFragment.newInstance(spotifyTrackUserId, position);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .add(R.id.main, fragment)
                .addToBackStack(SpotifyTrackViewerFragment.TAG)
                .commit();
    }

    /**
     * Only the exact string "unlocked" counts; null or any other value is locked.
     */
    boolean isUnlockedStatus(String unlockStatus) {
        return "unlocked".equals(unlockStatus);
    }

    /**
     * Sets the hint now, updates it on distinct count changes while the admirers tab is open, and
     * swaps in the admirers filter watcher.
     */
    void subscribeAdmirersCount() {
        setAdmirersSearchHint(admirersSearchCount.getValue().intValue());

        admirersSearchCount.getObservable()
                .compose(bindToLifecycle())
                .distinctUntilChanged()
                .filter(count -> isAdmirersTabOpen())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setAdmirersSearchHint, new ErrorLogger());

        mSearchEditText.removeTextChangedListener(searchWatcherMain);
        mSearchEditText.removeTextChangedListener(searchWatcherFavorites);
        mSearchEditText.removeTextChangedListener(searchWatcherAdmirers);
        searchWatcherAdmirers = new TextChangeListener() {
            @Override
            public void onTextValueChanged(CharSequence sequence, int i, int i1, int i2) {
                filterAdmirers(sequence);
            }
        };
        mSearchEditText.addTextChangedListener(searchWatcherAdmirers);
    }

    /**
     * Deletes the track, then runs a full sync.
     */
    @Override
    public void removeSpotifyTrack(String spotifyTrackId) {
        spotifyRepository.deleteTrack(spotifyTrackId)
                .compose(bindToLifecycle())
                .flatMap(done -> syncManager.syncAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                }, errorReporter::handleError);
    }

    /**
     * Favorites counterpart of subscribeAdmirersCount.
     */
    void subscribeFavoritesCount() {
        setFavoritesSearchHint(favoritesSearchCount.getValue().intValue());
        favoritesSearchCount.getObservable()
                .compose(bindToLifecycle())
                .distinctUntilChanged()
                .filter(count -> isFavoritesTabOpen())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> setFavoritesSearchHint(count), new ErrorLogger());

        mSearchEditText.removeTextChangedListener(searchWatcherMain);
        mSearchEditText.removeTextChangedListener(searchWatcherAdmirers);
        mSearchEditText.removeTextChangedListener(searchWatcherFavorites);
        searchWatcherFavorites = new TextChangeListener() {
            @Override
            public void onTextValueChanged(CharSequence sequence, int i, int i1, int i2) {
                filterFavorites(sequence);
            }
        };
        mSearchEditText.addTextChangedListener(searchWatcherFavorites);
    }

    void setAdmirersSearchHint(int admirersCount) {
        String hintText = resources.getQuantityString(R.plurals.search_admirers, admirersCount, admirersCount);
        mSearchEditText.setHint(hintText);
    }

    @Override
    public void showPopularPeopleDialog(String id) {
        PopularPeopleDialog dialog = PopularPeopleDialog.newInstance(id);
        dialog.show(getChildFragmentManager(), dialog.getClass().getName());
    }

    /**
     * Hides the nearby button, then shows the search button once that animation has ended.
     */
    void animateToPage() {
        hideNearbyButton(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                showSearchButtonAnimated();
            }
        });
    }

    /**
     * Called by the pager listener and by onResume. Page 0 closes search and shows the nearby
     * button once the search button has hidden; page 1 resets the main search; page 2 picks
     * favorites, unlocked admirers or hides search.
     */
    void onPageChanged(int position) {
        switch (position) {
            case 0:
                closeSearch();
                hideSearchButton(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        showNearbyButtonAnimated();
                    }
                });
                return;
            case 1:
                resetPagerAdapter();
                setupSearchTextWatcher();
                resetSearchLayout();
                break;
            case 2:
                resetSearchLayout();
                if ("favorites".equals(currentLikesTab.getValue())) {
                    subscribeFavoritesCount();
                    break;
                }
                if (isAdmirersSearchReady()) {
                    subscribeAdmirersCount();
                    break;
                }
                // Locked admirers: animateToPage below still calls showSearchButtonAnimated, but
                // showSearchButton refuses locked admirers, so the button stays hidden.
                hideSearchButtonAnimated();
                break;
            default:
                return;
        }
        animateToPage();
    }

    @Override
    public void goToInstagram(String igUserName) {
        Uri uri = Uri.parse("http://instagram.com/_u/" + igUserName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");

        if (IntentUtils.canHandle(getActivity(), intent)) {
            startActivity(intent);
            return;
        }
        // IG is not installed, open it on the web instead
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + igUserName)));
    }

    /**
     * Any position other than 0 or 1 maps to "likes".
     */
    void updateCurrentTab(int position) {
        switch (position) {
            case 0:
                currentTab.setValue("home");
                break;
            case 1:
                currentTab.setValue("chats");
                break;
            default:
                currentTab.setValue("likes");
                break;
        }
    }

    /**
     * Never shows the chats beacon while chats is current.
     */
    @Override
    public void showChatsBeacon() {
        if (mSlidingTabLayout != null && !"chats".equals(currentTab.getValue())) {
            ((ImageView) mSlidingTabLayout.getIdToBeaconImageMap().get(1)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideChatsBeacon() {
        if (mSlidingTabLayout != null) {
            ((ImageView) mSlidingTabLayout.getIdToBeaconImageMap().get(1)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Re-derives currentTab from the page the pager restored.
        updateCurrentTab(mViewPager.getCurrentItem());
    }

    /**
     * Taps are ignored while the previous transition is still animating. The icon shows the state
     * being switched to, the negation of the current flag. With nearby on, saveNearbyLocation runs,
     * the nearby page fades out and nearby is turned off; otherwise the browser fades out and
     * nearby is turned on. The returned animation is kept to gate the next tap.
     */
    @OnClick(R.id.main_open_nearby_active_button)
    void toggleNearbyActive() {
        if (isNearbyAnimationFinished()) {
            hideNearbyHint();
            mOpenNearbyActiveButton.setImageResource(!nearbyActiveFlag.getValue()
                    ? R.drawable.ic_active_people_active : R.drawable.ic_active_people_disabled);
            pausedFlag.setValue(true);

            Animation animation;
            if (pagerAdapter.isNearbyEnabled()) {
                saveNearbyLocation();
                animation = pagerAdapter.animateNearby(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation endedAnimation) {
                        pagerAdapter.disableNearby();
                    }
                });
            } else {
                animation = pagerAdapter.animateBrowser(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation endedAnimation) {
                        pagerAdapter.enableNearby();
                    }
                });
            }
            nearbyAnimation = animation;
        }
    }

    /**
     * Pattern shared by the static receivers below: createIntent builds the action, register
     * listens for that one action, and deliverResult re-checks it before calling the listener
     * through the weak reference.
     */
    public static class ShowUnlimitedLikesDialogBroadcastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public ShowUnlimitedLikesDialogBroadcastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        public static Intent createIntent() {
            return new Intent("ACTION_OPEN_UNLIMITED_LIKES_DIALOG");
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            if ("ACTION_OPEN_UNLIMITED_LIKES_DIALOG".equals(intent.getAction())) {
                mainRef.get().showUnlimitedLikesDialog();
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("ACTION_OPEN_UNLIMITED_LIKES_DIALOG"));
        }
    }

    /**
     * Both extras default to false, which opens the plain profile.
     */
    public static class OpenMeProfileBroadCastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public OpenMeProfileBroadCastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        public static Intent createIntent() {
            return new Intent("ACTION_OPEN_ME_PROFILE");
        }

        public static Intent createConnectInstagramIntent() {
            Intent intent = createIntent();
            intent.putExtra("CONNECT_INSTAGRAM", true);
            return intent;
        }

        public static Intent createAddSpotifyTrackIntent() {
            Intent intent = createIntent();
            intent.putExtra("ADD_SPOTIFY_TRACK", true);
            return intent;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            if ("ACTION_OPEN_ME_PROFILE".equals(intent.getAction())) {
                mainRef.get().onToggleChanged(intent.getBooleanExtra("CONNECT_INSTAGRAM", false),
                        intent.getBooleanExtra("ADD_SPOTIFY_TRACK", false));
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("ACTION_OPEN_ME_PROFILE"));
        }
    }

    /**
     * createIntent carries the track id that removeSpotifyTrack deletes.
     */
    public static class RemoveSpotifyTrackBroadcastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public RemoveSpotifyTrackBroadcastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        public static Intent createIntent(String id) {
            Intent intent = new Intent("ACTION_DELETE_SPOTIFY_TRACK");
            intent.putExtra("SPOTIFY_TRACK_ID", id);
            return intent;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            if ("ACTION_DELETE_SPOTIFY_TRACK".equals(intent.getAction())) {
                mainRef.get().removeSpotifyTrack(intent.getStringExtra("SPOTIFY_TRACK_ID"));
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("ACTION_DELETE_SPOTIFY_TRACK"));
        }
    }

    /**
     * Has no createIntent; senders must set SPOTIFY_TRACK_URI and SPOTIFY_TRACK_ID themselves.
     */
    public static class ListenOnSpotifyBroadcastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public ListenOnSpotifyBroadcastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            if ("ACTION_LISTEN_ON_SPOTIFY".equals(intent.getAction())) {
                mainRef.get().onLinkOpened(intent.getStringExtra("SPOTIFY_TRACK_URI"), intent.getStringExtra("SPOTIFY_TRACK_ID"));
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("ACTION_LISTEN_ON_SPOTIFY"));
        }
    }

    /**
     * Inner rather than static because it reads currentlyOpenChatId and errorReporter. An id set
     * without a ChatFragment is logged and reported; a chat opens only while no chat is open.
     */
    private class OpenChatBroadcastReceiver extends UiAvailableBroadcastReceiver {
        public OpenChatBroadcastReceiver(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void deliverResult(Context context, Intent intent) {
            FragmentManager fragmentManager = MainFragment.this.getActivity().getSupportFragmentManager();
            String tag = ChatFragment.class.getName();
            Fragment existingChatFragment = fragmentManager.findFragmentByTag(tag);

            timber.log.Timber.d("onUiAvailableReceive existingChatFragment1 %s,intent.getStringExtra(MintConstants.PARAM_CHAT_ID)) %s",
                    existingChatFragment, intent.getStringExtra("chatId"));

            if (existingChatFragment == null && currentlyOpenChatId.getValue() != null) {
                Exception e = new Exception("The mCurrentlyOpenChatId is set to " + currentlyOpenChatId.getValue()
                        + ", but there is no existing ChatFragment");
                timber.log.Timber.e(e, "Something went wrong with the mCurrentlyOpenChatId state");
                errorReporter.showSomethingWentWrong(e);
            }

            if (currentlyOpenChatId.getValue() == null) {
                timber.log.Timber.d("onUiAvailableReceive existingChatFragment2 %s,intent.getStringExtra(MintConstants.PARAM_CHAT_ID)) %s",
                        existingChatFragment, intent.getStringExtra("chatId"));

                // Set before the transaction, so a second open request is refused even before the
                // fragment is added.
                currentlyOpenChatId.setValue(intent.getStringExtra("chatId"));
                ChatFragment fragment = new ChatFragment();
                fragment.setArguments(intent.getExtras());
                fragmentManager.beginTransaction()
                        .add(R.id.main, fragment, tag)
                        .addToBackStack(tag)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * The track position defaults to 0 when the extra is missing.
     */
    public static class ShowSpotifyTrackBroadCastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public ShowSpotifyTrackBroadCastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            if ("ACTION_SHOW_SPOTIFY_TRACK".equals(intent.getAction())) {
                mainRef.get().showSpotifyTrack(intent.getStringExtra("USER_ID"), intent.getIntExtra("SPOTIFY_TRACK_POSITION", 0));
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("ACTION_SHOW_SPOTIFY_TRACK"));
        }
    }

    /**
     * The photo position defaults to 0 when the extra is missing.
     */
    public static class ShowInstagramPhotoBroadCastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public ShowInstagramPhotoBroadCastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            if ("broadcastShowInstagramPhoto".equals(intent.getAction())) {
                mainRef.get().onProgressUpdate(intent.getStringExtra("userId"), intent.getIntExtra("photoPosition", 0));
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("broadcastShowInstagramPhoto"));
        }
    }

    public static class OpenSpotifyTracksLibraryBroadcastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public OpenSpotifyTracksLibraryBroadcastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            if ("ACTION_OPEN_SPOTIFY_TRACKS_LIBRARY".equals(intent.getAction())) {
                mainRef.get().openSpotifyLibrary();
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("ACTION_OPEN_SPOTIFY_TRACKS_LIBRARY"));
        }
    }

    public static class GoToInstagramBroadcastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public GoToInstagramBroadcastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            if ("broadcastGoToInstagram".equals(intent.getAction())) {
                mainRef.get().goToInstagram(intent.getStringExtra("igUserName"));
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("broadcastGoToInstagram"));
        }
    }

    /**
     * Target of the broadcast sent by the unlock-admirers promo pipeline.
     */
    public static class ShowGetPremiumToUnlockAdmirersBroadcastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public ShowGetPremiumToUnlockAdmirersBroadcastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            if ("ACTION_SHOW_GET_PREMIUM_TO_UNLOCK_ADMIRERS_DIALOG".equals(intent.getAction())) {
                mainRef.get().showGetPremiumToUnlockAdmirersDialog();
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("ACTION_SHOW_GET_PREMIUM_TO_UNLOCK_ADMIRERS_DIALOG"));
        }
    }

    public static class ShowGetPremiumToCommunicateDialogBroadcastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public ShowGetPremiumToCommunicateDialogBroadcastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            if ("ACTION_SHOW_GET_PREMIUM_TO_COMMUNICATE_DIALOG".equals(intent.getAction())) {
                mainRef.get().showGetPremiumToCommunicateDialog();
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("ACTION_SHOW_GET_PREMIUM_TO_COMMUNICATE_DIALOG"));
        }
    }

    /**
     * Target of the broadcast sent by the unlimited-chats promo pipeline.
     */
    public static class ShowGetPremiumForUnlimitedChatsBroadcastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public ShowGetPremiumForUnlimitedChatsBroadcastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            if ("ACTION_SHOW_GET_PREMIUM_FOR_UNLIMITED_CHATS_DIALOG".equals(intent.getAction())) {
                mainRef.get().showGetPremiumForUnlimitedChatsDialog();
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("ACTION_SHOW_GET_PREMIUM_FOR_UNLIMITED_CHATS_DIALOG"));
        }
    }

    public static class ShowPopularPeopleBroadcastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public ShowPopularPeopleBroadcastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            if ("ACTION_SHOW_USER_IS_POPULAR_DIALOG".equals(intent.getAction())) {
                mainRef.get().showPopularPeopleDialog(intent.getStringExtra("EXTRA_USER_ID"));
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("ACTION_SHOW_USER_IS_POPULAR_DIALOG"));
        }
    }

    /**
     * Stores EXTRA_SHOULD_SHOW (default false) and refreshes the pages; the broadcast is ignored
     * once the fragment has been collected.
     */
    public static class ShowNoLocationPermissionsGrantedBroadcastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;
        private Preference<Boolean> permissionFlag;

        public ShowNoLocationPermissionsGrantedBroadcastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef,
                                                                 Preference<Boolean> permissionFlag) {
            super(fragment);
            this.mainRef = mainRef;
            this.permissionFlag = permissionFlag;
        }

        @Override
        public void deliverResult(Context context, Intent intent) {
            ChatActionListener mainFragment = mainRef.get();
            if (mainFragment != null) {
                permissionFlag.set(intent.getBooleanExtra("EXTRA_SHOULD_SHOW", false));
                mainFragment.refreshPages();
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("ACTION_SHOW_NO_LOCATION_PERMISSIONS_GRANTED"));
        }
    }

    /**
     * Maps the notification extras onto onCardShared; ignored once the fragment has been
     * collected.
     */
    public static class NewChatMessageBroadcastReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<ChatActionListener> mainRef;

        public NewChatMessageBroadcastReceiver(Fragment fragment, WeakReference<ChatActionListener> mainRef) {
            super(fragment);
            this.mainRef = mainRef;
        }

        @Override
        public void deliverResult(Context context, Intent intent) {
            ChatActionListener mainFragment = mainRef.get();
            if (mainFragment != null) {
                String messageText = intent.getStringExtra("EXTRA_MESSAGE_TEXT");
                mainFragment.onCardShared(intent.getStringExtra("EXTRA_LAST_NOTIFICATION_CHAT_ID"),
                        intent.getStringExtra("EXTRA_LAST_NOTIFICATION_SENDER_ID"), messageText,
                        intent.getStringExtra("EXTRA_AVATAR_URL"), intent.getStringExtra("EXTRA_NAME"));
            }
        }
    }

    /**
     * send() builds the update; a count above 0 shows the chats beacon, and 0 or a missing key
     * hides it, since Bundle.getInt returns 0 for an absent key. An intent without extras is
     * ignored.
     */
    public static class UnseenChatCountReceiver extends UiAvailableBroadcastReceiver {
        private final LoadStateListener listener;

        public UnseenChatCountReceiver(Fragment fragment, LoadStateListener listener) {
            super(fragment);
            this.listener = listener;
        }

        public static void send(LocalBroadcastManager broadcastManager, int unseenChatCount) {
            Intent intent = new Intent("ACTION_UNSEEN_CHAT_COUNT_UPDATED");
            intent.putExtra("EXTRA_UNSEEN_CHAT_COUNT", unseenChatCount);
            broadcastManager.sendBroadcast(intent);
        }

        @Override
        public void deliverResult(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                if (intent.getExtras().getInt("EXTRA_UNSEEN_CHAT_COUNT") > 0) {
                    listener.showChatsBeacon();
                    return;
                }
                listener.hideChatsBeacon();
            }
        }

        public void register(LocalBroadcastManager broadcastManager) {
            broadcastManager.registerReceiver(this, new IntentFilter("ACTION_UNSEEN_CHAT_COUNT_UPDATED"));
        }
    }
}
