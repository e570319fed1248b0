/*
 * Binds six views of PremiumSubscriptionTypeView by id, each of which must exist, and clears them
 * on unbind. Only the period and price views are cast to their field type; the other four are
 * stored as plain View.
 */
package me.mint.ui.premium;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class PremiumSubscriptionTypeView$$ViewBinder<T extends PremiumSubscriptionTypeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.premium_price_background, "field 'mPremiumPriceBackground'");
    target.mPremiumPriceBackground = view;
    view = finder.findRequiredView(source, R.id.premium_chooser_box_frame_layout, "field 'mLayoutFrame'");
    target.mLayoutFrame = view;
    view = finder.findRequiredView(source, R.id.premium_period_text, "field 'mPremiumPeriodText'");
    target.mPremiumPeriodText = finder.castView(view, R.id.premium_period_text, "field 'mPremiumPeriodText'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'mPriceText'");
    target.mPriceText = finder.castView(view, R.id.price_text, "field 'mPriceText'");
    view = finder.findRequiredView(source, R.id.premium_chooser_layout_container, "field 'mLayoutContainer'");
    target.mLayoutContainer = view;
    // save_percentage_text is bound here as a plain View; the subclass binder binds the same id
    // again as a TextView.
    view = finder.findRequiredView(source, R.id.save_percentage_text, "field 'mSavePercentageText'");
    target.mSavePercentageText = view;
  }

  /**
   * Clears every field set in bind, so the view no longer holds its child views.
   */
  @Override public void unbind(T target) {
    target.mPremiumPriceBackground = null;
    target.mLayoutFrame = null;
    target.mPremiumPeriodText = null;
    target.mPriceText = null;
    target.mLayoutContainer = null;
    target.mSavePercentageText = null;
  }
}
