/*
 * Wires a drawer item's icon and title text into a DrawerAdapter.DrawerItemViewHolder by resource
 * id. It clears both fields on unbind.
 */
package me.mint.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;

public class DrawerAdapter$DrawerItemViewHolder$$ViewBinder<T extends DrawerAdapter.DrawerItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required, and a missing one fails with its field description.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_image, "field 'iconImageView'");
    target.iconImageView = finder.castView(view, R.id.icon_image, "field 'iconImageView'");
    view = finder.findRequiredView(source, R.id.item_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.item_text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.iconImageView = null;
    target.textView = null;
  }
}
