// Part of the backend stand-in (see BackendServer): the older profile form. It reads the signed-in
// user's profile ("user": names, e-mail, phone, birth date in seconds, gender code, country and
// city as {name, slug}, as the account gives them) and saves the form: multipart first_name, last_name, birth_date
// (year-MM-dd), city (a slug of seed/auth.json's "cities", which gives the country), gender and,
// when picked, an "avatar" picture. The user's name becomes their first and last names.
package server;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

final class EditProfileEndpoints {

    private EditProfileEndpoints() {
    }

    private static JsonObject place(JsonObject place) {
        JsonObject shown = new JsonObject();
        shown.addProperty("name", State.string(place, "name"));
        shown.addProperty("slug", State.string(place, "slug"));
        return shown;
    }

    private static JsonObject profile(JsonObject me) {
        JsonObject user = new JsonObject();
        for (String field : new String[]{"uuid", "username", "name", "avatar", "email", "phone_number",
                "first_name", "last_name", "birth_date", "gender", "country", "city"}) {
            if (me.has(field)) user.add(field, me.get(field));
        }
        JsonObject data = new JsonObject();
        data.add("user", user);
        return data;
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/account/profile/edit", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            return BackendServer.envelope("Success", profile(me));
        });

        server.route("POST", "v2/account/profile/edit", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            Map<String, String> form = LiveEndpoints.formFields(request);
            if (!"PUT".equals(form.get("_method"))) return BackendServer.error(405, "Method Not Allowed", "Use PUT");
            String first = form.getOrDefault("first_name", "").trim();
            String last = form.getOrDefault("last_name", "").trim();
            if (first.length() < 3 || last.length() < 3) {
                return BackendServer.error(422, "Unprocessable Entity", "Nama minimal 3 karakter");
            }
            JsonObject city = state.find("cities", "slug", form.get("city"));
            if (city == null) return BackendServer.error(422, "Unprocessable Entity", "Kota tidak dikenal");
            JsonObject country = state.find("countries", "slug", State.string(city, "country"));
            long birth;
            try {
                birth = LocalDate.parse(form.getOrDefault("birth_date", "")).atStartOfDay(ZoneId.of("Asia/Jakarta")).toEpochSecond();
            } catch (RuntimeException e) {
                return BackendServer.error(422, "Unprocessable Entity", "Tanggal lahir tidak valid");
            }
            synchronized (state) {
                me.addProperty("first_name", first);
                me.addProperty("last_name", last);
                me.addProperty("name", first + " " + last);
                me.addProperty("birth_date", birth);
                me.add("city", place(city));
                if (country != null) me.add("country", place(country));
                me.addProperty("gender", form.getOrDefault("gender", "2"));
                if (request.body.contains("name=\"avatar\"; filename=")) {
                    me.addProperty("avatar", "https://img.test/u/" + State.string(me, "uuid") + "-" + System.nanoTime() + ".png");
                }
            }
            return BackendServer.envelope("Profile updated", profile(me));
        });
    }
}
