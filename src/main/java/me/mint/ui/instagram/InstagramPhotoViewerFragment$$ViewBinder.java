/*
 * Finds the ViewPager with id pager, stores it in the photo viewer fragment's mViewPager, and
 * nulls that field on unbind.
 */
package me.mint.ui.instagram;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class InstagramPhotoViewerFragment$$ViewBinder<T extends InstagramPhotoViewerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout lacks this id, and the string names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
    }
}
