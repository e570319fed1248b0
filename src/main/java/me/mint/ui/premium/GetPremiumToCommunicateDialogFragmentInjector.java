/*
 * Injector for GetPremiumToCommunicateDialogFragment: it runs the DismissableDialogFragment base
 * injector on the instance and then sets refWatcher from its Provider, throwing
 * NullPointerException if the fragment is null.
 */
package me.mint.ui.premium;

import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ui.dialog.DismissableDialogFragment;

public final class GetPremiumToCommunicateDialogFragmentInjector implements MembersInjector<GetPremiumToCommunicateDialogFragment> {
  private final MembersInjector<DismissableDialogFragment> baseInjector;

  private final Provider<RefWatcher> refWatcherProvider;

  public GetPremiumToCommunicateDialogFragmentInjector(
      MembersInjector<DismissableDialogFragment> baseInjector,
      Provider<RefWatcher> refWatcherProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument surfaces at the
    // first injectMembers call.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<GetPremiumToCommunicateDialogFragment> create(
      MembersInjector<DismissableDialogFragment> baseInjector,
      Provider<RefWatcher> refWatcherProvider) {  
      return new GetPremiumToCommunicateDialogFragmentInjector(
      baseInjector, refWatcherProvider);
  }

  @Override
  public void injectMembers(GetPremiumToCommunicateDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled first, so the subclass assignment comes last.
    baseInjector.injectMembers(instance);
    instance.refWatcher = refWatcherProvider.get();
  }

}
