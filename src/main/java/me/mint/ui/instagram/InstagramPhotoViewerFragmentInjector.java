/*
 * Dagger members injector that fills the fields of an InstagramPhotoViewerFragment. The
 * constructor, or the static create factory, stores one Provider per field plus the injector for
 * the RxFragment supertype. injectMembers first runs that supertype injector, then calls get() on
 * each provider and assigns the results to the fragment's package-private fields. The only state
 * held is the set of stored providers, so one injector can be applied to many fragment instances.
 */
package me.mint.ui.instagram;

import android.support.v4.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.user.UserRepository;

public final class InstagramPhotoViewerFragmentInjector implements MembersInjector<InstagramPhotoViewerFragment> {
  /**
   * Set to true in the static block, so every !$assertionsOff guard in the constructor evaluates
   * to false and those null checks never throw.
   */
  private static final boolean $assertionsOff;
  private final MembersInjector<RxFragment> supertypeInjector;
  /**
   * busProvider and secondBusProvider have the same type. Only their position in the constructor
   * decides which Picasso becomes avatarPicasso and which becomes photoPicasso, and swapping the
   * arguments still compiles.
   */
  private final javax.inject.Provider<Picasso> busProvider;
  private final javax.inject.Provider<Picasso> secondBusProvider;
  /**
   * Its value is assigned to the fragment's screenWidthProvider field.
   */
  private final javax.inject.Provider<ObservableValue<Integer>> positionPrefProvider;
  private final javax.inject.Provider<LocalBroadcastManager> broadcastManagerProvider;
  private final javax.inject.Provider<UserRepository> userStoreProvider;
  /**
   * Supplies the ErrorHandler stored in the fragment's navigator field.
   */
  private final javax.inject.Provider<ErrorHandler> navigatorProvider;
  private final javax.inject.Provider<RefWatcher> refWatcherProvider;

  static {
    $assertionsOff = true;
  }

  public InstagramPhotoViewerFragmentInjector(
      MembersInjector<RxFragment> supertypeInjector,
      javax.inject.Provider<Picasso> busProvider,
      javax.inject.Provider<Picasso> secondBusProvider,
      javax.inject.Provider<ObservableValue<Integer>> positionPrefProvider,
      javax.inject.Provider<LocalBroadcastManager> broadcastManagerProvider,
      javax.inject.Provider<UserRepository> userStoreProvider,
      javax.inject.Provider<ErrorHandler> navigatorProvider,
      javax.inject.Provider<RefWatcher> refWatcherProvider) {
    if (!$assertionsOff && supertypeInjector == null) {
      throw new AssertionError();
    }
    this.supertypeInjector = supertypeInjector;
    if (!$assertionsOff && busProvider == null) {
      throw new AssertionError();
    }
    this.busProvider = busProvider;
    if (!$assertionsOff && secondBusProvider == null) {
      throw new AssertionError();
    }
    this.secondBusProvider = secondBusProvider;
    if (!$assertionsOff && positionPrefProvider == null) {
      throw new AssertionError();
    }
    this.positionPrefProvider = positionPrefProvider;
    if (!$assertionsOff && broadcastManagerProvider == null) {
      throw new AssertionError();
    }
    this.broadcastManagerProvider = broadcastManagerProvider;
    if (!$assertionsOff && userStoreProvider == null) {
      throw new AssertionError();
    }
    this.userStoreProvider = userStoreProvider;
    if (!$assertionsOff && navigatorProvider == null) {
      throw new AssertionError();
    }
    this.navigatorProvider = navigatorProvider;
    if (!$assertionsOff && refWatcherProvider == null) {
      throw new AssertionError();
    }
    this.refWatcherProvider = refWatcherProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds no checks of its own.
   */
  public static MembersInjector<InstagramPhotoViewerFragment> create(
      MembersInjector<RxFragment> supertypeInjector,
      javax.inject.Provider<Picasso> busProvider,
      javax.inject.Provider<Picasso> secondBusProvider,
      javax.inject.Provider<ObservableValue<Integer>> positionPrefProvider,
      javax.inject.Provider<LocalBroadcastManager> broadcastManagerProvider,
      javax.inject.Provider<UserRepository> userStoreProvider,
      javax.inject.Provider<ErrorHandler> navigatorProvider,
      javax.inject.Provider<RefWatcher> refWatcherProvider) {
    return new InstagramPhotoViewerFragmentInjector(
        supertypeInjector,
        busProvider,
        secondBusProvider,
        positionPrefProvider,
        broadcastManagerProvider,
        userStoreProvider,
        navigatorProvider,
        refWatcherProvider);
  }

  @Override
  public void injectMembers(InstagramPhotoViewerFragment instance) {
    // A null instance fails fast with a NullPointerException, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before the fragment's own fields.
    supertypeInjector.injectMembers(instance);
    // Each provider's get() is called once per injection. Whether it hands back a shared or a new
    // object depends on that provider's binding, not on this class.
    instance.avatarPicasso = busProvider.get();
    instance.photoPicasso = secondBusProvider.get();
    instance.screenWidthProvider = positionPrefProvider.get();
    instance.localBroadcastManager = broadcastManagerProvider.get();
    instance.userRepository = userStoreProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.refWatcher = refWatcherProvider.get();
  }
}
