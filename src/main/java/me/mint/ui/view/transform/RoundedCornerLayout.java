/*
 * LinearLayout that rounds its corners by painting a mask over its content after the normal
 * drawing. The corner radius is read once at construction from the first RoundedCornerLayout
 * attribute, and defaults to 0. On the first draw, or whenever the canvas size differs from the
 * last one, draw rebuilds the mask. The mask is a white rectangle with a rounded rectangle cleared
 * out of it, so only the corners stay white and hide whatever lies beneath. The mask bitmap and
 * last size persist between draws, so the bitmap is reused until the size changes.
 */
package me.mint.ui.view.transform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import me.mint.AppResources;

/**
 * A {@link LinearLayout} with rounded corners.
 */
public class RoundedCornerLayout extends LinearLayout
{
  /**
   * Radius in pixels, from getDimension; 0 when the attribute is absent, which clears the full
   * rectangle and leaves no corners.
   */
  private float cornerRadius;
  private Bitmap mask;
  private Paint paint;
  private int lastHeight;
  private int lastWidth;

  public RoundedCornerLayout(Context context)
  {
    super(context);

    init(context, null, 0);
  }

  public RoundedCornerLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    init(context, attrs, 0);
  }

  public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);

    init(context, attrs, defStyle);
  }

  private void readCornerRadius(Context context, AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.RoundedCornerLayout, 0, 0);
    try {
      cornerRadius = ta.getDimension(0, 0);
    } finally {
      ta.recycle();
    }
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // A layout that will not draw can have draw(Canvas) skipped, and then the mask would never be
    // painted.
    setWillNotDraw(false);
    readCornerRadius(context, attrs);
  }

  private boolean hasSizeChanged(int width, int height) {
    // Both values start at 0, so any positive size counts as a change.
    return (lastHeight != height) || (lastWidth != width);
  }

  private Bitmap createMask(int width, int height) {
    // Zero or negative sizes return null; draw stores that value and paints nothing.
    if ((width > 0) && (height > 0)) {
      Canvas canvas;
      if (mask == null) {
        mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(mask);
      } else {
        // scaleBitmap recycles the old mask, and its pixels are fully repainted below anyway.
        mask = scaleBitmap(mask, width, height);
        canvas = new Canvas(mask);
      }
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(Color.WHITE);
      canvas.drawRect(0.0F, 0.0F, width, height, paint);
      // CLEAR erases the rounded area to transparent, leaving white only outside the curve at each
      // corner.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

      RectF localRectF = new RectF(0.0F, 0.0F, width, height);
      canvas.drawRoundRect(localRectF, cornerRadius, cornerRadius, paint);

      return mask;
    }
    return null;
  }

  /**
   * Scale factors are target size over source size; e.g. 200x100 to 300x50 gives 1.5 and 0.5. The
   * source is recycled, so callers must not use it afterward.
   */
  public Bitmap scaleBitmap(Bitmap source_bitmap, int newWidth, int newHeight)
  {
    int srcWidth = source_bitmap.getWidth();
    int srcHeight= source_bitmap.getHeight();

    Matrix m = new Matrix();
    m.postScale((float) newWidth / (float) srcWidth, (float) newHeight / (float) srcHeight);

    Bitmap scaledBitmap = Bitmap.createBitmap(source_bitmap, 0, 0, srcWidth, srcHeight, m, false);
    source_bitmap.recycle();

    return scaledBitmap;
  }

  @Override
  public void draw(Canvas canvas)
  {
    super.draw(canvas);

    // Compares against the canvas size rather than the view size.
    if ((mask == null) || (hasSizeChanged(canvas.getWidth(), canvas.getHeight()))) {
      lastWidth = canvas.getWidth();
      lastHeight = canvas.getHeight();
      mask = createMask(lastWidth, lastHeight);
    }

    // Drawn after super.draw, so the corners cover both background and children.
    if (mask != null)
      canvas.drawBitmap(mask, 0.0F, 0.0F, paint);
  }
}
