/*
 * Shows nearby discovered people as pages of a ViewPager whose final page is treated as a search
 * screen, with previous, next, chat and like buttons below it. Cursor loaders feed the pager:
 * loader 1 counts entries and then starts loader 2, whose cursor goes into the adapter and
 * triggers a one-time restore of the saved page. Selecting a page restarts per-user loaders that
 * set the like button from the favorites table and prefetch avatars of people near the current
 * page. Page changes flow through pagePositionSubject into preference updates and into
 * discoverPersonSubject, which marks people as discovered in the store. onResume sets up these
 * subscriptions, the spring listeners and the broadcast receiver, and onPause removes the
 * listeners and the receiver.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.core.ElapsedClock;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.data.discovery.NearbyUpdateMarker;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract.DiscoveredTable;
import me.mint.db.MintDbContract.FavoritesTable;
import me.mint.db.MintDbContract.ProfilePhotosTable;
import me.mint.rx.EmptySubscriber;
import me.mint.rx.ErrorAction;
import me.mint.ui.adapter.UserCursorPagerAdapter;
import me.mint.ui.animation.AnimationEndListener;
import me.mint.ui.callbacks.PhotoPageListener;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;
import me.mint.ui.view.ToggleImageButton;
import me.mint.utils.ActivityUtils;
import me.mint.utils.FadeUtils;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.SpringButtonUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Implements PhotoPageListener so that DiscoveredCreatedReceiver can call onPageShown and
 * onPageHidden on it when a broadcastCreatedDiscovered intent arrives.
 */
public class HomeBrowserFragment extends RxFragment implements PhotoPageListener {

    /**
     * Most fields from here to refWatcher have no assignment in this class and are filled by the
     * inject call in onCreate, so they must not be read before it; browserAdapter is the exception
     * and is created in onViewCreated.
     */
    ContentResolver contentResolver;
    com.squareup.picasso.Picasso picasso;
    DiscoveredProfileStore discoverableUsers;
    NearbyDiscoveryManager discoveryController;
    SpringSystem springSystem;
    LocalBroadcastManager broadcastManager;
    ErrorHandler errorHandler;
    /**
     * Holds loader 2's cursor and maps pager positions to user ids; findPosition is compared
     * against -2 throughout this class to detect a person it does not hold.
     */
    UserCursorPagerAdapter browserAdapter;
    Subject<Void, Void> refreshSubject;
    ObservableValue<Boolean> animationPlayedPref;
    ObservableValue<Boolean> hasAllNewDiscoverablesPref;
    ObservableValue<Boolean> hasSeenHomeSearchAfterNewPref;
    ObservableValue<Boolean> hasSeenSearchScreenAsLastItemPref;
    ObservableValue<String> lastUserShownOnScreenPref;
    ObservableValue<String> lastSeenUserIdPref;
    ObservableValue<String> currentTab;
    ObservableValue<String> searchResultsPref;
    ObservableValue<Boolean> homeSearchShownPref;
    com.f2prateek.rx.preferences.Preference<Boolean> bottomLayoutVisiblePref;
    /**
     * Compared with clock.elapsedMillis in the like handler; while the stored time is later than
     * the clock, liking is refused.
     */
    com.f2prateek.rx.preferences.Preference<Long> likeLimitTimePref;
    /**
     * Each value is handled by the subscription made in onResume, on the main thread.
     */
    Subject<Boolean, Boolean> scrollToNewSubject;
    Subject<Void, Void> scrollToSearchSubject;
    com.f2prateek.rx.preferences.Preference<String> userIdRelay;
    ObservableValue<Long> lastLoadTimePref;
    ObservableValue<Long> discoveredAtPref;
    ObservableValue<String> availabilityPref;
    ObservableValue<Integer> screenHeightPref;
    ObservableValue<Integer> screenWidthPref;
    ObservableValue<Boolean> shownPref;
    ObservableValue<Integer> discoveredCountPref;
    ElapsedClock clock;
    RefWatcher refWatcher;

    /**
     * Package-private because the view binder assigns these fields directly; they are null again
     * after onDestroy unbinds them.
     */
    @Bind(R.id.previous_button) ImageButton mPreviousButton;
    @Bind(R.id.next_button) ImageButton mNextButton;
    @Bind(R.id.like_button) ToggleImageButton mLikeButton;
    @Bind(R.id.chat_button) ImageButton mChatButton;
    @Bind(R.id.bottom_layout) View bottomLayout;
    @Bind(R.id.person_viewpager) ViewPager mPersonViewPager;
    @Bind(R.id.like_unlike_user_image) ImageView mLikeUnlikePersonImage;
    @Bind(R.id.home_browser_parent_layout) View mHomeBrowserParentLayout;

    /**
     * Each spring is paired with a scale listener for the same button in setupButtonObservables;
     * the listeners are added in onResume and removed in onPause, so the pairs must exist before
     * the first onResume.
     */
    private Spring likeBinding, chatBinding, nextBinding, previousBinding;
    private SpringListener likeClickObservable, chatClickObservable, nextClickObservable, previousClickObservable;

    /**
     * One instance serves every loader id this fragment starts, so restarting one id replaces only
     * that loader and leaves the others running.
     */
    BrowserLoaderCallbacks loaderCallbacks = new BrowserLoaderCallbacks();
    /**
     * Receives scrolled, selected and re-shown page positions; as a PublishSubject it keeps
     * nothing, so positions sent while no subscription is active are lost.
     */
    private Subject<Integer, Integer> pagePositionSubject;
    private Subject<NearbyUpdateMarker, NearbyUpdateMarker> discoverPersonSubject;
    private DiscoveredCreatedReceiver createdReceiver;
    /**
     * Cleared only by restoreInitialPosition after loader 2's first result; while true, page
     * changes do not update the last-shown or seen-search preferences.
     */
    private boolean isInitialLoad = true; //tells us whether or not this is during the first load

