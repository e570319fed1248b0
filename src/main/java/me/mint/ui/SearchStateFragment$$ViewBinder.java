/*
 * Wires SearchStateFragment's five view fields to the layout views with matching ids, casting each
 * to its field type. unbind nulls all five again. bind fails on any missing id, so the fragment's
 * layout must contain every one of them.
 */
package me.mint.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;
import me.mint.ui.view.CircleView;

public class SearchStateFragment$$ViewBinder<T extends SearchStateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
    // mSearchLayout is typed as a plain View, so no cast is needed.
    target.mSearchLayout = view;
    view = finder.findRequiredView(source, R.id.circle_view1, "field 'mCircleView1'");
    target.mCircleView1 = finder.castView(view, R.id.circle_view1, "field 'mCircleView1'");
    view = finder.findRequiredView(source, R.id.circle_view2, "field 'mCircleView2'");
    target.mCircleView2 = finder.castView(view, R.id.circle_view2, "field 'mCircleView2'");
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'mAvatarImage'");
    target.mAvatarImage = finder.castView(view, R.id.avatar_image, "field 'mAvatarImage'");
    view = finder.findRequiredView(source, R.id.looking_for_people_label, "field 'mLookingForPeopleLabel'");
    target.mLookingForPeopleLabel = finder.castView(view, R.id.looking_for_people_label, "field 'mLookingForPeopleLabel'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the fragment outlive its views without holding them. It also lets
    // the null checks in SearchStateFragment tell that the views are gone.
    target.mSearchLayout = null;
    target.mCircleView1 = null;
    target.mCircleView2 = null;
    target.mAvatarImage = null;
    target.mLookingForPeopleLabel = null;
  }
}
