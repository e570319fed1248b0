package me.mint.utils.adapters;

import android.support.v4.view.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binding adapters for pagers.
 */
public class ViewPagerBindings {

  /**
   * Lets the indicator follow the pager's pages and page changes. The login binding calls this
   * before it gives the pager its adapter, so a pager without one is followed once it gets it.
   */
  public static void bindIndicator(final CirclePageIndicator indicator, ViewPager viewPager) {
    if (viewPager.getAdapter() != null) {
      indicator.setViewPager(viewPager);
    } else {
      viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> {
        if (newAdapter != null) {
          indicator.setViewPager(pager);
        }
      });
    }
  }
}
