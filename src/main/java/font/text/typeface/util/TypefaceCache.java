/*
 * Process-wide caches keyed by asset path and by typeface, so each font asset is loaded at most
 * once and each typeface gets one shared CustomTypefaceSpan. Each map is guarded by synchronizing
 * on that map itself. getTypeface fills assetCache and isCachedTypeface reads it, while getSpan
 * alone fills spanCache.
 */
package font.text.typeface.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceCache {

    private static final Map<String, Typeface> assetCache = new HashMap();
    private static final Map<Typeface, CustomTypefaceSpan> spanCache = new HashMap();

    public static Typeface getTypeface(AssetManager assetManager, String path) {
        synchronized (assetCache) {
            if (!assetCache.containsKey(path)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(assetManager, path);
                    assetCache.put(path, typeface);
                    return typeface;
                } catch (Exception e) {
                    Log.w("Calligraphy", "Can't create asset from " + path + ". Make sure you have passed in the correct path and file name.", e);
                    // A failed load is cached as null, so later calls for the same path find the
                    // key and return null at once, without retrying or logging again.
                    assetCache.put(path, null);
                    return null;
                }
            }
            Typeface typeface2 = (Typeface) assetCache.get(path);
            return typeface2;
        }
    }

    public static CustomTypefaceSpan getSpan(Typeface typeface) {
        // Null typefaces are never stored in spanCache; callers get null instead of a span.
        if (typeface == null) {
            return null;
        }
        synchronized (spanCache) {
            if (!spanCache.containsKey(typeface)) {
                CustomTypefaceSpan span = new CustomTypefaceSpan(typeface);
                spanCache.put(typeface, span);
                return span;
            }
            CustomTypefaceSpan span2 = (CustomTypefaceSpan) spanCache.get(typeface);
            return span2;
        }
    }

    public static boolean isCachedTypeface(Typeface typeface) {
        if (typeface == null) {
            return false;
        }
        synchronized (assetCache) {
            // containsValue scans every cached typeface, so the cost grows with the number of
            // loaded fonts.
            return assetCache.containsValue(typeface);
        }
    }
}
