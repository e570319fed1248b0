package pl.droidsonroids.gif;

/* Stand-in for android-gif-drawable's GifDrawableBuilder (pl.droidsonroids.gif): builds the stand-in GifDrawable from a GIF's bytes; data that is not a GIF fails with an IOException, as the library's decoder does. */

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class GifDrawableBuilder {
    private byte[] bytes;

    public GifDrawableBuilder from(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    public GifDrawable build() throws IOException {
        if (bytes == null || bytes.length < 6 || !new String(bytes, 0, 4, StandardCharsets.US_ASCII).equals("GIF8")) {
            throw new IOException("not a GIF image");
        }
        Bitmap frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (frame == null) {
            throw new IOException("the GIF image cannot be decoded");
        }
        return new GifDrawable(frame);
    }
}
