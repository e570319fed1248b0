/*
 * Dagger members injector for the unlimited-chats dialog. create builds it from the base-class
 * injector and one Provider per field. injectMembers runs the base injector first, then sets each
 * field from its provider's get() on every call, so whether instances are shared is up to each
 * provider's binding. A null instance throws NullPointerException; the constructor's asserts check
 * the providers only when JVM assertions are enabled.
 */
package me.mint.ui.premium.alerts;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.giphy.GifFileCache;
import me.mint.data.giphy.GiphyRepository;
import me.mint.ui.dialog.DismissableDialogFragment;

public final class GetPremiumForUnlimitedChatsDialog_MembersInjector implements MembersInjector<GetPremiumForUnlimitedChatsDialog> {
  /**
   * Fills the fields declared by DismissableDialogFragment; it is applied before this class's own
   * fields.
   */
  private final MembersInjector<DismissableDialogFragment> baseMembersInjector;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<ObservableValue<AtomicBoolean>> flagHolderProvider;
  private final Provider<Preference<String>> stringSourceProvider;
  private final Provider<GifFileCache> giphyRepositoryProvider;
  private final Provider<GiphyRepository> giphyUtilsProvider;

  public GetPremiumForUnlimitedChatsDialog_MembersInjector(
      MembersInjector<DismissableDialogFragment> baseMembersInjector,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ObservableValue<AtomicBoolean>> flagHolderProvider,
      Provider<Preference<String>> stringSourceProvider,
      Provider<GifFileCache> giphyRepositoryProvider,
      Provider<GiphyRepository> giphyUtilsProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert flagHolderProvider != null;
    this.flagHolderProvider = flagHolderProvider;
    assert stringSourceProvider != null;
    this.stringSourceProvider = stringSourceProvider;
    assert giphyRepositoryProvider != null;
    this.giphyRepositoryProvider = giphyRepositoryProvider;
    assert giphyUtilsProvider != null;
    this.giphyUtilsProvider = giphyUtilsProvider;
  }

  /**
   * Static factory that passes its six arguments to the constructor unchanged and in the same
   * order.
   */
  public static MembersInjector<GetPremiumForUnlimitedChatsDialog> create(
      MembersInjector<DismissableDialogFragment> baseMembersInjector,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ObservableValue<AtomicBoolean>> flagHolderProvider,
      Provider<Preference<String>> stringSourceProvider,
      Provider<GifFileCache> giphyRepositoryProvider,
      Provider<GiphyRepository> giphyUtilsProvider) {  
      return new GetPremiumForUnlimitedChatsDialog_MembersInjector(baseMembersInjector, refWatcherProvider, flagHolderProvider, stringSourceProvider, giphyRepositoryProvider, giphyUtilsProvider);
  }

  @Override
  public void injectMembers(GetPremiumForUnlimitedChatsDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected first, so the inherited state is set before refWatcher and the
    // rest.
    baseMembersInjector.injectMembers(instance);
    // Each get() is called once per injection, so a fragment that is recreated receives whatever
    // its provider returns at that time.
    instance.refWatcher = refWatcherProvider.get();
    instance.flagHolder = flagHolderProvider.get();
    instance.stringSource = stringSourceProvider.get();
    instance.giphyRepository = giphyRepositoryProvider.get();
    instance.giphyUtils = giphyUtilsProvider.get();
  }
}
