/*
 * Injects a NearbyActiveTutorialDialogFragment. It delegates to the DismissableDialogFragment
 * injector, then sets refWatcher from one get() call on the stored provider.
 */
package me.mint.ui;

import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.mint.ui.dialog.DismissableDialogFragment;

public final class NearbyActiveTutorialDialogFragmentMembersInjector implements MembersInjector<NearbyActiveTutorialDialogFragment> {
  private final MembersInjector<DismissableDialogFragment> dialogInjector;
  private final Provider<RefWatcher> refWatcherProvider;

  public NearbyActiveTutorialDialogFragmentMembersInjector(
      MembersInjector<DismissableDialogFragment> dialogInjector,
      Provider<RefWatcher> refWatcherProvider) {  
    // The asserts guard only when assertions are enabled. Otherwise a null argument is stored and
    // fails as a NullPointerException during injectMembers.
    assert dialogInjector != null;
    this.dialogInjector = dialogInjector;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<NearbyActiveTutorialDialogFragment> create(
      MembersInjector<DismissableDialogFragment> dialogInjector,
      Provider<RefWatcher> refWatcherProvider) {  
    return new NearbyActiveTutorialDialogFragmentMembersInjector(dialogInjector, refWatcherProvider);
  }

  @Override
  public void injectMembers(NearbyActiveTutorialDialogFragment instance) {
    // Throws before anything is assigned, so a null instance leaves no fields set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The dialog superclass fields are filled before refWatcher. This call compiles only because
    // NearbyActiveTutorialDialogFragment is a subtype of DismissableDialogFragment.
    dialogInjector.injectMembers(instance);
    instance.refWatcher = refWatcherProvider.get();
  }
}
