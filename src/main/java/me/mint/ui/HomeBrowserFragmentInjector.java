/*
 * Fills the fields of a HomeBrowserFragment from thirty-one providers plus a base injector for its
 * RxFragment superclass. The static create factory builds the injector, and the constructor stores
 * each provider in a final field. injectMembers then runs the base injector and calls get() on
 * every provider, writing each result into one named fragment field. Which provider feeds which
 * field is decided only by the assignments in injectMembers, because most providers are numbered
 * by type rather than named for their target. Nothing changes after construction, so one injector
 * can be reused for any number of fragment instances.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.facebook.rebound.SpringSystem;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.core.ElapsedClock;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.NearbyDiscoveryManager;

import rx.subjects.Subject;

public final class HomeBrowserFragmentInjector implements MembersInjector<HomeBrowserFragment> {
  /**
   * Injector for the RxFragment supertype. It runs before any field of this class is assigned, so
   * members declared on the superclass are filled first.
   */
  private final MembersInjector<RxFragment> baseInjector;
  private final Provider<NearbyDiscoveryManager> discoveryProvider;
  private final Provider<Preference<String>> stringRelayProvider;
  private final Provider<Picasso> picassoProvider;
  /**
   * intPrefProvider1 to intPrefProvider3 share one type. injectMembers sends them to
   * screenHeightPref, screenWidthPref and discoveredCountPref in that order. Passing them in
   * another order still compiles and silently exchanges those values, for example giving
   * screenHeightPref the width.
   */
  private final Provider<ObservableValue<Integer>> intPrefProvider1;
  private final Provider<ObservableValue<Integer>> intPrefProvider2;
  /**
   * The five string observable providers map by number: 1 to lastUserShownOnScreenPref, 2 to
   * lastSeenUserIdPref, 3 to currentTab, 4 to searchResultsPref and 5 to availabilityPref. Only
   * their position in the argument list keeps that mapping.
   */
  private final Provider<ObservableValue<String>> stringPrefProvider1;
  private final Provider<ObservableValue<Long>> longPrefProvider1;
  private final Provider<ElapsedClock> clockProvider;
  private final Provider<ObservableValue<Integer>> intPrefProvider3;
  private final Provider<ObservableValue<String>> stringPrefProvider2;
  /**
   * The six ObservableValue<Boolean> providers cannot be told apart by the compiler. Their
   * positions alone tie numbers 1 to 6 to animationPlayedPref, hasAllNewDiscoverablesPref,
   * hasSeenHomeSearchAfterNewPref, hasSeenSearchScreenAsLastItemPref, homeSearchShownPref and
   * shownPref.
   */
  private final Provider<ObservableValue<Boolean>> boolPrefProvider1;
  private final Provider<ObservableValue<Long>> longPrefProvider2;
  private final Provider<ObservableValue<String>> stringPrefProvider3;
  private final Provider<ObservableValue<String>> stringPrefProvider4;
  /**
   * The Preference providers (string, long and boolean relays) are a different type from the
   * ObservableValue providers. Putting one where an ObservableValue of the same element type is
   * expected is caught at compile time, unlike a swap between two providers of the same type.
   */
  private final Provider<Preference<Long>> longRelayProvider;
  /**
   * voidSubjectProvider1 and voidSubjectProvider2 have the same type and are not adjacent, because
   * boolSubjectProvider sits between them. The first feeds refreshSubject and the second
   * scrollToSearchSubject.
   */
  private final Provider<Subject<Void, Void>> voidSubjectProvider1;
  private final Provider<Subject<Boolean, Boolean>> boolSubjectProvider;
  private final Provider<Subject<Void, Void>> voidSubjectProvider2;
  private final Provider<ObservableValue<String>> stringPrefProvider5;
  private final Provider<ObservableValue<Boolean>> boolPrefProvider2;
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<DiscoveredProfileStore> discoverableUsersProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private final Provider<SpringSystem> springSystemProvider;
  private final Provider<ObservableValue<Boolean>> boolPrefProvider3;
  private final Provider<Preference<Boolean>> boolRelayProvider;
  private final Provider<ObservableValue<Boolean>> boolPrefProvider4;
  private final Provider<ObservableValue<Boolean>> boolPrefProvider5;
  private final Provider<ObservableValue<Boolean>> boolPrefProvider6;

  /**
   * The asserts are checked only when the runtime has assertions enabled. When they are off, a
   * null provider is stored as is and fails later, with a NullPointerException from its get() call
   * inside injectMembers.
   */
  public HomeBrowserFragmentInjector(MembersInjector<RxFragment> baseInjector, Provider<NearbyDiscoveryManager> discoveryProvider, Provider<Preference<String>> stringRelayProvider, Provider<Picasso> picassoProvider, Provider<ObservableValue<Integer>> intPrefProvider1, Provider<ObservableValue<Integer>> intPrefProvider2, Provider<ObservableValue<String>> stringPrefProvider1, Provider<ObservableValue<Long>> longPrefProvider1, Provider<ElapsedClock> clockProvider, Provider<ObservableValue<Integer>> intPrefProvider3, Provider<ObservableValue<String>> stringPrefProvider2, Provider<ObservableValue<Boolean>> boolPrefProvider1, Provider<ObservableValue<Long>> longPrefProvider2, Provider<ObservableValue<String>> stringPrefProvider3, Provider<ObservableValue<String>> stringPrefProvider4, Provider<Preference<Long>> longRelayProvider, Provider<Subject<Void, Void>> voidSubjectProvider1, Provider<Subject<Boolean, Boolean>> boolSubjectProvider, Provider<Subject<Void, Void>> voidSubjectProvider2, Provider<ObservableValue<String>> stringPrefProvider5, Provider<ObservableValue<Boolean>> boolPrefProvider2, Provider<ContentResolver> contentResolverProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<DiscoveredProfileStore> discoverableUsersProvider, Provider<RefWatcher> refWatcherProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<SpringSystem> springSystemProvider, Provider<ObservableValue<Boolean>> boolPrefProvider3, Provider<Preference<Boolean>> boolRelayProvider, Provider<ObservableValue<Boolean>> boolPrefProvider4, Provider<ObservableValue<Boolean>> boolPrefProvider5, Provider<ObservableValue<Boolean>> boolPrefProvider6) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert discoveryProvider != null;
    this.discoveryProvider = discoveryProvider;
    assert stringRelayProvider != null;
    this.stringRelayProvider = stringRelayProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert intPrefProvider1 != null;
    this.intPrefProvider1 = intPrefProvider1;
    assert intPrefProvider2 != null;
    this.intPrefProvider2 = intPrefProvider2;
    assert stringPrefProvider1 != null;
    this.stringPrefProvider1 = stringPrefProvider1;
    assert longPrefProvider1 != null;
    this.longPrefProvider1 = longPrefProvider1;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert intPrefProvider3 != null;
    this.intPrefProvider3 = intPrefProvider3;
    assert stringPrefProvider2 != null;
    this.stringPrefProvider2 = stringPrefProvider2;
    assert boolPrefProvider1 != null;
    this.boolPrefProvider1 = boolPrefProvider1;
    assert longPrefProvider2 != null;
    this.longPrefProvider2 = longPrefProvider2;
    assert stringPrefProvider3 != null;
    this.stringPrefProvider3 = stringPrefProvider3;
    assert stringPrefProvider4 != null;
    this.stringPrefProvider4 = stringPrefProvider4;
    assert longRelayProvider != null;
    this.longRelayProvider = longRelayProvider;
    assert voidSubjectProvider1 != null;
    this.voidSubjectProvider1 = voidSubjectProvider1;
    assert boolSubjectProvider != null;
    this.boolSubjectProvider = boolSubjectProvider;
    assert voidSubjectProvider2 != null;
    this.voidSubjectProvider2 = voidSubjectProvider2;
    assert stringPrefProvider5 != null;
    this.stringPrefProvider5 = stringPrefProvider5;
    assert boolPrefProvider2 != null;
    this.boolPrefProvider2 = boolPrefProvider2;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert discoverableUsersProvider != null;
    this.discoverableUsersProvider = discoverableUsersProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert springSystemProvider != null;
    this.springSystemProvider = springSystemProvider;
    assert boolPrefProvider3 != null;
    this.boolPrefProvider3 = boolPrefProvider3;
    assert boolRelayProvider != null;
    this.boolRelayProvider = boolRelayProvider;
    assert boolPrefProvider4 != null;
    this.boolPrefProvider4 = boolPrefProvider4;
    assert boolPrefProvider5 != null;
    this.boolPrefProvider5 = boolPrefProvider5;
    assert boolPrefProvider6 != null;
    this.boolPrefProvider6 = boolPrefProvider6;
  }

  /**
   * Passes its thirty-two arguments to the constructor in the same order. A new dependency has to
   * go in at the same position in this parameter list, in the constructor's list and in this call.
   */
  public static MembersInjector<HomeBrowserFragment> create(MembersInjector<RxFragment> baseInjector, Provider<NearbyDiscoveryManager> discoveryProvider, Provider<Preference<String>> stringRelayProvider, Provider<Picasso> picassoProvider, Provider<ObservableValue<Integer>> intPrefProvider1, Provider<ObservableValue<Integer>> intPrefProvider2, Provider<ObservableValue<String>> stringPrefProvider1, Provider<ObservableValue<Long>> longPrefProvider1, Provider<ElapsedClock> clockProvider, Provider<ObservableValue<Integer>> intPrefProvider3, Provider<ObservableValue<String>> stringPrefProvider2, Provider<ObservableValue<Boolean>> boolPrefProvider1, Provider<ObservableValue<Long>> longPrefProvider2, Provider<ObservableValue<String>> stringPrefProvider3, Provider<ObservableValue<String>> stringPrefProvider4, Provider<Preference<Long>> longRelayProvider, Provider<Subject<Void, Void>> voidSubjectProvider1, Provider<Subject<Boolean, Boolean>> boolSubjectProvider, Provider<Subject<Void, Void>> voidSubjectProvider2, Provider<ObservableValue<String>> stringPrefProvider5, Provider<ObservableValue<Boolean>> boolPrefProvider2, Provider<ContentResolver> contentResolverProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<DiscoveredProfileStore> discoverableUsersProvider, Provider<RefWatcher> refWatcherProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<SpringSystem> springSystemProvider, Provider<ObservableValue<Boolean>> boolPrefProvider3, Provider<Preference<Boolean>> boolRelayProvider, Provider<ObservableValue<Boolean>> boolPrefProvider4, Provider<ObservableValue<Boolean>> boolPrefProvider5, Provider<ObservableValue<Boolean>> boolPrefProvider6) {
      return new HomeBrowserFragmentInjector(baseInjector, discoveryProvider, stringRelayProvider, picassoProvider, intPrefProvider1, intPrefProvider2, stringPrefProvider1, longPrefProvider1, clockProvider, intPrefProvider3, stringPrefProvider2, boolPrefProvider1, longPrefProvider2, stringPrefProvider3, stringPrefProvider4, longRelayProvider, voidSubjectProvider1, boolSubjectProvider, voidSubjectProvider2, stringPrefProvider5, boolPrefProvider2, contentResolverProvider, errorHandlerProvider, discoverableUsersProvider, refWatcherProvider, localBroadcastManagerProvider, springSystemProvider, boolPrefProvider3, boolRelayProvider, boolPrefProvider4, boolPrefProvider5, boolPrefProvider6);
  }

  @Override
  public void injectMembers(HomeBrowserFragment instance) {
    // Runs before the base injector. A null instance therefore throws before any provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first, so the RxFragment members are in place before the
    // fragment's own fields are written.
    baseInjector.injectMembers(instance);
    // Every provider is queried once per injectMembers call, top to bottom. If a get() throws, the
    // fields already assigned keep their new values and the later fields keep whatever they held
    // before.
    instance.discoveryController = discoveryProvider.get();
    // userIdRelay takes a Preference<String>, not an ObservableValue. Its field type must stay
    // Preference<String> for this assignment to compile.
    instance.userIdRelay = stringRelayProvider.get();
    instance.picasso = picassoProvider.get();
    instance.screenHeightPref = intPrefProvider1.get();
    instance.screenWidthPref = intPrefProvider2.get();
    instance.lastUserShownOnScreenPref = stringPrefProvider1.get();
    instance.lastLoadTimePref = longPrefProvider1.get();
    instance.clock = clockProvider.get();
    instance.discoveredCountPref = intPrefProvider3.get();
    instance.lastSeenUserIdPref = stringPrefProvider2.get();
    instance.animationPlayedPref = boolPrefProvider1.get();
    instance.discoveredAtPref = longPrefProvider2.get();
    instance.currentTab = stringPrefProvider3.get();
    instance.searchResultsPref = stringPrefProvider4.get();
    // likeLimitTimePref is filled from longRelayProvider, a Preference<Long>, even though the
    // nearby ...Pref fields get ObservableValue instances. The same holds for
    // bottomLayoutVisiblePref below, which is filled from boolRelayProvider.
    instance.likeLimitTimePref = longRelayProvider.get();
    instance.refreshSubject = voidSubjectProvider1.get();
    // scrollToNewSubject is the only Subject here that carries Boolean values. The two Void
    // subjects around it carry events with no payload.
    instance.scrollToNewSubject = boolSubjectProvider.get();
    instance.scrollToSearchSubject = voidSubjectProvider2.get();
    instance.availabilityPref = stringPrefProvider5.get();
    instance.hasAllNewDiscoverablesPref = boolPrefProvider2.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    instance.discoverableUsers = discoverableUsersProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.broadcastManager = localBroadcastManagerProvider.get();
    instance.springSystem = springSystemProvider.get();
    instance.hasSeenHomeSearchAfterNewPref = boolPrefProvider3.get();
    instance.bottomLayoutVisiblePref = boolRelayProvider.get();
    instance.hasSeenSearchScreenAsLastItemPref = boolPrefProvider4.get();
    instance.homeSearchShownPref = boolPrefProvider5.get();
    instance.shownPref = boolPrefProvider6.get();
  }
}
