/*
 * Fills the injectable fields of a ChatFragment from a fixed set of providers. The constructor, or
 * the static create factory that forwards to it, stores one provider per field plus an injector
 * for the RxFragment superclass. injectMembers runs that superclass injector first, then asks each
 * provider for a value and writes it into one fragment field. The injector keeps no state beyond
 * these final references, so one instance can fill many fragments, and each call reads every
 * provider again. Provider names and field names do not match one to one, so only the assignments
 * in injectMembers show which value lands where.
 */
package me.mint.ui.chat;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.chat.ChatStore;
import me.mint.data.core.ElapsedClock;
import me.mint.data.giphy.GiphyRepository;
import me.mint.data.gtm.Analytics;

/**
 * Its provider fields are final and set only in the constructor, so an instance never changes
 * after it is built.
 */
public final class ChatFragmentMembersInjector implements MembersInjector<ChatFragment> {
  /**
   * Fills the fields declared on RxFragment, and runs before any ChatFragment field is written.
   */
  private final MembersInjector<RxFragment> supertypeInjector;
  private final Provider<ObservableValue<Uri>> uriPreference;
  private final Provider<ObservableValue<String>> stringPreference;
  private final Provider<Preference<Boolean>> booleanRxPreference;
  private final Provider<Preference<String>> stringRxPreference;
  /**
   * Fills selectedChatId, while pathRxPreference on the next line fills giphyApiKey.
   */
  private final Provider<ObservableValue<String>> pathPreference;
  private final Provider<Preference<String>> pathRxPreference;
  private final Provider<ObservableValue<String>> namePreference;
  private final Provider<ObservableValue<Integer>> integerPreference;
  /**
   * Fills openChatId.
   */
  private final Provider<ObservableValue<String>> tokenPreference;
  private final Provider<ObservableValue<Integer>> counterPreference;
  /**
   * Two Picasso providers are kept apart: picasso fills picasso and imagePicasso fills
   * thumbnailPicasso.
   */
  private final Provider<Picasso> picasso;
  private final Provider<Picasso> imagePicasso;
  private final Provider<RefWatcher> refWatcher;
  private final Provider<Resources> resources;
  private final Provider<ContentResolver> contentResolver;
  private final Provider<LocalBroadcastManager> broadcastManager;
  private final Provider<ErrorHandler> errorReporter;
  /**
   * Fills chatMessageRepository, while the ChatMessageRepository provider below fills
   * chatDataManager.
   */
  private final Provider<ChatStore> chatStore;
  private final Provider<ChatMessageRepository> chatRepository;
  private final Provider<Analytics> gtmTracker;
  private final Provider<GiphyRepository> giphyRepository;
  private final Provider<ElapsedClock> clock;
  private final Provider<Preference<Long>> longRxPreference;
  private final Provider<Preference<String>> textRxPreference;
  private final Provider<Preference<String>> titleRxPreference;
  private final Provider<ObservableValue<AtomicLong>> packetIdCounter;
  private final Provider<Preference<Long>> timeRxPreference;
  /**
   * Fills defaultGifQuery.
   */
  private final Provider<ObservableValue<String>> idPreference;
  /**
   * intRxPreference fills imageWidth and ttlRxPreference fills imageHeight.
   */
  private final Provider<Preference<Integer>> intRxPreference;
  private final Provider<Preference<Integer>> ttlRxPreference;
  /**
   * Fills chatPhotoApi.
   */
  private final Provider<MintApiRepository> apiService;

