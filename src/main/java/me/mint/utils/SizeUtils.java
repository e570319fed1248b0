package me.mint.utils;

import me.mint.protocol.Protos.Header;
import me.mint.protocol.Protos.Wrapper;

/**
 * Util class that contains methods for usage with images and sticker sizes
 */
public class SizeUtils {

    /**
     * Example: width 1080 halves to 540, bucket 3; 1600 gives 800, bucket 4. Bounds are exclusive,
     * so exactly 1500 gives bucket 3.
     */
    public static int getSizeBucket(int displayWidth) {
        int bucket;
        // buckets are chosen by half of the display width
        displayWidth = displayWidth / 2;
        if (displayWidth > 750) {
            bucket = 4;
        } else if (displayWidth > 450) {
            bucket = 3;
        } else if (displayWidth > 300) {
            bucket = 2;
        } else {
            bucket = 1;
        }
        return bucket;
    }

    public static Header selectLevel(Wrapper sticker, int bucket) {
        switch (bucket) {
            case 1:
                return sticker.detail.primary;
            case 2:
                return sticker.detail.secondary;
            case 3:
                return sticker.detail.tertiary;
            // Bucket 4 and any out-of-range value fall back to xxhdpi.
            default:
                return sticker.detail.fallback;
        }
    }

}
