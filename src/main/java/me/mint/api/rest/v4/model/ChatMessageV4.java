package me.mint.api.rest.v4.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import me.mint.api.rest.v2.model.ChatMessageBodyV2;

/**
 * A chat message of the v4 sync and message page. It has the v2 layout and body.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatMessageV4 {

    @JsonProperty("id")
    private final String chatMessageId;

    @JsonProperty("packet_id")
    private final Long packetId;

    @JsonProperty("created_time")
    private final long createdTime;

    @JsonProperty("type")
    private final String type;

    @JsonProperty("sender_id")
    private final String senderUserId;

    @JsonProperty("body")
    private final ChatMessageBodyV2 chatMessageBody;

    @JsonCreator
    public ChatMessageV4(@JsonProperty("id") String chatMessageId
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

    public ChatMessageBodyV2 getChatMessageBody() {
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
