package me.mint.data.user;

/**
 * One photo of a discovered user to prefetch. NearbyDiscoveryManager emits one per photo, and
 * MainFragment loads it into Picasso at the given size under
 * AvatarPrefetchUtils.photoCacheKey(cacheKey, size), the key the photo pages look it up by.
 */
public class UserEvent {
    private final String photoUrl;
    private final String cacheKey;
    private final int size;
    private final int width;
    private final int height;

    /**
     * @param photoUrl URL of the photo
     * @param cacheKey the user's id, prefix of the cache key
     * @param size     the photo's position in the user's photo list, appended to the cache key
     * @param width    width to load the photo at
     * @param height   height to load the photo at
     */
    public UserEvent(String photoUrl, String cacheKey, int size, int width, int height) {
        this.photoUrl = photoUrl;
        this.cacheKey = cacheKey;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
