// Part of the backend stand-in (see BackendServer): subscriptions. The packages on sale are seed
// collection "subscription_packages" (seed/subscription.json); each user's subscriptions are kept
// in "user_subscriptions". A checkout opens an order for a package (paid in the store); claiming a
// paid order starts the subscription for the package's days, as do vouchers and redeem codes
// ("subscription_codes", each usable once per device; a voucher given to a user is one of their
// subscriptions with source "voucher", claimed by its order id). An order counts as bought only once
// the store's payment is recorded on it ("paid"; the store's notice of it does not reach this stand-in,
// so only a test marks an order paid); a paid order is available to claim for three days.
package server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class SubscriptionEndpoints {

    static final long DAY = 24L * 60 * 60 * 1000;
    /** How long a paid order may wait to be claimed. */
    static final long CLAIM_WINDOW = 3 * DAY;

    private SubscriptionEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v1/subscriptions/status", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject status = new JsonObject();
            JsonObject active = active(state, me);
            if (active != null) status.add("active_subscription", shown(state, active));
            for (JsonObject sub : mine(state, me)) {
                if ("pending".equals(State.string(sub, "state")) && (paid(sub) || "voucher".equals(State.string(sub, "source")))) {
                    status.add("available_subscription", shown(state, sub));
                    break;
                }
            }
            return BackendServer.envelope("Subscription status", status);
        });

        server.route("GET", "v1/subscriptions", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject active = active(state, me);
            JsonObject detail = new JsonObject();
            if (!state.all("subscription_banners").isEmpty()) detail.add("banner", state.all("subscription_banners").get(0));
            if (active != null) detail.add("active_subscription", shown(state, active));
            List<JsonObject> available = new ArrayList<>();
            for (JsonObject sub : mine(state, me)) if ("pending".equals(State.string(sub, "state"))) available.add(shown(state, sub));
            detail.add("available_subscriptions", State.array(available));
            List<JsonObject> packages = new ArrayList<>();
            for (JsonObject pkg : state.all("subscription_packages")) {
                JsonObject shown = pkg.deepCopy();
                shown.addProperty("is_subscribed", active != null && State.string(pkg, "sku").equals(State.string(active, "sku")));
                packages.add(shown);
            }
            JsonObject list = new JsonObject();
            list.add("packages", State.array(packages));
            list.addProperty("is_subscribed", active != null);
            detail.add("subscription", list);
            return BackendServer.envelope("Subscriptions", detail);
        });

        server.route("POST", "v1/subscriptions/checkout", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String sku = State.string(server.parse(request.body).getAsJsonObject(), "sku");
            JsonObject pkg = state.find("subscription_packages", "sku", sku);
            if (pkg == null) return BackendServer.error(404, "Not found", "No package " + sku);
            JsonObject order = subscription(me, sku, "pending");
            state.all("user_subscriptions").add(order);
            JsonObject body = new JsonObject();
            body.addProperty("order_id", State.string(order, "order_id"));
            body.add("package", pkg);
            return BackendServer.envelope("Order opened", body);
        });

        server.route("POST", "v1/subscriptions/claim", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String orderId = State.string(server.parse(request.body).getAsJsonObject(), "order_id");
            JsonObject order = null;
            for (JsonObject sub : mine(state, me)) if (orderId != null && orderId.equals(State.string(sub, "order_id"))) order = sub;
            if (order == null) return BackendServer.error(404, "Not found", "No order " + orderId);
            synchronized (state) {
                String current = State.string(order, "state");
                if ("active".equals(current)) return BackendServer.error(409, "Already claimed", "This subscription was claimed");
                if (!paid(order)) return BackendServer.error(402, "Not paid", "The store has not confirmed this order's payment");
                if (System.currentTimeMillis() > order.get("created_at").getAsLong() + CLAIM_WINDOW) {
                    return BackendServer.error(422, "Claim expired", "This order can no longer be claimed");
                }
                start(state, order);
            }
            return BackendServer.envelope("Subscription claimed", shown(state, order));
        });

        for (String kind : new String[]{"vouchers/claim", "codes/redeem"}) {
            server.route("POST", "v1/subscriptions/" + kind, request -> {
                JsonObject me = AccountEndpoints.me(state, request);
                if (me == null) return AccountEndpoints.unauthorized();
                JsonObject body = server.parse(request.body).getAsJsonObject();
                JsonObject code = state.find("subscription_codes", "code", State.string(body, "code"));
                String type = kind.startsWith("vouchers") ? "voucher" : "code";
                // A voucher given to the user waits among their subscriptions (source "voucher") under its order id.
                for (JsonObject sub : mine(state, me)) {
                    if (code == null && type.equals("voucher") && "voucher".equals(State.string(sub, "source"))
                            && "pending".equals(State.string(sub, "state")) && State.string(sub, "order_id").equals(State.string(body, "code"))) {
                        synchronized (state) {
                            start(state, sub);
                        }
                        return BackendServer.envelope("Subscription started", null);
                    }
                }
                if (code == null || !type.equals(State.string(code, "type"))) {
                    return BackendServer.error(404, "Not found", "Unknown " + type + " " + State.string(body, "code"));
                }
                synchronized (state) {
                    if (!code.has("devices")) code.add("devices", new com.google.gson.JsonArray());
                    String device = State.string(body, "device_id");
                    for (com.google.gson.JsonElement used : code.getAsJsonArray("devices")) {
                        if (used.getAsString().equals(device)) {
                            return BackendServer.error(422, "Already used", "This " + type + " was used on this device");
                        }
                    }
                    code.getAsJsonArray("devices").add(device);
                    start(state, subscription(me, State.string(code, "sku"), "pending"));
                }
                return BackendServer.envelope("Subscription started", null);
            });
        }
    }

    /** Whether the store's payment of the order [sub] is recorded. */
    private static boolean paid(JsonObject sub) {
        return sub.has("paid") && sub.get("paid").getAsBoolean();
    }

    private static JsonObject subscription(JsonObject user, String sku, String status) {
        JsonObject sub = new JsonObject();
        sub.addProperty("user", State.string(user, "uuid"));
        sub.addProperty("sku", sku);
        sub.addProperty("order_id", "sub-" + UUID.randomUUID());
        sub.addProperty("state", status);
        sub.addProperty("created_at", System.currentTimeMillis());
        return sub;
    }

    /** Starts [sub] now, for its package's days; a voucher's subscription joins the user's list. */
    private static void start(State state, JsonObject sub) {
        JsonObject pkg = state.find("subscription_packages", "sku", State.string(sub, "sku"));
        long now = System.currentTimeMillis();
        sub.addProperty("state", "active");
        sub.addProperty("start_date", now);
        sub.addProperty("claimed_at", now);
        sub.addProperty("end_date", now + pkg.getAsJsonObject("period").get("days").getAsLong() * DAY);
        if (!state.all("user_subscriptions").contains(sub)) state.all("user_subscriptions").add(sub);
    }

    private static List<JsonObject> mine(State state, JsonObject me) {
        String uuid = State.string(me, "uuid");
        return state.where("user_subscriptions", s -> uuid.equals(State.string(s, "user")));
    }

    private static JsonObject active(State state, JsonObject me) {
        long now = System.currentTimeMillis();
        for (JsonObject sub : mine(state, me)) {
            if ("active".equals(State.string(sub, "state")) && sub.get("end_date").getAsLong() > now) return sub;
        }
        return null;
    }

    /** A subscription as the API shows it. */
    private static JsonObject shown(State state, JsonObject sub) {
        JsonObject pkg = state.find("subscription_packages", "sku", State.string(sub, "sku"));
        JsonObject shown = new JsonObject();
        shown.add("package", pkg);
        shown.addProperty("order_id", State.string(sub, "order_id"));
        String status = State.string(sub, "state");
        shown.addProperty("is_subscribed", "active".equals(status));
        for (String field : new String[]{"start_date", "end_date", "claimed_at"}) if (sub.has(field)) shown.add(field, sub.get(field));
        if ("pending".equals(status)) shown.addProperty("claim_expired_at", sub.get("created_at").getAsLong() + CLAIM_WINDOW);
        JsonObject statusName = new JsonObject();
        statusName.addProperty("name", status.substring(0, 1).toUpperCase() + status.substring(1));
        statusName.addProperty("slug", status);
        shown.add("status", statusName);
        if (pkg.has("portal")) shown.add("portal", pkg.get("portal"));
        return shown;
    }
}
