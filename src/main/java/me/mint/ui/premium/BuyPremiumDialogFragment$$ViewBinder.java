/*
 * ButterKnife view binder for BuyPremiumDialogFragment. bind finds the feature pager, its page
 * indicator and three subscription option views in the inflated layout and stores them in the
 * fragment's fields, then wires the three option buttons and the buy button to the fragment's
 * click handlers through debouncing listeners. unbind clears the five view fields but leaves the
 * listeners on the views.
 */
package me.mint.ui.premium;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class BuyPremiumDialogFragment$$ViewBinder<T extends BuyPremiumDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // and castView converts to the field's declared type, so a layout mismatch surfaces at bind
    // time.
    target.mPremiumFeatureTextPager = finder.castView(finder.findRequiredView(source, R.id.premium_features_view_pager, "field 'mPremiumFeatureTextPager'"), R.id.premium_features_view_pager, "field 'mPremiumFeatureTextPager'");
    target.mPremiumFeatureTextPageIndicator = finder.castView(finder.findRequiredView(source, R.id.premium_feature_text_page_indicator, "field 'mPremiumFeatureTextPageIndicator'"), R.id.premium_feature_text_page_indicator, "field 'mPremiumFeatureTextPageIndicator'");
    view = finder.findRequiredView(source, R.id.choose_3months_premium_button, "field 'mThreeMonthPremiumSubscriptionView' and method 'onThreeMonthSubscriptionChosen'");
    target.mThreeMonthPremiumSubscriptionView = finder.castView(view, R.id.choose_3months_premium_button, "field 'mThreeMonthPremiumSubscriptionView'");
    // Forwards the click to the fragment handler, which records the chosen receipt and updates the
    // checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onThreeMonthSubscriptionChosen();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_1month_premium_button, "field 'mOneMonthPremiumSubscriptionView' and method 'onOneMonthSubscriptionChosen'");
    target.mOneMonthPremiumSubscriptionView = finder.castView(view, R.id.choose_1month_premium_button, "field 'mOneMonthPremiumSubscriptionView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOneMonthSubscriptionChosen();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_1year_premium_button, "field 'mOneYearPremiumSubscriptionView' and method 'onOneYearSubscriptionChosen'");
    target.mOneYearPremiumSubscriptionView = finder.castView(view, R.id.choose_1year_premium_button, "field 'mOneYearPremiumSubscriptionView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOneYearSubscriptionChosen();
      }
    });
    // The buy button is bound only for its click, so it has no field and nothing to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.buy_premium_button, "method 'onBuyPremiumClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBuyPremiumClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the pager is what lets BuyPremiumDialogFragment.advanceFeaturePage skip timer ticks
    // that arrive after unbinding.
    target.mPremiumFeatureTextPager = null;
    target.mPremiumFeatureTextPageIndicator = null;
    target.mThreeMonthPremiumSubscriptionView = null;
    target.mOneMonthPremiumSubscriptionView = null;
    target.mOneYearPremiumSubscriptionView = null;
  }
}
