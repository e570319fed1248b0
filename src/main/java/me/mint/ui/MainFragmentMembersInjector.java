/*
 * Fills the dependency fields of a MainFragment under Dagger's MembersInjector contract. The
 * constructor, or the static create factory that forwards to it, captures one supertype injector
 * and 99 providers in final fields. No state changes after that point. Each injectMembers call
 * first runs the RxFragment injector on the fragment, then copies one get() result from every
 * provider into a fragment field, in a fixed written order. The 99 providers yield 100 assignments
 * because one provider feeds two fields. The code fixes two orders: the positional parameter order
 * shared by the constructor and create, and the sequence of get() calls inside injectMembers.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.facebook.rebound.SpringSystem;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.data.api.MintApiRepository;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.chat.ChatStore;
import me.mint.data.core.ElapsedClock;
import me.mint.data.db.ContentStore;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.data.giphy.GifFileCache;
import me.mint.data.gtm.Analytics;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.data.user.UserEvent;
import me.mint.data.user.UserRepository;
import me.mint.location.LocationPermissionHelper;

import rx.subjects.Subject;

/**
 * Final, and implements only MembersInjector<MainFragment>, so callers reach it through that
 * interface; create also returns the interface type. Apart from its 100 final fields it holds no
 * state, and injectMembers writes only to the fragment it is given, never to this object.
 */
public final class MainFragmentMembersInjector implements MembersInjector<MainFragment> {
  /**
   * Injector for the RxFragment supertype. It is the only field that is an injector rather than a
   * Provider. injectMembers hands it the fragment before writing any MainFragment field.
   */
  private final MembersInjector<RxFragment> rxFragmentInjector;

  /**
   * From here down to contentResolver, every field is a javax.inject Provider, not a resolved
   * value. Nothing is fetched when this injector is built. Each injectMembers call asks every
   * provider anew, so whether two fragments end up sharing an object depends on how that provider
   * was bound, not on this class.
   */
  private final Provider<Subject<Integer, Integer>> intSubject;

  /**
   * Its get() result is a LocationPermissionHelper, which injectMembers stores in
   * instance.locationHelper.
   */
  private final Provider<LocationPermissionHelper> eventBus;

  /**
   * Preference providers yield rx-preferences Preference objects, not stored Strings. The fragment
   * receives the Preference itself, so the value it reads or writes is decided when it calls that
   * Preference, not at injection time.
   */
  private final Provider<Preference<String>> stringPreference;

  /**
   * ObservableValue providers hand over the holder object. The fragment gets an
   * ObservableValue<Long> here, not a long, so no unboxing, defaulting or null-to-zero conversion
   * happens during injection.
   */
  private final Provider<ObservableValue<Long>> longValue;

  private final Provider<ObservableValue<Long>> longValueTwo;

  private final Provider<ObservableValue<Long>> longValueThree;

  /**
   * Yields a NearbyDiscoveryManager, stored in nearbyDiscoveryManager. discoveryService further
   * down is a separate provider of a different type.
   */
  private final Provider<NearbyDiscoveryManager> discoveryStore;

  private final Provider<Preference<Boolean>> booleanPreference;

  private final Provider<ObservableValue<Long>> longValueFour;

  private final Provider<ObservableValue<Integer>> integerValue;

  private final Provider<ObservableValue<Boolean>> booleanValue;

  private final Provider<ObservableValue<Boolean>> booleanValueTwo;

  private final Provider<ObservableValue<String>> stringValue;

  private final Provider<Preference<Integer>> integerPreference;

  private final Provider<Preference<Integer>> integerPreferenceTwo;

  private final Provider<Preference<String>> stringPreferenceTwo;

  private final Provider<Preference<String>> stringPreferenceThree;

  private final Provider<ObservableValue<String>> stringValueTwo;

  private final Provider<ObservableValue<String>> stringValueThree;

  private final Provider<ObservableValue<String>> stringValueFour;

  private final Provider<ObservableValue<String>> stringValueFive;

  private final Provider<ObservableValue<String>> stringValueSix;

  private final Provider<Preference<Boolean>> booleanPreferenceTwo;

  private final Provider<ObservableValue<Boolean>> booleanValueThree;

  private final Provider<ObservableValue<Boolean>> booleanValueFour;

  private final Provider<Preference<Boolean>> booleanPreferenceThree;

  /**
   * From userStore through discoveryService the providers return service objects rather than value
   * holders. injectMembers assigns them in this same order, from userRepository down to
   * discoveryRepository, with no holder fields in between.
   */
  private final Provider<UserRepository> userStore;

  private final Provider<MintApiRepository> apiClient;

  /**
   * The service providers map onto fields under other names: playbackQueue fills syncManager,
   * sessionManager fills errorReporter, gtmTracker fills analyticsTracker, contentLoaderFactory
   * fills localBroadcastManager and facebookInstance fills springSystem.
   */
  private final Provider<SyncManager> playbackQueue;

  private final Provider<SpotifyRepository> spotifyClient;

  private final Provider<ContentStore> databaseHelper;

  private final Provider<ErrorHandler> sessionManager;

  private final Provider<Analytics> gtmTracker;

  private final Provider<ChatStore> chatClient;

  private final Provider<ChatMessageRepository> chatCache;

  private final Provider<LocalBroadcastManager> contentLoaderFactory;

  private final Provider<SpringSystem> facebookInstance;

  private final Provider<DiscoveredProfileStore> discoveryService;

  private final Provider<ObservableValue<Boolean>> booleanValueFive;

  private final Provider<ObservableValue<String>> stringValueSeven;

