/*
 * A Dagger members injector that fills the fragment's injectable fields, each from its own
 * Provider. The constructor stores the base RxFragment injector and the nine field providers.
 * injectMembers first runs the base injector and then assigns each field from its provider's
 * get(). The fragment's onCreate reads spotifyClientId, tokenProvider and spotifyProduct right
 * after calling inject, so those must be set by the time injection returns.
 */
package me.mint.ui.spotify;

import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.user.UserRepository;

public final class SpotifyTrackViewerFragmentMembersInjector implements MembersInjector<SpotifyTrackViewerFragment> {
  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> baseInjector;
  private final Provider<RefWatcher> refWatcher;
  private final Provider<Picasso> picasso;
  private final Provider<ObservableValue<String>> spotifyClientId;
  private final Provider<Preference<String>> tokenProvider;
  private final Provider<Preference<String>> spotifyProduct;
  private final Provider<ObservableValue<Integer>> screenWidth;
  private final Provider<LocalBroadcastManager> broadcastManager;
  private final Provider<UserRepository> userRepository;
  private final Provider<ErrorHandler> appComponent;

  public SpotifyTrackViewerFragmentMembersInjector(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> baseInjector,
      Provider<RefWatcher> refWatcher,
      Provider<Picasso> picasso,
      Provider<ObservableValue<String>> spotifyClientId,
      Provider<Preference<String>> tokenProvider,
      Provider<Preference<String>> spotifyProduct,
      Provider<ObservableValue<Integer>> screenWidth,
      Provider<LocalBroadcastManager> broadcastManager,
      Provider<UserRepository> userRepository,
      Provider<ErrorHandler> appComponent) {
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider is stored and its get() throws later in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert refWatcher != null;
    this.refWatcher = refWatcher;
    assert picasso != null;
    this.picasso = picasso;
    assert spotifyClientId != null;
    this.spotifyClientId = spotifyClientId;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert spotifyProduct != null;
    this.spotifyProduct = spotifyProduct;
    assert screenWidth != null;
    this.screenWidth = screenWidth;
    assert broadcastManager != null;
    this.broadcastManager = broadcastManager;
    assert userRepository != null;
    this.userRepository = userRepository;
    assert appComponent != null;
    this.appComponent = appComponent;
  }

  /**
   * A static factory taking the same arguments as the constructor and returning the result typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<SpotifyTrackViewerFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> baseInjector,
      Provider<RefWatcher> refWatcher,
      Provider<Picasso> picasso,
      Provider<ObservableValue<String>> spotifyClientId,
      Provider<Preference<String>> tokenProvider,
      Provider<Preference<String>> spotifyProduct,
      Provider<ObservableValue<Integer>> screenWidth,
      Provider<LocalBroadcastManager> broadcastManager,
      Provider<UserRepository> userRepository,
      Provider<ErrorHandler> appComponent) {
    return new SpotifyTrackViewerFragmentMembersInjector(
        baseInjector, refWatcher, picasso, spotifyClientId, tokenProvider, spotifyProduct, screenWidth, broadcastManager, userRepository, appComponent);
  }

  @Override
  public void injectMembers(SpotifyTrackViewerFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base RxFragment members are injected before this class's own fields.
    baseInjector.injectMembers(instance);
    // The fields are written directly, so they must stay non-private in
    // SpotifyTrackViewerFragment. Each provider's get() is called once per injection.
    instance.refWatcher = refWatcher.get();
    instance.picasso = picasso.get();
    instance.spotifyClientId = spotifyClientId.get();
    instance.tokenProvider = tokenProvider.get();
    instance.spotifyProduct = spotifyProduct.get();
    instance.screenWidth = screenWidth.get();
    instance.broadcastManager = broadcastManager.get();
    instance.userRepository = userRepository.get();
    instance.appComponent = appComponent.get();
  }
}
