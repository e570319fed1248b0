/*
 * Each test signs in and opens the chat with Chris through ChatTest's step list, sends or receives
 * a medium, and then reads the newest message of Chris's first chat from the server with
 * lastMessage, using the token from signing up with Chris's Facebook token. The photo tests first
 * have Chris answer through the API with chrisReplies. upload posts the stored PNG to the upload
 * host as a multipart form with its size and MD5, and its id is then sent as a photo message with
 * a five-second lifetime.
 */
package me.mint.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import localserver.Http;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.database.Cursor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;
import me.mint.db.MintDbContract;

/**
 * Chat media (ChatFragment): a GIF found through the Giphy replacement, a sticker from the stored
 * catalogue and a disappearing photo from the camera are sent and show; a photo from the other user
 * is downloaded, viewed with its countdown and marked viewed on the server.
 */
public class ChatMediaTest extends PhoneTestBase {
    /**
     * A relative path into the stub server's images, used both as the camera's answer and as the
     * uploaded photo; it resolves only when the tests run from the project directory.
     */
    private static final File PHOTO = new File("stubs/servers/localserver/images/fb-ben-1.png");

    @Test
    public void aGifFoundBySearchIsSentAndOpensInFullView() throws Exception {
        signInToHome();
        act(ChatTest.OPEN_CHAT_WITH_CHRIS);
        String screen = act("tap giphy_button", "type giphy_search_edit_text dance", "wait 2");
        // The search for dance finds exactly one GIF.
        assertTrue(screen, screen.contains("giphy_recycler_view: 1 items"));

        screen = act("tap gif_view", "wait 2");
        // The chat now holds one message, shown as a GIF view.
        assertTrue(screen, screen.contains("chat_recycler_view: 1 items") && screen.contains("gif_view (GIF)"));
        Map<String, Object> message = lastMessage(signUp("fb-token-chris")[1]);
        assertEquals("giphy", message.get("type"));
        // The server stored the id of the GIF that was tapped.
        assertEquals("hd3LocalGif", ((Map<?, ?>) message.get("body")).get("giphy_id"));

        // Tapping the sent GIF opens it in full view.
        screen = act("tap gif_view");
        assertTrue(screen, screen.contains("ChatGifFragment"));
    }

