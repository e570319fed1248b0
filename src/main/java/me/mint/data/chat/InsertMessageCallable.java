/*
 * Defers one message insert. The constructor only captures the repository and every argument in
 * final fields, and nothing is written until call() runs. Each call() repeats the whole insert.
 */
package me.mint.data.chat;

import java.util.concurrent.Callable;

/**
 * Holds one message until subscription, then stores it through
 * ChatMessageRepository.insertMessageAndUpdateChat. The constructor takes the values in that
 * method's parameter order, after the repository.
 */
final class InsertMessageCallable implements Callable<Void> {
    /**
     * The repository that does the work; call() reaches it only through
     * insertMessageAndUpdateChat.
     */
    private final ChatMessageRepository host;
    private final String chatMessageId;
    private final String chatId;
    private final String senderId;
    private final int messageType;
    private final boolean isFrom;
    private final String text;
    private final String giphyId;
    private final String stickerId;
    private final String photoId;
    private final long time;
    private final int state;
    /**
     * Boxed, so a null pack id passes through unchanged.
     */
    private final Long packId;
    private final boolean sync;

    /**
     * The String parameters sit in two adjacent runs, so swapping two of them still compiles and
     * stores values under the wrong names.
     */
    InsertMessageCallable(ChatMessageRepository host, String chatMessageId, String chatId, String senderId,
                          int messageType, boolean isFrom, String text, String giphyId, String stickerId,
                          String photoId, long time, int state, Long packId, boolean sync) {
        this.host = host;
        this.chatMessageId = chatMessageId;
        this.chatId = chatId;
        this.senderId = senderId;
        this.messageType = messageType;
        this.isFrom = isFrom;
        this.text = text;
        this.giphyId = giphyId;
        this.stickerId = stickerId;
        this.photoId = photoId;
        this.time = time;
        this.state = state;
        this.packId = packId;
        this.sync = sync;
    }

    @Override
    public Void call() throws Exception {
        // Forwards the fields in the constructor's order and returns the repository's result as it
        // is.
        return host.insertMessageAndUpdateChat(chatMessageId, chatId, senderId, messageType, isFrom, text,
                giphyId, stickerId, photoId, time, state, packId, sync);
    }
}
