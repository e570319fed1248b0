/*
 * Connects the view fields of a DetailsLayout to the children of an inflated view tree, and
 * disconnects them again. bind looks up each resource id in source through the Finder and stores
 * the result on the target. The field name passed alongside each id appears in the error raised
 * when a required view is missing. unbind sets the same ten fields back to null so the layout no
 * longer holds its child views.
 */
package me.mint.ui.profile.view;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class DetailsLayout$$ViewBinder<T extends me.mint.ui.profile.view.DetailsLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each TextView field goes through castView, which checks the found view against the field's
    // type before it is assigned.
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.name_comma_text, "field 'nameCommaText'");
    target.nameCommaText = finder.castView(view, R.id.name_comma_text, "field 'nameCommaText'");
    view = finder.findRequiredView(source, R.id.age_text, "field 'ageText'");
    target.ageText = finder.castView(view, R.id.age_text, "field 'ageText'");
    view = finder.findRequiredView(source, R.id.like_text, "field 'likeText'");
    target.likeText = finder.castView(view, R.id.like_text, "field 'likeText'");
    view = finder.findRequiredView(source, R.id.distance_text, "field 'distanceText'");
    target.distanceText = finder.castView(view, R.id.distance_text, "field 'distanceText'");
    view = finder.findRequiredView(source, R.id.about_text, "field 'aboutText'");
    target.aboutText = finder.castView(view, R.id.about_text, "field 'aboutText'");
    view = finder.findRequiredView(source, R.id.education_text_view, "field 'educationText'");
    target.educationText = finder.castView(view, R.id.education_text_view, "field 'educationText'");
    // The two section containers are stored as plain View, so no cast is needed and any view type
    // with this id is accepted.
    view = finder.findRequiredView(source, R.id.education_layout, "field 'educationLayout'");
    target.educationLayout = view;
    view = finder.findRequiredView(source, R.id.work_text_view, "field 'workText'");
    target.workText = finder.castView(view, R.id.work_text_view, "field 'workText'");
    view = finder.findRequiredView(source, R.id.work_layout, "field 'workLayout'");
    target.workLayout = view;
  }

  /**
   * Must clear every field that bind assigns; a field bound above but not nulled here keeps its
   * view referenced.
   */
  @Override public void unbind(T target) {
    target.nameText = null;
    target.nameCommaText = null;
    target.ageText = null;
    target.likeText = null;
    target.distanceText = null;
    target.aboutText = null;
    target.educationText = null;
    target.educationLayout = null;
    target.workText = null;
    target.workLayout = null;
  }
}
