/*
 * Local replacement of the Spotify Web API v1 (api.spotify.com), as the app's SpotifyService calls it
 * through SpotifyRepository. The header Authorization "<token_type> <access_token>" names the user
 * (sample data spotify/users, key access_token): GET /v1/me (product), GET /v1/me/tracks (the user's
 * saved tracks, by limit and offset). GET /v1/search?q&type=track&limit&offset searches the tracks:
 * every word of q must occur in the name, artist or album, and "year:Y" or "year:A-B" keeps the tracks
 * of those years (the app sends no Authorization here; one that is sent must be valid). A missing or
 * unknown token answers 401 with Spotify's "error" object, as does a bad request with 400.
 */
package localserver;

import static localserver.Http.map;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers three Spotify routes from the sample data: the second word of the Authorization header
 * is looked up as a user's access_token, saved tracks and search hits are built into track maps,
 * and both lists are cut into paging objects by limit and offset, with bad input answered as error
 * objects.
 */
public final class SpotifyApi {
    private final SampleData data;
    private final FileStore files;

    public SpotifyApi(SampleData data, FileStore files) {
        this.data = data;
        this.files = files;
    }

    public Http.Router router() {
        return new Http.Router()
                .route("GET", "/v1/me", r -> {
                    JsonNode user = user(r);
                    if (user == null) {
                        return error(401, r.header("Authorization") == null ? "No token provided" : "Invalid access token");
                    }
                    String id = user.path("id").asText();
                    return map("id", id, "type", "user", "uri", "spotify:user:" + id, "product", user.path("product").asText());
                })
                .route("GET", "/v1/me/tracks", r -> {
                    JsonNode user = user(r);
                    if (user == null) {
                        return error(401, r.header("Authorization") == null ? "No token provided" : "Invalid access token");
                    }
                    if (badPaging(r)) {
                        return error(400, "Invalid limit or offset");
                    }
                    List<Object> saved = new ArrayList<>();
                    for (JsonNode id : user.path("saved")) {
                        JsonNode track = data.find("spotify/tracks", "id", id.asText());
                        if (track != null) {
                            saved.add(map("track", track(track)));
                        }
                    }
                    return page(r, saved);
                })
                .route("GET", "/v1/search", r -> {
                    // A search with no Authorization header is answered here, unlike the real
                    // Spotify Web API, which answers 401 to any request without a token.
                    if (r.header("Authorization") != null && user(r) == null) {
                        return error(401, "Invalid access token");
                    }
                    String q = r.query("q", "").trim();
                    if (q.isEmpty()) {
                        return error(400, "No search query");
                    }
                    if (!r.query("type", "").contains("track")) {
                        return error(400, "Missing parameter type");
                    }
                    if (badPaging(r)) {
                        return error(400, "Invalid limit or offset");
                    }
                    List<Object> found = new ArrayList<>();
                    for (JsonNode track : data.array("spotify/tracks")) {
                        if (matches(track, q)) {
                            found.add(track(track));
                        }
                    }
                    return map("tracks", page(r, found));
                });
    }

    private JsonNode user(Http.Request r) {
        String header = r.header("Authorization");
        String[] parts = header == null ? new String[0] : header.trim().split("\\s+");
        return parts.length == 2 ? data.find("spotify/users", "access_token", parts[1]) : null;
    }

    private static boolean matches(JsonNode track, String q) {
        String text = (track.path("name").asText() + " " + track.path("artist").asText() + " "
                + track.path("album").asText()).toLowerCase(Locale.ROOT);
        for (String word : q.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (word.startsWith("year:")) {
                String[] years = word.substring(5).split("-");
                int year = track.path("year").asInt();
                try {
                    if (year < Integer.parseInt(years[0]) || year > Integer.parseInt(years[years.length - 1])) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    return false;
                }
            } else if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private Map<String, Object> track(JsonNode track) {
        String id = track.path("id").asText();
        // The track object here holds only these fields, fewer than the real API's, which also
        // carries fields such as popularity and external URLs.
        return map("id", id, "type", "track", "uri", "spotify:track:" + id, "name", track.path("name").asText(),
                "duration_ms", track.path("duration_ms").asInt(),
                "preview_url", files.imageUrl(track.path("preview").asText(null)),
                "artists", List.of(map("name", track.path("artist").asText())),
                "album", map("name", track.path("album").asText(), "release_date", track.path("year").asText(),
                        "images", List.of(map("url", files.imageUrl(track.path("image").asText())))));
    }

    private static boolean badPaging(Http.Request r) {
        int limit = r.queryInt("limit", 20);
        return limit < 1 || limit > 50 || r.queryInt("offset", 0) < 0;
    }

    /** Spotify's paging object over limit (1-50, default 20) and offset. */
    private static Map<String, Object> page(Http.Request r, List<Object> all) {
        int limit = r.queryInt("limit", 20);
        int offset = r.queryInt("offset", 0);
        int to = Math.min(all.size(), offset + limit);
        String href = r.baseUrl() + r.path.substring(1) + "?" + (r.query.containsKey("q")
                ? "query=" + URLEncoder.encode(r.query.get("q"), StandardCharsets.UTF_8) + "&type=track&" : "");
        return map("href", href + "offset=" + offset + "&limit=" + limit,
                "items", all.subList(Math.min(offset, to), to), "limit", limit,
                "next", to < all.size() ? href + "offset=" + to + "&limit=" + limit : null,
                "offset", offset, "previous", offset > 0 ? href + "offset=" + Math.max(0, offset - limit) + "&limit=" + limit : null,
                "total", all.size());
    }

    private static Http.Response error(int status, String message) {
        return Http.Response.json(status, map("error", map("status", status, "message", message)));
    }
}
