/*
 * Keeps the RxFragment injector and eight providers. Each injectMembers call asks every provider
 * once, in declaration order, and stores the result in the matching ChatPhotoSendFragment field.
 * Nothing is remembered between calls except the providers, so injecting the same fragment twice
 * simply overwrites its fields with whatever the providers return the second time.
 */
package me.mint.ui.chat;

import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.core.ElapsedClock;

/**
 * Fills the injectable fields of a ChatPhotoSendFragment, one provider per field, after the
 * injector for its superclass RxFragment has run.
 */
public final class ChatPhotoSendFragmentMembersInjector implements
    MembersInjector<ChatPhotoSendFragment> {
  private static final boolean assertionsOff;
  private final MembersInjector<RxFragment>
      superInjector;
  private final Provider<ChatMessageRepository> chatRepositoryProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<Resources> resourcesProvider;
  /**
   * Supplies the ElapsedClock that injectMembers stores in the fragment's clock field.
   */
  private final Provider<ElapsedClock> preferencesProvider;
  /**
   * Its ObservableValue<AtomicLong> is stored as packetIdCounter.
   */
  private final Provider<ObservableValue<AtomicLong>> counterProvider;
  /**
   * Its ObservableValue<Uri> wrapper, not a bare Uri, is what lands in cacheDir.
   */
  private final Provider<ObservableValue<Uri>> uriProvider;
  private final Provider<Picasso> picassoProvider;

  static {
    assertionsOff = true;
  }

  /**
   * Nine arguments taken by position; create forwards them in exactly this order, so the two
   * signatures have to change together.
   */
  public ChatPhotoSendFragmentMembersInjector(
      MembersInjector<RxFragment>
          superInjector,
      Provider<ChatMessageRepository> chatRepositoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Resources> resourcesProvider,
      Provider<ElapsedClock> preferencesProvider,
      Provider<ObservableValue<AtomicLong>> counterProvider,
      Provider<ObservableValue<Uri>> uriProvider,
      Provider<Picasso> picassoProvider) {
    if (!assertionsOff && superInjector == null) {
      throw new AssertionError();
    }
    this.superInjector = superInjector;
    if (!assertionsOff && chatRepositoryProvider == null) {
      throw new AssertionError();
    }
    this.chatRepositoryProvider = chatRepositoryProvider;
    if (!assertionsOff && localBroadcastManagerProvider == null) {
      throw new AssertionError();
    }
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    if (!assertionsOff && refWatcherProvider == null) {
      throw new AssertionError();
    }
    this.refWatcherProvider = refWatcherProvider;
    if (!assertionsOff && resourcesProvider == null) {
      throw new AssertionError();
    }
    this.resourcesProvider = resourcesProvider;
    if (!assertionsOff && preferencesProvider == null) {
      throw new AssertionError();
    }
    this.preferencesProvider = preferencesProvider;
    if (!assertionsOff && counterProvider == null) {
      throw new AssertionError();
    }
    this.counterProvider = counterProvider;
    if (!assertionsOff && uriProvider == null) {
      throw new AssertionError();
    }
    this.uriProvider = uriProvider;
    if (!assertionsOff && picassoProvider == null) {
      throw new AssertionError();
    }
    this.picassoProvider = picassoProvider;
  }

  /**
   * Returns the interface type and only forwards its arguments to the constructor.
   */
  public static MembersInjector<ChatPhotoSendFragment> create(
      MembersInjector<RxFragment>
          superInjector,
      Provider<ChatMessageRepository> chatRepositoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Resources> resourcesProvider,
      Provider<ElapsedClock> preferencesProvider,
      Provider<ObservableValue<AtomicLong>> counterProvider,
      Provider<ObservableValue<Uri>> uriProvider,
      Provider<Picasso> picassoProvider) {
    return new ChatPhotoSendFragmentMembersInjector(
        superInjector,
        chatRepositoryProvider,
        localBroadcastManagerProvider,
        refWatcherProvider,
        resourcesProvider,
        preferencesProvider,
        counterProvider,
        uriProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(ChatPhotoSendFragment instance) {
    // Fails fast on a null target, before the super injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // Each get() runs once per call; whether repeated injections share one repository, counter or
    // other object depends on how each provider is bound. If a get() throws, the earlier fields
    // keep their new values and the later ones stay untouched.
    instance.chatRepository = chatRepositoryProvider.get();
    instance.broadcastManager = localBroadcastManagerProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.resources = resourcesProvider.get();
    instance.clock = preferencesProvider.get();
    instance.packetIdCounter = counterProvider.get();
    instance.cacheDir = uriProvider.get();
    instance.picasso = picassoProvider.get();
  }

}
