/*
 * View binding that sets the sticker holder's image field from the view with the sticker image id,
 * failing if it is missing, and nulls the field on unbind.
 */
package me.mint.ui.adapter;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class StickerAdapter$StickerViewHolder$$ViewBinder<T extends me.mint.ui.adapter.StickerAdapter.StickerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mStickerImageView = finder.castView(finder.findRequiredView(source, me.mint.R.id.image_sticker, "field 'mStickerImageView'"), me.mint.R.id.image_sticker, "field 'mStickerImageView'");
  }

  @Override public void unbind(T target) {
    target.mStickerImageView = null;
  }
}
