// Part of the backend stand-in (see BackendServer): the writer's media gallery of the older article
// editor. A signed-in writer's galleries ("galleries": random key, owner, name, description; the
// one marked default comes first on every page) and pictures ("medias": id, owner, gallery, name,
// caption, description, source, size). Listing pictures of one gallery or of all the writer's
// galleries, newest first; the media search over every writer's pictures by caption, description
// or name; creating a gallery; uploading a picture (multipart: photo, source_name, source_url,
// description, caption, random_key of the gallery, else the writer's default gallery). The
// picture's url is computed from its id.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class GalleryEndpoints {

    private static final int GALLERY_PAGE = 10;
    private static final int MEDIA_PAGE = 12;

    private GalleryEndpoints() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.route("GET", "v3/community/galleries", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            JsonObject own = defaultGallery(state, me);
            List<JsonObject> others = state.where("galleries", g -> owned(g, me) && g != own);
            int page = request.intQuery("page", 1);
            JsonArray galleries = new JsonArray();
            galleries.add(shownGallery(own));
            for (JsonObject gallery : State.page(others, page, GALLERY_PAGE)) galleries.add(shownGallery(gallery));
            JsonObject body = new JsonObject();
            body.add("galleries", galleries);
            body.addProperty("total_page", pages(others.size(), GALLERY_PAGE));
            return BackendServer.envelope("Galleries", body);
        });

        server.route("POST", "v3/community/galleries", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            Map<String, String> form = formUrlEncoded(request.body);
            String name = form.getOrDefault("name", "").trim();
            if (name.isEmpty()) return BackendServer.error(422, "Invalid", "Nama galeri wajib diisi");
            JsonObject gallery = new JsonObject();
            gallery.addProperty("random_key", UUID.randomUUID().toString());
            gallery.addProperty("user", State.string(me, "uuid"));
            gallery.addProperty("name", name);
            gallery.addProperty("description", form.getOrDefault("description", ""));
            state.all("galleries").add(gallery);
            JsonObject body = new JsonObject();
            body.add("galleries", shownGallery(gallery));
            return BackendServer.envelope("Gallery created", body);
        });

        server.route("GET", "v3/community/medias", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String gallery = request.query.getOrDefault("random_key", "all");
            boolean all = gallery.isEmpty() || gallery.equals("all");
            List<JsonObject> found = state.where("medias",
                    m -> owned(m, me) && (all || gallery.equals(State.string(m, "gallery"))));
            return mediaPage(found, request.intQuery("page", 1));
        });

        server.route("GET", "v3/community/medias/search", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String keyword = request.query.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = state.where("medias", m -> !keyword.isEmpty() && (
                    contains(m, "caption", keyword) || contains(m, "description", keyword) || contains(m, "name", keyword)));
            return mediaPage(found, request.intQuery("page", 1));
        });

        server.route("POST", "v3/community/medias", request -> {
            JsonObject me = AccountEndpoints.me(state, request);
            if (me == null) return AccountEndpoints.unauthorized();
            String contentType = request.headers.getOrDefault("content-type", "");
            String photo = photoName(request.body);
            if (!contentType.contains("multipart") || photo == null) {
                return BackendServer.error(422, "Invalid", "Gambar wajib diunggah");
            }
            Map<String, String> form = LiveEndpoints.formFields(request);
            String gallery = form.get("random_key");
            JsonObject target = gallery == null ? defaultGallery(state, me) : state.find("galleries", "random_key", gallery);
            if (target == null || !owned(target, me)) return BackendServer.error(404, "Not found", "No gallery " + gallery);
            JsonObject media = new JsonObject();
            media.addProperty("media_id", UUID.randomUUID().toString());
            media.addProperty("user", State.string(me, "uuid"));
            media.addProperty("gallery", State.string(target, "random_key"));
            media.addProperty("name", photo);
            for (String field : new String[]{"caption", "description", "source_name", "source_url"}) {
                media.addProperty(field, form.getOrDefault(field, ""));
            }
            state.all("medias").add(media);
            return BackendServer.envelope("Media uploaded", shownMedia(media));
        });
    }

    /** The writer's default gallery, made on first use. */
    private static JsonObject defaultGallery(State state, JsonObject me) {
        synchronized (state) {
            for (JsonObject gallery : state.where("galleries", g -> owned(g, me))) {
                if (gallery.has("default") && gallery.get("default").getAsBoolean()) return gallery;
            }
            JsonObject gallery = new JsonObject();
            gallery.addProperty("random_key", "gal-" + State.string(me, "uuid") + "-utama");
            gallery.addProperty("user", State.string(me, "uuid"));
            gallery.addProperty("name", "Galeri Utama");
            gallery.addProperty("description", "Gambar yang belum masuk galeri lain");
            gallery.addProperty("default", true);
            state.all("galleries").add(gallery);
            return gallery;
        }
    }

    private static BackendServer.Response mediaPage(List<JsonObject> found, int page) {
        List<JsonObject> newestFirst = new ArrayList<>(found);
        java.util.Collections.reverse(newestFirst);
        JsonArray medias = new JsonArray();
        for (JsonObject media : State.page(newestFirst, page, MEDIA_PAGE)) medias.add(shownMedia(media));
        JsonObject body = new JsonObject();
        body.add("medias", medias);
        body.addProperty("total_page", pages(found.size(), MEDIA_PAGE));
        return BackendServer.envelope("Medias", body);
    }

    private static boolean owned(JsonObject item, JsonObject me) {
        return State.string(me, "uuid").equals(State.string(item, "user"));
    }

    private static boolean contains(JsonObject item, String field, String keyword) {
        String value = State.string(item, field);
        return value != null && value.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private static JsonObject shownGallery(JsonObject gallery) {
        JsonObject shown = new JsonObject();
        shown.addProperty("random_key", State.string(gallery, "random_key"));
        shown.addProperty("name", State.string(gallery, "name"));
        shown.addProperty("description", State.string(gallery, "description"));
        return shown;
    }

    private static JsonObject shownMedia(JsonObject media) {
        JsonObject shown = new JsonObject();
        String id = State.string(media, "media_id");
        shown.addProperty("media_id", id);
        shown.addProperty("name", State.string(media, "name"));
        shown.addProperty("caption", State.string(media, "caption"));
        shown.addProperty("description", State.string(media, "description"));
        shown.addProperty("url", "https://img.test/media/" + id + ".jpg");
        shown.addProperty("thumbnail", "https://img.test/media/" + id + "-thumb.jpg");
        shown.addProperty("placeholder", "https://img.test/media/" + id + "-placeholder.jpg");
        if (media.has("width")) shown.add("width", media.get("width"));
        if (media.has("height")) shown.add("height", media.get("height"));
        shown.addProperty("random_key", State.string(media, "gallery"));
        return shown;
    }

    /** The file name of the multipart form's "photo" part, or null when there is none. */
    private static String photoName(String body) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("name=\"photo\"; filename=\"([^\"]*)\"").matcher(body == null ? "" : body);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> formUrlEncoded(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return form;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
