/*
 * Fills the ContentResolver, RefWatcher and Picasso fields of a ChatPhotoFragment. create forwards
 * to the constructor, which stores the providers. injectMembers runs the RxFragment injector first
 * and then assigns each field from its provider.
 */
package me.mint.ui.chat;

import android.content.ContentResolver;

import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPhotoFragmentMembersInjector implements MembersInjector<ChatPhotoFragment> {
  private final MembersInjector<RxFragment> supertypeInjector;
  private final Provider<ContentResolver> contentResolver;
  private final Provider<RefWatcher> refWatcher;
  private final Provider<Picasso> picasso;

  /**
   * The asserts run only with assertions enabled; otherwise a null provider fails later, when
   * get() is called on it.
   */
  public ChatPhotoFragmentMembersInjector(MembersInjector<RxFragment> supertypeInjector, Provider<ContentResolver> contentResolver, Provider<RefWatcher> refWatcher, Provider<Picasso> picasso) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contentResolver != null;
    this.contentResolver = contentResolver;
    assert refWatcher != null;
    this.refWatcher = refWatcher;
    assert picasso != null;
    this.picasso = picasso;
  }

  public static MembersInjector<ChatPhotoFragment> create(MembersInjector<RxFragment> supertypeInjector, Provider<ContentResolver> contentResolver, Provider<RefWatcher> refWatcher, Provider<Picasso> picasso) {
    return new ChatPhotoFragmentMembersInjector(supertypeInjector, contentResolver, refWatcher, picasso);
  }

  @Override
  public void injectMembers(ChatPhotoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection comes first so that RxFragment fields are set before these three.
    supertypeInjector.injectMembers(instance);
    instance.contentResolver = contentResolver.get();
    instance.refWatcher = refWatcher.get();
    instance.picasso = picasso.get();
  }
}
