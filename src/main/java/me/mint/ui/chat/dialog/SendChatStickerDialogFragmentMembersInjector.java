/*
 * Injects only the RefWatcher into SendChatStickerDialogFragment, after the
 * DismissableDialogFragment injector has filled the inherited fields of the same instance.
 */
package me.mint.ui.chat.dialog;

import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ui.dialog.DismissableDialogFragment;

public final class SendChatStickerDialogFragmentMembersInjector implements
    MembersInjector<SendChatStickerDialogFragment> {
  private static final boolean assertionsOff;
  private final MembersInjector<DismissableDialogFragment>
      superInjector;
  private final Provider<RefWatcher> refWatcherProvider;

  static {
    assertionsOff = true;
  }

  /**
   * Takes the super injector first and the RefWatcher provider second, matching the order create
   * uses.
   */
  public SendChatStickerDialogFragmentMembersInjector(
      MembersInjector<DismissableDialogFragment>
          superInjector,
      Provider<RefWatcher> refWatcherProvider) {
    if (!assertionsOff && superInjector == null) {
      throw new AssertionError();
    }
    this.superInjector = superInjector;
    if (!assertionsOff && refWatcherProvider == null) {
      throw new AssertionError();
    }
    this.refWatcherProvider = refWatcherProvider;
  }

  /**
   * A static factory that forwards both arguments unchanged to the constructor.
   */
  public static MembersInjector<SendChatStickerDialogFragment> create(
      MembersInjector<DismissableDialogFragment>
          superInjector,
      Provider<RefWatcher> refWatcherProvider) {
    return new SendChatStickerDialogFragmentMembersInjector(
        superInjector, refWatcherProvider);
  }

  @Override
  public void injectMembers(SendChatStickerDialogFragment instance) {
    // A null target throws NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // A fresh get() is made on each call, and the dialog checks this field for null in onDestroy
    // before watching itself.
    instance.refWatcher = refWatcherProvider.get();
  }

}
