// Part of the backend stand-in (see BackendServer): the older sign-in screens' accounts — signing
// in with e-mail and password, signing in or up with a social account (Facebook, Google) and asking
// for a password reset, and the data step of signing up (the user's name). Seed: seed/auth.json ("credentials": e-mail and password of seed users).
// A sign-in answers the user with their token and what of their sign-up is still to do: their data
// (a name) and their topics (the followed topics, one list in this stand-in).
package server;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.Objects;

final class AuthEndpoints {

    private AuthEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("POST", "v2/auth/login", request -> {
            JsonObject body = server.parse(request.body).getAsJsonObject();
            String email = State.string(body, "email");
            JsonObject credential = state.find("credentials", "email", email);
            if (credential == null || !Objects.equals(State.string(credential, "password"), State.string(body, "password"))) {
                return BackendServer.error(401, "Unauthorized", "Email atau password salah");
            }
            JsonObject user = state.find("users", "email", email);
            return user == null ? BackendServer.error(404, "Not found", "No user " + email) : signedIn(state, user);
        });

        // The account with the social account's e-mail, or a new one made from the social profile.
        server.route("POST", "v2/auth/social", request -> {
            JsonObject body = server.parse(request.body).getAsJsonObject();
            String email = State.string(body, "email");
            if (email == null || email.isEmpty()) return BackendServer.error(422, "Invalid", "Email is required");
            JsonObject user = state.find("users", "email", email);
            if (user == null) {
                String uuid = "user-s" + (state.all("users").size() + 1);
                user = new JsonObject();
                user.addProperty("uuid", uuid);
                user.addProperty("username", email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')));
                user.addProperty("name", State.string(body, "name"));
                user.addProperty("avatar", State.string(body, "avatar"));
                user.addProperty("email", email);
                user.addProperty("token", "token-" + uuid);
                user.addProperty("refresh_token", "refresh-" + uuid);
                user.add("permissions", new com.google.gson.JsonArray());
                user.addProperty("user_status", "active");
                user.addProperty("is_verified", false);
                user.addProperty("sign_up_from", State.string(body, "social_media"));
                state.all("users").add(user);
            }
            JsonObject link = new JsonObject();
            link.addProperty("user", State.string(user, "uuid"));
            link.addProperty("social_media", State.string(body, "social_media"));
            link.addProperty("social_media_id", State.string(body, "social_media_id"));
            state.all("social_accounts").removeIf(l -> Objects.equals(State.string(l, "social_media_id"), State.string(link, "social_media_id"))
                    && Objects.equals(State.string(l, "social_media"), State.string(link, "social_media")));
            state.all("social_accounts").add(link);
            return signedIn(state, user);
        });

        // The data step of signing up: the signed-in user's name.
        server.route("POST", "v2/auth/profile", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String name = State.string(server.parse(request.body).getAsJsonObject(), "name");
            if (name == null || name.trim().isEmpty()) return BackendServer.error(422, "Invalid", "Nama harus diisi");
            me.addProperty("name", name.trim());
            return signedIn(state, me);
        });

        server.route("POST", "v2/auth/password/reset", request -> {
            String email = State.string(server.parse(request.body).getAsJsonObject(), "email");
            JsonObject user = state.find("users", "email", email);
            if (user == null) return BackendServer.error(404, "Not found", "Email tidak ditemukan");
            JsonObject reset = new JsonObject();
            reset.addProperty("user", State.string(user, "uuid"));
            reset.addProperty("email", email);
            state.all("password_resets").add(reset);
            return BackendServer.envelope("Instruksi reset password telah dikirimkan", Map.of("email", email));
        });
    }

    private static BackendServer.Response signedIn(State state, JsonObject user) {
        JsonObject shown = user.deepCopy();
        String name = State.string(user, "name");
        shown.addProperty("is_data_complete", name != null && !name.isEmpty());
        shown.addProperty("is_topic_complete", !state.all("followed_topics").isEmpty());
        return BackendServer.envelope("Success", Map.of("user", shown));
    }
}
