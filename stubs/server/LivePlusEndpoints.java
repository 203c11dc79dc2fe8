// Part of the backend stand-in (see BackendServer): the paid (IDN Live+) rooms. A room's preview
// with the viewer's order, ordering a ticket paid with the viewer's gold (refused when the room's
// audience limit is reached or the balance is short), the order's detail, playback of a room the
// viewer holds a ticket for, and the last paid room of the streamer that ended. An order is taken
// as pending and processed in the background: the gold is taken, the order succeeds and an
// onIdnlivePlusEvent event (roomID = slug) tells the app, the way the realtime service would.
package server;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

final class LivePlusEndpoints {

    /** How long an order stays pending before it is processed (ms). */
    static final long PROCESSING_DELAY = 500;

    private LivePlusEndpoints() {
    }

    static JsonObject plusRoom(State state, String slug) {
        JsonObject room = state.find("live_rooms", "slug", slug);
        return room != null && room.has("idnliveplus") ? room : null;
    }

    static int sold(State state, String slug) {
        return state.where("live_orders", o -> slug.equals(State.string(o, "room"))
                && !"failed".equals(State.string(o, "status"))).size();
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/live/plus/rooms/{slug}/preview", request -> {
            JsonObject room = plusRoom(state, request.path("slug"));
            if (room == null) return BackendServer.error(404, "Not found", "No Plus live " + request.path("slug"));
            JsonObject shown = LiveEndpoints.card(state, room, AccountEndpoints.me(state, request));
            JsonObject plus = shown.getAsJsonObject("idnliveplus");
            if (!plus.has("description")) plus.addProperty("description", "");
            if (plus.has("audience_limit")) {
                // What is left of the audience limit.
                plus.addProperty("audience_limit", Math.max(0, plus.get("audience_limit").getAsInt() - sold(state, request.path("slug"))));
            }
            return BackendServer.envelope("Preview", shown);
        });

        server.route("POST", "v2/live/plus/rooms/{slug}/order", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String slug = request.path("slug");
            JsonObject room = plusRoom(state, slug);
            if (room == null) return BackendServer.error(404, "Not found", "No Plus live " + slug);
            JsonObject existing = LiveEndpoints.order(state, slug, me);
            if (existing != null && !"failed".equals(State.string(existing, "status"))) {
                return BackendServer.error(409, "Sudah punya tiket", "Kamu sudah membeli tiket live ini");
            }
            JsonObject plus = room.getAsJsonObject("idnliveplus");
            if (plus.has("audience_limit") && sold(state, slug) >= plus.get("audience_limit").getAsInt()) {
                return BackendServer.error(400, "Tiket habis", "insufficient remaining quantity");
            }
            String currency = State.string(plus, "currency_code").toLowerCase();
            long price = plus.get("liveroom_price").getAsLong();
            long balance = me.has(currency) ? me.get(currency).getAsLong() : 0;
            if (balance < price) {
                return BackendServer.error(400, "Gold tidak cukup", "Gold kamu tidak cukup untuk membeli tiket ini");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", "plus-order-" + (state.all("live_orders").size() + 1));
            order.addProperty("room", slug);
            order.addProperty("user", State.string(me, "uuid"));
            order.addProperty("status", "pending");
            order.addProperty("date", LiveEndpoints.now());
            state.all("live_orders").add(order);
            Thread processing = new Thread(() -> process(state, me, order, currency, price), "plus-order");
            processing.setDaemon(true);
            processing.start();
            JsonObject shown = new JsonObject();
            shown.addProperty("id", State.string(order, "id"));
            shown.addProperty("status", "pending");
            shown.add("date", order.get("date"));
            return BackendServer.envelope("Order", shown);
        });

        server.route("GET", "v2/live/plus/rooms/{slug}/transaction", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject room = plusRoom(state, request.path("slug"));
            if (room == null) return BackendServer.error(404, "Not found", "No Plus live " + request.path("slug"));
            return BackendServer.envelope("Transaction", LiveEndpoints.card(state, room, me));
        });

        server.route("POST", "v2/live/plus/playback-token", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String slug = State.string(server.parse(request.body).getAsJsonObject(), "slug");
            JsonObject room = plusRoom(state, slug);
            if (room == null) return BackendServer.error(404, "Not found", "No Plus live " + slug);
            if (!LiveEndpoints.mayWatch(state, room, me)) {
                return BackendServer.error(403, "Belum punya tiket", "Beli tiket untuk menonton live ini");
            }
            JsonObject token = new JsonObject();
            // The app decrypts this with its key, which is empty here (SecureEnvs): sent as is.
            token.addProperty("playback_url", State.string(room, "playback_url"));
            return BackendServer.envelope("Playback", token);
        });

        server.route("GET", "v2/live/plus/last-end", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject last = null;
            for (JsonObject room : state.where("live_rooms", r -> r.has("idnliveplus") && "ended".equals(LiveEndpoints.status(r))
                    && State.string(me, "uuid").equals(State.string(r, "creator")))) {
                if (last == null || LiveEndpoints.number(room, "end_at") > LiveEndpoints.number(last, "end_at")) last = room;
            }
            JsonObject shown = new JsonObject();
            shown.addProperty("slug", last == null ? null : State.string(last, "slug"));
            return BackendServer.envelope("Last ended", shown);
        });
    }

    /** Takes the ticket's price from the buyer's balance (or fails the order) and tells the app. */
    static void process(State state, JsonObject me, JsonObject order, String currency, long price) {
        try {
            Thread.sleep(PROCESSING_DELAY);
        } catch (InterruptedException e) {
            return;
        }
        JsonObject event = new JsonObject();
        synchronized (state) {
            long balance = me.has(currency) ? me.get(currency).getAsLong() : 0;
            if (balance >= price) {
                me.addProperty(currency, balance - price);
                order.addProperty("status", "success");
            } else {
                order.addProperty("status", "failed");
                JsonObject message = new JsonObject();
                message.addProperty("title", "Gold tidak cukup");
                message.addProperty("message", "Gold kamu tidak cukup untuk membeli tiket ini");
                event.add("user_message", message);
            }
        }
        JsonObject shown = new JsonObject();
        shown.addProperty("id", State.string(order, "id"));
        shown.addProperty("status", State.string(order, "status"));
        event.add("order", shown);
        Map<String, String> args = new LinkedHashMap<>();
        args.put("roomID", State.string(order, "room"));
        PubSubEndpoints.publish(state, "onIdnlivePlusEvent", args, event);
    }
}
