// Part of the backend stand-in (see BackendServer): explore overview, category/publisher/tag
// pages, publishers and topics.
package server;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExploreEndpoints {

    static final int PAGE_SIZE = 10;

    private ExploreEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/explore", request -> {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("events", State.array(state.where("events", e -> e.has("is_explore") && e.get("is_explore").getAsBoolean())));
            body.put("publishers", State.array(state.all("publishers")));
            body.put("topics", State.array(topics(state)));
            body.put("tags", State.array(state.all("tags")));
            return BackendServer.ok(body);
        });

        for (String kind : new String[]{"categories", "publishers", "tags"}) {
            server.route("GET", "v3/explore/" + kind + "/{uuid}", request -> detail(state, kind, "uuid", request));
            server.route("GET", "v2/explore/" + kind + "/{slug}", request -> detail(state, kind, "slug", request));
        }

        server.route("GET", "v2/publishers", request -> {
            String type = request.query.get("type");
            return BackendServer.ok(State.array(state.where("publishers", p -> type == null || type.equals(State.string(p, "type")))));
        });

        server.route("GET", "v2/topics", request -> BackendServer.ok(State.array(topics(state))));

        // The signed-in user's followed topics become the slugs of the body (known topics only).
        server.route("POST", "v2/topics", request -> {
            if (AccountEndpoints.me(state, request) == null) return AccountEndpoints.unauthorized();
            List<JsonObject> followed = state.all("followed_topics");
            followed.clear();
            for (com.google.gson.JsonElement slug : server.parse(request.body).getAsJsonArray()) {
                if (state.find("topics", "slug", slug.getAsString()) == null) continue;
                JsonObject topic = new JsonObject();
                topic.addProperty("slug", slug.getAsString());
                followed.add(topic);
            }
            return BackendServer.ok(State.array(topics(state)));
        });
    }

    /** Topics with is_following set from the followed topics the state holds. */
    private static List<JsonObject> topics(State state) {
        List<JsonObject> topics = state.all("topics");
        for (JsonObject topic : topics) {
            String slug = State.string(topic, "slug");
            topic.addProperty("is_following", state.find("followed_topics", "slug", slug) != null);
        }
        return topics;
    }

    /** One page of the articles filed under a category, publisher or tag, with its header. */
    private static BackendServer.Response detail(State state, String kind, String keyField, BackendServer.Request request) {
        String key = request.path(keyField);
        JsonObject owner = state.find(kind, keyField, key);
        if (owner == null) return BackendServer.error(404, "Not found", "No " + kind + " " + key);
        String slug = State.string(owner, "slug");
        String articleField = kind.equals("categories") ? "category" : kind.equals("publishers") ? "publisher" : "tags";
        List<JsonObject> articles = state.where("articles", a -> State.hasSlug(a, articleField, slug));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("name", State.string(owner, "name"));
        body.put("slug", slug);
        body.put("image_url", State.string(owner, "image_url"));
        String alternate = State.string(owner, "alternate_image_url");
        body.put("alternate_image_url", alternate != null ? alternate : State.string(owner, "image_url"));
        String color = State.string(owner, "background_color");
        body.put("background_color", color != null ? color : "#FFFFFF");
        body.put("counter_count", articles.size());
        body.put("articles", State.array(State.page(articles, request.intQuery("page", 1), PAGE_SIZE)));
        return BackendServer.ok(body);
    }
}
