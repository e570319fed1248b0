/*
 * Local replacement helper (not part of the app): the one data file that the local replacements of
 * Facebook Graph, Instagram, Spotify, Giphy and the app's backend answer from (JSON, default
 * sample-data.json beside this file; the setting localserver.data names another). Image fields name
 * files of the images/ folder beside the data file, served by FileStore. Shape:
 * {
 *  "facebook": [ {"id", "token", "first_name", "gender": "male|female", "birthday": "YYYY-MM-DD",
 *      "bio", "looking_for": "men|women|both", "location": {"lat", "lng"} (a member already signed up
 *      there), "instagram": instagram id, "spotify_tracks": [track ids],
 *      "work": [{"id", "employer", "position"}], "education": [{"id", "name"}],
 *      "friends": [facebook ids], "likes": [{"id", "name", "image"}],
 *      "albums": [{"id", "name", "type": "profile|normal|...", "cover": image,
 *                  "photos": [{"id", "width", "height", "image"}]}],
 *      "account_blocked": true (the backend signs the user up but refuses every call as account_blocked),
 *      "popular": true (only a premium user can start a chat with them; others get user_is_popular)} ],
 *  "instagram": [ {"id", "token", "username", "profile_picture": image,
 *      "media": [{"id", "type": "image|video", "caption", "created_time" (seconds), "image"}]} ],
 *  "spotify": {"users": [{"id", "code", "access_token", "refresh_token", "product", "saved": [track ids]}],
 *      "tracks": [{"id", "name", "artist", "album", "year", "image", "duration_ms", "preview": file}]},
 *  "giphy": {"api_key", "gifs": [{"id", "title", "rating", "image": gif file, "width", "height"}]},
 *  "stickers": [{"id", "name", "stickers": [{"id", "image"}]}]
 * }
 * A user's "token" is the access token the app holds for that service (Facebook SDK stand-in:
 * stubs.facebook.accessToken; Instagram: the sign-in page's redirect; Spotify: the backend's swap of
 * "code"). Members with a "location" are already signed up; the others sign up from the app.
 */
package localserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.io.File;
import java.io.IOException;

public final class SampleData {
    public final JsonNode root;
    public final File file;

    public SampleData(File file) throws IOException {
        this.file = file;
        root = Http.JSON.readTree(file);
    }

    /** The element of the array at {@code path} (e.g. "facebook", "spotify/tracks") whose {@code key} is {@code value}. */
    public JsonNode find(String path, String key, String value) {
        for (JsonNode node : array(path)) {
            if (value != null && value.equals(node.path(key).asText(null))) {
                return node;
            }
        }
        return null;
    }

    /** The array at a slash-separated path (empty when absent). */
    public JsonNode array(String path) {
        JsonNode node = root;
        for (String name : path.split("/")) {
            node = node.path(name);
        }
        return node.isArray() ? node : MissingNode.getInstance();
    }

    public JsonNode facebookUserByToken(String token) {
        return find("facebook", "token", token);
    }

    public JsonNode facebookUser(String id) {
        return find("facebook", "id", id);
    }

    /** A Facebook photo by id, from any user's albums (null when unknown). */
    public JsonNode facebookPhoto(String id) {
        for (JsonNode user : array("facebook")) {
            for (JsonNode album : user.path("albums")) {
                for (JsonNode photo : album.path("photos")) {
                    if (photo.path("id").asText().equals(id)) {
                        return photo;
                    }
                }
            }
        }
        return null;
    }
}
