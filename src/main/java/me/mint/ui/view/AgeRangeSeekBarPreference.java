/*
 * Stores a min/max age range as one packed int: the min sits in the upper 16 bits and the max in
 * the lower 16. The stored value comes from the persisted int or from the default value, with
 * defaults taken from the filter_age_min and filter_age_max resources. On bind, the range is shown
 * on a RangeSeekBar. A finished drag is offered to the change listener and persisted only if the
 * listener accepts it; otherwise the bar snaps back. The summary shows the range and adds "+" when
 * the max is 60. When the preference is not persistent, SavedState carries both ends across
 * instance-state saves.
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

import me.mint.R;
import me.mint.ui.view.rangeseekbar.RangeSeekBar;

public class AgeRangeSeekBarPreference extends Preference {

  private RangeSeekBar rangeSeekBar;
  private TextView summaryView;

  private int minValue;
  private int maxValue;

  public AgeRangeSeekBarPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutResource(R.layout.preference_widget_age_range_seek_bar);
  }

  /**
   * Example: min 18, max 60 gives (18 << 16) | 60 = 1179648 + 60 = 1179708. The max must stay
   * within 0..65535, or it overwrites the min bits.
   */
  public static int packRange(int min, int max) {
    return (min << 16) | max;
  }

  public static int unpackMin(int range) {
    // For 1179708, masking keeps 1179648 and shifting gives 18. The >> keeps the sign, so only a
    // min below 32768 comes back unchanged.
    return (range & 0xffff0000) >> 16;
  }

  public static int unpackMax(int range) {
    // For 1179708, the low 16 bits give 60.
    return range & 0xffff;
  }

  @Override
  protected Object onGetDefaultValue(TypedArray a, int i) {
    final Resources resources = getContext().getResources();
    int packedDefaultAges = packRange(resources.getInteger(R.integer.filter_age_min),
        resources.getInteger(R.integer.filter_age_max));
    return a.getInteger(i, getPersistedInt(packedDefaultAges));
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // An exact class match means a subclass state or a plain framework state goes straight to
    // super. The seek bar must already be set by onBindViewHolder.
    if (state != null && state.getClass().equals(SavedState.class)) {
      SavedState rangeState = (SavedState) state;
      super.onRestoreInstanceState(rangeState.getSuperState());
      rangeSeekBar.setSelectedMinValue(rangeState.minValue);
      rangeSeekBar.setSelectedMaxValue(rangeState.maxValue);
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
    rangeSeekBar = (RangeSeekBar) layout.findViewById(R.id.age_range_seek_bar);

    // 0 for both ends means no value has been set yet, so the resource range is shown instead.
    if (minValue == 0 && maxValue == 0) {
      minValue = resources.getInteger(R.integer.filter_age_min);
      maxValue = resources.getInteger(R.integer.filter_age_max);
    }
    rangeSeekBar.setSelectedMinValue(minValue);
    rangeSeekBar.setSelectedMaxValue(maxValue);

    // Either branch calls notifyChanged so the row rebinds. A rejected change restores the last
    // accepted min and max on the bar.
    rangeSeekBar.setOnRangeSeekBarChangeListener((bar, min, max) -> {
      int range = AgeRangeSeekBarPreference.packRange(min, max);
      if (callChangeListener(Integer.valueOf(range))) {
        minValue = min;
        maxValue = max;
        persistInt(range);
      } else {
        rangeSeekBar.setSelectedMinValue(minValue);
        rangeSeekBar.setSelectedMaxValue(maxValue);
      }
      notifyChanged();
    });

    // While dragging, only the summary text changes; nothing is persisted. A max of 60 shows as
    // "60+".
    rangeSeekBar.setOnRangeSeekBarChangeWhileDraggingListener((bar, min, max) -> summaryView.setText(resources.getString(R.string.age_format, min, max + (max == 60 ? "+" : ""))));

    // The summary is built from the bar's current selection, which was just set from minValue and
    // maxValue.
    final int maxAge = rangeSeekBar.getSelectedMaxValue();
    summaryView.setText(resources.getString(R.string.age_format, rangeSeekBar.getSelectedMinValue(), maxAge + (maxAge == 60 ? "+" : "")));
  }

  @Override
  protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
    // The fallback for a missing persisted value is the packed resource range, which is then
    // unpacked into both fields.
    if (restorePersistedValue) {
      final Resources resources = getContext().getResources();
      final int savedValue = getPersistedInt(packRange(resources.getInteger(R.integer.filter_age_min), resources.getInteger(R.integer.filter_age_max)));
      minValue = unpackMin(savedValue);
      maxValue = unpackMax(savedValue);
    } else {
      // The default must be an Integer, as onGetDefaultValue returns; the cast fails on anything
      // else.
      final int packedDefaultAges = (int) defaultValue;
      minValue = unpackMin(packedDefaultAges);
      maxValue = unpackMax(packedDefaultAges);
      persistInt(packedDefaultAges);
    }
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    // A persistent preference can rebuild its value from storage, so only the parent state is
    // returned.
    if (isPersistent()) {
      return superState;
    }
    SavedState state = new SavedState(superState);
    state.minValue = rangeSeekBar.getSelectedMinValue();
    state.maxValue = rangeSeekBar.getSelectedMaxValue();
    return state;
  }

  /**
   * Holds the selected min and max; the parcel write order (min, then max) must match the read
   * order in the Parcel constructor.
   */
  private static class SavedState extends Preference.BaseSavedState {
    int minValue;
    int maxValue;

    public SavedState(Parcel source) {
      super(source);
      minValue = source.readInt();
      maxValue = source.readInt();
    }

    public SavedState(Parcelable superState) {
      super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(minValue);
      dest.writeInt(maxValue);
    }

    /**
     * Both overrides delegate to helper methods that build a SavedState from a parcel or allocate
     * an array.
     */
    public static final Parcelable.Creator<SavedState> CREATOR =
        new Parcelable.Creator<SavedState>() {
          public SavedState parseParcel(Parcel in) {
            return new SavedState(in);
          }

          public SavedState[] newArrayOf(int size) {
            return new SavedState[size];
          }

          @Override
          public SavedState createFromParcel(Parcel in) {
            return parseParcel(in);
          }

          @Override
          public SavedState[] newArray(int size) {
            return newArrayOf(size);
          }
        };
  }

}
