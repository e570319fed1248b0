/*
 * Local replacement of the chat part of the app's REST API (https://api.mint.me/ in ApiHttpModule) and
 * of the chat photo upload of its upload host (UploadApiHttpModule), with the MQTT events they cause:
 * chats between two users, text, GIF, sticker and disappearing photo messages, message pages, read,
 * seen, delete and clear history, the sticker catalogue (GET /v5/stickers). In memory, multi-user.
 * Every time is a LocalServers.now() millisecond, as the app reads them (Instant.ofEpochMilli).
 * GIFs and stickers come from the data file's "giphy/gifs" and "stickers".
 */
package localserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.mint.protocol.Protos;

public final class ChatApi {
    /** Messages the starter may send before the other replies: the app's own default (ChatFragment). */
    static final int MESSAGES_BEFORE_REPLY = 2;
    static final long DAY = 24 * 60 * 60 * 1000L;
    /** Sticker renditions and their square size in pixels (the data file gives one image per sticker). */
    private static final String[] STICKER_SIZES = {"small", "medium", "large", "xlarge"};
    private static final int[] STICKER_PIXELS = {64, 96, 128, 192};

    private final MintApi api;
    private final SampleData data;
    private final FileStore files;
    private final Broker broker;
    private final File imagesDir;
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final Map<String, Photo> photos = new HashMap<>();
    private final Map<String, Long> lastSeenChats = new HashMap<>();
    private long lastId;

    static final class Chat {
        final String id;
        final String starter;
        final String other;
        final long created;
        final List<Message> messages = new ArrayList<>();
        /** Per user: messages created before this are hidden (history cleared or chat deleted). */
        final Map<String, Long> cutoff = new HashMap<>();
        final Map<String, Long> deletedAt = new HashMap<>();
        final Map<String, Long> readTime = new HashMap<>();
        final Map<String, Long> changed = new HashMap<>();
        final Set<String> historyCleared = new HashSet<>();
        boolean ended;

        Chat(String id, String starter, String other, long created) {
            this.id = id;
            this.starter = starter;
            this.other = other;
            this.created = created;
        }

        String participant(String userId) {
            return userId.equals(starter) ? other : starter;
        }

        boolean member(String userId) {
            return starter.equals(userId) || other.equals(userId);
        }

        void touch(long now, String... userIds) {
            for (String userId : userIds) {
                changed.put(userId, now);
            }
        }

        List<Message> visible(String userId) {
            long from = cutoff.getOrDefault(userId, 0L);
            List<Message> list = new ArrayList<>();
            for (Message m : messages) {
                if (m.created > from) {
                    list.add(m);
                }
            }
            return list;
        }

        boolean responded(String userId) {
            String participant = participant(userId);
            return messages.stream().anyMatch(m -> m.sender.equals(participant));
        }

        int canWriteCount(String userId) {
            long sent = messages.stream().filter(m -> m.sender.equals(userId)).count();
            return userId.equals(starter) && !responded(userId) ? (int) Math.max(0, MESSAGES_BEFORE_REPLY - sent)
                    : MESSAGES_BEFORE_REPLY;
        }
    }

    static final class Message {
        String id;
        String sender;
        Long packetId;
        long created;
        long updated;
        String type;
        String text;
        String mediaId;
        /** The GIF or sticker JSON. */
        Map<String, Object> media;
        Photo photo;
    }

    static final class Photo {
        String id;
        String owner;
        String url;
        String source;
        int ttl;
        Long viewedAt;
        boolean expired;
        Chat chat;
        Message message;
    }

