/*
 * Fills SendChatPhotoDialogFragment's three dependency fields from providers, after the
 * DismissableDialogFragment injector has handled the same instance. create and the constructor
 * both take the super injector followed by the providers for the string preference, the
 * GifFileCache and the RefWatcher, in that order.
 */
package me.mint.ui.chat.dialog;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.giphy.GifFileCache;
import me.mint.ui.dialog.DismissableDialogFragment;

public final class SendChatPhotoDialogFragmentMembersInjector implements
    MembersInjector<SendChatPhotoDialogFragment> {
  private static final boolean assertionsOff;
  private final MembersInjector<DismissableDialogFragment>
      superInjector;
  /**
   * Its Preference<String> ends up in queryRelay, whose value the dialog passes to
   * GifFileCache.load for the header GIF.
   */
  private final Provider<Preference<String>> searchQueryProvider;
  private final Provider<GifFileCache> giphyRepositoryProvider;
  private final Provider<RefWatcher> refWatcherProvider;

  static {
    assertionsOff = true;
  }

  public SendChatPhotoDialogFragmentMembersInjector(
      MembersInjector<DismissableDialogFragment>
          superInjector,
      Provider<Preference<String>> searchQueryProvider,
      Provider<GifFileCache> giphyRepositoryProvider,
      Provider<RefWatcher> refWatcherProvider) {
    if (!assertionsOff && superInjector == null) {
      throw new AssertionError();
    }
    this.superInjector = superInjector;
    if (!assertionsOff && searchQueryProvider == null) {
      throw new AssertionError();
    }
    this.searchQueryProvider = searchQueryProvider;
    if (!assertionsOff && giphyRepositoryProvider == null) {
      throw new AssertionError();
    }
    this.giphyRepositoryProvider = giphyRepositoryProvider;
    if (!assertionsOff && refWatcherProvider == null) {
      throw new AssertionError();
    }
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<SendChatPhotoDialogFragment> create(
      MembersInjector<DismissableDialogFragment>
          superInjector,
      Provider<Preference<String>> searchQueryProvider,
      Provider<GifFileCache> giphyRepositoryProvider,
      Provider<RefWatcher> refWatcherProvider) {
    // Uses the same argument order as the constructor.
    return new SendChatPhotoDialogFragmentMembersInjector(
        superInjector, searchQueryProvider, giphyRepositoryProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(SendChatPhotoDialogFragment instance) {
    // A null target fails fast with NullPointerException before the super injector or any provider
    // is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // Each provider's get() runs once per call, and the values land in package-visible fields that
    // the dialog reads after onCreate.
    instance.queryRelay = searchQueryProvider.get();
    instance.giphyRepository = giphyRepositoryProvider.get();
    instance.refWatcher = refWatcherProvider.get();
  }

}
