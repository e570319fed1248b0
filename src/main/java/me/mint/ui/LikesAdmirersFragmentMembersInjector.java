/*
 * Fills the twenty-three injectable fields of a LikesAdmirersFragment from Dagger providers after
 * a parent injector has handled the RxFragment fields. create forwards its twenty-four arguments
 * unchanged to the constructor, which stores each in a final field. injectMembers rejects null,
 * delegates to the parent injector, then calls get on each provider in declaration order and
 * writes the result to one field. Many providers share a generic type, so the mapping from
 * provider to field rests on argument position alone. The provider names often differ from the
 * fields they fill, so the assignments in injectMembers are the reliable guide to what goes where.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.gtm.Analytics;

import rx.subjects.Subject;

/**
 * Holds only final provider references, so one injector can fill any number of fragments.
 */
public final class LikesAdmirersFragmentMembersInjector implements MembersInjector<LikesAdmirersFragment> {
  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> superInjector;
  /**
   * titleProvider and subtitleProvider fill sectionPreference and lockStatePreference, not fields
   * about titles.
   */
  private final Provider<Preference<String>> titleProvider;
  private final Provider<Preference<String>> subtitleProvider;
  /**
   * The three Preference<Integer> providers fill sortOrderPreference, viewModePreference and
   * newAdmirerCountPreference, in that order.
   */
  private final Provider<Preference<Integer>> likesCountProvider;
  private final Provider<Preference<Integer>> admirersCountProvider;
  private final Provider<Preference<Integer>> visitorsCountProvider;
  /**
   * The only provider of a Subject, which can both emit and receive Integer values; its result
   * becomes countSubject.
   */
  private final Provider<Subject<Integer, Integer>> countSubjectProvider;
  /**
   * The three Preference<Long> providers become lastCreatedTimePreference, photoModePreference and
   * unlockTimePreference.
   */
  private final Provider<Preference<Long>> timestampProvider;
  private final Provider<Preference<Long>> lastSeenProvider;
  private final Provider<Preference<Long>> updatedAtProvider;
  /**
   * selectedTabProvider fills subTabPreference and tabFilterProvider fills mainTabPreference; both
   * are ObservableValue<String>.
   */
  private final Provider<ObservableValue<String>> selectedTabProvider;
  private final Provider<ObservableValue<String>> tabFilterProvider;
  private final Provider<ObservableValue<Boolean>> showEmptyProvider;
  /**
   * positionProvider is the first of four ObservableValue<Integer> providers and fills
   * columnCountPreference.
   */
  private final Provider<ObservableValue<Integer>> positionProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<LocalBroadcastManager> localBroadcastProvider;
  /**
   * Two providers of plain Picasso: the first becomes picasso, the second thumbnailPicasso, and
   * the types do nothing to keep them apart.
   */
  private final Provider<Picasso> picassoProvider;
  private final Provider<Picasso> thumbnailPicassoProvider;
  /**
   * tabStateProvider, scrollStateProvider and pageStateProvider fill avatarStatePreference,
   * favoriteStatePreference and admirersCountPreference.
   */
  private final Provider<ObservableValue<Integer>> tabStateProvider;
  private final Provider<ObservableValue<Integer>> scrollStateProvider;
  private final Provider<ObservableValue<Integer>> pageStateProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<MintApiRepository> apiClientProvider;

