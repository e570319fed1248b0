package me.mint;

/**
 * The app's styleable attribute arrays, for the custom views that read their XML attributes by
 * index. The order of each array is the one aapt gives (see res/values/attrs.xml).
 */
public final class AppResources {

  public static final class Styleable {
    /** 0: android:checked. */
    public static final int[] ToggleImageButton = R.styleable.ToggleImageButton;
    /** 0: ratioSide, 1: ratio. */
    public static final int[] ResizableImageView = R.styleable.ResizableImageView;
    /** 0: cornerRadius. Read by RoundedCornerLayout, RoundedLinearLayout and RoundedRelativeLayout. */
    public static final int[] RoundedCornerLayout = R.styleable.RoundedCornerLayout;
  }
}
