// Part of the backend stand-in (see BackendServer): the older screens' point pages. The signed-in
// user's points ("points" of the user) are worth RUPIAH_PER_POINT each; the rewards they can be
// redeemed for are seed/point.json "redeem_options", paid to one of the user's "bank_accounts"
// (found by its random key). A redeem takes the reward's points (refused when they are short) and
// is written to the user's "point_histories", which the history page shows a month at a time
// (this month, or the one before it, by the server's clock). Changing the bank account (multipart:
// bank_name, account_name, account_number, branch_office and a picture of the account book) replaces
// the user's account in place, keeping its random key, or adds their first one.
package server;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class PointEndpoints {

    static final int RUPIAH_PER_POINT = 10;
    private static final ZoneId ZONE = ZoneId.of("Asia/Jakarta");

    private PointEndpoints() {
    }

    private static int points(JsonObject user) {
        return user.has("points") ? user.get("points").getAsInt() : 0;
    }

    private static JsonObject pointInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("point", points(user));
        info.addProperty("idn_point_live", user.has("live_points") ? user.get("live_points").getAsInt() : 0);
        info.addProperty("value", points(user) * RUPIAH_PER_POINT);
        return info;
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/points/redeem", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String uuid = State.string(me, "uuid");
            JsonObject data = new JsonObject();
            List<JsonObject> accounts = new ArrayList<>();
            for (JsonObject account : state.where("bank_accounts", a -> uuid.equals(State.string(a, "user")))) {
                JsonObject shown = account.deepCopy();
                shown.remove("user");
                accounts.add(shown);
            }
            data.add("bank_accounts", State.array(accounts));
            data.add("point_info", pointInfo(me));
            data.add("redeems", State.array(state.all("redeem_options")));
            return BackendServer.envelope("Success", data);
        });

        server.route("POST", "v2/points/redeem", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            Map<String, String> form = PaymentEndpoints.form(request.body);
            JsonObject option = state.find("redeem_options", "slug", form.get("slug"));
            if (option == null) return BackendServer.error(404, "Not Found", "Reward not found");
            String uuid = State.string(me, "uuid");
            JsonObject account = state.find("bank_accounts", "random_key", form.get("random_key"));
            if (account == null || !uuid.equals(State.string(account, "user"))) {
                return BackendServer.error(422, "Unprocessable Entity", "Bank account not found");
            }
            int cost = option.get("point").getAsInt();
            synchronized (state) {
                if (points(me) < cost) return BackendServer.error(422, "Unprocessable Entity", "Poin tidak cukup");
                me.addProperty("points", points(me) - cost);
                JsonObject history = new JsonObject();
                history.addProperty("user", uuid);
                history.addProperty("created_at", Instant.now().getEpochSecond());
                history.addProperty("description", "Tukar poin: " + State.string(option, "reward"));
                history.addProperty("point", -cost);
                history.addProperty("slug_type", "redeem");
                state.all("point_histories").add(history);
            }
            return BackendServer.envelope("Success", pointInfo(me));
        });

        server.route("POST", "v2/dashboard/change-bank-account", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            if (request.body == null || !request.body.contains("filename=")) {
                return BackendServer.error(422, "Unprocessable Entity", "Foto buku tabungan wajib diunggah");
            }
            Map<String, String> form = LiveEndpoints.formFields(request);
            String[] fields = {"bank_name", "account_name", "account_number", "branch_office"};
            for (String field : fields) {
                if (form.getOrDefault(field, "").isEmpty()) {
                    return BackendServer.error(422, "Unprocessable Entity", field + " wajib diisi");
                }
            }
            String uuid = State.string(me, "uuid");
            synchronized (state) {
                List<JsonObject> owned = state.where("bank_accounts", a -> uuid.equals(State.string(a, "user")));
                JsonObject account = owned.isEmpty() ? new JsonObject() : owned.get(0);
                if (owned.isEmpty()) {
                    account.addProperty("user", uuid);
                    account.addProperty("id", state.all("bank_accounts").size() + 1);
                    account.addProperty("random_key", UUID.randomUUID().toString());
                    state.all("bank_accounts").add(account);
                }
                for (String field : fields) account.addProperty(field, form.get(field));
            }
            return BackendServer.envelope("Success", new JsonObject());
        });

        server.route("GET", "v2/points/history", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String uuid = State.string(me, "uuid");
            YearMonth month = YearMonth.now(ZONE);
            if (!"true".equals(request.query.get("is_current"))) month = month.minusMonths(1);
            final YearMonth shownMonth = month;
            List<JsonObject> histories = new ArrayList<>();
            for (JsonObject history : state.where("point_histories", h -> uuid.equals(State.string(h, "user"))
                    && YearMonth.from(Instant.ofEpochSecond(h.get("created_at").getAsLong()).atZone(ZONE)).equals(shownMonth))) {
                JsonObject shown = history.deepCopy();
                shown.remove("user");
                histories.add(shown);
            }
            histories.sort(Comparator.comparingLong((JsonObject h) -> h.get("created_at").getAsLong()).reversed());
            DateTimeFormatter title = DateTimeFormatter.ofPattern("MMMM yyyy", new Locale("id", "ID"));
            JsonObject point = new JsonObject();
            point.addProperty("prev_month", YearMonth.now(ZONE).minusMonths(1).format(title));
            point.addProperty("month", YearMonth.now(ZONE).format(title));
            point.add("point_histories", State.array(histories));
            point.addProperty("page", "1");
            point.addProperty("total_page", 1);
            JsonObject data = new JsonObject();
            data.add("point", point);
            return BackendServer.envelope("Success", data);
        });
    }
}
