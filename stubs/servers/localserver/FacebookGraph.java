/*
 * Local replacement of the Facebook Graph API v2.12 (graph.facebook.com), as the app's FacebookService
 * calls it through FacebookRepository. The access_token query names the user (sample data "facebook",
 * key "token"); only that user's albums and photos are found. GET /v2.12/me/albums,
 * /v2.12/{albumId}/photos (albumId "me": every photo of the user), /v2.12/{photoId},
 * /v2.12/{userId}/permissions. "fields" picks the keys answered; lists page by "limit" and the
 * "after" cursor, and the last page has no paging.next. A missing or unknown token, or an id the user
 * cannot see, answers 400 with Graph's "error" object.
 */
package localserver;

import static localserver.Http.map;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FacebookGraph {
    /** What the sign-in stand-in grants: public_profile and FacebookRepository.readPermissions. */
    private static final List<String> GRANTED = Arrays.asList("public_profile", "user_friends", "email",
            "user_birthday", "user_photos", "user_likes", "user_gender");

    private final SampleData data;
    private final FileStore files;

    public FacebookGraph(SampleData data, FileStore files) {
        this.data = data;
        this.files = files;
    }

    public Http.Router router() {
        return new Http.Router()
                .route("GET", "/v2.12/me/albums", r -> {
                    // The token is read only from the access_token query parameter; the Graph API
                    // also accepts it in an Authorization header, which this stub ignores, so such
                    // a request gets the invalid-token error.
                    JsonNode user = data.facebookUserByToken(r.query.get("access_token"));
                    if (user == null) {
                        return invalidToken();
                    }
                    List<Map<String, Object>> albums = new ArrayList<>();
                    for (JsonNode album : user.path("albums")) {
                        albums.add(map("id", album.path("id").asText(), "name", album.path("name").asText(),
                                "count", album.path("photos").size(), "type", album.path("type").asText(),
                                "picture", map("data", map("url", files.imageUrl(album.path("cover").asText(null))))));
                    }
                    return page(r, albums);
                })
                .route("GET", "/v2.12/{id}/photos", r -> {
                    JsonNode user = data.facebookUserByToken(r.query.get("access_token"));
                    if (user == null) {
                        return invalidToken();
                    }
                    String id = r.param("id");
                    boolean found = "me".equals(id);
                    List<Map<String, Object>> photos = new ArrayList<>();
                    for (JsonNode album : user.path("albums")) {
                        if ("me".equals(id) || id.equals(album.path("id").asText())) {
                            found = true;
                            album.path("photos").forEach(photo -> photos.add(photo(photo)));
                        }
                    }
                    return found ? page(r, photos) : unknownObject(id);
                })
                .route("GET", "/v2.12/{id}/permissions", r -> {
                    JsonNode user = data.facebookUserByToken(r.query.get("access_token"));
                    if (user == null) {
                        return invalidToken();
                    }
                    if (!"me".equals(r.param("id")) && !r.param("id").equals(user.path("id").asText())) {
                        return unknownObject(r.param("id"));
                    }
                    List<Object> permissions = new ArrayList<>();
                    // Every known token gets this same fixed list, all marked granted, whereas the
                    // Graph API lists what the person actually granted and marks refused
                    // permissions as declined.
                    GRANTED.forEach(name -> permissions.add(map("permission", name, "status", "granted")));
                    return map("data", permissions);
                })
                .route("GET", "/v2.12/{id}", r -> {
                    JsonNode user = data.facebookUserByToken(r.query.get("access_token"));
                    if (user == null) {
                        return invalidToken();
                    }
                    // Only photo ids are looked up here, so an album or user id, which the Graph
                    // API would answer, gets the unknown-object error in this stub.
                    for (JsonNode album : user.path("albums")) {
                        for (JsonNode photo : album.path("photos")) {
                            if (photo.path("id").asText().equals(r.param("id"))) {
                                return fields(r, photo(photo));
                            }
                        }
                    }
                    return unknownObject(r.param("id"));
                });
    }

    private Map<String, Object> photo(JsonNode photo) {
        int width = photo.path("width").asInt();
        int height = photo.path("height").asInt();
        return map("id", photo.path("id").asText(), "width", width, "height", height, "images",
                List.of(map("width", width, "height", height, "source", files.imageUrl(photo.path("image").asText()))));
    }

    /** One page from the "after" cursor (an opaque index) and "limit"; paging.next only when more follow. */
    private static Map<String, Object> page(Http.Request r, List<Map<String, Object>> all) {
        int from = r.query.containsKey("after") ? cursorIndex(r.query.get("after")) : 0;
        int to = Math.min(all.size(), from + Math.max(1, r.queryInt("limit", 25)));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> item : all.subList(Math.min(from, to), to)) {
            data.add(fields(r, item));
        }
        Map<String, Object> answer = map("data", data);
        if (!data.isEmpty()) {
            Map<String, Object> paging = map("cursors", map("before", cursor(from), "after", cursor(to - 1)));
            if (to < all.size()) {
                StringBuilder next = new StringBuilder(r.baseUrl()).append(r.path.substring(1)).append('?');
                Map<String, String> query = new LinkedHashMap<>(r.query);
                query.put("after", cursor(to - 1));
                query.forEach((k, v) -> next.append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&'));
                paging.put("next", next.substring(0, next.length() - 1));
            }
            answer.put("paging", paging);
        }
        return answer;
    }

    private static String cursor(int index) {
        return Base64.getEncoder().encodeToString(String.valueOf(index).getBytes(StandardCharsets.UTF_8));
    }

    private static int cursorIndex(String cursor) {
        try {
            return Integer.parseInt(new String(Base64.getDecoder().decode(cursor), StandardCharsets.UTF_8)) + 1;
        } catch (IllegalArgumentException e) {
            return Integer.MAX_VALUE / 2;
        }
    }

    /** Only the keys named by the "fields" query (Graph answers just "id" without it). */
    private static Map<String, Object> fields(Http.Request r, Map<String, Object> object) {
        List<String> wanted = Arrays.asList(r.query("fields", "id").split(","));
        Map<String, Object> answer = new LinkedHashMap<>();
        object.forEach((k, v) -> {
            if (wanted.contains(k)) {
                answer.put(k, v);
            }
        });
        return answer;
    }

    private static Http.Response invalidToken() {
        return error("Invalid OAuth access token.", "OAuthException", 190, 0);
    }

    private static Http.Response unknownObject(String id) {
        return error("Unsupported get request. Object with ID '" + id + "' does not exist, cannot be loaded due to"
                + " missing permissions, or does not support this operation.", "GraphMethodException", 100, 33);
    }

    private static Http.Response error(String message, String type, int code, int subcode) {
        Map<String, Object> error = map("message", message, "type", type, "code", code);
        if (subcode != 0) {
            error.put("error_subcode", subcode);
        }
        return Http.Response.json(400, map("error", error));
    }
}
