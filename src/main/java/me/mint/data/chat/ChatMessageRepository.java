/*
 * Keeps the local chat tables in step with the chat REST API. It fetches message pages, writes
 * messages and their GIF, sticker and photo rows through ContentStore and the ContentResolver, and
 * posts or re-posts outgoing messages. Messages handed in as REST bodies or protobuf models go
 * through sendMessageInternal. That method picks a message type and preview text, loads the sender
 * profile on an IO thread and ends with a local broadcast on the main thread. Some helpers
 * (lastMessageText, updatePhotoProgress, markMessageFailed) touch the ContentResolver at once on
 * the calling thread, while deleteMessage and sendMessageDeferred defer their work until
 * subscription.
 */
package me.mint.data.chat;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.google.protobuf.nano.MessageNano;

import java.util.List;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.api.rest.v1.model.NewChatMessage;
import me.mint.api.rest.v1.model.NewUserChatRead;
import me.mint.api.rest.v1.model.ProfileWithAvatar;
import me.mint.api.rest.v2.model.ChatMessageBodyV2;
import me.mint.api.rest.v4.model.ChatPhoto;
import me.mint.api.rest.v5.model.ChatMessageBodyV5;
import me.mint.api.rest.v5.model.ChatMessageV5;
import me.mint.api.rest.v5.model.ChatMessagesPageV5;
import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;
import me.mint.data.user.UserRepository;
import me.mint.db.MintDbContract.ChatMessagesTable;
import me.mint.db.MintDbContract.ChatMessagesTable.ChatMessageTypeMapper;
import me.mint.db.MintDbContract.ChatPhotosTable;
import me.mint.db.MintDbContract.ChatPhotosTable.ChatPhotoStateMapper;
import me.mint.db.MintDbContract.ChatStickersTable;
import me.mint.db.MintDbContract.ChatsSyncTable;
import me.mint.db.MintDbContract.ChatsTable;
import me.mint.db.MintDbContract.GiphyTable;
import me.mint.giphy.proto.GiphyProtos.GifMessage;
import me.mint.giphy.proto.GiphyProtos.ImageMessage;
import me.mint.giphy.proto.GiphyProtos.ImagesMessage;
import me.mint.protocol.Protos.Detail;
import me.mint.protocol.Protos.Group;
import me.mint.protocol.Protos.Item;
import me.mint.protocol.Protos.Record;
import me.mint.protocol.Protos.RecordList;
import me.mint.protocol.Protos.Wrapper;
import me.mint.utils.ObjectUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatMessageRepository {

    @Inject
    MintApiRepository chatApi;
    @Inject
    ContentStore database;
    @Inject
    ChatStore chatRepository;
    @Inject
    UserRepository userRepository;
    @Inject
    LocalBroadcastManager localBroadcastManager;
    @Inject
    ContentResolver contentResolver;
    /**
     * Page size is read through getValue() each time a page is requested, so a change takes effect
     * on the next fetch rather than being fixed at injection.
     */
    @Inject
    ObservableValue<Integer> pageSize;

    /**
     * Stored id of the current user; sendMessageChain compares it with the sender to decide
     * is_from.
     */
    @Inject
    Preference<String> currentUserId;

    @Inject
    Resources resources;

    /**
     * Every field is filled by the app component's injector here, so the app passed in must expose
     * a component able to inject this class.
     */
    public ChatMessageRepository(MintApp app) {
        app.getAppComponent().inject(this);
    }

    /**
     * Builds a ChatPhotos row for a photo that has both a remote url and a local uri, with a
     * caller-chosen state; unlike localPhotoValues it sets url and does not force state 0. Nothing
     * is written here; the caller inserts or updates the values.
     */
    public ContentValues pendingMessageValues(String chatPhotoId, String url, String localUri, String source, int ttlInSeconds, int state) {
        ContentValues values = new ContentValues();
        values.put("id", chatPhotoId);
        values.put("ttl", ttlInSeconds);
        values.put("source", source);
        values.put("state", state);
        values.put("local_uri", localUri);
        values.put("url", url);
        return values;
    }

    /**
     * Row for a photo known only by its local uri: no url column is set and state is fixed at 0,
     * which photoStateName would report as undefined.
     */
    private ContentValues localPhotoValues(String chatPhotoId, String localUri, String source, int ttlInSeconds) {
        ContentValues values = new ContentValues();
        values.put("id", chatPhotoId);
        values.put("ttl", ttlInSeconds);
        values.put("local_uri", localUri);
        values.put("source", source);
        values.put("state", 0);
        return values;
    }

    /**
     * Inserts the row built by localPhotoValues into the ChatPhotos table through ContentStore.
     */
    public Observable<Void> insertLocalPhoto(String chatPhotoId, String localUri, String source, int ttlInSeconds) {
        return database.insert(ChatPhotosTable.contentUri, localPhotoValues(chatPhotoId, localUri, source, ttlInSeconds));
    }

    public Observable<Void> deleteMessage(String chatMessageId) {
        // fromCallable defers the delete until subscription, runs it on whatever scheduler the
        // subscriber chooses and emits a single null afterwards.
        return Observable.fromCallable(() -> {
            contentResolver.delete(ChatMessagesTable.contentUri, "id = ?", new String[]{chatMessageId});
            return null;
        });
    }

    /**
     * Writes one message row and then refreshes the owning chat's last-message summary, in that
     * order, and only afterwards notifies both the messages and chats URIs. The summary always
     * takes the new message's text, type, id and time. responded is set only when sync is true,
     * and last_received_message only when isFrom is false. Any ContentResolver exception
     * propagates to the caller.
     */
    final Void insertMessageAndUpdateChat(String chatMessageId, String chatId, String senderId, int messageType, boolean isFrom, String text, String giphyId, String stickerId, String photoId, long time, int state, Long packId, boolean sync) throws Exception {
        ContentValues messageValues = new ContentValues();
        messageValues.put("id", chatMessageId);
        messageValues.put("chat_id", chatId);
        messageValues.put("participant_user_id", senderId);
        messageValues.put("type", messageType);
        messageValues.put("is_from", isFrom);
        messageValues.put("text", text);
        messageValues.put("giphy_id", giphyId);
        messageValues.put("sticker_id", stickerId);
        messageValues.put("chat_photo_id", photoId);
        messageValues.put("created_time", time);
        messageValues.put("sync_state", state);
        messageValues.put("packed_id", packId);

        ContentValues chatValues = new ContentValues();
        chatValues.put("last_message", text);
        chatValues.put("last_message_type", messageType);
        chatValues.put("last_message_id", chatMessageId);
        chatValues.put("last_message_time", time);
        if (sync) {
            chatValues.put("responded", true);
        }
        if (!isFrom) {
            chatValues.put("last_received_message", time);
        }

        contentResolver.insert(ChatMessagesTable.contentUri, messageValues);
        contentResolver.update(ChatsTable.contentUri, chatValues, "id = ?", new String[]{chatId});
        contentResolver.notifyChange(ChatMessagesTable.contentUri, null);
        contentResolver.notifyChange(ChatsTable.contentUri, null);
        return null;
    }


    /**
     * Calls chatApi.sendStickerMessage; resendMessage routes type 3 messages here with the sticker
     * id in the third argument.
     */
    private Observable<NewChatMessage> postTextMessage(String chatId, long clientTimestamp, String text) {
        return chatApi.sendStickerMessage(chatId, clientTimestamp, text);
    }

    /**
     * Derives the body columns for a REST message. The first non-null of giphy id, chat photo id
     * and sticker id wins, and text is kept only when none is set. For example, a body with both a
     * photo id and text yields chat_photo_id filled and text null. The body must be non-null. The
     * type code comes from ChatMessageTypeMapper, independent of which id was found.
     */
    public static ContentValues messageBodyValuesFrom(ChatMessageV5 v5ChatMessageV5) {
        int type = ChatMessageTypeMapper.toTypeCode(v5ChatMessageV5.getType());
        String text = null;
        String giphyId = null;
        String stickerId = null;
        String chatPhotoId = null;
        ChatMessageBodyV5 chatMessageBody = v5ChatMessageV5.getChatMessageBody();
        if (chatMessageBody.getGiphyId() != null) {
            giphyId = chatMessageBody.getGiphyId();
        } else if (chatMessageBody.getChatPhotoId() != null) {
            chatPhotoId = chatMessageBody.getChatPhotoId();
        } else if (chatMessageBody.getChatStickerId() != null) {
            stickerId = chatMessageBody.getChatStickerId();
        } else {
            text = v5ChatMessageV5.getChatMessageBody().getText();
        }

        return messageBodyValues(type, text, giphyId, stickerId, chatPhotoId);
    }

    /**
     * Puts all five body columns, nulls included, so an update with these values clears ids left
     * from a previous message kind instead of leaving them in place.
     */
    private static ContentValues messageBodyValues(int type, String text, String giphyId, String stickerId, String chatPhotoId) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("text", text);
        values.put("giphy_id", giphyId);
        values.put("sticker_id", stickerId);
        values.put("chat_photo_id", chatPhotoId);
        return values;
    }

    /**
     * Full row for a fetched message. is_from is true when the sender equals the given current
     * user id, compared null-safely, and sync_state is set to 0. Unlike messageBodyValuesFrom,
     * text is always stored, and the media id column is chosen by the message's type string rather
     * than by which id is present.
     */
    private ContentValues messageRowValues(String chatId, String currentUserId, String participantUserId, ChatMessageV5 chatMessage) {
        ContentValues values = new ContentValues();
        values.put("id", chatMessage.getChatMessageId());
        values.put("chat_id", chatId);
        values.put("participant_user_id", participantUserId);
        values.put("type", ChatMessageTypeMapper.toTypeCode(chatMessage.getType()));
        boolean isFrom = ObjectUtils.equalsNullSafe(currentUserId, chatMessage.getSenderUserId());
        values.put("is_from", isFrom);
        values.put("created_time", chatMessage.getCreatedTime());
        values.put("sync_state", 0);

        ChatMessageBodyV5 body = chatMessage.getChatMessageBody();
        values.put("text", body.getText());
        String field;
        String value;
        // Only giphy, photo and sticker add a media id column; any other type string returns the
        // row with text only. For giphy and sticker the nested gif or sticker object must be
        // non-null.
        switch (chatMessage.getType()) {
            case "giphy":
                ChatMessageBodyV2.GiphyGif gif = body.getGiphyGif();
                field = "giphy_id";
                value = gif.getId();
                break;
            case "photo":
                field = "chat_photo_id";
                value = body.getChatPhotoId();
                break;
            case "sticker":
                field = "sticker_id";
                value = body.getChatSticker().getChatStickerId();
                break;
            default:
                return values;
        }

        values.put(field, value);
        return values;
    }

    /**
     * Id/blob pair for the Giphy table; saveBlob stores caller-provided bytes under the given key.
     */
    private ContentValues blobValues(String key, byte[] blob) {
        ContentValues blobValues = new ContentValues();
        blobValues.put("id", key);
        blobValues.put("blob", blob);
        return blobValues;
    }

    /**
     * Stores a REST GIF by first converting it to the GifMessage protobuf, then serializing that
     * into a blob row keyed by the GIF id.
     */
    private ContentValues giphyRowValues(me.mint.api.rest.v2.model.ChatMessageBodyV2.GiphyGif gif) {
        return giphyModelValues(gifFromJson(gif));
    }

    /**
     * Copies id and type, puts the REST url into the protobuf's slug field, and converts the image
     * set with toLocalGiphyImages.
     */
    private GifMessage gifFromJson(me.mint.api.rest.v2.model.ChatMessageBodyV2.GiphyGif gif) {
        GifMessage gifMessage = new GifMessage();
        gifMessage.id = gif.getId();
        gifMessage.type = gif.getType();
        gifMessage.slug = gif.getUrl();
        gifMessage.images = toLocalGiphyImages(gif.getImages());
        return gifMessage;
    }

    /**
     * Photo row from a REST ChatPhoto, with the state string turned into a code by
     * ChatPhotoStateMapper. No expire_time is set, so persistPhotoRows and persistPhoto never
     * write that column.
     */
    private static ContentValues photoValues(ChatPhoto photo) {
        ContentValues photoBody = new ContentValues();
        photoBody.put("id", photo.getChatPhotoId());
        photoBody.put("ttl", photo.getTtlInSeconds());
        photoBody.put("url", photo.getUrl());
        photoBody.put("state", ChatPhotoStateMapper.toStateCode(photo.getState()));

        return photoBody;
    }

    /**
     * Adds expire_time only while the photo is in the viewing state, counted in milliseconds from
     * now. A ttl of 10 seconds read at clock time T gives T + 10000. Other states produce the same
     * values as photoValues.
     */
    public static ContentValues photoRowValues(ChatPhoto photo) {
        ContentValues photoBody = photoValues(photo);
        if ("viewing".equals(photo.getState())) {
            photoBody.put("expire_time", System.currentTimeMillis() + photo.getTtlInSeconds() * 1000);
        }
        return photoBody;
    }

    /**
     * Serializes the whole GifMessage with MessageNano into the blob column, keyed by the gif id,
     * so the Giphy table holds one protobuf blob per GIF id.
     */
    private ContentValues giphyModelValues(GifMessage gif) {
        ContentValues blobValues = new ContentValues();
        blobValues.put("id", gif.id);
        blobValues.put("blob", MessageNano.toByteArray(gif));
        return blobValues;
    }

    /**
     * Reverse lookup for photo state codes, used when building a ChatPhoto from a protobuf Detail.
     * Codes 1, 2 and 3 give new, viewing and expired; any other code, including 0, gives
     * undefined.
     */
    private String photoStateName(int state) {
        switch (state) {
            case 1:
                return "new";
            case 2:
                return "viewing";
            case 3:
                return "expired";
            default:
                return "undefined";
        }
    }

    /**
     * Sends a GIF by id through chatApi.sendGiphyMessage; resendMessage uses it for type 2.
     */
    private Observable<NewChatMessage> postSyncMessage(String chatId, long clientTimestamp, String gifId) {
        return chatApi.sendGiphyMessage(chatId, clientTimestamp, gifId);
    }

    /**
     * Calls chatApi.sendTextMessage; resendMessage uses it for every type other than 1, 2 and 3,
     * passing the message text.
     */
    private Observable<NewChatMessage> postStickerMessage(String chatId, long clientTimestamp, String sticker) {
        return chatApi.sendTextMessage(chatId, clientTimestamp, sticker);
    }

    /**
     * Sends the photo id together with its time to live through chatApi.sendPhotoMessage;
     * resendMessage uses it for type 1.
     */
    private Observable<NewChatMessage> postMessageWithTtl(String chatId, long clientTimestamp, String ttlPhotoId, int ttlInSeconds) {
        return chatApi.sendPhotoMessage(chatId, clientTimestamp, ttlPhotoId, ttlInSeconds);
    }

    /**
     * Fetches one page after a given message: afterId goes in the fourth API argument, the fifth
     * is null, and the page wrapper is reduced to its message list.
     */
    private Observable<List<ChatMessageV5>> fetchMessagesPage(String chatId, Integer offset, Integer limit, String afterId) {
        return chatApi.getChatMessages(chatId, offset, limit, afterId, null)
                .map(ChatMessagesPageV5::getChatMessages);
    }

    /**
     * Recursively pages backwards from beforeId, emitting each response as its own list. When a
     * page holds at least pageSize messages, the next request starts at offset + size. Example
     * with pageSize 20: pages of 20 and 7 messages request offsets 0 and 20, emit two lists, then
     * stop.
     */
    private Observable<List<ChatMessageV5>> fetchAllMessagesPaged(String chatId, Integer offset, Integer pageSize, String beforeId) {
        return chatApi.getChatMessages(chatId, offset, pageSize, null, beforeId).flatMap(page -> {
            List<ChatMessageV5> messages = page.getChatMessages();
            int size = messages.size();
            // a full page means there may be more messages to load
            boolean loadedMore = size >= pageSize;
            if (!loadedMore) {
                return Observable.just(messages);
            } else {
                int newOffset = offset + size;
                // merge emits the current page and then everything the recursive call produces, so
                // the caller receives every page as it arrives rather than one combined list.
                return Observable.merge(Observable.just(messages), fetchAllMessagesPaged(chatId, newOffset, pageSize, beforeId));
            }
        });
    }

    /**
     * Persists a batch in a fixed order: GIF, sticker and photo rows first, then the message rows
     * that refer to them by id. In between it collects the packet ids of messages that carry one
     * and deletes local message rows whose packed_id matches, so a locally stored copy is replaced
     * by the server row rather than duplicated. Callers pass a non-empty list; saveMessagesIfAny
     * guards that.
     */
    private Observable<Void> saveMessages(String chatId, String currentUserId, String participantUserId, List<ChatMessageV5> items) {
        return persistGiphyRows(items).flatMap(ignored -> persistStickerRows(items)).flatMap(ignored -> persistPhotoRows(items)).flatMap(ignored -> Observable.from(items)).filter(it -> it.getPacketId() != null).map(it -> it.getPacketId().toString()).toList().flatMap(ids -> {
            return database.deleteIn(ChatMessagesTable.contentUri, "packed_id", ids);
        }).flatMap(ignored -> saveMessageRows(chatId, currentUserId, participantUserId, items));
    }

    /**
     * Converts every message to a row and hands them all to a single bulkInsertAndNotify call on
     * the messages URI.
     */
    private Observable<Void> saveMessageRows(String chatId, String currentUserId, String participantUserId, List<ChatMessageV5> items) {
        return Observable.from(items)
                .map(chatMessage -> messageRowValues(chatId, currentUserId, participantUserId, chatMessage))
                .toList()
                .flatMap(values -> database.bulkInsertAndNotify(ChatMessagesTable.contentUri, values));
    }

    /**
     * Serializes the GIF of each giphy-type message into a blob row and bulk inserts them. toList
     * yields one list, possibly empty, so bulkInsert is called once either way.
     */
    private Observable<Integer> persistGiphyRows(List<ChatMessageV5> items) {
        return Observable.from(items)
                .filter(it -> "giphy".equals(it.getType()))
                .map(ChatMessageV5::getChatMessageBody)
                .map(ChatMessageBodyV5::getGiphyGif)
                .map(this::giphyRowValues)
                .toList()
                .flatMap(values -> database.bulkInsert(GiphyTable.contentUri, values));
    }

    /**
     * Same pattern for sticker-type messages, with ChatStickerRepository.stickerToValues building
     * each row.
     */
    private Observable<Integer> persistStickerRows(List<ChatMessageV5> items) {
        return Observable.from(items)
                .filter(it -> "sticker".equals(it.getType()))
                .map(ChatMessageV5::getChatMessageBody)
                .map(ChatMessageBodyV5::getChatSticker)
                .map(ChatStickerRepository::stickerToValues)
                .toList()
                .flatMap(values -> database.bulkInsert(ChatStickersTable.contentUri, values));
    }

    /**
     * Same pattern for photo-type messages; rows come from photoValues, so no expire_time is
     * written here.
     */
    private Observable<Integer> persistPhotoRows(List<ChatMessageV5> items) {
        return Observable.from(items)
                .filter(it -> "photo".equals(it.getType()))
                .map(ChatMessageV5::getChatMessageBody)
                .map(ChatMessageBodyV5::getChatPhoto)
                .map(ChatMessageRepository::photoValues)
                .toList()
                .flatMap(values -> database.bulkInsert(ChatPhotosTable.contentUri, values));
    }

    /**
     * Fetches the first page, from offset 0, with the current page size and no cursor id.
     */
    private Observable<List<ChatMessageV5>> fetchLatestMessages(String chatId) {
        return fetchMessagesPage(chatId, 0, pageSize.getValue(), null);
    }

    /**
     * Maps a protobuf Item onto a GifMessage field by field: name, title and description become
     * id, type and slug, and info supplies the images.
     */
    private GifMessage toLocalGifImage(Item group) {
        GifMessage gifMessage = new GifMessage();
        gifMessage.id = group.name;
        gifMessage.type = group.title;
        gifMessage.slug = group.description;
        gifMessage.images = toLocalGiphyImagesCopy(group.info);
        return gifMessage;
    }

    /**
     * Uses only the first, second and fourth records of the list, filling fixed height,
     * downsampled fixed height and downsized large in that order; each of those records must be
     * non-null.
     */
    private ImagesMessage toLocalGiphyImagesCopy(RecordList res) {
        ImagesMessage imagesMessage = new ImagesMessage();
        imagesMessage.fixedHeight = toLocalGiphyImageCopy(res.first);
        imagesMessage.fixedHeightDownsampled = toLocalGiphyImageCopy(res.second);
        imagesMessage.downsizedLarge = toLocalGiphyImageCopy(res.fourth);
        return imagesMessage;
    }

    private ImagesMessage toLocalGiphyImages(ChatMessageBodyV2.GiphyImages res) {
        ImagesMessage imagesMessage = new ImagesMessage();
        imagesMessage.fixedHeight = toLocalGiphyImage(res.getFixedHeightDownsampled());
        imagesMessage.fixedHeightDownsampled = toLocalGiphyImage(res.getOriginal());
        imagesMessage.downsizedLarge = toLocalGiphyImage(res.getDownsizedLarge());
        return imagesMessage;
    }

    /**
     * Copies the Record fields name, kind, flags and start into url, width, height and size.
     */
    private ImageMessage toLocalGiphyImageCopy(Record res) {
        ImageMessage original = new ImageMessage();
        original.url = res.name;
        original.width = res.kind;
        original.height = res.flags;
        original.size = res.start;
        return original;
    }

    /**
     * Copies url, width, height and size one to one from the REST image.
     */
    private ImageMessage toLocalGiphyImage(me.mint.api.rest.v2.model.ChatMessageBodyV2.GiphyImage res) {
        ImageMessage original = new ImageMessage();
        original.url = res.getUrl();
        original.width = res.getWidth();
        original.height = res.getHeight();
        original.size = res.getSize();
        return original;
    }

    /**
     * Non-event send: the same as sendMessageInternal with chatEvent false, so a plain text
     * message gets type 0.
     */
    private Observable<Void> sendMessage(String chatMessageId, String chatId, String senderId, long time,
                                         String text, GifMessage gif, Wrapper sticker, ChatPhoto photo) {
        return sendMessageInternal(chatMessageId, chatId, senderId, time, text, gif, sticker, photo, false);
    }

    /**
     * An empty list skips every database step and emits one null, so callers can chain on the
     * result either way.
     */
    public Observable<Void> saveMessagesIfAny(String chatId, String currentUserId, String participantUserId, List<ChatMessageV5> newMessages) {
        if (newMessages.size() > 0) {
            return saveMessages(chatId, currentUserId, participantUserId, newMessages);
        } else {
            return Observable.just(null);
        }
    }

    /**
     * Picks one message kind, checking GIF first, then photo, then sticker, then text. A call with
     * both a photo and a sticker is stored as a photo with type 1. The preview text is GIF, a
     * localized photo or sticker label, or the text itself. Text messages get type 99 instead of 0
     * when chatEvent is true.
     */
    private Observable<Void> sendMessageInternal(String chatMessageId, String chatId, String senderId, long time,
                                                 String text, GifMessage gif, Wrapper sticker, ChatPhoto photo,
                                                 boolean chatEvent) {
        final int messageType;
        final String lastReceivedMessage;
        final String giphyId;
        final String stickerId;
        final String chatPhotoId;
        if (gif != null && gif.id != null) {
            lastReceivedMessage = "GIF";
            giphyId = gif.id;
            stickerId = null;
            chatPhotoId = null;
            messageType = 2;
        } else if (photo != null && photo.getChatPhotoId() != null) {
            lastReceivedMessage = resources.getString(R.string.message_type_photo);
            chatPhotoId = photo.getChatPhotoId();
            giphyId = null;
            stickerId = null;
            messageType = 1;
        } else if (sticker != null && sticker.title != null) {
            lastReceivedMessage = resources.getString(R.string.message_type_sticker);
            stickerId = sticker.title;
            giphyId = null;
            chatPhotoId = null;
            messageType = 3;
        } else {
            lastReceivedMessage = text;
            giphyId = null;
            stickerId = null;
            chatPhotoId = null;
            messageType = chatEvent ? 99 : 0;
        }

        // The profile lookup and the flatMap step run on the IO scheduler, and the result moves to
        // the main thread before the broadcast. Each emitted item sends one
        // ACTION_RECEIVED_NEW_CHAT_MESSAGE intent carrying avatar url, first name, preview text
        // and the sender and chat ids. The emitted value is then discarded.
        return userRepository.getProfileWithAvatar(senderId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new ChatProfileMapper(this, gif, sticker, photo, senderId, chatId, chatMessageId, time, messageType, lastReceivedMessage, giphyId, stickerId, chatPhotoId, chatId))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> {
                    Intent broadcastIntent = new Intent("ACTION_RECEIVED_NEW_CHAT_MESSAGE");
                    broadcastIntent.putExtra("EXTRA_AVATAR_URL", it.getAvatarUrl());
                    broadcastIntent.putExtra("EXTRA_MESSAGE_TEXT", lastReceivedMessage);
                    broadcastIntent.putExtra("EXTRA_LAST_NOTIFICATION_SENDER_ID", senderId);
                    broadcastIntent.putExtra("EXTRA_LAST_NOTIFICATION_CHAT_ID", chatId);
                    broadcastIntent.putExtra("EXTRA_NAME", it.getFirstName());
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                }).map(ignored -> null);
    }

    /**
     * Unpacks a REST body into the local models: the GIF is converted to protobuf, the sticker to
     * a Wrapper, and the photo is passed on as is. A null body gives a text-only message.
     */
    public Observable<Void> sendMessageFromBody(String chatMessageId, String chatId, String senderId, long time, String text, ChatMessageBodyV5 body) {
        GifMessage gif = body != null && body.getGiphyGif() != null ? gifFromJson(body.getGiphyGif()) : null;
        Wrapper sticker = body != null && body.getChatSticker() != null ? ChatStickerRepository.toStickerEntity(body.getChatSticker()) : null;
        ChatPhoto photo = body != null && body.getChatPhoto() != null ? body.getChatPhoto() : null;

        return sendMessage(chatMessageId, chatId, senderId, time, text, gif, sticker, photo);
    }

    /**
     * The same entry point for protobuf models. A Group with a body becomes a GifMessage, a
     * sticker is used only when it has a title, and a Detail becomes a ChatPhoto with its level
     * mapped through photoStateName.
     */
    public Observable<Void> sendMessageFromModels(String chatMessageId, String chatId, String senderId, long time, String text, Group body, Wrapper stickerV3, Detail photo) {
        GifMessage gifMessage = body != null && body.body != null ? toLocalGifImage(body.body) : null;
        Wrapper sticker = stickerV3 != null && stickerV3.title != null ? ChatStickerRepository.toStickerEntity(stickerV3) : null;
        ChatPhoto chatPhoto = photo != null ? new ChatPhoto(photo.name, photo.count, photoStateName(photo.level), photo.summary, photo.tag) : null;
        return sendMessage(chatMessageId, chatId, senderId, time, text, gifMessage, sticker, chatPhoto);
    }

    /**
     * Converts models the same way as sendMessageFromModels, but updates an existing local message
     * by id instead of inserting one. No chat, sender or time is needed for that.
     */
    public Observable<Void> sendMessageFromModelsNoTimestamp(String chatMessageId, String text, Group body, Wrapper stickerV3, Detail photo) {

        GifMessage gifMessage = body != null && body.body != null ? toLocalGifImage(body.body) : null;
        Wrapper sticker = stickerV3 != null && stickerV3.title != null ? ChatStickerRepository.toStickerEntity(stickerV3) : null;
        ChatPhoto chatPhoto = photo != null ? new ChatPhoto(photo.name, photo.count, photoStateName(photo.level), photo.summary, photo.tag) : null;
        return saveLocalMessage(chatMessageId, text, gifMessage, sticker, chatPhoto);
    }

    /**
     * Applies the same GIF, photo, sticker, text precedence as sendMessageInternal, but text is
     * always type 0 here. Only the body columns of the message row are updated. When no row has
     * the id, the filter stops the chain: nothing else is written, no notification is sent, and
     * the Observable completes empty.
     */
    private Observable<Void> saveLocalMessage(String messageId, String text, GifMessage gif, Wrapper sticker, ChatPhoto photo) {
        final int type;
        final String messageText;
        final String giphyId;
        final String stickerId;
        final String chatPhotoId;
        if (gif != null && gif.id != null) {
            type = 2;
            messageText = "GIF";
            giphyId = gif.id;
            stickerId = null;
            chatPhotoId = null;
        } else if (photo != null && photo.getChatPhotoId() != null) {
            messageText = resources.getString(R.string.message_type_photo);
            chatPhotoId = photo.getChatPhotoId();
            stickerId = null;
            giphyId = null;
            type = 1;
        } else if (sticker != null && sticker.title != null) {
            type = 3;
            messageText = resources.getString(R.string.message_type_sticker);
            stickerId = sticker.title;
            giphyId = null;
            chatPhotoId = null;
        } else {
            messageText = text;
            type = 0;
            giphyId = null;
            stickerId = null;
            chatPhotoId = null;
        }

        return database.update(ChatMessagesTable.contentUri, messageBodyValues(type, messageText, giphyId, stickerId, chatPhotoId), "id = ?", new String[]{messageId})
                .filter(it -> it != null && it >= 1)
                .flatMap(it -> updatePhoto(photo))
                .flatMap(ignored -> persistGiphy(gif)).doOnNext(ignored -> {
                    contentResolver.notifyChange(GiphyTable.contentUri, null);
                    contentResolver.notifyChange(ChatPhotosTable.contentUri, null);
                    contentResolver.notifyChange(ChatMessagesTable.contentUri, null);
                });

    }

    /**
     * A null GIF yields a single null so the surrounding flatMap chain still moves on to its next
     * step.
     */
    private Observable<Void> persistGiphy(GifMessage gifMessage) {
        if (gifMessage == null) {
            return Observable.just(null);
        }

        return database.insert(GiphyTable.contentUri, giphyModelValues(gifMessage));
    }

    /**
     * Text-only send with no media; chatEvent chooses type 99 over 0.
     */
    public Observable<Void> sendMessageNoMedia(String chatMessageId, String chatId, String senderId, long time, String text, boolean chatEvent) {
        return sendMessageInternal(chatMessageId, chatId, senderId, time, text, null, null, null, chatEvent);
    }

    /**
     * Inserts the photo row without expire_time; a null photo passes through as one null item.
     */
    private Observable<Void> persistPhoto(ChatPhoto photo) {
        if (photo == null) {
            return Observable.just(null);
        }

        return database.insert(ChatPhotosTable.contentUri, photoValues(photo));
    }

    /**
     * Stores the sticker through ChatStickerRepository.toBlobValues; a null sticker passes through
     * as one null item.
     */
    private Observable<Void> persistSticker(Wrapper sticker) {
        if (sticker == null) {
            return Observable.just(null);
        }

        return database.insert(ChatStickersTable.contentUri, ChatStickerRepository.toBlobValues(sticker));
    }

    /**
     * Shorthand for sendMessageDeferred with no packed id.
     */
    private Observable<Void> sendMessageSimple(boolean from, String chatId, String senderId,
                                               String chatMessageId, long time, int messageType,
                                               String text, String giphyId, String stickerId,
                                               String photoId, boolean insertsOnly, int state) {
        return sendMessageDeferred(from, chatId, senderId, chatMessageId, time, messageType, text,
                giphyId, stickerId, photoId, insertsOnly, state, null);
    }

    /**
     * Runs synchronously on the calling thread. The id given is matched against the ChatPhotos id
     * column. The messages full URI is notified as well, so views that show messages with this
     * photo are told of the change.
     */
    public void updatePhotoProgress(String messageId, int percent) {
        ContentValues photoValues = new ContentValues();
        photoValues.put("progress", percent);
        contentResolver.update(ChatPhotosTable.contentUri, photoValues, "id = ?", new String[]{messageId});
        contentResolver.notifyChange(ChatPhotosTable.contentUri, null);
        contentResolver.notifyChange(ChatMessagesTable.fullUri, null);
    }

    /**
     * Synchronously records a failed send on three tables: chat state 0, message sync_state 3, and
     * a new ChatsSync row with has_errors true. It inserts that sync row, whereas the error path
     * in resendMessage updates an existing one.
     */
    public void markMessageFailed(String chatId, String chatMessageId) {
        ContentValues chatValues = new ContentValues();
        chatValues.put("state", 0);
        contentResolver.update(ChatsTable.contentUri, chatValues, "id = ?", new String[]{chatId});

        ContentValues messageValue = new ContentValues();
        messageValue.put("sync_state", 3);
        contentResolver.update(ChatMessagesTable.contentUri, messageValue, "id = ?", new String[]{chatMessageId});

        ContentValues syncState = new ContentValues();
        syncState.put("chat_id", chatId);
        syncState.put("has_errors", true);
        contentResolver.insert(ChatsSyncTable.contentUri, syncState);

        contentResolver.notifyChange(ChatsTable.contentUri, null);
        contentResolver.notifyChange(ChatMessagesTable.contentUri, null);
    }

    /**
     * Passes straight through to the API; nothing local changes here.
     */
    public Observable<NewUserChatRead> markChatRead(String chatId) {
        return chatApi.markChatRead(chatId);
    }

    /**
     * Queries the type column of this chat's messages, newest first, through
     * ContentStore.queryLongSorted; which Long is emitted depends on that method.
     */
    public Observable<Long> countMessages(String chatId) {
        return database.queryLongSorted(ChatMessagesTable.contentUri, "type", "chat_id = ?", new String[]{chatId}, "created_time desc");
    }

    /**
     * Posts a stored message again, choosing the call by type: 1 sends the photo with its ttl, 2
     * the GIF, 3 the sticker id, and anything else the text. The same switch chooses the chat's
     * preview text.
     */
    public Observable<Void> resendMessage(String chatMessageId, String chatId, int messageType, String text,
                                          String giphyId, String stickerId, String chatPhotoId,
                                          int ttlInSeconds, long timestamp, boolean typeResText,
                                          boolean shouldSelect) {
        Observable<NewChatMessage> newChatMessageObservable;
        String lastMessage;
        switch (messageType) {
            case 1:
                newChatMessageObservable = postMessageWithTtl(chatId, timestamp, chatPhotoId, ttlInSeconds);
                lastMessage = resources.getString(R.string.message_type_photo);
                break;
            case 2:
                newChatMessageObservable = postSyncMessage(chatId, timestamp, giphyId);
                lastMessage = "GIF";
                break;
            case 3:
                newChatMessageObservable = postTextMessage(chatId, timestamp, stickerId);
                lastMessage = resources.getString(R.string.message_type_sticker);
                break;
            default:
                newChatMessageObservable = postStickerMessage(chatId, timestamp, text);
                lastMessage = text;
                break;
        }

        // On failure the message is set to sync_state 3 and the existing ChatsSync row for the
        // chat gets has_errors. doOnError does not swallow the error, so it still reaches the
        // subscriber.
        return newChatMessageObservable
                .doOnError(ignored -> {
                    ContentValues messageValue = new ContentValues();
                    messageValue.put("sync_state", 3);
                    contentResolver.update(ChatMessagesTable.contentUri, messageValue, "id = ?", new String[]{chatMessageId});

                    ContentValues syncState = new ContentValues();
                    syncState.put("has_errors", true);
                    contentResolver.update(ChatsSyncTable.contentUri, syncState, "chat_id = ?", new String[]{chatId});

                    contentResolver.notifyChange(ChatsTable.contentUri, null);
                    contentResolver.notifyChange(ChatMessagesTable.contentUri, null);
                }).flatMap(it -> {
                    ContentValues values = new ContentValues();
                    values.put("id", it.getChatMessageId());
                    values.put("created_time", it.getCreatedTime());
                    values.put("sync_state", 0);
                    values.put("packed_id", (String) null);
                    contentResolver.update(ChatMessagesTable.contentUri, values, "id = ?", new String[]{chatMessageId});
                    contentResolver.notifyChange(ChatMessagesTable.contentUri, null);

                    // The chat summary is pointed at the server message. With shouldSelect, the
                    // chat's has_errors flag is recomputed from hasPendingSync before notifying;
                    // otherwise the chats URI is notified right away.
                    ContentValues chatValues = new ContentValues();
                    chatValues.put("last_message_id", it.getChatMessageId());
                    chatValues.put("last_message_time", it.getCreatedTime());
                    chatValues.put("last_message", lastMessage);
                    chatValues.put("last_message_type", messageType);
                    chatValues.put("state", 0);
                    chatValues.put("sync_state", 3);
                    contentResolver.update(ChatsTable.contentUri, chatValues, "id = ?", new String[]{chatId});
                    if (shouldSelect) {
                        return chatRepository.hasPendingSync(chatId).map(pendingSync -> {
                            ContentValues syncValue = new ContentValues();
                            syncValue.put("has_errors", pendingSync);
                            contentResolver.update(ChatsSyncTable.contentUri, syncValue, "chat_id = ?", new String[]{chatId});
                            contentResolver.notifyChange(ChatsTable.contentUri, null);
                            return null;
                        });
                    } else {
                        contentResolver.notifyChange(ChatsTable.contentUri, null);
                        return Observable.just(null);
                    }
                }).flatMap(ignored -> {
                    // When typeResText is false, one unit of the chat's write allowance is spent.
                    // can_write records whether the count was above zero before this send, and the
                    // count drops by one but never below zero. Example: a count of 1 gives
                    // can_write true and count 0; a count of 0 gives can_write false and leaves it
                    // at 0. A missing chat row changes nothing, and the cursor is closed on both
                    // paths.
                    if (!typeResText) {
                        Cursor chatCursor = contentResolver.query(ChatsTable.contentUri, new String[]{"can_write_message_count"}, "id = ?", new String[]{chatId}, null);
                        if (chatCursor != null) {
                            if (chatCursor.moveToNext()) {
                                int countColumn = chatCursor.getColumnIndex("can_write_message_count");
                                int canWriteMessageCount = chatCursor.getInt(countColumn);
                                chatCursor.close();
                                ContentValues chatValues = new ContentValues();
                                chatValues.put("can_write", canWriteMessageCount > 0);
                                if (canWriteMessageCount > 0) {
                                    chatValues.put("can_write_message_count", canWriteMessageCount - 1);
                                }
                                contentResolver.update(ChatsTable.contentUri, chatValues, "id = ?", new String[]{chatId});
                                contentResolver.notifyChange(ChatsTable.contentUri, null);
                            } else {
                                chatCursor.close();
                            }
                        }
                    }
                    return Observable.just(null);
                });
    }

    /**
     * fromCallable defers the insert until subscription. Every argument is handed to
     * InsertMessageCallable together with this repository; packedId may be null.
     */
    public Observable<Void> sendMessageDeferred(boolean from, final String chatId, String senderId, final String chatMessageId, long time, int messageType, String body, String giphyId, String body2, String photoId, boolean insertsOnly, int state, Long packedId) {
        return Observable.fromCallable(new InsertMessageCallable(this, chatMessageId, chatId, senderId, messageType, from, body, giphyId, body2, photoId, time, state, packedId, insertsOnly));
    }

    /**
     * Requests a single message with offset 0 and no cursors. An empty or missing page maps to
     * null, and lastOrDefault(null) also yields null if the request emits nothing.
     */
    public Observable<ChatMessageV5> fetchLastMessage(String chatId) {
        return chatApi.getChatMessages(chatId, 0, 1, null, null)
                .map(it -> {
                    if (it == null || it.getChatMessages() == null || it.getChatMessages().size() <= 0)
                        return null;
                    return it.getChatMessages().get(0);
                }).lastOrDefault(null);
    }

    /**
     * With no beforeId only the newest page is loaded; with one, pages before it are fetched until
     * a short page arrives.
     */
    public Observable<List<ChatMessageV5>> fetchMessagesOrLatest(String chatId, String beforeId) {
        if (beforeId == null) {
            return fetchLatestMessages(chatId);
        } else {
            return fetchAllMessagesPaged(chatId, 0, pageSize.getValue(), beforeId);
        }
    }

    /**
     * The packet id is passed as the afterId cursor of a single page request.
     */
    public Observable<List<ChatMessageV5>> fetchMessagesFrom(String chatId, String packetId) {
        return fetchMessagesPage(chatId, 0, pageSize.getValue(), packetId);
    }

    /**
     * Queries at call time, not on subscription. LIMIT 1 is appended to the sort clause, so only
     * the newest row by created_time is read; an empty chat or a null cursor gives null.
     */
    public Observable<String> lastMessageText(String chatId) {
        Cursor cursor = contentResolver.query(ChatMessagesTable.contentUri, new String[]{"text"}, "chat_id = ?", new String[]{chatId}, "created_time desc LIMIT 1");

        if (cursor != null) {
            if (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("text");
                String text = cursor.getString(columnIndex);
                cursor.close();
                return Observable.just(text);
            } else {
                cursor.close();
            }
        }
        return Observable.just(null);
    }

    /**
     * Writes raw bytes under the given id into the Giphy table.
     */
    public Observable<Void> saveBlob(String id, byte[] input) {
        return database.insert(GiphyTable.contentUri, blobValues(id, input));
    }

    /**
     * Rewrites the photo row with photoRowValues, so a photo now in the viewing state gets its
     * expire_time from the current clock. Both the photos URI and the messages full URI are
     * notified on each emission. photo must be non-null.
     */
    public Observable<Void> updatePhoto(ChatPhoto photo) {
        String id = photo.getChatPhotoId();
        return database.update(ChatPhotosTable.contentUri,
                photoRowValues(photo),
                "id = ?",
                new String[]{id})
                .doOnNext(it -> {
                    contentResolver.notifyChange(ChatPhotosTable.contentUri, null);
                })
                .doOnNext(it -> {
                    contentResolver.notifyChange(ChatMessagesTable.fullUri, null);
                })
                .map(it -> null);
    }

    /**
     * Stores the GIF, sticker and photo rows, each skipped when null, then makes sure the chat row
     * exists before inserting the message with insertsOnly true and state 4. is_from compares the
     * stored current user id with the sender. It ends by broadcasting broadcastCreatedChatMessage
     * with broadcastChatId and returns the profile it was given, unchanged.
     */
    final Observable<ProfileWithAvatar> sendMessageChain(GifMessage gifMessage, Wrapper sticker, ChatPhoto photo,
                                                         String senderId, String chatId, String messageId,
                                                         long time, int messageType, String text, String giphyId,
                                                         String stickerId, String chatPhotoId,
                                                         String broadcastChatId, ProfileWithAvatar it) {
        return persistGiphy(gifMessage)
                .flatMap(it1 -> persistSticker(sticker))
                .flatMap(it1 -> persistPhoto(photo))
                .flatMap(it1 -> {
                    boolean isFrom = ObjectUtils.equalsNullSafe(currentUserId.get(), senderId);
                    return chatRepository.insertChatIfMissing(chatId)
                            .flatMap(it2 -> sendMessageSimple(isFrom, chatId, senderId, messageId, time, messageType,
                                    text, giphyId, stickerId, chatPhotoId, true, 4));
                })
                .map(it1 -> {
                    Intent intent = new Intent("broadcastCreatedChatMessage");
                    intent.putExtra("chatId", broadcastChatId);
                    localBroadcastManager.sendBroadcast(intent);
                    return it;
                });
    }

}
