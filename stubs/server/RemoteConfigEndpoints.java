// Part of the backend stand-in (see BackendServer): the app's remote configuration, which the
// Firebase Remote Config stand-in fetches (system property idn.remoteconfig.url). Seed collection
// "remote_config" (seed/remote_config.json): objects {key, value}, each value a string, in which
// {irc_port} stands for the port of the chat server (IrcServer) this server runs.
package server;

import com.google.gson.JsonObject;

final class RemoteConfigEndpoints {

    private RemoteConfigEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        // One JSON object of key -> string value.
        server.route("GET", "remote-config", request -> {
            JsonObject config = new JsonObject();
            for (JsonObject entry : state.all("remote_config")) {
                String value = State.string(entry, "value");
                config.addProperty(State.string(entry, "key"), value.replace("{irc_port}", String.valueOf(server.irc.port())));
            }
            return BackendServer.ok(config);
        });

        // Sets one value (the request body, as it is).
        server.route("PUT", "remote-config/{key}", request -> {
            String key = request.path("key");
            synchronized (state) {
                state.all("remote_config").removeIf(entry -> key.equals(State.string(entry, "key")));
                JsonObject entry = new JsonObject();
                entry.addProperty("key", key);
                entry.addProperty("value", request.body);
                state.all("remote_config").add(entry);
            }
            return BackendServer.ok(new JsonObject());
        });
    }
}
