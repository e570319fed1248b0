/*
 * Dagger members injector for the admirers dialog. create forwards one base injector and four
 * providers to the constructor. injectMembers fills the base-class fields, then the flag holder,
 * the preference, the gif cache and the leak watcher, calling each provider's get() anew on every
 * injection. A null instance throws NullPointerException, and the constructor's asserts run only
 * with JVM assertions enabled.
 */
package me.mint.ui.premium.alerts;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.giphy.GifFileCache;
import me.mint.ui.dialog.DismissableDialogFragment;

public final class GetPremiumToUnlockAdmirersDialogFragment_MembersInjector implements MembersInjector<GetPremiumToUnlockAdmirersDialogFragment> {
  /**
   * Injects the fields declared by DismissableDialogFragment; it runs before this class's own
   * fields are set.
   */
  private final MembersInjector<DismissableDialogFragment> baseMembersInjector;
  private final Provider<ObservableValue<AtomicBoolean>> flagHolderProvider;
  private final Provider<Preference<String>> stringSourceProvider;
  private final Provider<GifFileCache> giphyRepositoryProvider;
  private final Provider<RefWatcher> refWatcherProvider;

  public GetPremiumToUnlockAdmirersDialogFragment_MembersInjector(
      MembersInjector<DismissableDialogFragment> baseMembersInjector,
      Provider<ObservableValue<AtomicBoolean>> flagHolderProvider,
      Provider<Preference<String>> stringSourceProvider,
      Provider<GifFileCache> giphyRepositoryProvider,
      Provider<RefWatcher> refWatcherProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert flagHolderProvider != null;
    this.flagHolderProvider = flagHolderProvider;
    assert stringSourceProvider != null;
    this.stringSourceProvider = stringSourceProvider;
    assert giphyRepositoryProvider != null;
    this.giphyRepositoryProvider = giphyRepositoryProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
  }

  /**
   * Static factory that passes its arguments through to the constructor in the same order.
   */
  public static MembersInjector<GetPremiumToUnlockAdmirersDialogFragment> create(
      MembersInjector<DismissableDialogFragment> baseMembersInjector,
      Provider<ObservableValue<AtomicBoolean>> flagHolderProvider,
      Provider<Preference<String>> stringSourceProvider,
      Provider<GifFileCache> giphyRepositoryProvider,
      Provider<RefWatcher> refWatcherProvider) {  
      return new GetPremiumToUnlockAdmirersDialogFragment_MembersInjector(baseMembersInjector, flagHolderProvider, stringSourceProvider, giphyRepositoryProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(GetPremiumToUnlockAdmirersDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection comes first, so inherited fields are populated before flagHolder and the
    // others.
    baseMembersInjector.injectMembers(instance);
    instance.flagHolder = flagHolderProvider.get();
    instance.stringSource = stringSourceProvider.get();
    instance.giphyRepository = giphyRepositoryProvider.get();
    instance.refWatcher = refWatcherProvider.get();
  }
}
