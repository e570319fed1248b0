/*
 * Finds an activity's content root, the view with id android.R.id.content; the shared
 * contentViewFinder constant does this through ButterKnife.
 */
package me.mint;

import android.view.ViewGroup;

import butterknife.ButterKnife;

import me.mint.ui.RxAppCompatActivity;

public interface ContentViewFinder {
  ContentViewFinder contentViewFinder = activity -> ButterKnife.findById(activity, android.R.id.content);

  ViewGroup findContentView(RxAppCompatActivity activity);
}
