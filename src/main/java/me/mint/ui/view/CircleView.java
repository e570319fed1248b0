/*
 * Draws one circle centred in the view, with an outline and a fill whose stroke width and colours
 * come from resources. The radius starts at 0 and is set from outside.
 */
package me.mint.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import me.mint.R;

public class CircleView extends View {

  private Paint outlinePaint;

  private Paint fillPaint;

  private int radius = 0;

  public CircleView(Context context) {
    super(context);
    initPaints();
  }

  public CircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  private void initPaints() {
    outlinePaint = new Paint();
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setStrokeWidth(getResources().getDimension(R.dimen.radar_stroke_width));
    outlinePaint.setAntiAlias(true);
    outlinePaint.setColor(getResources().getColor(R.color.radar_stroke));

    fillPaint = new Paint();
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(getResources().getColor(R.color.radar_fill));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The centre uses integer division; for example, a width of 101 gives x = 50.
    canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, outlinePaint);
    // The fill is drawn after the outline, and a stroke straddles the circle's edge, so an opaque
    // fill covers the inner half of the stroke.
    canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, fillPaint);
  }

  public void setRadius(int radius) {
    // This only stores the value; the new radius appears on the next redraw.
    this.radius = radius;
  }
}
