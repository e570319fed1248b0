/*
 * Sizes an image view so that one side follows the measure spec and the other side is derived from
 * a height-to-width ratio. The ratio comes from the styled attribute or from setRatio, and
 * otherwise from the drawable's intrinsic size. ratioSide picks which side is driven.
 */
package me.mint.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.mint.AppResources;

public class ResizableImageView extends ImageView {

    /**
     * Height divided by width. NaN means unset, so measuring falls back to the drawable's own
     * proportions.
     */
    float ratio = Float.NaN;

    /**
     * 0 derives height from width and 1 derives width from height. Any other value leaves
     * measuring to ImageView.
     */
    int ratioSide = -1;

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.ResizableImageView, 0, 0);

            if(a.hasValue(1)) {
                ratio = a.getFloat(1, 0f);
            }

            if(a.hasValue(0)) {
                ratioSide = a.getInt(0, 0);
            }

            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        Drawable d = getDrawable();

        if (ratioSide == 0 && !Float.isNaN(ratio)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            // The result rounds up: a width of 300 with a ratio of 0.5 gives a height of 150.
            height = (int) Math.ceil((float) width * ratio);
        }
        else if (ratioSide == 0 && d != null) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            float drawableRatio = ((float) d.getIntrinsicHeight()) / ((float) d.getIntrinsicWidth());
            height = (int) Math.ceil((float) width * drawableRatio);
        }
        else if (ratioSide == 1 && !Float.isNaN(ratio)) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            // This divides because the ratio is height over width: a height of 200 with a ratio of
            // 0.5 gives a width of 400.
            width = (int) Math.ceil((float) height / ratio);
        }
        else if (ratioSide == 1 && d != null) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            float drawableRatio = ((float) d.getIntrinsicHeight()) / ((float) d.getIntrinsicWidth());
            width = (int) Math.ceil((float) height / drawableRatio);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * The ratio is read only in onMeasure, so a new value applies from the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
