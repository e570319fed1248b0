/*
 * Finds the photo image, created-date text and caption text of one Instagram page, stores them in
 * a ViewHolder, and nulls all three on unbind.
 */
package me.mint.ui.instagram;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;

public class InstagramPhotosAdapter$ViewHolder$$ViewBinder<T extends InstagramPhotosAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws, naming its field, when its id is missing, so the page layout must
        // contain all three ids.
        view = finder.findRequiredView(source, R.id.instagram_photo, "field 'photoImageView'");
        target.photoImageView = finder.castView(view, R.id.instagram_photo, "field 'photoImageView'");
        view = finder.findRequiredView(source, R.id.instagram_created_date, "field 'createdDateText'");
        target.createdDateText = finder.castView(view, R.id.instagram_created_date, "field 'createdDateText'");
        view = finder.findRequiredView(source, R.id.instagram_caption, "field 'captionText'");
        target.captionText = finder.castView(view, R.id.instagram_caption, "field 'captionText'");
    }

    @Override
    public void unbind(T target) {
        target.photoImageView = null;
        target.createdDateText = null;
        target.captionText = null;
    }
}
