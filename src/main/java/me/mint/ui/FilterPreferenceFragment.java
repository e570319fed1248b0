package me.mint.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.f_2;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.a.a.a.g_2;
import com.squareup.leakcanary.RefWatcher;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;

/**
 * Filter preference screen. Its fields stay null until a(View, Bundle) runs the component
 * injection.
 */
public class FilterPreferenceFragment extends f_2 {

  g_2<Boolean> availableOnly;
  ObservableValue<String> lookingFor;

  g_2<Integer> distanceKm;
  g_2<Integer> ageYears;
  g_2<String> selectedLocation;
  ErrorHandler errorHandler;
  RefWatcher refWatcher;

  private Preference distancePreference;
  private Preference agePreference;
  private Preference lookingForPreference;

  /**
   * When the view is torn down, the ButterKnife bindings are released. The fragment is handed to
   * the leak watcher only if injection has already set refWatcher.
   */
  @Override public void F() {
    super.F();
    ButterKnife.unbind(this);
    if (refWatcher != null) { refWatcher.watch(this); }
  }

  @Override public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);

    e(R.xml.filter);

    distancePreference = a("pref_filter_distance");
    agePreference = a("pref_filter_age");
    lookingForPreference = a("pref_filter_looking_for");

    // One listener is shared by the three preferences. A change is accepted only while lookingFor
    // holds "available", and it also sets availableOnly to true. Any other value, including null,
    // rejects the change and broadcasts the no-internet error.
    Preference.b_2 listener = (preference, newValue) -> {
      if ("available".equals(lookingFor.getValue())) {
        availableOnly.a(true);
        return true;
      } else {
        errorHandler.broadcastNoInternetError();
        return false;
      }
    };

    distancePreference.a(listener);
    agePreference.a(listener);
    lookingForPreference.a(listener);
  }

  @Override public void a(Bundle savedInstanceState, String rootKey) {
    // intentionally empty
  }

  @Override public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);
    // Injection happens here, after a(Bundle) has built the preferences. The listener reads
    // lookingFor and errorHandler only when a preference changes.
    MintApp.from(o()).component().inject(this);
    ListView list = (ListView) view.findViewById(android.R.id.list);
    list.setDivider(new ColorDrawable(android.support.v4.content.c_2.c(n(), R.color.separator)));
    list.setDividerHeight(p().getDimensionPixelSize(R.dimen.list_divider_height));
    list.setBackgroundColor(android.support.v4.content.c_2.c(n(), R.color.preference_background));
    list.setOverScrollMode(View.OVER_SCROLL_NEVER);
    list.setVerticalScrollBarEnabled(false);
  }
}
