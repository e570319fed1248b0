/*
 * Holds values in an insertion-ordered map and tracks their summed size as reported by sizeOf.
 * Each put is accepted only if the limit check passes, and it then adds the entry's size.
 * Afterwards the map evicts its oldest entry and notifies the listener when the total or free
 * memory no longer passes the same check.
 */
package me.mint.data.cache;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import me.mint.utils.MemoryUtils;

public abstract class SizeLimitedCache<K, V> {

    public interface EvictionListener<V> {
        void onEvicted(V v);
    }

    private final long maxSize;
    private long size;
    private LruMap map;
    private EvictionListener<V> listener;

    public SizeLimitedCache(long maxSize) {
        map = new LruMap();
        this.maxSize = maxSize;
    }

    // Accepts an entry only while the tracked size is within the limit and enough memory is free.
    private boolean fitsLimit(long anticipatedEntrySize) {
        return size <= maxSize
                && !isNegativeLimit()
                && MemoryUtils.freeMemoryAbove(anticipatedEntrySize) >= 0;
    }

    private boolean fitsEntry(V value) {
        long entrySize = sizeOf(value);
        return fitsLimit(entrySize);
    }

    private boolean isNegativeLimit() {
        return MemoryUtils.freeMemoryAbove(getMaxSize()) < 0;
    }

    protected abstract long getMaxSize();

    protected abstract long sizeOf(V value);

    /**
     * The check runs before the size is added. With maxSize 100 and size 90, a 20-byte entry is
     * accepted, size becomes 110, and removeEldestEntry then evicts the oldest entry.
     */
    public void put(K key, V value) {
        long entrySize = sizeOf(value);
        if (fitsLimit(entrySize)) {
            // Removing an existing key first subtracts its size, so a replacement is not counted
            // twice; this path does not notify the listener.
            if (map.containsKey(key)) {
                map.remove(key);
            }
            size += entrySize;
            map.put(key, value);
        }
    }

    public void setListener(EvictionListener<V> listener) {
        this.listener = listener;
    }

    public V get(K key) {
        return map.get(key);
    }

    public void clear() {
        map.clear();
        size = 0;
    }

    public Collection<V> values() {
        return map.values();
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    /**
     * Neither put nor get consults this; callers decide whether to use the cache at all.
     */
    public boolean isSupported() {
        return !MemoryUtils.isLowMemoryDevice();
    }

    @SuppressWarnings("unchecked")
    private class LruMap extends LinkedHashMap<K, V> {
        private void notifyEvicted(Map.Entry<K, V> eldest) {
            if (listener != null) {
                listener.onEvicted(eldest.getValue());
            }
        }

        @Override
        public V remove(Object key) {
            V value = super.remove(key);
            size -= sizeOf(value);
            return value;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            boolean remove = !fitsEntry(eldest.getValue());
            if (remove) {
                // Removed through the overridden remove, so its size is subtracted once.
                remove(eldest.getKey());
                notifyEvicted(eldest);
            }
            // Always false, so LinkedHashMap never drops an entry itself. At most the eldest is
            // removed per insertion, which can leave the total above the limit.
            return false;
        }
    }
}
