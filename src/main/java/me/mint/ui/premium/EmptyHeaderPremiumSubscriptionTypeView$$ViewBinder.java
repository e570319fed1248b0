/*
 * ButterKnife binder for EmptyHeaderPremiumSubscriptionTypeView: it binds the base class views
 * through the parent binder first, then the spacer view into extraHeaderSpaceView, and unbind
 * clears them in the same order.
 */
package me.mint.ui.premium;

import butterknife.ButterKnife;

import me.mint.R;

public class EmptyHeaderPremiumSubscriptionTypeView$$ViewBinder<T extends EmptyHeaderPremiumSubscriptionTypeView> extends PremiumSubscriptionTypeView$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.extraHeaderSpaceView = finder.findRequiredView(source, R.id.save_percentage_text_height_view, "field 'extraHeaderSpaceView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.extraHeaderSpaceView = null;
  }
}
