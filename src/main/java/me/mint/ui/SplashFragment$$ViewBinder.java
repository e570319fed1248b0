/*
 * Binds the logo ImageView of a SplashFragment from its inflated layout and clears that reference
 * again on unbind.
 */
package me.mint.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.mint.R;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent.
    view = finder.findRequiredView(source, R.id.logo_image, "field 'mLogoImage'");
    target.mLogoImage = finder.castView(view, R.id.logo_image, "field 'mLogoImage'");
  }

  @Override public void unbind(T target) {
    target.mLogoImage = null;
  }
}
