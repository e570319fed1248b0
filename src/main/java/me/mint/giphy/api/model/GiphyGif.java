/*
 * Immutable holder for one GIF object from a Giphy JSON response, built by Jackson through the
 * annotated constructor; the nested images object is bound the same way into GiphyImages.
 */
package me.mint.giphy.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GiphyGif
{
    private final String id;
    private final String type;
    private final String slug;
    private final String url;
    private final String rating;
    private final GiphyImages images;

    @JsonCreator
    public GiphyGif(@JsonProperty("id") final String id,
                    @JsonProperty("type") final String type,
                    @JsonProperty("slug") final String slug,
                    @JsonProperty("url") final String url,
                    @JsonProperty("rating") final String rating,
                    @JsonProperty("images") final GiphyImages images) {
        this.id = id;
        this.type = type;
        this.slug = slug;
        this.url = url;
        this.rating = rating;
        this.images = images;
    }

    public String getId() {
        return this.id;
    }

    public GiphyImages getImages() {
        return this.images;
    }

    public String getRating() {
        return this.rating;
    }

    public String getSlug() {
        return this.slug;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }
}