  /**
   * longPreferenceOne through longPreferenceFour sit next to each other with one type. Only their
   * position ties each one to lastSeenChatsTime, lastSeenAdmirersTime, lastSeenTime and
   * lastSeenAdmirersTimeBeforePause, in that order.
   */
  private final Provider<Preference<Long>> longPreferenceOne;

  private final Provider<Preference<Long>> longPreferenceTwo;

  private final Provider<Preference<Long>> longPreferenceThree;

  private final Provider<Preference<Long>> longPreferenceFour;

  private final Provider<ObservableValue<Boolean>> booleanValueSix;

  private final Provider<Preference<Boolean>> booleanPreferenceFour;

  private final Provider<Preference<Boolean>> booleanPreferenceFive;

  private final Provider<Preference<String>> stringPreferenceFour;

  private final Provider<Preference<String>> stringPreferenceFive;

  private final Provider<Preference<String>> stringPreferenceSix;

  private final Provider<Preference<String>> stringPreferenceSeven;

  private final Provider<Preference<String>> stringPreferenceEight;

  private final Provider<Preference<Boolean>> booleanPreferenceSix;

  private final Provider<ObservableValue<Boolean>> booleanValueSeven;

  private final Provider<ObservableValue<Boolean>> booleanValueEight;

  private final Provider<ObservableValue<Long>> longValueFive;

  /**
   * The one provider whose get() is called twice in injectMembers, for spareToggleValue and for
   * nearbyActiveFlag. If its binding is unscoped, the two fields may hold two distinct
   * ObservableValue objects. If it is scoped, they hold the same one, and a change seen through
   * one field shows through the other.
   */
  private final Provider<ObservableValue<Boolean>> booleanValueNine;

  private final Provider<Preference<String>> stringPreferenceNine;

  private final Provider<ObservableValue<Boolean>> booleanValueTen;

  private final Provider<Preference<Long>> longPreferenceFive;

  private final Provider<Preference<Long>> longPreferenceSix;

  private final Provider<Preference<String>> stringPreferenceTen;

  private final Provider<Preference<String>> stringPreferenceEleven;

  private final Provider<Preference<String>> stringPreferenceTwelve;

  private final Provider<Preference<String>> stringPreferenceThirteen;

  private final Provider<ObservableValue<Boolean>> booleanValueEleven;

  private final Provider<Preference<String>> stringPreferenceFourteen;

  private final Provider<Preference<String>> stringPreferenceFifteen;

  private final Provider<GifFileCache> giphyClient;

  private final Provider<Preference<Boolean>> booleanPreferenceSeven;

  private final Provider<Preference<String>> stringPreferenceSixteen;

  private final Provider<Preference<String>> stringPreferenceSeventeen;

  private final Provider<Preference<String>> stringPreferenceEighteen;

  private final Provider<ObservableValue<Integer>> integerValueTwo;

  private final Provider<ObservableValue<Integer>> integerValueThree;

  /**
   * picasso and picassoAlt share the Picasso type and feed picasso and prefetchPicasso
   * respectively. Whether those fields end up with one instance or two depends on the bindings
   * behind the two providers; nothing here compares them.
   */
  private final Provider<Picasso> picasso;

  private final Provider<Picasso> picassoAlt;

  /**
   * bundleValue yields an ObservableValue<Bundle> for pendingNotificationBundle. bundleSubject
   * below yields a Subject<Bundle, Bundle> for a different field, so the two Bundle sources are
   * not interchangeable even though their payload type matches.
   */
  private final Provider<ObservableValue<Bundle>> bundleValue;

  private final Provider<RefWatcher> refWatcher;

  private final Provider<Resources> resources;

  /**
   * Like resources, refWatcher, picasso, databaseHelper, lastPauseTime, voidSubject and
   * contentResolver, clock feeds a fragment field of the same name, so for these the name is a
   * reliable guide to the target.
   */
  private final Provider<ElapsedClock> clock;

  private final Provider<ObservableValue<Long>> lastPauseTime;

  private final Provider<ObservableValue<Long>> longValueSeven;

  private final Provider<ObservableValue<String>> stringValueEight;

  private final Provider<ObservableValue<String>> stringValueNine;

  private final Provider<ObservableValue<Boolean>> booleanValueTwelve;

  private final Provider<ObservableValue<Boolean>> booleanValueThirteen;

  private final Provider<ObservableValue<Integer>> integerValueFour;

  private final Provider<ObservableValue<Integer>> integerValueFive;

  private final Provider<ObservableValue<String>> stringValueTen;

  /**
   * Wraps a mutable AtomicLong in an ObservableValue. The fragment receives the holder in
   * lastPhotoTime and can change the long inside without replacing the holder.
   */
  private final Provider<ObservableValue<AtomicLong>> atomicLongValue;

  /**
   * Same pattern with an AtomicBoolean, which lands in seenGuardFlag.
   */
  private final Provider<ObservableValue<AtomicBoolean>> atomicBooleanValue;

  private final Provider<Preference<String>> stringPreferenceNineteen;

  private final Provider<Preference<String>> stringPreferenceTwenty;

  /**
   * voidSubject, booleanSubject, bundleSubject and userSubject supply RxJava 1 subjects, which
   * both accept and emit items. When a binding returns a shared instance, whatever the fragment
   * pushes into the subject reaches every other subscriber of that same subject.
   */
  private final Provider<Subject<Void, Void>> voidSubject;

  private final Provider<Subject<Boolean, Boolean>> booleanSubject;

  private final Provider<Subject<Bundle, Bundle>> bundleSubject;

  private final Provider<Subject<UserEvent, UserEvent>> userSubject;

  /**
   * Last field and last parameter; injectMembers also assigns it last.
   */
  private final Provider<ContentResolver> contentResolver;

