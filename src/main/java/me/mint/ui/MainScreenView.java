/*
 * Screen contract: show messages or errors, close or finish, stream back presses, and expose
 * location-permission and billing-support checks.
 */
package me.mint.ui;

import android.content.Context;

import rx.Observable;

interface MainScreenView {
    void showMessage(String message);

    void showError(Throwable error);

    void closeScreen();

    Observable<Void> backPressed();

    boolean isLocationPermissionDenied();

    void checkBillingSupport();

    void finish();

    Context getContext();
}
