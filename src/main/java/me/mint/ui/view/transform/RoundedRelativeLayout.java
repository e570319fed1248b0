/*
 * RelativeLayout that clips its children to rounded corners. From Lollipop on, it relies on
 * clip-to-outline and normal drawing. Before that, it switches to a software layer and draws
 * children into an offscreen bitmap sized in onSizeChanged. dispatchDraw then paints that bitmap
 * through a clamped shader inside a rounded rectangle on the real canvas. The bitmap must be
 * allocated by onSizeChanged before dispatchDraw can use it.
 */
package me.mint.ui.view.transform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import me.mint.AppResources;

public class RoundedRelativeLayout extends RelativeLayout
{
  private RectF bounds = new RectF();
  /**
   * Overwritten in the constructor by the attribute, which falls back to 0 when it is absent.
   */
  private int cornerRadius = 50;
  private Paint paint;
  private boolean softwareFallback;
  private Bitmap mask;

  public RoundedRelativeLayout(Context context)
  {
    this(context, null);
  }

  public RoundedRelativeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Theme lookup lets defStyle supply the radius; index 0 is the corner radius attribute.
    TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, AppResources.Styleable.RoundedCornerLayout, defStyle, 0);
    try {
      cornerRadius = ta.getDimensionPixelSize(0, 0);
    } finally {
      ta.recycle();
    }

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    setupClipping();
  }

  // Before Lollipop the children are drawn into a bitmap and painted through a rounded shader.
  private void setupClipping()
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The clip follows the view's outline here; cornerRadius only affects the fallback.
      setClipToOutline(true);
      softwareFallback = false;
    } else {
      softwareFallback = true;
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
  }

  private void updateMask() {
    if (mask != null) {
      // Recycling frees the old pixels before the new allocation.
      mask.recycle();
    }
    // The 4444 format trades color depth for half the memory; the float bounds are cast down to
    // whole pixels.
    mask = Bitmap.createBitmap((int)bounds.width(), (int)bounds.height(), Bitmap.Config.ARGB_4444);
    invalidate();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    if (!softwareFallback) {
      super.dispatchDraw(canvas);
      return;
    }

    Canvas maskImageDraw = new Canvas(mask);
    // Clears the last frame so stale pixels are not painted under the children.
    maskImageDraw.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    super.dispatchDraw(maskImageDraw);

    BitmapShader maskShader = new BitmapShader(mask, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    paint.setShader(maskShader);
    // The shader maps bitmap coordinates one-to-one onto the canvas, so the rounded rectangle
    // keeps only the pixels inside its corners.
    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Zero sizes are skipped because a bitmap cannot be created with a zero dimension, and an
    // unchanged size keeps the current bitmap.
    if ((softwareFallback) && (w > 0) && (h > 0) && ((w != oldw) || (h != oldh)))
    {
      bounds.set(0.0F, 0.0F, w, h);
      updateMask();
    }
  }
}
