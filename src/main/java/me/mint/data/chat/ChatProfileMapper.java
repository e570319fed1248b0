/*
 * Rx function that holds everything needed to send one chat message: a GIF, sticker wrapper,
 * photo, ids, time, type, text and several optional ids. Once given a ProfileWithAvatar, it
 * forwards all of it plus that profile to ChatMessageRepository.sendMessageChain. Its Func1 shape,
 * returning an Observable, lets a stream of profiles be flatMapped into the send chain.
 */
package me.mint.data.chat;

import me.mint.api.rest.v1.model.ProfileWithAvatar;
import me.mint.api.rest.v4.model.ChatPhoto;
import me.mint.giphy.proto.GiphyProtos;
import me.mint.protocol.Protos;

import rx.Observable;
import rx.functions.Func1;

final class ChatProfileMapper implements Func1<ProfileWithAvatar, Observable<ProfileWithAvatar>> {
    private final ChatMessageRepository host;
    private final GiphyProtos.GifMessage gifMessage;
    private final Protos.Wrapper sticker;
    private final ChatPhoto photo;
    private final String senderId;
    private final String chatId;
    private final String messageId;
    private final long time;
    private final int messageType;
    private final String text;
    private final String giphyId;
    private final String stickerId;
    private final String chatPhotoId;
    private final String broadcastChatId;

    /**
     * Stores each argument as given, with no copying or null checks. The fields are final, so one
     * mapper always sends the same message and may be called again for several profiles.
     */
    ChatProfileMapper(ChatMessageRepository host, GiphyProtos.GifMessage gifMessage, Protos.Wrapper sticker, ChatPhoto photo,
                      String senderId, String chatId, String messageId, long time,
                      int messageType, String text, String giphyId, String stickerId,
                      String chatPhotoId, String broadcastChatId) {
        this.host = host;
        this.gifMessage = gifMessage;
        this.sticker = sticker;
        this.photo = photo;
        this.senderId = senderId;
        this.chatId = chatId;
        this.messageId = messageId;
        this.time = time;
        this.messageType = messageType;
        this.text = text;
        this.giphyId = giphyId;
        this.stickerId = stickerId;
        this.chatPhotoId = chatPhotoId;
        this.broadcastChatId = broadcastChatId;
    }

    @Override
    public Observable<ProfileWithAvatar> call(final ProfileWithAvatar profile) {
        // Argument order must match sendMessageChain's parameters, with the profile appended last.
        // The repository's Observable is returned as is.
        return host.sendMessageChain(this.gifMessage, this.sticker, this.photo, this.senderId, this.chatId, this.messageId, this.time,
                this.messageType, this.text, this.giphyId, this.stickerId, this.chatPhotoId, this.broadcastChatId, profile);
    }
}
