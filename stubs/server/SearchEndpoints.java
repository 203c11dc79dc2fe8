// Part of the backend stand-in (see BackendServer): search over the state's articles, quizzes
// and members (a keyword in a title, excerpt, name or username; "streamer" searches the members
// who may go live), and the recommendations shown before a search: the most read articles, the
// newest quizzes, and the streamers with most followers that the user does not follow yet.
package server;

import com.google.gson.JsonElement;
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
        for (String version : new String[]{"v3", "v2"}) {
            server.route("GET", version + "/search", request -> {
                String keyword = request.query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
                String type = request.query.getOrDefault("type", "article");
                int page = request.intQuery("page", 1);
                JsonObject viewer = AccountEndpoints.me(state, request);
                List<JsonObject> found = new ArrayList<>();
                String listName;
                switch (type) {
                    case "article":
                        listName = "articles";
                        for (JsonObject a : ArticleEndpoints.newest(state)) {
                            if (contains(a, keyword, "title", "excerpt")) found.add(ArticleEndpoints.shown(a));
                        }
                        break;
                    case "quiz":
                        listName = "quizzes";
                        for (JsonObject q : QuizEndpoints.newest(state, 1)) {
                            if (contains(q, keyword, "title", "excerpt")) found.add(QuizEndpoints.summary(q));
                        }
                        break;
                    default:
                        listName = "users";
                        for (JsonObject u : state.all("users")) {
                            if ((!type.equals("streamer") || isStreamer(u)) && contains(u, keyword, "name", "username")) {
                                found.add(AccountEndpoints.publicUser(state, u, viewer));
                            }
                        }
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put(listName, State.array(State.page(found, page, PAGE_SIZE)));
                body.put("next_page", page * PAGE_SIZE < found.size() ? page + 1 : null);
                return BackendServer.ok(body);
            });
        }

        server.route("GET", "v2/search/recommendations/articles", request -> {
            List<JsonObject> articles = new ArrayList<>(state.all("articles"));
            articles.sort(Comparator.comparingInt((JsonObject a) -> a.get("view_count").getAsInt()).reversed());
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject a : articles.subList(0, Math.min(RECOMMENDED, articles.size()))) shown.add(ArticleEndpoints.shown(a));
            return BackendServer.ok(State.array(shown));
        });

        server.route("GET", "v2/search/recommendations/quizzes", request -> {
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject q : QuizEndpoints.newest(state, 1)) if (shown.size() < RECOMMENDED) shown.add(QuizEndpoints.summary(q));
            return BackendServer.ok(State.array(shown));
        });

        server.route("GET", "v2/search/recommendations/members", request -> {
            String type = request.query.get("type");
            JsonObject viewer = AccountEndpoints.me(state, request);
            String me = viewer == null ? "" : State.string(viewer, "uuid");
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject u : state.all("users")) {
                String uuid = State.string(u, "uuid");
                if (uuid.equals(me) || ("streamer".equals(type) && !isStreamer(u))) continue;
                if (viewer != null && AccountEndpoints.isFollowing(state, me, uuid)) continue;
                members.add(u);
            }
            members.sort(Comparator.comparingInt((JsonObject u) -> followers(state, State.string(u, "uuid"))).reversed());
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject u : members.subList(0, Math.min(RECOMMENDED, members.size()))) shown.add(AccountEndpoints.publicUser(state, u, viewer));
            return BackendServer.ok(State.array(shown));
        });
    }

    static boolean isStreamer(JsonObject user) {
        if (!user.has("permissions")) return false;
        for (JsonElement permission : user.getAsJsonArray("permissions")) {
            if (permission.getAsString().equals("livestream.create")) return true;
        }
        return false;
    }

    private static int followers(State state, String uuid) {
        return state.where("follows", f -> uuid.equals(State.string(f, "following"))).size();
    }

    private static boolean contains(JsonObject item, String keyword, String... fields) {
        for (String field : fields) {
            String value = State.string(item, field);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(keyword)) return true;
        }
        return false;
    }
}
