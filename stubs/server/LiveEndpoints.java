// Part of the backend stand-in (see BackendServer): live streaming — categories, room lists by
// category (paged, 404 when a page is empty), a room with its statistic, the streamer's OBS
// entities and scheduled rooms, creating a room (multipart form), starting, ending and deleting
// it, reminders, Plus orders and love letters. Times are in seconds, as the API gives them.
// The signed-in user is the one whose token the request carries (AccountEndpoints.me).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class LiveEndpoints {

    static final int PAGE_SIZE = 10;

    private LiveEndpoints() {
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static boolean hasPermission(JsonObject user, String permission) {
        JsonElement permissions = user.get("permissions");
        if (permissions == null || !permissions.isJsonArray()) return false;
        for (JsonElement p : permissions.getAsJsonArray()) if (permission.equals(p.getAsString())) return true;
        return false;
    }

    /** The category as the API shows it. */
    static JsonObject category(State state, String slug) {
        JsonObject category = state.find("live_categories", "slug", slug);
        JsonObject shown = new JsonObject();
        shown.addProperty("slug", slug);
        shown.addProperty("name", category == null ? slug : State.string(category, "name"));
        shown.addProperty("is_locked", category != null && category.has("is_locked") && category.get("is_locked").getAsBoolean());
        shown.addProperty("is_recommended", category != null && category.has("is_recommended") && category.get("is_recommended").getAsBoolean());
        return shown;
    }

    /** The creator of a room as the API shows it to [viewer]. */
    static JsonObject creator(State state, String uuid, JsonObject viewer) {
        JsonObject user = state.find("users", "uuid", uuid);
        JsonObject shown = new JsonObject();
        shown.addProperty("uuid", uuid);
        shown.addProperty("username", user == null ? uuid : State.string(user, "username"));
        shown.addProperty("name", user == null ? uuid : State.string(user, "name"));
        shown.addProperty("image_url", user == null ? "" : State.string(user, "avatar"));
        shown.addProperty("is_follow", viewer != null && AccountEndpoints.isFollowing(state, State.string(viewer, "uuid"), uuid));
        if (user != null && user.has("streamer_tier")) {
            JsonObject tiers = new JsonObject();
            JsonObject streamer = new JsonObject();
            streamer.add("level", user.get("streamer_tier"));
            tiers.add("streamer", streamer);
            shown.add("tiers", tiers);
        }
        return shown;
    }

    /** The viewer's Plus order for a room, or null. */
    static JsonObject order(State state, String room, JsonObject viewer) {
        if (viewer == null) return null;
        String uuid = State.string(viewer, "uuid");
        for (JsonObject order : state.all("live_orders")) {
            if (room.equals(State.string(order, "room")) && uuid.equals(State.string(order, "user"))) {
                JsonObject shown = new JsonObject();
                shown.addProperty("id", State.string(order, "id"));
                shown.addProperty("status", State.string(order, "status"));
                return shown;
            }
        }
        return null;
    }

    /** Whether [viewer] may watch [room]: any room but a Plus one, which needs its ticket (or is the viewer's own). */
    static boolean mayWatch(State state, JsonObject room, JsonObject viewer) {
        if (!room.has("idnliveplus")) return true;
        if (viewer == null) return false;
        if (State.string(viewer, "uuid").equals(State.string(room, "creator"))) return true;
        JsonObject order = order(state, State.string(room, "slug"), viewer);
        return order != null && "success".equals(State.string(order, "status"));
    }

    /** A room card (lists). */
    static JsonObject card(State state, JsonObject room, JsonObject viewer) {
        JsonObject card = new JsonObject();
        for (String key : new String[]{"slug", "room_identifier", "title", "image_url", "live_at", "scheduled_at", "playback_url", "view_count", "status", "live_type"}) {
            // A Plus room's stream goes only to its streamer and to a viewer holding its ticket.
            if (room.has(key) && !(key.equals("playback_url") && !mayWatch(state, room, viewer))) card.add(key, room.get(key));
        }
        card.add("category", category(state, State.string(room, "category")));
        card.add("creator", creator(state, State.string(room, "creator"), viewer));
        if (room.has("idnliveplus")) {
            JsonObject plus = room.getAsJsonObject("idnliveplus").deepCopy();
            JsonObject order = order(state, State.string(room, "slug"), viewer);
            if (order != null) plus.add("order", order);
            card.add("idnliveplus", plus);
        }
        return card;
    }

    /** A room in full (detail, streamer calls). */
    static JsonObject room(State state, JsonObject room, JsonObject viewer) {
        JsonObject shown = card(state, room, viewer);
        for (String key : new String[]{"chat_room_id", "end_at", "live_duration", "is_obs", "video_state", "statistic"}) {
            if (room.has(key)) shown.add(key, room.get(key));
        }
        shown.addProperty("is_notified", viewer != null && !state.where("live_reminders",
                r -> State.string(viewer, "uuid").equals(State.string(r, "user")) && State.string(room, "slug").equals(State.string(r, "room"))).isEmpty());
        return shown;
    }

    static String status(JsonObject room) {
        return State.string(room, "status");
    }

    static long number(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    /** Rooms of a category: "all" (live then scheduled), "trending" (live, most viewed first),
     * "terjadwal" (scheduled, soonest first), or a category slug; [filter] keeps one creator's. */
    static List<JsonObject> roomsOf(State state, String category, String filter) {
        List<JsonObject> rooms = state.where("live_rooms", r -> {
            String status = status(r);
            if (!"live".equals(status) && !"scheduled".equals(status)) return false;
            if (filter != null && !filter.isEmpty()) {
                JsonObject creator = state.find("users", "uuid", State.string(r, "creator"));
                if (creator == null || !filter.equals(State.string(creator, "username"))) return false;
            }
            switch (category) {
                case "all": return true;
                case "trending": return "live".equals(status);
                case "terjadwal": return "scheduled".equals(status);
                default: return category.equals(State.string(r, "category"));
            }
        });
        rooms.sort(Comparator
                .comparing((JsonObject r) -> "live".equals(status(r)) ? 0 : 1)
                .thenComparing(r -> "live".equals(status(r)) ? -number(r, "view_count") : number(r, "scheduled_at")));
        return rooms;
    }

    /** The text fields of a multipart form (file parts are skipped). */
    static Map<String, String> formFields(BackendServer.Request request) {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = request.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) return fields;
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        for (String part : request.body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            if (headers.contains("filename=")) continue;
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]+)\"").matcher(headers);
            if (!name.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            fields.put(name.group(1), value);
        }
        return fields;
    }

    static JsonObject roleAccess(JsonObject me) {
        JsonObject body = new JsonObject();
        JsonArray access = new JsonArray();
        JsonObject role = new JsonObject();
        role.addProperty("access_role_id", "moderator");
        role.addProperty("type", "streamer");
        JsonObject actor = new JsonObject();
        actor.addProperty("uuid", State.string(me, "uuid"));
        actor.addProperty("name", State.string(me, "name"));
        role.add("created_by", actor);
        access.add(role);
        body.add("access_role", access);
        return body;
    }

    /** The signed-in creator's room, or the error to answer with. */
    static Object ownRoom(State state, BackendServer.Request request) {
        JsonObject me = AccountEndpoints.me(state, request);
        if (me == null) return AccountEndpoints.unauthorized();
        JsonObject room = state.find("live_rooms", "slug", request.path("slug"));
        if (room == null) return BackendServer.error(404, "Not found", "No live " + request.path("slug"));
        if (!State.string(me, "uuid").equals(State.string(room, "creator"))) {
            return BackendServer.error(403, "Forbidden", "This live is not yours");
        }
        return room;
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/live/categories", request -> {
            List<Object> categories = new ArrayList<>();
            for (JsonObject c : state.all("live_categories")) categories.add(category(state, State.string(c, "slug")));
            return categories.isEmpty() ? BackendServer.error(404, "Kosong", "Belum ada kategori live")
                    : BackendServer.ok(categories);
        });

        // The streamer tiers (levels with their badge), in the newer envelope.
        server.route("GET", "v2/live/streamer-tiers", request -> {
            List<JsonObject> tiers = new ArrayList<>(state.all("live_streamer_tiers"));
            tiers.sort(Comparator.comparingLong(t -> number(t, "level")));
            return BackendServer.envelope("Success", State.array(tiers));
        });

        server.route("GET", "v2/live/rooms", request -> {
            JsonObject viewer = AccountEndpoints.me(state, request);
            String category = request.query.getOrDefault("category", "all");
            List<JsonObject> rooms = State.page(roomsOf(state, category, request.query.get("filter")),
                    request.intQuery("page", 1), PAGE_SIZE);
            if (rooms.isEmpty()) return BackendServer.error(404, "Belum ada live", "Belum ada live di kategori ini");
            List<Object> cards = new ArrayList<>();
            for (JsonObject room : rooms) cards.add(card(state, room, viewer));
            return BackendServer.ok(cards);
        });

        server.route("GET", "v2/live/rooms/scheduled", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            List<Object> rooms = new ArrayList<>();
            for (JsonObject room : state.where("live_rooms", r -> "scheduled".equals(status(r))
                    && State.string(me, "uuid").equals(State.string(r, "creator")))) {
                rooms.add(room(state, room, me));
            }
            return BackendServer.ok(rooms);
        });

        server.route("GET", "v2/live/entities", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            if (!hasPermission(me, "livestream.obs")) return BackendServer.error(403, "Forbidden", "OBS is not open to you");
            List<Object> entities = new ArrayList<>();
            for (JsonObject entity : state.where("live_entities", e -> State.string(me, "uuid").equals(State.string(e, "user")))) {
                JsonObject shown = entity.deepCopy();
                shown.remove("user");
                entities.add(shown);
            }
            return BackendServer.ok(entities);
        });

        server.route("GET", "v2/live/plus/sorting-guide", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            List<Object> guide = new ArrayList<>();
            if (me == null) return BackendServer.ok(guide);
            for (JsonObject order : state.where("live_orders", o -> State.string(me, "uuid").equals(State.string(o, "user")))) {
                JsonObject item = new JsonObject();
                item.addProperty("slug", State.string(order, "room"));
                JsonObject transaction = new JsonObject();
                transaction.addProperty("id", State.string(order, "id"));
                transaction.addProperty("status", State.string(order, "status"));
                item.add("transaction", transaction);
                guide.add(item);
            }
            return BackendServer.ok(guide);
        });

        server.route("GET", "v2/live/rooms/{slug}", request -> {
            JsonObject room = state.find("live_rooms", "slug", request.path("slug"));
            return room == null ? BackendServer.error(404, "Not found", "No live " + request.path("slug"))
                    : BackendServer.ok(room(state, room, AccountEndpoints.me(state, request)));
        });

        server.route("GET", "v2/live/rooms/{slug}/statistic", request -> {
            JsonObject room = state.find("live_rooms", "slug", request.path("slug"));
            return room == null ? BackendServer.error(404, "Not found", "No live " + request.path("slug"))
                    : BackendServer.ok(room(state, room, AccountEndpoints.me(state, request)));
        });

        server.route("POST", "v2/live/rooms/{slug}/join", request -> {
            JsonObject room = state.find("live_rooms", "slug", request.path("slug"));
            if (room == null) return BackendServer.error(404, "Not found", "No live " + request.path("slug"));
            room.addProperty("view_count", number(room, "view_count") + 1);
            LiveSuggestionEndpoints.suggestTopUp(state, AccountEndpoints.me(state, request), room);
            JsonObject body = new JsonObject();
            body.add("access_role", LiveChatEndpoints.chatRoles(state, AccountEndpoints.me(state, request), room));
            return BackendServer.ok(body);
        });

        server.route("GET", "v2/live/rooms/{slug}/related", request -> {
            JsonObject room = state.find("live_rooms", "slug", request.path("slug"));
            String category = room == null ? "trending" : State.string(room, "category");
            List<Object> related = new ArrayList<>();
            // The live rooms of the room's category first, then the other live rooms (most watched first).
            List<JsonObject> candidates = new ArrayList<>(roomsOf(state, "trending", null));
            candidates.sort(Comparator.comparingInt((JsonObject other) -> category.equals(State.string(other, "category")) ? 0 : 1));
            for (JsonObject other : candidates) {
                if (room != null && other == room) continue;
                JsonObject item = new JsonObject();
                item.add("room_identifier", other.get("room_identifier"));
                item.add("slug", other.get("slug"));
                item.add("title", other.get("title"));
                item.add("image_url", other.get("image_url"));
                if (!other.has("idnliveplus")) item.add("playback_url", other.get("playback_url"));
                item.add("category", category(state, State.string(other, "category")));
                related.add(item);
            }
            return BackendServer.ok(related);
        });

        // A room the streamer made goes live; only a room not yet ended can start.
        server.route("POST", "v2/live/rooms/{slug}/start", request -> {
            Object found = ownRoom(state, request);
            if (found instanceof BackendServer.Response) return (BackendServer.Response) found;
            JsonObject room = (JsonObject) found;
            String status = status(room);
            if ("ended".equals(status) || "deleted".equals(status)) {
                return BackendServer.error(409, "Live sudah selesai", "Live ini tidak bisa dimulai lagi");
            }
            room.addProperty("status", "live");
            if (!room.has("live_at") || room.get("live_at").isJsonNull()) room.addProperty("live_at", now());
            room.addProperty("playback_url", "https://stream.live.test/" + State.string(room, "slug") + ".m3u8");
            // The room's audience (its waiting room) hears that it went live.
            Map<String, String> args = new LinkedHashMap<>();
            args.put("roomID", State.string(room, "room_identifier"));
            PubSubEndpoints.publish(state, "onLiveAudienceEvent", args, room(state, room, null));
            return BackendServer.ok(roleAccess(AccountEndpoints.me(state, request)));
        });

        // end_at is the live's length in seconds; the statistic is kept with the room.
        server.route("POST", "v2/live/rooms/{slug}/end", request -> {
            Object found = ownRoom(state, request);
            if (found instanceof BackendServer.Response) return (BackendServer.Response) found;
            JsonObject room = (JsonObject) found;
            if (!"live".equals(status(room))) return BackendServer.error(409, "Live belum dimulai", "Hanya live yang berjalan bisa diakhiri");
            long duration = Math.max(0, request.intQuery("end_at", 0));
            room.addProperty("status", "ended");
            room.addProperty("end_at", now());
            room.addProperty("live_duration", duration);
            JsonObject statistic = room.has("statistic") ? room.getAsJsonObject("statistic") : new JsonObject();
            statistic.addProperty("live_duration", duration);
            for (String key : new String[]{"total_unique_viewers", "total_followers", "total_comments", "total_gifts", "total_gift_points"}) {
                if (!statistic.has(key)) statistic.addProperty(key, 0);
            }
            statistic.addProperty("total_viewers", number(room, "view_count"));
            if (!statistic.has("top_gifters")) statistic.add("top_gifters", new JsonArray());
            room.add("statistic", statistic);
            return BackendServer.ok(new JsonObject());
        });

        // Only a scheduled room is deleted this way.
        server.route("DELETE", "v2/live/rooms/{slug}", request -> {
            Object found = ownRoom(state, request);
            if (found instanceof BackendServer.Response) return (BackendServer.Response) found;
            JsonObject room = (JsonObject) found;
            if (!"scheduled".equals(status(room))) return BackendServer.error(409, "Tidak bisa dihapus", "Hanya live terjadwal yang bisa dihapus");
            room.addProperty("status", "deleted");
            return BackendServer.ok(new JsonObject());
        });

        server.route("PUT", "v2/live/rooms/{slug}/obs", request -> {
            Object found = ownRoom(state, request);
            if (found instanceof BackendServer.Response) return (BackendServer.Response) found;
            JsonObject room = (JsonObject) found;
            JsonObject body = server.parse(request.body).getAsJsonObject();
            room.addProperty("is_obs", body.has("is_obs") && body.get("is_obs").getAsBoolean());
            return BackendServer.ok(new JsonObject());
        });

        // The streamer's muted audio or paused video, on the room they are live in.
        server.route("POST", "v2/live/video-state", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            List<JsonObject> live = state.where("live_rooms", r -> "live".equals(status(r))
                    && State.string(me, "uuid").equals(State.string(r, "creator")));
            if (live.isEmpty()) return BackendServer.error(409, "Tidak sedang live", "Tidak ada live yang berjalan");
            JsonObject body = server.parse(request.body).getAsJsonObject();
            String value = body.get("value").getAsBoolean() ? State.string(body, "type") : null;
            live.get(0).addProperty("video_state", value);
            return BackendServer.ok(new JsonObject());
        });

        // A share of a room, by a viewer or a guest: the room counts it, and the share is kept
        // with its channel (or shared text) and sharer.
        server.route("POST", "v2/live/rooms/{slug}/share", request -> {
            String slug = request.path("slug");
            JsonObject room = state.find("live_rooms", "slug", slug);
            if (room == null) return BackendServer.error(404, "Not found", "No live " + slug);
            JsonObject body = server.parse(request.body).getAsJsonObject();
            JsonObject share = new JsonObject();
            share.addProperty("room", slug);
            share.addProperty("channel", State.string(body, "channel"));
            if (body.has("sharer")) share.addProperty("sharer", State.string(body, "sharer"));
            state.all("live_room_shares").add(share);
            room.addProperty("total_shares", (room.has("total_shares") ? room.get("total_shares").getAsInt() : 0) + 1);
            return BackendServer.ok(new JsonObject());
        });

        server.route("POST", "v2/live/rooms/{slug}/reminder", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String uuid = State.string(me, "uuid");
            String slug = request.path("slug");
            if (state.find("live_rooms", "slug", slug) == null) return BackendServer.error(404, "Not found", "No live " + slug);
            boolean removed = state.all("live_reminders").removeIf(r -> uuid.equals(State.string(r, "user")) && slug.equals(State.string(r, "room")));
            if (!removed) {
                JsonObject reminder = new JsonObject();
                reminder.addProperty("user", uuid);
                reminder.addProperty("room", slug);
                state.all("live_reminders").add(reminder);
            }
            return BackendServer.ok(new JsonObject());
        });

        // The streamers live now, each with the room they are live in (a streamer carousel's api).
        server.route("GET", "v2/live/streamers", request -> {
            JsonObject viewer = AccountEndpoints.me(state, request);
            Map<String, JsonObject> roomOfCreator = new LinkedHashMap<>();
            for (JsonObject room : roomsOf(state, "trending", null)) roomOfCreator.putIfAbsent(State.string(room, "creator"), room);
            List<Object> cards = new ArrayList<>();
            for (Map.Entry<String, JsonObject> entry : roomOfCreator.entrySet()) {
                JsonObject card = creator(state, entry.getKey(), viewer);
                JsonObject user = state.find("users", "uuid", entry.getKey());
                card.addProperty("short_id", user != null && user.has("short_id") ? State.string(user, "short_id") : State.string(card, "username"));
                card.add("categories", new JsonArray());
                card.add("groups", new JsonArray());
                JsonObject room = card(state, entry.getValue(), viewer);
                room.remove("creator");
                card.add("liveroom", room);
                cards.add(card);
            }
            return BackendServer.ok(cards);
        });

        server.route("GET", "v2/live/streamers/{streamerId}/status", request ->
                state.find("users", "uuid", request.path("streamerId")) == null
                        ? BackendServer.error(404, "Not found", "No streamer " + request.path("streamerId"))
                        : BackendServer.ok(new JsonObject()));

        // Creates a room from the form: a future scheduled_at makes it scheduled, otherwise it is
        // ready to go live. The topic is sent in "hashtags".
        server.route("POST", "v2/live/rooms", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            if (!hasPermission(me, "livestream.create")) return BackendServer.error(403, "Forbidden", "Live is not open to you");
            Map<String, String> form = formFields(request);
            String title = form.getOrDefault("title", "").trim();
            if (title.isEmpty()) return BackendServer.error(422, "Judul kosong", "Judul live wajib diisi");
            String topic = form.getOrDefault("hashtags", "");
            if (state.find("live_categories", "slug", topic) == null) return BackendServer.error(422, "Topik tidak dikenal", "Pilih topik live");
            String liveType = form.getOrDefault("live_type", "personal");
            if ("idnliveplus".equals(liveType) && !hasPermission(me, "livestream.create-plus")) {
                return BackendServer.error(403, "Forbidden", "IDN Live Plus is not open to you");
            }
            boolean obs = Boolean.parseBoolean(form.getOrDefault("is_obs", "false"));
            if (obs && !hasPermission(me, "livestream.obs")) return BackendServer.error(403, "Forbidden", "OBS is not open to you");
            Long scheduledAt = null;
            String scheduled = form.get("scheduled_at");
            if (scheduled != null && !scheduled.isEmpty()) {
                try {
                    scheduledAt = Instant.parse(scheduled).getEpochSecond();
                } catch (DateTimeParseException e) {
                    return BackendServer.error(422, "Jadwal tidak valid", "Format jadwal tidak dikenali");
                }
                if (scheduledAt <= now()) return BackendServer.error(422, "Jadwal sudah lewat", "Pilih waktu yang akan datang");
                if (!hasPermission(me, "livestream.schedule")) return BackendServer.error(403, "Forbidden", "Scheduling is not open to you");
            }
            String uuid = State.string(me, "uuid");
            boolean busy = !state.where("live_rooms", r -> "live".equals(status(r)) && uuid.equals(State.string(r, "creator"))).isEmpty();
            if (busy && scheduledAt == null) return BackendServer.error(409, "Live masih berjalan", "Akhiri live yang berjalan dulu");
            JsonObject room = new JsonObject();
            String id = UUID.randomUUID().toString().substring(0, 8);
            room.addProperty("slug", title.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "") + "-" + id);
            room.addProperty("room_identifier", "room-" + id);
            room.addProperty("chat_room_id", "chat-" + id);
            room.addProperty("title", title);
            room.addProperty("image_url", "https://img.live.test/cover/" + id + ".jpg");
            room.addProperty("status", scheduledAt != null ? "scheduled" : "ready");
            room.addProperty("view_count", 0);
            if (scheduledAt != null) room.addProperty("scheduled_at", scheduledAt);
            room.addProperty("category", topic);
            room.addProperty("creator", uuid);
            room.addProperty("live_type", liveType);
            room.addProperty("is_obs", obs);
            state.all("live_rooms").add(room);
            return BackendServer.ok(room(state, room, me));
        });

        server.route("GET", "v2/live/rooms/{slug}/love-letters/{token}", request -> {
            JsonObject letter = null;
            for (JsonObject l : state.all("live_love_letters")) {
                if (request.path("slug").equals(State.string(l, "room")) && request.path("token").equals(State.string(l, "token"))) letter = l;
            }
            if (letter == null) return BackendServer.error(404, "Not found", "No letter");
            return BackendServer.ok(loveLetter(state, letter));
        });

        server.route("POST", "v2/live/love-letters", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject body = server.parse(request.body).getAsJsonObject();
            String slug = State.string(body, "livestream_slug");
            JsonObject room = state.find("live_rooms", "slug", slug);
            if (room == null) return BackendServer.error(404, "Not found", "No live " + slug);
            if (!State.string(me, "uuid").equals(State.string(room, "creator"))) return BackendServer.error(403, "Forbidden", "Only the streamer sends letters");
            if (state.find("users", "uuid", State.string(body, "recipient_uuid")) == null) return BackendServer.error(404, "Not found", "No recipient");
            JsonObject letter = new JsonObject();
            letter.addProperty("room", slug);
            letter.addProperty("token", UUID.randomUUID().toString());
            letter.addProperty("sender", State.string(me, "uuid"));
            letter.addProperty("recipient", State.string(body, "recipient_uuid"));
            letter.addProperty("message", State.string(body, "message"));
            letter.addProperty("type", State.string(body, "type"));
            state.all("live_love_letters").add(letter);
            JsonObject answer = new JsonObject();
            answer.addProperty("token", State.string(letter, "token"));
            return BackendServer.ok(answer);
        });
    }

    static JsonObject loveLetter(State state, JsonObject letter) {
        JsonObject sender = state.find("users", "uuid", State.string(letter, "sender"));
        JsonObject recipient = state.find("users", "uuid", State.string(letter, "recipient"));
        JsonObject body = new JsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("uuid", State.string(letter, "sender"));
        user.addProperty("name", sender == null ? "" : State.string(sender, "name"));
        body.add("user", user);
        JsonObject content = new JsonObject();
        content.addProperty("message", State.string(letter, "message"));
        JsonObject to = new JsonObject();
        to.addProperty("uuid", State.string(letter, "recipient"));
        to.addProperty("name", recipient == null ? "" : State.string(recipient, "name"));
        to.addProperty("avatar_url", recipient == null ? "" : State.string(recipient, "avatar"));
        content.add("recipient", to);
        JsonObject type = new JsonObject();
        String slug = State.string(letter, "type");
        type.addProperty("slug", slug);
        type.addProperty("name", "rank-1".equals(slug) ? "Top Gifter #1" : "rank-2".equals(slug) ? "Top Gifter #2" : "Top Gifter #3");
        content.add("type", type);
        body.add("letter", content);
        return body;
    }
}
