/*
 * Describes one chat record: its participant, the first and last message ids and times, read and
 * unread state, whether writing is allowed, and deletion flags. All seventeen values are fixed by
 * the @JsonCreator constructor and returned unchanged by getters. The same class fills
 * UserChatsPage and the chats collection of Sync.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserChat {

    @JsonProperty("id")
    private final String chatId;

    /**
     * Primitive boolean, so by Jackson's default a missing key reads as false, which cannot be
     * told apart from an explicit false. The same applies to the other boolean flags.
     */
    @JsonProperty("can_write")
    private final boolean canWrite;

    /**
     * Boxed Integer, unlike the primitive unread counter, so an absent key stays null instead of
     * becoming 0. Check for null before unboxing.
     */
    @JsonProperty("can_write_message_count")
    private final Integer canWriteMessageCount;

    @JsonProperty("first_message_id")
    private final String firstChatMessageId;

    /**
     * Times here are primitive longs stored as given. This class never converts or compares them,
     * and a missing key yields 0.
     */
    @JsonProperty("first_message_time")
    private final long firstChatMessageTime;

    @JsonProperty("last_message_id")
    private final String lastChatMessageId;

    /**
     * Holds the message text separately from last_message_id, and nothing here keeps the two
     * consistent.
     */
    @JsonProperty("last_message")
    private final String lastMessage;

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

    /**
     * A plain string with no allowed values defined or checked in this class.
     */
    @JsonProperty("state")
    private final String state;

    @JsonProperty("unread_messages_count")
    private final int unreadMessagesCount;

    @JsonProperty("was_deleted")
    private final boolean wasDeleted;

    @JsonProperty("was_history_deleted")
    private final boolean wasHistoryDeleted;

    /**
     * Each parameter key must match its field annotation. Several JSON names differ from the Java
     * names: 'id' maps to chatId, 'responded' to participantResponded and 'started' to
     * startedChat. Keep both annotations in step when renaming.
     */
    @JsonCreator
    public UserChat(@JsonProperty("id") String chatId,
                      @JsonProperty("can_write") boolean canWrite,
                      @JsonProperty("can_write_message_count") Integer canWriteMessageCount,
                      @JsonProperty("first_message_id") String firstChatMessageId,
                      @JsonProperty("first_message_time") long firstChatMessageTime,
                      @JsonProperty("last_message_id") String lastChatMessageId,
                      @JsonProperty("last_message") String lastMessage,
                      @JsonProperty("last_message_time") long lastMessageTime,
                      @JsonProperty("last_received_message_time") long lastReceivedMessageTime,
                      @JsonProperty("last_read_time") long lastReadTime,
                      @JsonProperty("responded") boolean participantResponded,
                      @JsonProperty("participant_id") String participantUserId,
                      @JsonProperty("started") boolean startedChat,
                      @JsonProperty("state") String state,
                      @JsonProperty("unread_messages_count") int unreadMessagesCount,
                      @JsonProperty("was_deleted") boolean wasDeleted,
                      @JsonProperty("was_history_deleted") boolean wasHistoryDeleted) {
        this.chatId = chatId;
        this.canWrite = canWrite;
        this.canWriteMessageCount = canWriteMessageCount;
        this.firstChatMessageId = firstChatMessageId;
        this.firstChatMessageTime = firstChatMessageTime;
        this.lastChatMessageId = lastChatMessageId;
        this.lastMessage = lastMessage;
        this.lastMessageTime = lastMessageTime;
        this.lastReceivedMessageTime = lastReceivedMessageTime;
        this.lastReadTime = lastReadTime;
        this.participantResponded = participantResponded;
        this.participantUserId = participantUserId;
        this.startedChat = startedChat;
        this.state = state;
        this.unreadMessagesCount = unreadMessagesCount;
        this.wasDeleted = wasDeleted;
        this.wasHistoryDeleted = wasHistoryDeleted;
    }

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

    public String getLastChatMessageId() {
        return lastChatMessageId;
    }

    public String getLastMessage() {
        return lastMessage;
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

    public int getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    /**
     * Boolean getters use the 'is' prefix on the full field name, giving names such as
     * isWasDeleted.
     */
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
