/*
 * Reuses the library's crop screen. After the menu is created, it retitles the crop menu item to
 * the app's "choose" string when that item exists.
 */
package me.mint.ui;

import android.view.Menu;
import android.view.MenuItem;

import me.mint.R;

public class CropImageActivity extends com.theartofdev.edmodo.cropper.CropImageActivity {

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    boolean result = super.onCreateOptionsMenu(menu);
    MenuItem item = menu.findItem(R.id.crop_image_menu_crop);
    if (item != null) {
      item.setTitle(R.string.choose);
    }
    return result;
  }
}
