// Part of the backend stand-in (see BackendServer): the realtime events that the app's pub/sub
// client (stubs/media/idn/pubsub/IDNPubSub) subscribes to, in place of AWS AppSync. Each event
// names its subscription field (onPaymentEvent, onMissionEvent, ...), the arguments it is sent
// for (uuid, roomID, ...) and its data; other endpoints publish events when state changes, and
// POST pubsub/events publishes one directly.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PubSubEndpoints {

    private PubSubEndpoints() {
    }

    /** Adds an event for [subscription] sent to the subscribers whose arguments are [args]. */
    static synchronized JsonObject publish(State state, String subscription, Map<String, String> args, JsonElement data) {
        List<JsonObject> events = state.all("pubsub_events");
        JsonObject event = new JsonObject();
        event.addProperty("id", events.size() + 1);
        event.addProperty("subscription", subscription);
        event.addProperty("time", System.currentTimeMillis());
        JsonObject eventArgs = new JsonObject();
        args.forEach(eventArgs::addProperty);
        event.add("args", eventArgs);
        // AppSync carries the payload as an AWSJSON string.
        event.addProperty("data", data.isJsonPrimitive() ? data.getAsString() : data.toString());
        events.add(event);
        return event;
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("POST", "pubsub/events", request -> {
            JsonObject body = server.parse(request.body).getAsJsonObject();
            String subscription = State.string(body, "subscription");
            if (subscription == null) return BackendServer.error(422, "Invalid", "subscription is required");
            Map<String, String> args = new LinkedHashMap<>();
            if (body.has("args")) {
                for (Map.Entry<String, JsonElement> arg : body.getAsJsonObject("args").entrySet()) {
                    args.put(arg.getKey(), arg.getValue().getAsString());
                }
            }
            return BackendServer.ok(publish(state, subscription, args, body.get("data")));
        });

        // The events of one subscription after the id "after" (or, without it, published from the
        // time "since" on, in milliseconds); every other query parameter is an argument the event
        // must have been sent for. "last" is the id to read on from.
        server.route("GET", "pubsub/events", request -> {
            String subscription = request.query.get("subscription");
            String after = request.query.get("after");
            List<JsonObject> events = new ArrayList<>();
            int last;
            synchronized (PubSubEndpoints.class) {
                List<JsonObject> all = state.all("pubsub_events");
                last = all.size();
                int from = after != null ? Math.min(Integer.parseInt(after), last) : 0;
                long since = request.query.containsKey("since") ? Long.parseLong(request.query.get("since")) : Long.MAX_VALUE;
                for (JsonObject event : all.subList(from, last)) {
                    if ((after != null || event.get("time").getAsLong() >= since)
                            && matches(event, subscription, request.query)) events.add(event);
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("events", State.array(events));
            body.put("last", last);
            return BackendServer.ok(body);
        });
    }

    private static boolean matches(JsonObject event, String subscription, Map<String, String> query) {
        if (!subscription.equals(State.string(event, "subscription"))) return false;
        JsonObject args = event.getAsJsonObject("args");
        for (Map.Entry<String, String> param : query.entrySet()) {
            if (List.of("subscription", "after", "since").contains(param.getKey())) continue;
            if (!param.getValue().equals(State.string(args, param.getKey()))) return false;
        }
        return true;
    }
}