    @Test
    public void aStickerOfTheStoredCatalogueIsSent() throws Exception {
        signInToHome();
        act(ChatTest.OPEN_CHAT_WITH_CHRIS);
        String screen = act("tap stickers_button", "wait 1");
        // The stored catalogue gives three stickers.
        assertTrue(screen, screen.contains("recycler_stickers: 3 items"));

        screen = act("tap image_sticker", "wait 2");
        assertTrue(screen, screen.contains("chat_image_sticker (Sticker)"));
        Map<String, Object> message = lastMessage(signUp("fb-token-chris")[1]);
        assertEquals("sticker", message.get("type"));
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndSent() throws Exception {
        String chris = chrisReplies();
        String screen = act("tap photo_button", "tap Take a photo", "answer " + PHOTO.getAbsolutePath());
        // The camera's answer opens the send screen with the timer at 10.
        assertTrue(screen, screen.contains("ChatPhotoSendFragment") && screen.contains("chat_photo_timer_text \"10\""));

        act("tap send_button", "wait 3");
        Map<String, Object> message = lastMessage(chris);
        assertEquals("photo", message.get("type"));
        Map<?, ?> photo = (Map<?, ?>) ((Map<?, ?>) message.get("body")).get("chat_photo");
        // The ttl of 10 matches the timer shown before sending, and the state is new because Chris
        // has not opened it.
        assertEquals(10, photo.get("ttl"));
        assertEquals("new", photo.get("state"));
    }

    @Test
    public void aReceivedPhotoIsViewedWithItsCountdownAndMarkedViewed() throws Exception {
        String chris = chrisReplies();
        // chat1 is the chat with Chris that chrisReplies also posts to.
        String photoId = upload(chris, "chat1");
        // Packet id 2 follows the 1 of Chris's text reply; the photo lives five seconds once
        // viewed.
        api("POST", "v4/me/chats/chat1/messages/photos", "packet_id=2&chat_photo_id=" + photoId + "&ttl=5", chris);
        String screen = act("wait 3");
        // The placeholder shows the five-second lifetime.
        assertTrue(screen, screen.contains("chat_photo_timer_text \"5\""));

        screen = act("tap chat_photo_placeholder", "wait 1");
        assertTrue(screen, screen.contains("ChatPhotoFragment"));
        Map<?, ?> photo = (Map<?, ?>) ((Map<?, ?>) lastMessage(chris).get("body")).get("chat_photo");
        // Opening the photo moved the server's state to viewing.
        assertEquals("viewing", photo.get("state"));

        // Six seconds outlasts the five-second ttl, so the photo view has closed.
        screen = act("wait 6");
        assertTrue(screen, !screen.contains("ChatPhotoFragment"));

        // the next start of the app cleans the expired photo up: its file and local path are gone
        act("home", "open", "wait 2");
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MintDbContract.ChatPhotosTable.contentUri,
                new String[] {"state", "local_uri"}, "id = ?", new String[] {photoId}, null)) {
            // The photo's row is still there, only its state and local path changed.
            assertTrue(cursor.moveToFirst());
            assertEquals(3, cursor.getInt(0));
            assertEquals(null, cursor.getString(1));
        }
    }

    /** Anna writes to Chris (the first card) and Chris answers: photos need a reply. Chris's token. */
    private String chrisReplies() throws Exception {
        signInToHome();
        act(ChatTest.OPEN_CHAT_WITH_CHRIS);
        // Anna writes first, then Chris answers below.
        act("type message_edit_text Hi", "tap message_button", "wait 2");
        String chris = signUp("fb-token-chris")[1];
        // Chris answers in chat1 with packet id 1, so the app receives it during the wait.
        api("POST", "v2/me/chats/chat1/messages/text", "packet_id=1&message=Hi Anna", chris);
        act("wait 3");
        return chris;
    }

    /** The newest message of Chris's only chat, as the server shows it to him. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> lastMessage(String token) throws Exception {
        // The first chat listed for the token; Chris has only this one.
        List<Map<String, Object>> chats = (List<Map<String, Object>>) api("GET", "v5/me/chats", null, token).get("data");
        // Offset 0 and limit 1 ask for a single message; get(0) throws if the chat is empty.
        List<Map<String, Object>> messages = (List<Map<String, Object>>) api("GET",
                "v5/me/chats/" + chats.get(0).get("id") + "/messages?offset=0&limit=1", null, token).get("data");
        return messages.get(0);
    }

    /** A chat photo uploaded to the upload host as the app sends it (multipart); its id. */
    private String upload(String token, String chatId) throws Exception {
        byte[] data = Files.readAllBytes(PHOTO.toPath());
        // BigInteger with sign 1 keeps the digest positive, and %032x pads the leading zeros it
        // drops, so a digest starting with byte 0x0a gives "0a…" and always 32 hex digits.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("filesize", String.valueOf(data.length))
                .addFormDataPart("md5checksum", md5)
                .addFormDataPart("source", "camera")
                .addFormDataPart("file", null, RequestBody.create(MediaType.parse("image/png"), data)).build();
        // The upload host's address from the servers' map plus the chat's photos path, authorised
        // by the access token header.
        Request request = new Request.Builder().url(phone.servers.addresses.get("mint.upload.url") + "v1/me/chats/" + chatId + "/photos")
                .header("X-Access-Token", token).post(body).build();
        // Try-with-resources closes the response and its body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-2xx answer fails with its status code in the message.
            assertTrue("upload: " + response.code(), response.isSuccessful());
            // The JSON answer is read as a map and its id returned as the photo id.
            return (String) Http.JSON.readValue(response.body().bytes(), Map.class).get("id");
        }
    }
}
