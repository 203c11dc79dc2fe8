// Part of the backend stand-in (see BackendServer): search — articles, quizzes or users whose
// title / name holds the keyword (any case), a page at a time, and the recommendations the search
// shows before a keyword is typed.
package server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchEndpoints {

    static final int PAGE_SIZE = 10;

    static final int RECOMMENDED = 5;

    private SearchEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        for (String path : new String[]{"v3/search", "v2/search"}) {
            server.route("GET", path, request -> {
                String keyword = request.query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
                String type = request.query.getOrDefault("type", "article");
                int page = request.intQuery("page", 1);
                JsonObject me = AccountEndpoints.me(state, request);
                List<JsonObject> found = new ArrayList<>();
                String field = "articles";
                switch (type) {
                    case "quiz":
                        field = "quizzes";
                        found.addAll(state.where("quizzes", q -> contains(q, "title", keyword)));
                        break;
                    case "streamer":
                    case "member":
                    case "user":
                        field = "users";
                        for (JsonObject user : state.where("users", u -> contains(u, "name", keyword) || contains(u, "username", keyword))) {
                            found.add(AccountEndpoints.publicUser(state, user, me));
                        }
                        break;
                    default:
                        found.addAll(state.where("articles", a -> contains(a, "title", keyword)));
                }
                List<JsonObject> shown = State.page(found, page, PAGE_SIZE);
                Map<String, Object> body = new LinkedHashMap<>();
                body.put(field, State.array(shown));
                body.put("next_page", page * PAGE_SIZE < found.size() ? page + 1 : null);
                return BackendServer.ok(body);
            });
        }

        server.route("GET", "v2/search/recommendation/article", request -> {
            List<JsonObject> articles = new ArrayList<>(state.all("articles"));
            articles.sort(Comparator.comparingLong((JsonObject a) -> a.has("release_date") ? a.get("release_date").getAsLong() : 0).reversed());
            return BackendServer.ok(State.array(articles.subList(0, Math.min(RECOMMENDED, articles.size()))));
        });

        server.route("GET", "v2/search/recommendation/quiz", request -> {
            List<JsonObject> quizzes = state.all("quizzes");
            return BackendServer.ok(State.array(quizzes.subList(0, Math.min(RECOMMENDED, quizzes.size()))));
        });

        // Users other than the signed-in one, the most followed first.
        server.route("GET", "v2/search/recommendation/member", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            String myUuid = me == null ? null : State.string(me, "uuid");
            List<JsonObject> users = state.where("users", u -> !State.string(u, "uuid").equals(myUuid));
            users.sort(Comparator.comparingInt((JsonObject u) -> followers(state, State.string(u, "uuid"))).reversed());
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject user : users.subList(0, Math.min(RECOMMENDED, users.size()))) {
                shown.add(AccountEndpoints.publicUser(state, user, me));
            }
            return BackendServer.ok(State.array(shown));
        });
    }

    private static boolean contains(JsonObject item, String field, String keyword) {
        String value = State.string(item, field);
        return value != null && value.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static int followers(State state, String uuid) {
        return state.where("follows", f -> uuid.equals(State.string(f, "following"))).size();
    }
}
