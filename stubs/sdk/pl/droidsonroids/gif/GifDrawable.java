package pl.droidsonroids.gif;

/* Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif): the served library decodes with its own native code, built for Android devices only, which the JVM that hosts the app cannot load. This one draws the GIF's first frame, decoded by Android's BitmapFactory; it does not animate. */

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class GifDrawable extends Drawable {
    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    GifDrawable(Bitmap frame) {
        this.frame = frame;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** The bytes that the decoded frame holds. */
    public long getAllocationByteCount() {
        return frame.getAllocationByteCount();
    }

    /** Frees the frame; the drawable is not drawn afterwards. */
    public void recycle() {
        frame.recycle();
    }

    public boolean isRecycled() {
        return frame.isRecycled();
    }
}
