/*
 * Binds the settings_toolbar view to PremiumSettingsFragment.mSettingsActionBarToolbar, failing if
 * the view is missing, and sets the field back to null on unbind.
 */
package me.mint.ui.premium;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class PremiumSettingsFragment$$ViewBinder<T extends PremiumSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_toolbar, "field 'mSettingsActionBarToolbar'");
    target.mSettingsActionBarToolbar = finder.castView(view, R.id.settings_toolbar, "field 'mSettingsActionBarToolbar'");
  }

  @Override public void unbind(T target) {
    target.mSettingsActionBarToolbar = null;
  }
}
