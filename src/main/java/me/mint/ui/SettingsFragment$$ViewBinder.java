/*
 * Binds SettingsFragment's toolbar field to the settings_toolbar view, failing if the layout lacks
 * that id, and clears the field on unbind.
 */
package me.mint.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_toolbar, "field 'mSettingsActionBarToolbar'");
    target.mSettingsActionBarToolbar = finder.castView(view, R.id.settings_toolbar, "field 'mSettingsActionBarToolbar'");
  }

  @Override public void unbind(T target) {
    target.mSettingsActionBarToolbar = null;
  }
}
