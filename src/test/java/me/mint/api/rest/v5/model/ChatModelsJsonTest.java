/*
 * Checks that the app's Jackson mapper turns two v5 response bodies, a page of chat messages and
 * the sticker catalogue, into the model objects, including nested bodies, absent keys and empty
 * collections. Each test builds a JSON literal, reads it with readValue into the page or catalogue
 * type, and then walks the result through its getters, whose names often differ from the
 * snake_case keys.
 */
package me.mint.api.rest.v5.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import me.mint.data.core.CoreModule;
import me.mint.data.core.ProvideObjectMapperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** GET /v5/me/chats/{id}/messages and GET /v5/stickers, read with the app's ObjectMapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatModelsJsonTest {

    /**
     * Built from the app's own factory and CoreModule rather than a plain ObjectMapper, so the
     * JSON is read with whatever configuration the app reads it with.
     */
    private final ObjectMapper mapper = new ProvideObjectMapperFactory(new CoreModule()).provideObjectMapper();

    @Test
    public void messagesPageCarriesTextStickerAndPhotoBodies() throws Exception {
        // The three messages run newest first (m3, m2, m1), and each has a different type and body
        // shape. The paging and summary objects are part of the page, but no assertion reads them.
        String json = "{\"data\":["
                + "{\"id\":\"m3\",\"created_time\":1500000003000,\"type\":\"photo\",\"sender_id\":\"u2\","
                + "\"body\":{\"chat_photo_id\":\"p1\",\"chat_photo\":{\"id\":\"p1\",\"ttl\":10,"
                + "\"state\":\"new\",\"url\":\"https://upload.test/p1.jpg\",\"source\":\"camera\"}}},"
                + "{\"id\":\"m2\",\"packet_id\":42,\"created_time\":1500000002000,\"type\":\"sticker\","
                + "\"sender_id\":\"u1\",\"body\":{\"sticker_id\":\"s1\",\"sticker\":{\"id\":\"s1\","
                + "\"images\":{\"small\":{\"url\":\"https://cdn.test/s1-s.png\",\"width\":64,\"height\":64}}}}},"
                + "{\"id\":\"m1\",\"created_time\":1500000001000,\"type\":\"text\",\"sender_id\":\"u2\","
                + "\"seen\":true,\"body\":{\"text\":\"hi\"}}],"
                + "\"paging\":{\"limit\":20,\"offset\":0},\"summary\":{\"total_count\":3}}";

        // The list keeps the order of the data array, so index 0 is the photo m3 and index 2 is
        // the text m1.
        List<ChatMessageV5> messages = mapper.readValue(json, ChatMessagesPageV5.class).getChatMessages();

        assertEquals(3, messages.size());
        ChatMessageBodyV5 photo = messages.get(0).getChatMessageBody();
        assertEquals("p1", photo.getChatPhotoId());
        assertEquals("new", photo.getChatPhoto().getState());
        // The JSON key is ttl, and its value 10 comes back through getTtlInSeconds.
        assertEquals(10, photo.getChatPhoto().getTtlInSeconds());
        assertEquals("https://upload.test/p1.jpg", photo.getChatPhoto().getUrl());
        // m3 has no packet_id key, so the boxed Long stays null rather than becoming 0.
        assertNull(messages.get(0).getPacketId());

        ChatMessageV5 sticker = messages.get(1);
        // packet_id is read as a Long, so the 42 must be compared as Long.valueOf(42) and not as
        // an int.
        assertEquals(Long.valueOf(42), sticker.getPacketId());
        assertEquals("u1", sticker.getSenderUserId());
        assertEquals("s1", sticker.getChatMessageBody().getChatStickerId());
        // Four levels down: body, sticker, images, and then the entry under the key "small".
        assertEquals("https://cdn.test/s1-s.png",
                sticker.getChatMessageBody().getChatSticker().getImages().getSmallImage().getUrl());

        ChatMessageV5 text = messages.get(2);
        assertEquals("m1", text.getChatMessageId());
        assertEquals("text", text.getType());
        assertEquals(1500000001000L, text.getCreatedTime());
        assertEquals("hi", text.getChatMessageBody().getText());
        // A text body has no sticker key, so getChatSticker is null.
        assertNull(text.getChatMessageBody().getChatSticker());
    }

    @Test
    public void stickerCatalogueKeepsSetAndStickerOrder() throws Exception {
        // Two sets: Cats holds a fully described c1 and a c2 whose images object is empty, and
        // Dogs has an empty stickers array.
        String json = "{\"data\":[{\"id\":\"set1\",\"name\":\"Cats\",\"stickers\":["
                + "{\"id\":\"c1\",\"images\":{"
                + "\"small\":{\"url\":\"https://cdn.test/c1-s.png\",\"width\":64,\"height\":60},"
                + "\"medium\":{\"url\":\"https://cdn.test/c1-m.png\",\"width\":128,\"height\":120},"
                + "\"large\":{\"url\":\"https://cdn.test/c1-l.png\",\"width\":256,\"height\":240},"
                + "\"xlarge\":{\"url\":\"https://cdn.test/c1-xl.png\",\"width\":512,\"height\":480}}},"
                + "{\"id\":\"c2\",\"images\":{}}]},"
                + "{\"id\":\"set2\",\"name\":\"Dogs\",\"stickers\":[]}]}";

        List<ChatStickerSet> sets = mapper.readValue(json, ChatStickerCatalogue.class).getChatStickerSets();

        assertEquals(2, sets.size());
        ChatStickerSet cats = sets.get(0);
        assertEquals("set1", cats.getId());
        assertEquals("Cats", cats.getName());
        assertEquals("c1", cats.getChatStickers().get(0).getChatStickerId());
        assertEquals("c2", cats.getChatStickers().get(1).getChatStickerId());
        ChatStickerImages images = cats.getChatStickers().get(0).getImages();
        assertEquals("https://cdn.test/c1-m.png", images.getMediumImage().getUrl());
        assertEquals(256, images.getLargeImage().getWidth());
        assertEquals(480, images.getXlargeImage().getHeight());
        // c2's images object exists but is empty, so getImages is non-null while its small image
        // is null.
        assertNull(cats.getChatStickers().get(1).getImages().getSmallImage());
        // An empty JSON array becomes an empty list, not null, so size() is 0.
        assertEquals(0, sets.get(1).getChatStickers().size());
    }
}
