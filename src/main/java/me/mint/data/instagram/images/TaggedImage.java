/*
 * Pairs a URL string with an InstagramImage in an immutable holder; both are set once in the
 * constructor and only read afterwards.
 */
package me.mint.data.instagram.images;

import me.mint.instagram.api.model.InstagramImage;

public class TaggedImage {
    private final String url;
    private final InstagramImage image;

    public TaggedImage(String url, InstagramImage image) {
        this.url = url;
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public InstagramImage getImage() {
        return image;
    }
}
