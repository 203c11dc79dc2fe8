// Part of the backend stand-in (see BackendServer): virtual gifts (seed collection
// "virtual_gifts" in seed/virtual_gift.json) sent in live rooms (the live endpoints' "live_rooms":
// slug, creator uuid). Sending a gift lowers the sender's gold by its price, adds to the sender's and the
// streamer's tier experience, and is kept in "gift_sends", from which the gifter rankings are
// summed.
package server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class VirtualGiftEndpoints {

    private VirtualGiftEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v1/gifts", request -> {
            String type = request.query.get("type");
            List<JsonObject> gifts = state.where("virtual_gifts",
                    g -> type == null ? !"exclusive".equals(State.string(g, "type")) : type.equals(State.string(g, "type")));
            int lowest = Integer.MAX_VALUE;
            for (JsonObject gift : gifts) lowest = Math.min(lowest, gift.get("gold").getAsInt());
            JsonObject body = new JsonObject();
            body.add("virtual_gifts", State.array(gifts));
            JsonObject meta = new JsonObject();
            if (!gifts.isEmpty()) meta.addProperty("lowest_price", lowest);
            body.add("meta_data", meta);
            return BackendServer.envelope("Gifts", body);
        });

        server.route("POST", "v1/gifts/send", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject body = server.parse(request.body).getAsJsonObject();
            JsonObject gift = state.find("virtual_gifts", "slug", State.string(body, "gift_slug"));
            if (gift == null) return BackendServer.error(404, "Not found", "No gift " + State.string(body, "gift_slug"));
            JsonObject room = state.find("live_rooms", "slug", State.string(body, "livestream_slug"));
            if (room == null) return BackendServer.error(404, "Not found", "No live room " + State.string(body, "livestream_slug"));
            int price = gift.get("gold").getAsInt();
            JsonObject send = new JsonObject();
            synchronized (state) {
                int gold = me.has("gold") ? me.get("gold").getAsInt() : 0;
                if (gold < price) return BackendServer.error(422, "Insufficient gold", "Top up gold to send " + State.string(gift, "name"));
                me.addProperty("gold", gold - price);
                send.addProperty("token", UUID.randomUUID().toString());
                send.addProperty("sender", State.string(me, "uuid"));
                send.addProperty("livestream", State.string(room, "slug"));
                send.addProperty("streamer", State.string(room, "creator"));
                send.addProperty("gift", State.string(gift, "slug"));
                send.addProperty("gold", price);
                send.addProperty("point", gift.has("point") ? gift.get("point").getAsInt() : 0);
                send.addProperty("campaign_id", State.string(body, "campaign_id"));
                state.all("gift_sends").add(send);
                // The sender gains the gift's experience, the streamer its points.
                TierEndpoints.addExp(state, me, "exp", gift.has("exp") ? gift.get("exp").getAsInt() : 0);
                JsonObject streamer = state.find("users", "uuid", State.string(room, "creator"));
                if (streamer != null) TierEndpoints.addExp(state, streamer, "streamer_exp", send.get("point").getAsInt());
            }
            JsonObject transaction = new JsonObject();
            transaction.addProperty("token", State.string(send, "token"));
            transaction.add("gift", gift);
            return BackendServer.envelope("Gift sent", transaction);
        });

        server.route("GET", "v1/livestreams/{slug}/gifters", request ->
                BackendServer.envelope("Gifters", State.array(ranks(state, s -> request.path("slug").equals(State.string(s, "livestream"))))));

        server.route("GET", "v1/gifters", request -> {
            String streamer = request.query.get("streamer");
            return BackendServer.envelope("Gifters", State.array(ranks(state, s -> streamer != null && streamer.equals(State.string(s, "streamer")))));
        });

        server.route("GET", "v1/livestreams/{slug}/gifters/me", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            for (JsonObject rank : ranks(state, s -> request.path("slug").equals(State.string(s, "livestream")))) {
                if (State.string(me, "uuid").equals(State.string(rank, "uuid"))) return BackendServer.envelope("My rank", rank);
            }
            // Not ranked yet: the user with no rank and what to do about it.
            JsonObject rank = gifter(me, 0, 0);
            JsonObject cta = new JsonObject();
            cta.addProperty("type", "virtual-gift");
            cta.addProperty("message", "Send a gift to enter the ranking");
            rank.add("cta", cta);
            return BackendServer.envelope("My rank", rank);
        });
    }

    /** Gifters of the sends that [filter] keeps, by gold sent, highest first, ranked from 1. */
    private static List<JsonObject> ranks(State state, Predicate<JsonObject> filter) {
        Map<String, int[]> totals = new LinkedHashMap<>();
        for (JsonObject send : state.where("gift_sends", filter)) {
            int[] total = totals.computeIfAbsent(State.string(send, "sender"), k -> new int[2]);
            total[0] += send.get("gold").getAsInt();
            total[1] += send.get("point").getAsInt();
        }
        List<JsonObject> ranks = new ArrayList<>();
        totals.forEach((uuid, total) -> {
            JsonObject user = state.find("users", "uuid", uuid);
            if (user != null) ranks.add(gifter(user, total[0], total[1]));
        });
        ranks.sort(Comparator.comparingInt((JsonObject r) -> r.get("total_gold").getAsInt()).reversed());
        for (int i = 0; i < ranks.size(); i++) ranks.get(i).addProperty("rank", i + 1);
        return ranks;
    }

    private static JsonObject gifter(JsonObject user, int gold, int points) {
        JsonObject rank = new JsonObject();
        rank.addProperty("name", State.string(user, "name"));
        rank.addProperty("uuid", State.string(user, "uuid"));
        rank.addProperty("username", State.string(user, "username"));
        rank.addProperty("image_url", State.string(user, "avatar"));
        rank.addProperty("total_gold", gold);
        rank.addProperty("total_point", points);
        return rank;
    }
}
