// Part of the backend stand-in (see BackendServer): events — the category groups, the list of
// events by group with paging, one event, and the writing competitions: joining one, listing the
// signed-in user's articles that can be claimed for it and claiming them (a claim waits for review
// as "pending"). The signed-in user is the one whose token the "Authorization: Bearer" header
// carries (AccountEndpoints.me).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class EventEndpoints {

    static final int PAGE_SIZE = 10;

    private EventEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/events/category-groups", request -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject event : state.all("events")) {
                JsonElement group = event.get("category_group");
                if (group != null && group.isJsonObject()) {
                    groups.putIfAbsent(State.string(group.getAsJsonObject(), "slug"), group.getAsJsonObject());
                }
            }
            return BackendServer.ok(State.array(new ArrayList<>(groups.values())));
        });

        server.route("GET", "v2/events", request -> {
            String filter = request.query.get("filter");
            JsonObject me = AccountEndpoints.me(state, request);
            List<JsonObject> events = state.where("events", e -> filter == null || filter.isEmpty() || State.hasSlug(e, "category_group", filter));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject event : State.page(events, request.intQuery("page", 1), PAGE_SIZE)) page.add(shown(state, event, me));
            return BackendServer.ok(State.array(page));
        });

        server.route("GET", "v2/events/{slug}", request -> {
            JsonObject event = state.find("events", "slug", request.path("slug"));
            return event == null ? notFound(request) : BackendServer.ok(shown(state, event, AccountEndpoints.me(state, request)));
        });

        server.route("GET", "v2/community/events/{slug}", request -> {
            JsonObject event = state.find("events", "slug", request.path("slug"));
            return event == null ? notFound(request) : BackendServer.ok(shown(state, event, AccountEndpoints.me(state, request)));
        });

        server.route("POST", "v2/events/{slug}/join", request -> {
            JsonObject event = state.find("events", "slug", request.path("slug"));
            if (event == null) return notFound(request);
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            if (ended(event)) return BackendServer.error(400, "Bad request", "The event has ended");
            if (participant(state, event, me) == null) {
                JsonObject participant = new JsonObject();
                participant.addProperty("event", State.string(event, "slug"));
                participant.addProperty("user", State.string(me, "uuid"));
                state.all("event_participants").add(participant);
            }
            return BackendServer.ok(shown(state, event, me));
        });

        server.route("GET", "v2/events/{slug}/all-articles", request -> {
            JsonObject event = state.find("events", "slug", request.path("slug"));
            if (event == null) return notFound(request);
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String category = request.query.get("filter_status");
            Set<String> claimed = claimedSlugs(state, event, me);
            List<JsonObject> articles = state.where("articles", a ->
                    isAuthor(a, me) && !claimed.contains(State.string(a, "slug"))
                            && (category == null || State.hasSlug(a, "category", category)));
            JsonObject shown = shown(state, event, me);
            shown.add("all_articles", eventArticles(State.page(articles, request.intQuery("page", 1), PAGE_SIZE)));
            return BackendServer.ok(shown);
        });

        server.route("GET", "v2/events/{slug}/claim-articles", request -> {
            JsonObject event = state.find("events", "slug", request.path("slug"));
            if (event == null) return notFound(request);
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String status = request.query.get("status");
            List<JsonObject> claims = state.where("event_claims", c ->
                    State.string(event, "slug").equals(State.string(c, "event"))
                            && State.string(me, "uuid").equals(State.string(c, "user"))
                            && (status == null || status.equals(State.string(c, "status"))));
            JsonArray shownClaims = new JsonArray();
            for (JsonObject claim : State.page(claims, request.intQuery("page", 1), PAGE_SIZE)) {
                JsonObject shownClaim = new JsonObject();
                shownClaim.add("batch", claim.get("batch"));
                shownClaim.add("status", claim.get("status"));
                shownClaim.add("reason", claim.get("reason"));
                shownClaim.add("articles", eventArticles(articlesOf(state, claim)));
                shownClaims.add(shownClaim);
            }
            JsonObject shown = shown(state, event, me);
            shown.add("claim_articles", shownClaims);
            return BackendServer.ok(shown);
        });

        server.route("POST", "v2/events/{slug}/claim-articles", request -> {
            JsonObject event = state.find("events", "slug", request.path("slug"));
            if (event == null) return notFound(request);
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            if (participant(state, event, me) == null) return BackendServer.error(400, "Bad request", "Join the event first");
            if (ended(event)) return BackendServer.error(400, "Bad request", "The event has ended");
            boolean multiple = event.has("is_multiple") && event.get("is_multiple").getAsBoolean();
            if (!multiple && claimCount(state, event, me) > 0) {
                return BackendServer.error(400, "Bad request", "Articles were already claimed for this event");
            }
            Set<String> slugs = new LinkedHashSet<>();
            for (JsonElement element : server.parse(request.body).getAsJsonArray()) slugs.add(element.getAsString());
            if (slugs.isEmpty() || slugs.size() > quota(event)) {
                return BackendServer.error(400, "Bad request", "Claim between 1 and " + quota(event) + " articles");
            }
            Set<String> claimed = claimedSlugs(state, event, me);
            for (String slug : slugs) {
                JsonObject article = state.find("articles", "slug", slug);
                if (article == null || !isAuthor(article, me) || claimed.contains(slug)) {
                    return BackendServer.error(400, "Bad request", "Article " + slug + " cannot be claimed");
                }
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("event", State.string(event, "slug"));
            claim.addProperty("user", State.string(me, "uuid"));
            claim.addProperty("batch", claimCount(state, event, me) + 1);
            claim.addProperty("status", "pending");
            JsonArray claimSlugs = new JsonArray();
            for (String slug : slugs) claimSlugs.add(slug);
            claim.add("articles", claimSlugs);
            state.all("event_claims").add(claim);
            JsonObject shown = shown(state, event, me);
            shown.add("post_events", eventArticles(articlesOf(state, claim)));
            return BackendServer.ok(shown);
        });
    }

    private static BackendServer.Response notFound(BackendServer.Request request) {
        return BackendServer.error(404, "Not found", "No event " + request.path("slug"));
    }

    private static boolean ended(JsonObject event) {
        return event.has("end_date") && event.get("end_date").getAsLong() * 1000 < System.currentTimeMillis();
    }

    /** How many articles one claim may hold: the sum of the event's rule values. */
    private static int quota(JsonObject event) {
        int quota = 0;
        JsonElement rules = event.get("event_rules");
        if (rules != null && rules.isJsonArray()) {
            for (JsonElement rule : rules.getAsJsonArray()) quota += rule.getAsJsonObject().get("value").getAsInt();
        }
        return quota;
    }

    private static JsonObject participant(State state, JsonObject event, JsonObject me) {
        if (me == null) return null;
        for (JsonObject p : state.all("event_participants")) {
            if (State.string(event, "slug").equals(State.string(p, "event")) && State.string(me, "uuid").equals(State.string(p, "user"))) return p;
        }
        return null;
    }

    private static int claimCount(State state, JsonObject event, JsonObject me) {
        if (me == null) return 0;
        return state.where("event_claims", c -> State.string(event, "slug").equals(State.string(c, "event"))
                && State.string(me, "uuid").equals(State.string(c, "user"))).size();
    }

    private static Set<String> claimedSlugs(State state, JsonObject event, JsonObject me) {
        Set<String> slugs = new LinkedHashSet<>();
        for (JsonObject claim : state.all("event_claims")) {
            if (State.string(event, "slug").equals(State.string(claim, "event")) && State.string(me, "uuid").equals(State.string(claim, "user"))) {
                for (JsonElement slug : claim.getAsJsonArray("articles")) slugs.add(slug.getAsString());
            }
        }
        return slugs;
    }

    private static boolean isAuthor(JsonObject article, JsonObject me) {
        JsonElement author = article.get("author");
        return author != null && author.isJsonObject() && State.string(me, "uuid").equals(State.string(author.getAsJsonObject(), "uuid"));
    }

    private static List<JsonObject> articlesOf(State state, JsonObject claim) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement slug : claim.getAsJsonArray("articles")) {
            JsonObject article = state.find("articles", "slug", slug.getAsString());
            if (article != null) articles.add(article);
        }
        return articles;
    }

    /** Articles as an event lists them: title, slug, category and release date. */
    private static JsonArray eventArticles(List<JsonObject> articles) {
        JsonArray array = new JsonArray();
        for (JsonObject article : articles) {
            JsonObject shown = new JsonObject();
            shown.add("title", article.get("title"));
            shown.add("slug", article.get("slug"));
            shown.add("category", article.get("category"));
            shown.add("release_date", article.get("release_date"));
            array.add(shown);
        }
        return array;
    }

    /** The event with the signed-in user's part in it: joined or not, and how many claims. */
    private static JsonObject shown(State state, JsonObject event, JsonObject me) {
        JsonObject shown = event.deepCopy();
        shown.addProperty("is_join", participant(state, event, me) != null);
        int claims = claimCount(state, event, me);
        shown.addProperty("claim_count", claims);
        shown.addProperty("is_claimed", claims > 0);
        return shown;
    }
}