  /**
   * Many parameters share a type: two Preference<String>, three Preference<Integer>, three Preference<Long>, two
   * ObservableValue<String>, four ObservableValue<Integer> and two v. A swap within any of these
   * groups still compiles, so argument order alone decides which field gets which value.
   */
  public LikesAdmirersFragmentMembersInjector(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> superInjector,
      Provider<Preference<String>> titleProvider,
      Provider<Preference<String>> subtitleProvider,
      Provider<Preference<Integer>> likesCountProvider,
      Provider<Preference<Integer>> admirersCountProvider,
      Provider<Preference<Integer>> visitorsCountProvider,
      Provider<Subject<Integer, Integer>> countSubjectProvider,
      Provider<Preference<Long>> timestampProvider,
      Provider<Preference<Long>> lastSeenProvider,
      Provider<Preference<Long>> updatedAtProvider,
      Provider<ObservableValue<String>> selectedTabProvider,
      Provider<ObservableValue<String>> tabFilterProvider,
      Provider<ObservableValue<Boolean>> showEmptyProvider,
      Provider<ObservableValue<Integer>> positionProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<LocalBroadcastManager> localBroadcastProvider,
      Provider<Picasso> picassoProvider,
      Provider<Picasso> thumbnailPicassoProvider,
      Provider<ObservableValue<Integer>> tabStateProvider,
      Provider<ObservableValue<Integer>> scrollStateProvider,
      Provider<ObservableValue<Integer>> pageStateProvider,
      Provider<Analytics> analyticsProvider,
      Provider<MintApiRepository> apiClientProvider) {
    // Each assert fires only when assertions are enabled; the assignments themselves happen either
    // way.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert titleProvider != null;
    this.titleProvider = titleProvider;
    assert subtitleProvider != null;
    this.subtitleProvider = subtitleProvider;
    assert likesCountProvider != null;
    this.likesCountProvider = likesCountProvider;
    assert admirersCountProvider != null;
    this.admirersCountProvider = admirersCountProvider;
    assert visitorsCountProvider != null;
    this.visitorsCountProvider = visitorsCountProvider;
    assert countSubjectProvider != null;
    this.countSubjectProvider = countSubjectProvider;
    assert timestampProvider != null;
    this.timestampProvider = timestampProvider;
    assert lastSeenProvider != null;
    this.lastSeenProvider = lastSeenProvider;
    assert updatedAtProvider != null;
    this.updatedAtProvider = updatedAtProvider;
    assert selectedTabProvider != null;
    this.selectedTabProvider = selectedTabProvider;
    assert tabFilterProvider != null;
    this.tabFilterProvider = tabFilterProvider;
    assert showEmptyProvider != null;
    this.showEmptyProvider = showEmptyProvider;
    assert positionProvider != null;
    this.positionProvider = positionProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert localBroadcastProvider != null;
    this.localBroadcastProvider = localBroadcastProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert thumbnailPicassoProvider != null;
    this.thumbnailPicassoProvider = thumbnailPicassoProvider;
    assert tabStateProvider != null;
    this.tabStateProvider = tabStateProvider;
    assert scrollStateProvider != null;
    this.scrollStateProvider = scrollStateProvider;
    assert pageStateProvider != null;
    this.pageStateProvider = pageStateProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Static factory whose parameter list must stay in step with the constructor's, position for
   * position.
   */
  public static MembersInjector<LikesAdmirersFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> superInjector,
      Provider<Preference<String>> titleProvider,
      Provider<Preference<String>> subtitleProvider,
      Provider<Preference<Integer>> likesCountProvider,
      Provider<Preference<Integer>> admirersCountProvider,
      Provider<Preference<Integer>> visitorsCountProvider,
      Provider<Subject<Integer, Integer>> countSubjectProvider,
      Provider<Preference<Long>> timestampProvider,
      Provider<Preference<Long>> lastSeenProvider,
      Provider<Preference<Long>> updatedAtProvider,
      Provider<ObservableValue<String>> selectedTabProvider,
      Provider<ObservableValue<String>> tabFilterProvider,
      Provider<ObservableValue<Boolean>> showEmptyProvider,
      Provider<ObservableValue<Integer>> positionProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<LocalBroadcastManager> localBroadcastProvider,
      Provider<Picasso> picassoProvider,
      Provider<Picasso> thumbnailPicassoProvider,
      Provider<ObservableValue<Integer>> tabStateProvider,
      Provider<ObservableValue<Integer>> scrollStateProvider,
      Provider<ObservableValue<Integer>> pageStateProvider,
      Provider<Analytics> analyticsProvider,
      Provider<MintApiRepository> apiClientProvider) {
    // Arguments pass straight through in the order received, so create adds no remapping.
    return new LikesAdmirersFragmentMembersInjector(
        superInjector,
        titleProvider,
        subtitleProvider,
        likesCountProvider,
        admirersCountProvider,
        visitorsCountProvider,
        countSubjectProvider,
        timestampProvider,
        lastSeenProvider,
        updatedAtProvider,
        selectedTabProvider,
        tabFilterProvider,
        showEmptyProvider,
        positionProvider,
        refWatcherProvider,
        contentResolverProvider,
        localBroadcastProvider,
        picassoProvider,
        thumbnailPicassoProvider,
        tabStateProvider,
        scrollStateProvider,
        pageStateProvider,
        analyticsProvider,
        apiClientProvider);
  }

  /**
   * Fills fields in declaration order; get is called anew on every injection, so instance sharing
   * depends on the binding's scope.
   */
  @Override
  public void injectMembers(LikesAdmirersFragment instance) {
    // Rejects a null fragment before the parent injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields first, then the twenty-three fields below.
    superInjector.injectMembers(instance);
    // The two Preference<String> values go to sectionPreference and then lockStatePreference.
    instance.sectionPreference = titleProvider.get();
    instance.lockStatePreference = subtitleProvider.get();
    // likesCountProvider's value is stored as sortOrderPreference and admirersCountProvider's as
    // viewModePreference on the next line.
    instance.sortOrderPreference = likesCountProvider.get();
    instance.viewModePreference = admirersCountProvider.get();
    instance.newAdmirerCountPreference = visitorsCountProvider.get();
    instance.countSubject = countSubjectProvider.get();
    // timestampProvider feeds lastCreatedTimePreference; lastSeenProvider on the next line feeds
    // photoModePreference.
    instance.lastCreatedTimePreference = timestampProvider.get();
    instance.photoModePreference = lastSeenProvider.get();
    instance.unlockTimePreference = updatedAtProvider.get();
    // selectedTabProvider feeds subTabPreference and tabFilterProvider feeds mainTabPreference.
    instance.subTabPreference = selectedTabProvider.get();
    instance.mainTabPreference = tabFilterProvider.get();
    // The only ObservableValue<Boolean> provider, so this assignment cannot be confused with
    // another by type.
    instance.favoritesEnabledPreference = showEmptyProvider.get();
    instance.columnCountPreference = positionProvider.get();
    // The RefWatcher is stored as leakWatcher, unlike the other injectors here, which use
    // refWatcher.
    instance.leakWatcher = refWatcherProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.localBroadcastManager = localBroadcastProvider.get();
    // The first Picasso provider fills picasso and the second fills thumbnailPicasso, matching
    // their constructor positions.
    instance.picasso = picassoProvider.get();
    instance.thumbnailPicasso = thumbnailPicassoProvider.get();
    instance.avatarStatePreference = tabStateProvider.get();
    instance.favoriteStatePreference = scrollStateProvider.get();
    // pageStateProvider, an ObservableValue<Integer>, fills admirersCountPreference; it is
    // distinct from the Preference<Integer> provider named admirersCountProvider.
    instance.admirersCountPreference = pageStateProvider.get();
    instance.analytics = analyticsProvider.get();
    // The API repository is the last field filled.
    instance.apiClient = apiClientProvider.get();
  }
}
