package me.mint.api.rest.v5.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One sticker, as listed in a set of the catalogue and as carried in a sticker message.
 */
public class ChatSticker {

    @JsonProperty("id")
    private final String chatStickerId;

    @JsonProperty("images")
    private final ChatStickerImages images;

    @JsonCreator
    public ChatSticker(@JsonProperty("id") String chatStickerId,
                       @JsonProperty("images") ChatStickerImages images) {
        this.chatStickerId = chatStickerId;
        this.images = images;
    }

    public String getChatStickerId() {
        return chatStickerId;
    }

    public ChatStickerImages getImages() {
        return images;
    }
}
