package me.mint.api.rest.v5.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import me.mint.api.rest.v2.model.ChatMessageBodyV2;
import me.mint.api.rest.v4.model.ChatPhoto;

/**
 * The v2 body plus a photo and a sticker. Each medium comes as its id and as the full object,
 * under the same keys the send calls use for the id (giphy_id, chat_photo_id, sticker_id). A
 * text message leaves all of them null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatMessageBodyV5 {

    @JsonProperty("text")
    private final String text;
    @JsonProperty("giphy_id")
    private final String giphyId;
    @JsonProperty("giphy_gif")
    private final ChatMessageBodyV2.GiphyGif giphyGif;
    @JsonProperty("chat_photo_id")
    private final String chatPhotoId;
    @JsonProperty("chat_photo")
    private final ChatPhoto chatPhoto;
    @JsonProperty("sticker_id")
    private final String chatStickerId;
    @JsonProperty("sticker")
    private final ChatSticker chatSticker;

    @JsonCreator
    public ChatMessageBodyV5(@JsonProperty("text") String text, @JsonProperty("giphy_id") String giphyId,
            @JsonProperty("giphy_gif") ChatMessageBodyV2.GiphyGif giphyGif,
            @JsonProperty("chat_photo_id") String chatPhotoId, @JsonProperty("chat_photo") ChatPhoto chatPhoto,
            @JsonProperty("sticker_id") String chatStickerId, @JsonProperty("sticker") ChatSticker chatSticker) {
        this.text = text;
        this.giphyId = giphyId;
        this.giphyGif = giphyGif;
        this.chatPhotoId = chatPhotoId;
        this.chatPhoto = chatPhoto;
        this.chatStickerId = chatStickerId;
        this.chatSticker = chatSticker;
    }

    public ChatPhoto getChatPhoto() {
        return chatPhoto;
    }

    public String getChatPhotoId() {
        return chatPhotoId;
    }

    public ChatSticker getChatSticker() {
        return chatSticker;
    }

    public String getChatStickerId() {
        return chatStickerId;
    }

    public ChatMessageBodyV2.GiphyGif getGiphyGif() {
        return giphyGif;
    }

    public String getGiphyId() {
        return giphyId;
    }

    public String getText() {
        return text;
    }
}