  /**
   * Several parameters share a type, such as four Provider<Preference<String>> and five
   * Provider<ObservableValue<String>>. Swapping two of them still compiles but puts values in the
   * wrong fields, so the order must match create and every caller.
   */
  public ChatFragmentMembersInjector(MembersInjector<RxFragment> supertypeInjector, Provider<ObservableValue<Uri>> uriPreference, Provider<ObservableValue<String>> stringPreference, Provider<Preference<Boolean>> booleanRxPreference, Provider<Preference<String>> stringRxPreference, Provider<ObservableValue<String>> pathPreference, Provider<Preference<String>> pathRxPreference, Provider<ObservableValue<String>> namePreference, Provider<ObservableValue<Integer>> integerPreference, Provider<ObservableValue<String>> tokenPreference, Provider<ObservableValue<Integer>> counterPreference, Provider<Picasso> picasso, Provider<Picasso> imagePicasso, Provider<RefWatcher> refWatcher, Provider<Resources> resources, Provider<ContentResolver> contentResolver, Provider<LocalBroadcastManager> broadcastManager, Provider<ErrorHandler> errorReporter, Provider<ChatStore> chatStore, Provider<ChatMessageRepository> chatRepository, Provider<Analytics> gtmTracker, Provider<GiphyRepository> giphyRepository, Provider<ElapsedClock> clock, Provider<Preference<Long>> longRxPreference, Provider<Preference<String>> textRxPreference, Provider<Preference<String>> titleRxPreference, Provider<ObservableValue<AtomicLong>> packetIdCounter, Provider<Preference<Long>> timeRxPreference, Provider<ObservableValue<String>> idPreference, Provider<Preference<Integer>> intRxPreference, Provider<Preference<Integer>> ttlRxPreference, Provider<MintApiRepository> apiService) {
    // These assert checks run only when the JVM has assertions enabled. Without them a null
    // provider is stored as is and fails later, with a NullPointerException, when injectMembers
    // calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert uriPreference != null;
    this.uriPreference = uriPreference;
    assert stringPreference != null;
    this.stringPreference = stringPreference;
    assert booleanRxPreference != null;
    this.booleanRxPreference = booleanRxPreference;
    assert stringRxPreference != null;
    this.stringRxPreference = stringRxPreference;
    assert pathPreference != null;
    this.pathPreference = pathPreference;
    assert pathRxPreference != null;
    this.pathRxPreference = pathRxPreference;
    assert namePreference != null;
    this.namePreference = namePreference;
    assert integerPreference != null;
    this.integerPreference = integerPreference;
    assert tokenPreference != null;
    this.tokenPreference = tokenPreference;
    assert counterPreference != null;
    this.counterPreference = counterPreference;
    assert picasso != null;
    this.picasso = picasso;
    assert imagePicasso != null;
    this.imagePicasso = imagePicasso;
    assert refWatcher != null;
    this.refWatcher = refWatcher;
    assert resources != null;
    this.resources = resources;
    assert contentResolver != null;
    this.contentResolver = contentResolver;
    assert broadcastManager != null;
    this.broadcastManager = broadcastManager;
    assert errorReporter != null;
    this.errorReporter = errorReporter;
    assert chatStore != null;
    this.chatStore = chatStore;
    assert chatRepository != null;
    this.chatRepository = chatRepository;
    assert gtmTracker != null;
    this.gtmTracker = gtmTracker;
    assert giphyRepository != null;
    this.giphyRepository = giphyRepository;
    assert clock != null;
    this.clock = clock;
    assert longRxPreference != null;
    this.longRxPreference = longRxPreference;
    assert textRxPreference != null;
    this.textRxPreference = textRxPreference;
    assert titleRxPreference != null;
    this.titleRxPreference = titleRxPreference;
    assert packetIdCounter != null;
    this.packetIdCounter = packetIdCounter;
    assert timeRxPreference != null;
    this.timeRxPreference = timeRxPreference;
    assert idPreference != null;
    this.idPreference = idPreference;
    assert intRxPreference != null;
    this.intRxPreference = intRxPreference;
    assert ttlRxPreference != null;
    this.ttlRxPreference = ttlRxPreference;
    assert apiService != null;
    this.apiService = apiService;
  }

