/*
 * Immutable holder for one v5 chat message. Jackson builds it through the annotated constructor,
 * and the getters hand back each stored value unchanged. The body carries the content, and the
 * outer fields say who sent it, when, and of which type.
 */
package me.mint.api.rest.v5.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The v2 message with the v5 body, which adds photos and stickers. packet_id is boxed, so a
 * message that was not sent from this device keeps it null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatMessageV5 {

    @JsonProperty("id")
    private final String chatMessageId;

    /**
     * Boxed, so a JSON null or a missing key stays null rather than becoming 0. With NON_NULL on
     * the class, a null packet id is also left out when the message is written back to JSON.
     */
    @JsonProperty("packet_id")
    private final Long packetId;

    /**
     * Primitive, so a missing created_time reads as 0.
     */
    @JsonProperty("created_time")
    private final long createdTime;

    @JsonProperty("type")
    private final String type;

    @JsonProperty("sender_id")
    private final String senderUserId;

    @JsonProperty("body")
    private final ChatMessageBodyV5 chatMessageBody;

    @JsonCreator
    public ChatMessageV5(@JsonProperty("id") String chatMessageId
            , @JsonProperty("packet_id") Long packetId, @JsonProperty("created_time") long createdTime
            , @JsonProperty("type") String type, @JsonProperty("sender_id") String senderUserId
            , @JsonProperty("body") ChatMessageBodyV5 chatMessageBody) {
        this.chatMessageId = chatMessageId;
        this.packetId = packetId;
        this.createdTime = createdTime;
        this.type = type;
        this.senderUserId = senderUserId;
        this.chatMessageBody = chatMessageBody;
    }

    public ChatMessageBodyV5 getChatMessageBody() {
        return chatMessageBody;
    }

    public String getChatMessageId() {
        return chatMessageId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public Long getPacketId() {
        return packetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getType() {
        return type;
    }
}
