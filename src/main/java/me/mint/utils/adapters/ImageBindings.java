package me.mint.utils.adapters;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

/**
 * Binding adapters for images.
 */
public class ImageBindings {

  /**
   * Shows the drawable resource; 0 (the value the bindings use when they have no item) clears the
   * image.
   */
  public static void setImage(ImageView imageView, @DrawableRes int imageRes) {
    imageView.setImageResource(imageRes);
  }
}
