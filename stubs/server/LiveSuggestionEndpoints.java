// Part of the backend stand-in (see BackendServer): the suggestions pushed to a viewer in a live
// room (subscription onSuggestionEvent, argument uuid). A signed-in viewer joining a room with less
// gold than the cheapest gift is offered the smallest gold package that makes up the difference
// (or the largest one), as a "gold-suggestion".
package server;

import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveSuggestionEndpoints {

    private LiveSuggestionEndpoints() {
    }

    static void suggestTopUp(State state, JsonObject viewer, JsonObject room) {
        if (viewer == null) return;
        int gold = viewer.has("gold") ? viewer.get("gold").getAsInt() : 0;
        int cheapest = Integer.MAX_VALUE;
        for (JsonObject gift : state.where("virtual_gifts", g -> !"exclusive".equals(State.string(g, "type")))) {
            cheapest = Math.min(cheapest, gift.get("gold").getAsInt());
        }
        if (cheapest == Integer.MAX_VALUE || gold >= cheapest) return;
        List<JsonObject> packages = state.where("gold_packages", p -> p.has("items"));
        if (packages.isEmpty()) return;
        packages.sort(Comparator.comparingInt(p -> p.getAsJsonObject("items").get("google_gold").getAsInt()));
        int missing = cheapest - gold;
        JsonObject chosen = packages.get(packages.size() - 1);
        for (JsonObject p : packages) {
            if (p.getAsJsonObject("items").get("google_gold").getAsInt() >= missing) {
                chosen = p;
                break;
            }
        }
        JsonObject items = chosen.getAsJsonObject("items");
        JsonObject offer = new JsonObject();
        offer.addProperty("name", State.string(chosen, "name"));
        offer.addProperty("gold_point", 0);
        offer.addProperty("product_id", State.string(items, "google_product_id"));
        offer.add("price", items.get("google_price"));
        offer.add("discount_price", items.get("google_discount_price"));
        offer.add("discount_rate", items.get("google_discount_rate"));
        offer.add("final_amount", items.get("google_final_amount"));
        offer.add("gold", items.get("google_gold"));
        JsonObject suggestion = new JsonObject();
        suggestion.add("gold", offer);
        suggestion.addProperty("cta_copy", "Top Up");
        suggestion.addProperty("message", "Gold kamu kurang untuk kirim gift. Top up " + State.string(chosen, "name") + " sekarang!");
        suggestion.addProperty("icon", State.string(chosen, "image_url"));
        JsonObject event = new JsonObject();
        event.addProperty("uuid", State.string(viewer, "uuid"));
        event.addProperty("roomSlug", State.string(room, "slug"));
        event.addProperty("typeSuggestion", "gold-suggestion");
        event.addProperty("data", suggestion.toString());
        Map<String, String> args = new LinkedHashMap<>();
        args.put("uuid", State.string(viewer, "uuid"));
        PubSubEndpoints.publish(state, "onSuggestionEvent", args, event);
    }
}
