/*
 * Groups the renditions of one sticker by size key. Each ChatSticker holds one of these under
 * "images", and each entry is a ChatStickerImage that Jackson builds from the matching key.
 * Nothing here picks a size; callers choose one by getter.
 */
package me.mint.api.rest.v5.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The four renditions of a sticker. A size missing from the response stays null.
 */
public class ChatStickerImages {

    /**
     * The four fields are independent and any subset may be present, so a caller that needs a
     * particular size has to fall back to another when its getter returns null.
     */
    @JsonProperty("small")
    private final ChatStickerImage smallImage;

    @JsonProperty("medium")
    private final ChatStickerImage mediumImage;

    @JsonProperty("large")
    private final ChatStickerImage largeImage;

    @JsonProperty("xlarge")
    private final ChatStickerImage xlargeImage;

    @JsonCreator
    public ChatStickerImages(@JsonProperty("small") ChatStickerImage smallImage,
                             @JsonProperty("medium") ChatStickerImage mediumImage,
                             @JsonProperty("large") ChatStickerImage largeImage,
                             @JsonProperty("xlarge") ChatStickerImage xlargeImage) {
        this.smallImage = smallImage;
        this.mediumImage = mediumImage;
        this.largeImage = largeImage;
        this.xlargeImage = xlargeImage;
    }

    public ChatStickerImage getLargeImage() {
        return largeImage;
    }

    public ChatStickerImage getMediumImage() {
        return mediumImage;
    }

    public ChatStickerImage getSmallImage() {
        return smallImage;
    }

    public ChatStickerImage getXlargeImage() {
        return xlargeImage;
    }
}
