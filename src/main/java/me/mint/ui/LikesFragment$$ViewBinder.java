/*
 * Connects the likes screen's four views to its fields: bind looks up each required view by id,
 * casts it to the field's declared type and assigns it, and unbind sets every field back to null.
 */
package me.mint.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;
import me.mint.ui.view.SlidingTabLayout;

public class LikesFragment$$ViewBinder<T extends LikesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required view missing from the layout makes the lookup fail with the quoted field
    // description, so renaming an id in the layout must be matched here.
    view = finder.findRequiredView(source, R.id.likes_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.likes_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.new_admirers_layout, "field 'mNewAdmirersLayout'");
    target.mNewAdmirersLayout = finder.castView(view, R.id.new_admirers_layout, "field 'mNewAdmirersLayout'");
    view = finder.findRequiredView(source, R.id.new_admirers_text, "field 'mNewAdmirersText'");
    target.mNewAdmirersText = finder.castView(view, R.id.new_admirers_text, "field 'mNewAdmirersText'");
    view = finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mNewAdmirersLayout = null;
    target.mNewAdmirersText = null;
    target.mSlidingTabLayout = null;
  }
}
