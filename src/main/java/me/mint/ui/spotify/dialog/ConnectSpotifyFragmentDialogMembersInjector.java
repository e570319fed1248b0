/*
 * Fills ConnectSpotifyFragmentDialog's injected fields. It holds a Provider for each field plus
 * the injector of the DismissableDialogFragment superclass. injectMembers runs the superclass
 * injector first and then assigns each field from its provider's get(). Because providers are held
 * rather than values, each injection asks them again. Whether that returns a shared or a fresh
 * object depends on each provider's binding.
 */
package me.mint.ui.spotify.dialog;

import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.giphy.GifFileCache;
import me.mint.ui.dialog.DismissableDialogFragment;

public final class ConnectSpotifyFragmentDialogMembersInjector implements MembersInjector<ConnectSpotifyFragmentDialog> {
  private final MembersInjector<DismissableDialogFragment> baseMembersInjector;
  private final Provider<ObservableValue<AtomicBoolean>> connectingFlagProvider;
  private final Provider<Preference<String>> imageUrlProvider;
  private final Provider<GifFileCache> giphyApiProvider;
  private final Provider<LocalBroadcastManager> eventBusProvider;
  private final Provider<RefWatcher> refWatcherProvider;

  /**
   * The asserts run only when JVM assertions are enabled; otherwise a null provider is stored as
   * is and fails later at injectMembers.
   */
  public ConnectSpotifyFragmentDialogMembersInjector(MembersInjector<DismissableDialogFragment> baseMembersInjector,
      Provider<ObservableValue<AtomicBoolean>> connectingFlagProvider,
      Provider<Preference<String>> imageUrlProvider,
      Provider<GifFileCache> giphyApiProvider, Provider<LocalBroadcastManager> eventBusProvider,
      Provider<RefWatcher> refWatcherProvider) {  assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert connectingFlagProvider != null;
    this.connectingFlagProvider = connectingFlagProvider;
    assert imageUrlProvider != null;
    this.imageUrlProvider = imageUrlProvider;
    assert giphyApiProvider != null;
    this.giphyApiProvider = giphyApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<ConnectSpotifyFragmentDialog> create(
      MembersInjector<DismissableDialogFragment> baseMembersInjector,
      Provider<ObservableValue<AtomicBoolean>> connectingFlagProvider,
      Provider<Preference<String>> imageUrlProvider,
      Provider<GifFileCache> giphyApiProvider, Provider<LocalBroadcastManager> eventBusProvider,
      Provider<RefWatcher> refWatcherProvider) {
    return new ConnectSpotifyFragmentDialogMembersInjector(baseMembersInjector, connectingFlagProvider, imageUrlProvider, giphyApiProvider, eventBusProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(ConnectSpotifyFragmentDialog instance) {
    // A null instance fails immediately with this message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, then this class's five fields in declaration order.
    baseMembersInjector.injectMembers(instance);
    instance.connectingFlag = connectingFlagProvider.get();
    instance.imageUrlProvider = imageUrlProvider.get();
    instance.giphyApi = giphyApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.refWatcher = refWatcherProvider.get();
  }
}
