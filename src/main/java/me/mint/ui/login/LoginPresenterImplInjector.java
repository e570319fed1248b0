/*
 * Dagger members injector for LoginPresenterImpl. It keeps the BaseViewModel supertype injector
 * and one Provider per presenter field. injectMembers runs the supertype injector first, then
 * assigns each provider's get() result to the matching package-private field. LoginPresenterImpl's
 * constructor reads slides right after calling inject, so slides has to be filled during that
 * call.
 */
package me.mint.ui.login;

import java.util.List;

import dagger.MembersInjector;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.data.gtm.Analytics;
import me.mint.data.user.UserRepository;
import me.mint.utils.mvvmc.base.BaseViewModel;

public final class LoginPresenterImplInjector implements MembersInjector<LoginPresenterImpl> {
  /**
   * Set to true in the static block, so every !$assertionsOff guard is false and the constructor's
   * null checks never throw.
   */
  private static final boolean $assertionsOff;
  private final MembersInjector<BaseViewModel> supertypeInjector;
  /**
   * Fills availabilityPref, the value login() compares with "available".
   */
  private final javax.inject.Provider<ObservableValue<String>> tokenPrefProvider;
  private final javax.inject.Provider<SyncManager> loginServiceProvider;
  private final javax.inject.Provider<ErrorHandler> navigatorProvider;
  private final javax.inject.Provider<UserRepository> userStoreProvider;
  private final javax.inject.Provider<Analytics> analyticsProvider;
  /**
   * Fills tokenPref, where login() stores the Facebook token. It has the same type as
   * tokenPrefProvider, so only constructor argument order keeps the two apart; swapping them still
   * compiles.
   */
  private final javax.inject.Provider<ObservableValue<String>> otherTokenPrefProvider;
  /**
   * Fills cachedToken, whose non-null value login() treats as already logged in.
   */
  private final javax.inject.Provider<com.f2prateek.rx.preferences.Preference<String>> optionalTokenProvider;
  /**
   * Supplies the slide list that the presenter copies into its view model's promoPages.
   */
  private final javax.inject.Provider<List<PromoPage>> slidesProvider;

  static {
    $assertionsOff = true;
  }

  public LoginPresenterImplInjector(
      MembersInjector<BaseViewModel> supertypeInjector,
      javax.inject.Provider<ObservableValue<String>> tokenPrefProvider,
      javax.inject.Provider<SyncManager> loginServiceProvider,
      javax.inject.Provider<ErrorHandler> navigatorProvider,
      javax.inject.Provider<UserRepository> userStoreProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ObservableValue<String>> otherTokenPrefProvider,
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<String>> optionalTokenProvider,
      javax.inject.Provider<List<PromoPage>> slidesProvider) {
    if (!$assertionsOff && supertypeInjector == null) {
      throw new AssertionError();
    }
    this.supertypeInjector = supertypeInjector;
    if (!$assertionsOff && tokenPrefProvider == null) {
      throw new AssertionError();
    }
    this.tokenPrefProvider = tokenPrefProvider;
    if (!$assertionsOff && loginServiceProvider == null) {
      throw new AssertionError();
    }
    this.loginServiceProvider = loginServiceProvider;
    if (!$assertionsOff && navigatorProvider == null) {
      throw new AssertionError();
    }
    this.navigatorProvider = navigatorProvider;
    if (!$assertionsOff && userStoreProvider == null) {
      throw new AssertionError();
    }
    this.userStoreProvider = userStoreProvider;
    if (!$assertionsOff && analyticsProvider == null) {
      throw new AssertionError();
    }
    this.analyticsProvider = analyticsProvider;
    if (!$assertionsOff && otherTokenPrefProvider == null) {
      throw new AssertionError();
    }
    this.otherTokenPrefProvider = otherTokenPrefProvider;
    if (!$assertionsOff && optionalTokenProvider == null) {
      throw new AssertionError();
    }
    this.optionalTokenProvider = optionalTokenProvider;
    if (!$assertionsOff && slidesProvider == null) {
      throw new AssertionError();
    }
    this.slidesProvider = slidesProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<LoginPresenterImpl> create(
      MembersInjector<BaseViewModel> supertypeInjector,
      javax.inject.Provider<ObservableValue<String>> tokenPrefProvider,
      javax.inject.Provider<SyncManager> loginServiceProvider,
      javax.inject.Provider<ErrorHandler> navigatorProvider,
      javax.inject.Provider<UserRepository> userStoreProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ObservableValue<String>> otherTokenPrefProvider,
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<String>> optionalTokenProvider,
      javax.inject.Provider<List<PromoPage>> slidesProvider) {
    return new LoginPresenterImplInjector(
        supertypeInjector,
        tokenPrefProvider,
        loginServiceProvider,
        navigatorProvider,
        userStoreProvider,
        analyticsProvider,
        otherTokenPrefProvider,
        optionalTokenProvider,
        slidesProvider);
  }

  @Override
  public void injectMembers(LoginPresenterImpl instance) {
    // A null presenter is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseViewModel's members are injected before the presenter's own fields.
    supertypeInjector.injectMembers(instance);
    instance.availabilityPref = tokenPrefProvider.get();
    instance.loginService = loginServiceProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.userStore = userStoreProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.tokenPref = otherTokenPrefProvider.get();
    instance.cachedToken = optionalTokenProvider.get();
    instance.slides = slidesProvider.get();
  }
}
