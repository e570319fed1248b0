/*
 * LinearLayout that clips its children to rounded corners. On Lollipop and later, it sets
 * clip-to-outline and draws normally. On earlier versions, it uses a software layer and keeps an
 * offscreen bitmap the size of the view. dispatchDraw draws the children into that bitmap, then
 * paints it onto the real canvas through a bitmap shader inside a rounded rectangle. onSizeChanged
 * sets the bounds and reallocates the bitmap that dispatchDraw draws into.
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
import android.widget.LinearLayout;

import me.mint.AppResources;

public class RoundedLinearLayout extends LinearLayout
{
  private RectF bounds = new RectF();
  /**
   * This default is replaced in the constructor by the attribute value, which is 0 when the
   * attribute is unset.
   */
  private int cornerRadius = 50;
  private Paint paint;
  private boolean softwareFallback;
  private Bitmap mask;

  public RoundedLinearLayout(Context context)
  {
    this(context, null);
  }

  public RoundedLinearLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Read through the theme so defStyle applies; index 0 is the corner radius.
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
      // On this path the shape comes from the view's outline, and cornerRadius is not used.
      setClipToOutline(true);
      softwareFallback = false;
    } else {
      softwareFallback = true;
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
  }

  private void updateMask() {
    // The previous bitmap is recycled to release its pixels before it is replaced.
    if (mask != null)
    {
      mask.recycle();
    }

    // ARGB_4444 uses half the memory of ARGB_8888 with less color depth; the bounds are truncated
    // to whole pixels.
    mask = Bitmap.createBitmap((int)bounds.width(), (int)bounds.height(), Bitmap.Config.ARGB_4444);

    invalidate();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    if (!softwareFallback)
    {
      super.dispatchDraw(canvas);
      return;
    }
    Canvas maskImageDraw = new Canvas(mask);
    // Clears the previous frame so old content does not show through transparent children.
    maskImageDraw.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    super.dispatchDraw(maskImageDraw);

    BitmapShader maskShader = new BitmapShader(mask, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    paint.setShader(maskShader);
    // With CLAMP and no local matrix, bitmap pixel (x, y) maps to canvas (x, y), so only the
    // rounded area is copied.
    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // Only the fallback needs the bitmap, and zero sizes are skipped because a bitmap cannot have
    // a zero dimension.
    if ((softwareFallback) && (w > 0) && (h > 0) && ((w != oldw) || (h != oldh))) {
      bounds.set(0.0F, 0.0F, w, h);
      updateMask();
    }
  }
}
