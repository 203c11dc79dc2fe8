// Part of the backend stand-in (see BackendServer): the device-identification service the
// Zalmeza client calls. One set of device signals always gets the same visitor id; the first
// request with a set creates it ("fingerprint_visitors").
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

final class FingerprintEndpoints {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private FingerprintEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("POST", "fingerprint", request -> {
            JsonObject body = server.parse(request.body).getAsJsonObject();
            JsonElement signals = body.get("signals");
            if (signals == null || !signals.isJsonObject()) return BackendServer.error(400, "Bad request", "signals are required");
            // The same signals in any order make the same key.
            Map<String, String> sorted = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : signals.getAsJsonObject().entrySet()) {
                sorted.put(entry.getKey(), entry.getValue().toString());
            }
            String key = sorted.toString();
            long now = System.currentTimeMillis();
            synchronized (state) {
                JsonObject visitor = state.find("fingerprint_visitors", "signals", key);
                boolean found = visitor != null;
                if (!found) {
                    visitor = new JsonObject();
                    visitor.addProperty("signals", key);
                    visitor.addProperty("visitor_id", newId());
                    visitor.addProperty("first_seen_at", now);
                    visitor.addProperty("visits", 0);
                    state.all("fingerprint_visitors").add(visitor);
                }
                Long lastSeen = found ? visitor.get("last_seen_at").getAsLong() : null;
                visitor.addProperty("last_seen_at", now);
                visitor.addProperty("visits", visitor.get("visits").getAsInt() + 1);

                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("requestId", State.string(body, "requestId"));
                answer.put("visitorId", State.string(visitor, "visitor_id"));
                answer.put("visitorFound", found);
                JsonElement extended = body.get("extendedResponseFormat");
                if (extended != null && extended.getAsBoolean()) {
                    answer.put("firstSeenAt", visitor.get("first_seen_at").getAsLong());
                    answer.put("lastSeenAt", lastSeen);
                    answer.put("visits", visitor.get("visits").getAsInt());
                }
                return BackendServer.ok(answer);
            }
        });
    }

    private static String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        return id.toString();
    }
}
