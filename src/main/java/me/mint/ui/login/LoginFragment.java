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
import com.google.a.b.ae;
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

public class LoginFragment extends com.trello.rxlifecycle.components.support.b_2 {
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
    flagPref.setValue(true);
  }

  private void notifyLoginListener() {
    // Nothing happens when no LoginNavigator is found.
    LoginNavigator navigator = FragmentHelper.findListener(this, LoginNavigator.class);

    if (navigator != null) {
      navigator.onLoginAccepted();
    }
  }

  @Override public void D() {
    super.D();

    com.facebook.a.g_2.a(o());
    markLoginScreenSeen();
    // login may set loggedIn at once from the cached token. The check below then notifies the
    // listener and skips screen tracking and the subscription.
    presenter.login();

    if (loginState.loggedIn.get()) {
      notifyLoginListener();
      return;
    }

    analytics.trackScreen("LoginScreen");
    // Later changes to loggedIn notify the listener only on true. The subscription is composed
    // with the PAUSE event.
    loginState.loggedIn.observe()
        .compose(a(com.trello.rxlifecycle.b_2.PAUSE))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((value) -> {
          if (value) {
            notifyLoginListener();
          }
        });
  }

  @Override public void E() {
    super.E();
    com.facebook.a.g_2.b(o());
  }

  @Override public void F() {
    super.F();
    // The view model and the presenter are both torn down before the fragment is handed to
    // refWatcher.
    loginState.onDestroy();
    presenter.onDestroy();

    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LoginPageBinding viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
    viewBinding.setViewModel(loginState);
    // The binding gets this fragment, not the LoginPresenter, as its presenter.
    viewBinding.setPresenter(this);
    return viewBinding.e();
  }

  @Override public void a(int requestCode, int resultCode, Intent data) {
    super.a(requestCode, resultCode, data);

    // Activity results reach Facebook only when a CallbackManager was injected.
    if (callbackManager != null) {
      callbackManager.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);
    // The subcomponent is kept in a field and used for injection before loginState and presenter
    // receive onCreate.
    component = MintApp.from(o())
        .getAppComponent()
        .plus(new LoginModule());
    component.inject(this);

    loginState.onCreate(savedInstanceState);
    presenter.onCreate(savedInstanceState);
  }

  public void requestFacebookLogin() {
    com.facebook.login.g_2 loginManager = com.facebook.login.g_2.d();
    AccessToken accessToken = AccessToken.a();

    // With a current token, readPermissions are combined with a value taken from that token.
    // Without one, readPermissions are requested alone.
    loginManager.a(this, accessToken != null
        ? ae.a(FacebookRepository.readPermissions, accessToken.i())
        : FacebookRepository.readPermissions);
  }

  public interface LoginNavigator {
    void onLoginAccepted();
  }
}
