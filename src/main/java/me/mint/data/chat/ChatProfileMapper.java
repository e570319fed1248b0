package me.mint.data.chat;

import me.mint.api.rest.v1.model.ProfileWithAvatar;
import me.mint.api.rest.v4.model.ChatPhoto;
import me.mint.giphy.proto.GiphyProtos;
import me.mint.protocol.Protos;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds everything needed to send one message while the sender's profile is awaited. When the
 * profile arrives, sendMessageChain gets the stored values in constructor order with the profile
 * last. That order must match the parameters of sendMessageChain.
 */
final class ChatProfileMapper implements Func1<ProfileWithAvatar, Observable<ProfileWithAvatar>> {
    private final ChatMessageRepository host;
    private final GiphyProtos.GifMessage gifMessage;
    private final Protos.Wrapper sticker;
    private final ChatPhoto photo;
    private final String chatId;
    private final String messageId;
    private final String text;
    private final long createdTime;
    private final int type;
    private final String senderId;
    private final String receiverId;
    private final String localId;
    private final String attachmentUrl;
    private final String payload;

    ChatProfileMapper(ChatMessageRepository host, GiphyProtos.GifMessage gifMessage, Protos.Wrapper sticker, ChatPhoto photo,
                      String chatId, String messageId, String text, long createdTime,
                      int type, String senderId, String receiverId, String localId,
                      String attachmentUrl, String payload) {
        this.host = host;
        this.gifMessage = gifMessage;
        this.sticker = sticker;
        this.photo = photo;
        this.chatId = chatId;
        this.messageId = messageId;
        this.text = text;
        this.createdTime = createdTime;
        this.type = type;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.localId = localId;
        this.attachmentUrl = attachmentUrl;
        this.payload = payload;
    }

    @Override
    public Observable<ProfileWithAvatar> call(final ProfileWithAvatar profile) {
        return host.sendMessageChain(this.gifMessage, this.sticker, this.photo, this.chatId, this.messageId, this.text, this.createdTime,
                this.type, this.senderId, this.receiverId, this.localId, this.attachmentUrl, this.payload, profile);
    }
}
