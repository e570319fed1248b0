package me.mint.ui.instagram;

import android.support.v4.content.f_2;

import com.squareup.a.v;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.b_2;

import dagger.MembersInjector;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.user.UserRepository;

/**
 * Fills the fields of InstagramPhotoViewerFragment from its providers after the superclass
 * injector has run.
 */
public final class InstagramPhotoViewerFragmentInjector implements MembersInjector<InstagramPhotoViewerFragment> {
  private static final boolean $assertionsOff;
  private final MembersInjector<b_2> supertypeInjector;
  private final javax.a.a_2<v> busProvider;
  private final javax.a.a_2<v> secondBusProvider;
  private final javax.a.a_2<ObservableValue<Integer>> positionPrefProvider;
  private final javax.a.a_2<f_2> broadcastManagerProvider;
  private final javax.a.a_2<UserRepository> userStoreProvider;
  private final javax.a.a_2<ErrorHandler> navigatorProvider;
  private final javax.a.a_2<RefWatcher> refWatcherProvider;

  static {
    // Because this is always true, the null checks below never throw. A null provider is stored as
    // is and only fails when injectMembers calls it.
    $assertionsOff = true;
  }

  public InstagramPhotoViewerFragmentInjector(
      MembersInjector<b_2> supertypeInjector,
      javax.a.a_2<v> busProvider,
      javax.a.a_2<v> secondBusProvider,
      javax.a.a_2<ObservableValue<Integer>> positionPrefProvider,
      javax.a.a_2<f_2> broadcastManagerProvider,
      javax.a.a_2<UserRepository> userStoreProvider,
      javax.a.a_2<ErrorHandler> navigatorProvider,
      javax.a.a_2<RefWatcher> refWatcherProvider) {
    if (!$assertionsOff && supertypeInjector == null) {
      throw new AssertionError();
    }
    // Every provider is kept and called anew on each injectMembers call, so nothing is resolved at
    // construction.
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
   * Takes the same arguments in the same order as the constructor. Several share a type, so
   * swapping two of them still compiles.
   */
  public static MembersInjector<InstagramPhotoViewerFragment> create(
      MembersInjector<b_2> supertypeInjector,
      javax.a.a_2<v> busProvider,
      javax.a.a_2<v> secondBusProvider,
      javax.a.a_2<ObservableValue<Integer>> positionPrefProvider,
      javax.a.a_2<f_2> broadcastManagerProvider,
      javax.a.a_2<UserRepository> userStoreProvider,
      javax.a.a_2<ErrorHandler> navigatorProvider,
      javax.a.a_2<RefWatcher> refWatcherProvider) {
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
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, then this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Field and provider names differ: busProvider feeds avatarPicasso, secondBusProvider feeds
    // photoPicasso and positionPrefProvider feeds screenWidthProvider.
    instance.avatarPicasso = busProvider.a();
    instance.photoPicasso = secondBusProvider.a();
    instance.screenWidthProvider = positionPrefProvider.a();
    instance.localBroadcastManager = broadcastManagerProvider.a();
    instance.userRepository = userStoreProvider.a();
    // navigatorProvider supplies an ErrorHandler.
    instance.navigator = navigatorProvider.a();
    instance.refWatcher = refWatcherProvider.a();
  }
}
