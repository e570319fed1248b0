package me.mint;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import localserver.Http;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.JobSchedulerShadow;
import start.Phone;

/**
 * Base of the job tests: the local servers and the app on a phone, started as the start command
 * starts them (start.Phone), with the sample data's Anna as the Facebook user; a test plays the
 * user's actions (README "Start") and reads the screen, the database or the servers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobSchedulerShadow.class)
public abstract class PhoneTestBase {
    protected final Phone phone = new Phone();

    @Before
    public void bootPhone() throws Exception {
        System.setProperty("stubs.facebook.accessToken", "fb-token-anna");
        phone.boot();
    }

    @After
    public void shutdownPhone() {
        phone.shutdown();
    }

    /** Plays the actions in order; returns the screen after the last one. */
    protected String act(String... actions) {
        String screen = null;
        for (String action : actions) {
            screen = phone.perform(action);
            assertNotNull("the action failed: " + action, screen);
        }
        return screen;
    }

    /** A second user played through the backend's API: signs up with a Facebook token; returns {id, access token}. */
    protected String[] signUp(String facebookToken) throws Exception {
        String form = "oauth_provider=fb&oauth_token=" + facebookToken;
        String id = (String) api("POST", "v1/users", form, null).get("id");
        return new String[] {id, (String) api("POST", "v1/oauth", form, null).get("access_token")};
    }

    /** A second user (their access token) starts a chat with the app's signed-in user through the API and writes; the chat's id. */
    protected String writeToSignedInUser(String token, String text) throws Exception {
        String chatId = (String) api("POST", "v4/me/chats", "id=" + signedInUser()[0], token).get("id");
        api("POST", "v2/me/chats/" + chatId + "/messages/text", "packet_id=1&message=" + text, token);
        return chatId;
    }

    /** One call of the backend's API as the app makes it (form body, X-Access-Token); the JSON answer. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> api(String method, String path, String form, String token) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            body.add(keyValue[0], keyValue[1]);
        }
        Request.Builder request = new Request.Builder().url(phone.servers.addresses.get("mint.api.url") + path)
                .method(method, method.equals("GET") ? null : (RequestBody) body.build());
        if (token != null) {
            request.header("X-Access-Token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            assertTrue(method + " " + path + ": " + response.code(), response.isSuccessful());
            return Http.JSON.readValue(response.body().bytes(), Map.class);
        }
    }

    /** The app's signed-in user as the backend knows it: {user id, access token}, from the app's preferences. */
    protected String[] signedInUser() {
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(
                org.robolectric.RuntimeEnvironment.getApplication());
        return new String[] {prefs.getString("userId", null), prefs.getString("accessToken", null)};
    }

    /**
     * Signs in and buys premium from the trial offer shown after the sign-in, with a purchase of the
     * trial plan that the billing stand-in hands out for this test only; returns the screen after the sync.
     */
    protected String signInAndBuyPremium() {
        act("tap Log in with Facebook", "wait 3");
        com.android.vending.billing.InAppBillingService.setPurchase("{\"orderId\":\"GPA.1\",\"packageName\":\"me.mint\","
                + "\"productId\":\"me.mint.premium_1month_with_trial_subscription_tier1\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"developerPayload\":\"" + signedInUser()[0] + "\",\"purchaseToken\":\"token-1\"}", "signature-1");
        try {
            return act("tap Start free trial", "wait 3");
        } finally {
            com.android.vending.billing.InAppBillingService.clearPurchase();
        }
    }

    /** Signs in with Facebook and closes the dialogs shown over the home screen (premium trial, rate the app); the screen after. */
    protected String signInToHome() {
        String screen = act("tap Log in with Facebook", "wait 3");
        for (int i = 0; i < 3 && screen.contains("\n  dialog "); i++) {
            screen = act("back", "wait 1");
        }
        return screen;
    }
}
