/*
 * Holds the login screen's bindable state: loading, error and logged-in flags plus an observable
 * list of promo pages. The lifecycle callbacks are empty, so the fields keep their values as long
 * as this instance lives.
 */
package me.mint.ui.login;

import android.os.Bundle;

import me.mint.utils.mvvmc.ViewModel;
import me.mint.utils.mvvmc.binding.BindableBoolean;
import me.mint.utils.mvvmc.binding.ObservableList;

public class LoginViewModel implements ViewModel {

    public BindableBoolean isLoading = new BindableBoolean();

    public BindableBoolean isError = new BindableBoolean();

    public BindableBoolean loggedIn = new BindableBoolean();

    public ObservableList<PromoPage> promoPages = new ObservableList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }

}
