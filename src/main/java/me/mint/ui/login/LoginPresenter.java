/*
 * Presenter contract: a ViewModel that can start the login flow.
 */
package me.mint.ui.login;

import me.mint.utils.mvvmc.ViewModel;

public interface LoginPresenter extends ViewModel {
  void login();
}
