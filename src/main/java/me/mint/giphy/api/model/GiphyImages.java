/*
 * Groups the renditions Giphy returns for one GIF, each a GiphyImage read from the matching
 * snake-case key of the images object; any rendition the JSON lacks stays null, so callers must
 * check before use.
 */
package me.mint.giphy.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GiphyImages {
    private final GiphyImage fixedHeight;
    private final GiphyImage fixedHeightDownsampled;
    private final GiphyImage fixedHeightStill;
    private final GiphyImage downsizedLarge;
    private final GiphyImage original;

    /**
     * Only these five keys of the images object are bound. Each argument is stored as given, and
     * GiphyImage has only final fields and getters, so the values seen through these getters
     * cannot change after construction.
     */
    @JsonCreator
    public GiphyImages(@JsonProperty("fixed_height") final GiphyImage fixedHeight,
                       @JsonProperty("fixed_height_downsampled") final GiphyImage fixedHeightDownsampled,
                       @JsonProperty("fixed_height_still") final GiphyImage fixedHeightStill,
                       @JsonProperty("downsized_large") final GiphyImage downsizedLarge,
                       @JsonProperty("original") final GiphyImage original) {
        this.fixedHeight = fixedHeight;
        this.fixedHeightDownsampled = fixedHeightDownsampled;
        this.fixedHeightStill = fixedHeightStill;
        this.downsizedLarge = downsizedLarge;
        this.original = original;
    }

    public GiphyImage getDownsizedLarge() {
        return this.downsizedLarge;
    }

    public GiphyImage getFixedHeight() {
        return this.fixedHeight;
    }

    public GiphyImage getFixedHeightDownsampled() {
        return this.fixedHeightDownsampled;
    }

    public GiphyImage getFixedHeightStill() {
        return this.fixedHeightStill;
    }

    public GiphyImage getOriginal() {
        return this.original;
    }
}
