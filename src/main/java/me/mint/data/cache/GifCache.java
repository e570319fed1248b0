/*
 * Caches GIF drawables by string key, sizing each by its allocation byte count and fixing the
 * free-memory check at 10 MiB.
 */
package me.mint.data.cache;

import pl.droidsonroids.gif.GifDrawable;

public class GifCache extends SizeLimitedCache<String, GifDrawable> {
    public GifCache(long maxSize) {
        super(maxSize);
    }

    @Override
    protected long getMaxSize() {
        return 10 * 1024 * 1024;
    }

    @Override
    protected long sizeOf(GifDrawable value) {
        return value.getAllocationByteCount();
    }
}