  /**
   * Takes 100 arguments by position: the RxFragment members injector followed by 99 providers.
   * Many neighbouring parameters share a type, such as the several Provider<ObservableValue<Long>>
   * and Provider<Preference<String>> runs. Swapping two of them still compiles and quietly
   * gives the fragment the wrong value, so the order must match the caller exactly. It must also
   * match create below.
   */
  public MainFragmentMembersInjector(
      MembersInjector<RxFragment> rxFragmentInjector, 
      Provider<Subject<Integer, Integer>> intSubject, 
      Provider<LocationPermissionHelper> eventBus, 
      Provider<Preference<String>> stringPreference, 
      Provider<ObservableValue<Long>> longValue, 
      Provider<ObservableValue<Long>> longValueTwo, 
      Provider<ObservableValue<Long>> longValueThree, 
      Provider<NearbyDiscoveryManager> discoveryStore, 
      Provider<Preference<Boolean>> booleanPreference, 
      Provider<ObservableValue<Long>> longValueFour, 
      Provider<ObservableValue<Integer>> integerValue, 
      Provider<ObservableValue<Boolean>> booleanValue, 
      Provider<ObservableValue<Boolean>> booleanValueTwo, 
      Provider<ObservableValue<String>> stringValue, 
      Provider<Preference<Integer>> integerPreference, 
      Provider<Preference<Integer>> integerPreferenceTwo, 
      Provider<Preference<String>> stringPreferenceTwo, 
      Provider<Preference<String>> stringPreferenceThree, 
      Provider<ObservableValue<String>> stringValueTwo, 
      Provider<ObservableValue<String>> stringValueThree, 
      Provider<ObservableValue<String>> stringValueFour, 
      Provider<ObservableValue<String>> stringValueFive, 
      Provider<ObservableValue<String>> stringValueSix, 
      Provider<Preference<Boolean>> booleanPreferenceTwo, 
      Provider<ObservableValue<Boolean>> booleanValueThree, 
      Provider<ObservableValue<Boolean>> booleanValueFour, 
      Provider<Preference<Boolean>> booleanPreferenceThree, 
      Provider<UserRepository> userStore, 
      Provider<MintApiRepository> apiClient, 
      Provider<SyncManager> playbackQueue, 
      Provider<SpotifyRepository> spotifyClient, 
      Provider<ContentStore> databaseHelper, 
      Provider<ErrorHandler> sessionManager, 
      Provider<Analytics> gtmTracker, 
      Provider<ChatStore> chatClient, 
      Provider<ChatMessageRepository> chatCache, 
      Provider<LocalBroadcastManager> contentLoaderFactory, 
      Provider<SpringSystem> facebookInstance, 
      Provider<DiscoveredProfileStore> discoveryService, 
      Provider<ObservableValue<Boolean>> booleanValueFive, 
      Provider<ObservableValue<String>> stringValueSeven, 
      Provider<Preference<Long>> longPreferenceOne, 
      Provider<Preference<Long>> longPreferenceTwo, 
      Provider<Preference<Long>> longPreferenceThree, 
      Provider<Preference<Long>> longPreferenceFour, 
      Provider<ObservableValue<Boolean>> booleanValueSix, 
      Provider<Preference<Boolean>> booleanPreferenceFour, 
      Provider<Preference<Boolean>> booleanPreferenceFive, 
      Provider<Preference<String>> stringPreferenceFour, 
      Provider<Preference<String>> stringPreferenceFive, 
      Provider<Preference<String>> stringPreferenceSix, 
      Provider<Preference<String>> stringPreferenceSeven, 
      Provider<Preference<String>> stringPreferenceEight, 
      Provider<Preference<Boolean>> booleanPreferenceSix, 
      Provider<ObservableValue<Boolean>> booleanValueSeven, 
      Provider<ObservableValue<Boolean>> booleanValueEight, 
      Provider<ObservableValue<Long>> longValueFive, 
      Provider<ObservableValue<Boolean>> booleanValueNine, 
      Provider<Preference<String>> stringPreferenceNine, 
      Provider<ObservableValue<Boolean>> booleanValueTen, 
      Provider<Preference<Long>> longPreferenceFive, 
      Provider<Preference<Long>> longPreferenceSix, 
      Provider<Preference<String>> stringPreferenceTen, 
      Provider<Preference<String>> stringPreferenceEleven, 
      Provider<Preference<String>> stringPreferenceTwelve, 
      Provider<Preference<String>> stringPreferenceThirteen, 
      Provider<ObservableValue<Boolean>> booleanValueEleven, 
      Provider<Preference<String>> stringPreferenceFourteen, 
      Provider<Preference<String>> stringPreferenceFifteen, 
      Provider<GifFileCache> giphyClient, 
      Provider<Preference<Boolean>> booleanPreferenceSeven, 
      Provider<Preference<String>> stringPreferenceSixteen, 
      Provider<Preference<String>> stringPreferenceSeventeen, 
      Provider<Preference<String>> stringPreferenceEighteen, 
      Provider<ObservableValue<Integer>> integerValueTwo, 
      Provider<ObservableValue<Integer>> integerValueThree, 
      Provider<Picasso> picasso, 
      Provider<Picasso> picassoAlt, 
      Provider<ObservableValue<Bundle>> bundleValue, 
      Provider<RefWatcher> refWatcher, 
      Provider<Resources> resources, 
      Provider<ElapsedClock> clock, 
      Provider<ObservableValue<Long>> lastPauseTime, 
      Provider<ObservableValue<Long>> longValueSeven, 
      Provider<ObservableValue<String>> stringValueEight, 
      Provider<ObservableValue<String>> stringValueNine, 
      Provider<ObservableValue<Boolean>> booleanValueTwelve, 
      Provider<ObservableValue<Boolean>> booleanValueThirteen, 
      Provider<ObservableValue<Integer>> integerValueFour, 
      Provider<ObservableValue<Integer>> integerValueFive, 
      Provider<ObservableValue<String>> stringValueTen, 
      Provider<ObservableValue<AtomicLong>> atomicLongValue, 
      Provider<ObservableValue<AtomicBoolean>> atomicBooleanValue, 
      Provider<Preference<String>> stringPreferenceNineteen, 
      Provider<Preference<String>> stringPreferenceTwenty, 
      Provider<Subject<Void, Void>> voidSubject, 
      Provider<Subject<Boolean, Boolean>> booleanSubject, 
      Provider<Subject<Bundle, Bundle>> bundleSubject, 
      Provider<Subject<UserEvent, UserEvent>> userSubject, 
      Provider<ContentResolver> contentResolver) {  
    // Java assert statements run only when assertions are enabled for the runtime. With them off,
    // a null argument is stored without complaint. It first surfaces as a NullPointerException
    // inside injectMembers, either at rxFragmentInjector.injectMembers or at that provider's
    // get().
    assert rxFragmentInjector != null;
    // Each final field is written exactly once, here, by its matching argument. The pairing is by
    // name, so the parameter list order only matters to callers of this constructor and of create.
    this.rxFragmentInjector = rxFragmentInjector;
    assert intSubject != null;
    this.intSubject = intSubject;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert stringPreference != null;
    this.stringPreference = stringPreference;
    assert longValue != null;
    this.longValue = longValue;
    assert longValueTwo != null;
    this.longValueTwo = longValueTwo;
    assert longValueThree != null;
    this.longValueThree = longValueThree;
    assert discoveryStore != null;
    this.discoveryStore = discoveryStore;
    assert booleanPreference != null;
    this.booleanPreference = booleanPreference;
    assert longValueFour != null;
    this.longValueFour = longValueFour;
    assert integerValue != null;
    this.integerValue = integerValue;
    assert booleanValue != null;
    this.booleanValue = booleanValue;
    assert booleanValueTwo != null;
    this.booleanValueTwo = booleanValueTwo;
    assert stringValue != null;
    this.stringValue = stringValue;
    assert integerPreference != null;
    this.integerPreference = integerPreference;
    assert integerPreferenceTwo != null;
    this.integerPreferenceTwo = integerPreferenceTwo;
    assert stringPreferenceTwo != null;
    this.stringPreferenceTwo = stringPreferenceTwo;
    assert stringPreferenceThree != null;
    this.stringPreferenceThree = stringPreferenceThree;
    assert stringValueTwo != null;
    this.stringValueTwo = stringValueTwo;
    assert stringValueThree != null;
    this.stringValueThree = stringValueThree;
    assert stringValueFour != null;
    this.stringValueFour = stringValueFour;
    assert stringValueFive != null;
    this.stringValueFive = stringValueFive;
    assert stringValueSix != null;
    this.stringValueSix = stringValueSix;
    assert booleanPreferenceTwo != null;
    this.booleanPreferenceTwo = booleanPreferenceTwo;
    assert booleanValueThree != null;
    this.booleanValueThree = booleanValueThree;
    assert booleanValueFour != null;
    this.booleanValueFour = booleanValueFour;
    assert booleanPreferenceThree != null;
    this.booleanPreferenceThree = booleanPreferenceThree;
    assert userStore != null;
    this.userStore = userStore;
    assert apiClient != null;
    this.apiClient = apiClient;
    assert playbackQueue != null;
    this.playbackQueue = playbackQueue;
    assert spotifyClient != null;
    this.spotifyClient = spotifyClient;
    assert databaseHelper != null;
    this.databaseHelper = databaseHelper;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert gtmTracker != null;
    this.gtmTracker = gtmTracker;
    assert chatClient != null;
    this.chatClient = chatClient;
    assert chatCache != null;
    this.chatCache = chatCache;
    assert contentLoaderFactory != null;
    this.contentLoaderFactory = contentLoaderFactory;
    assert facebookInstance != null;
    this.facebookInstance = facebookInstance;
    assert discoveryService != null;
    this.discoveryService = discoveryService;
    assert booleanValueFive != null;
    this.booleanValueFive = booleanValueFive;
    assert stringValueSeven != null;
    this.stringValueSeven = stringValueSeven;
    assert longPreferenceOne != null;
    this.longPreferenceOne = longPreferenceOne;
    assert longPreferenceTwo != null;
    this.longPreferenceTwo = longPreferenceTwo;
    assert longPreferenceThree != null;
    this.longPreferenceThree = longPreferenceThree;
    assert longPreferenceFour != null;
    this.longPreferenceFour = longPreferenceFour;
    assert booleanValueSix != null;
    this.booleanValueSix = booleanValueSix;
    assert booleanPreferenceFour != null;
    this.booleanPreferenceFour = booleanPreferenceFour;
    assert booleanPreferenceFive != null;
    this.booleanPreferenceFive = booleanPreferenceFive;
    assert stringPreferenceFour != null;
    this.stringPreferenceFour = stringPreferenceFour;
    assert stringPreferenceFive != null;
    this.stringPreferenceFive = stringPreferenceFive;
    assert stringPreferenceSix != null;
    this.stringPreferenceSix = stringPreferenceSix;
    assert stringPreferenceSeven != null;
    this.stringPreferenceSeven = stringPreferenceSeven;
    assert stringPreferenceEight != null;
    this.stringPreferenceEight = stringPreferenceEight;
    assert booleanPreferenceSix != null;
    this.booleanPreferenceSix = booleanPreferenceSix;
    assert booleanValueSeven != null;
    this.booleanValueSeven = booleanValueSeven;
    assert booleanValueEight != null;
    this.booleanValueEight = booleanValueEight;
    assert longValueFive != null;
    this.longValueFive = longValueFive;
    assert booleanValueNine != null;
    this.booleanValueNine = booleanValueNine;
    assert stringPreferenceNine != null;
    this.stringPreferenceNine = stringPreferenceNine;
    assert booleanValueTen != null;
    this.booleanValueTen = booleanValueTen;
    assert longPreferenceFive != null;
    this.longPreferenceFive = longPreferenceFive;
    assert longPreferenceSix != null;
    this.longPreferenceSix = longPreferenceSix;
    assert stringPreferenceTen != null;
    this.stringPreferenceTen = stringPreferenceTen;
    assert stringPreferenceEleven != null;
    this.stringPreferenceEleven = stringPreferenceEleven;
    assert stringPreferenceTwelve != null;
    this.stringPreferenceTwelve = stringPreferenceTwelve;
    assert stringPreferenceThirteen != null;
    this.stringPreferenceThirteen = stringPreferenceThirteen;
    assert booleanValueEleven != null;
    this.booleanValueEleven = booleanValueEleven;
    assert stringPreferenceFourteen != null;
    this.stringPreferenceFourteen = stringPreferenceFourteen;
    assert stringPreferenceFifteen != null;
    this.stringPreferenceFifteen = stringPreferenceFifteen;
    assert giphyClient != null;
    this.giphyClient = giphyClient;
    assert booleanPreferenceSeven != null;
    this.booleanPreferenceSeven = booleanPreferenceSeven;
    assert stringPreferenceSixteen != null;
    this.stringPreferenceSixteen = stringPreferenceSixteen;
    assert stringPreferenceSeventeen != null;
    this.stringPreferenceSeventeen = stringPreferenceSeventeen;
    assert stringPreferenceEighteen != null;
    this.stringPreferenceEighteen = stringPreferenceEighteen;
    assert integerValueTwo != null;
    this.integerValueTwo = integerValueTwo;
    assert integerValueThree != null;
    this.integerValueThree = integerValueThree;
    assert picasso != null;
    this.picasso = picasso;
    assert picassoAlt != null;
    this.picassoAlt = picassoAlt;
    assert bundleValue != null;
    this.bundleValue = bundleValue;
    assert refWatcher != null;
    this.refWatcher = refWatcher;
    assert resources != null;
    this.resources = resources;
    assert clock != null;
    this.clock = clock;
    assert lastPauseTime != null;
    this.lastPauseTime = lastPauseTime;
    assert longValueSeven != null;
    this.longValueSeven = longValueSeven;
    assert stringValueEight != null;
    this.stringValueEight = stringValueEight;
    assert stringValueNine != null;
    this.stringValueNine = stringValueNine;
    assert booleanValueTwelve != null;
    this.booleanValueTwelve = booleanValueTwelve;
    assert booleanValueThirteen != null;
    this.booleanValueThirteen = booleanValueThirteen;
    assert integerValueFour != null;
    this.integerValueFour = integerValueFour;
    assert integerValueFive != null;
    this.integerValueFive = integerValueFive;
    assert stringValueTen != null;
    this.stringValueTen = stringValueTen;
    assert atomicLongValue != null;
    this.atomicLongValue = atomicLongValue;
    assert atomicBooleanValue != null;
    this.atomicBooleanValue = atomicBooleanValue;
    assert stringPreferenceNineteen != null;
    this.stringPreferenceNineteen = stringPreferenceNineteen;
    assert stringPreferenceTwenty != null;
    this.stringPreferenceTwenty = stringPreferenceTwenty;
    assert voidSubject != null;
    this.voidSubject = voidSubject;
    assert booleanSubject != null;
    this.booleanSubject = booleanSubject;
    assert bundleSubject != null;
    this.bundleSubject = bundleSubject;
    assert userSubject != null;
    this.userSubject = userSubject;
    assert contentResolver != null;
    this.contentResolver = contentResolver;
  }

