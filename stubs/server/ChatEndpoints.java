// Part of the backend stand-in (see BackendServer): the customer-service chat the Peldavik chat
// client calls. Each user gets one room with the customer-service team ("chat_rooms"); messages
// ("chat_messages") get increasing ids and a sequence number that grows with every change, and
// files sent in the chat are kept in "chat_files".
package server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the chat routes on a BackendServer, all reading and changing collections of its shared
 * State. Room creation, posting and deleting hold the lock on that state, so an id or seq from
 * next() cannot be handed out twice between computing it and adding the message. next() scans
 * every message, not one room's, so id and seq count across all rooms. Clients poll with the
 * highest seq they have seen as `after`. A post and a delete each take a new seq, so both show up
 * in that poll. A deleted message keeps its uniqueId, so resending that id gives back the deleted
 * copy.
 */
final class ChatEndpoints {

    private ChatEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        // The user's room, made on the first call.
        server.route("POST", "chat/initiate", request -> {
            JsonObject body = server.parse(request.body).getAsJsonObject();
            String userId = State.string(body, "userId");
            if (userId == null || userId.isEmpty()) return BackendServer.error(400, "Bad request", "userId is required");
            synchronized (state) {
                JsonObject room = state.find("chat_rooms", "user_id", userId);
                if (room == null) {
                    room = new JsonObject();
                    room.addProperty("id", state.all("chat_rooms").size() + 1);
                    room.addProperty("user_id", userId);
                    room.addProperty("user_name", State.string(body, "name"));
                    state.all("chat_rooms").add(room);
                }
                long roomId = room.get("id").getAsLong();
                int count = state.where("chat_messages", m -> m.get("roomId").getAsLong() == roomId
                        && !m.get("deleted").getAsBoolean()).size();
                JsonObject answer = new JsonObject();
                answer.addProperty("id", roomId);
                answer.addProperty("name", "Customer Service");
                answer.addProperty("subtitle", count + " messages");
                return BackendServer.ok(Map.of("room", answer));
            }
        });

        // The messages that changed after sequence number `after`, in the order they changed.
        server.route("GET", "chat/rooms/{roomId}/messages", request -> {
            long roomId = Long.parseLong(request.path("roomId"));
            if (room(state, roomId) == null) return BackendServer.error(404, "Not found", "No room " + roomId);
            long after = request.query.containsKey("after") ? Long.parseLong(request.query.get("after")) : 0;
            List<JsonObject> messages = state.where("chat_messages", m -> m.get("roomId").getAsLong() == roomId
                    && m.get("seq").getAsLong() > after);
            messages.sort((a, b) -> Long.compare(a.get("seq").getAsLong(), b.get("seq").getAsLong()));
            return BackendServer.ok(Map.of("messages", State.array(messages)));
        });

        // Sending a uniqueId again gives back the stored message instead of a second copy.
        server.route("POST", "chat/rooms/{roomId}/messages", request -> {
            long roomId = Long.parseLong(request.path("roomId"));
            if (room(state, roomId) == null) return BackendServer.error(404, "Not found", "No room " + roomId);
            JsonObject body = server.parse(request.body).getAsJsonObject();
            String uniqueId = State.string(body, "uniqueId");
            String sender = State.string(body, "sender");
            String text = State.string(body, "text");
            if (uniqueId == null || sender == null) return BackendServer.error(400, "Bad request", "uniqueId and sender are required");
            if ((text == null || text.isEmpty()) && !body.has("attachmentUrl")) return BackendServer.error(400, "Bad request", "Empty message");
            synchronized (state) {
                JsonObject existing = state.find("chat_messages", "uniqueId", uniqueId);
                if (existing != null) return BackendServer.ok(Map.of("message", existing));
                JsonObject message = new JsonObject();
                message.addProperty("id", next(state, "id"));
                message.addProperty("seq", next(state, "seq"));
                message.addProperty("uniqueId", uniqueId);
                message.addProperty("roomId", roomId);
                message.addProperty("sender", sender);
                message.addProperty("senderName", State.string(body, "senderName"));
                message.addProperty("text", text == null ? "" : text);
                message.addProperty("type", body.has("type") ? State.string(body, "type") : "text");
                message.addProperty("timestamp", System.currentTimeMillis());
                message.addProperty("deleted", false);
                if (body.has("attachmentUrl")) message.add("attachmentUrl", body.get("attachmentUrl"));
                if (body.has("replyTo")) message.add("replyTo", body.get("replyTo"));
                state.all("chat_messages").add(message);
                return new BackendServer.Response(201, Map.of("message", message));
            }
        });

        // Only the sender may delete. The message stays, emptied and marked deleted, with a new
        // sequence number so that clients asking for changes see it.
        server.route("DELETE", "chat/rooms/{roomId}/messages/{uniqueId}", request -> {
            synchronized (state) {
                JsonObject message = state.find("chat_messages", "uniqueId", request.path("uniqueId"));
                if (message == null || message.get("roomId").getAsLong() != Long.parseLong(request.path("roomId"))) {
                    return BackendServer.error(404, "Not found", "No message " + request.path("uniqueId"));
                }
                if (!State.string(message, "sender").equals(request.query.get("sender"))) {
                    return BackendServer.error(403, "Forbidden", "Only the sender can delete a message");
                }
                message.addProperty("seq", next(state, "seq"));
                message.addProperty("text", "");
                message.addProperty("deleted", true);
                message.remove("attachmentUrl");
                return BackendServer.ok(Map.of("message", message));
            }
        });

        // A file sent in the chat: {name, data (Base64)}; answers the URL it is kept under.
        server.route("POST", "chat/files", request -> {
            JsonObject body = server.parse(request.body).getAsJsonObject();
            String data = State.string(body, "data");
            if (data == null || data.isEmpty()) return BackendServer.error(400, "Bad request", "Empty file");
            int size;
            try {
                size = Base64.getDecoder().decode(data).length;
            } catch (IllegalArgumentException e) {
                return BackendServer.error(400, "Bad request", "data is not Base64");
            }
            synchronized (state) {
                JsonObject file = new JsonObject();
                file.addProperty("id", state.all("chat_files").size() + 1);
                file.addProperty("name", State.string(body, "name"));
                file.addProperty("size", size);
                file.addProperty("data", data);
                state.all("chat_files").add(file);
                return new BackendServer.Response(201, Map.of("url", server.url() + "chat/files/" + file.get("id").getAsLong()));
            }
        });

        server.route("GET", "chat/files/{id}", request -> {
            JsonObject file = state.find("chat_files", "id", request.path("id"));
            if (file == null) return BackendServer.error(404, "Not found", "No file " + request.path("id"));
            return BackendServer.ok(file);
        });
    }

    private static JsonObject room(State state, long roomId) {
        return state.find("chat_rooms", "id", String.valueOf(roomId));
    }

    /** One more than the highest [field] of the messages. */
    private static long next(State state, String field) {
        long max = 0;
        for (JsonObject message : state.all("chat_messages")) max = Math.max(max, message.get(field).getAsLong());
        return max + 1;
    }
}
