/*
 * Shows the filter preference screen from R.xml.filter and guards changes to three of its entries.
 * onCreate loads the hierarchy and attaches one shared change listener. onViewCreated injects the
 * fields that listener reads and styles the list, and onDestroy unbinds and passes the fragment to
 * the leak watcher. The listener accepts a change only while lookingFor holds "available", in
 * which case it sets availableOnly to true. Otherwise it broadcasts a no-internet error and
 * rejects the change.
 */
package me.mint.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.squareup.leakcanary.RefWatcher;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;

public class FilterPreferenceFragment extends PreferenceFragmentCompat {

  com.f2prateek.rx.preferences.Preference<Boolean> availableOnly;
  ObservableValue<String> lookingFor;

  com.f2prateek.rx.preferences.Preference<Integer> distanceKm;
  com.f2prateek.rx.preferences.Preference<Integer> ageYears;
  com.f2prateek.rx.preferences.Preference<String> selectedLocation;
  ErrorHandler errorHandler;
  RefWatcher refWatcher;

  private Preference distancePreference;
  private Preference agePreference;
  private Preference lookingForPreference;

  @Override public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    // refWatcher is injected in onViewCreated, so it stays null if the view was never created; the
    // check avoids a NullPointerException here.
    if (refWatcher != null) { refWatcher.watch(this); }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    addPreferencesFromResource(R.xml.filter);

    // These keys must match R.xml.filter. findPreference returns null for an unknown key, and the
    // setter calls below would then throw.
    distancePreference = findPreference("pref_filter_distance");
    agePreference = findPreference("pref_filter_age");
    lookingForPreference = findPreference("pref_filter_looking_for");

    Preference.OnPreferenceChangeListener listener = (preference, newValue) -> {
      // Returning false keeps the old value. A null lookingFor value compares unequal and is
      // therefore rejected.
      if ("available".equals(lookingFor.getValue())) {
        availableOnly.set(true);
        return true;
      } else {
        errorHandler.broadcastNoInternetError();
        return false;
      }
    };

    distancePreference.setOnPreferenceChangeListener(listener);
    agePreference.setOnPreferenceChangeListener(listener);
    lookingForPreference.setOnPreferenceChangeListener(listener);
  }

  @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    // intentionally empty
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    MintApp.from(getActivity()).getAppComponent().inject(this);
    ListView list = (ListView) view.findViewById(android.R.id.list);
    list.setDivider(new ColorDrawable(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.separator)));
    list.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.list_divider_height));
    list.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.preference_background));
    list.setOverScrollMode(View.OVER_SCROLL_NEVER);
    list.setVerticalScrollBarEnabled(false);
  }
}
