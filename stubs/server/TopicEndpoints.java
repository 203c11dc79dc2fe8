// Part of the backend stand-in (see BackendServer): the topic pages of the older screens. A topic
// (seed/topic.json "qna_topics", the topics questions are filed under) shows the articles filed
// under it ("topic_articles"): the newest as headline, the most read as top and popular, the newest
// a page at a time; its questions, newest first; the writers of its articles; whether the signed-in
// reader follows it and how many topics they follow. Following a topic and bookmarking an article
// change the state.
package server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TopicEndpoints {

    static final int PAGE_SIZE = 10;

    private TopicEndpoints() {
    }

    /** The articles filed under topic [slug]. */
    private static List<JsonObject> articlesOf(State state, String slug) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject link : state.where("topic_articles", l -> slug.equals(State.string(l, "topic")))) {
            JsonObject article = state.find("articles", "slug", State.string(link, "article"));
            if (article != null) articles.add(article);
        }
        return articles;
    }

    /** [article] as the older lists read it: cover as its URL, its link's path, its post type. */
    static JsonObject listed(JsonObject article) {
        JsonObject shown = new JsonObject();
        String category = State.string(article.getAsJsonObject("category"), "slug");
        shown.addProperty("slug", State.string(article, "slug"));
        shown.addProperty("title", State.string(article, "title"));
        shown.addProperty("article_url", "/" + category + "/" + State.string(article, "slug"));
        JsonObject cover = article.has("cover") ? article.getAsJsonObject("cover") : null;
        shown.addProperty("cover", cover == null ? null : State.string(cover, "url"));
        shown.add("category", article.get("category"));
        shown.add("sub_category", article.get("category"));
        shown.add("author", article.get("author"));
        // The older lists read the release time in seconds; the state keeps milliseconds.
        shown.addProperty("release_date", number(article, "release_date") / 1000);
        JsonObject postType = new JsonObject();
        postType.addProperty("slug", category);
        shown.add("post_type", postType);
        return shown;
    }

    private static List<JsonObject> listed(List<JsonObject> articles) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject article : articles) shown.add(listed(article));
        return shown;
    }

    private static long number(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsLong() : 0;
    }

    private static BackendServer.Response signInFirst(JsonObject me) {
        return me == null ? AccountEndpoints.unauthorized() : null;
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/topic/{slug}", request -> {
            JsonObject topic = state.find("qna_topics", "slug", request.path("slug"));
            if (topic == null) return BackendServer.error(404, "Not found", "No topic " + request.path("slug"));
            String slug = State.string(topic, "slug");
            JsonObject me = AccountEndpoints.me(state, request);
            List<JsonObject> newest = articlesOf(state, slug);
            newest.sort(Comparator.comparingLong((JsonObject a) -> number(a, "release_date")).reversed());
            List<JsonObject> mostRead = new ArrayList<>(newest);
            mostRead.sort(Comparator.comparingLong((JsonObject a) -> number(a, "view_count")).reversed());

            Map<String, Object> body = new LinkedHashMap<>();
            body.put("headline_articles", listed(newest.subList(0, Math.min(1, newest.size()))));
            body.put("top_articles", listed(mostRead.subList(0, Math.min(3, mostRead.size()))));
            body.put("popular_articles", listed(mostRead.subList(Math.min(3, mostRead.size()), Math.min(6, mostRead.size()))));
            body.put("latest_articles", listed(State.page(newest, request.intQuery("page", 1), PAGE_SIZE)));

            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject q : state.where("qna_questions", q -> State.hasSlug(q, "topics", slug))) {
                questions.add(QnaEndpoints.question(state, q, me, null));
            }
            questions.sort(Comparator.comparingLong((JsonObject q) -> number(q, "created_at")).reversed());
            body.put("questions", questions);

            Set<String> writers = new LinkedHashSet<>();
            for (JsonObject article : mostRead) writers.add(State.string(article.getAsJsonObject("author"), "username"));
            List<JsonObject> users = new ArrayList<>();
            for (String username : writers) users.add(QnaEndpoints.person(state, username, me));
            body.put("users", users);

            JsonObject category = new JsonObject();
            category.addProperty("name", State.string(topic, "title"));
            category.addProperty("slug", slug);
            category.addProperty("is_followed", state.find("followed_topics", "slug", slug) != null);
            body.put("category", category);
            if (me != null) body.put("user", Map.of("interest_count", state.all("followed_topics").size()));
            return BackendServer.envelope("Success", body);
        });

        server.route("GET", "v2/topic/{slug}/special", request -> {
            JsonObject topic = state.find("qna_topics", "slug", request.path("slug"));
            if (topic == null) return BackendServer.error(404, "Not found", "No topic " + request.path("slug"));
            String slug = State.string(topic, "slug");
            List<JsonObject> newest = articlesOf(state, slug);
            newest.sort(Comparator.comparingLong((JsonObject a) -> number(a, "release_date")).reversed());
            List<JsonObject> events = new ArrayList<>();
            for (JsonObject event : state.where("events", e -> slug.equals(State.string(e, "topic")))) {
                JsonObject shown = new JsonObject();
                shown.addProperty("slug", State.string(event, "slug"));
                shown.addProperty("name", State.string(event, "name"));
                events.add(shown);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("events", events);
            body.put("description", State.string(topic, "description"));
            body.put("articles", listed(State.page(newest, request.intQuery("page", 1), PAGE_SIZE)));
            return BackendServer.envelope("Success", body);
        });

        server.route("POST", "v2/topic/{slug}/follow", request -> {
            BackendServer.Response refused = signInFirst(AccountEndpoints.me(state, request));
            if (refused != null) return refused;
            String slug = request.path("slug");
            if (state.find("qna_topics", "slug", slug) == null) return BackendServer.error(404, "Not found", "No topic " + slug);
            if (state.find("followed_topics", "slug", slug) == null) {
                JsonObject followed = new JsonObject();
                followed.addProperty("slug", slug);
                state.all("followed_topics").add(followed);
            }
            return BackendServer.envelope("Followed", new JsonObject());
        });

        server.route("DELETE", "v2/topic/{slug}/follow", request -> {
            BackendServer.Response refused = signInFirst(AccountEndpoints.me(state, request));
            if (refused != null) return refused;
            state.all("followed_topics").removeIf(t -> request.path("slug").equals(State.string(t, "slug")));
            return BackendServer.envelope("Unfollowed", new JsonObject());
        });

        server.route("POST", "v2/articles/{slug}/bookmark", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            BackendServer.Response refused = signInFirst(me);
            if (refused != null) return refused;
            String slug = request.path("slug");
            if (state.find("articles", "slug", slug) == null) return BackendServer.error(404, "Not found", "No article " + slug);
            String user = State.string(me, "uuid");
            if (state.where("bookmarks", b -> user.equals(State.string(b, "user")) && slug.equals(State.string(b, "article"))).isEmpty()) {
                JsonObject bookmark = new JsonObject();
                bookmark.addProperty("user", user);
                bookmark.addProperty("article", slug);
                state.all("bookmarks").add(bookmark);
            }
            return BackendServer.envelope("Bookmarked", new JsonObject());
        });

        server.route("DELETE", "v2/articles/{slug}/bookmark", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            BackendServer.Response refused = signInFirst(me);
            if (refused != null) return refused;
            String user = State.string(me, "uuid");
            state.all("bookmarks").removeIf(b -> user.equals(State.string(b, "user"))
                    && request.path("slug").equals(State.string(b, "article")));
            return BackendServer.envelope("Removed", new JsonObject());
        });
    }
}
