package me.mint.api.rest.v5.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Every sticker set the user can send, as returned by GET /v5/stickers.
 */
public class ChatStickerCatalogue {

    @JsonProperty("data")
    private final List<ChatStickerSet> chatStickerSets;

    @JsonCreator
    public ChatStickerCatalogue(@JsonProperty("data") List<ChatStickerSet> chatStickerSets) {
        this.chatStickerSets = chatStickerSets;
    }

    public List<ChatStickerSet> getChatStickerSets() {
        return chatStickerSets;
    }
}
