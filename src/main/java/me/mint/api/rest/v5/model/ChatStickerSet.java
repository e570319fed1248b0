/*
 * Immutable set, deserialized from one element of the catalogue's "data" list. It pairs an id and
 * a display name with the list of stickers, all stored as received.
 */
package me.mint.api.rest.v5.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A named set of stickers. The list keeps the order in which the picker shows them.
 */
public class ChatStickerSet {

    @JsonProperty("id")
    private final String id;

    @JsonProperty("name")
    private final String name;

    /**
     * The getter returns this same list without copying. It is null if "stickers" is absent, and
     * an empty JSON array gives an empty list.
     */
    @JsonProperty("stickers")
    private final List<ChatSticker> chatStickers;

    @JsonCreator
    public ChatStickerSet(@JsonProperty("id") String id,
                          @JsonProperty("name") String name,
                          @JsonProperty("stickers") List<ChatSticker> chatStickers) {
        this.id = id;
        this.name = name;
        this.chatStickers = chatStickers;
    }

    public List<ChatSticker> getChatStickers() {
        return chatStickers;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
