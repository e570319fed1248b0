/*
 * ButterKnife binder for GetPremiumToCommunicateDialogFragment that only wires the get-premium
 * button to onGetPremiumClicked through a debouncing listener. No view is stored in a field, so
 * unbind has nothing to clear.
 */
package me.mint.ui.premium;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class GetPremiumToCommunicateDialogFragment$$ViewBinder<T extends GetPremiumToCommunicateDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.get_premium_button, "method 'onGetPremiumClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGetPremiumClicked();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
