// Part of the backend stand-in (see BackendServer): the writers' editor. Articles a signed-in
// writer creates are kept in "editor_articles" (random key, writer, status from the editor's
// post_status_slug, title, excerpt, category, cover media, HTML content); a writer reads, updates,
// previews and removes only their own. Topics are the state's categories.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.UUID;

final class EditorEndpoints {

    private EditorEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v3/community/categories", request -> {
            JsonArray topics = new JsonArray();
            for (JsonObject category : state.all("categories")) {
                JsonObject topic = new JsonObject();
                topic.addProperty("name", State.string(category, "name"));
                topic.addProperty("slug", State.string(category, "slug"));
                topics.add(topic);
            }
            JsonObject body = new JsonObject();
            body.add("topics", topics);
            return BackendServer.envelope("Topics", body);
        });

        server.route("POST", "v3/community/articles", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject article = new JsonObject();
            article.addProperty("random_key", UUID.randomUUID().toString());
            article.addProperty("user", State.string(me, "uuid"));
            apply(article, server.parse(request.body).getAsJsonObject());
            article.addProperty("release_date", System.currentTimeMillis() / 1000);
            state.all("editor_articles").add(article);
            return BackendServer.envelope("Article saved", shown(article));
        });

        server.route("GET", "v3/community/articles/{random_key}", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject article = own(state, me, request.path("random_key"));
            return article == null ? missing(request) : BackendServer.envelope("Article", shown(article));
        });

        server.route("PUT", "v3/community/articles/{random_key}", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject article = own(state, me, request.path("random_key"));
            if (article == null) return missing(request);
            synchronized (state) {
                apply(article, server.parse(request.body).getAsJsonObject());
            }
            return BackendServer.envelope("Article saved", shown(article));
        });

        server.route("DELETE", "v3/community/articles/{random_key}", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject article = own(state, me, request.path("random_key"));
            if (article == null) return missing(request);
            state.all("editor_articles").remove(article);
            return BackendServer.envelope("Artikel dihapus", new JsonObject());
        });

        server.route("GET", "v3/community/articles/{random_key}/preview", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject article = own(state, me, request.path("random_key"));
            if (article == null) return missing(request);
            JsonObject preview = new JsonObject();
            preview.addProperty("random_key", State.string(article, "random_key"));
            preview.addProperty("title", orEmpty(State.string(article, "title")));
            preview.addProperty("content", orEmpty(State.string(article, "content")));
            preview.add("excerpt", article.get("excerpt"));
            preview.add("release_date", article.get("release_date"));
            String cover = coverUrl(article);
            if (cover != null) preview.add("cover", named("url", cover));
            preview.add("publisher", named("name", "Portal Komunitas"));
            if (article.has("category")) preview.add("category", named("name", State.string(article, "category")));
            preview.add("author", named("name", State.string(me, "name")));
            return BackendServer.envelope("Preview", preview);
        });
    }

    /** Takes the editor's fields from [body] (snake case, as the editor sends them). */
    private static void apply(JsonObject article, JsonObject body) {
        for (String field : new String[]{"title", "excerpt", "content", "category", "category_slug"}) {
            if (body.has(field) && !body.get(field).isJsonNull()) article.add(field, body.get(field));
        }
        if (body.has("post_status_slug") && !body.get("post_status_slug").isJsonNull()) {
            article.add("status", body.get("post_status_slug"));
        } else if (!article.has("status")) {
            article.addProperty("status", "draft");
        }
        JsonElement cover = body.get("cover");
        if (cover != null && cover.isJsonObject() && cover.getAsJsonObject().has("media_id")) {
            article.add("media_id", cover.getAsJsonObject().get("media_id"));
        }
    }

    private static String coverUrl(JsonObject article) {
        String media = State.string(article, "media_id");
        return media == null || media.equals("null") ? null : "https://img.test/media/" + media + ".jpg";
    }

    /** The article as the editor reads it. */
    private static JsonObject shown(JsonObject article) {
        JsonObject shown = new JsonObject();
        shown.addProperty("random_key", State.string(article, "random_key"));
        shown.addProperty("status", State.string(article, "status"));
        shown.addProperty("title", State.string(article, "title"));
        String cover = coverUrl(article);
        if (cover != null) {
            JsonObject image = named("url", cover);
            image.addProperty("media_id", State.string(article, "media_id"));
            shown.add("cover", image);
        }
        JsonArray contents = new JsonArray();
        if (article.has("content")) {
            JsonObject block = named("type", "content");
            block.addProperty("value", State.string(article, "content"));
            contents.add(block);
        }
        JsonObject body = new JsonObject();
        body.add("contents", contents);
        shown.add("body", body);
        return shown;
    }

    private static JsonObject own(State state, JsonObject me, String randomKey) {
        JsonObject article = state.find("editor_articles", "random_key", randomKey);
        return article != null && State.string(me, "uuid").equals(State.string(article, "user")) ? article : null;
    }

    private static BackendServer.Response missing(BackendServer.Request request) {
        return BackendServer.error(404, "Not found", "No article " + request.path("random_key"));
    }

    private static JsonObject named(String field, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(field, value);
        return object;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
