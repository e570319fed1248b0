package me.mint.ui;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;
import me.mint.db.MintDbContract;

/**
 * The chat list (ChatsFragment): a chat that another user started shows with its last message, is
 * marked seen when the list is viewed, is found by search and opens; its history is cleared and
 * the chat deleted on the server from the row's long-press menu; a deleted message leaves the
 * preview on the newest message left.
 */
public class ChatsListTest extends PhoneTestBase {

    @Test
    public void aNewChatShowsIsMarkedSeenFoundBySearchAndOpens() throws Exception {
        String chatId = benWritesToAnna("Hello Anna");
        String anna = signedInUser()[0];

        String screen = act("page viewpager 1", "wait 2");
        assertTrue(screen, screen.contains("name_text \"Ben\" | last_message_text \"Hello Anna\""));
        assertTrue("chats seen", phone.servers.chats.lastSeenChatsTime(anna) > 0);

        screen = act("tap open_search_button", "type search_edit_text Chr");
        assertTrue(screen, screen.contains("chats_recycler_view: 0 items"));
        screen = act("type search_edit_text Be", "tap Ben", "wait 2");
        assertTrue(screen, screen.contains("ChatFragment") && screen.contains("message_text \"Hello Anna\""));
        assertTrue("read", ((Number) chat(chatId).get("last_read_time")).longValue() > 0);
    }

    @Test
    public void historyIsClearedThenTheChatDeleted() throws Exception {
        String chatId = benWritesToAnna("Hello Anna");
        act("page viewpager 1", "wait 2");

        String screen = act("longtap Ben", "tap Clear chat history", "tap Clear", "wait 2");
        assertTrue(screen, screen.contains("name_text \"Ben\" | last_message_text \"No messages yet\""));
        assertTrue((Boolean) chat(chatId).get("was_history_deleted"));

        screen = act("longtap Ben", "tap Delete chat", "tap Delete", "wait 2");
        assertTrue(screen, screen.contains("You have no chats yet."));
        assertTrue((Boolean) chat(chatId).get("was_deleted"));
    }

    @Test
    public void theInAppBannerOpensTheChatOfTheMessageItShows() throws Exception {
        signInToHome();
        String chris = signUp("fb-token-chris")[1];
        writeToSignedInUser(signUp("fb-token-ben")[1], "Hello Anna");
        act("wait 1");
        writeToSignedInUser(chris, "Hi from Chris");
        String screen = act("wait 1");
        assertTrue("the banner shows the newer message: " + screen, screen.contains("Hi from Chris"));

        screen = act("tap Hi from Chris", "wait 2");
        assertTrue(screen, screen.contains("ChatFragment") && screen.contains("message_text \"Hi from Chris\""));
    }

    /** Deleting a message (the failed message's Delete) shows the message left last, with its own type. */
    @Test
    public void afterAMessageIsDeletedThePreviewShowsTheLastOneLeft() throws Exception {
        signInToHome();
        String ben = signUp("fb-token-ben")[1];
        String chatId = (String) api("POST", "v4/me/chats", "id=" + signedInUser()[0], ben).get("id");
        api("POST", "v2/me/chats/" + chatId + "/messages/giphy", "packet_id=1&giphy_id=hd3LocalGif", ben);
        act("wait 3", "page viewpager 1", "wait 2", "tap Ben", "wait 2");
        api("POST", "v2/me/chats/" + chatId + "/messages/text", "packet_id=2&message=Hello Anna", ben);
        act("wait 2", "type message_edit_text Hi Ben", "tap message_button", "wait 2");
        String messageId;
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MintDbContract.ChatMessagesTable.contentUri,
                new String[] {"id"}, "text = ?", new String[] {"Hi Ben"}, null)) {
            assertTrue(cursor.moveToFirst());
            messageId = cursor.getString(0);
        }

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
                new Intent("broadcastDeleteChatMessage").putExtra("chatMessageId", messageId).putExtra("chatId", chatId));
        String screen = act("wait 2", "back", "wait 2");
        assertTrue(screen, screen.contains("name_text \"Ben\" | last_message_text \"Hello Anna\""));
    }

    /** Anna signs in; Ben starts a chat with her through the API and writes. The chat's id. */
    private String benWritesToAnna(String text) throws Exception {
        signInToHome();
        String ben = signUp("fb-token-ben")[1];
        String chatId = writeToSignedInUser(ben, text);
        String screen = act("wait 1");
        assertTrue("the in-app banner: " + screen, screen.contains(text));
        act("wait 2");
        return chatId;
    }

    /** The chat as the server shows it to Anna. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> chat(String chatId) throws Exception {
        for (Map<String, Object> chat : (List<Map<String, Object>>) api("GET", "v5/me/chats", null, signedInUser()[1]).get("data")) {
            if (chatId.equals(chat.get("id"))) {
                return chat;
            }
        }
        throw new AssertionError("no chat " + chatId);
    }
}
