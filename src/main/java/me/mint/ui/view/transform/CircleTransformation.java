/*
 * Picasso transformation that crops a bitmap to a circle, with an optional colored ring. transform
 * draws the source through a clamped bitmap shader as a filled circle on a new bitmap of the same
 * size. It then strokes a ring when the stroke width is positive, and recycles the source. key
 * includes color and width, so results with different styles are cached separately.
 */
package me.mint.ui.view.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformation
  implements Transformation
{
  private int color;
  private int strokeWidth;

  /**
   * Leaves color and stroke width at 0, so no ring is drawn.
   */
  public CircleTransformation()
  {
  }

  public CircleTransformation(int strokeColor, int strokeWidth)
  {
    color = strokeColor;
    this.strokeWidth = strokeWidth;
  }

  @Override
  public Bitmap transform(Bitmap source_bitmap) {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setShader(new BitmapShader(source_bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

    int width = source_bitmap.getWidth();

    int height = source_bitmap.getHeight();

    Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(image);
    // The radius is based on width only; e.g. width 100 and stroke 4 give radius 48, centered at
    // (50, height/2).
    canvas.drawCircle(width / 2, height / 2, (width - strokeWidth) / 2, paint);

    // The ring uses the same center and radius as the fill, so half the stroke lies outside the
    // filled circle.
    if (strokeWidth > 0) {
      paint = new Paint();
      paint.setColor(color);
      paint.setStyle(Paint.Style.STROKE);
      paint.setAntiAlias(true);
      paint.setStrokeWidth(strokeWidth);
      canvas.drawCircle(width / 2, height / 2, (width - strokeWidth) / 2, paint);
    }

    // The output is a freshly created bitmap, so the source is recycled here, as Picasso expects
    // when a different bitmap is returned.
    if (source_bitmap != image) {
      source_bitmap.recycle();
    }
    return image;
  }

  @Override
  public String key() {
    return "CircleTransformation(" + color + "," + strokeWidth + ")";
  }
}
