/*
 * Holds index constants for a range seek bar's attributes and the array of attribute ids they
 * index into, so values read with that array can be looked up by name.
 */
package me.mint.ui.view.rangeseekbar;

public final class RangeSeekBarAttrs
{
  public static final class Styleable
  {
    public static final int RangeSeekBar_lineBackgroundColor = 0;
    public static final int RangeSeekBar_lineColor = 1;
    public static final int RangeSeekBar_lineHeight = 2;
    public static final int RangeSeekBar_maxValue = 3;
    public static final int RangeSeekBar_minRangeGap = 4;
    public static final int RangeSeekBar_minValue = 5;
    public static final int RangeSeekBar_showMinKnob = 6;
    public static final int RangeSeekBar_thumb = 7;
    /**
     * Entries must stay in the same order as the index constants above, since each constant is a
     * position in this array.
     */
    public static final int[] RangeSeekBar = { 2130968886, 2130968887, 2130968888, 2130968911, 2130968917, 2130968918, 2130969001, 2130969071 };
  }
}
