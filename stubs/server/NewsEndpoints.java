// Part of the backend stand-in (see BackendServer): news articles (detail with body, the next
// article, swipe preview lists by slug, key or uuid, related articles, view counts). The news home
// (headlines, highlight chips, section pages) is HomeEndpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NewsEndpoints {

    static final int PAGE_SIZE = 10;
    static final int PREVIEW_LIMIT = 10;
    static final int RELATED_LIMIT = 5;

    private NewsEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        // The fixed paths come before "v2/articles/{slug}", which would take them otherwise.
        server.route("GET", "v2/articles/preview/key", request -> {
            String key = request.query.get("key");
            JsonObject first = state.find("articles", "key", key);
            if (first == null) first = state.find("articles", "slug", key);
            return preview(state, first, request, "key " + key);
        });
        server.route("GET", "v2/articles/preview/uuid/{uuid}", request ->
                preview(state, state.find("articles", "uuid", request.path("uuid")), request, "uuid " + request.path("uuid")));
        server.route("GET", "v2/articles/preview", request ->
                preview(state, state.find("articles", "slug", request.query.get("slug")), request, "slug " + request.query.get("slug")));
        server.route("POST", "v2/articles/view", request -> {
            String url = request.query.get("url");
            for (JsonObject article : state.all("articles")) {
                if (url != null && url.equals(articleUrl(article))) {
                    countView(article);
                    return BackendServer.ok(new LinkedHashMap<>());
                }
            }
            return BackendServer.error(404, "Not found", "No article at " + url);
        });
        server.route("GET", "v2/articles/{slug}/navigation", request -> {
            List<JsonObject> latest = section(state, "latest", null);
            for (int i = 0; i < latest.size(); i++) {
                if (request.path("slug").equals(State.string(latest.get(i), "slug"))) {
                    if (i + 1 >= latest.size()) break;
                    return BackendServer.ok(listed(latest.get(i + 1)));
                }
            }
            return BackendServer.error(404, "Not found", "No article after " + request.path("slug"));
        });
        // The reader names the article by its uuid (IArticleRepository.getRelatedArticle(uuid, ...)),
        // other callers by its slug.
        server.route("GET", "v2/articles/{slug}/related", request -> {
            JsonObject article = state.find("articles", "slug", request.path("slug"));
            if (article == null) article = state.find("articles", "uuid", request.path("slug"));
            if (article == null) return BackendServer.error(404, "Not found", "No article " + request.path("slug"));
            String category = State.string(article.getAsJsonObject("category"), "slug");
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject other : section(state, "latest", null)) {
                if (other == article) continue;
                boolean sameTopic = State.hasSlug(other, "category", category);
                for (JsonElement tag : tags(article)) {
                    sameTopic |= State.hasSlug(other, "tags", State.string(tag.getAsJsonObject(), "slug"));
                }
                if (sameTopic && related.size() < RELATED_LIMIT) related.add(other);
            }
            return BackendServer.ok(listed(related));
        });
        server.route("GET", "v2/articles/{slug}", request -> {
            JsonObject article = state.find("articles", "slug", request.path("slug"));
            if (article == null) return BackendServer.error(404, "Not found", "No article " + request.path("slug"));
            countView(article);
            return BackendServer.ok(detail(state, article));
        });
        server.route("GET", "v2/publisher-articles", request -> {
            JsonObject article = state.find("articles", "slug", request.query.get("slug"));
            if (article == null) return BackendServer.error(404, "Not found", "No article " + request.query.get("slug"));
            return BackendServer.ok(detail(state, article));
        });
    }

    /**
     * A section's articles: "trending" by views, any other area newest first; value keeps the
     * articles of that category or tag.
     */
    static List<JsonObject> section(State state, String area, String value) {
        List<JsonObject> articles = state.where("articles", a -> value == null || value.isEmpty()
                || State.hasSlug(a, "category", value) || State.hasSlug(a, "tags", value));
        Comparator<JsonObject> order = "trending".equals(area)
                ? Comparator.comparingLong(a -> number(a, "view_count"))
                : Comparator.comparingLong(a -> number(a, "release_date"));
        articles.sort(order.reversed());
        return articles;
    }

    /**
     * A swipe preview: the article asked for first, then the others in the order sort names
     * ("latest" newest first, "trending" or "popular" by views), limit in all.
     */
    private static BackendServer.Response preview(State state, JsonObject first, BackendServer.Request request, String what) {
        if (first == null) return BackendServer.error(404, "Not found", "No article with " + what);
        String sort = request.query.get("sort");
        int limit = request.intQuery("limit", PREVIEW_LIMIT);
        List<JsonObject> preview = new ArrayList<>();
        preview.add(first);
        for (JsonObject other : section(state, "popular".equals(sort) ? "trending" : sort, null)) {
            if (preview.size() >= limit) break;
            if (other != first) preview.add(other);
        }
        return BackendServer.ok(listed(preview));
    }

    /** An article as lists show it: no body, with its address. */
    private static JsonObject listed(JsonObject article) {
        JsonObject shown = article.deepCopy();
        shown.remove("description");
        shown.addProperty("article_url", articleUrl(article));
        return shown;
    }

    private static JsonArray listed(List<JsonObject> articles) {
        JsonArray array = new JsonArray();
        for (JsonObject article : articles) array.add(listed(article));
        return array;
    }

    /** An article with its body, summary and editorial team when the state has them. */
    private static JsonObject detail(State state, JsonObject article) {
        JsonObject shown = listed(article);
        JsonObject body = state.find("article_bodies", "slug", State.string(article, "slug"));
        if (body != null) {
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                if (!field.getKey().equals("slug")) shown.add(field.getKey(), field.getValue());
            }
        }
        return shown;
    }

    /** The article's page: /category/first tag/author username/slug. */
    private static String articleUrl(JsonObject article) {
        JsonArray tags = tags(article);
        String tag = tags.size() == 0 ? "news" : State.string(tags.get(0).getAsJsonObject(), "slug");
        JsonObject author = article.has("author") ? article.getAsJsonObject("author") : new JsonObject();
        return "https://www.idntimes.test/" + State.string(article.getAsJsonObject("category"), "slug")
                + "/" + tag + "/" + State.string(author, "username") + "/" + State.string(article, "slug");
    }

    private static void countView(JsonObject article) {
        article.addProperty("view_count", number(article, "view_count") + 1);
    }

    private static JsonArray tags(JsonObject article) {
        return article.has("tags") ? article.getAsJsonArray("tags") : new JsonArray();
    }

    private static long number(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? 0L : value.getAsLong();
    }
}