    public static HomeBrowserFragment newInstance() {
        return new HomeBrowserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_browser, container, false);
    }

    /**
     * Starts a fade-out of the parent layout; onViewCreated later checks that layout's animation
     * and fades it back in once it has ended.
     */
    public Animation animateParentLayout(Animation.AnimationListener listener) {
        return FadeUtils.fadeOut(mHomeBrowserParentLayout, listener);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Injection has to come first because every injected field is used later; the subjects are
        // created here, not in onResume, so each resume subscribes again to the same instances.
        MintApp.from(getActivity()).getAppComponent().inject(this);
        discoverPersonSubject = PublishSubject.create();
        pagePositionSubject = PublishSubject.create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any @Bind field is touched; the views stay bound until onDestroy.
        ButterKnife.bind(this, view);

        browserAdapter = new UserCursorPagerAdapter(getActivity(), getChildFragmentManager());
        mPersonViewPager.setAdapter(browserAdapter);
        // The page limit comes from an integer resource, so how many page fragments stay alive
        // beside the current one can differ per configuration.
        mPersonViewPager.setOffscreenPageLimit(getResources().getInteger(R.integer.offscreen_page_limit));

        // Starts hidden because the pager opens at position 0; onPageScrolled shows it for any
        // other position.
        mPreviousButton.setVisibility(View.INVISIBLE);
        mPreviousButton.setOnClickListener(v -> {
            if (mPersonViewPager != null && browserAdapter != null) {
                int currentItem = mPersonViewPager.getCurrentItem();
                int position = currentItem - 1;
                // currentItem > 0 keeps the target non-negative: at item 3 the click scrolls to 2,
                // at item 0 it does nothing.
                if (currentItem > 0 && position < browserAdapter.getCount()) {
                    openPageAndSmoothScroll(position);
                }
            }
        });

        mNextButton.setOnClickListener(v -> {
            if (browserAdapter != null && mPersonViewPager != null) {
                int count = browserAdapter.getCount();
                int position = mPersonViewPager.getCurrentItem() + 1;
                // With a count of 6 and item 5 current, position 6 fails the test, so next does
                // nothing on the final page.
                if (position < count) {
                    openPageAndSmoothScroll(position);
                }
            }
        });

        // Sends the id of the person on screen to whatever receives broadcastOpenChat; if there is
        // no cursor or it cannot move to the current item, the click is ignored.
        mChatButton.setOnClickListener(v -> {
            int currentItem = mPersonViewPager.getCurrentItem();
            Cursor browserCursor = browserAdapter.getCursor();
            if (browserCursor != null && browserCursor.moveToPosition(currentItem)) {
                String participantUserId = browserCursor.getString(browserCursor.getColumnIndex("user_id"));
                Intent intent = new Intent("broadcastOpenChat");
                intent.putExtra("participantUserId", participantUserId);
                broadcastManager.sendBroadcast(intent);
            }
        });

        mLikeButton.setOnClickListener(v -> {
            // When the like limit applies, the checked state is flipped back so the button does
            // not show a like that was never sent.
            if (mLikeButton.isChecked()) {
                Long likeLimitTime = likeLimitTimePref.get();
                // A null preference means no limit: with a stored time of 120000 and a clock of
                // 90000, the like is refused and the unlimited-likes dialog broadcast goes out
                // instead.
                if (likeLimitTime != null && likeLimitTime > clock.elapsedMillis()) {
                    broadcastManager.sendBroadcast(MainFragment.ShowUnlimitedLikesDialogBroadcastReceiver.createIntent());
                    mLikeButton.setChecked(!mLikeButton.isChecked());
                    return;
                }
            }
            // Both like and unlike require the availability preference to read exactly
            // "available"; otherwise the toggle is reverted, a no-internet error is broadcast and
            // nothing is sent.
            if (!"available".equals(availabilityPref.getValue())) {
                mLikeButton.setChecked(!mLikeButton.isChecked());
                errorHandler.broadcastNoInternetError();
                return;
            }
            // The person is taken from the pager's current item at the moment of the click, after
            // both refusal checks have passed.
            String likeUnlikeUserId = browserAdapter.getUserId(mPersonViewPager.getCurrentItem());
            mLikeUnlikePersonImage.setVisibility(View.VISIBLE);
            Intent intent = new Intent("broadcastLikeUser");
            intent.putExtra("userId", likeUnlikeUserId);

            // The operation extra carries the new state, true for like and false for unlike, and
            // the overlay image shows the matching icon.
            if (mLikeButton.isChecked()) {
                mLikeUnlikePersonImage.setBackgroundResource(R.drawable.ic_like_person);
                intent.putExtra("operation", true);
            } else {
                mLikeUnlikePersonImage.setBackgroundResource(R.drawable.ic_unlike_person);
                intent.putExtra("operation", false);
            }
            broadcastManager.sendBroadcast(intent);

            // The overlay is shown before the animation and hidden in its end callback; the null
            // check covers the view having been unbound by onDestroy before the animation ends.
            Animation likeUnlikeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.like_unlike);
            likeUnlikeAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mLikeUnlikePersonImage != null) {
                        mLikeUnlikePersonImage.setVisibility(View.GONE);
                    }
                }
            });
            mLikeUnlikePersonImage.startAnimation(likeUnlikeAnimation);
        });

        mPersonViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                timber.log.Timber.i("next_button_fade " +
                        "onPageScrolled %s, positionOffset %s, userId for position %s, isHomeSearchFragmentShown %s, count in adapter %s, currentItem %s",
                        position, positionOffset, browserAdapter.getUserId(position), isHomeSearchFragmentShown(), browserAdapter.getCount(), mPersonViewPager.getCurrentItem());
                // Every scroll frame emits its position; distinctUntilChanged in
                // setupPagePositionSubject collapses the repeats so only a change of page reaches
                // the preference updates.
                notifyPagePosition(position);
                // While leaving a profile page the buttons fade with the offset, so an offset of
                // 0.25 gives alpha 0.75, and they stay disabled until onPageScrollStateChanged
                // reaches idle and shows or hides them.
                if (browserAdapter.isProfilePosition(position)) {
                    mLikeButton.setAlpha(1 - positionOffset);
                    mChatButton.setAlpha(1 - positionOffset);
                    mNextButton.setAlpha(1 - positionOffset);
                    mNextButton.setEnabled(false);
                    mPreviousButton.setAlpha(1 - positionOffset);
                    mPreviousButton.setEnabled(false);
                    mChatButton.setEnabled(false);
                    mLikeButton.setEnabled(false);
                } else {
                    // On a non-profile page that is fully settled while the search page is shown
                    // and visible, the buttons are hidden, leaving only next enabled.
                    if (positionOffset == 0 && isHomeSearchFragmentShown()) {
                        hideBottomLayout();
                    }
                }
                if (position == 0) {
                    mPreviousButton.setVisibility(View.INVISIBLE);
                } else {
                    mPreviousButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                String newUserId = browserAdapter.getUserId(position);
                // Stores whether the selected page is the search page, without the visibility test
                // that isHomeSearchFragmentShown adds.
                homeSearchShownPref.setValue(isHomeSearchFragmentOnCurrentPosition2());
                timber.log.Timber.i("shouldEnablePagerSwipe " +
                        "next_button_fade onPageSelected %s, userId %s, isHomeSearchFragmentOnCurrentPosition() %s", position, newUserId, isHomeSearchFragmentOnCurrentPosition2());

                // Restarts the favorite and photo loaders for the selected person; an empty id
                // skips both.
                restartUserLoaders(newUserId);
                notifyPagePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The layout is decided only at rest: the final page (count - 1) hides the
                // buttons, and any other page shows and re-enables them, undoing the disabling
                // done in onPageScrolled.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (mPersonViewPager != null) {
                        if (mPersonViewPager.getCurrentItem() == browserAdapter.getCount() - 1) {
                            timber.log.Timber.i("next_button_fade onPageScrollStateChanged hiding next button");
                            hideBottomLayout();
                        } else {
                            timber.log.Timber.i("next_button_fade onPageScrollStateChanged showing next button");
                            showBottomLayout();
                        }
                    }
                }
            }
        });
        // Springs must exist before onResume adds their listeners.
        setupButtonObservables();
        // count of discovered users
        getLoaderManager().initLoader(1, null, loaderCallbacks);
        // When the intro animation has not been played and a fade-out on the parent layout has
        // already ended, the fade-in is posted to the view so it runs after onViewCreated returns.
        if (!animationPlayedPref.getValue()) {
            Animation parentLayoutAnimation = mHomeBrowserParentLayout.getAnimation();
            if (parentLayoutAnimation != null && parentLayoutAnimation.hasEnded()) {
                view.post(() -> {
                    FadeUtils.fadeIn(mHomeBrowserParentLayout);
                });
            }
        }
    }

    private void setupButtonObservables() {
        // Each attachSpring result gets a scale listener for the same button; the two are
        // connected only in bindBottomLayoutButtons.
        likeBinding = SpringButtonUtils.attachSpring(springSystem, mLikeButton);
        likeClickObservable = SpringButtonUtils.createScaleListener(mLikeButton);
        previousBinding = SpringButtonUtils.attachSpring(springSystem, mPreviousButton);
        previousClickObservable = SpringButtonUtils.createScaleListener(mPreviousButton);
        nextBinding = SpringButtonUtils.attachSpring(springSystem, mNextButton);
        nextClickObservable = SpringButtonUtils.createScaleListener(mNextButton);
        chatBinding = SpringButtonUtils.attachSpring(springSystem, mChatButton);
        chatClickObservable = SpringButtonUtils.createScaleListener(mChatButton);
    }

    /**
     * Makes every button transparent and disabled except next, which stays enabled though
     * transparent; it is called when the final page is current or the search page is shown.
     */
    void hideBottomLayout() {
        timber.log.Timber.i("next_button_fade hideBottomLayout");
        mPreviousButton.setAlpha(0);
        mChatButton.setAlpha(0);
        mLikeButton.setAlpha(0);
        mNextButton.setAlpha(0);
        mPreviousButton.setEnabled(false);
        mChatButton.setEnabled(false);
        mLikeButton.setEnabled(false);
        mNextButton.setEnabled(true);
    }

    /**
     * Fully reverses hideBottomLayout; the visibility of bottomLayout itself, changed by
     * makeBottomLayoutInvisible, is left as it is.
     */
    void showBottomLayout() {
        timber.log.Timber.i("next_button_fade showBottomLayout");
        mPreviousButton.setAlpha(1);
        mChatButton.setAlpha(1);
        mLikeButton.setAlpha(1);
        mNextButton.setAlpha(1);
        mPreviousButton.setEnabled(true);
        mChatButton.setEnabled(true);
        mLikeButton.setEnabled(true);
        mNextButton.setEnabled(true);
    }

    /**
     * True only when the current page is the search page and the fragment's user-visible hint is
     * set, so a search page in a hidden fragment does not count.
     */
    public boolean isHomeSearchFragmentShown() {
        return isHomeSearchFragmentOnCurrentPosition2() && getUserVisibleHint();
    }

    /**
     * The null checks make this return false before onViewCreated or after onDestroy's unbind
     * instead of throwing.
     */
    public boolean isHomeSearchFragmentOnCurrentPosition2() {
        return browserAdapter != null && mPersonViewPager != null && browserAdapter.isSearchPosition(mPersonViewPager.getCurrentItem());
    }

    @Override
    public void onPageHidden() {
        // Called by DiscoveredCreatedReceiver right after onPageShown, so each
        // broadcastCreatedDiscovered both reloads the count and asks the discovery manager for a
        // new search.
        discoveryController.requestSearch();
    }

    private void bindBottomLayoutButtons() {
        likeBinding.addListener(likeClickObservable);
        chatBinding.addListener(chatClickObservable);
        nextBinding.addListener(nextClickObservable);
        previousBinding.addListener(previousClickObservable);
    }

    private void unbindBottomLayoutButtons() {
        // Removes the same listener objects that bindBottomLayoutButtons added, so each resume and
        // pause pair leaves the springs with no listener left over.
        likeBinding.removeListener(likeClickObservable);
        chatBinding.removeListener(chatClickObservable);
        nextBinding.removeListener(nextClickObservable);
        previousBinding.removeListener(previousClickObservable);
    }

    private void setupDiscoverPersonSubject() {
        // Buffers markers and drops those equal to the previous one or with an empty id; then, one
        // marker at a time in arrival order, it queries the person's sync state and passes the
        // marker on only when that state is 1 and the home tab is open, and finally hands it to
        // the store's discoverPerson. bindToLifecycle ends the chain at the matching lifecycle
        // event, so each onResume builds a fresh one.
        discoverPersonSubject.onBackpressureBuffer().distinctUntilChanged().doOnNext(user -> {
            timber.log.Timber.d("discoverPersonDebug setupDiscoverPersonSubject mCurrentlyOpenMainTab.get %s, userid %s ", currentTab.getValue(), user.getUserId());
        }).filter(discoverPersonInfo -> !TextUtils.isEmpty(discoverPersonInfo.getUserId())).concatMap(discoverPersonInfo -> {
            return discoverableUsers.querySyncState(discoverPersonInfo.getUserId()).doOnNext(syncState -> {
                timber.log.Timber.d("discoverPersonDebug setupDiscoverPersonSubject syncState discoverable? %s, mCurrentlyOpenMainTab.get %s, userid %s ", syncState == 1, currentTab.getValue(), discoverPersonInfo.getUserId());
            }).filter(syncState -> {
                // The tab is read again after the query, so switching away from home while the
                // query runs still stops the discovery.
                return syncState == 1 && "home".equals(currentTab.getValue());
            }).map(isDiscoverable -> discoverPersonInfo);
        }).concatMap(marker -> {
            return discoverableUsers.discoverPerson(marker);
        }).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).subscribe(new EmptySubscriber());
    }

    private void setupPagePositionSubject() {
        // The filter drops positions while another tab is open or before the initial restore, so
        // the restore's page jump and pages seen elsewhere are not recorded; repeats of the last
        // position that passed are removed after that.
        pagePositionSubject.filter(position -> "home".equals(currentTab.getValue()) && !isInitialLoad).distinctUntilChanged()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currentPosition -> {
                    // For each new page: record the person as last shown, update the last-seen id
                    // and search flag, send the marker to discoverPersonSubject, then update the
                    // seen-search preferences; an empty id skips the middle steps.
                    String currentUserId = browserAdapter.getUserId(currentPosition);
                    markLastShownUserId(currentUserId);
                    if (!TextUtils.isEmpty(currentUserId)) {
                        NearbyUpdateMarker discoverPersonInfo = new NearbyUpdateMarker(currentUserId, discoveredAtPref);
                        onDiscoverPersonInfoShown(discoverPersonInfo);
                        discoverPersonSubject.onNext(discoverPersonInfo);
                    }
                    markSeenHomeSearch(currentPosition);
                }, new ErrorAction());
    }

    private void onDiscoverPersonInfoShown(NearbyUpdateMarker discoverPersonInfo) {
        // The last-seen id is updated first; when the visible page is the search page, the adapter
        // is also told to refresh that position.
        markLastSeenUserId(discoverPersonInfo);
        boolean isSearchScreen = isHomeSearchFragmentShown();
        homeSearchShownPref.setValue(isSearchScreen);
        if (isSearchScreen) {
            browserAdapter.refreshPosition(mPersonViewPager.getCurrentItem());
        }
    }

    // -2 stands for a user that is not in the adapter
    private int getUserPosition(String userId) {
        // Empty or null ids skip the lookup and map straight to -2, the value findPosition is
        // checked against elsewhere for an unknown person.
        if (!TextUtils.isEmpty(userId)) {
            return browserAdapter.findPosition(userId);
        }
        return -2;
    }

    void restoreInitialPosition() {
        // Runs once per fragment instance: the first loader 2 result restores the page, and
        // clearing the flag afterwards blocks later restores and lets the page-position stream
        // through.
        if (isInitialLoad) {
            restoreAdapterPosition();
            isInitialLoad = false;
        }
    }

    /**
     * Picks the starting page in this order: if the search page was not last on screen, the last
     * shown person, or the search page when that person is gone; otherwise the last seen person
     * through openUserPositionOrSearch; in every remaining case, the first discoverable person or
     * the search page.
     */
    private void restoreAdapterPosition() {
        if (!wasSearchScreenShownAsLastItem()) {
            String lastUserIdShownOnScreen = lastUserShownOnScreenPref.getValue();
            timber.log.Timber.i("homeclickdebug restoreAdapterPosition lastUserShownOnScreen %s", lastUserIdShownOnScreen);
            if (!TextUtils.isEmpty(lastUserIdShownOnScreen)) {
                restoreUserPosition(lastUserIdShownOnScreen);
                return;
            } else {
                String lastSeenUserId = lastSeenUserIdPref.getValue();
                if (!TextUtils.isEmpty(lastSeenUserId) && openUserPositionOrSearch(lastSeenUserId)) {
                    return;
                }
            }
        }
        // Reached when the search page was last on screen or no stored id led to a page; the
        // lookup is asynchronous, so the page opens after this method returns.
        openFirstDiscoverableUserPositionOrSearchPage();
    }

    private boolean wasSearchScreenShownAsLastItem() {
        timber.log.Timber.i("homeclickdebug wasSearchScreenShownAsLastItem mHasSeenSearchScreenAsLastItem %s", hasSeenSearchScreenAsLastItemPref.getValue());
        return hasSeenSearchScreenAsLastItemPref.getValue();
    }

    void notifyPagePosition(int newPosition) {
        // Called from scrolling, selection and onFragmentShownOnScreen; filtering and
        // deduplication happen in setupPagePositionSubject.
        pagePositionSubject.onNext(newPosition);
    }

    public void clearBrowser() {
        if (mPersonViewPager != null) {
            // Runs queued child transactions first so none from the old adapter's page fragments
            // is still pending when it is replaced by an adapter with zero pages.
            getChildFragmentManager().executePendingTransactions();
            mPersonViewPager.setAdapter(new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return false;
                }

                @Override
                public int getCount() {
                    return 0;
                }
            });
            // Hides the whole bottom layout, not just its buttons; nothing in this class sets it
            // visible again.
            makeBottomLayoutInvisible();
        }
    }

    private void makeBottomLayoutInvisible() {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bindBottomLayoutButtons();
        setupDiscoverPersonSubject();
        setupPagePositionSubject();
        registerCreatedReceiver();
        // If the search page has been seen since the new people arrived, the result is the search
        // page, because openSmoothLastSeenUserOrSearch checks the same flag; otherwise true
        // scrolls to the first discoverable person and false to the last seen person, each falling
        // back to search.
        scrollToNewSubject.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shouldScrollToFirstNew -> {
                    timber.log.Timber.i("homeclickdebug mBrowserPagerAdapter.hasDiscoverablesAfterUserId(mLastSeenUserId.get()) %s, mLastSeenUserId.get() %s", browserAdapter.isSyncing(lastSeenUserIdPref.getValue()), lastSeenUserIdPref.getValue());

                    if (hasSeenHomeSearchAfterNewPref.getValue()) {
                        timber.log.Timber.d("homeclickdebug CLICKED");
                    } else {
                        timber.log.Timber.i("homeclickdebug CLICKED2 " +
                                        "last position in adapter %s, current position %s, lastSeenUserId %s," +
                                        "mHasSeenHomeSearchAfterFoundAllNewDiscoverables.get() %s, " +
                                        "mBrowserPagerAdapter.hasDiscoverablesAfterUserId(mLastSeenUserId.get()) %s, " +
                                        "shouldScrollToFirstNew %s",
                                browserAdapter.getCount() - 1, mPersonViewPager.getCurrentItem(),
                                lastSeenUserIdPref.getValue(), hasSeenHomeSearchAfterNewPref.getValue(),
                                browserAdapter.isSyncing(lastSeenUserIdPref.getValue()), shouldScrollToFirstNew);

                        if (shouldScrollToFirstNew) {
                            openSmoothScrollFirstDiscoverableOrSearch();
                            return;
                        }
                    }
                    openSmoothLastSeenUserOrSearch();
                }, errorHandler::handleError);
        // Each refresh signal smooth-scrolls to the search page on the main thread.
        refreshSubject.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openSmoothSearchScreen();
                    }
                }, errorHandler::handleError);

        // A stored load time more than 15 minutes old schedules a scroll to the first discoverable
        // person after 500 ms: a clock of 2000000 gives a cutoff of 1100000, so 1000000 qualifies
        // and 1200000 does not. The time is cleared afterwards either way, so each stored value is
        // checked once.
        Long lastLoadTimestamp = lastLoadTimePref.getValue();
        if (lastLoadTimestamp != null) {
            // 15 minutes
            long pagerShownTime = clock.elapsedMillis() - 900000L;
            if (pagerShownTime > lastLoadTimestamp) {
                Observable.timer(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openSmoothScrollFirstDiscoverableOrSearch();
                    }
                }, errorHandler::handleError);
            }
        }

        lastLoadTimePref.setValue(null);

        // Each time the search results preference reads have_results while the final page is
        // current, the like button is unchecked.
        searchResultsPref.getObservable().compose(bindToLifecycle()).filter(
                "have_results"::equals)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (mPersonViewPager != null && mPersonViewPager.getCurrentItem() == browserAdapter.getCount() - 1) {
                        mLikeButton.setChecked(false);
                    }
                }, new ErrorAction());
    }

    /**
     * Smooth-scrolling form; openFirstDiscoverableUserPositionOrSearchPage is the jumping form
     * used by the initial restore.
     */
    private void openSmoothScrollFirstDiscoverableOrSearch() {
        timber.log.Timber.i("homeclickdebug openSmoothScrollFirstDiscoverableUserPositionOrSearchScreen");
        openFirstDiscoverableUserPositionOrSearch(
                () -> {
                    openSmoothSearchScreen();
                    return null;
                }, position -> {
                    openPageAndSmoothScroll(position);
                    return null;
                });
    }

    private void openSmoothLastSeenUserOrSearch() {
        timber.log.Timber.i("homeclickdebug openSmoothLastSeenUserPositionOrSearchScreen  mHasSeenHomeSearchAfterFoundAllNewDiscoverables %s ", hasSeenHomeSearchAfterNewPref.getValue());
        // A last seen person the adapter no longer holds gives -2, and the search page is used
        // instead.
        if (!hasSeenHomeSearchAfterNewPref.getValue()) {
            String lastSeenUserId = lastSeenUserIdPref.getValue();
            timber.log.Timber.i("homeclickdebug openSmoothLastSeenUserPositionOrSearchScreen lastSeenUserId %s ", lastSeenUserId);
            if (!TextUtils.isEmpty(lastSeenUserId)) {
                int lastSeenUserPosition = browserAdapter.findPosition(lastSeenUserId);
                timber.log.Timber.i("homeclickdebug openSmoothLastSeenUserPositionOrSearchScreen lastSeenUserPosition %s ", lastSeenUserPosition);
                if (lastSeenUserPosition != -2) {
                    openPageAndSmoothScroll(lastSeenUserPosition);
                    return;
                }
            }
        }
        openSmoothSearchScreen();
        timber.log.Timber.i("homeclickdebug openSmoothLastSeenUserPositionOrSearchScreen openSmoothScrollToSearchScreenPosition");
    }

    /**
     * Looks up the first discoverable id on the io scheduler and acts on the main thread: an empty
     * id opens search, a found position opens that page, and an id the adapter does not hold (-2)
     * opens nothing. The Func types only carry the two actions, and their Void results are
     * ignored.
     */
    private void openFirstDiscoverableUserPositionOrSearch(final Func0<Void> openSearchScreenFunction, final Func1<Integer, Void> openBrowserPositionFunction) {
        discoverableUsers.queryFirstDiscoverableUserId()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(firstDiscoverableUserId -> {
                    timber.log.Timber.i("homeclickdebug openFirstDiscoverableUserPositionOrSearchScreen %s", firstDiscoverableUserId);
                    if (TextUtils.isEmpty(firstDiscoverableUserId)) {
                        timber.log.Timber.i("homeclickdebug openFirstDiscoverableUserPositionOrSearchScreen openSearchScreenFunction");
                        openSearchScreenFunction.call();
                    } else {
                        int firstDiscoverableUserPosition = browserAdapter.findPosition(firstDiscoverableUserId);
                        timber.log.Timber.i("homeclickdebug openFirstDiscoverableUserPositionOrSearchScreen firstDiscoverableUserPosition %s", firstDiscoverableUserPosition);
                        if (firstDiscoverableUserPosition != -2) {
                            openBrowserPositionFunction.call(firstDiscoverableUserPosition);
                        }
                    }
                }, new ErrorAction());
    }

    /**
     * Jumping form used by restoreAdapterPosition, so the first page appears without a scroll
     * animation.
     */
    private void openFirstDiscoverableUserPositionOrSearchPage() {
        openFirstDiscoverableUserPositionOrSearch(
                () -> {
                    openSearchScreenPage();
                    return null;
                }, position -> {
                    openPage(position);
                    return null;
                });
    }

    /**
     * Treats the final page, index getCount() - 1, as the search screen.
     */
    private void openSmoothSearchScreen() {
        openPageAndSmoothScroll(browserAdapter.getCount() - 1);
    }

    private void openSearchScreenPage() {
        openPage(browserAdapter.getCount() - 1);
    }


    /**
     * Returns true when a page was opened: the search page if it was already seen after the new
     * people, else the person's page; false makes restoreAdapterPosition fall back to the first
     * discoverable person.
     */
    private boolean openUserPositionOrSearch(String userId) {
        if (hasSeenHomeSearchAfterNewPref.getValue()) {
            openSearchScreenPage();
            return true;
        }
        int lastSeenUserPosition;
        lastSeenUserPosition = browserAdapter.findPosition(userId);
        if (lastSeenUserPosition != -2) {
            openPage(lastSeenUserPosition);
            return true;
        }
        return false;
    }

    /**
     * Unlike openUserPositionOrSearch, a person the adapter does not hold opens the search page
     * instead of reporting failure.
     */
    private void restoreUserPosition(String userId) {
        int position = browserAdapter.findPosition(userId);
        if (position != -2) {
            openPage(position);
        } else {
            openSearchScreenPage();
        }
    }

    /**
     * On the final page, sets the seen-after-new flag when the adapter has at least one data row
     * and, outside the initial load, sets the search-as-last-item flag; on any other page outside
     * the initial load it clears that flag. The message only records which branch ran.
     */
    private void markSeenHomeSearch(int position) {
        String message;
        if (browserAdapter != null && browserAdapter.isLastPosition(position)) {
            if (browserAdapter.getDataCount() > 0
                    && !hasSeenHomeSearchAfterNewPref.getValue()) {
                hasSeenHomeSearchAfterNewPref.setValue(true);
            }
            if (!isInitialLoad && !hasSeenSearchScreenAsLastItemPref.getValue()) {
                hasSeenSearchScreenAsLastItemPref.setValue(true);
                message = "homebeacondebug markSeenHomeSearch mHasSeenSearchScreenAsLastItem set to true";
            } else {
                message = "homebeacondebug markSeenHomeSearch mHasSeenSearchScreenAsLastItem SHOULD HAVE BEEN set to true";
            }
        } else {
            if (!isInitialLoad && hasSeenSearchScreenAsLastItemPref.getValue()) {
                hasSeenSearchScreenAsLastItemPref.setValue(false);
                message = "homebeacondebug markSeenHomeSearch mHasSeenSearchScreenAsLastItem set to false";
            } else {
                message = "homebeacondebug markSeenHomeSearch mHasSeenSearchScreenAsLastItem SHOULD HAVE BEEN set to false";
            }
        }
        timber.log.Timber.i(message);
    }

    private void markLastShownUserId(String userId) {
        // An empty id from the adapter is stored too, since the caller records the id before its
        // empty check.
        if (!isInitialLoad) {
            lastUserShownOnScreenPref.setValue(userId);
            timber.log.Timber.d("homebeacondebug markLastShownUserId lastUserShownOnScreen %s", userId);
        }
    }

    private void markLastSeenUserId(NearbyUpdateMarker updateMarker) {
        timber.log.Timber.i("homebeacondebug markLastSeenUserId %s", currentTab.getValue());
        // The last-seen id only moves forward: it is replaced when the new person sits at a higher
        // position. A missing stored id maps to -2, so any person in the adapter beats it; stored
        // at 4, a new person at 6 replaces it and one at 2 does not.
        if ("home".equals(currentTab.getValue())) {
            int lastSeenUserPosition = getUserPosition(lastSeenUserIdPref.getValue());
            int newlySeenUserPosition = getUserPosition(updateMarker.getUserId());
            timber.log.Timber.i("homebeacondebug markLastSeenUserId mHasAllNewDiscoverables " +
                            "setting to false, " +
                            "currently is set to %s, discoverPersonInfo userId %s",
                    hasAllNewDiscoverablesPref.getValue(), updateMarker.getUserId());
            if (newlySeenUserPosition != -2) {
                if (newlySeenUserPosition > lastSeenUserPosition) {
                    // hasAllNewDiscoverablesPref is cleared only when the marker reports its last
                    // update unchanged.
                    if (updateMarker.isLastUpdateUnchanged()) {
                        hasAllNewDiscoverablesPref.setValue(false);
                    }
                    lastSeenUserIdPref.setValue(updateMarker.getUserId());
                    timber.log.Timber.i("markLastSeenUserId2 newlySeenUserPosition %s, lastSeenUserPosition %s, mLastSeenUserId %s, newlySeenUserId %s",
                            newlySeenUserPosition, lastSeenUserPosition, lastSeenUserIdPref.getValue(), updateMarker.getUserId());
                }
            }
        }
    }

    private void openPage(int position) {
        timber.log.Timber.d("openPage %s", position);
        // false jumps without animation for restores; openPageAndSmoothScroll passes true for
        // button and scroll-to requests.
        mPersonViewPager.setCurrentItem(position, false);
    }

    private void openPageAndSmoothScroll(int position) {
        timber.log.Timber.d("openPageAndSmoothScroll %s", position);
        mPersonViewPager.setCurrentItem(position, true);
    }

    private void registerCreatedReceiver() {
        // A new receiver is made on each resume and unregistered on each pause; the listener goes
        // in through a WeakReference, and deliverResult does nothing once it has been cleared.
        createdReceiver = new DiscoveredCreatedReceiver(this, new WeakReference<>(this));
        createdReceiver.registerReceiver(broadcastManager);
    }

    private void unregisterCreatedReceiver() {
        broadcastManager.unregisterReceiver(createdReceiver);
    }


    private void setBottomLayoutVisible() {
        // Writes the preference only when it currently reads false.
        if (bottomLayoutVisiblePref != null) {
            if (!bottomLayoutVisiblePref.get()) {
                bottomLayoutVisiblePref.set(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes what onResume registered; the Rx subscriptions end on their own through
        // bindToLifecycle.
        unbindBottomLayoutButtons();
        unregisterCreatedReceiver();
        setBottomLayoutVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields, which is why later callbacks such as the like animation end
        // check them for null; when a leak watcher is present, the destroyed fragment is watched
        // so it is reported if it stays reachable.
        ButterKnife.unbind(this);
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    /**
     * Restarts loader 3, which recounts the entries with sync_state != 1 and stores the count in
     * discoveredCountPref.
     */
    @Override
    public void onPageShown() {
        //loads users after they were potentially discovered
        getLoaderManager().restartLoader(3, null, loaderCallbacks);
    }

    void restartFavoritesLoader(String userId) {
        // Loader 6 uses one id for every person, so restarting it replaces the query for the
        // previous page and the like button follows only the latest person.
        if (!TextUtils.isEmpty(userId)) {
            timber.log.Timber.i("restartFavoritesLoader %s", userId);
            Bundle favoriteStatusArgs = new Bundle();
            favoriteStatusArgs.putString("user_id", userId);
            getLoaderManager().restartLoader(6, favoriteStatusArgs, loaderCallbacks);
        }
    }

    /**
     * Re-emits the current position while on the home tab, so a page that was filtered out while
     * another tab was open is recorded now, unless it equals the last position recorded.
     */
    public void onFragmentShownOnScreen() {
        if (browserAdapter != null && mPersonViewPager != null) {
            browserAdapter.refreshPosition(mPersonViewPager.getCurrentItem());
            timber.log.Timber.i("homebeacondebug onFragmentShownOnScreen %s", currentTab.getValue());
            if ("home".equals(currentTab.getValue())) {
                notifyPagePosition(mPersonViewPager.getCurrentItem());
            }
        }
        if (homeSearchShownPref != null) {
            homeSearchShownPref.setValue(isHomeSearchFragmentShown());
        }
        setBottomLayoutVisible();
    }

    void restartUserLoaders(String userId) {
        // Loader 7 reads the pager's current item when it is created, so it has to be restarted
        // after the pager has moved, as onPageSelected does.
        if (!TextUtils.isEmpty(userId)) {
            restartFavoritesLoader(userId);
            Bundle photosFetchArgs = new Bundle();
            photosFetchArgs.putString("user_id", userId);
            getLoaderManager().restartLoader(7, photosFetchArgs, loaderCallbacks);
        }
    }

    /**
     * All loader ids share this one callbacks object; onCreateLoader and onSafeLoadFinished must
     * agree on each id, and any other id throws.
     */
    private class BrowserLoaderCallbacks extends CursorLoaderCallbacks {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader queryBuilder;
            switch (id) {
                // Loaders 1 and 3 run the same count query; 1 is the first count and starts loader
                // 2, while 3 is the recount started by onPageShown.
                case 1:
                    queryBuilder = new CursorLoader(getActivity());
                    queryBuilder.setUri(DiscoveredTable.contentUri);
                    queryBuilder.setProjection(new String[]{"user_id"});
                    queryBuilder.setSelection("sync_state != ?");
                    queryBuilder.setSelectionArgs(new String[]{String.valueOf(1)});
                    return queryBuilder;
                // The full list for the adapter, ordered by in_order and then creation time; this
                // order defines the page positions.
                case 2:
                    queryBuilder = new CursorLoader(getActivity());
                    queryBuilder.setUri(DiscoveredTable.fullUri);
                    queryBuilder.setProjection(new String[]{
                            "profiles.rowid",
                            "user_id",
                            "first_name",
                            "avatar_url",
                            "sync_state"
                    });
                    queryBuilder.setSortOrder("discovered.in_order asc, discovered.created_time asc");
                    return queryBuilder;
                case 3:
                    queryBuilder = new CursorLoader(getActivity());
                    queryBuilder.setUri(DiscoveredTable.contentUri);
                    queryBuilder.setProjection(new String[]{"user_id"});
                    queryBuilder.setSelection("sync_state != ?");
                    queryBuilder.setSelectionArgs(new String[]{String.valueOf(1)});
                    return queryBuilder;
                // Ids 8 and 9 share one photo query, so two people can be prefetched at once under
                // separate ids; photos come back by ascending position.
                case 8:
                case 9:
                    String userId = args.getString("user_id");
                    queryBuilder = new CursorLoader(getActivity());
                    queryBuilder.setUri(ProfilePhotosTable.contentUri);
                    queryBuilder.setProjection(new String[]{
                            "user_id",
                            "url",
                            "position"
                    });
                    queryBuilder.setSelection("user_id = ?");
                    queryBuilder.setSelectionArgs(new String[]{
                            userId
                    });
                    queryBuilder.setSortOrder("position asc");
                    return queryBuilder;
                // Favorite rows for the person, leaving out rows whose sync_state is 2; any
                // remaining row checks the like button.
                case 6:
                    userId = args.getString("user_id");
                    queryBuilder = new CursorLoader(getActivity());
                    queryBuilder.setUri(FavoritesTable.contentUri);
                    queryBuilder.setProjection(new String[]{
                            "favorites.rowid",
                            "user_id"
                    });
                    queryBuilder.setSelection("user_id = ? AND sync_state != ?");
                    queryBuilder.setSelectionArgs(new String[]{
                            userId,
                            String.valueOf(2)
                    });
                    return queryBuilder;
                case 7:
                    // the five users around the current page
                    queryBuilder = new CursorLoader(getActivity());
                    queryBuilder.setUri(DiscoveredTable.contentUri);
                    queryBuilder.setProjection(new String[]{"user_id"});
                    // The window starts two rows before the current item, clamped at 0: item 7
                    // gives offset 5 and rows 5 to 9, item 1 gives offset 0.
                    int lastPosition = Math.max(mPersonViewPager.getCurrentItem() - 2, 0);
                    String sortOrder = "created_time" +
                            " asc limit " +
                            5 +
                            " offset " +
                            lastPosition;
                    queryBuilder.setSortOrder(sortOrder);
                    return queryBuilder;
                default:
                    throw new UnsupportedOperationException("Unknown loader with id: " + id);
            }
        }

        @Override
        public void onSafeLoadFinished(Loader<Cursor> loader, Cursor data) {
            switch (loader.getId()) {
                // The first count is stored, and loader 2 is started only if the fragment is still
                // alive when this result arrives.
                case 1:
                    discoveredCountPref.setValue(data.getCount());
                    timber.log.Timber.i("onSafeLoadFinished DISCOVERED_INITIAL_COUNT_LOADER %s", data.getCount());
                    if (ActivityUtils.isFragmentAlive(HomeBrowserFragment.this)) {
                        getLoaderManager().initLoader(2, null, this);
                    }
                    break;
                case 2:
                    timber.log.Timber.d("onSafeLoadFinished DISCOVERED_AND_DISCOVERABLE_LOADER %s", data.getCount());
                    // The cursor must be in the adapter before restoreInitialPosition looks people
                    // up; the notification uri makes later changes to the discovered table reload
                    // the list.
                    browserAdapter.swapCursor(data);
                    browserAdapter.refreshIfVisible(HomeBrowserFragment.this);
                    data.setNotificationUri(contentResolver, DiscoveredTable.contentUri);
                    restoreInitialPosition();
                    // The stored screen size is replaced only when it is at most 1.2 times the
                    // pager's measured height: stored 1800 and pager 1600 give 1.125, so 1600 is
                    // stored.
                    if (screenHeightPref.getValue().floatValue() / mPersonViewPager.getMeasuredHeight() <= 1.2) {
                        screenHeightPref.setValue(mPersonViewPager.getMeasuredHeight());
                        screenWidthPref.setValue(mPersonViewPager.getMeasuredWidth());
                    }
                    // Posted so it runs after this callback returns, reading the current item as
                    // it then stands; the final page hides the buttons and marks search shown, any
                    // other page shows them and reloads its favorite state.
                    mPersonViewPager.post(() -> {
                        if (ActivityUtils.isFragmentAlive(HomeBrowserFragment.this)) {
                            int currentItem = mPersonViewPager.getCurrentItem();
                            if (browserAdapter.isLastPosition(currentItem)) {
                                homeSearchShownPref.setValue(true);
                                hideBottomLayout();
                            } else {
                                homeSearchShownPref.setValue(false);
                                showBottomLayout();
                            }
                            String userId = browserAdapter.getUserId(currentItem);
                            restartFavoritesLoader(userId);
                        }
                    });
                    break;
                case 3:
                    // Recount from onPageShown; only the count is stored, and loader 2 is not
                    // started again.
                    int count = data.getCount();
                    discoveredCountPref.setValue(count);
                    data.setNotificationUri(contentResolver, DiscoveredTable.contentUri);
                    break;
                case 6:
                    // The like button's checked state follows whether a favorite row exists for
                    // the current person.
                    if (data.getCount() > 0) {
                        mLikeButton.setChecked(true);
                    } else {
                        mLikeButton.setChecked(false);
                    }
                    timber.log.Timber.i("restartFavoritesLoader onSafeLoadFinished %s", data.getCount());
                    data.setNotificationUri(contentResolver, FavoritesTable.contentUri);
                    break;
                case 8:
                case 9:
                    // only the first photo of the user is prefetched
                    int photosToPrefetch = 1;
                    // The counter is tested before it is decremented: starting at 1, the first row
                    // passes and the second breaks, so at most one prefetch starts per cursor.
                    while (data.moveToNext()) {
                        if (photosToPrefetch-- <= 0) {
                            break;
                        }
                        int userIdColumn = data.getColumnIndex("user_id");
                        int urlColumn = data.getColumnIndex("url");
                        int positionColumn = data.getColumnIndex("position");
                        String userId = data.getString(userIdColumn);
                        String url = data.getString(urlColumn);
                        int position = data.getInt(positionColumn);
                        // The prefetch is turned into an observable bound to the lifecycle so its
                        // subscription ends with the fragment; its result is ignored.
                        hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Completable(AvatarPrefetchUtils.prefetchAvatarWithSize(
                                picasso,
                                url,
                                screenWidthPref.getValue(),
                                screenHeightPref.getValue(),
                                userId,
                                position))
                                .toObservable()
                                .compose(bindToLifecycle())
                                .subscribe(new EmptySubscriber());
                    }
                    break;
                case 7: {
                    // All ids in the window are collected, but only the first and, with a full
                    // window, the fifth get a photo prefetched; a window shorter than 5 prefetches
                    // only the first.
                    List<String> userIds = new ArrayList<>();
                    data.setNotificationUri(contentResolver, DiscoveredTable.contentUri);
                    while (data.moveToNext()) {
                        userIds.add(data.getString(data.getColumnIndex("user_id")));
                    }
                    count = data.getCount();
                    // An empty window or a dead fragment stops here, before get(0) could fail on
                    // an empty list.
                    if (count <= 0 || !ActivityUtils.isFragmentAlive(HomeBrowserFragment.this)) {
                        return;
                    }
                    if (count < 5) {
                        Bundle args = new Bundle();
                        args.putString("user_id", userIds.get(0));
                        getLoaderManager().restartLoader(8, args, loaderCallbacks);
                    } else {
                        Bundle closeToCurrentPageUserArgs = new Bundle();
                        closeToCurrentPageUserArgs.putString("user_id", userIds.get(0));
                        getLoaderManager().restartLoader(8, closeToCurrentPageUserArgs, loaderCallbacks);
                        Bundle farFromCurrentPageUserArgs = new Bundle();
                        farFromCurrentPageUserArgs.putString("user_id", userIds.get(4));
                        getLoaderManager().restartLoader(9, farFromCurrentPageUserArgs, loaderCallbacks);
                    }
                    break;
                }
                default:
                    throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Runs for every loader id, so resetting any loader clears the adapter's cursor.
            browserAdapter.swapCursor(null);
        }
    }

    /**
     * On broadcastCreatedDiscovered, calls onPageShown and then onPageHidden on the weakly held
     * listener, which restarts the count loader and then requests a new search.
     */
    private static class DiscoveredCreatedReceiver extends UiAvailableBroadcastReceiver {
        private final WeakReference<PhotoPageListener> fragmentRef2;

        public DiscoveredCreatedReceiver(Fragment fragment, WeakReference<PhotoPageListener> fragmentRef2) {
            super(fragment);
            this.fragmentRef2 = fragmentRef2;
        }

        @Override
        public void deliverResult(Context context, Intent intent) {
            PhotoPageListener fragment = fragmentRef2.get();
            if (fragment != null) {
                fragment.onPageShown();
                fragment.onPageHidden();
            }
        }

        public void registerReceiver(LocalBroadcastManager broadcastManager) {
            // Registered with the LocalBroadcastManager, so only in-process broadcasts with this
            // action arrive.
            broadcastManager.registerReceiver(this, new IntentFilter("broadcastCreatedDiscovered"));
        }
    }
}
