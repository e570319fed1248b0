/*
 * Gives ViewPager's page-change callback a name in this package, adding nothing.
 */
package me.mint.ui.view;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
