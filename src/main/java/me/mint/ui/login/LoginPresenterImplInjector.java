package me.mint.ui.login;

import java.util.List;

import dagger.MembersInjector;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.data.gtm.Analytics;
import me.mint.data.user.UserRepository;
import me.mint.utils.mvvmc.base.BaseViewModel;

/**
 * Fills LoginPresenterImpl's fields after the BaseViewModel injector has run. The presenter calls
 * this from its own constructor.
 */
public final class LoginPresenterImplInjector implements MembersInjector<LoginPresenterImpl> {
  private static final boolean $assertionsOff;
  private final MembersInjector<BaseViewModel> supertypeInjector;
  private final javax.a.a_2<ObservableValue<String>> tokenPrefProvider;
  private final javax.a.a_2<SyncManager> loginServiceProvider;
  private final javax.a.a_2<ErrorHandler> navigatorProvider;
  private final javax.a.a_2<UserRepository> userStoreProvider;
  private final javax.a.a_2<Analytics> analyticsProvider;
  private final javax.a.a_2<ObservableValue<String>> otherTokenPrefProvider;
  private final javax.a.a_2<com.a.a.a.g_2<String>> optionalTokenProvider;
  private final javax.a.a_2<List<PromoPage>> slidesProvider;

  static {
    // Because this is always true, the null checks never throw, and a null provider fails only
    // when injectMembers calls it.
    $assertionsOff = true;
  }

  public LoginPresenterImplInjector(
      MembersInjector<BaseViewModel> supertypeInjector,
      javax.a.a_2<ObservableValue<String>> tokenPrefProvider,
      javax.a.a_2<SyncManager> loginServiceProvider,
      javax.a.a_2<ErrorHandler> navigatorProvider,
      javax.a.a_2<UserRepository> userStoreProvider,
      javax.a.a_2<Analytics> analyticsProvider,
      javax.a.a_2<ObservableValue<String>> otherTokenPrefProvider,
      javax.a.a_2<com.a.a.a.g_2<String>> optionalTokenProvider,
      javax.a.a_2<List<PromoPage>> slidesProvider) {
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

  public static MembersInjector<LoginPresenterImpl> create(
      MembersInjector<BaseViewModel> supertypeInjector,
      javax.a.a_2<ObservableValue<String>> tokenPrefProvider,
      javax.a.a_2<SyncManager> loginServiceProvider,
      javax.a.a_2<ErrorHandler> navigatorProvider,
      javax.a.a_2<UserRepository> userStoreProvider,
      javax.a.a_2<Analytics> analyticsProvider,
      javax.a.a_2<ObservableValue<String>> otherTokenPrefProvider,
      javax.a.a_2<com.a.a.a.g_2<String>> optionalTokenProvider,
      javax.a.a_2<List<PromoPage>> slidesProvider) {
    // Two arguments are ObservableValue<String>. Only their position tells them apart, so
    // reordering them compiles but swaps the values.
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
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's fields.
    supertypeInjector.injectMembers(instance);
    // tokenPrefProvider feeds availabilityPref, which login compares with "available".
    instance.availabilityPref = tokenPrefProvider.a();
    instance.loginService = loginServiceProvider.a();
    instance.navigator = navigatorProvider.a();
    instance.userStore = userStoreProvider.a();
    instance.analytics = analyticsProvider.a();
    // otherTokenPrefProvider feeds tokenPref, which receives the Facebook token.
    instance.tokenPref = otherTokenPrefProvider.a();
    instance.cachedToken = optionalTokenProvider.a();
    // slides must be set here, because the presenter's constructor reads it right after injection.
    instance.slides = slidesProvider.a();
  }
}
