// Part of the backend stand-in (see BackendServer): quests (seed collection "quests" in
// seed/quest.json) with each user's mission progress (collection "mission_progress": user,
// mission, count) and claimed missions ("mission_claims"). Progress reported for a mission is
// pushed to the user's mission subscription (onMissionEvent); claiming a completed mission adds
// its rewards to the user's balances.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

final class QuestEndpoints {

    private QuestEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v1/quests/{slug}", request -> {
            JsonObject quest = state.find("quests", "slug", request.path("slug"));
            if (quest == null) return BackendServer.error(404, "Not found", "No quest " + request.path("slug"));
            JsonObject me = AccountEndpoints.me(state, request);
            String user = me == null ? null : State.string(me, "uuid");
            JsonObject shown = quest.deepCopy();
            boolean allCompleted = true;
            boolean allClaimed = true;
            for (JsonElement element : shown.getAsJsonArray("missions")) {
                JsonObject mission = element.getAsJsonObject();
                int count = progress(state, user, State.string(mission, "slug"));
                boolean completed = count >= mission.get("progress_goal").getAsInt();
                mission.addProperty("progress_count", count);
                mission.addProperty("is_completed", completed);
                allCompleted &= completed;
                allClaimed &= claimed(state, user, State.string(mission, "slug"));
            }
            shown.addProperty("is_completed", allCompleted);
            shown.addProperty("is_claimed", allClaimed);
            return BackendServer.envelope("Quest", shown);
        });

        server.route("POST", "v1/quests/missions/{slug}/claim", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String slug = request.path("slug");
            JsonObject mission = mission(state, slug);
            if (mission == null) return BackendServer.error(404, "Not found", "No mission " + slug);
            String user = State.string(me, "uuid");
            synchronized (state) {
                if (progress(state, user, slug) < mission.get("progress_goal").getAsInt()) {
                    return BackendServer.error(422, "Mission not completed", "Complete the mission first");
                }
                if (claimed(state, user, slug)) {
                    return BackendServer.error(409, "Already claimed", "The rewards of this mission were claimed");
                }
                for (JsonElement reward : mission.getAsJsonArray("rewards")) {
                    String currency = State.string(reward.getAsJsonObject(), "currency");
                    int value = reward.getAsJsonObject().get("value").getAsInt();
                    me.addProperty(currency, (me.has(currency) ? me.get(currency).getAsInt() : 0) + value);
                }
                JsonObject claim = new JsonObject();
                claim.addProperty("user", user);
                claim.addProperty("mission", slug);
                state.all("mission_claims").add(claim);
            }
            JsonObject body = new JsonObject();
            body.addProperty("cleared", true);
            body.add("rewards", mission.get("rewards"));
            body.addProperty("message", "Rewards of " + State.string(mission, "name") + " claimed");
            return BackendServer.envelope("Claimed", body);
        });

        // A step of the signed-in user's mission (what the app does for it is counted server-side
        // in the real API); the new progress goes to the user's mission subscription.
        server.route("POST", "v1/quests/missions/{slug}/progress", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String slug = request.path("slug");
            JsonObject mission = mission(state, slug);
            if (mission == null) return BackendServer.error(404, "Not found", "No mission " + slug);
            String user = State.string(me, "uuid");
            int goal = mission.get("progress_goal").getAsInt();
            int count;
            synchronized (state) {
                count = Math.min(goal, progress(state, user, slug) + 1);
                state.all("mission_progress").removeIf(p -> user.equals(State.string(p, "user")) && slug.equals(State.string(p, "mission")));
                JsonObject progress = new JsonObject();
                progress.addProperty("user", user);
                progress.addProperty("mission", slug);
                progress.addProperty("count", count);
                state.all("mission_progress").add(progress);
            }
            JsonObject event = new JsonObject();
            event.addProperty("slug", slug);
            event.addProperty("progressCount", count);
            event.addProperty("progressGoal", goal);
            event.addProperty("isCompleted", count >= goal);
            Map<String, String> args = new LinkedHashMap<>();
            args.put("uuid", user);
            args.put("missionSlug", slug);
            PubSubEndpoints.publish(state, "onMissionEvent", args, event);
            return BackendServer.envelope("Progress", event);
        });
    }

    static int progress(State state, String user, String mission) {
        if (user == null) return 0;
        for (JsonObject p : state.all("mission_progress")) {
            if (user.equals(State.string(p, "user")) && mission.equals(State.string(p, "mission"))) return p.get("count").getAsInt();
        }
        return 0;
    }

    static boolean claimed(State state, String user, String mission) {
        return user != null && !state.where("mission_claims",
                c -> user.equals(State.string(c, "user")) && mission.equals(State.string(c, "mission"))).isEmpty();
    }

    static JsonObject mission(State state, String slug) {
        for (JsonObject quest : state.all("quests")) {
            for (JsonElement mission : quest.getAsJsonArray("missions")) {
                if (slug.equals(State.string(mission.getAsJsonObject(), "slug"))) return mission.getAsJsonObject();
            }
        }
        return null;
    }
}
