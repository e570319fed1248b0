/*
 * Checks that ErrorHandler.handleApiError turns each kind of failure into the right local
 * broadcast. Before each test, a receiver on LocalBroadcastManager records every intent of seven
 * actions in arrival order. handle runs a fresh handler, drains the main looper so the queued
 * broadcast is delivered, and returns the newest recorded intent. Each test first sends a
 * connectivity broadcast, with the active network cleared in the offline case. It then compares
 * the action or an extra against the status code and the body's error_message.
 */
package me.mint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import me.mint.connectivity.ConnectivityActionReceiver;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/** API failures become the broadcasts the main screen acts on (dialogs, logout, error banner). */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    private MintApp app;

    @Before
    public void listen() {
        app = (MintApp) RuntimeEnvironment.getApplication();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        };
        // Only these actions are recorded. If the handler sent any other action, handle would
        // return an older intent, or throw IndexOutOfBoundsException when nothing was recorded
        // yet.
        IntentFilter filter = new IntentFilter("broadcastLogout");
        filter.addAction("broadcastSomethingWentWrong");
        filter.addAction("ACTION_SHOW_USER_IS_POPULAR_DIALOG");
        filter.addAction("broadcastShowDialog");
        filter.addAction("ACTION_SHOW_BUY_UNLIMITED_CHATS");
        filter.addAction("ACTION_OPEN_UNLIMITED_LIKES_DIALOG");
        filter.addAction("ACTION_SHOW_GET_PREMIUM_TO_COMMUNICATE_DIALOG");
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
    }

    /**
     * Builds the exception Retrofit's RxJava adapter raises for a non-2xx response, with the text
     * as a JSON-typed error body. The text need not be valid JSON, as the 503 case with "down"
     * shows.
     */
    private static HttpException apiError(int status, String body) {
        return new HttpException(Response.error(status, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    private Intent handle(Throwable error, String id) {
        new ErrorHandler(app).handleApiError(error, id);
        // LocalBroadcastManager delivers through the main looper, so without idling the new intent
        // would not be in the list yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Intents from earlier calls stay in the list, so only the last one describes this call.
        return broadcasts.get(broadcasts.size() - 1);
    }

    @Test
    public void errorCodesOfTheBodyChooseTheAction() {
        // The connectivity broadcast fills the state holder that the handler reads.
        new ConnectivityActionReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals("broadcastLogout",
                handle(apiError(401, "{\"error_message\":\"invalid_auth_token\",\"status\":401}"), null).getAction());
        // The id passed to the handler comes back as EXTRA_USER_ID, so the dialog knows which user
        // was refused.
        Intent popular = handle(apiError(403, "{\"error_message\":\"user_is_popular\",\"status\":403}"), "u7");
        assertEquals("ACTION_SHOW_USER_IS_POPULAR_DIALOG", popular.getAction());
        assertEquals("u7", popular.getStringExtra("EXTRA_USER_ID"));
        // The body here is not JSON, so the 503 status alone must select the maintenance text.
        assertEquals(app.getString(R.string.system_maintenance),
                handle(apiError(503, "down"), null).getStringExtra("paramErrorText"));
    }

    @Test
    public void theBackendsOtherAnswersBecomeDialogsUpsellsOrTheGenericBanner() {
        new ConnectivityActionReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // These two codes are checked only through the "message" extra, which holds the localized
        // explanation.
        assertEquals(app.getString(R.string.your_account_has_been_blocked_due_to_terms_of_user_violations),
                handle(apiError(403, "{\"error_message\":\"account_blocked\"}"), null).getStringExtra("message"));
        assertEquals(app.getString(R.string.you_must_be_at_least_18_years_old_to_use_mint),
                handle(apiError(403, "{\"error_message\":\"facebook_under18\"}"), null).getStringExtra("message"));
        assertEquals("ACTION_SHOW_BUY_UNLIMITED_CHATS",
                handle(apiError(403, "{\"error_message\":\"new_chats_blocked\"}"), null).getAction());
        assertEquals("ACTION_OPEN_UNLIMITED_LIKES_DIALOG",
                handle(apiError(403, "{\"error_message\":\"new_likes_blocked\"}"), null).getAction());
        assertEquals("ACTION_SHOW_GET_PREMIUM_TO_COMMUNICATE_DIALOG",
                handle(apiError(403, "{\"error_message\":\"operation_requires_premium\"}"), null).getAction());
        assertEquals("broadcastLogout", handle(apiError(401, "{\"error_message\":\"invalid_oauth_token\"}"), null).getAction());
        String generic = app.getString(R.string.something_went_wrong);
        // Five failures must all fall back to the generic banner: a code the handler does not act
        // on, a body without error_message, an unknown code, a known code under status 500 (so the
        // code counts only with its status), and a plain IOException.
        assertEquals(generic, handle(apiError(400, "{\"error_message\":\"invalid_id\"}"), null).getStringExtra("paramErrorText"));
        assertEquals(generic, handle(apiError(400, "{\"status\":400}"), null).getStringExtra("paramErrorText"));
        assertEquals(generic, handle(apiError(400, "{\"error_message\":\"not_a_known_code\"}"), null).getStringExtra("paramErrorText"));
        assertEquals(generic, handle(apiError(500, "{\"error_message\":\"account_blocked\"}"), null).getStringExtra("paramErrorText"));
        assertEquals(generic, handle(new java.io.IOException("reset"), null).getStringExtra("paramErrorText"));
    }

    @Test
    public void offlineFailuresSayThereIsNoConnection() {
        // With no active network, the connectivity broadcast records the phone as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new ConnectivityActionReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // The same 401 that logs out when online is used here.
        Intent intent = handle(apiError(401, "{\"error_message\":\"invalid_auth_token\"}"), null);

        assertEquals("broadcastSomethingWentWrong", intent.getAction());
        assertEquals(app.getString(R.string.no_internet_connection), intent.getStringExtra("paramErrorText"));
        // Exactly one broadcast means the no-connection banner replaces the logout rather than
        // coming with it.
        assertEquals(1, broadcasts.size());
    }
}
