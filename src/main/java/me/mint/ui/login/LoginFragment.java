/*
 * Login screen fragment that shows promo slides and drives Facebook login through a presenter and
 * a view model. onCreate builds a LoginSubcomponent from the app component, injects the fields and
 * forwards onCreate to the view model and presenter. onCreateView binds the layout to the view
 * model and to this fragment as presenter. Each onResume asks the presenter to log in and, once
 * loginState.loggedIn is true, tells the LoginNavigator found by FragmentHelper. Facebook login
 * results come back through onActivityResult into the CallbackManager.
 */
package me.mint.ui.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.google.common.collect.Sets;
import com.squareup.leakcanary.RefWatcher;

import java.util.List;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.binding.LoginPageBinding;
import me.mint.data.facebook.FacebookRepository;
import me.mint.data.gtm.Analytics;
import me.mint.utils.FragmentHelper;

import rx.android.schedulers.AndroidSchedulers;

public class LoginFragment extends com.trello.rxlifecycle.components.support.RxFragment {
  /**
   * A new PromoPagerAdapter over the given slides is created on each call and replaces the pager's
   * adapter.
   */
  public static void setupPager(ViewPager pager, List<PromoPage> slides) {
    pager.setAdapter(new PromoPagerAdapter(slides));
  }

  LoginViewModel loginState;
  LoginPresenter presenter;
  RefWatcher refWatcher;
  Analytics analytics;
  ObservableValue<Boolean> flagPref;
  CallbackManager callbackManager;

  LoginSubcomponent component;

  private void markLoginScreenSeen() {
    // Runs on every resume.
    flagPref.setValue(true);
  }

  private void notifyLoginListener() {
    LoginNavigator navigator = FragmentHelper.findListener(this, LoginNavigator.class);

    // When FragmentHelper.findListener returns null, the call is a no-op.
    if (navigator != null) {
      navigator.onLoginAccepted();
    }
  }

  @Override public void onResume() {
    super.onResume();

    com.facebook.appevents.AppEventsLogger.activateApp(getActivity());
    markLoginScreenSeen();
    presenter.login();

    // If already logged in, the navigator is told at once, and both screen tracking and the
    // subscription are skipped.
    if (loginState.loggedIn.get()) {
      notifyLoginListener();
      return;
    }

    analytics.trackScreen("LoginScreen");
    // The subscription ends at PAUSE and onResume creates a new one, so each resumed period has
    // one live subscription. Each true emission calls the navigator.
    loginState.loggedIn.observe()
        .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.PAUSE))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((value) -> {
          if (value) {
            notifyLoginListener();
          }
        });
  }

  @Override public void onPause() {
    super.onPause();
    com.facebook.appevents.AppEventsLogger.deactivateApp(getActivity());
  }

  @Override public void onDestroy() {
    super.onDestroy();
    loginState.onDestroy();
    presenter.onDestroy();

    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LoginPageBinding viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
    viewBinding.setViewModel(loginState);
    viewBinding.setPresenter(this);
    return viewBinding.getRoot();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results are forwarded only when a CallbackManager was injected.
    if (callbackManager != null) {
      callbackManager.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A new LoginModule and subcomponent are created on each onCreate and kept in the component
    // field.
    component = MintApp.from(getActivity())
        .getAppComponent()
        .loginComponent(new LoginModule());
    component.inject(this);

    // These calls need the loginState and presenter that inject just set.
    loginState.onCreate(savedInstanceState);
    presenter.onCreate(savedInstanceState);
  }

  public void requestFacebookLogin() {
    com.facebook.login.LoginManager loginManager = com.facebook.login.LoginManager.getInstance();
    AccessToken accessToken = AccessToken.getCurrentAccessToken();

    // With a current token, only permissions in both readPermissions and the token's declined set
    // are requested. For example, read {a, b} with declined {b, c} requests {b}. Without a token,
    // all of readPermissions is requested.
    loginManager.logInWithReadPermissions(this, accessToken != null
        ? Sets.intersection(FacebookRepository.readPermissions, accessToken.getDeclinedPermissions())
        : FacebookRepository.readPermissions);
  }

  /**
   * onLoginAccepted is called each time the fragment sees loggedIn as true.
   */
  public interface LoginNavigator {
    void onLoginAccepted();
  }
}
