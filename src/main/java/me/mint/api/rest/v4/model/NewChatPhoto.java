package me.mint.api.rest.v4.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the upload host to a chat photo upload: the id the photo message then refers to, and
 * where the photo can be downloaded.
 */
public class NewChatPhoto {

    @JsonProperty("id")
    private final String chatPhotoId;

    @JsonProperty("url")
    private final String chatPhotoUrl;

    @JsonCreator
    public NewChatPhoto(@JsonProperty("id") String chatPhotoId,
                        @JsonProperty("url") String chatPhotoUrl) {
        this.chatPhotoId = chatPhotoId;
        this.chatPhotoUrl = chatPhotoUrl;
    }

    public String getChatPhotoId() {
        return chatPhotoId;
    }

    public String getChatPhotoUrl() {
        return chatPhotoUrl;
    }
}
