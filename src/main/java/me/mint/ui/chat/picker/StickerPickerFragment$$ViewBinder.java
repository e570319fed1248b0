/*
 * Finds the sticker RecyclerView in a view hierarchy and stores it in the fragment's field, then
 * clears that field again on unbind.
 */
package me.mint.ui.chat.picker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class StickerPickerFragment$$ViewBinder<T extends StickerPickerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout, and the string names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.recycler_stickers, "field 'mStickersRecyclerView'");
        target.mStickersRecyclerView = finder.castView(view, R.id.recycler_stickers, "field 'mStickersRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mStickersRecyclerView = null;
    }
}
