/*
 * Dagger members injector for ConnectInstagramDialog. It keeps the DismissableDialogFragment
 * supertype injector and one Provider per dialog field. injectMembers runs the supertype injector
 * first, then assigns each provider's get() result to the matching package-private field. The
 * dialog applies it in onCreate, before any of these fields are read.
 */
package me.mint.ui.instagram.dialog;

import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicBoolean;

import me.mint.ObservableValue;
import me.mint.data.giphy.GifFileCache;
import me.mint.data.giphy.GiphyRepository;
import me.mint.ui.dialog.DismissableDialogFragment;

public final class ConnectInstagramDialogInjector implements MembersInjector<ConnectInstagramDialog> {
  /**
   * Set to true in the static block, so every !$assertionsOff guard evaluates to false and the
   * constructor's null checks never throw.
   */
  private static final boolean $assertionsOff;
  private final MembersInjector<DismissableDialogFragment> supertypeInjector;
  /**
   * Supplies the ObservableValue whose AtomicBoolean the dialog sets to false in onDismiss.
   */
  private final javax.inject.Provider<ObservableValue<AtomicBoolean>> dismissedFlagProvider;
  /**
   * Supplies the string preference that loadGif reads as the GIF URL.
   */
  private final javax.inject.Provider<Preference<String>> gifUrlProvider;
  /**
   * giphyClientProvider fills giphyClient, which loads the GIF bytes, and giphyUtilsProvider fills
   * giphyUtils.
   */
  private final javax.inject.Provider<GifFileCache> giphyClientProvider;
  private final javax.inject.Provider<GiphyRepository> giphyUtilsProvider;
  /**
   * Its LocalBroadcastManager goes into the dialog's navigator field, which
   * onConnectInstagramClicked uses to send its broadcast.
   */
  private final javax.inject.Provider<LocalBroadcastManager> broadcastManagerProvider;
  private final javax.inject.Provider<RefWatcher> refWatcherProvider;

  static {
    $assertionsOff = true;
  }

  public ConnectInstagramDialogInjector(
      MembersInjector<DismissableDialogFragment> supertypeInjector,
      javax.inject.Provider<ObservableValue<AtomicBoolean>> dismissedFlagProvider,
      javax.inject.Provider<Preference<String>> gifUrlProvider,
      javax.inject.Provider<GifFileCache> giphyClientProvider,
      javax.inject.Provider<GiphyRepository> giphyUtilsProvider,
      javax.inject.Provider<LocalBroadcastManager> broadcastManagerProvider,
      javax.inject.Provider<RefWatcher> refWatcherProvider) {
    if (!$assertionsOff && supertypeInjector == null) {
      throw new AssertionError();
    }
    this.supertypeInjector = supertypeInjector;
    if (!$assertionsOff && dismissedFlagProvider == null) {
      throw new AssertionError();
    }
    this.dismissedFlagProvider = dismissedFlagProvider;
    if (!$assertionsOff && gifUrlProvider == null) {
      throw new AssertionError();
    }
    this.gifUrlProvider = gifUrlProvider;
    if (!$assertionsOff && giphyClientProvider == null) {
      throw new AssertionError();
    }
    this.giphyClientProvider = giphyClientProvider;
    if (!$assertionsOff && giphyUtilsProvider == null) {
      throw new AssertionError();
    }
    this.giphyUtilsProvider = giphyUtilsProvider;
    if (!$assertionsOff && broadcastManagerProvider == null) {
      throw new AssertionError();
    }
    this.broadcastManagerProvider = broadcastManagerProvider;
    if (!$assertionsOff && refWatcherProvider == null) {
      throw new AssertionError();
    }
    this.refWatcherProvider = refWatcherProvider;
  }

  /**
   * Static factory that forwards its arguments in the same order as the constructor.
   */
  public static MembersInjector<ConnectInstagramDialog> create(
      MembersInjector<DismissableDialogFragment> supertypeInjector,
      javax.inject.Provider<ObservableValue<AtomicBoolean>> dismissedFlagProvider,
      javax.inject.Provider<Preference<String>> gifUrlProvider,
      javax.inject.Provider<GifFileCache> giphyClientProvider,
      javax.inject.Provider<GiphyRepository> giphyUtilsProvider,
      javax.inject.Provider<LocalBroadcastManager> broadcastManagerProvider,
      javax.inject.Provider<RefWatcher> refWatcherProvider) {
    return new ConnectInstagramDialogInjector(supertypeInjector,
        dismissedFlagProvider,
        gifUrlProvider,
        giphyClientProvider,
        giphyUtilsProvider,
        broadcastManagerProvider,
        refWatcherProvider);
  }

  @Override
  public void injectMembers(ConnectInstagramDialog instance) {
    // A null dialog is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared by DismissableDialogFragment are injected before the dialog's own fields.
    supertypeInjector.injectMembers(instance);
    instance.dismissedFlag = dismissedFlagProvider.get();
    instance.gifUrl = gifUrlProvider.get();
    instance.giphyClient = giphyClientProvider.get();
    instance.giphyUtils = giphyUtilsProvider.get();
    instance.navigator = broadcastManagerProvider.get();
    // The dialog's onDestroy checks refWatcher for null before calling watch.
    instance.refWatcher = refWatcherProvider.get();
  }
}
