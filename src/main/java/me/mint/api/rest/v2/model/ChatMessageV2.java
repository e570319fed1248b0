/*
 * One chat message as exchanged in JSON: an id, an optional packet id, a creation time, a type
 * string, the sender's id and a ChatMessageBodyV2 holding the content. Jackson builds the body
 * first and passes it into this constructor, which stores each value unchanged.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatMessageV2 {

    @JsonProperty("id")
    private final String chatMessageId;

    /**
     * Boxed and possibly null; when it is null, NON_NULL leaves packet_id out of the output.
     */
    @JsonProperty("packet_id")
    private final Long packetId;

    /**
     * Primitive long, so it is always written. It reads as 0 when created_time is absent under
     * Jackson's default settings, and no unit conversion is applied here.
     */
    @JsonProperty("created_time")
    private final long createdTime;

    @JsonProperty("type")
    private final String type;

    @JsonProperty("sender_id")
    private final String senderUserId;

    @JsonProperty("body")
    private final ChatMessageBodyV2 chatMessageBody;

    @JsonCreator
    public ChatMessageV2(@JsonProperty("id") String chatMessageId
            , @JsonProperty("packet_id") Long packetId, @JsonProperty("created_time") long createdTime
            , @JsonProperty("type") String type, @JsonProperty("sender_id") String senderUserId
            , @JsonProperty("body") ChatMessageBodyV2 chatMessageBody) {
        this.chatMessageId = chatMessageId;
        this.packetId = packetId;
        this.createdTime = createdTime;
        this.type = type;
        this.senderUserId = senderUserId;
        this.chatMessageBody = chatMessageBody;
    }

    public me.mint.api.rest.v2.model.ChatMessageBodyV2 getChatMessageBody() {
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
