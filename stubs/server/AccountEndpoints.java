// Part of the backend stand-in (see BackendServer): accounts and users — the signed-in user's
// profile and balances, other users' profiles, follow / unfollow with follower lists, devices.
// The signed-in user is the one whose token the request's "Authorization: Bearer" header carries.
package server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    /** The user whose token the request carries, or null. */
    static JsonObject me(State state, BackendServer.Request request) {
        String authorization = request.headers.get("authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return state.find("users", "token", authorization.substring("Bearer ".length()));
    }

    static BackendServer.Response unauthorized() {
        return BackendServer.error(401, "Unauthorized", "Sign in first");
    }

    /** A user as the API shows it to [viewer]: without the private fields, with is_follow. */
    static JsonObject publicUser(State state, JsonObject user, JsonObject viewer) {
        JsonObject shown = user.deepCopy();
        shown.remove("token");
        shown.remove("refresh_token");
        shown.remove("email");
        String uuid = State.string(user, "uuid");
        shown.addProperty("is_follow", viewer != null && isFollowing(state, State.string(viewer, "uuid"), uuid));
        return shown;
    }

    static boolean isFollowing(State state, String follower, String following) {
        return !state.where("follows", f -> follower.equals(State.string(f, "follower"))
                && following.equals(State.string(f, "following"))).isEmpty();
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/users/{uuid}", request -> {
            JsonObject user = state.find("users", "uuid", request.path("uuid"));
            return user == null ? BackendServer.error(404, "Not found", "No user " + request.path("uuid"))
                    : BackendServer.ok(publicUser(state, user, me(state, request)));
        });

        server.route("GET", "v2/users/username/{username}", request -> {
            JsonObject user = state.find("users", "username", request.path("username"));
            return user == null ? BackendServer.error(404, "Not found", "No user " + request.path("username"))
                    : BackendServer.ok(publicUser(state, user, me(state, request)));
        });

        server.route("GET", "v2/users/{uuid}/followers", request -> follows(state, request, "following", "follower"));
        server.route("GET", "v2/users/{uuid}/following", request -> follows(state, request, "follower", "following"));

        server.route("GET", "v2/account/profile", request -> {
            JsonObject me = me(state, request);
            return me == null ? unauthorized() : BackendServer.ok(ReferralEndpoints.withReferralProgram(state, me));
        });

        server.route("POST", "v2/account/sso", request -> {
            JsonObject me = me(state, request);
            return me == null ? unauthorized() : BackendServer.ok(ReferralEndpoints.withReferralProgram(state, me));
        });

        server.route("POST", "v2/account/follow", request -> {
            JsonObject me = me(state, request);
            if (me == null) return unauthorized();
            String following = State.string(server.parse(request.body).getAsJsonObject(), "following_uuid");
            if (state.find("users", "uuid", following) == null) return BackendServer.error(404, "Not found", "No user " + following);
            String follower = State.string(me, "uuid");
            if (!isFollowing(state, follower, following)) {
                JsonObject follow = new JsonObject();
                follow.addProperty("follower", follower);
                follow.addProperty("following", following);
                state.all("follows").add(follow);
            }
            return BackendServer.ok(new JsonObject());
        });

        server.route("POST", "v2/account/unfollow", request -> {
            JsonObject me = me(state, request);
            if (me == null) return unauthorized();
            String following = State.string(server.parse(request.body).getAsJsonObject(), "following_uuid");
            String follower = State.string(me, "uuid");
            state.all("follows").removeIf(f -> follower.equals(State.string(f, "follower"))
                    && following.equals(State.string(f, "following")));
            return BackendServer.ok(new JsonObject());
        });

        server.route("GET", "v2/account/balances", request -> {
            JsonObject me = me(state, request);
            if (me == null) return unauthorized();
            List<Object> balances = new ArrayList<>();
            for (String currency : new String[]{"gold", "points"}) {
                Map<String, Object> balance = new LinkedHashMap<>();
                balance.put("currency", currency);
                balance.put("value", me.has(currency) ? me.get(currency).getAsInt() : 0);
                balances.add(balance);
            }
            return BackendServer.ok(balances);
        });

        server.route("DELETE", "v2/account/histories", request -> {
            JsonObject me = me(state, request);
            if (me == null) return unauthorized();
            String uuid = State.string(me, "uuid");
            state.all("histories").removeIf(h -> uuid.equals(State.string(h, "user")));
            return BackendServer.ok(new JsonObject());
        });

        server.route("POST", "v2/account/devices", request -> {
            JsonObject me = me(state, request);
            if (me == null) return unauthorized();
            JsonObject device = server.parse(request.body).getAsJsonObject();
            device.addProperty("user", State.string(me, "uuid"));
            state.all("devices").removeIf(d -> State.string(device, "device_id").equals(State.string(d, "device_id")));
            state.all("devices").add(device);
            return BackendServer.ok(new JsonObject());
        });
    }

    /** One page of a user's followers or followings, with the cursor of the next page. */
    private static BackendServer.Response follows(State state, BackendServer.Request request, String ownField, String otherField) {
        String uuid = request.path("uuid");
        if (state.find("users", "uuid", uuid) == null) return BackendServer.error(404, "Not found", "No user " + uuid);
        JsonObject viewer = me(state, request);
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject follow : state.where("follows", f -> uuid.equals(State.string(f, ownField)))) {
            JsonObject user = state.find("users", "uuid", State.string(follow, otherField));
            if (user != null) users.add(publicUser(state, user, viewer));
        }
        int page = request.intQuery("page", 1);
        int limit = request.intQuery("limit", 10);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("accounts", State.array(State.page(users, page, limit)));
        body.put("next_cursor", page * limit < users.size() ? String.valueOf(page + 1) : null);
        return BackendServer.ok(body);
    }
}
