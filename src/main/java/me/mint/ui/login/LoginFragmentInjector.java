/*
 * Dagger members injector for LoginFragment, used through LoginSubcomponent.inject. It holds the
 * RxFragment supertype injector and one Provider per fragment field. injectMembers runs the
 * supertype injector first, then assigns each provider's get() result to the fragment's
 * package-private fields. LoginFragment.onCreate relies on loginState and presenter being set by
 * this before it calls their onCreate.
 */
package me.mint.ui.login;

import com.facebook.CallbackManager;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import me.mint.ObservableValue;
import me.mint.data.gtm.Analytics;

public final class LoginFragmentInjector implements MembersInjector<LoginFragment> {
  /**
   * Set to true in the static block, so every !$assertionsOff guard is false and the null checks
   * in the constructor never throw.
   */
  private static final boolean $assertionsOff;
  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> supertypeInjector;
  /**
   * loginStateProvider fills loginState and loginPresenterProvider fills presenter; the fragment
   * calls both in onCreate, onResume and onDestroy.
   */
  private final javax.inject.Provider<LoginViewModel> loginStateProvider;
  private final javax.inject.Provider<LoginPresenter> loginPresenterProvider;
  private final javax.inject.Provider<RefWatcher> refWatcherProvider;
  private final javax.inject.Provider<Analytics> analyticsProvider;
  /**
   * Its ObservableValue fills the fragment's flagPref, which LoginFragment sets to true on each
   * resume.
   */
  private final javax.inject.Provider<ObservableValue<Boolean>> booleanPrefProvider;
  /**
   * Supplies the CallbackManager that onActivityResult forwards Facebook results to.
   */
  private final javax.inject.Provider<CallbackManager> callbackManagerProvider;

  static {
    $assertionsOff = true;
  }

  public LoginFragmentInjector(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> supertypeInjector,
      javax.inject.Provider<LoginViewModel> loginStateProvider,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<RefWatcher> refWatcherProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ObservableValue<Boolean>> booleanPrefProvider,
      javax.inject.Provider<CallbackManager> callbackManagerProvider) {
    if (!$assertionsOff && supertypeInjector == null) {
      throw new AssertionError();
    }
    this.supertypeInjector = supertypeInjector;
    if (!$assertionsOff && loginStateProvider == null) {
      throw new AssertionError();
    }
    this.loginStateProvider = loginStateProvider;
    if (!$assertionsOff && loginPresenterProvider == null) {
      throw new AssertionError();
    }
    this.loginPresenterProvider = loginPresenterProvider;
    if (!$assertionsOff && refWatcherProvider == null) {
      throw new AssertionError();
    }
    this.refWatcherProvider = refWatcherProvider;
    if (!$assertionsOff && analyticsProvider == null) {
      throw new AssertionError();
    }
    this.analyticsProvider = analyticsProvider;
    if (!$assertionsOff && booleanPrefProvider == null) {
      throw new AssertionError();
    }
    this.booleanPrefProvider = booleanPrefProvider;
    if (!$assertionsOff && callbackManagerProvider == null) {
      throw new AssertionError();
    }
    this.callbackManagerProvider = callbackManagerProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order.
   */
  public static MembersInjector<LoginFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> supertypeInjector,
      javax.inject.Provider<LoginViewModel> loginStateProvider,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<RefWatcher> refWatcherProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ObservableValue<Boolean>> booleanPrefProvider,
      javax.inject.Provider<CallbackManager> callbackManagerProvider) {
    return new LoginFragmentInjector(
        supertypeInjector,
        loginStateProvider,
        loginPresenterProvider,
        refWatcherProvider,
        analyticsProvider,
        booleanPrefProvider,
        callbackManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // RxFragment's own members are injected before the LoginFragment fields.
    supertypeInjector.injectMembers(instance);
    instance.loginState = loginStateProvider.get();
    instance.presenter = loginPresenterProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.flagPref = booleanPrefProvider.get();
    instance.callbackManager = callbackManagerProvider.get();
  }
}
