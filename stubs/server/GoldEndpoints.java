// Part of the backend stand-in (see BackendServer): gold packages, the user's gold history and the
// points exchange rate.
package server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GoldEndpoints {

    private GoldEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/gold/packages", request ->
                BackendServer.envelope("Gold packages", State.array(state.all("gold_packages"))));

        server.route("GET", "v2/gold/histories", request -> {
            long from = request.intQuery("from", 0);
            long until = request.query.containsKey("until") ? Long.parseLong(request.query.get("until")) : Long.MAX_VALUE;
            String types = request.query.get("types");
            List<String> wanted = types == null ? null : Arrays.asList(types.split(","));
            List<JsonObject> histories = new ArrayList<>(state.where("gold_histories", h -> {
                long time = h.get("time").getAsLong();
                return time >= from && time <= until && (wanted == null || wanted.contains(State.string(h, "tag")));
            }));
            histories.sort(Comparator.comparingLong((JsonObject h) -> h.get("time").getAsLong()).reversed());
            int limit = request.intQuery("limit", histories.size());
            return BackendServer.envelope("Gold history", State.array(histories.subList(0, Math.min(limit, histories.size()))));
        });

        server.route("GET", "v2/gold/exchange-rate", request -> {
            JsonObject rate = state.all("exchange_rates").get(0);
            int amount = request.intQuery("amount", 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("currency", State.string(rate, "currency"));
            data.put("value", amount * rate.get("value_per_point").getAsDouble());
            return BackendServer.envelope("Exchange rate", data);
        });
    }
}
