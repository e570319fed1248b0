/*
 * Local replacement of the Giphy API v1 (api.giphy.com), as the app's GiphyService calls it through
 * GiphyRepository. GET /v1/gifs/search?q&limit&offset&rating&api_key: api_key must be the data file's
 * giphy/api_key (missing: 401, other: 403, Giphy's gateway answers); the GIFs (sample data giphy/gifs)
 * whose title holds every word of q, rated at most "rating" (y < g < pg < pg-13 < r; absent: all),
 * a page of "limit" (default 25, at most 50) from "offset". Every rendition is the GIF's one file.
 */
package localserver;

import static localserver.Http.map;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class GiphyApi {
    private static final List<String> RATINGS = Arrays.asList("y", "g", "pg", "pg-13", "r");

    private final SampleData data;
    private final FileStore files;

    public GiphyApi(SampleData data, FileStore files) {
        this.data = data;
        this.files = files;
    }

    public Http.Router router() {
        return new Http.Router().route("GET", "/v1/gifs/search", r -> {
            String key = r.query.get("api_key");
            if (key == null || key.isEmpty()) {
                return Http.Response.json(401, map("message", "No API key found in request"));
            }
            if (!key.equals(data.root.path("giphy").path("api_key").asText())) {
                return Http.Response.json(403, map("message", "Invalid authentication credentials"));
            }
            String q = r.query("q", "").trim().toLowerCase(Locale.ROOT);
            int maxRating = RATINGS.indexOf(r.query("rating", "r").toLowerCase(Locale.ROOT));
            List<Object> found = new ArrayList<>();
            for (JsonNode gif : data.array("giphy/gifs")) {
                String title = gif.path("title").asText().toLowerCase(Locale.ROOT);
                boolean match = !q.isEmpty() && RATINGS.indexOf(gif.path("rating").asText()) <= (maxRating < 0 ? 4 : maxRating);
                for (String word : q.split("\\s+")) {
                    match &= title.contains(word);
                }
                if (match) {
                    found.add(gif(gif));
                }
            }
            int offset = Math.max(0, r.queryInt("offset", 0));
            int to = Math.min(found.size(), offset + Math.min(50, Math.max(1, r.queryInt("limit", 25))));
            List<Object> page = found.subList(Math.min(offset, to), to);
            return map("data", page, "pagination", map("total_count", found.size(), "count", page.size(), "offset", offset),
                    "meta", map("status", 200, "msg", "OK"));
        });
    }

    private Map<String, Object> gif(JsonNode gif) {
        String url = files.imageUrl(gif.path("image").asText());
        long size = new File(data.file.getAbsoluteFile().getParentFile(), "images/" + gif.path("image").asText()).length();
        Map<String, Object> image = map("url", url, "width", gif.path("width").asText(), "height", gif.path("height").asText(),
                "size", String.valueOf(size));
        String slug = gif.path("title").asText().toLowerCase(Locale.ROOT).replace(' ', '-') + "-" + gif.path("id").asText();
        return map("type", "gif", "id", gif.path("id").asText(), "slug", slug, "url", url, "rating", gif.path("rating").asText(),
                "title", gif.path("title").asText(), "images", map("fixed_height", image, "fixed_height_still", image,
                        "fixed_height_downsampled", image, "downsized_large", image, "original", image));
    }
}
