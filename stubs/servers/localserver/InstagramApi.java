/*
 * Local replacement of the Instagram API v1 and its sign-in page (api.instagram.com), as the app calls
 * them: InstagramLoginFragment's WebView and InstagramService through InstagramRepository.
 * GET /oauth/authorize/?client_id&redirect_uri&response_type=token answers 302 to
 * <redirect_uri>#access_token=<token> of the signing-in user: the Instagram user (sample data
 * "instagram") whose id or username the system property stubs.instagram.user gives, else the first.
 * GET /v1/users/self/media/recent (access_token, count, max_id) answers that token's user's media,
 * newest first, a page of "count" older than max_id; pagination.next_max_id names the next page and is
 * absent on the last. A missing or unknown token answers 400 with Instagram's "meta" error.
 */
package localserver;

import static localserver.Http.map;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class InstagramApi {
    private final SampleData data;
    private final FileStore files;

    public InstagramApi(SampleData data, FileStore files) {
        this.data = data;
        this.files = files;
    }

    public Http.Router router() {
        return new Http.Router()
                .route("GET", "/oauth/authorize/", r -> {
                    String redirect = r.query.get("redirect_uri");
                    if (redirect == null || redirect.isEmpty() || r.query.get("client_id") == null) {
                        return oauthError("You must include a valid client_id, response_type, and redirect_uri parameters");
                    }
                    // Only the implicit flow is served here. Instagram also accepted
                    // response_type=code and redirected back with a code for the server-side flow.
                    if (!"token".equals(r.query.get("response_type"))) {
                        return oauthError("Invalid response_type: only the token (implicit) flow is served here");
                    }
                    JsonNode user = signingInUser();
                    if (user == null) {
                        return oauthError("No Instagram user to sign in: " + System.getProperty("stubs.instagram.user"));
                    }
                    return Http.Response.redirect(redirect + "#access_token=" + user.path("token").asText());
                })
                .route("GET", "/v1/users/{id}/media/recent", r -> {
                    JsonNode user = data.find("instagram", "token", r.query.get("access_token"));
                    if (user == null) {
                        return error("OAuthAccessTokenException", "The access_token provided is invalid.");
                    }
                    if (!"self".equals(r.param("id")) && !r.param("id").equals(user.path("id").asText())) {
                        return error("APINotAllowedError", "you cannot view this resource");
                    }
                    List<JsonNode> media = new ArrayList<>();
                    user.path("media").forEach(media::add);
                    media.sort(Comparator.comparingLong((JsonNode m) -> m.path("created_time").asLong()).reversed());
                    int from = 0;
                    String maxId = r.query.get("max_id");
                    for (int i = 0; maxId != null && i < media.size(); i++) {
                        if (media.get(i).path("id").asText().equals(maxId)) {
                            from = i + 1;
                        }
                    }
                    int to = Math.min(media.size(), from + Math.max(1, r.queryInt("count", 20)));
                    List<Object> page = new ArrayList<>();
                    for (JsonNode m : media.subList(Math.min(from, to), to)) {
                        page.add(media(user, m));
                    }
                    Map<String, Object> pagination = map();
                    if (to < media.size()) {
                        String next = media.get(to - 1).path("id").asText();
                        pagination.put("next_url", r.baseUrl() + "v1/users/self/media/recent?access_token="
                                + user.path("token").asText() + "&count=" + (to - from) + "&max_id=" + next);
                        pagination.put("next_max_id", next);
                    }
                    return map("pagination", pagination, "meta", map("code", 200), "data", page);
                });
    }

    /** The user the sign-in page signs in: stubs.instagram.user (id or username), else the first. */
    private JsonNode signingInUser() {
        String wanted = System.getProperty("stubs.instagram.user");
        if (wanted == null) {
            return data.array("instagram").path(0).isMissingNode() ? null : data.array("instagram").get(0);
        }
        JsonNode user = data.find("instagram", "id", wanted);
        return user != null ? user : data.find("instagram", "username", wanted);
    }

    private Map<String, Object> media(JsonNode user, JsonNode m) {
        // Thumbnail, low and standard resolution all get the same URL, each given a fixed 160 by
        // 160 size. Instagram served each of these at its own size.
        Map<String, Object> image = map("url", files.imageUrl(m.path("image").asText()), "width", 160, "height", 160);
        String created = m.path("created_time").asText();
        return map("id", m.path("id").asText(), "type", m.path("type").asText("image"), "created_time", created,
                "link", files.imageUrl(m.path("image").asText()),
                "caption", m.hasNonNull("caption") ? map("text", m.path("caption").asText(), "created_time", created) : null,
                "images", map("thumbnail", image, "low_resolution", image, "standard_resolution", image),
                "user", map("id", user.path("id").asText(), "username", user.path("username").asText(),
                        "profile_picture", files.imageUrl(user.path("profile_picture").asText(null))));
    }

    private static Http.Response error(String type, String message) {
        return Http.Response.json(400, map("meta", map("error_type", type, "code", 400, "error_message", message)));
    }

    private static Http.Response oauthError(String message) {
        return Http.Response.json(400, map("error_type", "OAuthException", "code", 400, "error_message", message));
    }
}
