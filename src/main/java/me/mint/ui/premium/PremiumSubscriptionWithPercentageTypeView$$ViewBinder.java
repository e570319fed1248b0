/*
 * Extends the base binder: after the parent binds its six views, it binds save_percentage_text
 * again as a TextView into mPercentageOfPriceSavedText, and unbind clears that field after the
 * parent's fields.
 */
package me.mint.ui.premium;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class PremiumSubscriptionWithPercentageTypeView$$ViewBinder<T extends PremiumSubscriptionWithPercentageTypeView> extends PremiumSubscriptionTypeView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.save_percentage_text, "field 'mPercentageOfPriceSavedText'");
    target.mPercentageOfPriceSavedText = finder.castView(view, R.id.save_percentage_text, "field 'mPercentageOfPriceSavedText'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPercentageOfPriceSavedText = null;
  }
}
