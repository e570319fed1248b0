/*
 * Dagger members injector for UpdateToRecommendedVersionDialogFragment. It runs the
 * RxDialogFragment injector and then sets refWatcher, the one field it injects itself.
 */
package me.mint.ui;

import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateToRecommendedVersionDialogFragmentMembersInjector
    implements MembersInjector<UpdateToRecommendedVersionDialogFragment> {
  private final Provider<RefWatcher> refWatcherProvider;

  private final MembersInjector<com.trello.rxlifecycle.components.support.RxDialogFragment> fragmentInjector;

  public UpdateToRecommendedVersionDialogFragmentMembersInjector(
      MembersInjector<com.trello.rxlifecycle.components.support.RxDialogFragment> fragmentInjector,
      Provider<RefWatcher> refWatcherProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null provider fails
    // at injection time.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
  }

  @Override
  public void injectMembers(UpdateToRecommendedVersionDialogFragment instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs before refWatcher is assigned.
    fragmentInjector.injectMembers(instance);
    instance.refWatcher = refWatcherProvider.get();
  }

  /**
   * Static factory that passes both arguments to the constructor in the same order.
   */
  public static MembersInjector<UpdateToRecommendedVersionDialogFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxDialogFragment> fragmentInjector,
      Provider<RefWatcher> refWatcherProvider) {
    return new UpdateToRecommendedVersionDialogFragmentMembersInjector(fragmentInjector, refWatcherProvider);
  }
}
