/*
 * A selectable subscription box that shows a period label and a price. Every constructor inflates
 * the same layout into this view and binds its children. setChecked switches between a highlighted
 * style and a grey style, and setupView fills in the two texts. The save-percentage view is hidden
 * here; the subclass shows it when checked.
 */
package me.mint.ui.premium;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.mint.R;

public class PremiumSubscriptionTypeView extends RelativeLayout {

    @Bind(R.id.premium_price_background)
    View mPremiumPriceBackground;
    @Bind(R.id.premium_chooser_box_frame_layout)
    View mLayoutFrame;
    @Bind(R.id.premium_period_text)
    TextView mPremiumPeriodText;
    @Bind(R.id.price_text)
    TextView mPriceText;
    @Bind(R.id.premium_chooser_layout_container)
    View mLayoutContainer;
    @Bind(R.id.save_percentage_text)
    View mSavePercentageText;
    /**
     * Starts false, so initView draws the unchecked style; the subclass reads it to detect
     * changes.
     */
    protected boolean checked;

    public PremiumSubscriptionTypeView(Context context) {
        super(context);
        initView();
    }

    public PremiumSubscriptionTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PremiumSubscriptionTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Sets the colors and backgrounds of the price area, frame and period text for the current
     * checked value, so the views must already be bound.
     */
    private void updateCheckedStyle() {
        if (checked) {
            mPremiumPriceBackground.setBackgroundResource(R.color.light_blue_green);
            mLayoutFrame.setBackgroundResource(R.drawable.thin_background_rounded_corner_blue_green_frame);
            mPremiumPeriodText.setTextColor(ContextCompat.getColor(getContext(), R.color.background
                    )
                    );
            mPremiumPeriodText
                    .setBackgroundResource(R.drawable.bottom_rounded_blue_green_corner_button);
            mPriceText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));

        } else {
            mPremiumPriceBackground.setBackgroundResource(R.color.background);
            mLayoutFrame.setBackgroundResource(R.drawable.thin_background_rounded_corner_frame);
            mPremiumPeriodText.setTextColor(ContextCompat.getColor(getContext(), R.color.lightgray));
            mPremiumPeriodText.setBackgroundResource(R.drawable.bottom_rounded_grey_corner_button);
            mPriceText.setTextColor(ContextCompat.getColor(getContext(), R.color.lightgray));
        }

    }

    void initView() {
        final int buySubscriptionButtonLayout = R.layout.premium_plan_button_checked;

        inflate(getContext(), buySubscriptionButtonLayout, this);
        // Binding has to come before the calls below, which use the bound views.
        ButterKnife.bind(this);

        setClickable(true);
        mPriceText.setSelected(true);
        mSavePercentageText.setVisibility(GONE);
        updateCheckedStyle();
    }

    public void setChecked(boolean checked) {
        // Skips restyling when the value does not change.
        if (this.checked != checked) {
            this.checked = checked;
            updateCheckedStyle();
        }
    }

    /**
     * Price and length are shown exactly as passed in, with no formatting.
     */
    public void setupView(final String subscriptionPrice, final String subscriptionLength) {
        mPremiumPeriodText.setText(subscriptionLength);
        mPriceText.setText(subscriptionPrice);
    }
}
