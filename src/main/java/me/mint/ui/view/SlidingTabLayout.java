package me.mint.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.mint.R;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link android.app.Activity} or {@link android.support.v4.app.Fragment} call
 * {@link #setViewPager(ViewPager)} providing it the ViewPager this layout is being used for.
 * <p>
 * The colors can be customized in two ways. The first and simplest is to provide an array of colors
 * via {@link #setSelectedIndicatorColors(int...)} and {@link #setDividerColors(int...)}. The
 * alternative is via the {@link TabColorizer} interface which provides you complete control over
 * which color is used for any individual position.
 * <p>
 * The views used as tabs can be customized by calling {@link #setCustomTabView(int, int)},
 * providing the layout ID of your custom layout.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Supplies the icons shown in the tabs. Implemented by the pager adapter when custom tab icons are used */
    public interface TabIconProvider {

        /**
         * Returns the icon of the tab
         *
         * @param position Position of the tab who's icon is being requested
         */
        Drawable getTabIcon(int position);
    }

    /** Allows complete control over the colors drawn in the tab layout. Set with
     * {@link #setCustomTabColorizer(TabColorizer)}.  */
    public interface TabColorizer {

        /**
         * Returns the indicator color for the tab at <code>position</code>.
         *
         * @param position The tab position
         */
        int getIndicatorColor(int position);

        /**
         * Returns the divider color for the tab at <code>position</code>.
         *
         * @param position The tab position
         */
        int getDividerColor(int position);
    }


    /** Padding in dp of the default tab view */
    private static final int TAB_TEXT_OFFSET_DP = 16;

    /** Default scroll offset in dp used when scrolling to a tab */
    private static final int TAB_SCROLL_OFFSET_DP = 24;

	/** ViewPager that this layout is responsible for binding to */
	private ViewPager viewPager;

	/** Sliding tab strip */
    private final SlidingTabStrip tabStrip;

    /** Scroll offset applied when scrolling to a tab */
    private final int tabScrollOffset;

    /** Listener used to forward on page change messages */
	private ViewPager.OnPageChangeListener pageChangeListener;

	/** Listener registered with the bound ViewPager */
	private final InternalPageChangeListener internalPageChangeListener = new InternalPageChangeListener();

	/** Holds populated content descriptions */
    private final SparseArray<String> contentDescriptions = new SparseArray<String>();

    /** Maps indexes to beacon images */
    private final Map<Integer, ImageView> beaconImages = new HashMap<Integer, ImageView>(2);

    /**
     * Keyed by tab position. A listener runs before the pager is moved to that tab.
     */
    private final Map<Integer, OnClickListener> customTabClickListeners = new HashMap<Integer, OnClickListener>(2);

    /**
     * 0 means no custom layout, and populateTabStrip then uses createDefaultTabView.
     */
    private int customTabLayoutRes;
    private int customTabTitleId;
    /**
     * Stays 0 unless the three-argument setCustomTabView is used.
     */
    private int customTabIconId;

    /** Same width for all tabs */
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);

        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // Example: 24 dp at a density of 2.0 gives 48 px.
        tabScrollOffset = (int) (TAB_SCROLL_OFFSET_DP * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the colorizer that picks the indicator and divider colors per tab.
     *
     * @param tabColorizer Colorizer to use
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Sets whether tab width should be calculated dynamically based on the number of children
     * in the tab layout. If <code>true</code>, then the tabs will be of uniform widths.
     *
     * @param enabled Denotes whether to activate or not
     */
    public void setDistributeEvenly(boolean enabled) {
        distributeEvenly = enabled;
    }

    /**
     * Sets the alpha of the tab dividers.
     *
     * @param tabTextAlpha opacity of the dividers
     */
    public void setDividerAlpha(byte tabTextAlpha) {
        tabStrip.setTabTextAlpha(tabTextAlpha);
    }

    /**
     * Sets the colors to be used for tab dividers.
     *
     * @param colorsInHexFormat List of Colors
     */
    public void setDividerColors(int... colorsInHexFormat) {
        tabStrip.setDividerColors(colorsInHexFormat);
    }

    /**
     * Sets the alpha of the bottom border.
     *
     * @param tabTextAlpha opacity of the bottom border
     */
    public void setBottomBorderAlpha(byte tabTextAlpha) {
        tabStrip.setSelectedTabTextAlpha(tabTextAlpha);
    }

    /**
     * Sets the color of the bottom border.
     *
     * @param tabTextColor color of the bottom border
     */
    public void setBottomBorderColor(int tabTextColor) {
        tabStrip.setSelectedTextColor(tabTextColor);
    }

    /**
     * Sets the margin of the bottom border.
     */
    public void setBottomBorderMargin(int marginInDp) {
        tabStrip.setUnderlineInset(marginInDp);
    }

    /**
     * Set the content description of a tab.
     *
     * @param tabNumber        The tab number
     * @param contentDescription Description
     */
    public void setContentDescription(final int tabNumber, final String contentDescription)
    {
        // Stored by tab index and applied only while the tab strip is populated, so it must be set
        // before setViewPager.
        contentDescriptions.put(tabNumber, contentDescription);
    }

    /**
     * This will set a click listener for a tab at the selected position,
     * so you can set listeners on the custom created tabs
     *
     * @param position Index of the tab
     * @param listener Register the listener
     * @see #setCustomTabView(int, int)
     * @see #setCustomTabView(int, int, int)
     */
    public void setCustomTabClickListener(int position, OnClickListener listener) {
        // Must be registered before any tab is clicked. The lookup happens at click time, so it
        // may come after setViewPager.
        customTabClickListeners.put(position, listener);
    }

    /**
     * Set the custom layout to be inflated for the tab views.
     *
     * @param layoutResId Layout id to be inflated
     * @param titleId     Id of the {@link TextView} in the inflated view
     */
    public void setCustomTabView(int layoutResId, int titleId) {
        // Read only in populateTabStrip, so it must be called before setViewPager to take effect.
        customTabLayoutRes = layoutResId;
        customTabTitleId = titleId;
    }

    /**
     * Set the custom layout to be inflated for the tab views.
     *
     * @param layoutResId Layout id to be inflated
     * @param titleId     Id of the {@link TextView} in the inflated Tab view
     * @param iconId      Id of the {@link ImageView} in the inflated Tab view
     */
    public void setCustomTabView(int layoutResId, int titleId, int iconId) {
        customTabLayoutRes = layoutResId;
        customTabTitleId = titleId;
        customTabIconId = iconId;
    }

    /**
     * @param show   {@code true} to show the tabs underline
     */
    public void setShowBottomBorder(boolean show) {
        tabStrip.setUnderlineVisible(show);
    }

    /**
     * Sets how dividers are shown between the tabs.
     *
     * @param showDividers Divider flags passed on to the tab strip
     */
    public void setShowDividers(int showDividers) {
        tabStrip.setShowDividers(showDividers);
    }

    /**
     * Set the listener that receives the forwarded page change callbacks.
     *
     * @param listener Listener to be registered
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Sets the colors to be used for the underline indicator.
     *
     * @param colors Single or Array of colours
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setIndicatorColors(colors);
    }

    /**
     * Set the thickness of the underneath bar that slides
     *
     * @param thickness The thickness of the underneath bar
     */
    public void setSelectedIndicatorThickness(int thickness) {
        tabStrip.setStripThickness(thickness);
    }

    /**
     * Sets the width of the underneath bar.
     *
     * @param width the width of the underneath bar
     */
    public void setSelectedIndicatorWidth(int width) {
        tabStrip.setIndicatorFixedWidth(width);
    }

    /**
     * Sets whether the selected indicator is shown
     *
     * @param show Set 'true' to show the Indicator
     */
    public void setShowIndicator(boolean show) {
        tabStrip.setIndicatorEnabled(show);
    }

    /**
     * Set the {@link ViewPager} for us to listen to.
     *
     * @param viewPager View pager whose tabs need to be set
     */
    public void setViewPager(ViewPager viewPager) {
        // Existing tabs are removed first, so calling this again does not duplicate them. A null
        // pager leaves the strip empty.
        tabStrip.removeAllViews();

        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(internalPageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            // The single listener instance is registered with the pager once per binding.
            viewPager.addOnPageChangeListener(internalPageChangeListener);
            populateTabStrip();
        }
    }

    /**
     * Create a default view to be used for tabs. This is called if a custom tab view is not set via
     * {@link #setCustomTabView(int, int)}.
     * <p>
     * If you override this method, set text color and font size to make tab fit in the layout
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        // LinearLayout.LayoutParams are set here because populateTabStrip casts to that type when
        // distributeEvenly is on.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);

        // Implements ripple background, if supported
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        // Assume that we want the tabs text in ALL CAPS
        textView.setAllCaps(true);

        // Proportional to all-side padding based on density
        final int padding = (int) (TAB_TEXT_OFFSET_DP * getResources().getDisplayMetrics().density);
        // Example: 16 dp at a density of 3.0 gives 48 px on every side.
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    /**
     * @return {@link Map} of the Beacon images with tab positions for key
     */
    public Map<Integer, ImageView> getIdToBeaconImageMap() {
        return beaconImages;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // Realigns the strip with the pager's current page once the view is attached.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Populate the data for this Layout, assumes the {@link ViewPager} used with this layout
     * provides the tab text
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener();

        // Tabs are rebuilt in adapter order, so tab index i always matches page i.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView textView = null;
            ImageView iconView = null;

            if (customTabLayoutRes != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(customTabLayoutRes, tabStrip,
                        false);
                textView = (TextView) tabView.findViewById(customTabTitleId);
                iconView = (ImageView) tabView.findViewById(customTabIconId);
                // Beacon images are kept only for tabs whose custom layout contains
                // tab_beacon_image.
                ImageView beaconImage = (ImageView)tabView.findViewById(R.id.tab_beacon_image);

                if (beaconImage != null) {
                    beaconImages.put(i, beaconImage);
                }
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }
            
            // When there is no separate title view, a tab view that is itself a TextView shows the
            // title.
            if (textView == null && TextView.class.isInstance(tabView)) {
                textView = (TextView) tabView;
            }

            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Width 0 with weight 1 splits the strip's width equally among the tabs.
                lp.width = 0;
                lp.weight = 1;
            }

            if (iconView != null) {
                // If the custom layout has an icon view, the adapter must implement
                // TabIconProvider, or this cast throws.
                iconView.setImageDrawable(((TabIconProvider)adapter).getTabIcon(i));

            }

            if (textView != null) {
                textView.setText(adapter.getPageTitle(i));
            }

            tabView.setOnClickListener(tabClickListener);
            String desc = contentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);

            // Select the tab of the current page
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }

    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Indexes outside the current tab range are ignored, including while the strip is empty.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // The first tab at rest stays flush left. Everywhere else the tab is scrolled
            // tabScrollOffset in from the edge. Example: left 300, offset 48, scroll to 252.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= tabScrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {

        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            tabStrip.setScrollPosition(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // Example: halfway (0.5) past a 200 px tab adds 100 px, so the strip follows the drag.
            int extraOffset = (int) (positionOffset * (selectedTitle != null ? selectedTitle.getWidth() : 0));
            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Kept so that b() knows whether the page change came without a drag.
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int pagePosition) {
            // During a drag onPageScrolled already moves the strip, so it is repositioned here
            // only when the state is idle.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setScrollPosition(pagePosition, 0f);
                scrollToTab(pagePosition, 0);
            }

            // mark only the currently selected tab as selected
            for(int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(pagePosition == i);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(pagePosition);
            }
        }
    }

    private class TabClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // The tab index is found by comparing view identity against the strip's children.
                if (v == tabStrip.getChildAt(i)) {
                    final OnClickListener tabClickListener = customTabClickListeners.get(i);
                    if (tabClickListener != null) {
                        tabClickListener.onClick(v);
                    }
                    // True only when the clicked tab is adjacent to the current page. Farther
                    // jumps pass false.
                    boolean smoothScroll = Math.abs(viewPager.getCurrentItem() - i) == 1;
                    viewPager.setCurrentItem(i, smoothScroll);
                    return;
                }
            }
        }
    }

}
