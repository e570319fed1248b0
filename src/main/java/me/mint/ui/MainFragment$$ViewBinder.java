/*
 * Binds the views of a MainFragment layout to the fragment's fields and connects the nearby-active
 * button's click to toggleNearbyActive. bind looks each view up by id through the Finder, casting
 * where the field type is narrower than View. findRequiredView fails when an id is absent, naming
 * the field in its message. unbind clears every bound field so the fragment no longer holds the
 * views.
 */
package me.mint.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;
import me.mint.ui.view.SlidingTabLayout;
import me.mint.ui.view.SwipeDisablingViewPager;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mDrawerToggle = (View) finder.findRequiredView(source, R.id.drawer_toggle, "field 'mDrawerToggle'");
        target.mBackButton = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.back_button, "field 'mBackButton'"), R.id.back_button, "field 'mBackButton'");
        target.mSlidingTabLayout = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'"), R.id.sliding_tab_layout, "field 'mSlidingTabLayout'");
        target.mSearchLayout = (View) finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
        target.mOpenSearchButton = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.open_search_button, "field 'mOpenSearchButton'"), R.id.open_search_button, "field 'mOpenSearchButton'");
        target.mOpenedSearchLayout = (View) finder.findRequiredView(source, R.id.opened_search_layout, "field 'mOpenedSearchLayout'");
        target.mSearchEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_edit_text, "field 'mSearchEditText'"), R.id.search_edit_text, "field 'mSearchEditText'");
        target.mViewPager = (SwipeDisablingViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
        target.mDrawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
        // The button view is looked up once and serves both the field and the click listener.
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // rapid taps toggle only once.
        View view = (View) finder.findRequiredView(source, R.id.main_open_nearby_active_button, "field 'mOpenNearbyActiveButton' and method 'toggleNearbyActive'");
        target.mOpenNearbyActiveButton = (ImageButton) finder.castView(view, R.id.main_open_nearby_active_button, "field 'mOpenNearbyActiveButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.toggleNearbyActive();
            }
        });
        target.mOpenNearbyActivePopup = (View) finder.findRequiredView(source, R.id.open_nearby_active_hint, "field 'mOpenNearbyActivePopup'");
        target.mOpenNearbyActivePopupTouchHandler = (View) finder.findRequiredView(source, R.id.open_nearby_active_hint_touch_handler, "field 'mOpenNearbyActivePopupTouchHandler'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener set in bind stays on the
        // button view.
        target.mDrawerToggle = null;
        target.mBackButton = null;
        target.mSlidingTabLayout = null;
        target.mSearchLayout = null;
        target.mOpenSearchButton = null;
        target.mOpenedSearchLayout = null;
        target.mSearchEditText = null;
        target.mViewPager = null;
        target.mDrawerLayout = null;
        target.mOpenNearbyActiveButton = null;
        target.mOpenNearbyActivePopup = null;
        target.mOpenNearbyActivePopupTouchHandler = null;
    }
}
