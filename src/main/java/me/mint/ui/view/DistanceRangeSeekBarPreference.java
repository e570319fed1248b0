/*
 * Stores a single maximum distance, always persisted in kilometres, and edits it with a
 * RangeSeekBar whose minimum is pinned at 1. Each bind reads the units preference. In miles mode,
 * the bar's upper limit and the displayed value are in miles and are converted through
 * UnitConverter when shown or saved. A finished drag is offered to the change listener with the
 * display-unit value, and the value is persisted only if the listener accepts it; otherwise the
 * bar snaps back. SavedState keeps the bar's value when the preference is not persistent.
 */
package me.mint.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;


import me.mint.MintApp;
import me.mint.R;
import me.mint.ui.view.rangeseekbar.RangeSeekBar;
import me.mint.utils.UnitConverter;

public class DistanceRangeSeekBarPreference extends Preference {

  private RangeSeekBar rangeSeekBar;
  private TextView summaryView;

  private int selectedDistance;
  /**
   * This is true until the first bind, so onGetDefaultValue, which runs before any bind, picks the
   * kilometre maximum.
   */
  private boolean useKilometers = true;

  /**
   * Injected in the constructor and read on every bind to choose the unit.
   */
  com.f2prateek.rx.preferences.Preference<String> unitsProvider;

  public DistanceRangeSeekBarPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    MintApp.from(context).getAppComponent().inject(this);
    setLayoutResource(R.layout.preference_widget_distance_range_seek_bar);
  }

  @Override
  protected Object onGetDefaultValue(TypedArray a, int i) {
    // The XML attribute wins over the resource maximum for the current unit.
    return a.getInteger(i, getContext().getResources().getInteger(useKilometers ? R.integer.distance_max_km : R.integer.distance_max_mi));
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (state != null && state.getClass().equals(SavedState.class)) {
      SavedState rangeState = (SavedState) state;
      super.onRestoreInstanceState(rangeState.getSuperState());
      // The minimum is always 1; only the maximum carries the stored value.
      rangeSeekBar.setSelectedMinValue(1);
      rangeSeekBar.setSelectedMaxValue(rangeState.selectedValue);
    } else {
      super.onRestoreInstanceState(state);
    }
  }

  @Override
  public void onBindViewHolder(android.support.v7.preference.PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    final View layout = holder.itemView;
    final Resources resources = getContext().getResources();
    summaryView = (TextView) layout.findViewById(android.R.id.summary);
    rangeSeekBar = (RangeSeekBar) layout.findViewById(R.id.distance_range_seek_bar);


    // Any value other than exactly "km", including null, selects miles.
    useKilometers = "km".equals(unitsProvider.get());

    final int maxDistance = resources.getInteger(useKilometers ? R.integer.distance_max_km : R.integer.distance_max_mi);
    final int format = useKilometers ? R.string.x_km : R.string.x_mi;

    if (selectedDistance == 0) {
      // 0 means no distance has been set. In miles mode, the mile maximum is converted so the
      // field stays in kilometres.
      selectedDistance = useKilometers ? maxDistance : UnitConverter.milesToKm(maxDistance);
    }

    // The bar's upper limit is in the display unit.
    rangeSeekBar.setAbsoluteMaxValue(maxDistance);
    rangeSeekBar.setSelectedMinValue(1);
    // The stored kilometres are converted to miles for display when needed.
    rangeSeekBar.setSelectedMaxValue(useKilometers ? selectedDistance : UnitConverter.kmToMiles(selectedDistance));

    // max arrives in the display unit. The listener sees that raw value, but the persisted value
    // is converted to kilometres first.
    rangeSeekBar.setOnRangeSeekBarChangeListener((bar, min, max) -> {
      if (callChangeListener(Integer.valueOf(max))) {
        selectedDistance = !useKilometers ? UnitConverter.milesToKm(max) : max;
        persistInt(selectedDistance);
      } else {
        rangeSeekBar.setSelectedMaxValue(useKilometers ? selectedDistance : UnitConverter.kmToMiles(selectedDistance));
      }
      notifyChanged();
    });

    // While dragging, only the summary changes; format already carries the unit.
    rangeSeekBar.setOnRangeSeekBarChangeWhileDraggingListener((bar, min, max) -> summaryView.setText(resources.getString(format, max)));

    final int value = rangeSeekBar.getSelectedMaxValue();

    summaryView.setText(resources.getString(format, value));
  }

  @Override
  protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
    if (restorePersistedValue) {
      // If nothing is persisted, the current field is kept; it is 0 on a fresh instance and is
      // filled in at bind.
      selectedDistance = getPersistedInt(selectedDistance);
    } else {
      // The default must be an Integer, as onGetDefaultValue returns.
      final int initialValue = (int) defaultValue;
      selectedDistance = initialValue;
      persistInt(initialValue);
    }
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    // A persistent preference can be rebuilt from storage, so no extra state is added.
    if (isPersistent()) {
      return superState;
    }
    SavedState state = new SavedState(superState);
    // The saved value is in the display unit, and onRestoreInstanceState puts it back on the bar
    // unchanged.
    state.selectedValue = rangeSeekBar.getSelectedMaxValue();
    return state;
  }

  /**
   * Holds only the bar's maximum; writeToParcel and the Parcel constructor handle that one int in
   * the same order.
   */
  private static class SavedState extends Preference.BaseSavedState {
    int selectedValue;

    public SavedState(Parcel source) {
      super(source);
      selectedValue = source.readInt();
    }

    public SavedState(Parcelable superState) {
      super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(selectedValue);
    }

    public static final Parcelable.Creator<DistanceRangeSeekBarPreference.SavedState> CREATOR =
        new Parcelable.Creator<DistanceRangeSeekBarPreference.SavedState>() {
          public DistanceRangeSeekBarPreference.SavedState parseParcel(Parcel in) {
            return new DistanceRangeSeekBarPreference.SavedState(in);
          }

          public DistanceRangeSeekBarPreference.SavedState[] newArrayOf(int size) {
            return new DistanceRangeSeekBarPreference.SavedState[size];
          }

          @Override
          public DistanceRangeSeekBarPreference.SavedState createFromParcel(Parcel in) {
            return parseParcel(in);
          }

          @Override
          public DistanceRangeSeekBarPreference.SavedState[] newArray(int size) {
            return newArrayOf(size);
          }
        };
  }
}
