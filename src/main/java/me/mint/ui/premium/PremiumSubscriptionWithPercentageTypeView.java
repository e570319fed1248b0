/*
 * A subscription box that also shows how much the plan saves. When it becomes checked, it shows
 * the percentage text and grows the container to its current height plus the header height. When
 * it becomes unchecked, it hides the text and resets the frame and container to a fixed width with
 * wrapped height. setupView adds the formatted percentage to the base texts.
 */
package me.mint.ui.premium;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import timber.log.Timber;

import me.mint.R;

public class PremiumSubscriptionWithPercentageTypeView extends PremiumSubscriptionTypeView {

    @Bind(R.id.save_percentage_text)
    TextView mPercentageOfPriceSavedText;

    public PremiumSubscriptionWithPercentageTypeView(Context context) {
        super(context);
    }

    public PremiumSubscriptionWithPercentageTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PremiumSubscriptionWithPercentageTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Both views get the same LayoutParams object, with the width from
     * buy_premium_chooser_box_width and a wrap_content height.
     */
    private void collapseLayout() {
        int width = (int) getResources().getDimension(R.dimen.buy_premium_chooser_box_width);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        mLayoutFrame.setLayoutParams(layoutParams);
        mLayoutContainer.setLayoutParams(layoutParams);
    }

    private void expandLayoutHeight() {
        final int getHeaderHeight = (int) getResources().getDimension(R.dimen.get_premium_header_height);
        // The measure result is only logged; the new height comes from getHeight, the last
        // laid-out height. Example: a container 200 px tall with a 48 px header height becomes 248
        // px.
        mLayoutContainer.measure(MeasureSpec.makeMeasureSpec(mLayoutContainer.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int currentLayoutHeight = mLayoutContainer.getHeight();
        // Before the first layout pass the height is still unknown
        if (currentLayoutHeight != 0) {
            Timber.d("setChecked currentLayoutHeight %s, getMeasuredHeight %s, mLayoutFrame measured height %s",
                    currentLayoutHeight,
                    mLayoutContainer.getMeasuredHeight(),
                    mLayoutFrame.getMeasuredHeight()
            );
            setLayoutHeight(currentLayoutHeight + getHeaderHeight);
        }
    }

    /**
     * The container's LayoutParams object is given to the frame first and then set again on the
     * container, so both views share it and end up with the same height.
     */
    private void setLayoutHeight(int layoutHeight) {
        ViewGroup.LayoutParams layoutParams = mLayoutContainer.getLayoutParams();
        layoutParams.height = layoutHeight;
        mLayoutFrame.setLayoutParams(layoutParams);

        layoutParams = mLayoutContainer.getLayoutParams();
        layoutParams.height = layoutHeight;
        mLayoutContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void setChecked(boolean checked) {
        // The old value is captured before super.setChecked updates the field, because afterwards
        // the two would always be equal.
        boolean previousChecked = this.checked;
        super.setChecked(checked);
        if (previousChecked != checked) {
            if (checked) {
                mPercentageOfPriceSavedText.setVisibility(VISIBLE);
                expandLayoutHeight();
            } else {
                mPercentageOfPriceSavedText.setVisibility(GONE);
                collapseLayout();
            }
        }
    }


    public void setupView(final int percentageOfPriceSaved, final String subscriptionPrice, final String subscriptionLength) {
        super.setupView(subscriptionPrice, subscriptionLength);
        // The save_percentage_from_price string resource formats the integer into the displayed
        // text.
        mPercentageOfPriceSavedText.setText(getResources().getString(R.string.save_percentage_from_price, percentageOfPriceSaved));
    }
}
