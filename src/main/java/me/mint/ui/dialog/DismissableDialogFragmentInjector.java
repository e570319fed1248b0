/*
 * Sets the dismissed flag on a DismissableDialogFragment: injectMembers runs the
 * SlideDownDialogFragment injector first, then assigns the value from flagProvider. The
 * constructor and create only store both collaborators, and a null instance is rejected with a
 * NullPointerException before anything is injected.
 */
package me.mint.ui.dialog;

import java.util.concurrent.atomic.AtomicBoolean;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.ui.SlideDownDialogFragment;

public final class DismissableDialogFragmentInjector
    implements MembersInjector<DismissableDialogFragment> {
  /**
   * True from the static block, so the constructor accepts its arguments without the null checks
   * firing.
   */
  private static final boolean assertionsDisabled;
  private final MembersInjector<SlideDownDialogFragment> baseInjector;
  private final Provider<ObservableValue<AtomicBoolean>> flagProvider;

  static {
    assertionsDisabled = true;
  }

  public DismissableDialogFragmentInjector(
      MembersInjector<SlideDownDialogFragment> baseInjector,
      Provider<ObservableValue<AtomicBoolean>> flagProvider) {
    if (!assertionsDisabled && baseInjector == null) throw new AssertionError();
    this.baseInjector = baseInjector;
    if (!assertionsDisabled && flagProvider == null) throw new AssertionError();
    this.flagProvider = flagProvider;
  }

  public static MembersInjector<DismissableDialogFragment> create(
      MembersInjector<SlideDownDialogFragment> baseInjector,
      Provider<ObservableValue<AtomicBoolean>> flagProvider) {
    return new DismissableDialogFragmentInjector(baseInjector, flagProvider);
  }

  @Override
  public void injectMembers(DismissableDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is called again on each injection; whether fragments share one flag depends on
    // what that provider returns.
    instance.dismissed = flagProvider.get();
  }
}
