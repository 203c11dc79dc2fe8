// Part of the backend stand-in (see BackendServer): the animations of the app's overview pages
// (seed collection "overview_animations" in seed/overview.json: source path and animation JSON),
// served as the JSON text itself.
package server;

import com.google.gson.JsonObject;

final class OverviewEndpoints {

    private OverviewEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v1/animations", request -> {
            JsonObject animation = state.find("overview_animations", "source", request.query.get("source"));
            return animation == null ? BackendServer.error(404, "Not found", "No animation " + request.query.get("source"))
                    : BackendServer.ok(animation.get("animation"));
        });
    }
}
