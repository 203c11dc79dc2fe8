// Part of the backend stand-in (see BackendServer): a live room's chat beside the IRC server
// (IrcServer). The pinned chat of a room (pinning and unpinning are the room's streamer's or a
// moderator's), bubble chats (signed-in viewers), and muting or banning a chat user (the room's
// streamer or a user with the "livestream.moderator" permission). Pinning and bubble chats answer
// with the token the app sends the chat with.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.UUID;

final class LiveChatEndpoints {

    private LiveChatEndpoints() {
    }

    static JsonObject roomOfChat(State state, String chatRoomId) {
        JsonObject room = state.find("live_rooms", "chat_room_id", chatRoomId);
        return room != null ? room : state.find("live_rooms", "slug", chatRoomId);
    }

    /** The room's streamer or a chat moderator. */
    static boolean moderates(JsonObject me, JsonObject room) {
        return LiveEndpoints.hasPermission(me, "livestream.moderator")
                || (room != null && State.string(me, "uuid").equals(State.string(room, "creator")));
    }

    static JsonObject token() {
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString());
        return token;
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/live/chats/{chatRoomId}/pinned", request -> {
            JsonObject room = roomOfChat(state, request.path("chatRoomId"));
            if (room == null) return BackendServer.error(404, "Not found", "No chat " + request.path("chatRoomId"));
            JsonObject pinned = state.find("live_pinned_chats", "room", State.string(room, "slug"));
            if (pinned == null) return BackendServer.error(404, "Kosong", "Belum ada chat yang disematkan");
            JsonObject user = state.find("users", "uuid", State.string(pinned, "user"));
            JsonObject shown = new JsonObject();
            JsonObject author = new JsonObject();
            author.addProperty("uuid", State.string(pinned, "user"));
            author.addProperty("name", user == null ? "" : State.string(user, "name"));
            author.addProperty("avatar_url", user == null ? "" : State.string(user, "avatar"));
            if (State.string(pinned, "user").equals(State.string(room, "creator"))) author.addProperty("label", "streamer");
            else if (user != null && LiveEndpoints.hasPermission(user, "livestream.moderator")) author.addProperty("label", "moderator");
            shown.add("user", author);
            shown.addProperty("message", State.string(pinned, "message"));
            return BackendServer.envelope("Pinned chat", shown);
        });

        server.route("POST", "v2/live/chats/{chatRoomId}/pinned", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject room = roomOfChat(state, request.path("chatRoomId"));
            if (room == null) return BackendServer.error(404, "Not found", "No chat " + request.path("chatRoomId"));
            if (!moderates(me, room)) return BackendServer.error(403, "Forbidden", "forbidden");
            String slug = State.string(room, "slug");
            state.all("live_pinned_chats").removeIf(p -> slug.equals(State.string(p, "room")));
            JsonObject pinned = new JsonObject();
            pinned.addProperty("room", slug);
            pinned.addProperty("user", State.string(me, "uuid"));
            pinned.addProperty("message", State.string(server.parse(request.body).getAsJsonObject(), "message"));
            state.all("live_pinned_chats").add(pinned);
            return BackendServer.envelope("Pinned", token());
        });

        server.route("DELETE", "v2/live/chats/{chatRoomId}/pinned", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject room = roomOfChat(state, request.path("chatRoomId"));
            if (room == null) return BackendServer.error(404, "Not found", "No chat " + request.path("chatRoomId"));
            if (!moderates(me, room)) return BackendServer.error(403, "Forbidden", "forbidden");
            String slug = State.string(room, "slug");
            state.all("live_pinned_chats").removeIf(p -> slug.equals(State.string(p, "room")));
            return BackendServer.envelope("Unpinned", token());
        });

        server.route("POST", "v2/live/chats/{chatRoomId}/bubble", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            if (roomOfChat(state, request.path("chatRoomId")) == null) {
                return BackendServer.error(404, "Not found", "No chat " + request.path("chatRoomId"));
            }
            if (muted(state, State.string(me, "uuid"), request.path("chatRoomId"))) {
                return BackendServer.error(403, "Kamu dibisukan", "forbidden");
            }
            return BackendServer.envelope("Bubble chat", token());
        });

        server.route("POST", "v2/live/chats/mute", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject body = server.parse(request.body).getAsJsonObject();
            JsonObject room = roomOfChat(state, State.string(body, "room_id"));
            if (room == null) return BackendServer.error(404, "Not found", "No chat " + State.string(body, "room_id"));
            if (!moderates(me, room)) return BackendServer.error(403, "Forbidden", "Hanya streamer atau moderator yang bisa membisukan");
            if (State.string(body, "uuid").equals(State.string(room, "creator"))) {
                return BackendServer.error(400, "Tidak bisa", "Streamer tidak bisa dibisukan");
            }
            JsonObject mute = new JsonObject();
            mute.addProperty("room", State.string(room, "slug"));
            mute.addProperty("user", State.string(body, "uuid"));
            mute.addProperty("by", State.string(me, "uuid"));
            mute.add("content", body.get("content"));
            mute.add("content_send_at", body.get("content_send_at"));
            state.all("live_mutes").add(mute);
            return BackendServer.envelope("Muted", null);
        });

        server.route("POST", "v2/live/chats/ban", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            if (!LiveEndpoints.hasPermission(me, "livestream.moderator")) {
                return BackendServer.error(403, "Forbidden", "Hanya moderator yang bisa memblokir");
            }
            JsonObject body = server.parse(request.body).getAsJsonObject();
            if (state.find("users", "uuid", State.string(body, "uuid")) == null) {
                return BackendServer.error(404, "Not found", "No user " + State.string(body, "uuid"));
            }
            JsonObject ban = new JsonObject();
            ban.addProperty("user", State.string(body, "uuid"));
            ban.addProperty("reason", State.string(body, "reason"));
            ban.addProperty("by", State.string(me, "uuid"));
            state.all("live_bans").add(ban);
            return BackendServer.envelope("Banned", null);
        });
    }

    /**
     * The viewer's roles in [room]'s chat: moderator (its streamer, or a user with the moderator
     * permission), and chat_muted when muted there (channel) or banned from chat (global).
     */
    static JsonArray chatRoles(State state, JsonObject me, JsonObject room) {
        JsonArray roles = new JsonArray();
        if (me == null) return roles;
        String uuid = State.string(me, "uuid");
        if (moderates(me, room)) {
            JsonObject moderator = LiveEndpoints.roleAccess(me).getAsJsonArray("access_role").get(0).getAsJsonObject();
            if (!uuid.equals(State.string(room, "creator"))) moderator.addProperty("type", "moderator");
            roles.add(moderator);
        }
        List<JsonObject> mutes = state.where("live_mutes", m -> uuid.equals(State.string(m, "user")) && State.string(room, "slug").equals(State.string(m, "room")));
        List<JsonObject> bans = state.where("live_bans", b -> uuid.equals(State.string(b, "user")));
        JsonObject by = !mutes.isEmpty() ? mutes.get(0) : !bans.isEmpty() ? bans.get(0) : null;
        if (by == null) return roles;
        JsonObject actor = new JsonObject();
        JsonObject moderator = state.find("users", "uuid", State.string(by, "by"));
        actor.addProperty("uuid", State.string(by, "by"));
        actor.addProperty("name", moderator == null ? "" : State.string(moderator, "name"));
        JsonObject role = new JsonObject();
        role.addProperty("access_role_id", "chat_muted");
        role.addProperty("type", mutes.isEmpty() ? "global" : "channel");
        role.add("created_by", actor);
        roles.add(role);
        return roles;
    }

    /** Whether [uuid] is muted in the room of [chatRoomId], or banned from chat. */
    static boolean muted(State state, String uuid, String chatRoomId) {
        JsonObject room = roomOfChat(state, chatRoomId);
        String slug = room == null ? "" : State.string(room, "slug");
        return !state.where("live_mutes", m -> uuid.equals(State.string(m, "user")) && slug.equals(State.string(m, "room"))).isEmpty()
                || !state.where("live_bans", b -> uuid.equals(State.string(b, "user"))).isEmpty();
    }
}
