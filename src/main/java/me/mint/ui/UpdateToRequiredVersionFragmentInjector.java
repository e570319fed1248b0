/*
 * Fills the injectable fields of an UpdateToRequiredVersionFragment: injectMembers first runs the
 * injector for the RxFragment superclass, then sets refWatcher from its provider. create and the
 * constructor only store the two collaborators. Each injection asks the provider again, so the
 * field gets whatever the provider returns at that moment.
 */
package me.mint.ui;

import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateToRequiredVersionFragmentInjector
    implements MembersInjector<UpdateToRequiredVersionFragment> {
  /**
   * Set to true in the static block below, so the constructor's null checks on its arguments never
   * throw.
   */
  private static final boolean assertionsDisabled;
  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> baseInjector;
  private final Provider<RefWatcher> refWatcherProvider;

  static {
    assertionsDisabled = true;
  }

  public UpdateToRequiredVersionFragmentInjector(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> baseInjector,
      Provider<RefWatcher> refWatcherProvider) {
    if (!assertionsDisabled && baseInjector == null) throw new AssertionError();
    this.baseInjector = baseInjector;
    if (!assertionsDisabled && refWatcherProvider == null) throw new AssertionError();
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<UpdateToRequiredVersionFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> baseInjector,
      Provider<RefWatcher> refWatcherProvider) {
    return new UpdateToRequiredVersionFragmentInjector(baseInjector, refWatcherProvider);
  }

  @Override
  public void injectMembers(UpdateToRequiredVersionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first so the fragment's inherited fields are set before its own.
    baseInjector.injectMembers(instance);
    instance.refWatcher = refWatcherProvider.get();
  }
}
