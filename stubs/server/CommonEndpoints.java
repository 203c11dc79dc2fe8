// Part of the backend stand-in (see BackendServer): static content pages (seed collection
// "static_contents" in seed/common.json), what a shared link points at (an article or a quiz of
// the state, by slug), the top-up notices ("announcements"), and a download of a given size for
// the app's connection speed test.
package server;

import com.google.gson.JsonObject;

final class CommonEndpoints {

    static final int MAX_TEST_BYTES = 5_000_000;

    private CommonEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v1/contents/{slug}", request -> {
            JsonObject content = state.find("static_contents", "slug", request.path("slug"));
            return content == null ? BackendServer.error(404, "Not found", "No content " + request.path("slug"))
                    : BackendServer.envelope("Content", content);
        });

        server.route("GET", "v1/content-types", request -> {
            String slug = request.query.get("slug");
            JsonObject type = new JsonObject();
            JsonObject article = state.find("articles", "slug", slug);
            JsonObject quiz = article == null ? QuizEndpoints.find(state, slug) : null;
            JsonObject found = article != null ? article : quiz;
            if (found == null) return BackendServer.error(404, "Not found", "Nothing at " + request.query.get("url"));
            type.addProperty("title", State.string(found, "title"));
            type.addProperty("slug", State.string(found, "slug"));
            type.addProperty("uuid", State.string(found, "uuid"));
            type.addProperty("content_type", article != null ? "article" : "quiz");
            return BackendServer.envelope("Content type", type);
        });

        server.route("GET", "v1/announcements", request ->
                BackendServer.envelope("Announcements", State.array(state.all("announcements"))));

        // A JSON string of the asked number of bytes.
        server.route("GET", "speedtest", request -> {
            int bytes = Math.min(MAX_TEST_BYTES, Math.max(0, request.intQuery("bytes", 100_000)));
            return BackendServer.ok("x".repeat(Math.max(0, bytes - 2)));
        });
    }
}
