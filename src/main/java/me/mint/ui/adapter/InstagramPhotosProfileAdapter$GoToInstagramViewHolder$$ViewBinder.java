/*
 * Resolves the view with id go_to_instagram_image in the bound layout and stores it in the
 * holder's image field, then nulls that field on unbind; findRequiredView throws when the id is
 * absent.
 */
package me.mint.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class InstagramPhotosProfileAdapter$GoToInstagramViewHolder$$ViewBinder<T extends InstagramPhotosProfileAdapter.GoToInstagramViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_to_instagram_image, "field 'goToInstagramView'");
    target.goToInstagramView = finder.castView(view, R.id.go_to_instagram_image, "field 'goToInstagramView'");
  }

  @Override public void unbind(T target) {
    target.goToInstagramView = null;
  }
}
