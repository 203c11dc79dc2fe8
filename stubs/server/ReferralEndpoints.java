// Part of the backend stand-in (see BackendServer): the referral program (seed/referral.json).
// Each user has a code ("referral_codes"); a new user claims someone's code once, on a device not
// used for a claim before, while the code's owner has referrals left ("referrals" records each
// one with the friend's progress); the owner claims a reward for each friend who completed the
// program, from the program's budget. The user is the one whose token the request carries.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReferralEndpoints {

    /** Friends per page of the friends list; the carousel shows the first [CAROUSEL] only. */
    static final int PAGE_SIZE = 10;
    static final int CAROUSEL = 5;

    private ReferralEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/referral/code", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", codeOf(state, State.string(me, "uuid")));
            return BackendServer.ok(body);
        });

        server.route("GET", "v2/referral/banner", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject program = program(state);
            JsonObject banner = program.getAsJsonObject("banner").deepCopy();
            banner.addProperty("name", State.string(program, "name"));
            banner.addProperty("slug", State.string(program, "slug"));
            banner.addProperty("code", codeOf(state, State.string(me, "uuid")));
            JsonObject quest = new JsonObject();
            quest.addProperty("slug", State.string(program, "quest_slug"));
            banner.add("quest", quest);
            JsonObject referral = state.find("referrals", "referee", State.string(me, "uuid"));
            if (referral != null) {
                JsonObject referrer = state.find("users", "uuid", State.string(referral, "referrer"));
                JsonObject shown = new JsonObject();
                shown.addProperty("name", State.string(referrer, "name"));
                shown.addProperty("slug", State.string(referrer, "username"));
                banner.add("referrer", shown);
            }
            return BackendServer.ok(banner);
        });

        server.route("GET", "v2/referral/{slug}/availability", request -> {
            JsonObject program = program(state);
            boolean open = request.path("slug").equals(State.string(program, "slug")) && program.get("is_open").getAsBoolean();
            return BackendServer.ok(open);
        });

        server.route("GET", "v2/referral/social-share", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject share = program(state).getAsJsonObject("social_share").deepCopy();
            share.addProperty("text", State.string(share, "text").replace("{code}", codeOf(state, State.string(me, "uuid"))));
            return BackendServer.ok(share);
        });

        server.route("POST", "v2/referral/claim-code", request -> claimCode(state, form(request.body)));

        server.route("GET", "v2/referral/friends", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            List<JsonObject> friends = friendsOf(state, State.string(me, "uuid"));
            boolean carousel = "carousel".equals(request.query.get("type"));
            List<JsonObject> page = carousel
                    ? friends.subList(0, Math.min(CAROUSEL, friends.size()))
                    : State.page(friends, request.intQuery("page", 1), PAGE_SIZE);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("friends", State.array(page));
            body.put("count", friends.size());
            return BackendServer.ok(body);
        });

        server.route("POST", "v2/referral/claim-reward", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String uuid = State.string(server.parse(request.body).getAsJsonObject(), "uuid");
            return claimReward(state, me, uuid == null ? "" : uuid);
        });

        server.route("POST", "v2/referral/remind", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String uuid = State.string(server.parse(request.body).getAsJsonObject(), "uuid");
            JsonObject referral = referralOf(state, State.string(me, "uuid"), uuid);
            if (referral == null) return BackendServer.error(404, "not_found", "No referred friend " + uuid);
            if (referral.get("progress").getAsDouble() >= 1) {
                return BackendServer.error(400, "friend_progress_completed", "Temanmu sudah menyelesaikan misinya");
            }
            referral.addProperty("reminded", referral.has("reminded") ? referral.get("reminded").getAsInt() + 1 : 1);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("is_notified", true);
            return BackendServer.ok(body);
        });
    }

    /**
     * [user] with its place in the program, as the account answers show it: the user's own code,
     * eligible to claim a friend's code until one was claimed.
     */
    static JsonObject withReferralProgram(State state, JsonObject user) {
        String uuid = State.string(user, "uuid");
        boolean joined = state.find("referrals", "referee", uuid) != null;
        JsonObject referral = new JsonObject();
        referral.addProperty("slug", State.string(program(state), "slug"));
        referral.addProperty("code", codeOf(state, uuid));
        referral.addProperty("is_eligible", !joined);
        referral.addProperty("is_claimable", !joined);
        referral.addProperty("is_claimed", joined);
        JsonObject shown = user.deepCopy();
        shown.add("referral_program", referral);
        return shown;
    }

    static JsonObject program(State state) {
        return state.all("referral_programs").get(0);
    }

    /** The user's own code, made from the username the first time it is asked for. */
    static String codeOf(State state, String uuid) {
        synchronized (state) {
            JsonObject code = state.find("referral_codes", "uuid", uuid);
            if (code == null) {
                JsonObject user = state.find("users", "uuid", uuid);
                code = new JsonObject();
                code.addProperty("uuid", uuid);
                code.addProperty("code", (State.string(user, "username") + uuid.replaceAll("\\D", "")).toUpperCase());
                state.all("referral_codes").add(code);
            }
            return State.string(code, "code");
        }
    }

    static BackendServer.Response claimCode(State state, Map<String, String> form) {
        String refereeUuid = form.getOrDefault("referee_uuid", "");
        String code = form.getOrDefault("referral_code", "").trim().toUpperCase();
        String deviceId = form.getOrDefault("device_id", "");
        JsonObject program = program(state);
        synchronized (state) {
            if (state.find("users", "uuid", refereeUuid) == null) {
                return BackendServer.error(404, "not_found", "No user " + refereeUuid);
            }
            JsonObject owner = state.find("referral_codes", "code", code);
            if (owner == null) return BackendServer.error(400, "invalid_code", "Kode referral tidak ditemukan");
            String referrerUuid = State.string(owner, "uuid");
            if (referrerUuid.equals(refereeUuid)) {
                return BackendServer.error(400, "invalid_code", "Kamu tidak bisa memakai kodemu sendiri");
            }
            if (state.find("referrals", "referee", refereeUuid) != null) {
                return BackendServer.error(400, "referee_limit", "Kamu sudah pernah memakai kode referral");
            }
            if (!deviceId.isEmpty() && state.find("referrals", "device_id", deviceId) != null) {
                return BackendServer.error(400, "device_already_used", "Perangkat ini sudah pernah dipakai untuk kode referral");
            }
            if (friendsOf(state, referrerUuid).size() >= program.get("max_referrals").getAsInt()) {
                return BackendServer.error(400, "referrer_limit", "Pemilik kode ini sudah mencapai batas ajakan");
            }
            JsonObject referral = new JsonObject();
            referral.addProperty("referrer", referrerUuid);
            referral.addProperty("referee", refereeUuid);
            referral.addProperty("device_id", deviceId);
            referral.addProperty("progress", 0.0);
            referral.addProperty("is_received", false);
            state.all("referrals").add(referral);

            JsonObject reward = program.getAsJsonObject("referee_reward");
            JsonObject referee = state.find("users", "uuid", refereeUuid);
            credit(referee, reward);
            JsonObject referrer = state.find("users", "uuid", referrerUuid);
            Map<String, Object> shownReferrer = new LinkedHashMap<>();
            shownReferrer.put("uuid", referrerUuid);
            shownReferrer.put("name", State.string(referrer, "name"));
            Map<String, Object> body = new LinkedHashMap<>();
            JsonArray rewards = new JsonArray();
            rewards.add(reward.deepCopy());
            body.put("rewards", rewards);
            body.put("message", "Kamu dapat hadiah dari kode " + State.string(referrer, "name"));
            body.put("referrer", shownReferrer);
            return BackendServer.ok(body);
        }
    }

    /**
     * Claims the reward of the friend [uuid] (all completed friends when empty): each needs a
     * completed program and no reward yet, and the program's budget must cover them.
     */
    static BackendServer.Response claimReward(State state, JsonObject me, String uuid) {
        String myUuid = State.string(me, "uuid");
        JsonObject program = program(state);
        JsonObject perFriend = program.getAsJsonObject("referrer_reward");
        synchronized (state) {
            List<JsonObject> claimed = new ArrayList<>();
            if (uuid.isEmpty()) {
                for (JsonObject referral : state.where("referrals", r -> myUuid.equals(State.string(r, "referrer")))) {
                    if (referral.get("progress").getAsDouble() >= 1 && !referral.get("is_received").getAsBoolean()) claimed.add(referral);
                }
                if (claimed.isEmpty()) return BackendServer.error(400, "friend_progress_not_completed", "Belum ada hadiah yang bisa diklaim");
            } else {
                JsonObject referral = referralOf(state, myUuid, uuid);
                if (referral == null) return BackendServer.error(404, "not_found", "No referred friend " + uuid);
                if (referral.get("progress").getAsDouble() < 1) {
                    return BackendServer.error(400, "friend_progress_not_completed", "Temanmu belum menyelesaikan misinya");
                }
                if (referral.get("is_received").getAsBoolean()) {
                    return BackendServer.error(400, "already_claimed", "Hadiah ini sudah diklaim");
                }
                claimed.add(referral);
            }
            int budget = program.get("budget").getAsInt();
            int total = perFriend.get("value").getAsInt() * claimed.size();
            if (total > budget) return BackendServer.error(400, "limited_budget", "Kuota hadiah program ini sudah habis");
            program.addProperty("budget", budget - total);
            for (JsonObject referral : claimed) referral.addProperty("is_received", true);
            JsonObject reward = perFriend.deepCopy();
            reward.addProperty("value", total);
            credit(me, reward);
            boolean cleared = state.where("referrals", r -> myUuid.equals(State.string(r, "referrer"))
                    && !r.get("is_received").getAsBoolean()).isEmpty();
            Map<String, Object> body = new LinkedHashMap<>();
            JsonArray rewards = new JsonArray();
            rewards.add(reward);
            body.put("cleared", cleared);
            body.put("rewards", rewards);
            body.put("message", "Hadiah dari " + claimed.size() + " teman berhasil diklaim");
            return BackendServer.ok(body);
        }
    }

    /** Adds [reward] ({value, currency}) to the user's gold or points. */
    static void credit(JsonObject user, JsonObject reward) {
        String currency = State.string(reward, "currency");
        int balance = user.has(currency) ? user.get(currency).getAsInt() : 0;
        user.addProperty(currency, balance + reward.get("value").getAsInt());
    }

    static JsonObject referralOf(State state, String referrer, String referee) {
        for (JsonObject r : state.where("referrals", r -> referrer.equals(State.string(r, "referrer")))) {
            if (referee != null && referee.equals(State.string(r, "referee"))) return r;
        }
        return null;
    }

    /** The friends [referrer] brought in, in the order they joined, as the app shows them. */
    static List<JsonObject> friendsOf(State state, String referrer) {
        List<JsonObject> friends = new ArrayList<>();
        for (JsonObject r : state.where("referrals", r -> referrer.equals(State.string(r, "referrer")))) {
            JsonObject user = state.find("users", "uuid", State.string(r, "referee"));
            JsonObject friend = new JsonObject();
            friend.addProperty("uuid", State.string(r, "referee"));
            friend.addProperty("name", State.string(user, "name"));
            friend.addProperty("photo", State.string(user, "avatar"));
            friend.addProperty("progress", r.get("progress").getAsDouble());
            friend.addProperty("is_received", r.get("is_received").getAsBoolean());
            friends.add(friend);
        }
        return friends;
    }

    static Map<String, String> form(String body) {
        Map<String, String> values = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return values;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8);
            values.put(key, value);
        }
        return values;
    }
}
