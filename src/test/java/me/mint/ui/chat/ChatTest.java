package me.mint.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import me.mint.PhoneTestBase;

/**
 * Text chat (ChatFragment): the first message to someone creates the chat on the server and is sent;
 * the other's reply arrives over MQTT into the open chat, which is marked read.
 */
public class ChatTest extends PhoneTestBase {
    static final String[] OPEN_CHAT_WITH_CHRIS = {"tap name_text", "tap like_button", "tap chat_button"};

    @Test
    public void theFirstMessageCreatesTheChatAndTheReplyArrivesInTheOpenChat() throws Exception {
        signInToHome();
        act(OPEN_CHAT_WITH_CHRIS);
        String screen = act("type message_edit_text Bouldering this weekend?", "tap message_button", "wait 2");
        assertTrue(screen, screen.contains("message_text \"Bouldering this weekend?\""));

        String[] chris = signUp("fb-token-chris");
        Map<String, Object> chat = chats(chris[1]).get(0);
        assertEquals("Bouldering this weekend?", chat.get("last_message_text"));
        api("POST", "v2/me/chats/" + chat.get("id") + "/messages/text", "packet_id=1&message=Saturday at ten", chris[1]);

        screen = act("wait 3");
        assertTrue(screen, screen.contains("message_text \"Saturday at ten\""));
        long readTime = ((Number) chats(signedInUser()[1]).get(0).get("last_read_time")).longValue();
        assertTrue("read after the reply", readTime > 0);
    }

    /** The starter may send two messages before a reply (the server's rule too); the third asks to wait. */
    @Test
    public void aThirdMessageBeforeAReplyAsksToWait() throws Exception {
        signInToHome();
        act(OPEN_CHAT_WITH_CHRIS);
        act("type message_edit_text One", "tap message_button", "wait 2", "type message_edit_text Two", "tap message_button", "wait 2");
        String screen = act("type message_edit_text Three", "tap message_button", "wait 1");

        assertTrue(screen, screen.contains("Wait for a reply"));
        String chris = signUp("fb-token-chris")[1];
        assertEquals(2, messages(chats(chris).get(0).get("id"), chris).size());
    }

    /** Over the backend's new-chats-per-day limit a first message offers unlimited chats and starts no chat. */
    @Test
    public void aNewChatOverTheDailyLimitOffersUnlimitedChats() throws Exception {
        System.setProperty("localserver.chatsPerDay", "1");
        try {
            signInToHome();
        act(OPEN_CHAT_WITH_CHRIS);
            act("type message_edit_text Hi Chris", "tap message_button", "wait 2", "back", "back", "tap next_button", "wait 1");
            String screen = act("tap chat_button", "type message_edit_text Hi there", "tap message_button", "wait 2");

            assertTrue(screen, screen.contains("UnlimitedChatsFragment"));
            assertEquals(1, chats(signedInUser()[1]).size());
        } finally {
            System.clearProperty("localserver.chatsPerDay");
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> chats(String token) throws Exception {
        return (List<Map<String, Object>>) api("GET", "v5/me/chats", null, token).get("data");
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> messages(Object chatId, String token) throws Exception {
        return (List<Map<String, Object>>) api("GET", "v5/me/chats/" + chatId + "/messages?offset=0&limit=10", null, token).get("data");
    }
}
