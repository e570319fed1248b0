/*
 * Models one chat message as Jackson reads it from or writes it to JSON. It holds the ids, sender,
 * text, image reference, type and creation time in final fields set only by the annotated
 * constructor.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * With NON_NULL, serialization leaves out every null field, so a message without an image carries
 * no image_id key. createdTime is a primitive and is always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatMessage {
    @JsonProperty("id")
    private final String chatMessageId;

    /**
     * Boxed so an absent packet_id stays null and is then left out on output.
     */
    @JsonProperty("packet_id")
    private final Long packetId;

    /**
     * Primitive long, so under Jackson's default settings a missing created_time key becomes 0
     * instead of null.
     */
    @JsonProperty("created_time")
    private final long createdTime;

    @JsonProperty("image_id")
    private final String imageId;

    @JsonProperty("sender_id")
    private final String senderUserId;

    @JsonProperty("text")
    private final String text;

    @JsonProperty("type")
    private final String type;

    @JsonCreator
    public ChatMessage(@JsonProperty("id") String chatMessageId,
                       @JsonProperty("packet_id") Long packetId,
                       @JsonProperty("created_time") long createdTime,
                       @JsonProperty("image_id") String imageId,
                       @JsonProperty("sender_id") String senderUserId,
                       @JsonProperty("text") String text,
                       @JsonProperty("type") String type) {
        this.chatMessageId = chatMessageId;
        this.packetId = packetId;
        this.createdTime = createdTime;
        this.imageId = imageId;
        this.senderUserId = senderUserId;
        this.text = text;
        this.type = type;
    }

    public String getChatMessageId() {
        return chatMessageId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getImageId() {
        return imageId;
    }

    public Long getPacketId() {
        return packetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
