/*
 * Dagger factory that builds a LoginPresenter by passing the current Application and
 * LoginViewModel from their providers to LoginModule.provideLoginPresenter. Each get() call asks
 * both providers again and calls the module again, so only the module decides whether an instance
 * is reused. A null from the module becomes a NullPointerException.
 */
package me.mint.ui.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<LoginViewModel> loginViewModelProvider;

  public LoginPresenterFactory(LoginModule module, Provider<Application> applicationProvider,
       Provider<LoginViewModel> loginViewModelProvider) {  
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later in get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert loginViewModelProvider != null;
    this.loginViewModelProvider = loginViewModelProvider;
  }

  @Override
  public LoginPresenter get() {  
    LoginPresenter provided = module.provideLoginPresenter(applicationProvider.get(), loginViewModelProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginPresenter> create(LoginModule module, Provider<Application> applicationProvider, Provider<LoginViewModel> loginViewModelProvider) {  
    return new LoginPresenterFactory(module, applicationProvider, loginViewModelProvider);
  }
}
