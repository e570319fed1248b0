package me.mint.utils.adapters;

import android.support.v4.view.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binding adapters for pagers.
 */
public class ViewPagerBindings {

  /**
   * Lets the indicator follow the pager's pages and page changes.
   */
  public static void bindIndicator(CirclePageIndicator indicator, ViewPager viewPager) {
    indicator.setViewPager(viewPager);
  }
}