  /**
   * Implements the single method of MembersInjector: it receives an already constructed fragment
   * and writes its fields. It does not create the fragment and returns nothing.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    // An explicit throw rather than an assert, so a null fragment fails here even when assertions
    // are off. The check runs before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first. If this call throws, none of the MainFragment fields below are written.
    rxFragmentInjector.injectMembers(instance);
    // Each get() result is stored as is. Whatever a provider returns, including null, ends up in
    // the fragment field without any check here. The fragment's field names do not match the
    // provider names that feed them. The pairing is set only by each assignment line, so follow
    // the line, not the name, when tracing where a value comes from.
    instance.admirersCountSubject = intSubject.get();
    // The get() calls run in this written order. If one throws, the exception leaves injectMembers
    // at once: fields already written keep their new values, and those further down keep whatever
    // they held before. Any provider that builds its object on first get() does so in this same
    // order.
    instance.locationHelper = eventBus.get();
    // Receives the Preference wrapper, not a String read at this moment, so later changes to the
    // stored value are visible through it.
    instance.sessionToken = stringPreference.get();
    // The field takes the ObservableValue<Long> holder. No unit or default is applied here,
    // whatever the field name suggests.
    instance.refreshIntervalSeconds = longValue.get();
    instance.spareLongSetting = longValueTwo.get();
    instance.spareDurationSetting = longValueThree.get();
    // discoveryStore and discoveryService are different providers. This one yields a
    // NearbyDiscoveryManager, while discoveryService yields the DiscoveredProfileStore stored
    // later in discoveryRepository.
    instance.nearbyDiscoveryManager = discoveryStore.get();
    instance.homeSearchAllowedFlag = booleanPreference.get();
    instance.spareLongValue = longValueFour.get();
    instance.spareIntValue = integerValue.get();
    instance.hasAllNewDiscoverablesFlag = booleanValue.get();
    instance.hasSeenHomeSearchAfterNewFlag = booleanValueTwo.get();
    instance.nearbyUserId = stringValue.get();
    // unseenChatCount and unseenAdmirersCount take Preference<Integer> objects.
    // admirersCountSubject at the top of the method takes a Subject<Integer, Integer>, so the
    // count-related fields come from three different holder types.
    instance.unseenChatCount = integerPreference.get();
    instance.unseenAdmirersCount = integerPreferenceTwo.get();
    instance.spareStringPreference = stringPreferenceTwo.get();
    instance.admirersUnlockStatus = stringPreferenceThree.get();
    // Five consecutive ObservableValue<String> providers, stringValueTwo through stringValueSix,
    // fill currentTab, currentLikesTab, currentlyOpenChatId, openedProfileId and currentProfileTag
    // in that order. Type gives no protection against a shift along this run.
    instance.currentTab = stringValueTwo.get();
    instance.currentLikesTab = stringValueThree.get();
    instance.currentlyOpenChatId = stringValueFour.get();
    instance.openedProfileId = stringValueFive.get();
    instance.currentProfileTag = stringValueSix.get();
    instance.showNoLocationPermissions = booleanPreferenceTwo.get();
    instance.chatsScreenVisible = booleanValueThree.get();
    instance.spareVisibilityFlag = booleanValueFour.get();
    instance.blockedUpdatesFlag = booleanPreferenceThree.get();
    // Start of the service block. Every field from userRepository to discoveryRepository takes a
    // service object, not a value holder.
    instance.userRepository = userStore.get();
    instance.restApi = apiClient.get();
    instance.syncManager = playbackQueue.get();
    instance.spotifyRepository = spotifyClient.get();
    instance.databaseHelper = databaseHelper.get();
    instance.errorReporter = sessionManager.get();
    instance.analyticsTracker = gtmTracker.get();
    // chatRepository comes from chatClient, a ChatStore, while chatApi on the next line comes from
    // chatCache, a ChatMessageRepository. Trace them by these lines, not by the names.
    instance.chatRepository = chatClient.get();
    instance.chatApi = chatCache.get();
    instance.localBroadcastManager = contentLoaderFactory.get();
    instance.springSystem = facebookInstance.get();
    instance.discoveryRepository = discoveryService.get();
    instance.inAppNotificationsEnabled = booleanValueFive.get();
    instance.connectionState = stringValueSeven.get();
    // lastSeenChatsTime, lastSeenAdmirersTime, lastSeenTime and lastSeenAdmirersTimeBeforePause
    // take longPreferenceOne through longPreferenceFour in that order. For example, the fourth
    // field reads longPreferenceFour.
    instance.lastSeenChatsTime = longPreferenceOne.get();
    instance.lastSeenAdmirersTime = longPreferenceTwo.get();
    instance.lastSeenTime = longPreferenceThree.get();
    instance.lastSeenAdmirersTimeBeforePause = longPreferenceFour.get();
    instance.pagerSwipeEnabledFlag = booleanValueSix.get();
    instance.inviteAcceptSent = booleanPreferenceFour.get();
    instance.favoritesSeenFlag = booleanPreferenceFive.get();
    // Promo fields pair a status Preference<String> with a gif Preference<String>. Here
    // connectInstagramPromoStatus reads stringPreferenceFour and connectInstagramPromoGif reads
    // stringPreferenceFive, and the chat promos follow with stringPreferenceSix to
    // stringPreferenceEight.
    instance.connectInstagramPromoStatus = stringPreferenceFour.get();
    instance.connectInstagramPromoGif = stringPreferenceFive.get();
    instance.chatPhotoPromoStatus = stringPreferenceSix.get();
    instance.chatStickerPromoStatus = stringPreferenceSeven.get();
    instance.chatPhotoPromoGif = stringPreferenceEight.get();
    instance.spareBooleanPreference = booleanPreferenceSix.get();
    instance.spareBooleanValue = booleanValueSeven.get();
    instance.shownPagerFlag = booleanValueEight.get();
    instance.spareTimeValue = longValueFive.get();
    instance.spareToggleValue = booleanValueNine.get();
    instance.userAvatarUrl = stringPreferenceNine.get();
    instance.spareStateFlag = booleanValueTen.get();
    // newChatsBlockedUntil and newLikesBlockedUntil take Preference<Long> objects from
    // longPreferenceFive and longPreferenceSix. The fragment reads the stored numbers through them
    // later.
    instance.newChatsBlockedUntil = longPreferenceFive.get();
    instance.newLikesBlockedUntil = longPreferenceSix.get();
    instance.unseenAdmirersTrialDialogStatus = stringPreferenceTen.get();
    instance.unlimitedChatsPromoStatus = stringPreferenceEleven.get();
    instance.unlockAdmirersPromoStatus = stringPreferenceTwelve.get();
    instance.rateAppPromoStatus = stringPreferenceThirteen.get();
    instance.unlockAdmirersPromoPending = booleanValueEleven.get();
    instance.unlimitedChatsPromoGif = stringPreferenceFourteen.get();
    instance.unlockAdmirersPromoGif = stringPreferenceFifteen.get();
    // The GifFileCache comes from giphyClient, kept apart from the gif-name preferences around it.
    instance.gifFileCache = giphyClient.get();
    instance.vibrationEnabled = booleanPreferenceSeven.get();
    instance.connectSpotifyPromoStatus = stringPreferenceSixteen.get();
    instance.connectSpotifyPromoGif = stringPreferenceSeventeen.get();
    instance.invitedUserId = stringPreferenceEighteen.get();
    // photoWidth reads integerValueTwo and photoHeight reads integerValueThree. The pairing rests
    // only on these two neighbouring positions.
    instance.photoWidth = integerValueTwo.get();
    instance.photoHeight = integerValueThree.get();
    instance.picasso = picasso.get();
    // Fed by picassoAlt, a separate Provider<Picasso> from the one used on the line above.
    instance.prefetchPicasso = picassoAlt.get();
    // Takes an ObservableValue<Bundle> from bundleValue. likeUserSubject below gets a
    // Subject<Bundle, Bundle> from a different provider.
    instance.pendingNotificationBundle = bundleValue.get();
    instance.refWatcher = refWatcher.get();
    instance.resources = resources.get();
    // Fed by the ElapsedClock provider.
    instance.clock = clock.get();
    // Holder of a Long; no time value is read or computed during injection.
    instance.lastPauseTime = lastPauseTime.get();
    instance.spareTimestamp = longValueSeven.get();
    instance.searchState = stringValueEight.get();
    instance.nearbyState = stringValueNine.get();
    instance.searchVisibleFlag = booleanValueTwelve.get();
    instance.pausedFlag = booleanValueThirteen.get();
    // admirersSearchCount and favoritesSearchCount take ObservableValue<Integer> holders from
    // integerValueFour and integerValueFive.
    instance.admirersSearchCount = integerValueFour.get();
    instance.favoritesSearchCount = integerValueFive.get();
    instance.syncStatus = stringValueTen.get();
    // Receives the ObservableValue wrapping an AtomicLong, not a plain number.
    instance.lastPhotoTime = atomicLongValue.get();
    // Shares booleanValueNine with spareToggleValue: both fields take the same binding.
    instance.nearbyActiveFlag = booleanValueNine.get();
    // Receives the ObservableValue wrapping an AtomicBoolean.
    instance.seenGuardFlag = atomicBooleanValue.get();
    instance.nearbyActiveHintStatus = stringPreferenceNineteen.get();
    instance.premiumTrialPromoStatus = stringPreferenceTwenty.get();
    // The four subject fields are filled in the same order as their providers are declared: void,
    // Boolean, Bundle, UserEvent.
    instance.voidSubject = voidSubject.get();
    instance.fastForwardSubject = booleanSubject.get();
    instance.likeUserSubject = bundleSubject.get();
    instance.profileChangeSubject = userSubject.get();
    // Final assignment. Once it returns normally, every field listed in this method has been
    // written.
    instance.contentResolver = contentResolver.get();
  }

  /**
   * Static factory with the same 100 parameters in the same order as the constructor. It adds no
   * checks beyond the constructor's asserts. Every call builds a new injector, and the result is
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<MainFragment> create(
      MembersInjector<RxFragment> rxFragmentInjector, 
      Provider<Subject<Integer, Integer>> intSubject, 
      Provider<LocationPermissionHelper> eventBus, 
      Provider<Preference<String>> stringPreference, 
      Provider<ObservableValue<Long>> longValue, 
      Provider<ObservableValue<Long>> longValueTwo, 
      Provider<ObservableValue<Long>> longValueThree, 
      Provider<NearbyDiscoveryManager> discoveryStore, 
      Provider<Preference<Boolean>> booleanPreference, 
      Provider<ObservableValue<Long>> longValueFour, 
      Provider<ObservableValue<Integer>> integerValue, 
      Provider<ObservableValue<Boolean>> booleanValue, 
      Provider<ObservableValue<Boolean>> booleanValueTwo, 
      Provider<ObservableValue<String>> stringValue, 
      Provider<Preference<Integer>> integerPreference, 
      Provider<Preference<Integer>> integerPreferenceTwo, 
      Provider<Preference<String>> stringPreferenceTwo, 
      Provider<Preference<String>> stringPreferenceThree, 
      Provider<ObservableValue<String>> stringValueTwo, 
      Provider<ObservableValue<String>> stringValueThree, 
      Provider<ObservableValue<String>> stringValueFour, 
      Provider<ObservableValue<String>> stringValueFive, 
      Provider<ObservableValue<String>> stringValueSix, 
      Provider<Preference<Boolean>> booleanPreferenceTwo, 
      Provider<ObservableValue<Boolean>> booleanValueThree, 
      Provider<ObservableValue<Boolean>> booleanValueFour, 
      Provider<Preference<Boolean>> booleanPreferenceThree, 
      Provider<UserRepository> userStore, 
      Provider<MintApiRepository> apiClient, 
      Provider<SyncManager> playbackQueue, 
      Provider<SpotifyRepository> spotifyClient, 
      Provider<ContentStore> databaseHelper, 
      Provider<ErrorHandler> sessionManager, 
      Provider<Analytics> gtmTracker, 
      Provider<ChatStore> chatClient, 
      Provider<ChatMessageRepository> chatCache, 
      Provider<LocalBroadcastManager> contentLoaderFactory, 
      Provider<SpringSystem> facebookInstance, 
      Provider<DiscoveredProfileStore> discoveryService, 
      Provider<ObservableValue<Boolean>> booleanValueFive, 
      Provider<ObservableValue<String>> stringValueSeven, 
      Provider<Preference<Long>> longPreferenceOne, 
      Provider<Preference<Long>> longPreferenceTwo, 
      Provider<Preference<Long>> longPreferenceThree, 
      Provider<Preference<Long>> longPreferenceFour, 
      Provider<ObservableValue<Boolean>> booleanValueSix, 
      Provider<Preference<Boolean>> booleanPreferenceFour, 
      Provider<Preference<Boolean>> booleanPreferenceFive, 
      Provider<Preference<String>> stringPreferenceFour, 
      Provider<Preference<String>> stringPreferenceFive, 
      Provider<Preference<String>> stringPreferenceSix, 
      Provider<Preference<String>> stringPreferenceSeven, 
      Provider<Preference<String>> stringPreferenceEight, 
      Provider<Preference<Boolean>> booleanPreferenceSix, 
      Provider<ObservableValue<Boolean>> booleanValueSeven, 
      Provider<ObservableValue<Boolean>> booleanValueEight, 
      Provider<ObservableValue<Long>> longValueFive, 
      Provider<ObservableValue<Boolean>> booleanValueNine, 
      Provider<Preference<String>> stringPreferenceNine, 
      Provider<ObservableValue<Boolean>> booleanValueTen, 
      Provider<Preference<Long>> longPreferenceFive, 
      Provider<Preference<Long>> longPreferenceSix, 
      Provider<Preference<String>> stringPreferenceTen, 
      Provider<Preference<String>> stringPreferenceEleven, 
      Provider<Preference<String>> stringPreferenceTwelve, 
      Provider<Preference<String>> stringPreferenceThirteen, 
      Provider<ObservableValue<Boolean>> booleanValueEleven, 
      Provider<Preference<String>> stringPreferenceFourteen, 
      Provider<Preference<String>> stringPreferenceFifteen, 
      Provider<GifFileCache> giphyClient, 
      Provider<Preference<Boolean>> booleanPreferenceSeven, 
      Provider<Preference<String>> stringPreferenceSixteen, 
      Provider<Preference<String>> stringPreferenceSeventeen, 
      Provider<Preference<String>> stringPreferenceEighteen, 
      Provider<ObservableValue<Integer>> integerValueTwo, 
      Provider<ObservableValue<Integer>> integerValueThree, 
      Provider<Picasso> picasso, 
      Provider<Picasso> picassoAlt, 
      Provider<ObservableValue<Bundle>> bundleValue, 
      Provider<RefWatcher> refWatcher, 
      Provider<Resources> resources, 
      Provider<ElapsedClock> clock, 
      Provider<ObservableValue<Long>> lastPauseTime, 
      Provider<ObservableValue<Long>> longValueSeven, 
      Provider<ObservableValue<String>> stringValueEight, 
      Provider<ObservableValue<String>> stringValueNine, 
      Provider<ObservableValue<Boolean>> booleanValueTwelve, 
      Provider<ObservableValue<Boolean>> booleanValueThirteen, 
      Provider<ObservableValue<Integer>> integerValueFour, 
      Provider<ObservableValue<Integer>> integerValueFive, 
      Provider<ObservableValue<String>> stringValueTen, 
      Provider<ObservableValue<AtomicLong>> atomicLongValue, 
      Provider<ObservableValue<AtomicBoolean>> atomicBooleanValue, 
      Provider<Preference<String>> stringPreferenceNineteen, 
      Provider<Preference<String>> stringPreferenceTwenty, 
      Provider<Subject<Void, Void>> voidSubject, 
      Provider<Subject<Boolean, Boolean>> booleanSubject, 
      Provider<Subject<Bundle, Bundle>> bundleSubject, 
      Provider<Subject<UserEvent, UserEvent>> userSubject, 
      Provider<ContentResolver> contentResolver) {  
    // Forwards every argument by position. As an example of what order protects: passing
    // longValueThree in second place would store it in this.longValueTwo, so the fragment's
    // spareLongSetting would get the holder meant for spareDurationSetting, with no compile error.
    return new MainFragmentMembersInjector(rxFragmentInjector, intSubject, eventBus, stringPreference, longValue, longValueTwo, longValueThree, discoveryStore, booleanPreference, longValueFour, integerValue, booleanValue, booleanValueTwo, stringValue, integerPreference, integerPreferenceTwo, stringPreferenceTwo, stringPreferenceThree, stringValueTwo, stringValueThree, stringValueFour, stringValueFive, stringValueSix, booleanPreferenceTwo, booleanValueThree, booleanValueFour, booleanPreferenceThree, userStore, apiClient, playbackQueue, spotifyClient, databaseHelper, sessionManager, gtmTracker, chatClient, chatCache, contentLoaderFactory, facebookInstance, discoveryService, booleanValueFive, stringValueSeven, longPreferenceOne, longPreferenceTwo, longPreferenceThree, longPreferenceFour, booleanValueSix, booleanPreferenceFour, booleanPreferenceFive, stringPreferenceFour, stringPreferenceFive, stringPreferenceSix, stringPreferenceSeven, stringPreferenceEight, booleanPreferenceSix, booleanValueSeven, booleanValueEight, longValueFive, booleanValueNine, stringPreferenceNine, booleanValueTen, longPreferenceFive, longPreferenceSix, stringPreferenceTen, stringPreferenceEleven, stringPreferenceTwelve, stringPreferenceThirteen, booleanValueEleven, stringPreferenceFourteen, stringPreferenceFifteen, giphyClient, booleanPreferenceSeven, stringPreferenceSixteen, stringPreferenceSeventeen, stringPreferenceEighteen, integerValueTwo, integerValueThree, picasso, picassoAlt, bundleValue, refWatcher, resources, clock, lastPauseTime, longValueSeven, stringValueEight, stringValueNine, booleanValueTwelve, booleanValueThirteen, integerValueFour, integerValueFive, stringValueTen, atomicLongValue, atomicBooleanValue, stringPreferenceNineteen, stringPreferenceTwenty, voidSubject, booleanSubject, bundleSubject, userSubject, contentResolver);
  }
}
