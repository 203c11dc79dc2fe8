// Part of the backend stand-in (see BackendServer): the user tier (seed collection "user_tiers" in
// seed/tier.json, each level with the experience it starts at, "min_exp"), users' progress through
// it and through the streamer tier (the live endpoints' "live_streamer_tiers", a level starting
// at its "min_exp" or else 1000 per level), the benefits levels unlock and the tier notice. A
// user's levels come from their experience ("exp", and "streamer_exp" for streamers); experience
// gained (a sent gift) that reaches a new user level is pushed to the user's level subscription
// (onLevelTierChangeEvent).
package server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TierEndpoints {

    private TierEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v1/tiers/user", request -> BackendServer.envelope("User tiers", State.array(state.all("user_tiers"))));

        // Registered before v1/tiers/progress/{uuid}, which would take this path too.
        server.route("GET", "v1/tiers/progress/me", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject progress = new JsonObject();
            progress.add("user", progress(state.all("user_tiers"), exp(me, "exp")));
            if (isStreamer(me)) progress.add("streamer", progress(state.all("live_streamer_tiers"), exp(me, "streamer_exp")));
            return BackendServer.envelope("My tier progress", progress);
        });

        server.route("GET", "v1/tiers/progress/{uuid}", request -> {
            JsonObject user = state.find("users", "uuid", request.path("uuid"));
            if (user == null) return BackendServer.error(404, "Not found", "No user " + request.path("uuid"));
            JsonObject progress = new JsonObject();
            progress.add("user", level(level(state.all("user_tiers"), exp(user, "exp"))));
            if (isStreamer(user)) {
                progress.add("streamer", level(level(state.all("live_streamer_tiers"), exp(user, "streamer_exp"))));
            }
            return BackendServer.envelope("Tier progress", progress);
        });

        server.route("GET", "v1/tiers/announcement", request -> {
            List<JsonObject> notices = state.all("tier_announcements");
            return notices.isEmpty() ? BackendServer.error(404, "Not found", "No notice") : BackendServer.envelope("Notice", notices.get(0));
        });

        server.route("GET", "v1/tiers/level-benefits", request -> {
            List<JsonObject> levels = new ArrayList<>();
            for (JsonObject tier : state.all("user_tiers")) {
                JsonObject level = level(tier.get("level").getAsInt());
                level.add("benefits", tier.get("benefits"));
                levels.add(level);
            }
            return BackendServer.envelope("Level benefits", State.array(levels));
        });

        server.route("GET", "v1/tiers/benefits", request -> BackendServer.envelope("Benefits", State.array(state.all("tier_benefits"))));
    }

    /** Adds [gained] experience to [user]; a new user tier level is pushed to the user. */
    static void addExp(State state, JsonObject user, String field, int gained) {
        List<JsonObject> tiers = state.all(field.equals("exp") ? "user_tiers" : "live_streamer_tiers");
        int before = level(tiers, exp(user, field));
        user.addProperty(field, exp(user, field) + gained);
        int after = level(tiers, exp(user, field));
        if (field.equals("exp") && after > before) {
            JsonObject change = new JsonObject();
            change.addProperty("type", "UP");
            change.addProperty("levelTier", after);
            change.addProperty("message", "Selamat! Kamu naik ke level " + after);
            Map<String, String> args = new LinkedHashMap<>();
            args.put("uuid", State.string(user, "uuid"));
            PubSubEndpoints.publish(state, "onLevelTierChangeEvent", args, change);
        }
    }

    /** Whether [user] may go live. */
    static boolean isStreamer(JsonObject user) {
        if (!user.has("permissions")) return false;
        for (com.google.gson.JsonElement permission : user.getAsJsonArray("permissions")) {
            if (permission.getAsString().equals("livestream.create")) return true;
        }
        return false;
    }

    private static int exp(JsonObject user, String field) {
        return user.has(field) ? user.get(field).getAsInt() : 0;
    }

    /** The highest level whose start [exp] reaches. */
    private static int level(List<JsonObject> tiers, int exp) {
        int level = 1;
        for (JsonObject tier : tiers) {
            if (exp >= minExp(tier)) level = Math.max(level, tier.get("level").getAsInt());
        }
        return level;
    }

    private static int minExp(JsonObject tier) {
        return tier.has("min_exp") ? tier.get("min_exp").getAsInt() : (tier.get("level").getAsInt() - 1) * 1000;
    }

    private static JsonObject level(int level) {
        JsonObject value = new JsonObject();
        value.addProperty("level", level);
        return value;
    }

    private static JsonObject progress(List<JsonObject> tiers, int exp) {
        int level = level(tiers, exp);
        JsonObject current = new JsonObject();
        current.addProperty("level", level);
        current.addProperty("current_exp", exp);
        current.addProperty("last_target_gain", 0);
        JsonObject next = null;
        for (JsonObject tier : tiers) {
            int tierLevel = tier.get("level").getAsInt();
            if (tierLevel == level) current.addProperty("last_target_gain", minExp(tier));
            if (tierLevel == level + 1) next = tier;
        }
        current.addProperty("target_gain", next != null ? minExp(next) : exp);
        JsonObject progress = new JsonObject();
        progress.add("current", current);
        if (next != null) progress.add("next", level(level + 1));
        return progress;
    }
}
