/*
 * Dagger module for the login subcomponent. It builds the promo slide list from a resource array,
 * the login presenter and its view model.
 */
package me.mint.ui.login;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.mint.R;

@dagger.Module
public class LoginModule {
  @Provides public List<PromoPage> provideSlides(Resources res) {
    TypedArray ta = res.obtainTypedArray(R.array.promo_login_slides);
    List<PromoPage> pages = new ArrayList<>();

    // Each slide is described by two consecutive resource ids in the array.
    for (int i = 0; i < ta.length(); i += 2) {
      // An array of six ids yields three pages from the index pairs (0,1), (2,3) and (4,5). A
      // missing resource id reads as 0.
      pages.add(new PromoPage(ta.getResourceId(i, 0), ta.getResourceId(i + 1, 0)));
    }

    // The TypedArray is recycled only after every pair has been read, and must not be used
    // afterwards.
    ta.recycle();
    return pages;
  }

  @Provides public LoginPresenter provideLoginPresenter(Application app, LoginViewModel state) {
    // The presenter gets the Application and the LoginViewModel that Dagger resolves for this
    // call.
    return new LoginPresenterImpl(app, state);
  }

  @Provides public LoginViewModel provideLoginState() {
    return new LoginViewModel();
  }
}
