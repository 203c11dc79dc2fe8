// Part of the backend stand-in (see BackendServer): a writer's own articles by their state, as the
// writer profile lists them. Reads the articles the editor keeps ("editor_articles", see
// EditorEndpoints): the signed-in writer's, in the asked state (the list's "on-hold" is the editor's
// "pending"), newest first, ten a page.
package server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class WriterEndpoints {

    private static final int PAGE_SIZE = 10;

    private WriterEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v3/community/articles", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String asked = request.query.getOrDefault("status", "");
            String status = asked.equals("on-hold") ? "pending" : asked;
            List<JsonObject> mine = new ArrayList<>(state.where("editor_articles", article ->
                    State.string(me, "uuid").equals(State.string(article, "user"))
                            && status.equals(State.string(article, "status"))));
            Collections.reverse(mine);
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject article : State.page(mine, request.intQuery("page", 1), PAGE_SIZE)) {
                shown.add(shown(state, me, article));
            }
            JsonObject body = new JsonObject();
            body.add("articles", State.array(shown));
            return BackendServer.envelope("Articles", body);
        });
    }

    /** The article as the older lists read it: its link is the writer's page of it, by its key. */
    private static JsonObject shown(State state, JsonObject me, JsonObject article) {
        JsonObject shown = new JsonObject();
        String key = State.string(article, "random_key");
        shown.addProperty("random_key", key);
        shown.addProperty("title", State.string(article, "title"));
        shown.addProperty("slug", key);
        String media = State.string(article, "media_id");
        if (media != null && !media.equals("null")) shown.addProperty("cover", "https://img.test/media/" + media + ".jpg");
        String categorySlug = "community";
        JsonObject category = state.find("categories", "name", State.string(article, "category"));
        if (category != null) {
            categorySlug = State.string(category, "slug");
            JsonObject named = new JsonObject();
            named.addProperty("name", State.string(category, "name"));
            named.addProperty("slug", categorySlug);
            shown.add("category", named);
        }
        shown.addProperty("article_url", "https://www.news.example/" + categorySlug + "/" + State.string(me, "username") + "/" + key);
        JsonObject postType = new JsonObject();
        postType.addProperty("slug", "article");
        shown.add("post_type", postType);
        return shown;
    }
}
