/*
 * Local replacement of the app's own REST API (https://api.mint.me/ in ApiHttpModule; the app's
 * api/rest/v1/MintService, called through data/api/MintApiRepository), every endpoint but the chat
 * ones (ChatApi), and of the upload host's profile-photo upload (POST /v1/me/profile/photos,
 * upload/api/rest/MintUploadService). In memory and multi-user: a Facebook token of the data file
 * signs a user up; data-file Facebook users with a "location" are members signed up there at start.
 * Every stored time comes from LocalServers.now(), so GET /v5/me/sync?t= returns each change once.
 * Settings: localserver.versions.minimal / .recommended (default "0.0.0", never asks for an
 * update), localserver.likesPerDay (default 25), localserver.chatsPerDay (default 10).
 */
package localserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import me.mint.protocol.Protos;

import static localserver.Http.map;

public final class MintApi {
    static final long DAY = 24 * 60 * 60 * 1000L, ACTIVE = 60 * 60 * 1000L, ACTIVE_NOW = 10 * 60 * 1000L;
    static final int REQUIRED_INVITES = 3;
    static final String[] ALERTS = {"add_spotify_track", "admirers_trial_unlocked", "close_nearby_active",
            "connect_instagram", "get_premium_for_unlimited_chats", "get_premium_to_unlock_admirers", "invite_friends",
            "nearby_active", "open_nearby_active", "premium_trial", "rate_app", "send_gif_in_chat",
            "send_photo_in_chat", "send_sticker_in_chat"};
    static final String[] GIFS = {"unlock_admirers_promo_gif_url", "instagram_promo_gif_url", "spotify_promo_gif_url",
            "unlimited_chats_promo_gif_url", "system_chat_get_premium_gif_url", "send_photo_in_chat_gif_url"};

    ChatApi chats;
    private final SampleData data;
    private final FileStore files;
    private final Broker broker;
    private final File imagesDir;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** Deleted accounts: id to the time they went. */
    private final Map<String, Long> gone = new HashMap<>();
    private final Map<String, String> purchases = new HashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    /** Ids with the time each was added, and the time each last came or went (for sync lists). */
    static final class Rel {
        final Map<String, Long> items = new LinkedHashMap<>();
        final Map<String, Long> changed = new HashMap<>();

        void add(String id, long time) {
            items.put(id, time);
            changed.put(id, time);
        }

        boolean remove(String id) {
            if (items.remove(id) == null) {
                return false;
            }
            changed.put(id, LocalServers.now());
            return true;
        }

        void set(Iterable<String> ids) {
            Set<String> keep = new HashSet<>();
            ids.forEach(keep::add);
            new ArrayList<>(items.keySet()).stream().filter(id -> !keep.contains(id)).forEach(this::remove);
            keep.stream().filter(id -> !items.containsKey(id)).forEach(id -> add(id, LocalServers.now()));
        }

        List<String> deletedSince(long since) {
            List<String> ids = new ArrayList<>();
            changed.forEach((id, time) -> {
                if (time > since && !items.containsKey(id)) {
                    ids.add(id);
                }
            });
            return ids;
        }

        List<String> addedSince(long since) {
            List<String> ids = new ArrayList<>();
            items.keySet().forEach(id -> {
                if (changed.get(id) > since) {
                    ids.add(id);
                }
            });
            return ids;
        }
    }

    static final class Photo {
        final String id, url;

        Photo(String id, String url) {
            this.id = id;
            this.url = url;
        }
    }

    public static final class User {
        public final String id;
        public String firstName;
        final String facebookId;
        JsonNode fb;
        String gender, birthday, bio, publicWorkId, workFormat, publicEducationId;
        final List<Photo> photos = new ArrayList<>();
        long profileTime, interestsTime, instagramMediaTime, spotifyTracksTime;
        final Rel interests = new Rel(), instagramMedia = new Rel(), tracks = new Rel();
        String instagramId, instagramToken;
        Double lat, lng;
        long lastActive, lastSeenAdmirersTime;
        int ageFrom = 18, ageTo = 60, distance = 100;
        String lookingFor, distanceUnit = "km";
        boolean hideMe, hideMyAge, hideMyLocation, hideMyLastActiveTime;
        boolean notifyMessages = true, notifyLikes = true, vibrate = true;
        final Map<String, String> alerts = new LinkedHashMap<>();
        boolean premium, admirersTrial;
        String invitedBy;
        int invitesAccepted;
        Long newLikesBlockedUntilTime;
        final List<Long> likeTimes = new ArrayList<>();
        final Rel favorites = new Rel(), admirers = new Rel(), blocks = new Rel(), discovered = new Rel();
        final Set<String> known = new HashSet<>(), devices = new HashSet<>();

        User(String id, JsonNode fb) {
            this.id = id;
            this.fb = fb;
            this.facebookId = fb.path("id").asText();
        }
    }

    interface UserHandler {
        Object handle(Http.Request request, User user) throws Exception;
    }

