// Part of the backend stand-in (see BackendServer): the news home. Headlines are the articles
// (or links) that seed/home.json's "home_headlines" names, in their order; sections list the
// articles newest first ("latest") or most read first ("trending"), narrowed to a tag, category,
// publisher or topic; highlights are the tags, most read first, then the topics.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class HomeEndpoints {

    static final int PAGE_SIZE = 10;

    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;
        for (String version : new String[]{"v3", "v2"}) {
            server.route("GET", version + "/home/headlines", request -> BackendServer.ok(State.array(headlines(state))));
            server.route("GET", version + "/home/articles/{area}", request -> {
                String area = request.path("area");
                List<JsonObject> articles = new ArrayList<>(state.where("articles",
                        filter(state, request.query.get("type"), request.query.get("value"))));
                if (area.equals("latest")) {
                    articles.sort(Comparator.comparingLong((JsonObject a) -> a.get("release_date").getAsLong()).reversed());
                } else if (area.equals("trending")) {
                    articles.sort(Comparator.comparingInt((JsonObject a) -> a.get("view_count").getAsInt()).reversed());
                } else {
                    return BackendServer.error(404, "Not found", "No home section " + area);
                }
                return BackendServer.ok(State.array(State.page(articles, request.intQuery("page", 1), PAGE_SIZE)));
            });
        }

        server.route("GET", "v2/home/highlights", request -> {
            List<JsonObject> tags = new ArrayList<>(state.all("tags"));
            tags.sort(Comparator.comparingInt((JsonObject t) -> views(state, State.string(t, "slug"))).reversed());
            List<JsonObject> highlights = new ArrayList<>();
            for (JsonObject tag : tags) highlights.add(highlight("tag", State.string(tag, "name"), State.string(tag, "slug")));
            for (JsonObject topic : state.all("topics")) {
                highlights.add(highlight("topic", State.string(topic, "title"), State.string(topic, "slug")));
            }
            return BackendServer.ok(State.array(highlights));
        });
    }

    /** The articles of one tag, category, publisher or topic (a topic holds the articles tagged with its tags). */
    static Predicate<JsonObject> filter(State state, String type, String value) {
        if (type == null || value == null) return a -> true;
        switch (type) {
            case "tag":
                return a -> State.hasSlug(a, "tags", value);
            case "category":
                return a -> State.hasSlug(a, "category", value);
            case "publisher":
                return a -> State.hasSlug(a, "publisher", value);
            case "topic": {
                JsonObject topic = state.find("topics", "slug", value);
                List<String> tags = new ArrayList<>();
                if (topic != null && topic.has("tags")) {
                    for (JsonElement tag : topic.getAsJsonArray("tags")) tags.add(tag.getAsString());
                }
                return a -> tags.stream().anyMatch(tag -> State.hasSlug(a, "tags", tag));
            }
            default:
                return a -> false;
        }
    }

    private static int views(State state, String tag) {
        int views = 0;
        for (JsonObject article : state.where("articles", a -> State.hasSlug(a, "tags", tag))) {
            views += article.get("view_count").getAsInt();
        }
        return views;
    }

    private static JsonObject highlight(String type, String name, String slug) {
        JsonObject highlight = new JsonObject();
        highlight.addProperty("type", type);
        highlight.addProperty("name", name);
        highlight.addProperty("slug", slug);
        return highlight;
    }

    private static List<JsonObject> headlines(State state) {
        List<JsonObject> refs = new ArrayList<>(state.all("home_headlines"));
        refs.sort(Comparator.comparingInt((JsonObject h) -> h.get("order_number").getAsInt()));
        List<JsonObject> headlines = new ArrayList<>();
        for (JsonObject ref : refs) {
            JsonObject headline = new JsonObject();
            JsonObject article = ref.has("article") ? state.find("articles", "slug", State.string(ref, "article")) : null;
            if (article != null) {
                headline.addProperty("name", State.string(article, "title"));
                headline.addProperty("slug", State.string(article, "slug"));
                headline.addProperty("uuid", State.string(article, "uuid"));
                headline.addProperty("key", State.string(article, "key"));
                headline.addProperty("description", State.string(article, "excerpt"));
                headline.addProperty("headline_type", "article");
                headline.add("category", article.get("category"));
                JsonObject publisher = article.getAsJsonObject("publisher").deepCopy();
                if (!publisher.has("image_dark_url")) publisher.add("image_dark_url", publisher.get("image_url"));
                headline.add("publisher", publisher);
                headline.addProperty("banner_url", State.string(article.getAsJsonObject("cover"), "url"));
                headline.addProperty("headline_url", State.string(article, "article_url"));
                headline.add("release_date", article.get("release_date"));
                headline.addProperty("is_adult", article.has("is_adult") && article.get("is_adult").getAsBoolean());
            } else if (ref.has("link")) {
                JsonObject link = ref.getAsJsonObject("link");
                for (String key : link.keySet()) headline.add(key, link.get(key));
                headline.addProperty("headline_type", "url");
            } else {
                continue;
            }
            headline.add("order_number", ref.get("order_number"));
            headlines.add(headline);
        }
        return headlines;
    }
}