    public ChatApi(MintApi api, SampleData data, FileStore files, Broker broker) {
        this.api = api;
        this.data = data;
        this.files = files;
        this.broker = broker;
        File dataFile = new File(System.getProperty("localserver.data", "stubs/servers/localserver/sample-data.json"));
        this.imagesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "images");
    }

    public void register(Http.Router rest, Http.Router upload) {
        rest.route("POST", "/v4/me/chats", this::createChat);
        rest.route("GET", "/v5/me/chats", r -> Http.map("data", chats(api.authenticate(r).id)));
        rest.route("GET", "/v5/me/chats/{id}", r -> {
            String me = api.authenticate(r).id;
            Chat chat = chat(r.param("id"), me);
            synchronized (this) {
                return chatJson(chat, me);
            }
        });
        rest.route("GET", "/v5/me/chats/{id}/messages", this::messages);
        rest.route("POST", "/v2/me/chats/{id}/messages/text", r -> {
            String text = form(r, "message", "bad_chat_text");
            if (text.trim().isEmpty()) {
                throw new Http.ApiError(400, "bad_chat_text");
            }
            return send(r, "text", text, null, null, null, 0);
        });
        rest.route("POST", "/v2/me/chats/{id}/messages/giphy", r -> {
            JsonNode gif = data.find("giphy/gifs", "id", form(r, "giphy_id", "bad_id"));
            if (gif == null) {
                throw new Http.ApiError(400, "giphy_error");
            }
            return send(r, "giphy", null, gif.path("id").asText(), gifJson(gif), null, 0);
        });
        rest.route("POST", "/v5/me/chats/{id}/messages/stickers", r -> {
            String stickerId = form(r, "sticker_id", "bad_id");
            for (JsonNode set : data.array("stickers")) {
                for (JsonNode sticker : set.path("stickers")) {
                    if (stickerId.equals(sticker.path("id").asText())) {
                        return send(r, "sticker", null, stickerId, stickerJson(sticker), null, 0);
                    }
                }
            }
            throw new Http.ApiError(400, "invalid_id");
        });
        rest.route("POST", "/v4/me/chats/{id}/messages/photos", r -> {
            int ttl;
            try {
                ttl = Integer.parseInt(form(r, "ttl", "bad_time"));
            } catch (NumberFormatException e) {
                throw new Http.ApiError(400, "bad_time");
            }
            String me = api.authenticate(r).id;
            Photo photo;
            synchronized (this) {
                photo = photos.get(form(r, "chat_photo_id", "bad_id"));
                if (photo == null || photo.message != null || !photo.owner.equals(me) || ttl <= 0) {
                    throw new Http.ApiError(400, "invalid_id");
                }
            }
            return send(r, "photo", null, photo.id, null, photo, ttl);
        });
        rest.route("POST", "/v4/me/chats/{chat_id}/photos/{chat_photo_id}/view", this::viewPhoto);
        rest.route("POST", "/v1/me/chats/{id}/read", r -> {
            String me = api.authenticate(r).id;
            Chat chat = chat(r.param("id"), me);
            long now = LocalServers.now();
            synchronized (this) {
                chat.readTime.put(me, now);
                chat.touch(now, me);
            }
            return Http.map("last_read_time", now);
        });
        rest.route("POST", "/v1/me/chats/seen", r -> {
            String me = api.authenticate(r).id;
            long now = LocalServers.now();
            synchronized (this) {
                lastSeenChats.put(me, now);
            }
            return Http.map("last_seen_chats_time", now);
        });
        rest.route("DELETE", "/v1/me/chats/{id}", r -> {
            String me = api.authenticate(r).id;
            Chat chat = chat(r.param("id"), me);
            long now = LocalServers.now();
            synchronized (this) {
                chat.cutoff.put(me, now);
                chat.deletedAt.put(me, now);
                chat.touch(now, me);
            }
            return Http.Response.ok();
        });
        rest.route("DELETE", "/v1/me/chats/{id}/history", r -> {
            String me = api.authenticate(r).id;
            Chat chat = chat(r.param("id"), me);
            long now = LocalServers.now();
            synchronized (this) {
                chat.cutoff.put(me, now);
                chat.historyCleared.add(me);
                chat.touch(now, me);
            }
            return Http.Response.ok();
        });
        rest.route("GET", "/v5/stickers", r -> {
            api.authenticate(r);
            List<Object> sets = new ArrayList<>();
            for (JsonNode set : data.array("stickers")) {
                List<Object> stickers = new ArrayList<>();
                set.path("stickers").forEach(sticker -> stickers.add(stickerJson(sticker)));
                sets.add(Http.map("id", set.path("id").asText(), "name", set.path("name").asText(), "stickers", stickers));
            }
            return Http.map("data", sets);
        });
        upload.route("POST", "/v1/me/chats/{id}/photos", this::uploadPhoto);
    }

    // ---- what MintApi reads ----

    /** The user's chats as UserChatV4 JSON. */
    public synchronized List<Map<String, Object>> chats(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (chat.member(userId)) {
                list.add(chatJson(chat, userId));
            }
        }
        return list;
    }

    /** SyncList of the user's chats changed after {@code since}. */
    public synchronized Map<String, Object> chatsSince(String userId, long since) {
        List<Map<String, Object>> added = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (chat.member(userId) && chat.changed.getOrDefault(userId, 0L) > since) {
                added.add(chatJson(chat, userId));
            }
        }
        return Http.map("added", added, "deleted_ids", new ArrayList<>());
    }

    /** The messages the user sees that were sent or changed (photo viewed or expired) after {@code since}. */
    public synchronized Map<String, Object> messagesSince(String userId, long since) {
        long now = LocalServers.now();
        List<Map<String, Object>> updated = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (chat.member(userId)) {
                for (Message m : chat.visible(userId)) {
                    long changed = m.updated;
                    if (m.photo != null && "expired".equals(photoState(m.photo, now))) {
                        changed = Math.max(changed, m.photo.viewedAt + m.photo.ttl * 1000L);
                    }
                    if (changed > since) {
                        updated.add(messageJson(m, userId, now));
                    }
                }
            }
        }
        return Http.map("updated", updated, "deleted_ids", new ArrayList<>());
    }

    /** The chats between the two users (otherId null: all of userId's chats) end: a block or a deleted account. */
    public synchronized void endChats(String userId, String otherId) {
        long now = LocalServers.now();
        for (Chat chat : chats.values()) {
            if (chat.member(userId) && (otherId == null || chat.member(otherId))) {
                chat.ended = true;
                chat.touch(now, chat.starter, chat.other);
            }
        }
    }

    /** When the user may start new chats again (ms), or null when not blocked (MeV5/SyncV5 new_chats_blocked_until_time). */
    public Long newChatsBlockedUntil(String userId) {
        int limit = api.newChatsPerDayLimit(userId);
        if (api.unlimitedChats(userId) || limit <= 0) {
            return null;
        }
        synchronized (this) {
            List<Long> starts = startsWithinDay(userId, LocalServers.now());
            return starts.size() >= limit ? starts.get(0) + DAY : null;
        }
    }

    /** The last POST /v1/me/chats/seen time (MeV5/SyncV5 last_seen_chats_time), 0 when never. */
    public synchronized long lastSeenChatsTime(String userId) {
        return lastSeenChats.getOrDefault(userId, 0L);
    }

    // ---- endpoints ----

    private Object createChat(Http.Request r) {
        MintApi.User caller = api.authenticate(r);
        String me = caller.id;
        String other = form(r, "id", "bad_id");
        if (other.equals(me) || api.user(other) == null) {
            throw new Http.ApiError(404, "invalid_id");
        }
        if (api.blocked(me, other)) {
            throw new Http.ApiError(403, "user_not_discoverable");
        }
        int limit = api.unlimitedChats(me) ? 0 : api.newChatsPerDayLimit(me);
        Long blockedUntil = null;
        Chat chat = null;
        long now = LocalServers.now();
        synchronized (this) {
            for (Chat c : chats.values()) {
                if (c.member(me) && c.member(other)) {
                    chat = c;
                }
            }
            if (chat == null) {
                if (api.user(other).fb.path("popular").asBoolean() && !caller.premium) {
                    throw new Http.ApiError(403, "user_is_popular"); // a chat with a popular person is a premium feature
                }
                List<Long> starts = startsWithinDay(me, now);
                if (limit > 0 && starts.size() >= limit) {
                    throw new Http.ApiError(403, "new_chats_blocked");
                }
                if (limit > 0 && starts.size() + 1 >= limit) {
                    blockedUntil = (starts.isEmpty() ? now : starts.get(0)) + DAY;
                }
                chat = new Chat("chat" + (++lastId), me, other, now);
                chats.put(chat.id, chat);
                chat.touch(now, me, other);
            } else if (chat.ended) {
                chat.ended = false; // the block that ended it was lifted
                chat.touch(now, me, other);
            }
        }
        if (blockedUntil != null) {
            broker.publish(me, frame(9, new byte[0])); // the unlimited-chats promo is "unseen"
            return Http.map("id", chat.id, "new_chats_blocked_until_time", blockedUntil);
        }
        return Http.map("id", chat.id);
    }

    private Object send(Http.Request r, String type, String text, String mediaId, Map<String, Object> media,
                        Photo photo, int ttl) {
        String me = api.authenticate(r).id;
        Chat chat = chat(r.param("id"), me);
        String other = chat.participant(me);
        long packetId;
        try {
            packetId = Long.parseLong(form(r, "packet_id", "bad_id"));
        } catch (NumberFormatException e) {
            throw new Http.ApiError(400, "bad_id");
        }
        if (api.user(other) == null || api.blocked(me, other)) {
            throw new Http.ApiError(403, "users_not_connected");
        }
        Message m;
        Protos.Frame event;
        synchronized (this) {
            for (Message old : chat.messages) {
                if (old.sender.equals(me) && old.packetId == packetId) {
                    return Http.map("id", old.id, "created_time", old.created); // a resend of a stored message
                }
            }
            if (chat.ended) {
                throw new Http.ApiError(403, "users_not_connected");
            }
            if (chat.canWriteCount(me) == 0) {
                throw new Http.ApiError(403, "user_not_responded_in_chat");
            }
            long now = LocalServers.now();
            m = new Message();
            m.id = "msg" + (++lastId);
            m.sender = me;
            m.packetId = packetId;
            m.created = m.updated = now;
            m.type = type;
            m.text = text;
            m.mediaId = mediaId;
            m.media = media;
            if (photo != null) {
                photo.ttl = ttl;
                photo.chat = chat;
                photo.message = m;
                m.photo = photo;
            }
            chat.messages.add(m);
            chat.touch(now, me, other);
            event = frame(8, event(chat, m, text == null ? "" : text, now));
        }
        broker.publish(other, event);
        return Http.map("id", m.id, "created_time", m.created);
    }

    private Object messages(Http.Request r) {
        String me = api.authenticate(r).id;
        Chat chat = chat(r.param("id"), me);
        int offset = Math.max(0, r.queryInt("offset", 0));
        int limit = r.queryInt("limit", Integer.MAX_VALUE);
        String before = r.query("before", null);
        String since = r.query("since", null);
        synchronized (this) {
            // newest first; before = the part of that list above the id (newer), since = below it (older)
            List<Message> list = chat.visible(me);
            Collections.reverse(list);
            if (before != null) {
                int i = indexOf(list, before);
                list = i < 0 ? list : list.subList(0, i);
            }
            if (since != null) {
                int i = indexOf(list, since);
                list = i < 0 ? new ArrayList<>() : list.subList(i + 1, list.size());
            }
            long now = LocalServers.now();
            List<Object> page = new ArrayList<>();
            for (int i = offset; i < list.size() && page.size() < limit; i++) {
                page.add(messageJson(list.get(i), me, now));
            }
            return Http.map("data", page);
        }
    }

    private Object viewPhoto(Http.Request r) {
        String me = api.authenticate(r).id;
        Chat chat = chat(r.param("chat_id"), me);
        Protos.Frame update = null;
        Photo photo;
        Map<String, Object> json;
        long now = LocalServers.now();
        synchronized (this) {
            photo = photos.get(r.param("chat_photo_id"));
            if (photo == null || photo.chat != chat) {
                throw new Http.ApiError(404, "invalid_id");
            }
            if (!photo.owner.equals(me) && photo.viewedAt == null) {
                photo.viewedAt = now;
                photo.message.updated = now;
                chat.touch(now, chat.starter, chat.other);
                // the sender's copy changes: a Container whose Event (field 1) carries the photo's new state
                update = frame(12, field(1, event(chat, photo.message, "", now)));
            }
            json = photoJson(photo, now);
        }
        if (update != null) {
            broker.publish(photo.owner, update);
        }
        return json;
    }

    private Object uploadPhoto(Http.Request r) throws Exception {
        String me = api.authenticate(r).id;
        String id = r.param("id");
        Chat chat;
        synchronized (this) {
            chat = chats.get(id);
        }
        // a first photo to someone goes up before the chat exists, under the participant's id
        if (chat == null ? api.user(id) == null : !chat.member(me)) {
            throw new Http.ApiError(404, "invalid_id");
        }
        Http.Part file = FileStore.checkedUpload(r);
        Photo photo = new Photo();
        photo.owner = me;
        photo.url = files.store(file);
        Http.Part source = r.parts.get("source");
        photo.source = source == null ? "" : source.text();
        synchronized (this) {
            photo.id = "photo" + (++lastId);
            photos.put(photo.id, photo);
        }
        return Http.map("id", photo.id, "url", photo.url);
    }

    // ---- state and JSON ----

    /** A form field; its absence answers {@code error}, an ErrorCode name (Http.required's invalid_request is none). */
    private static String form(Http.Request r, String name, String error) {
        String value = r.form.get(name);
        if (value == null) {
            throw new Http.ApiError(400, error);
        }
        return value;
    }

    private synchronized Chat chat(String id, String userId) {
        Chat chat = chats.get(id);
        if (chat == null || !chat.member(userId)) {
            throw new Http.ApiError(404, "invalid_id");
        }
        return chat;
    }

    /** Creation times of the chats the user started in the last day, oldest first. */
    private List<Long> startsWithinDay(String userId, long now) {
        List<Long> starts = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (chat.starter.equals(userId) && chat.created > now - DAY) {
                starts.add(chat.created);
            }
        }
        Collections.sort(starts);
        return starts;
    }

    private static int indexOf(List<Message> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private Map<String, Object> chatJson(Chat chat, String userId) {
        String other = chat.participant(userId);
        List<Message> visible = chat.visible(userId);
        Message first = visible.isEmpty() ? null : visible.get(0);
        Message last = visible.isEmpty() ? null : visible.get(visible.size() - 1);
        long lastReceived = 0;
        for (Message m : visible) {
            if (m.sender.equals(other)) {
                lastReceived = m.created;
            }
        }
        boolean started = userId.equals(chat.starter);
        boolean responded = chat.responded(userId);
        int count = chat.canWriteCount(userId);
        boolean deleted = chat.ended || (chat.deletedAt.containsKey(userId) && last == null);
        return Http.map("id", chat.id, "participant_id", other,
                "state", deleted ? "deleted" : chat.messages.isEmpty() ? "new" : "active",
                "can_write", !chat.ended && (responded || !started || count > 0), "can_write_message_count", count,
                "started", started, "responded", responded,
                "first_message_id", first == null ? null : first.id, "first_message_time", first == null ? 0 : first.created,
                "last_message_id", last == null ? null : last.id, "last_message_time", last == null ? 0 : last.created,
                "last_message_type", last == null ? null : last.type,
                "last_message_text", last == null ? null : "sticker".equals(last.type) ? "Sticker" : last.text,
                "last_received_message_time", lastReceived, "last_read_time", chat.readTime.getOrDefault(userId, 0L),
                "was_deleted", chat.ended || chat.deletedAt.containsKey(userId),
                "was_history_deleted", chat.historyCleared.contains(userId));
    }

    private Map<String, Object> messageJson(Message m, String viewer, long now) {
        Map<String, Object> body = new LinkedHashMap<>();
        switch (m.type) {
            case "giphy":
                body.put("giphy_id", m.mediaId);
                body.put("giphy_gif", m.media);
                break;
            case "sticker":
                body.put("sticker_id", m.mediaId);
                body.put("sticker", m.media);
                break;
            case "photo":
                body.put("chat_photo_id", m.mediaId);
                body.put("chat_photo", photoJson(m.photo, now));
                break;
            default:
                body.put("text", m.text);
        }
        Map<String, Object> json = Http.map("id", m.id, "created_time", m.created, "sender_id", m.sender,
                "type", m.type, "body", body);
        if (m.sender.equals(viewer)) {
            json.put("packet_id", m.packetId); // only the sending device knows its packet ids
        }
        return json;
    }

    /** new until the receiver opens it, viewing for ttl seconds from then, expired (file deleted) after. */
    private String photoState(Photo photo, long now) {
        if (photo.viewedAt == null) {
            return "new";
        }
        if (now < photo.viewedAt + photo.ttl * 1000L) {
            return "viewing";
        }
        if (!photo.expired) {
            photo.expired = true;
            files.delete(photo.url);
        }
        return "expired";
    }

    private Map<String, Object> photoJson(Photo photo, long now) {
        String state = photoState(photo, now);
        return Http.map("id", photo.id, "ttl", photo.ttl, "state", state,
                "url", "expired".equals(state) ? null : photo.url);
    }

    private Map<String, Object> gifJson(JsonNode gif) {
        String image = gif.path("image").asText();
        String url = files.imageUrl(image);
        int width = gif.path("width").asInt(200);
        int height = Math.max(1, gif.path("height").asInt(200));
        long size = new File(imagesDir, image).length();
        Map<String, Object> original = Http.map("url", url, "width", width, "height", height, "size", size);
        return Http.map("id", gif.path("id").asText(), "type", "gif", "url", url, "images", Http.map(
                "fixed_height_downsampled", Http.map("url", url, "width", width * 200 / height, "height", 200, "size", size),
                "original", original, "downsized_large", original));
    }

    private Map<String, Object> stickerJson(JsonNode sticker) {
        String url = files.imageUrl(sticker.path("image").asText());
        Map<String, Object> images = new LinkedHashMap<>();
        for (int i = 0; i < STICKER_SIZES.length; i++) {
            images.put(STICKER_SIZES[i], Http.map("url", url, "width", STICKER_PIXELS[i], "height", STICKER_PIXELS[i]));
        }
        return Http.map("id", sticker.path("id").asText(), "images", images);
    }

    // ---- MQTT frames (Protos has no setters for its oneofs, so the bytes are put together here) ----

    /**
     * A chat Event as MqttActionHandlingService reads it: title chat id, subtitle message id, timestamp,
     * url sender id, payload text, and the media oneof: 7 photo Detail, 8 GIF Group, 9 sticker Wrapper.
     */
    private byte[] event(Chat chat, Message m, String text, long now) {
        Protos.Event event = new Protos.Event();
        event.title = chat.id;
        event.subtitle = m.id;
        event.timestamp = m.created;
        event.url = m.sender;
        event.payload = new Protos.Text();
        event.payload.text = text;
        byte[] bytes = MessageNano.toByteArray(event);
        if (m.photo != null) {
            Protos.Detail detail = new Protos.Detail();
            detail.name = m.photo.id;
            String state = photoState(m.photo, now);
            detail.summary = "expired".equals(state) ? "" : m.photo.url;
            detail.count = m.photo.ttl;
            detail.tag = m.photo.source;
            detail.level = "new".equals(state) ? 1 : "viewing".equals(state) ? 2 : 3;
            return concat(bytes, field(7, MessageNano.toByteArray(detail)));
        }
        if ("giphy".equals(m.type)) {
            Map<?, ?> images = (Map<?, ?>) m.media.get("images");
            Protos.Item item = new Protos.Item();
            item.name = m.mediaId;
            item.title = (String) m.media.get("type");
            item.description = (String) m.media.get("url");
            item.info = new Protos.RecordList();
            item.info.first = record((Map<?, ?>) images.get("fixed_height_downsampled"));
            item.info.second = record((Map<?, ?>) images.get("original"));
            item.info.fourth = record((Map<?, ?>) images.get("downsized_large"));
            Protos.Group group = new Protos.Group();
            group.body = item;
            return concat(bytes, field(8, MessageNano.toByteArray(group)));
        }
        if ("sticker".equals(m.type)) {
            Map<?, ?> images = (Map<?, ?>) m.media.get("images");
            Protos.Wrapper wrapper = new Protos.Wrapper();
            wrapper.title = m.mediaId;
            wrapper.detail = new Protos.HeaderSet();
            wrapper.detail.primary = header((Map<?, ?>) images.get("small"));
            wrapper.detail.secondary = header((Map<?, ?>) images.get("medium"));
            wrapper.detail.tertiary = header((Map<?, ?>) images.get("xlarge")); // field 3 is read as xlarge
            wrapper.detail.fallback = header((Map<?, ?>) images.get("large")); // field 4 as large
            return concat(bytes, field(9, MessageNano.toByteArray(wrapper)));
        }
        return bytes;
    }

    private static Protos.Record record(Map<?, ?> image) {
        Protos.Record record = new Protos.Record();
        record.name = (String) image.get("url");
        record.kind = (Integer) image.get("width");
        record.flags = (Integer) image.get("height");
        record.start = (Long) image.get("size");
        return record;
    }

    private static Protos.Header header(Map<?, ?> image) {
        Protos.Header header = new Protos.Header();
        header.label = (String) image.get("url");
        header.priority = (Integer) image.get("width");
        header.weight = (Integer) image.get("height");
        return header;
    }

    /** A Frame holding {@code message} (serialized) as its member {@code kind}. */
    static Protos.Frame frame(int kind, byte[] message) {
        try {
            return Protos.Frame.parseFrom(field(kind, message));
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One length-delimited protobuf field. */
    static byte[] field(int number, byte[] message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (long v : new long[] {number << 3 | 2, message.length}) {
            while (v >= 0x80) {
                out.write((int) (v & 0x7f) | 0x80);
                v >>>= 7;
            }
            out.write((int) v);
        }
        out.write(message, 0, message.length);
        return out.toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
