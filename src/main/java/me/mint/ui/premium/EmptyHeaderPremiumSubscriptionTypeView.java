/*
 * Subscription option view that differs from PremiumSubscriptionTypeView only by a spacer made
 * visible in initView; BuyPremiumDialogFragment uses it for the one-month option, which gets no
 * savings percentage.
 */
package me.mint.ui.premium;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;

import me.mint.R;

public class EmptyHeaderPremiumSubscriptionTypeView extends PremiumSubscriptionTypeView {
    @Bind(R.id.save_percentage_text_height_view)
    View extraHeaderSpaceView;

    public EmptyHeaderPremiumSubscriptionTypeView(Context context) {
        super(context);
    }

    public EmptyHeaderPremiumSubscriptionTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyHeaderPremiumSubscriptionTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void initView() {
        super.initView();
        // Shown after the base setup, so this is the last visibility change initView applies.
        extraHeaderSpaceView.setVisibility(VISIBLE);
    }
}
