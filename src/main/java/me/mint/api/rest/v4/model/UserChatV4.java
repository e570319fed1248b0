/*
 * Describes one chat: its id, a participant id, first and last message details, read and unread
 * state, and flags for writing, starting, responding and deletion. Jackson creates it through the
 * annotated constructor and reads it back through getters whose names line up with the fields, so
 * each value appears once under its snake_case key. It is the element type of the sync change list
 * in SyncV4 and of both chat list wrappers.
 */
package me.mint.api.rest.v4.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserChatV4 {
  /**
   * The Java field is chatId but the JSON key is id, so payload lookups must use id.
   */
  @JsonProperty("id")
  private final String chatId;

  @JsonProperty("can_write")
  private final boolean canWrite;

  /**
   * Boxed Integer while the counter below is int, so a missing value stays null rather than 0;
   * this class has no NON_NULL rule, so whether null is written depends on the mapper's settings.
   */
  @JsonProperty("can_write_message_count")
  private final Integer canWriteMessageCount;

  @JsonProperty("first_message_id")
  private final String firstChatMessageId;

  /**
   * The time fields are primitive longs, so a missing key becomes 0 under Jackson's default
   * settings, and 0 cannot be told apart from an absent value.
   */
  @JsonProperty("first_message_time")
  private final long firstChatMessageTime;

  @JsonProperty("last_message_id")
  private final String lastChatMessageId;

  @JsonProperty("last_message_type")
  private final String lastChatMessageType;

  @JsonProperty("last_message_text")
  private final String lastChatMessageText;

  @JsonProperty("last_message_time")
  private final long lastMessageTime;

  @JsonProperty("last_received_message_time")
  private final long lastReceivedMessageTime;

  @JsonProperty("last_read_time")
  private final long lastReadTime;

  /**
   * The responded key maps to participantResponded and started to startedChat, so JSON and Java
   * names differ when searching either side.
   */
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

  @JsonProperty("unread_messages_count")
  private final int unreadMessagesCount;

  @JsonProperty("was_deleted")
  private final boolean wasDeleted;

  @JsonProperty("was_history_deleted")
  private final boolean wasHistoryDeleted;

  /**
   * Stores every argument as given without validation, so, for example, a negative unread count or
   * a null chat id passes straight through.
   */
  @JsonCreator
  public UserChatV4(
      @JsonProperty("id") String chatId,
      @JsonProperty("can_write") boolean canWrite,
      @JsonProperty("can_write_message_count") Integer canWriteMessageCount,
      @JsonProperty("first_message_id") String firstChatMessageId,
      @JsonProperty("first_message_time") long firstChatMessageTime,
      @JsonProperty("last_message_id") String lastChatMessageId,
      @JsonProperty("last_message_type") String lastChatMessageType,
      @JsonProperty("last_message_text") String lastChatMessageText,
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
      @JsonProperty("was_history_deleted") boolean wasHistoryDeleted) {
    this.chatId = chatId;
    this.canWrite = canWrite;
    this.canWriteMessageCount = canWriteMessageCount;
    this.firstChatMessageId = firstChatMessageId;
    this.firstChatMessageTime = firstChatMessageTime;
    this.lastChatMessageId = lastChatMessageId;
    this.lastChatMessageType = lastChatMessageType;
    this.lastChatMessageText = lastChatMessageText;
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

  public String getLastChatMessageText() {
    return lastChatMessageText;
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

  /**
   * Boolean getters use the is prefix and match their field names exactly, which Jackson needs to
   * tie each getter to its annotated field; renaming only the getter could surface an extra key.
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