  /**
   * Passes every argument to the constructor in the same order and hands back the result as the
   * MembersInjector interface type.
   */
  public static MembersInjector<ChatFragment> create(MembersInjector<RxFragment> supertypeInjector, Provider<ObservableValue<Uri>> uriPreference, Provider<ObservableValue<String>> stringPreference, Provider<Preference<Boolean>> booleanRxPreference, Provider<Preference<String>> stringRxPreference, Provider<ObservableValue<String>> pathPreference, Provider<Preference<String>> pathRxPreference, Provider<ObservableValue<String>> namePreference, Provider<ObservableValue<Integer>> integerPreference, Provider<ObservableValue<String>> tokenPreference, Provider<ObservableValue<Integer>> counterPreference, Provider<Picasso> picasso, Provider<Picasso> imagePicasso, Provider<RefWatcher> refWatcher, Provider<Resources> resources, Provider<ContentResolver> contentResolver, Provider<LocalBroadcastManager> broadcastManager, Provider<ErrorHandler> errorReporter, Provider<ChatStore> chatStore, Provider<ChatMessageRepository> chatRepository, Provider<Analytics> gtmTracker, Provider<GiphyRepository> giphyRepository, Provider<ElapsedClock> clock, Provider<Preference<Long>> longRxPreference, Provider<Preference<String>> textRxPreference, Provider<Preference<String>> titleRxPreference, Provider<ObservableValue<AtomicLong>> packetIdCounter, Provider<Preference<Long>> timeRxPreference, Provider<ObservableValue<String>> idPreference, Provider<Preference<Integer>> intRxPreference, Provider<Preference<Integer>> ttlRxPreference, Provider<MintApiRepository> apiService) {
    return new ChatFragmentMembersInjector(supertypeInjector, uriPreference, stringPreference, booleanRxPreference, stringRxPreference, pathPreference, pathRxPreference, namePreference, integerPreference, tokenPreference, counterPreference, picasso, imagePicasso, refWatcher, resources, contentResolver, broadcastManager, errorReporter, chatStore, chatRepository, gtmTracker, giphyRepository, clock, longRxPreference, textRxPreference, titleRxPreference, packetIdCounter, timeRxPreference, idPreference, intRxPreference, ttlRxPreference, apiService);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // A null target is rejected before any provider is asked for a value, so nothing is fetched
    // for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, so they are in place before the ChatFragment fields below.
    supertypeInjector.injectMembers(instance);
    // Each get() runs at injection time, and whether it returns a shared or a fresh object depends
    // on how that provider was bound. If any get() throws, the fields after it stay unset and the
    // fields before it keep their new values.
    instance.cacheDirectory = uriPreference.get();
    instance.networkState = stringPreference.get();
    instance.featureEnabled = booleanRxPreference.get();
    instance.ownUserId = stringRxPreference.get();
    instance.selectedChatId = pathPreference.get();
    instance.giphyApiKey = pathRxPreference.get();
    instance.currentUserId = namePreference.get();
    instance.pageSizeStep = integerPreference.get();
    instance.openChatId = tokenPreference.get();
    instance.adapterLimit = counterPreference.get();
    instance.picasso = picasso.get();
    instance.thumbnailPicasso = imagePicasso.get();
    instance.refWatcher = refWatcher.get();
    instance.resources = resources.get();
    instance.contentResolver = contentResolver.get();
    instance.localBroadcastManager = broadcastManager.get();
    instance.errorReporter = errorReporter.get();
    // The ChatStore value goes into chatMessageRepository and the ChatMessageRepository value into
    // chatDataManager; keep this pairing when changing either field.
    instance.chatMessageRepository = chatStore.get();
    instance.chatDataManager = chatRepository.get();
    instance.analytics = gtmTracker.get();
    instance.giphyRepository = giphyRepository.get();
    instance.timeProvider = clock.get();
    instance.lastMessageTime = longRxPreference.get();
    instance.accountState = textRxPreference.get();
    instance.subscriptionState = titleRxPreference.get();
    instance.packetIdCounter = packetIdCounter.get();
    instance.latestChatTime = timeRxPreference.get();
    instance.defaultGifQuery = idPreference.get();
    // Width and height come from two separate Integer preference providers.
    instance.imageWidth = intRxPreference.get();
    instance.imageHeight = ttlRxPreference.get();
    instance.chatPhotoApi = apiService.get();
  }
}
