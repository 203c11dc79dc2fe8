// Part of the backend stand-in (see BackendServer): single articles from the "articles"
// collection. An article's detail carries the newest other articles; reading on goes to the next
// older article; a preview is the article with the ones that follow it; related articles share a
// tag. The v2 endpoints give an article as its publisher's site has it (the non-crawled shape),
// and count views by article URL (which also orders the home's trending section).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ArticleEndpoints {

    static final int LATEST = 3;

    private ArticleEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        // Registered before v3/articles/{slug}, which would take these paths too.
        server.route("GET", "v3/articles/preview", request -> {
            Map<String, String> q = request.query;
            JsonObject article = q.containsKey("slug") ? state.find("articles", "slug", q.get("slug"))
                    : q.containsKey("key") ? state.find("articles", "key", q.get("key"))
                    : state.find("articles", "uuid", q.get("uuid"));
            if (article == null) return BackendServer.error(404, "Not found", "No article to preview");
            List<JsonObject> newest = newest(state);
            int from = newest.indexOf(article);
            int limit = Math.max(1, request.intQuery("limit", 5));
            List<JsonObject> preview = new ArrayList<>();
            for (JsonObject item : newest.subList(from, Math.min(newest.size(), from + limit))) preview.add(shown(item));
            return BackendServer.ok(State.array(preview));
        });

        server.route("GET", "v3/articles/publisher", request -> {
            String slug = request.query.get("slug");
            String source = request.query.get("source");
            JsonObject article = null;
            if (slug != null) {
                article = state.find("articles", "slug", slug);
            } else {
                for (JsonObject item : newest(state)) {
                    if (source == null || State.hasSlug(item, "publisher", source)) {
                        article = item;
                        break;
                    }
                }
            }
            return article == null ? BackendServer.error(404, "Not found", "No article") : BackendServer.ok(detail(state, article));
        });

        server.route("GET", "v3/articles/{slug}", request -> {
            JsonObject article = state.find("articles", "slug", request.path("slug"));
            if (article == null) return BackendServer.error(404, "Not found", "No article " + request.path("slug"));
            JsonObject detail = detail(state, article);
            if (request.query.containsKey("page")) detail.addProperty("page", request.intQuery("page", 1));
            return BackendServer.ok(detail);
        });

        server.route("GET", "v3/articles/{uuid}/next", request -> {
            JsonObject next = next(state, state.find("articles", "uuid", request.path("uuid")));
            return next == null ? BackendServer.error(404, "Not found", "Nothing to read next") : BackendServer.ok(detail(state, next));
        });

        server.route("GET", "v3/articles/{uuid}/related", request -> {
            JsonObject article = state.find("articles", "uuid", request.path("uuid"));
            if (article == null) return BackendServer.error(404, "Not found", "No article " + request.path("uuid"));
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject other : state.all("articles")) {
                if (other == article) continue;
                for (JsonElement tag : article.getAsJsonArray("tags")) {
                    if (State.hasSlug(other, "tags", State.string(tag.getAsJsonObject(), "slug"))) {
                        related.add(other);
                        break;
                    }
                }
            }
            related.sort(Comparator.comparingInt((JsonObject a) -> a.get("view_count").getAsInt()).reversed());
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject item : related.subList(0, Math.min(related.size(), request.intQuery("limit", 5)))) shown.add(shown(item));
            return BackendServer.ok(State.array(shown));
        });

        server.route("GET", "v2/articles/{slug}", request -> {
            JsonObject article = state.find("articles", "slug", request.path("slug"));
            return article == null ? BackendServer.error(404, "Not found", "No article " + request.path("slug"))
                    : BackendServer.ok(nonCrawled(state, article));
        });

        server.route("GET", "v2/articles/{slug}/next", request -> {
            JsonObject next = next(state, state.find("articles", "slug", request.path("slug")));
            return next == null ? BackendServer.error(404, "Not found", "Nothing to read next") : BackendServer.ok(nonCrawled(state, next));
        });

        server.route("POST", "v2/articles/views", request -> {
            String url = State.string(server.parse(request.body).getAsJsonObject(), "url");
            for (JsonObject article : state.all("articles")) {
                if (url(article).equals(url)) {
                    synchronized (state) {
                        article.addProperty("view_count", article.get("view_count").getAsInt() + 1);
                    }
                    return BackendServer.ok(new JsonObject());
                }
            }
            return BackendServer.error(404, "Not found", "No article at " + url);
        });
    }

    static List<JsonObject> newest(State state) {
        List<JsonObject> articles = new ArrayList<>(state.all("articles"));
        articles.sort(Comparator.comparingLong((JsonObject a) -> a.get("release_date").getAsLong()).reversed());
        return articles;
    }

    /** The next older article, or null. */
    static JsonObject next(State state, JsonObject article) {
        if (article == null) return null;
        List<JsonObject> newest = newest(state);
        int index = newest.indexOf(article);
        return index + 1 < newest.size() ? newest.get(index + 1) : null;
    }

    /** The article's address on its site. */
    static String url(JsonObject article) {
        String url = State.string(article, "article_url");
        return url != null ? url : "https://www.news.example/" + State.string(article.getAsJsonObject("category"), "slug")
                + "/" + State.string(article, "slug");
    }

    static JsonObject shown(JsonObject article) {
        JsonObject shown = article.deepCopy();
        shown.addProperty("article_url", url(article));
        return shown;
    }

    private static JsonObject detail(State state, JsonObject article) {
        JsonObject detail = shown(article);
        List<JsonObject> latest = new ArrayList<>();
        for (JsonObject other : newest(state)) {
            if (other != article && latest.size() < LATEST) latest.add(shown(other));
        }
        detail.add("latest_article", State.array(latest));
        return detail;
    }

    /** The article as its publisher's site has it. */
    private static JsonObject nonCrawled(State state, JsonObject article) {
        JsonObject shown = new JsonObject();
        shown.addProperty("article_url", url(article));
        shown.addProperty("id", Math.abs(State.string(article, "slug").hashCode()));
        shown.addProperty("slug", State.string(article, "slug"));
        shown.addProperty("uuid", State.string(article, "uuid"));
        shown.addProperty("title", State.string(article, "title"));
        String description = State.string(article, "description");
        shown.addProperty("description", description != null ? description : State.string(article, "excerpt"));
        shown.add("release_date", article.get("release_date"));
        shown.addProperty("version", "1");
        shown.add("category", article.get("category"));
        shown.add("tags", article.get("tags"));
        JsonObject author = article.getAsJsonObject("author");
        JsonObject user = author == null ? null : state.find("users", "uuid", State.string(author, "uuid"));
        JsonObject writer = new JsonObject();
        writer.addProperty("name", author == null ? "Redaksi" : State.string(author, "name"));
        writer.addProperty("uuid", author == null ? null : State.string(author, "uuid"));
        writer.addProperty("username", author == null ? null : State.string(author, "username"));
        writer.addProperty("image_url", user == null ? "" : State.string(user, "avatar"));
        writer.addProperty("is_follow", false);
        shown.add("author", writer);
        JsonObject cover = article.getAsJsonObject("cover");
        JsonObject image = new JsonObject();
        image.addProperty("id", Math.abs(State.string(cover, "url").hashCode()));
        image.addProperty("name", State.string(article, "slug"));
        image.addProperty("caption", State.string(cover, "caption"));
        image.addProperty("description", State.string(cover, "caption"));
        image.addProperty("source_url", State.string(cover, "url"));
        image.addProperty("type", "image");
        image.add("created_at", article.get("release_date"));
        shown.add("cover", image);
        String publisherSlug = State.string(article.getAsJsonObject("publisher"), "slug");
        JsonObject publisher = state.find("publishers", "slug", publisherSlug);
        JsonObject site = (publisher != null ? publisher : article.getAsJsonObject("publisher")).deepCopy();
        if (!site.has("image_dark_url")) site.add("image_dark_url", site.get("image_url"));
        if (!site.has("publisher_type")) site.addProperty("publisher_type", site.has("type") ? State.string(site, "type") : "media");
        if (!site.has("uuid")) site.addProperty("uuid", publisherSlug);
        shown.add("publisher", site);
        return shown;
    }
}
