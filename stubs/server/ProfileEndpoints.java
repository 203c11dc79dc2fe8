// Part of the backend stand-in (see BackendServer): the older profile pages of com.alnonia.alnonia.
// A user's public page (their articles with their follow counts and writer rank, the questions they
// asked or answered), their followers and followings searched by name, and the signed-in reader's
// bookmarked and last read articles. Everything is computed from the state: users, follows,
// articles (their author), qna_questions / qna_answers, bookmarks and histories (user, article).
package server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ProfileEndpoints {

    static final int PAGE_SIZE = 10;

    private ProfileEndpoints() {
    }

    private static boolean matches(String text, String keyword) {
        return keyword == null || keyword.isEmpty()
                || (text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)));
    }

    private static long views(State state, String uuid) {
        long views = 0;
        for (JsonObject article : state.all("articles")) {
            JsonObject author = article.getAsJsonObject("author");
            if (author != null && uuid.equals(State.string(author, "uuid")) && article.has("view_count")) {
                views += article.get("view_count").getAsLong();
            }
        }
        return views;
    }

    /** [user] as the older pages show a person to [viewer]: counts, rank by their articles' views, is_following. */
    static JsonObject person(State state, JsonObject user, JsonObject viewer) {
        String uuid = State.string(user, "uuid");
        JsonObject shown = new JsonObject();
        for (String field : new String[]{"uuid", "username", "name", "avatar", "status"}) shown.addProperty(field, State.string(user, field));
        shown.addProperty("follower_count", state.where("follows", f -> uuid.equals(State.string(f, "following"))).size());
        shown.addProperty("following_count", state.where("follows", f -> uuid.equals(State.string(f, "follower"))).size());
        long own = views(state, uuid);
        int rank = 1;
        for (JsonObject other : state.all("users")) if (views(state, State.string(other, "uuid")) > own) rank++;
        shown.addProperty("rank_number", rank);
        shown.addProperty("is_following", viewer != null && AccountEndpoints.isFollowing(state, State.string(viewer, "uuid"), uuid));
        return shown;
    }

    private static Map<String, Object> body(String key, Object value) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(key, value);
        return body;
    }

    /** The articles of [links] (each naming an "article" slug), newest link first, as the older lists read them. */
    private static List<JsonObject> linkedArticles(State state, List<JsonObject> links) {
        List<JsonObject> articles = new ArrayList<>();
        List<JsonObject> newestFirst = new ArrayList<>(links);
        Collections.reverse(newestFirst);
        for (JsonObject link : newestFirst) {
            JsonObject article = state.find("articles", "slug", State.string(link, "article"));
            if (article != null) articles.add(TopicEndpoints.listed(article));
        }
        return articles;
    }

    /** Followers ([ownField] "following") or followings ([ownField] "follower") of [user] whose name matches. */
    private static BackendServer.Response follows(State state, BackendServer.Request request, String ownField, String otherField, String key) {
        JsonObject user = state.find("users", "username", request.path("username"));
        if (user == null) return BackendServer.error(404, "Not found", "No user " + request.path("username"));
        String uuid = State.string(user, "uuid");
        JsonObject viewer = AccountEndpoints.me(state, request);
        String keyword = request.query.get("keyword");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject follow : state.where("follows", f -> uuid.equals(State.string(f, ownField)))) {
            JsonObject other = state.find("users", "uuid", State.string(follow, otherField));
            if (other != null && (matches(State.string(other, "name"), keyword) || matches(State.string(other, "username"), keyword))) {
                users.add(person(state, other, viewer));
            }
        }
        return BackendServer.envelope("Success", body(key, State.array(State.page(users, request.intQuery("page", 1), PAGE_SIZE))));
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v2/profile/{username}/articles", request -> {
            JsonObject user = state.find("users", "username", request.path("username"));
            if (user == null) return BackendServer.error(404, "Not found", "No user " + request.path("username"));
            String uuid = State.string(user, "uuid");
            String keyword = request.query.get("keyword");
            List<JsonObject> articles = new ArrayList<>();
            for (JsonObject article : ArticleEndpoints.newest(state)) {
                JsonObject author = article.getAsJsonObject("author");
                if (author != null && uuid.equals(State.string(author, "uuid")) && matches(State.string(article, "title"), keyword)) {
                    articles.add(TopicEndpoints.listed(article));
                }
            }
            Map<String, Object> body = body("user", person(state, user, AccountEndpoints.me(state, request)));
            body.put("article_count", articles.size());
            body.put("articles", State.array(State.page(articles, request.intQuery("page", 1), PAGE_SIZE)));
            return BackendServer.envelope("Success", body);
        });

        server.route("GET", "v2/profile/{username}/qna", request -> {
            String username = request.path("username");
            if (state.find("users", "username", username) == null) return BackendServer.error(404, "Not found", "No user " + username);
            JsonObject viewer = AccountEndpoints.me(state, request);
            String keyword = request.query.get("keyword");
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject q : state.all("qna_questions")) {
                if (!matches(State.string(q, "question"), keyword)) continue;
                // A question they answered shows with their answer; one they asked, with its newest.
                String answerSlug = null;
                for (JsonObject a : QnaEndpoints.answersOf(state, State.string(q, "slug"))) {
                    if (username.equals(State.string(a, "author"))) answerSlug = State.string(a, "slug");
                }
                if (answerSlug != null || username.equals(State.string(q, "author"))) {
                    questions.add(QnaEndpoints.question(state, q, viewer, answerSlug));
                }
            }
            Map<String, Object> body = body("qna_count", questions.size());
            body.put("questions", State.array(State.page(questions, request.intQuery("page", 1), PAGE_SIZE)));
            return BackendServer.envelope("Success", body);
        });

        server.route("GET", "v2/profile/{username}/followers", request -> follows(state, request, "following", "follower", "followers"));
        server.route("GET", "v2/profile/{username}/following", request -> follows(state, request, "follower", "following", "following"));

        server.route("GET", "v2/account/bookmarks", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String uuid = State.string(me, "uuid");
            List<JsonObject> articles = linkedArticles(state, state.where("bookmarks", b -> uuid.equals(State.string(b, "user"))));
            return BackendServer.envelope("Success", body("bookmark_articles", State.array(State.page(articles, request.intQuery("page", 1), PAGE_SIZE))));
        });

        server.route("GET", "v2/account/last-read", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String uuid = State.string(me, "uuid");
            List<JsonObject> articles = linkedArticles(state, state.where("histories", h -> uuid.equals(State.string(h, "user"))));
            return BackendServer.envelope("Success", body("last_read_articles", State.array(State.page(articles, request.intQuery("page", 1), PAGE_SIZE))));
        });
    }
}
