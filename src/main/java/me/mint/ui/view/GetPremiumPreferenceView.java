/*
 * A preference whose bound row may contain a get-premium button. On each bind, a tap on that
 * button opens the premium purchase dialog through the hosting AppCompatActivity.
 */
package me.mint.ui.view;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import me.mint.R;
import me.mint.ui.premium.BuyPremiumDialogFragment;

public class GetPremiumPreferenceView extends Preference {
  public GetPremiumPreferenceView(Context context) {
    super(context);
  }

  public GetPremiumPreferenceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GetPremiumPreferenceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public GetPremiumPreferenceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void onBindViewHolder(android.support.v7.preference.PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    View textView = holder.itemView.findViewById(R.id.get_premium_button);
    if (textView != null && getContext() != null) {
      // The context must be a ContextThemeWrapper whose base is an AppCompatActivity; any other
      // context type throws ClassCastException on either cast.
      ContextThemeWrapper wrapper = (ContextThemeWrapper) getContext();
      AppCompatActivity context = (AppCompatActivity) wrapper.getBaseContext();
      if (context != null) {
        // The lambda holds the activity and uses its support fragment manager to show the dialog.
        textView.setOnClickListener(v -> BuyPremiumDialogFragment.showDialog(context, context.getSupportFragmentManager()));
      }
    }
  }
}
