// Part of the backend stand-in (see BackendServer): the news reader's article bodies. The seed's
// "article_bodies" (seed/news.json) hold the body, key points and editorial team of some articles;
// each is joined into the article with its slug, so the article endpoints answer with them.
package server;

import com.google.gson.JsonObject;
import java.util.Map;

final class NewsBodies {

    private NewsBodies() {
    }

    static void register(BackendServer server) {
        State state = server.state;
        for (JsonObject body : state.all("article_bodies")) {
            JsonObject article = state.find("articles", "slug", State.string(body, "slug"));
            if (article == null) continue;
            for (Map.Entry<String, com.google.gson.JsonElement> field : body.entrySet()) {
                if (!field.getKey().equals("slug")) article.add(field.getKey(), field.getValue().deepCopy());
            }
        }
    }
}
