// Part of the backend stand-in (see BackendServer): short movie series (seed/norberia.json:
// "norberia_series" with their episodes, "norberia_sections" naming series by slug,
// "norberia_banners"). A series' episodes show as unlocked for the user who bought them or the
// whole series ("norberia_purchases"); buying is paid in gold, which the price lowers. A series
// offers the subscription packages on sale; an active subscription unlocks every episode.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class ShortMovieEndpoints {

    static final int PAGE_SIZE = 10;
    /** How long a video cookie is valid, in seconds. */
    static final long COOKIE_SECONDS = 6 * 60 * 60;

    private ShortMovieEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        // The cookie is sealed for the app's encryption key, which this stand-in does not have.
        server.route("GET", "v1/norberia/cookie", request -> {
            JsonObject cookie = new JsonObject();
            cookie.addProperty("breadcrumb", Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes()));
            cookie.addProperty("orange", COOKIE_SECONDS);
            return BackendServer.envelope("Cookie", cookie);
        });

        server.route("GET", "v1/norberia/sections", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            List<JsonObject> sections = new ArrayList<>();
            for (JsonObject section : state.all("norberia_sections")) {
                JsonObject shown = section.deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement slug : section.getAsJsonArray("series")) {
                    JsonObject series = state.find("norberia_series", "slug", slug.getAsString());
                    if (series != null) items.add(summary(series));
                }
                shown.remove("series");
                shown.add("items", items);
                sections.add(shown);
            }
            return BackendServer.envelope("Sections", State.array(sections));
        });

        server.route("GET", "v1/norberia/banners", request -> {
            List<JsonObject> banners = new ArrayList<>(state.all("norberia_banners"));
            banners.sort(Comparator.comparingInt((JsonObject b) -> b.get("position").getAsInt()));
            return BackendServer.envelope("Banners", State.array(banners));
        });

        server.route("GET", "v1/norberia/series", request -> {
            List<JsonObject> series = newest(state);
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject s : State.page(series, request.intQuery("page", 1), PAGE_SIZE)) page.add(summary(s));
            return BackendServer.envelope("Series", State.array(page));
        });

        // Registered before v1/norberia/series/{slug}, which would take this path too.
        server.route("GET", "v1/norberia/series/related", request -> {
            List<String> tags = List.of(request.query.getOrDefault("value", "").split(","));
            String exclude = request.query.get("exclude");
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject s : newest(state)) {
                if (State.string(s, "slug").equals(exclude)) continue;
                for (String tag : tags) {
                    if (!tag.isEmpty() && State.hasSlug(s, "tags", tag)) {
                        related.add(summary(s));
                        break;
                    }
                }
            }
            return BackendServer.envelope("Related series", State.array(related));
        });

        server.route("GET", "v1/norberia/series/{slug}", request -> {
            JsonObject series = state.find("norberia_series", "slug", request.path("slug"));
            if (series == null) return BackendServer.error(404, "Not found", "No series " + request.path("slug"));
            JsonObject me = AccountEndpoints.me(state, request);
            JsonObject detail = series.deepCopy();
            boolean subscribed = me != null && subscribed(state, me);
            for (JsonElement episode : detail.getAsJsonArray("episodes")) {
                JsonObject e = episode.getAsJsonObject();
                e.addProperty("is_unlocked", me != null && (subscribed || bought(state, State.string(me, "uuid"), State.string(series, "slug"), State.string(e, "slug"))));
            }
            JsonObject subscriptions = new JsonObject();
            subscriptions.add("packages", State.array(state.all("subscription_packages")));
            subscriptions.addProperty("is_subscribed", subscribed);
            detail.add("subscriptions", subscriptions);
            return BackendServer.envelope("Series", detail);
        });

        server.route("POST", "v1/norberia/orders", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject body = server.parse(request.body).getAsJsonObject();
            JsonObject series = state.find("norberia_series", "slug", State.string(body, "series_slug"));
            if (series == null) return BackendServer.error(404, "Not found", "No series " + State.string(body, "series_slug"));
            String episodeSlug = State.string(body, "episode_slug");
            JsonObject item = series;
            if (episodeSlug != null) {
                item = null;
                for (JsonElement e : series.getAsJsonArray("episodes")) {
                    if (episodeSlug.equals(State.string(e.getAsJsonObject(), "slug"))) item = e.getAsJsonObject();
                }
                if (item == null) return BackendServer.error(404, "Not found", "No episode " + episodeSlug);
            }
            if (!item.has("pricing")) return BackendServer.error(422, "Free", "Nothing to buy: it is free");
            String user = State.string(me, "uuid");
            JsonObject purchase = new JsonObject();
            synchronized (state) {
                if (bought(state, user, State.string(series, "slug"), episodeSlug)) {
                    return BackendServer.error(409, "Already bought", "You own this already");
                }
                int price = item.getAsJsonObject("pricing").get("price").getAsInt();
                int gold = me.has("gold") ? me.get("gold").getAsInt() : 0;
                if (gold < price) return BackendServer.error(422, "Insufficient gold", "Top up gold to watch");
                me.addProperty("gold", gold - price);
                purchase.addProperty("order_id", "NRA-" + UUID.randomUUID());
                purchase.addProperty("user", user);
                purchase.addProperty("series", State.string(series, "slug"));
                if (episodeSlug != null) purchase.addProperty("episode", episodeSlug);
                state.all("norberia_purchases").add(purchase);
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_id", State.string(purchase, "order_id"));
            order.addProperty("order_status", "success");
            return BackendServer.envelope("Bought", order);
        });
    }

    /** Whether [me] has a subscription running now. */
    private static boolean subscribed(State state, JsonObject me) {
        long now = System.currentTimeMillis();
        return !state.where("user_subscriptions", s -> State.string(me, "uuid").equals(State.string(s, "user"))
                && "active".equals(State.string(s, "state")) && s.get("end_date").getAsLong() > now).isEmpty();
    }

    /** Whether [user] bought the episode (or, for a null episode, the series) or the whole series. */
    private static boolean bought(State state, String user, String series, String episode) {
        return !state.where("norberia_purchases", p -> user.equals(State.string(p, "user"))
                && series.equals(State.string(p, "series"))
                && (!p.has("episode") || (episode != null && episode.equals(State.string(p, "episode"))))).isEmpty();
    }

    private static List<JsonObject> newest(State state) {
        List<JsonObject> series = new ArrayList<>(state.all("norberia_series"));
        series.sort(Comparator.comparingLong((JsonObject s) -> s.get("published_at").getAsLong()).reversed());
        return series;
    }

    /** A series as lists show it, without its episodes. */
    private static JsonObject summary(JsonObject series) {
        JsonObject shown = series.deepCopy();
        shown.remove("episodes");
        return shown;
    }
}
