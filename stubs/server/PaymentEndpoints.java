// Part of the backend stand-in (see BackendServer): gold top-ups paid in the store. A checkout
// opens a pending transaction ("payment_transactions") for a gold package (the gold endpoints'
// "gold_packages", by store product id), valid for an hour; the app cancels or rejects it, or has
// the store's purchase verified, which adds the package's gold to the user, writes the gold
// history and pushes the result to the user's payment subscription (onPaymentEvent). The store
// itself is not asked: a purchase token is taken as the store's word.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class PaymentEndpoints {

    static final long VALID_MILLIS = 60L * 60 * 1000;

    private PaymentEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("POST", "v2/payments/checkout", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            Map<String, String> form = form(request.body);
            JsonObject pkg = goldPackage(state, form.get("package_SKU"));
            if (pkg == null) return BackendServer.error(404, "Not found", "No gold package " + form.get("package_SKU"));
            JsonObject items = pkg.getAsJsonObject("items");
            JsonObject trx = new JsonObject();
            trx.addProperty("user", State.string(me, "uuid"));
            trx.addProperty("state", "pending");
            trx.addProperty("created_at", System.currentTimeMillis());
            trx.addProperty("order_id", "GPA." + UUID.randomUUID());
            trx.addProperty("package_SKU", State.string(items, "google_product_id"));
            trx.addProperty("package_name", State.string(pkg, "name"));
            trx.add("start_price", items.get("google_price"));
            trx.add("price", items.get("google_final_amount"));
            trx.add("discount_price", items.get("google_discount_price"));
            trx.add("discount_rate", items.get("google_discount_rate"));
            trx.add("currency_exchange", items.get("currency_exchange"));
            JsonObject amount = new JsonObject();
            amount.addProperty("currency", "gold");
            amount.add("amount", items.get("google_gold"));
            trx.add("package", amount);
            trx.addProperty("expired_at", iso(System.currentTimeMillis() + VALID_MILLIS));
            state.all("payment_transactions").add(trx);
            return BackendServer.ok(trx);
        });

        server.route("GET", "v2/payments/pending", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            List<JsonObject> mine = state.where("payment_transactions", t -> State.string(me, "uuid").equals(State.string(t, "user")));
            for (int i = mine.size() - 1; i >= 0; i--) {
                if (pending(mine.get(i))) return BackendServer.ok(mine.get(i));
            }
            // No payment waiting: a 200 answer without data (what the top-up pages check for).
            return BackendServer.ok(null);
        });

        server.route("PUT", "v2/payments/{order_id}", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            Map<String, String> form = form(request.body);
            String status = form.get("status");
            if (!"canceled".equals(status) && !"rejected".equals(status)) {
                return BackendServer.error(422, "Invalid", "A payment is canceled or rejected");
            }
            JsonObject trx = transaction(state, me, request.path("order_id"));
            if (trx == null) return BackendServer.error(404, "Not found", "No payment " + request.path("order_id"));
            synchronized (state) {
                if (!pending(trx)) return BackendServer.error(409, "Closed", "The payment is no longer pending");
                trx.addProperty("state", status);
                if (form.get("reason") != null) trx.addProperty("reason", form.get("reason"));
            }
            return BackendServer.ok(new JsonObject());
        });

        server.route("POST", "v2/payments/verify", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject body = server.parse(request.body).getAsJsonObject();
            JsonObject trx = transaction(state, me, State.string(body, "order_id"));
            if (trx == null || !State.string(trx, "package_SKU").equals(State.string(body, "package_SKU"))) {
                return BackendServer.error(404, "Not found", "No payment " + State.string(body, "order_id"));
            }
            String token = State.string(body, "purchase_token");
            if (token == null || token.isEmpty()) return BackendServer.error(422, "Invalid", "No purchase token");
            int gold;
            synchronized (state) {
                if (!pending(trx)) return BackendServer.error(409, "Closed", "The payment is no longer pending");
                trx.addProperty("state", "success");
                trx.addProperty("purchase_token", token);
                gold = trx.getAsJsonObject("package").get("amount").getAsInt();
                me.addProperty("gold", (me.has("gold") ? me.get("gold").getAsInt() : 0) + gold);
                JsonObject history = new JsonObject();
                history.addProperty("user", State.string(me, "uuid"));
                history.addProperty("time", System.currentTimeMillis() / 1000);
                history.addProperty("transaction_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
                history.addProperty("description", "Top up " + gold + " gold");
                history.addProperty("label", "+" + gold);
                history.addProperty("tag", "topup");
                history.addProperty("amount", String.valueOf(gold));
                state.all("gold_histories").add(history);
            }
            JsonObject event = new JsonObject();
            event.addProperty("transaction_id", State.string(trx, "order_id"));
            event.addProperty("transaction_status", "success");
            event.addProperty("order_id", State.string(trx, "order_id"));
            event.addProperty("amount", gold);
            JsonObject message = new JsonObject();
            message.addProperty("title", "Top up berhasil");
            message.addProperty("message", gold + " gold masuk ke akunmu");
            event.add("user_message", message);
            Map<String, String> args = new LinkedHashMap<>();
            args.put("uuid", State.string(me, "uuid"));
            PubSubEndpoints.publish(state, "onPaymentEvent", args, event);
            return BackendServer.ok(new JsonObject());
        });
    }

    private static boolean pending(JsonObject trx) {
        return "pending".equals(State.string(trx, "state"))
                && System.currentTimeMillis() < trx.get("created_at").getAsLong() + VALID_MILLIS;
    }

    private static JsonObject transaction(State state, JsonObject me, String orderId) {
        JsonObject trx = state.find("payment_transactions", "order_id", orderId);
        return trx != null && State.string(me, "uuid").equals(State.string(trx, "user")) ? trx : null;
    }

    private static JsonObject goldPackage(State state, String productId) {
        for (JsonObject pkg : state.all("gold_packages")) {
            JsonElement items = pkg.get("items");
            if (items != null && productId != null && productId.equals(State.string(items.getAsJsonObject(), "google_product_id"))) return pkg;
        }
        return null;
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return form;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        return format.format(new Date(millis));
    }
}
