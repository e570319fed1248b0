/*
 * Connects a PopularPeopleDialog to its inflated layout. bind looks up both required views by id,
 * stores the text view in the dialog's field and sends premium-button clicks to
 * onGetPremiumClicked. unbind clears only that field again.
 */
package me.mint.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class PopularPeopleDialog$$ViewBinder<T extends PopularPeopleDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.popular_people_text, "field 'mPopularPersonTextView'");
    target.mPopularPersonTextView = finder.castView(view, R.id.popular_people_text, "field 'mPopularPersonTextView'");
    view = finder.findRequiredView(source, R.id.get_premium_button, "method 'onGetPremiumClicked'");
    // The debouncing listener ignores taps that follow each other too closely, so one quick double
    // tap does not open the premium flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onGetPremiumClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPopularPersonTextView = null;
  }
}
