/*
 * Holds one chat as read from JSON: Jackson calls the annotated constructor and matches each
 * parameter to its key by name. After that the object is read only through getters, since every
 * field is final and there are no setters. The same type is used for the list elements in
 * UserChatsV2 and UserChatsPageV2 and for the chats list of MeV3, so a change to a key or a field
 * type here changes how all three parse.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserChatV2 {

    /**
     * The JSON key on each field matches the key on its constructor parameter; renaming one
     * without the other would make writing and reading use different keys.
     */
    @JsonProperty("id")
    private final String chatId;

    @JsonProperty("can_write")
    private final boolean canWrite;

    /**
     * Boxed Integer, so an absent or null count stays null instead of becoming 0. The primitive
     * canWrite above, by contrast, becomes false under Jackson's default settings when its key is
     * missing.
     */
    @JsonProperty("can_write_message_count")
    private final Integer canWriteMessageCount;

    @JsonProperty("first_message_id")
    private final String firstChatMessageId;

    @JsonProperty("first_message_time")
    private final long firstChatMessageTime;

    @JsonProperty("last_message_id")
    private final String lastChatMessageId;

    @JsonProperty("last_message_type")
    private final String lastChatMessageType;

    /**
     * Nested message body model; it is null when the key is absent or null in the JSON.
     */
    @JsonProperty("last_message_body")
    private final ChatMessageBodyV2 lastChatMessageBody;

    /**
     * The adjacent long times are stored as sent, and the class does no comparison between them.
     * Under Jackson's default settings, any one that is missing reads as 0.
     */
    @JsonProperty("last_message_time")
    private final long lastMessageTime;

    @JsonProperty("last_received_message_time")
    private final long lastReceivedMessageTime;

    @JsonProperty("last_read_time")
    private final long lastReadTime;

    @JsonProperty("responded")
    private final boolean participantResponded;

    @JsonProperty("participant_id")
    private final String participantUserId;

    @JsonProperty("started")
    private final boolean startedChat;

    @JsonProperty("state")
    private final String state;

    @JsonProperty("type")
    private final String type;

    /**
     * Primitive int, so under Jackson's default settings a chat whose JSON lacks this key reports
     * 0 unread messages rather than failing.
     */
    @JsonProperty("unread_messages_count")
    private final int unreadMessagesCount;

    @JsonProperty("was_deleted")
    private final boolean wasDeleted;

    @JsonProperty("was_history_deleted")
    private final boolean wasHistoryDeleted;


    /**
     * Jackson binds arguments by the names on the parameters, so their order does not matter for
     * parsing. A direct Java call must still pass all 19 values in this order, and because nearby
     * parameters share a type (last_message_time, last_received_message_time and last_read_time
     * are all long), a swapped pair still compiles.
     */
    @JsonCreator
    public UserChatV2(
            @JsonProperty("id") String chatId,
            @JsonProperty("can_write") boolean canWrite,
            @JsonProperty("can_write_message_count") Integer canWriteMessageCount,
            @JsonProperty("first_message_id") String firstChatMessageId,
            @JsonProperty("first_message_time") long firstChatMessageTime,
            @JsonProperty("last_message_id") String lastChatMessageId,
            @JsonProperty("last_message_type") String lastChatMessageType,
            @JsonProperty("last_message_body") ChatMessageBodyV2 lastChatMessageBody,
            @JsonProperty("last_message_time") long lastMessageTime,
            @JsonProperty("last_received_message_time") long lastReceivedMessageTime,
            @JsonProperty("last_read_time") long lastReadTime,
            @JsonProperty("responded") boolean participantResponded,
            @JsonProperty("participant_id") String participantUserId,
            @JsonProperty("started") boolean startedChat,
            @JsonProperty("state") String state,
            @JsonProperty("type") String type,
            @JsonProperty("unread_messages_count") int unreadMessagesCount,
            @JsonProperty("was_deleted") boolean wasDeleted,
            @JsonProperty("was_history_deleted") boolean wasHistoryDeleted
    ) {
        this.chatId = chatId;
        this.canWrite = canWrite;
        this.canWriteMessageCount = canWriteMessageCount;
        this.firstChatMessageId = firstChatMessageId;
        this.firstChatMessageTime = firstChatMessageTime;
        this.lastChatMessageId = lastChatMessageId;
        this.lastChatMessageType = lastChatMessageType;
        this.lastChatMessageBody = lastChatMessageBody;
        this.lastMessageTime = lastMessageTime;
        this.lastReceivedMessageTime = lastReceivedMessageTime;
        this.lastReadTime = lastReadTime;
        this.participantResponded = participantResponded;
        this.participantUserId = participantUserId;
        this.startedChat = startedChat;
        this.state = state;
        this.type = type;
        this.unreadMessagesCount = unreadMessagesCount;
        this.wasDeleted = wasDeleted;
        this.wasHistoryDeleted = wasHistoryDeleted;
    }

    /**
     * Returns null when the JSON had no count, so a caller unboxing it into an int must check for
     * null first.
     */
    public Integer getCanWriteMessageCount() {
        return canWriteMessageCount;
    }

    public String getChatId() {
        return chatId;
    }

    public String getFirstChatMessageId() {
        return firstChatMessageId;
    }

    public long getFirstChatMessageTime() {
        return firstChatMessageTime;
    }

    public ChatMessageBodyV2 getLastChatMessageBody() {
        return lastChatMessageBody;
    }

    public String getLastChatMessageId() {
        return lastChatMessageId;
    }

    public String getLastChatMessageType() {
        return lastChatMessageType;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public long getLastReceivedMessageTime() {
        return lastReceivedMessageTime;
    }

    public String getParticipantUserId() {
        return participantUserId;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public int getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    public boolean isCanWrite() {
        return canWrite;
    }

    public boolean isParticipantResponded() {
        return participantResponded;
    }

    public boolean isStartedChat() {
        return startedChat;
    }

    public boolean isWasDeleted() {
        return wasDeleted;
    }

    public boolean isWasHistoryDeleted() {
        return wasHistoryDeleted;
    }
}
