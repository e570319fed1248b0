/*
 * Fills a PopularPeopleDialog's injected fields: the inherited SlideDownDialogFragment fields
 * through supertypeInjector, then refWatcher, errorReporter and userRepository from their
 * providers.
 */
package me.mint.ui;

import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.data.user.UserRepository;

public final class PopularPeopleDialogMembersInjector implements MembersInjector<PopularPeopleDialog> {
  private final MembersInjector<SlideDownDialogFragment> supertypeInjector;
  private final Provider<RefWatcher> refWatcher;
  private final Provider<ErrorHandler> userComponent;
  private final Provider<UserRepository> userProvider;

  public PopularPeopleDialogMembersInjector(MembersInjector<SlideDownDialogFragment> supertypeInjector, Provider<RefWatcher> refWatcher, Provider<ErrorHandler> userComponent, Provider<UserRepository> userProvider) {  
    // The asserts run only when Java assertions are enabled. Without them, a null provider is
    // stored and fails later in injectMembers with a NullPointerException.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert refWatcher != null;
    this.refWatcher = refWatcher;
    assert userComponent != null;
    this.userComponent = userComponent;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<PopularPeopleDialog> create(MembersInjector<SlideDownDialogFragment> supertypeInjector, Provider<RefWatcher> refWatcher, Provider<ErrorHandler> userComponent, Provider<UserRepository> userProvider) {  
      return new PopularPeopleDialogMembersInjector(supertypeInjector, refWatcher, userComponent, userProvider);
  }

  /**
   * Each call asks every provider again; whether that yields shared or new objects depends on how
   * each Provider is bound.
   */
  @Override public void injectMembers(PopularPeopleDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first. If this throws, none of the dialog's own fields below are
    // written.
    supertypeInjector.injectMembers(instance);
    instance.refWatcher = refWatcher.get();
    // The provider named userComponent supplies the ErrorHandler stored in errorReporter.
    instance.errorReporter = userComponent.get();
    instance.userRepository = userProvider.get();
  }
}
