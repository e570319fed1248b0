/*
 * Fills the four injectable fields of a ChatGifFragment. create forwards to the constructor, which
 * stores the providers. injectMembers runs the RxFragment injector first, then writes one provider
 * value into each field.
 */
package me.mint.ui.chat;

import android.content.res.Resources;

import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.data.giphy.GiphyRepository;

public final class ChatGifFragmentMembersInjector implements MembersInjector<ChatGifFragment> {
  private final MembersInjector<RxFragment> supertypeInjector;
  private final Provider<Resources> resources;
  private final Provider<ErrorHandler> errorReporter;
  private final Provider<GiphyRepository> giphyRepository;
  private final Provider<RefWatcher> refWatcher;

  /**
   * The asserts check only when assertions are enabled; otherwise a null provider is stored and
   * fails on get() during injection.
   */
  public ChatGifFragmentMembersInjector(MembersInjector<RxFragment> supertypeInjector, Provider<Resources> resources, Provider<ErrorHandler> errorReporter, Provider<GiphyRepository> giphyRepository, Provider<RefWatcher> refWatcher) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resources != null;
    this.resources = resources;
    assert errorReporter != null;
    this.errorReporter = errorReporter;
    assert giphyRepository != null;
    this.giphyRepository = giphyRepository;
    assert refWatcher != null;
    this.refWatcher = refWatcher;
  }

  public static MembersInjector<ChatGifFragment> create(MembersInjector<RxFragment> supertypeInjector, Provider<Resources> resources, Provider<ErrorHandler> errorReporter, Provider<GiphyRepository> giphyRepository, Provider<RefWatcher> refWatcher) {
    return new ChatGifFragmentMembersInjector(supertypeInjector, resources, errorReporter, giphyRepository, refWatcher);
  }

  @Override
  public void injectMembers(ChatGifFragment instance) {
    // A null target is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.resources = resources.get();
    // The errorReporter provider fills errorHandler, and giphyRepository on the next line fills
    // giphyService.
    instance.errorHandler = errorReporter.get();
    instance.giphyService = giphyRepository.get();
    instance.refWatcher = refWatcher.get();
  }
}
