/*
 * Copies the four views named by LikesAdmirersTrialActiveFragment's @Bind fields from an inflated
 * layout into those fields, requiring each id to be present, and nulls all four on unbind.
 */
package me.mint.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;

public class LikesAdmirersTrialActiveFragment$$ViewBinder<T extends LikesAdmirersTrialActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.admirers_unlocked_trial_layout, "field 'mAdmirersUnlockedTrialLayout'");
    target.mAdmirersUnlockedTrialLayout = view;
    view = finder.findRequiredView(source, R.id.congratulations_label, "field 'mCongratulationLabel'");
    // The two labels are cast to TextView and the button to Button; a view of any other type makes
    // castView fail instead of assigning it.
    target.mCongratulationLabel = finder.<TextView>castView(view, R.id.congratulations_label, "field 'mCongratulationLabel'");
    view = finder.findRequiredView(source, R.id.admirers_unlocked_trial_text, "field 'mAdmirersUnlockedTrialText'");
    target.mAdmirersUnlockedTrialText = finder.<TextView>castView(view, R.id.admirers_unlocked_trial_text, "field 'mAdmirersUnlockedTrialText'");
    view = finder.findRequiredView(source, R.id.show_admirers_button, "field 'mShowAdmirersButton'");
    target.mShowAdmirersButton = finder.<Button>castView(view, R.id.show_admirers_button, "field 'mShowAdmirersButton'");
  }

  /**
   * Called when the target unbinds, so the fragment stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.mAdmirersUnlockedTrialLayout = null;
    target.mCongratulationLabel = null;
    target.mAdmirersUnlockedTrialText = null;
    target.mShowAdmirersButton = null;
  }
}
