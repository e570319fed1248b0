package me.mint.data.cache;

import pl.droidsonroids.gif.c_2;

public class GifCache extends SizeLimitedCache<String, c_2> {
    public GifCache(long maxSize) {
        super(maxSize);
    }

    @Override
    protected long getMaxSize() {
        // 10 * 1024 * 1024 = 10,485,760 bytes; only the free-memory check reads this, not the
        // constructor limit.
        return 10 * 1024 * 1024;
    }

    @Override
    protected long sizeOf(c_2 value) {
        return value.e();
    }
}
