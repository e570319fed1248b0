/*
 * Lays out tab views in a row and paints a colored selection bar beneath them, plus an optional
 * full-width underline and vertical separators between tabs. setScrollPosition stores the starting
 * tab and the fraction moved toward the next one. onDraw turns those two values into the bar's
 * position and blended color. Colors come from a custom TabColorizer when one is set, otherwise
 * from the built-in SimpleTabColorizer. Setting indicator or divider colors clears the custom one.
 * Setters only change fields and paints, and only some of them request a redraw.
 */
package me.mint.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout{

    private final Paint indicatorPaint;
    private final Paint underlinePaint;
    private final Paint dividerPaint;
    /**
     * The fraction of the strip height a divider spans. onDraw clamps it to 0..1, so 0.5 gives a
     * centered line half as tall as the strip.
     */
    private final float dividerHeightRatio;

    private int indicatorThickness;
    /**
     * -1 means the bar takes the selected tab's width; any other value is a width in pixels.
     */
    private int indicatorFixedWidth = -1;
    private boolean indicatorVisible = true;
    private boolean underlineVisible = false;

    /**
     * The tab the bar starts from; together with positionOffset, the fraction 0..1 it has moved
     * toward the next tab, this drives onDraw.
     */
    private int selectedPosition;
    private float positionOffset;

    private int selectedTextColor;
    private byte selectedTabTextAlpha;
    private int unselectedTextColor;
    private byte unselectedTabTextAlpha;
    private final SimpleTabColorizer defaultColorizer;
    private SlidingTabLayout.TabColorizer customTabColorizer;

    private int underlineThickness;
    private int underlineInset;


    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default when it has no background, so this is needed for
        // the bar, underline and dividers to paint at all.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        final TypedValue outValue = new TypedValue();
        // Follows references while resolving, so outValue.data holds the theme foreground color
        // itself.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        unselectedTabTextAlpha = 0x20;
        unselectedTextColor = withAlpha(themeForegroundColor, selectedTabTextAlpha);
        selectedTabTextAlpha = 0x26;
        selectedTextColor = withAlpha(themeForegroundColor, selectedTabTextAlpha);

        defaultColorizer = new SimpleTabColorizer();
        // With a single-entry palette, every tab's bar uses this color until setIndicatorColors
        // replaces it.
        defaultColorizer.setColors(0xFF33B5E5);
        defaultColorizer.setDividerColors(withAlpha(themeForegroundColor, unselectedTabTextAlpha));

        // The underline starts zero pixels thick, so it draws nothing until setStripThickness
        // gives it height; the inset also starts at zero.
        underlineInset = underlineThickness = (int) (0 * density);

        underlinePaint = new Paint();
        underlinePaint.setColor(selectedTextColor);
        // 3 dp converted to pixels with the screen density.
        indicatorThickness = (int) (3 * density);
        indicatorPaint = new Paint();
        indicatorFixedWidth = -1;
        dividerHeightRatio = 0.5f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1f * density));
    }

    /**
     * Called only from onDraw once at least one child exists. It uses the selected tab's own width
     * rather than an interpolated one, so during a scroll the bar keeps the starting tab's width.
     */
    private int getIndicatorWidth() {
        if (indicatorFixedWidth == -1) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            return (right - left);
        } else {
            return indicatorFixedWidth;
        }
    }

    void setTabTextAlpha(byte alpha) {
        this.unselectedTabTextAlpha = alpha;
    }

    /**
     * Applies whatever selected alpha is stored at call time, so setSelectedTabTextAlpha must come
     * first to take effect. It also recolors the underline.
     */
    void setSelectedTextColor(int color) {
        selectedTextColor = withAlpha(color, selectedTabTextAlpha);
        underlinePaint.setColor(selectedTextColor);
        invalidate();
    }

    /**
     * positionOffset is the fraction of the way toward tab position + 1; onDraw interpolates only
     * when it is above zero.
     */
    void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * A non-null colorizer overrides the default palette for both bar and divider colors.
     */
    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * No invalidate here; the change shows on the next redraw, as with setUnderlineVisible and
     * setIndicatorFixedWidth.
     */
    void setIndicatorEnabled(boolean visibility) {
        this.indicatorVisible = visibility;
    }

    /**
     * Clears any custom colorizer so the default palette, now holding these colors, is used.
     * Colors cycle by tab index, so at least one is needed.
     */
    void setIndicatorColors(int... colors) {
        customTabColorizer = null;
        defaultColorizer.setColors(colors);
        invalidate();
    }

    void setSelectedTabTextAlpha(byte alpha) {
        this.selectedTabTextAlpha = alpha;
    }

    /**
     * The bar and the underline share one pixel thickness.
     */
    void setStripThickness(int thickness) {
        indicatorThickness = underlineThickness = thickness;
        invalidate();
    }

    public void setUnderlineVisible(boolean visible) {
        this.underlineVisible = visible;
    }

    /**
     * Also drops the custom colorizer, which affects bar colors as well as divider colors.
     */
    void setDividerColors(int... colors) {
        customTabColorizer = null;
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }

    /**
     * The number of pixels trimmed from both the left and right ends of the underline.
     */
    void setUnderlineInset(int inset) {
        this.underlineInset = inset;
        invalidate();
    }

    void setIndicatorFixedWidth(int indicatorFixedWidth) {
        this.indicatorFixedWidth = indicatorFixedWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();

        // Clamped so a divider never exceeds the strip height; with 0.5 and a 48 px strip,
        // dividers are 24 px.
        final float thickness = Math.min(Math.max(0f, dividerHeightRatio), 1f);
        final int dividerHeightPx = (int) (thickness * height);

        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null ? customTabColorizer : defaultColorizer;

        // Thick colored underline below the current selection
        if (indicatorVisible && childCount > 0) {
            // selectedPosition must be a valid child index here.
            View selectedIndicator = getChildAt(selectedPosition);
            int left = selectedIndicator.getLeft();
            int right = selectedIndicator.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Moves the bar only while scrolling and only when a next tab exists; at the last tab
            // it stays put.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // blendColors weights nextColor by positionOffset: a red channel of 0 moving
                    // toward 200 at offset 0.25 gives 50.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextIndicator = getChildAt(selectedPosition + 1);
                // With the current tab at 0..100, the next at 100..200 and an offset of 0.25, left
                // becomes 25 and right becomes 125.
                left = (int) (positionOffset * nextIndicator.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextIndicator.getRight() +
                        (1.0f - positionOffset) * right);
            }

            indicatorPaint.setColor(color);

            // Centers the bar on the interpolated span, flush with the bottom edge. In the example
            // midX is 75, and a 100 px selected tab gives a bar from 25 to 125.
            int midX = (right + left) / 2;
            int halfIndicatorWidth = getIndicatorWidth() / 2;

            canvas.drawRect(midX - halfIndicatorWidth, height - indicatorThickness,
                    midX + halfIndicatorWidth, height, indicatorPaint);
        }

        // Thin underline along the entire bottom edge
        if (underlineVisible) {
            canvas.drawRect(underlineInset, height - underlineThickness,
                    getWidth() - underlineInset, height, underlinePaint);
        }

        // Vertical separators between the tabs
        if (getShowDividers() != SHOW_DIVIDER_NONE) {
            // Reached only when LinearLayout's showDividers setting is not none. The lines are
            // painted with dividerPaint, not a divider drawable, and centered vertically: a 48 px
            // strip with 24 px dividers puts the top at 12.
            int separatorTop = (height - dividerHeightPx) / 2;
            // Stops before the last child, so a line sits only at the right edge of each tab that
            // has a neighbor.
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                dividerPaint.setColor(tabColorizer.getDividerColor(i));
                canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                        separatorTop + dividerHeightPx, dividerPaint);
            }
        }
    }

    /**
     * A default palette that picks by position modulo array length, so with two colors tab 3 gets
     * colors[1]. Each array must be set and non-empty before onDraw reads it.
     */
    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] colors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return colors[position % colors.length];
        }

        void setColors(int... colors) {
            this.colors = colors;
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setDividerColors(int... colors) {
            this.dividerColors = colors;
        }

    }

    /**
     * Keeps the RGB channels and replaces the alpha channel.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Mixes each channel linearly: ratio 1 returns color1's RGB and 0 returns color2's. Color.rgb
     * makes the result opaque.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

}
