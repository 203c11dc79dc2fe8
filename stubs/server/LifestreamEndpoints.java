// Part of the backend stand-in (see BackendServer): the Lifestream short-link API the link SDK
// calls: an organization by slug, create a link, resolve a link by organization and slug. Seeded
// organizations are the "lifestream_organizations" collection; links live in "lifestream_links".
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class LifestreamEndpoints {

    private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final String[] OPTIONAL_FIELDS = {"name", "utm_source", "utm_medium", "utm_campaign",
            "utm_term", "utm_content", "og_title", "og_description", "og_image", "expire_at", "created_by"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private LifestreamEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "api/v1/organizations/slug/{slug}", request -> {
            JsonObject org = state.find("lifestream_organizations", "slug", request.path("slug"));
            if (org == null) return error(404, "NOT_FOUND", "Organization not found", "No organization " + request.path("slug"));
            return data(200, org);
        });

        server.route("POST", "api/v1/links", request -> {
            JsonObject body = server.parse(request.body).getAsJsonObject();
            String orgId = text(body, "org_id");
            if (state.find("lifestream_organizations", "id", orgId) == null) {
                return error(404, "NOT_FOUND", "Organization not found", "No organization with id " + orgId);
            }
            String targetUrl = text(body, "target_url");
            String deepLink = text(body, "deep_link");
            if (targetUrl.isEmpty() || deepLink.isEmpty()) {
                return error(400, "VALIDATION_ERROR", "target_url and deep_link are required", "Missing field");
            }
            synchronized (state) {
                String slug = text(body, "slug");
                if (!slug.isEmpty() && link(state, orgId, slug) != null) {
                    return error(409, "SLUG_TAKEN", "Slug already in use", "Slug " + slug + " exists");
                }
                while (slug.isEmpty() || link(state, orgId, slug) != null) slug = token(6);
                JsonObject link = new JsonObject();
                link.addProperty("id", UUID.randomUUID().toString());
                link.addProperty("org_id", orgId);
                link.addProperty("slug", slug);
                link.addProperty("token", token(16));
                link.addProperty("target_url", targetUrl);
                link.addProperty("deep_link", deepLink);
                link.addProperty("click_count", 0);
                link.addProperty("created_at", Instant.now().toString());
                for (String field : OPTIONAL_FIELDS) {
                    JsonElement value = body.get(field);
                    if (value != null && !value.isJsonNull()) link.add(field, value);
                }
                state.all("lifestream_links").add(link);
                return data(201, link);
            }
        });

        // Resolving counts a visit. An expired link is gone.
        server.route("GET", "api/v1/{org}/links/{slug}", request -> {
            JsonObject org = state.find("lifestream_organizations", "slug", request.path("org"));
            if (org == null) return error(404, "NOT_FOUND", "Organization not found", "No organization " + request.path("org"));
            synchronized (state) {
                JsonObject link = link(state, State.string(org, "id"), request.path("slug"));
                if (link == null) return error(404, "NOT_FOUND", "Link not found", "No link " + request.path("slug"));
                String expireAt = State.string(link, "expire_at");
                if (expireAt != null && expired(expireAt)) {
                    return error(410, "EXPIRED", "Link expired", "Link expired at " + expireAt);
                }
                link.addProperty("click_count", link.get("click_count").getAsInt() + 1);
                return data(200, link);
            }
        });
    }

    private static JsonObject link(State state, String orgId, String slug) {
        for (JsonObject link : state.all("lifestream_links")) {
            if (orgId.equals(State.string(link, "org_id")) && slug.equals(State.string(link, "slug"))) return link;
        }
        return null;
    }

    private static boolean expired(String instant) {
        try {
            return Instant.parse(instant).isBefore(Instant.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String text(JsonObject body, String field) {
        String value = State.string(body, field);
        return value == null ? "" : value;
    }

    private static String token(int length) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) token.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        return token.toString();
    }

    /** The Lifestream API's envelope: status and data. */
    private static BackendServer.Response data(int status, JsonObject data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("data", data);
        return new BackendServer.Response(status, body);
    }

    /** The Lifestream API's error: status and an error with code, message and reason. */
    private static BackendServer.Response error(int status, String code, String message, String reason) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        error.put("reason", reason);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("error", error);
        return new BackendServer.Response(status, body);
    }
}
