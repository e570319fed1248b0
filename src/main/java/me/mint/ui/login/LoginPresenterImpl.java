/*
 * Login logic that turns a cached token or a current Facebook access token into a synced session
 * and reports progress through a LoginViewModel. The constructor injects itself from the app
 * component, then copies the injected slides into the view model. login() first sets loggedIn from
 * cachedToken. When not logged in, and the availability value reads "available", it fetches the
 * profile for the Facebook token, then runs syncAll on an IO thread and sets loggedIn on success.
 * Missing permissions lead to a dialog shown through navigator.
 */
package me.mint.ui.login;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.google.common.base.Stopwatch;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.data.facebook.FacebookRepository;
import me.mint.data.gtm.Analytics;
import me.mint.data.user.UserRepository;
import me.mint.rx.EmptySubscriber;
import me.mint.utils.mvvmc.base.BaseViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenterImpl extends BaseViewModel implements LoginPresenter {
  ObservableValue<String> availabilityPref;
  SyncManager loginService;
  ErrorHandler navigator;
  UserRepository userStore;
  Analytics analytics;
  ObservableValue<String> tokenPref;
  com.f2prateek.rx.preferences.Preference<String> cachedToken;
  List<PromoPage> slides;

  LoginViewModel state;
  private AccessTokenTracker accessTokenTracker = new AccessTokenTracker() {
    @Override protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {}
  };

  /**
   * inject must run before addAll, because slides is only set by the injector.
   */
  public LoginPresenterImpl(Context context, LoginViewModel state) {
    MintApp.from(context).getAppComponent().inject(this);
    this.state = state;
    this.state.promoPages.addAll(slides);
  }

  private void syncFacebookToken() {
    // loggedIn mirrors whether cachedToken holds a non-null value. Only in that case, and only
    // when Facebook has a current token, is the token copied into tokenPref.
    state.loggedIn.set(cachedToken.get() != null);

    if (state.loggedIn.get()) {
      AccessToken accessToken = AccessToken.getCurrentAccessToken();

      if (accessToken != null) {
        tokenPref.setValue(accessToken.getToken());
      }
    }
  }

  @Override public void login() {
    syncFacebookToken();

    // A cached token ends the flow here, since syncFacebookToken has already marked the state as
    // logged in.
    if (cachedToken.get() != null) {
      return;
    }

    // Any value other than exactly "available", including null, reports no internet and stops.
    if (!"available".equals(availabilityPref.getValue())) {
      navigator.broadcastNoInternetError();
      return;
    }

    AccessToken accessToken = AccessToken.getCurrentAccessToken();

    // Without a current Facebook access token nothing is started.
    if (accessToken == null) {
      return;
    }

    // When hasPermissions(emptyPermissions) returns false, control falls through to the Facebook
    // permissions dialog below.
    if (FacebookRepository.hasPermissions(FacebookRepository.emptyPermissions)) {
      state.isLoading.set(true);

      String token = accessToken.getToken();
      Set<String> permissions = accessToken.getPermissions();

      // The token is stored in tokenPref before any network call is made.
      tokenPref.setValue(token);

      Stopwatch sw = Stopwatch.createStarted();

      // fetchProfile and then syncAll run on an IO thread, and results are delivered on the main
      // thread.
      loginService.fetchProfile(token)
          .compose(bindToLifecycle())
          .subscribeOn(Schedulers.io())
          .flatMap(profile -> loginService.syncAll())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              pair -> {
                sw.stop();

                // Milliseconds since the stopwatch started, just before the chain was built, are
                // sent as timing LoginTime under LoginScreen.
                analytics.trackTiming("LoginScreen", "LoginTime", sw.elapsed(TimeUnit.MILLISECONDS));
                state.loggedIn.set(true);
              },
              throwable -> {
                // Failure clears user data in the background, ends loading and hands the error to
                // navigator. It then logs out of Facebook so the next attempt starts clean.
                userStore.clearUserData().subscribeOn(Schedulers.io()).subscribe(new EmptySubscriber());
                timber.log.Timber.e(throwable, "Unable to sync");

                state.isLoading.set(false);

                // Guava's Stopwatch.stop throws IllegalStateException on a stopwatch that is
                // already stopped, hence the isRunning check.
                if (sw.isRunning()) {
                  sw.stop();
                }

                navigator.handleError(throwable);

                AccessToken.refreshCurrentAccessTokenAsync();
                com.facebook.login.LoginManager.getInstance().logOut();
              });

      return;
    }

    navigator.showFacebookPermissionsDialog();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Stops the Facebook access token tracker created with this object.
    accessTokenTracker.stopTracking();
  }
}