    public MintApi(SampleData data, FileStore files, Broker broker) {
        this.data = data;
        this.files = files;
        this.broker = broker;
        File dataFile = new File(System.getProperty("localserver.data", "stubs/servers/localserver/sample-data.json"));
        this.imagesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "images");
    }

    // ---- contract for ChatApi and the broker ----

    public synchronized boolean checkMqttLogin(String userId, String accessToken) {
        return userId != null && userId.equals(tokens.get(accessToken)) && users.containsKey(userId);
    }

    public synchronized User authenticate(Http.Request request) {
        String token = request.header("X-Access-Token");
        User user = token == null ? null : users.get(tokens.get(token));
        if (user == null) {
            throw new Http.ApiError(401, "invalid_auth_token");
        }
        if (user.fb.path("account_blocked").asBoolean()) {
            throw new Http.ApiError(403, "account_blocked");
        }
        return user;
    }

    public synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized boolean blocked(String a, String b) {
        User ua = users.get(a), ub = users.get(b);
        return ua != null && ua.blocks.items.containsKey(b) || ub != null && ub.blocks.items.containsKey(a);
    }

    public synchronized boolean unlimitedChats(String userId) {
        User user = users.get(userId);
        return user != null && user.premium;
    }

    public int newChatsPerDayLimit(String userId) {
        return Integer.getInteger("localserver.chatsPerDay", 10);
    }

    public synchronized Map<String, Object> profileWithPhotos(String userId) {
        User user = users.get(userId);
        return user == null ? null : profile(null, user);
    }

    // ---- routes ----

    public void register(Http.Router rest, Http.Router upload) {
        rest.route("POST", "/v1/users", r -> map("id", signIn(r).id));
        rest.route("POST", "/v1/oauth", r -> {
            User user = signIn(r);
            String token = UUID.randomUUID().toString();
            synchronized (this) {
                tokens.put(token, user.id);
            }
            return map("access_token", token, "mqtt_client_id", "mint-" + user.id + "-" + token.substring(0, 8),
                    "user_id", user.id, "expires_at", 0);
        });

        // first sync and changes since t (chats come from ChatApi, called outside this lock)
        rest.route("GET", "/v5/me", r -> {
            User u = authenticate(r);
            long t = LocalServers.now();
            Map<String, Object> me;
            synchronized (this) {
                me = map("t", t, "id", u.id, "system_time", t,
                        "admirers", likes(u.admirers, 0), "favorites", likes(u.favorites, 0),
                        "blocks", likes(u.blocks, 0), "discovered", discovered(u, 0),
                        "profile", meProfile(u));
                state(u, me);
            }
            me.put("chats", chats.chats(u.id));
            chatState(u, me);
            return me;
        });
        rest.route("GET", "/v5/me/sync", r -> {
            User u = authenticate(r);
            long since = Long.parseLong(r.query("t", "0"));
            long t = LocalServers.now();
            Map<String, Object> sync;
            synchronized (this) {
                sync = map("t", t, "system_time", t,
                        "admirers", syncList(u.admirers, since, this::like), "favorites", syncList(u.favorites, since, this::like),
                        "blocks", syncList(u.blocks, since, this::like),
                        "discovered", syncList(u.discovered, since, (rel, id) -> map("id", id, "discovered_time", rel.items.get(id))),
                        "profile_interests", syncList(u.interests, since, (rel, id) -> interest(u, id)),
                        "profile_instagram_media", syncList(u.instagramMedia, since, (rel, id) -> instagramMedia(u, id)),
                        "profile_spotify_tracks", syncList(u.tracks, since, (rel, id) -> track(u, id)));
                if (u.profileTime > since) {
                    Map<String, Object> profile = baseProfile(u, u);
                    profile.put("avatar_url", avatar(u));
                    profile.put("photos", photos(u));
                    sync.put("profile", profile);
                }
                List<String> updatedIds = new ArrayList<>(), deletedIds = new ArrayList<>();
                List<Object> updated = new ArrayList<>();
                for (String id : u.known) {
                    User other = users.get(id);
                    if (other != null && other.profileTime > since) {
                        updatedIds.add(id);
                        updated.add(profile(u, other));
                    } else if (other == null && gone.getOrDefault(id, 0L) > since) {
                        deletedIds.add(id);
                    }
                }
                sync.put("profiles", map("updated_ids", updatedIds, "updated", updated, "deleted_ids", deletedIds));
                List<String> inactive = new ArrayList<>(deletedIds);
                inactive.addAll(u.blocks.addedSince(since));
                users.values().stream().filter(o -> o.blocks.items.containsKey(u.id) && o.blocks.changed.get(u.id) > since)
                        .forEach(o -> inactive.add(o.id));
                sync.put("nearby_active", map("added", new ArrayList<>(), "deleted_ids", inactive));
                state(u, sync);
                sync.put("unseen_admirers_count", u.admirers.items.values().stream().filter(time -> time > u.lastSeenAdmirersTime).count());
            }
            sync.put("chats", chats.chatsSince(u.id, since));
            sync.put("chat_messages", chats.messagesSince(u.id, since));
            chatState(u, sync);
            return sync;
        });

        on(rest, "GET", "/v2/system/configuration/android", (r, u) -> androidConfiguration(r));
        rest.route("GET", "/v2/system/versions", r -> map("android", map(
                "minimal", System.getProperty("localserver.versions.minimal", "0.0.0"),
                "recommended", System.getProperty("localserver.versions.recommended", "0.0.0"))));
        // Each of these pages answers with a bare HTML page holding only its name as a heading,
        // not the actual terms, privacy text or invite page.
        for (String page : new String[] {"terms", "privacy", "invite/{id}"}) {
            rest.route("GET", "/" + page, r -> new Http.Response(200, "text/html; charset=utf-8",
                    ("<html><body><h1>" + page.replace("/{id}", "") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)));
        }
        on(rest, "GET", "/v1/me/alerts", (r, u) -> new LinkedHashMap<>(u.alerts));
        on(rest, "GET", "/v2/me/configuration", (r, u) -> configuration(u));
        on(rest, "GET", "/v3/me/filter", (r, u) -> filter(u));
        on(rest, "GET", "/v3/me/settings", (r, u) -> settings(u));
        on(rest, "GET", "/v4/me/features", (r, u) -> features(u));
        on(rest, "GET", "/v2/me/profile", (r, u) -> meProfile(u));

        // profiles
        on(rest, "GET", "/v3/profiles", (r, u) -> {
            List<Object> list = new ArrayList<>();
            for (String id : r.query("ids", "").split(",")) {
                User other = users.get(id);
                if (other != null) {
                    u.known.add(id);
                    list.add(profile(u, other));
                }
            }
            return map("data", list);
        });
        on(rest, "GET", "/v3/profiles/{id}", (r, u) -> {
            User other = other(r.param("id"));
            u.known.add(other.id);
            return profile(u, other);
        });
        on(rest, "GET", "/v1/profiles/{id}/likes", (r, u) -> {
            User other = other(r.param("id"));
            return map("data", page(r, new ArrayList<>(other.interests.items.keySet()), id -> interest(other, id)));
        });
        on(rest, "GET", "/v2/profiles/{id}/tracks/spotify", (r, u) -> {
            User other = other(r.param("id"));
            return map("data", page(r, new ArrayList<>(other.tracks.items.keySet()), id -> track(other, id)));
        });
        on(rest, "GET", "/v2/profiles/{id}/media/instagram", (r, u) -> {
            User other = other(r.param("id"));
            return map("data", page(r, new ArrayList<>(other.instagramMedia.items.keySet()), id -> instagramMedia(other, id)));
        });
        on(rest, "GET", "/v2/profiles/{id}/mutual_friends/fb", (r, u) -> {
            User other = other(r.param("id"));
            List<Object> list = new ArrayList<>();
            for (String fbId : mutualFriends(u, other)) {
                JsonNode friend = data.facebookUser(fbId);
                User member = byFacebookId(fbId);
                list.add(map("first_name", friend == null ? null : friend.path("first_name").asText(null),
                        "avatar_url", member != null ? avatar(member) : facebookAvatar(friend)));
            }
            return map("data", list);
        });

        // discovery
        on(rest, "GET", "/v3/me/nearby", (r, u) -> {
            locate(r, u);
            List<Object> list = new ArrayList<>();
            for (User other : nearby(u, o -> !u.discovered.items.containsKey(o.id) && !u.favorites.items.containsKey(o.id))) {
                u.known.add(other.id);
                list.add(map("id", other.id, "profile", profile(u, other)));
                if (list.size() == 50) {
                    break;
                }
            }
            return map("data", list);
        });
        on(rest, "GET", "/v3/me/nearby/active", (r, u) -> {
            locate(r, u);
            long now = LocalServers.now();
            long before = Long.parseLong(r.query("before_time", String.valueOf(Long.MAX_VALUE)));
            List<User> active = nearby(u, o -> o.lastActive > now - ACTIVE && o.lastActive < before && !o.hideMyLastActiveTime);
            active.sort((a, b) -> Long.compare(b.lastActive, a.lastActive));
            List<Object> list = new ArrayList<>();
            for (User other : active.subList(0, Math.min(20, active.size()))) {
                u.known.add(other.id);
                list.add(map("id", other.id, "profile", profile(u, other), "added_time", other.lastActive,
                        "expires_time", other.lastActive + ACTIVE));
            }
            return map("data", list);
        });
        on(rest, "POST", "/v1/me/discovered", (r, u) -> {
            User other = other(r.required("id"));
            if (!u.discovered.items.containsKey(other.id)) {
                u.discovered.add(other.id, LocalServers.now());
            }
            return map("id", other.id, "discovered_time", u.discovered.items.get(other.id));
        });

        // likes
        on(rest, "POST", "/v5/me/favorites", (r, u) -> like(u, other(r.required("id"))));
        on(rest, "DELETE", "/v1/me/favorites/{id}", (r, u) -> {
            User other = other(r.param("id"));
            if (u.favorites.remove(other.id)) {
                other.admirers.remove(u.id);
                publish(other.id, 4, label(u.id));
            }
            return Http.Response.ok();
        });
        on(rest, "POST", "/v1/me/admirers/seen", (r, u) -> {
            u.lastSeenAdmirersTime = LocalServers.now();
            return map("last_seen_admirers_time", u.lastSeenAdmirersTime);
        });

        // own profile
        on(rest, "PUT", "/v1/me/profile", (r, u) -> {
            u.bio = r.required("bio");
            return changed(u);
        });
        on(rest, "PUT", "/v1/me/profile/photos", (r, u) -> {
            List<Photo> ordered = new ArrayList<>();
            for (String id : r.required("ids").split(",")) {
                Photo photo = u.photos.stream().filter(p -> p.id.equals(id)).findFirst()
                        .orElseThrow(() -> new Http.ApiError(400, "invalid_id"));
                ordered.add(photo);
            }
            u.photos.stream().filter(p -> !ordered.contains(p)).forEach(p -> files.delete(p.url));
            u.photos.clear();
            u.photos.addAll(ordered);
            return changed(u);
        });
        on(rest, "PUT", "/v2/me/profile/work/public", (r, u) -> {
            String format = r.form.getOrDefault("display_format", "");
            if (!Arrays.asList("position_employer", "employer", "position", "").contains(format)) {
                throw new Http.ApiError(400, "invalid_display_format");
            }
            u.publicWorkId = find(u.fb.path("work"), r.required("fb_id")).path("id").asText();
            u.workFormat = format;
            return changed(u);
        });
        on(rest, "DELETE", "/v2/me/profile/work/public", (r, u) -> {
            u.publicWorkId = null;
            return changed(u);
        });
        on(rest, "PUT", "/v2/me/profile/education/public", (r, u) -> {
            u.publicEducationId = find(u.fb.path("education"), r.required("fb_id")).path("id").asText();
            return changed(u);
        });
        on(rest, "DELETE", "/v2/me/profile/education/public", (r, u) -> {
            u.publicEducationId = null;
            return changed(u);
        });
        on(rest, "POST", "/v2/me/profile/sync/facebook", (r, u) -> {
            JsonNode fb = data.facebookUser(u.facebookId);
            if (fb == null) {
                throw new Http.ApiError(400, "facebook_error");
            }
            readFacebook(u, fb, false);
            return Http.Response.ok();
        });
        on(rest, "POST", "/v2/me/profile/photos/facebook", (r, u) -> {
            String fbId = r.required("fb_id");
            for (JsonNode album : u.fb.path("albums")) {
                for (JsonNode photo : album.path("photos")) {
                    if (fbId.equals(photo.path("id").asText())) {
                        return map("id", addPhoto(u, files.imageUrl(photo.path("image").asText(null))).id);
                    }
                }
            }
            throw new Http.ApiError(400, "invalid_id");
        });
        on(rest, "POST", "/v2/me/profile/photos/instagram", (r, u) -> {
            String token = r.form.get("instagram_access_token");
            JsonNode ig = token != null ? data.find("instagram", "token", token) : data.find("instagram", "id", u.instagramId);
            if (ig == null) {
                throw new Http.ApiError(400, "invalid_ig_access_token");
            }
            JsonNode media = find(ig.path("media"), r.required("instagram_media_id"), "invalid_ig_media_id");
            return map("id", addPhoto(u, files.imageUrl(media.path("image").asText(null))).id);
        });
        on(rest, "POST", "/v2/me/connections/instagram", (r, u) -> {
            JsonNode ig = data.find("instagram", "token", r.required("instagram_access_token"));
            if (ig == null) {
                throw new Http.ApiError(400, "invalid_ig_access_token");
            }
            connectInstagram(u, ig);
            return Http.Response.ok();
        });
        on(rest, "DELETE", "/v2/me/connections/instagram", (r, u) -> {
            u.instagramId = null;
            u.instagramToken = null;
            u.instagramMedia.set(new ArrayList<>());
            u.instagramMediaTime = LocalServers.now();
            return changed(u);
        });
        on(rest, "POST", "/v2/me/profile/sync/instagram", (r, u) -> {
            JsonNode ig = data.find("instagram", "id", u.instagramId);
            if (ig != null) {
                connectInstagram(u, ig);
            }
            return map("instagram_media_time", u.instagramId == null ? null : u.instagramMediaTime);
        });
        rest.route("POST", "/v2/spotify/swap", r -> spotifyToken(data.find("spotify/users", "code", r.required("code"))));
        rest.route("POST", "/v2/spotify/refresh", r ->
                spotifyToken(data.find("spotify/users", "refresh_token", r.required("refresh_token"))));
        on(rest, "POST", "/v2/me/profile/tracks/spotify", (r, u) -> {
            String id = r.required("spotify_track_id");
            if (data.find("spotify/tracks", "id", id) == null) {
                throw new Http.ApiError(400, "invalid_id");
            }
            if (!u.tracks.items.containsKey(id)) {
                u.tracks.add(id, LocalServers.now());
                u.spotifyTracksTime = LocalServers.now();
                changed(u);
            }
            return Http.Response.ok();
        });
        on(rest, "DELETE", "/v2/me/profile/tracks/spotify/{id}", (r, u) -> {
            if (u.tracks.remove(r.param("id"))) {
                u.spotifyTracksTime = LocalServers.now();
                changed(u);
            }
            return Http.Response.ok();
        });
        on(upload, "POST", "/v1/me/profile/photos", (r, u) -> {
            Http.Part file = FileStore.checkedUpload(r);
            return map("id", addPhoto(u, files.store(file)).id);
        });

        // settings, alerts, account
        on(rest, "PATCH", "/v3/me/filter", (r, u) -> {
            int from = Integer.parseInt(r.form.getOrDefault("age_from", String.valueOf(u.ageFrom)));
            int to = Integer.parseInt(r.form.getOrDefault("age_to", String.valueOf(u.ageTo)));
            if (from < 18 || to < from) {
                throw new Http.ApiError(400, "invalid_age_range");
            }
            String lookingFor = r.form.getOrDefault("looking_for", u.lookingFor);
            if (!Arrays.asList("men", "women", "both").contains(lookingFor)) {
                throw new Http.ApiError(400, "bad_looking_for");
            }
            int distance = u.distance;
            if (r.form.containsKey("distance")) {
                try {
                    distance = (int) Math.round(Double.parseDouble(r.form.get("distance")));
                } catch (NumberFormatException e) {
                    throw new Http.ApiError(400, "bad_distance");
                }
            }
            u.ageFrom = from;
            u.ageTo = to;
            u.lookingFor = lookingFor;
            u.distance = distance;
            return Http.Response.ok();
        });
        on(rest, "PATCH", "/v3/me/settings", (r, u) -> {
            Map<String, String> f = r.form;
            String unit = f.getOrDefault("distance_unit", u.distanceUnit);
            if (!unit.equals("km") && !unit.equals("mi")) {
                throw new Http.ApiError(400, "bad_distance_unit");
            }
            u.distanceUnit = unit;
            u.notifyMessages = flag(f, "notification_messages", u.notifyMessages);
            u.notifyLikes = flag(f, "notification_likes", u.notifyLikes);
            u.vibrate = flag(f, "notification_in_app_vibration", u.vibrate);
            boolean hideMe = flag(f, "hide_me", u.hideMe), hideAge = flag(f, "hide_my_age", u.hideMyAge);
            boolean hideLocation = flag(f, "hide_my_location", u.hideMyLocation);
            if (hideAge != u.hideMyAge || hideLocation != u.hideMyLocation) {
                changed(u);
            }
            u.hideMe = hideMe;
            u.hideMyAge = hideAge;
            u.hideMyLocation = hideLocation;
            u.hideMyLastActiveTime = flag(f, "hide_my_last_active_time", u.hideMyLastActiveTime);
            return Http.Response.ok();
        });
        on(rest, "PATCH", "/v1/me/alerts", (r, u) -> {
            for (String key : ALERTS) {
                String value = r.form.get(key);
                if (value != null) {
                    if (!value.equals("seen") && !value.equals("unseen")) {
                        throw new Http.ApiError(400, "bad_alert_state");
                    }
                    u.alerts.put(key, value);
                }
            }
            return Http.Response.ok();
        });
        rest.route("DELETE", "/v1/me", r -> {
            User u = authenticate(r);
            List<String> told = new ArrayList<>();
            synchronized (this) {
                users.remove(u.id);
                tokens.values().removeIf(u.id::equals);
                gone.put(u.id, LocalServers.now());
                for (User other : users.values()) {
                    boolean related = other.favorites.remove(u.id) | other.admirers.remove(u.id)
                            | other.discovered.remove(u.id) | other.blocks.remove(u.id) | other.known.contains(u.id);
                    if (related) {
                        told.add(other.id);
                    }
                }
            }
            told.forEach(id -> publish(id, 5, name(u.id)));
            chats.endChats(u.id, null);
            return Http.Response.ok();
        });
        on(rest, "POST", "/v1/me/devices/android", (r, u) -> {
            // The GCM registration id must be present but is then dropped, so no push notification
            // is ever sent to the device, whatever the notification settings say.
            r.required("token"); // the device's GCM registration id
            String id = nextId("d");
            u.devices.add(id);
            return map("id", id);
        });
        on(rest, "DELETE", "/v1/me/devices/{id}", (r, u) -> {
            if (!u.devices.remove(r.param("id"))) {
                throw new Http.ApiError(404, "invalid_id");
            }
            return Http.Response.ok();
        });
        on(rest, "POST", "/v1/me/invites", (r, u) -> {
            User inviter = other(r.required("id"));
            if (inviter == u) {
                throw new Http.ApiError(400, "invalid_id");
            }
            if (u.invitedBy == null) {
                u.invitedBy = inviter.id;
                inviter.invitesAccepted++;
                publish(inviter.id, 6, size(inviter.invitesAccepted, REQUIRED_INVITES));
                if (inviter.invitesAccepted == REQUIRED_INVITES) {
                    inviter.admirersTrial = true;
                    inviter.alerts.put("admirers_trial_unlocked", "unseen");
                    Protos.Timestamp timestamp = new Protos.Timestamp();
                    timestamp.time = LocalServers.now();
                    publish(inviter.id, 1, timestamp);
                }
            }
            return Http.Response.ok();
        });
        rest.route("POST", "/v1/me/blocks", r -> {
            User u = authenticate(r);
            User other;
            synchronized (this) {
                other = other(r.required("id"));
                if (!Arrays.asList("no_reason", "stolen_photo", "inappropriate_content", "rude_or_abusive", "spam")
                        .contains(r.form.getOrDefault("reason", "no_reason"))) {
                    throw new Http.ApiError(400, "bad_block_reason");
                }
                if (other == u) {
                    throw new Http.ApiError(400, "invalid_id");
                }
                if (u.blocks.items.containsKey(other.id)) {
                    return Http.Response.ok();
                }
                u.blocks.add(other.id, LocalServers.now());
                for (User[] pair : new User[][] {{u, other}, {other, u}}) {
                    pair[0].favorites.remove(pair[1].id);
                    pair[0].admirers.remove(pair[1].id);
                    pair[0].discovered.remove(pair[1].id);
                }
            }
            chats.endChats(u.id, other.id);
            publish(other.id, 5, name(u.id));
            return Http.Response.ok();
        });
        on(rest, "POST", "/v1/me/reports", (r, u) -> {
            User other = other(r.required("id"));
            String reason = r.required("reason");
            if (!Arrays.asList("stolen_photo", "inappropriate_content", "rude_or_abusive", "spam").contains(reason)) {
                throw new Http.ApiError(400, "bad_report_reason");
            }
            reports.add(map("reporter", u.id, "reported", other.id, "reason", reason, "time", LocalServers.now()));
            return Http.Response.ok();
        });
        on(rest, "DELETE", "/v1/me/blocks/{id}", (r, u) -> {
            if (!u.blocks.remove(r.param("id"))) {
                throw new Http.ApiError(404, "invalid_id");
            }
            return Http.Response.ok();
        });
        on(rest, "POST", "/v1/me/purchases/android", (r, u) -> purchase(u, r.required("data"), r.required("signature")));

        // the data file's members (after the upload host is up: their photo URLs are on it)
        synchronized (this) {
            for (JsonNode fb : data.array("facebook")) {
                if (fb.has("location") && byFacebookId(fb.path("id").asText()) == null) {
                    seed(fb);
                }
            }
        }
    }

    /** An endpoint with the X-Access-Token user, run under this backend's lock. */
    private void on(Http.Router router, String method, String path, UserHandler handler) {
        router.route(method, path, request -> {
            User user = authenticate(request);
            synchronized (this) {
                return handler.handle(request, user);
            }
        });
    }

    // ---- users ----

    /** POST /v1/users and /v1/oauth: the Facebook token's owner becomes (or already is) a user. */
    private synchronized User signIn(Http.Request request) {
        if (!"fb".equals(request.required("oauth_provider"))) {
            throw new Http.ApiError(400, "bad_oauth_provider");
        }
        JsonNode fb = data.facebookUserByToken(request.required("oauth_token"));
        if (fb == null) {
            throw new Http.ApiError(401, "invalid_oauth_token");
        }
        User user = byFacebookId(fb.path("id").asText());
        if (user != null) {
            return user;
        }
        LocalDate birthday = birthday(fb.path("birthday").asText(null));
        if (birthday != null && Period.between(birthday, LocalDate.now()).getYears() < 18) {
            throw new Http.ApiError(403, "facebook_under18");
        }
        return create(fb);
    }

    private synchronized User create(JsonNode fb) {
        User user = new User(nextId("u"), fb);
        for (String key : ALERTS) {
            user.alerts.put(key, key.equals("admirers_trial_unlocked") ? "seen" : "unseen");
        }
        String gender = fb.path("gender").asText("");
        user.lookingFor = fb.path("looking_for").asText(gender.equals("female") ? "men" : "women");
        user.lastActive = LocalServers.now();
        readFacebook(user, fb, true);
        users.put(user.id, user);
        return user;
    }

    /** The Facebook data as the profile: name, gender, birthday, bio, work, education, likes (and photos at sign-up). */
    private void readFacebook(User user, JsonNode fb, boolean photos) {
        user.fb = fb;
        user.firstName = fb.path("first_name").asText(null);
        user.gender = fb.path("gender").asText(null);
        user.birthday = fb.path("birthday").asText(null);
        if (photos || user.bio == null) {
            user.bio = fb.path("bio").asText(null);
        }
        List<String> likes = new ArrayList<>();
        fb.path("likes").forEach(like -> likes.add(like.path("id").asText()));
        if (!likes.equals(new ArrayList<>(user.interests.items.keySet()))) {
            user.interests.set(likes);
            user.interestsTime = LocalServers.now();
        }
        if (photos) {
            for (JsonNode album : fb.path("albums")) {
                if ("profile".equals(album.path("type").asText())) {
                    album.path("photos").forEach(photo -> addPhoto(user, files.imageUrl(photo.path("image").asText(null))));
                }
            }
        }
        changed(user);
    }

    /** A data-file member signs up where the data put them, with their Instagram and Spotify links. */
    private void seed(JsonNode fb) {
        User user = create(fb);
        user.lat = fb.path("location").path("lat").asDouble();
        user.lng = fb.path("location").path("lng").asDouble();
        JsonNode ig = data.find("instagram", "id", fb.path("instagram").asText(null));
        if (ig != null) {
            connectInstagram(user, ig);
        }
        for (JsonNode track : fb.path("spotify_tracks")) {
            if (data.find("spotify/tracks", "id", track.asText()) != null) {
                user.tracks.add(track.asText(), LocalServers.now());
                user.spotifyTracksTime = LocalServers.now();
            }
        }
    }

    private User byFacebookId(String facebookId) {
        return users.values().stream().filter(u -> u.facebookId.equals(facebookId)).findFirst().orElse(null);
    }

    private User other(String id) {
        User user = id == null ? null : users.get(id);
        if (user == null) {
            throw new Http.ApiError(404, "invalid_id");
        }
        return user;
    }

    private String nextId(String prefix) {
        return prefix + lastIds.merge(prefix, 1, Integer::sum);
    }

    private Object changed(User user) {
        user.profileTime = LocalServers.now();
        return Http.Response.ok();
    }

    private Photo addPhoto(User user, String url) {
        if (url == null) {
            throw new Http.ApiError(400, "upload_error");
        }
        Photo photo = new Photo(nextId("p"), url);
        user.photos.add(photo);
        changed(user);
        return photo;
    }

    private void connectInstagram(User user, JsonNode ig) {
        user.instagramId = ig.path("id").asText();
        user.instagramToken = ig.path("token").asText(null);
        List<String> media = new ArrayList<>();
        ig.path("media").forEach(m -> media.add(m.path("id").asText()));
        user.instagramMedia.set(media);
        user.instagramMediaTime = LocalServers.now();
        changed(user);
    }

    private void locate(Http.Request request, User user) {
        try {
            double lat = Double.parseDouble(request.query("lat", "")), lng = Double.parseDouble(request.query("lng", ""));
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                throw new NumberFormatException();
            }
            user.lat = lat;
            user.lng = lng;
        } catch (NumberFormatException e) {
            throw new Http.ApiError(400, "bad_latitude");
        }
        user.lastActive = LocalServers.now();
    }

    /** Other users within the viewer's filter (distance, age, looking for), neither blocked nor hidden. */
    private List<User> nearby(User viewer, Predicate<User> also) {
        List<User> list = new ArrayList<>();
        for (User other : users.values()) {
            Integer age = age(other);
            boolean gender = viewer.lookingFor.equals("both") || viewer.lookingFor.equals("men") && "male".equals(other.gender)
                    || viewer.lookingFor.equals("women") && "female".equals(other.gender);
            if (other != viewer && other.lat != null && !other.hideMe && gender && !blocked(viewer.id, other.id)
                    && km(viewer, other) <= viewer.distance
                    && (age == null || age >= viewer.ageFrom && age <= viewer.ageTo) && also.test(other)) {
                list.add(other);
            }
        }
        list.sort((a, b) -> Double.compare(km(viewer, a), km(viewer, b)));
        return list;
    }

    private Map<String, Object> like(User u, User other) {
        if (other == u || blocked(u.id, other.id)) {
            throw new Http.ApiError(400, "invalid_id");
        }
        long now = LocalServers.now();
        if (u.favorites.items.containsKey(other.id)) {
            return map("created_time", u.favorites.items.get(other.id), "new_likes_blocked_until_time", null);
        }
        u.likeTimes.removeIf(time -> time <= now - DAY);
        int limit = configurationLimit("localserver.likesPerDay", 25);
        if (!u.premium && u.likeTimes.size() >= limit) {
            u.newLikesBlockedUntilTime = u.likeTimes.get(0) + DAY;
            throw new Http.ApiError(403, "new_likes_blocked");
        }
        u.likeTimes.add(now);
        u.favorites.add(other.id, now);
        other.admirers.add(u.id, now);
        u.newLikesBlockedUntilTime = !u.premium && u.likeTimes.size() >= limit ? u.likeTimes.get(0) + DAY : null;
        Protos.Count count = new Protos.Count();
        count.name = u.id;
        count.count = now;
        publish(other.id, 7, count);
        return map("created_time", now, "new_likes_blocked_until_time", u.newLikesBlockedUntilTime);
    }

    /** Premium only for the purchase the billing stand-in hands out, exactly as a test set it there. */
    private Object purchase(User u, String data64, String signature) {
        String purchaseData;
        try {
            purchaseData = new String(Base64.getDecoder().decode(data64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Http.ApiError(400, "purchase_invalid_receipt");
        }
        String[] issued;
        try {
            Method getPurchase = Class.forName("com.android.vending.billing.InAppBillingService").getDeclaredMethod("getPurchase");
            getPurchase.setAccessible(true);
            issued = (String[]) getPurchase.invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            issued = null;
        }
        // The receipt counts only when data and signature equal, character for character, the pair
        // that InAppBillingService.getPurchase() returns. The signature is never verified
        // cryptographically, whereas Google Play purchase signatures are meant to be checked
        // against the app's public key.
        if (issued == null || !purchaseData.equals(issued[0]) || !signature.equals(issued[1])) {
            throw new Http.ApiError(400, "purchase_invalid_receipt");
        }
        JsonNode purchase;
        try {
            purchase = Http.JSON.readTree(purchaseData);
        } catch (IOException e) {
            throw new Http.ApiError(400, "purchase_invalid_receipt");
        }
        if (!skus().containsValue(purchase.path("productId").asText()) || purchase.path("purchaseState").asInt(0) != 0
                || purchase.has("developerPayload") && !u.id.equals(purchase.path("developerPayload").asText())) {
            throw new Http.ApiError(400, "purchase_has_no_valid_products");
        }
        String owner = purchases.putIfAbsent(purchaseData, u.id);
        if (owner != null && !owner.equals(u.id)) {
            throw new Http.ApiError(400, "purchase_already_exists");
        }
        u.premium = true;
        u.newLikesBlockedUntilTime = null;
        return Http.Response.ok();
    }

    private Map<String, Object> spotifyToken(JsonNode user) {
        if (user == null) {
            throw new Http.ApiError(400, "bad_oauth_token");
        }
        return map("access_token", user.path("access_token").asText(), "token_type", "Bearer", "expires_in", 3600,
                "refresh_token", user.path("refresh_token").asText());
    }

    private void publish(String userId, int kind, MessageNano message) {
        try {
            byte[] bytes = new byte[CodedOutputByteBufferNano.computeMessageSize(kind, message)];
            CodedOutputByteBufferNano.newInstance(bytes).writeMessage(kind, message);
            broker.publish(userId, Protos.Frame.parseFrom(bytes));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Protos.Label label(String userId) {
        Protos.Label label = new Protos.Label();
        label.title = userId;
        return label;
    }

    private static Protos.Name name(String userId) {
        Protos.Name name = new Protos.Name();
        name.label = userId;
        return name;
    }

    private static Protos.Size size(int accepted, int required) {
        Protos.Size size = new Protos.Size();
        size.width = accepted;
        size.height = required;
        return size;
    }

    // ---- JSON ----

    /** BaseProfile as the viewer sees it (the owner sees every work and education entry). */
    private Map<String, Object> baseProfile(User viewer, User u) {
        boolean own = viewer == u;
        List<Object> work = new ArrayList<>(), education = new ArrayList<>();
        for (JsonNode w : u.fb.path("work")) {
            boolean isPublic = w.path("id").asText().equals(u.publicWorkId);
            if (own || isPublic) {
                work.add(map("fb_id", w.path("id").asText(), "employer", w.path("employer").asText(null),
                        "position", w.path("position").asText(null), "display_format", isPublic ? u.workFormat : null,
                        "is_public", isPublic));
            }
        }
        for (JsonNode e : u.fb.path("education")) {
            boolean isPublic = e.path("id").asText().equals(u.publicEducationId);
            if (own || isPublic) {
                education.add(map("fb_id", e.path("id").asText(), "name", e.path("name").asText(null), "is_public", isPublic));
            }
        }
        JsonNode ig = u.instagramId == null ? null : data.find("instagram", "id", u.instagramId);
        Map<String, Object> connections = ig == null ? map() : map("instagram", map("username", ig.path("username").asText(null),
                "profile_picture_url", files.imageUrl(ig.path("profile_picture").asText(null))));
        return map("id", u.id, "first_name", u.firstName, "gender", u.gender,
                "birthday", u.hideMyAge && !own ? null : u.birthday, "bio", u.bio,
                "fb_mutual_friends_count", viewer == null || own ? 0 : mutualFriends(viewer, u).size(),
                "interests_time", u.interestsTime,
                "instagram_media_count", u.instagramMedia.items.size(), "instagram_media_time", u.instagramMediaTime,
                "spotify_tracks_count", u.tracks.items.size(), "spotify_tracks_time", u.spotifyTracksTime,
                "work", work, "education", education, "connections", connections);
    }

    /** ProfileWithPhotos: the base profile with distance, activity, avatar and photos. */
    private Map<String, Object> profile(User viewer, User u) {
        Map<String, Object> profile = baseProfile(viewer, u);
        boolean located = viewer != null && viewer.lat != null && u.lat != null && !u.hideMyLocation;
        profile.put("distance", located ? (int) Math.max(1, Math.round(km(viewer, u))) : null);
        profile.put("last_active", u.hideMyLastActiveTime ? null : u.lastActive);
        profile.put("active_now", !u.hideMyLastActiveTime && u.lastActive > LocalServers.now() - ACTIVE_NOW);
        profile.put("avatar_url", avatar(u));
        profile.put("photos", photos(u));
        return profile;
    }

    private Map<String, Object> meProfile(User u) {
        Map<String, Object> profile = baseProfile(u, u);
        profile.put("avatar_url", avatar(u));
        profile.put("photos", photos(u));
        List<Object> interests = new ArrayList<>(), media = new ArrayList<>(), tracks = new ArrayList<>();
        u.interests.items.keySet().forEach(id -> interests.add(interest(u, id)));
        u.instagramMedia.items.keySet().forEach(id -> media.add(instagramMedia(u, id)));
        u.tracks.items.keySet().forEach(id -> tracks.add(track(u, id)));
        profile.put("interests", interests);
        profile.put("instagram_media", media);
        profile.put("spotify_tracks", tracks);
        return profile;
    }

    /** Orders count from 1: the app takes the photo at position 1 as a list's avatar. */
    private List<Object> photos(User u) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < u.photos.size(); i++) {
            list.add(map("id", u.photos.get(i).id, "url", u.photos.get(i).url, "order", i + 1));
        }
        return list;
    }

    private static String avatar(User u) {
        return u.photos.isEmpty() ? null : u.photos.get(0).url;
    }

    private String facebookAvatar(JsonNode fb) {
        if (fb != null) {
            for (JsonNode album : fb.path("albums")) {
                if ("profile".equals(album.path("type").asText()) && album.path("photos").size() > 0) {
                    return files.imageUrl(album.path("photos").get(0).path("image").asText(null));
                }
            }
        }
        return null;
    }

    private Map<String, Object> interest(User u, String id) {
        List<String> order = new ArrayList<>(u.interests.items.keySet());
        JsonNode like = find(u.fb.path("likes"), id);
        return map("id", id, "order", Math.max(0, order.indexOf(id)), "interest",
                map("id", id, "name", like.path("name").asText(null), "url", files.imageUrl(like.path("image").asText(null))));
    }

    private Map<String, Object> instagramMedia(User u, String id) {
        JsonNode ig = data.find("instagram", "id", u.instagramId);
        JsonNode media = ig == null ? null : find(ig.path("media"), id, null);
        if (media == null) {
            return map("instagram_media_id", id, "type", "image", "images", map(), "videos", map());
        }
        String url = files.imageUrl(media.path("image").asText(null));
        boolean video = "video".equals(media.path("type").asText());
        return map("instagram_media_id", id, "type", media.path("type").asText("image"), "link", url,
                "caption", media.path("caption").asText(null), "created_time", media.path("created_time").asLong(),
                "images", map("low_resolution", url, "standard_resolution", url),
                "videos", video ? map("low_resolution", url, "standard_resolution", url) : null);
    }

    private Map<String, Object> track(User u, String id) {
        JsonNode t = data.find("spotify/tracks", "id", id);
        Map<String, Object> track = t == null ? map("spotify_track_id", id) : map("spotify_track_id", id,
                "name", t.path("name").asText(null), "album", t.path("album").asText(null),
                "album_image", files.imageUrl(t.path("image").asText(null)), "artist", t.path("artist").asText(null),
                "duration_ms", t.path("duration_ms").asInt(), "preview_url", files.imageUrl(t.path("preview").asText(null)),
                "uri", "spotify:track:" + id);
        return map("spotify_track_id", id, "added_time", u.tracks.items.getOrDefault(id, 0L), "spotify_track", track);
    }

    private Map<String, Object> like(Rel rel, String id) {
        return map("id", id, "created_time", rel.items.get(id));
    }

    private List<Object> likes(Rel rel, long since) {
        List<Object> list = new ArrayList<>();
        rel.addedSince(since).forEach(id -> list.add(like(rel, id)));
        return list;
    }

    private List<Object> discovered(User u, long since) {
        List<Object> list = new ArrayList<>();
        u.discovered.addedSince(since).forEach(id -> list.add(map("id", id, "discovered_time", u.discovered.items.get(id))));
        return list;
    }

    interface Item {
        Object json(Rel rel, String id);
    }

    private static Map<String, Object> syncList(Rel rel, long since, Item item) {
        List<Object> added = new ArrayList<>();
        rel.addedSince(since).forEach(id -> added.add(item.json(rel, id)));
        return map("added", added, "deleted_ids", rel.deletedSince(since));
    }

    /** The account state that /v5/me and every /v5/me/sync carry whole. */
    private void state(User u, Map<String, Object> json) {
        json.put("alerts", new LinkedHashMap<>(u.alerts));
        json.put("features", features(u));
        json.put("filter", filter(u));
        json.put("settings", settings(u));
        json.put("configuration", configuration(u));
        json.put("invites", map("accepted", u.invitesAccepted, "required", REQUIRED_INVITES));
        json.put("debug", map("enabled", false));
        json.put("last_seen_admirers_time", u.lastSeenAdmirersTime);
        boolean likesBlocked = u.newLikesBlockedUntilTime != null && u.newLikesBlockedUntilTime > LocalServers.now();
        json.put("new_likes_blocked_until_time", likesBlocked && !u.premium ? u.newLikesBlockedUntilTime : null);
    }

    /** ChatApi's part of the account state (called outside this backend's lock). */
    private void chatState(User u, Map<String, Object> json) {
        json.put("last_seen_chats_time", chats.lastSeenChatsTime(u.id));
        json.put("new_chats_blocked_until_time", chats.newChatsBlockedUntil(u.id));
    }

    private static Map<String, Object> features(User u) {
        return map("admirers", u.premium || u.admirersTrial ? "unlocked" : "locked", "premium", u.premium ? "unlocked" : "locked",
                "unlimited_chats", u.premium ? "unlocked" : "locked", "tier", 1);
    }

    private static Map<String, Object> filter(User u) {
        return map("age_range", map("from", u.ageFrom, "to", u.ageTo), "distance", u.distance, "looking_for", u.lookingFor);
    }

    private static Map<String, Object> settings(User u) {
        return map("distance_unit", u.distanceUnit, "hide_me", u.hideMe, "hide_my_age", u.hideMyAge,
                "hide_my_location", u.hideMyLocation, "hide_my_last_active_time", u.hideMyLastActiveTime,
                "notifications", map("likes", u.notifyLikes, "messages", u.notifyMessages, "in_app_vibration", u.vibrate));
    }

    private Map<String, Object> configuration(User u) {
        return map("new_chats_per_day_limit", newChatsPerDayLimit(u.id),
                "new_likes_per_day_limit", configurationLimit("localserver.likesPerDay", 25));
    }

    private static int configurationLimit(String setting, int fallback) {
        return Integer.getInteger(setting, fallback);
    }

    private static Map<String, Object> skus() {
        Map<String, Object> skus = new LinkedHashMap<>();
        for (int tier = 1; tier <= 3; tier++) {
            for (String plan : new String[] {"1week", "1month", "1month_with_trial", "3months", "1year"}) {
                String key = "premium_" + plan + "_subscription_tier" + tier;
                skus.put(key, "me.mint." + key);
            }
        }
        return skus;
    }

    private Map<String, Object> androidConfiguration(Http.Request request) {
        String base = request.baseUrl();
        Map<String, Object> gifs = new LinkedHashMap<>();
        for (String key : GIFS) {
            String image = key.replace("_url", "").replace('_', '-') + ".gif";
            gifs.put(key, new File(imagesDir, image).isFile() ? files.imageUrl(image) : null);
        }
        return map("purchases", skus(), "invite_url", base + "invite/{0}", "instagram_redirect_uri", base + "instagram/redirect",
                "terms_url", base + "terms?lang={0}", "privacy_url", base + "privacy?lang={0}",
                "feedback_url", "mailto:feedback@127.0.0.1", "system_chat_user_id", "system",
                "new_version_notification_interval_seconds", 7200, "gifs", gifs,
                "upload", map("max_chat_photo_size", 5 * 1024 * 1024, "max_chat_photo_width", 2048, "max_chat_photo_height", 2048,
                        "max_profile_photo_size", 10 * 1024 * 1024, "max_profile_photo_width", 4096, "max_profile_photo_height", 4096));
    }

    // ---- small helpers ----

    private List<Object> page(Http.Request request, List<String> ids, java.util.function.Function<String, Object> item) {
        int offset = Math.max(0, request.queryInt("offset", 0)), limit = Math.max(0, request.queryInt("limit", 30));
        List<Object> list = new ArrayList<>();
        ids.stream().skip(offset).limit(limit).forEach(id -> list.add(item.apply(id)));
        return list;
    }

    private static JsonNode find(JsonNode array, String id) {
        return find(array, id, "invalid_id");
    }

    private static JsonNode find(JsonNode array, String id, String error) {
        for (JsonNode node : array) {
            if (node.path("id").asText().equals(id)) {
                return node;
            }
        }
        if (error == null) {
            return null;
        }
        throw new Http.ApiError(400, error);
    }

    private Set<String> mutualFriends(User a, User b) {
        Set<String> friends = new HashSet<>();
        a.fb.path("friends").forEach(f -> friends.add(f.asText()));
        Set<String> mutual = new HashSet<>();
        b.fb.path("friends").forEach(f -> {
            if (friends.contains(f.asText())) {
                mutual.add(f.asText());
            }
        });
        return mutual;
    }

    private static boolean flag(Map<String, String> form, String key, boolean fallback) {
        String value = form.get(key);
        return value == null ? fallback : Boolean.parseBoolean(value);
    }

    private static LocalDate birthday(String text) {
        try {
            return text == null ? null : LocalDate.parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Integer age(User u) {
        LocalDate birthday = birthday(u.birthday);
        return birthday == null ? null : Period.between(birthday, LocalDate.now()).getYears();
    }

    private static double km(User a, User b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
